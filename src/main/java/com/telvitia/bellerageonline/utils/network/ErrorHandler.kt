/*
 * Logs an error's message, or a fixed label if it is null, and prints its stack trace.
 */
package com.telvitia.bellerageonline.utils.network

import android.util.Log

class ErrorHandler {
    companion object {
        fun handleError(error: Throwable) {
            Log.i("[ERROR]: ", error.message ?: "ErrorHandler:")
            error.printStackTrace()
        }
    }
}
