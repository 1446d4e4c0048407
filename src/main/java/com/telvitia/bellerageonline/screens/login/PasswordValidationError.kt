/*
 * Error type set when the password is shorter than the minimum.
 */
package com.telvitia.bellerageonline.screens.login

class PasswordValidationError: Throwable()
