/*
 * Exception that carries an integer code along with its message.
 */
package com.telvitia.bellerageonline.utils

class NetworkException(
    val code: Int,
    message: String
) : Exception(message)
