/*
 * Message-only IOException subtype; code catching IOException receives it as well.
 */
package com.telvitia.bellerageonline.utils.exceptions;

import java.io.IOException;

public class NoNetworkException extends IOException {

     public NoNetworkException(String message) {
          super(message);

     }
}
