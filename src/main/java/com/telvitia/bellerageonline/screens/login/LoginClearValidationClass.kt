/*
 * Signal that tells LoginActivity to clear the login field's error.
 */
package com.telvitia.bellerageonline.screens.login

class LoginClearValidationClass : ClearValidationInterface
