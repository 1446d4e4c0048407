/*
 * Holds one app-wide integer constant, a request code for matching results.
 */
package com.telvitia.bellerageonline;

public class AppConstants {
    public static final int UPDATE_REQUEST_CODE = 35314;
}
