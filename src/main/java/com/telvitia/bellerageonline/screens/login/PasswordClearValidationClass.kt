/*
 * Marker sent when the password passes validation, so its error can clear.
 */
package com.telvitia.bellerageonline.screens.login

class PasswordClearValidationClass: ClearValidationInterface
