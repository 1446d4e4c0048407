/*
 * Holds a name, a value and a boolean selected flag; it declares no methods.
 */
package com.telvitia.bellerageonline.screens.bi.models;

public class Options {
    private String name;
    private String value;
    private boolean selected;
}
