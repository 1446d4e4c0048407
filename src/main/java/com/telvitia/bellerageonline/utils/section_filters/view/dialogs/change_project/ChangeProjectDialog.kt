/*
 * Bottom sheet in the app's bottom-sheet style that takes a UIElementChangeProject but adds no
 * content, behavior or stored callback.
 */
package com.telvitia.bellerageonline.utils.section_filters.view.dialogs.change_project

import android.content.Context
import com.telvitia.bellerageonline.R
import com.google.android.material.bottomsheet.BottomSheetDialog

class ChangeProjectDialog(
    context: Context,
    uiElementChangeProject : UIElementChangeProject
): BottomSheetDialog(context, R.style.BottomSheetDialogStyle) {

}
