/*
 * Decides whether the app locks after returning from the background. Backgrounding stores a
 * timestamp in prefs, and foregrounding locks when more than five minutes have passed. A trip
 * flagged as caused by a picker skips the lock and clears the flag instead.
 */
package com.telvitia.bellerageonline.utils.lock_controller

import com.telvitia.bellerageonline.App
import com.telvitia.bellerageonline.data.prefs.IPrefs

class LockController constructor(val prefs: IPrefs, val app: App) {

    private val timeoutDelayMS = 1000 * 60 * 5 //(5 min)

    var backgroundedByPickers = false

    fun onAppBackgrounded() {
        if (!appLocked)
            prefs.backgroundTime = System.currentTimeMillis()
    }

    var appLocked = false
    fun onAppForegrounded() {
        if (prefs.backgroundTime != 0L) {
            val currentTime = System.currentTimeMillis()
            // The check is strictly greater than: returning after 300,000 ms stays unlocked, while
            // 300,001 ms locks.
            if (!backgroundedByPickers && currentTime - prefs.backgroundTime > timeoutDelayMS) {
                appLocked = true
            } else if (backgroundedByPickers) {
                backgroundedByPickers = false
            }
        }
    }

    fun clearTime() {
        prefs.backgroundTime = System.currentTimeMillis()
    }
}
