/*
 * Shows a bottom sheet that offers two actions, taking a photo or opening the file picker, and
 * forwards the choice to FilePicker with this dialog's PickerMode. The selector view and the sheet
 * are built lazily the first time start() shows the sheet. Selecting an item closes the sheet,
 * marks the app as backgrounded by a picker, and then opens the chosen external activity.
 */
package com.telvitia.bellerageonline.utils.filepicker

import android.app.Activity
import android.content.Context
import com.telvitia.bellerageonline.App
import com.telvitia.bellerageonline.R
import com.telvitia.bellerageonline.utils.views.bottom_dialogs.BottomDialogUtils
import com.telvitia.bellerageonline.utils.views.bottom_dialogs.concrete_dialogs.SimpleSelectorDialog
import com.telvitia.bellerageonline.utils.views.item_views.ISimpleTextModel
import com.google.android.material.bottomsheet.BottomSheetDialog

class FilePickerBottomDialog(
    val context: Context,
    val mode: FilePicker.PickerMode
) {

    /**
     * Each option carries an action id as its value, which handleTypeSelected reads back to decide
     * what to launch.
     */
    val dialogView: SimpleSelectorDialog by lazy {
        val values = listOf(
            SelectPickAttachmentsMethod(context.getString(R.string.open_camera), ACTION_ID_OPEN_CAMERA),
            SelectPickAttachmentsMethod(context.getString(R.string.open_picker), ACTION_ID_OPEN_FILE_PICKER),
        )

        SimpleSelectorDialog(
            context,
            values,
            { handleTypeSelected(it) },
            null,
            null
        )
    }

    val bottomSheetDialog: BottomSheetDialog by lazy {
        BottomDialogUtils.createBottomDialog(context, dialogView)
    }

    fun start() {

        bottomSheetDialog.show()
    }

    /**
     * The lock flag is set before the external activity starts, so it is already set when the app
     * leaves the foreground. If the Context is not an Activity or the application is not App, the
     * error is printed and the launch still goes ahead.
     */
    private fun handleTypeSelected(action: ISimpleTextModel) {

        bottomSheetDialog.cancel()

        try {
            val activity = context as Activity
            val app = activity.application as App
            app.lockController.backgroundedByPickers = true
        } catch (e: Throwable) {
            e.printStackTrace()
        }

        // This cast holds because every option is built with an Int value.
        val actionId = action.value as Int

        when(actionId) {

            ACTION_ID_OPEN_CAMERA -> {
                FilePicker.openCamera(context)
            }

            ACTION_ID_OPEN_FILE_PICKER -> {

                FilePicker.openPicker(context, mode)
            }
        }

    }

    companion object {

        @JvmStatic
        private val ACTION_ID_OPEN_CAMERA = 1
        @JvmStatic
        private val ACTION_ID_OPEN_FILE_PICKER = 2
    }


    private class SelectPickAttachmentsMethod(override val text: String, override val value: Int): ISimpleTextModel

}
