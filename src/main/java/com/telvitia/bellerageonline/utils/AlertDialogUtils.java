/*
 * Builds a two-button message dialog but does not show it; the caller must call show. Button
 * labels are string resource ids. The negative button only dismisses the dialog, while the
 * positive one dismisses it and then runs the caller's callback.
 */
package com.telvitia.bellerageonline.utils;

import android.app.AlertDialog;
import android.content.Context;

public class AlertDialogUtils {
    public static android.app.AlertDialog getMessagePositiveNegativeDialog (Context context, String message,
                                                                            int positiveButton, int negativeButton,
                                                                            PositiveButtonCallback callback) {
        android.app.AlertDialog.Builder builder = new android.app.AlertDialog.Builder(context);
        builder.setMessage(message).setNegativeButton(negativeButton, (dialog, i) -> dialog.cancel())
                .setPositiveButton(positiveButton, (dialog, i) -> {
                    dialog.cancel();
                    // Runs after cancel, so the dialog is already closed when the callback fires;
                    // the callback is not null-checked, so a null one fails only at click time.
                    callback.onClicked();
                });
        return builder.create();
    }

    public interface PositiveButtonCallback {
        void onClicked();
    }
}
