/*
 * Message-only IOException subtype, so any IOException handler also catches it.
 */
package com.telvitia.bellerageonline.utils.exceptions;

import java.io.IOException;

public class BadCredentialsException extends IOException {

     public BadCredentialsException(String message) {
          super(message);

     }
}
