/*
 * Lets the PIN delegates drive the screen without knowing its class: they read the view model, the
 * context and where to go after unlocking, and they set texts, the end-button icon and errors.
 */
package com.telvitia.bellerageonline.screens.pin_new

import android.content.Context
import android.os.Bundle

import androidx.annotation.StringRes

interface PinView {

    val viewModel : PinViewModel

    val referrerClass : Class<*>?

    val referrerExtras : Bundle?

    val context: Context

    val needRedirectToInitialScreen: Boolean

    fun finish()

    fun setTitle(@StringRes title: Int)

    fun setSubtitle(@StringRes subtitle: Int)

    fun setEndBottomBtnIcon(iconCode: Int)

    fun showErrorMessage(@StringRes errorMessage: Int)
}
