/*
 * Handles the PIN creation mode. The end button deletes the last digit, and once the view model
 * has saved a full PIN the screen closes, opening the main screen first when the view asks for it.
 */
package com.telvitia.bellerageonline.screens.pin_new.ui_controllers

import com.telvitia.bellerageonline.R
import com.telvitia.bellerageonline.screens.main.MainActivity
import com.telvitia.bellerageonline.screens.pin_new.PinUIDelegate
import com.telvitia.bellerageonline.screens.pin_new.PinView

class CreatePinUIDelegate : PinUIDelegate() {

    override fun onEndBottomBtnClick(view: PinView) {
        view.viewModel.onRemoveCharacter()
    }

    override fun updateUI(view: PinView, valuesPair: Pair<Int, Int>) {

    }

    /**
     * success is not read, since creation always reports true; finish runs in every case.
     */
    override fun handlePinFilled(view: PinView, success: Boolean) {
        if(view.needRedirectToInitialScreen){
            MainActivity.start(view.context)
        }

        view.finish()
    }

    override fun setupUI(view: PinView) {
        view.setTitle(R.string.setup_pin_code)
        view.setSubtitle(R.string.setup_pin_code_subtitle)
        view.setEndBottomBtnIcon(R.string.backspace)
    }

}
