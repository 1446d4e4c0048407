/*
 * Error handled by LoginActivity, which shows the login field's invalid message.
 */
package com.telvitia.bellerageonline.screens.login

class LoginValidationError : Throwable()
