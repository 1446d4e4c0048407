/*
 * Marker type for signals that clear a login screen field's validation error.
 */
package com.telvitia.bellerageonline.screens.login

sealed interface ClearValidationInterface
