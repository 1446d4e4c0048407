/*
 * Factory helpers that build Material BottomSheetDialog instances, using the app's
 * BottomSheetDialogStyle theme unless a theme resource is passed. Two overloads install the given
 * view as content; the third returns an empty dialog for the caller to fill.
 */
package com.telvitia.bellerageonline.utils.views.bottom_dialogs;

import android.content.Context;
import android.view.View;

import com.telvitia.bellerageonline.R;
import com.google.android.material.bottomsheet.BottomSheetDialog;

public class BottomDialogUtils {
    public static BottomSheetDialog createBottomDialog(Context context, View view) {
        BottomSheetDialog bottomSheetDialog = new BottomSheetDialog(context, R.style.BottomSheetDialogStyle);

        bottomSheetDialog.setContentView(view);
        return bottomSheetDialog;
    }

    /**
     * theme is a style resource id, passed to the dialog in place of the default style.
     */
    public static BottomSheetDialog createBottomDialog(Context context, View view, int theme) {
        BottomSheetDialog bottomSheetDialog = new BottomSheetDialog(context, theme);

        bottomSheetDialog.setContentView(view);
        return bottomSheetDialog;
    }

    public static BottomSheetDialog createBottomDialog(Context context) {
        return new BottomSheetDialog(context, R.style.BottomSheetDialogStyle);
    }
}
