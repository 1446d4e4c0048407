/*
 * Registers a broadcast receiver using the call form that suits the running Android version, and
 * returns whatever the platform registerReceiver call returns.
 */
package com.telvitia.bellerageonline.utils

import android.content.BroadcastReceiver
import android.content.ContextWrapper
import android.content.Intent
import android.content.IntentFilter
import android.os.Build
import kotlin.jvm.JvmStatic

object TelvitiaCompat {
    /**
     * The SDK_INT check picks the overload at runtime, so devices below API 33 use the
     * two-argument form with no flags.
     */
    @JvmStatic
    fun registerReceiver(
        contextWrapper: ContextWrapper,
        receiver: BroadcastReceiver,
        intentFilter: IntentFilter,
    ): Intent? {
        // API 33+ requires an export flag; 2 is Context.RECEIVER_EXPORTED
        return if (Build.VERSION.SDK_INT >= 33) contextWrapper.registerReceiver(receiver, intentFilter, 2) else contextWrapper.registerReceiver(receiver, intentFilter)
    }
}
