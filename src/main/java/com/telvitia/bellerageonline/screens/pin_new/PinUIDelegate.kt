/*
 * Defines the per-mode behaviour of the PIN screen. A PinView hands its button clicks, PIN length
 * changes and fill results to a delegate chosen by create, and the delegate updates that view in
 * turn. Subclasses use the injected lockController and prefs, so injection must happen before any
 * of their methods run.
 */
package com.telvitia.bellerageonline.screens.pin_new

import com.telvitia.bellerageonline.data.prefs.IPrefs
import com.telvitia.bellerageonline.screens.pin_new.ui_controllers.CreatePinUIDelegate
import com.telvitia.bellerageonline.screens.pin_new.ui_controllers.UnlockPinUIDelegate
import com.telvitia.bellerageonline.utils.lock_controller.LockController

import javax.inject.Inject

abstract class PinUIDelegate {

    @Inject
    lateinit var lockController: LockController

    @Inject
    lateinit var prefs: IPrefs

    abstract fun onEndBottomBtnClick(view: PinView)

    abstract fun updateUI(view: PinView, valuesPair: Pair<Int, Int>)

    abstract fun handlePinFilled(view: PinView, success: Boolean)

    abstract fun setupUI(view: PinView)

    companion object {

        // A null or unlisted mode yields EmptyDelegate, one shared object whose methods do
        // nothing, so callers never receive null.
        fun create(mode: PinViewModel.MODE?) : PinUIDelegate {
            return when(mode){
                PinViewModel.MODE.CREATE_PIN -> CreatePinUIDelegate()
                PinViewModel.MODE.UNLOCK -> UnlockPinUIDelegate()
                else -> EmptyDelegate
            }
        }

        object EmptyDelegate : PinUIDelegate() {

            override fun onEndBottomBtnClick(view: PinView) {}

            override fun updateUI(view: PinView, valuesPair: Pair<Int, Int>) {}

            override fun handlePinFilled(view: PinView, success: Boolean) {}

            override fun setupUI(view: PinView) {}
        }

    }
}
