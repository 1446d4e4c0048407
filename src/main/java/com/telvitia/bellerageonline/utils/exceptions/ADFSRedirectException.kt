/*
 * An IOException subtype with an empty message; only its type distinguishes it.
 */
package com.telvitia.bellerageonline.utils.exceptions

import java.io.IOException

class ADFSRedirectException : IOException("")
