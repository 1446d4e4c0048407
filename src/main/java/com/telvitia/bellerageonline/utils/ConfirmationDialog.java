package com.telvitia.bellerageonline.utils;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.annotation.StringRes;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import com.telvitia.bellerageonline.R;

/**
 * Title, message and listener are read when the dialog is built. They must be set before it is
 * shown, and later setter calls do not change a dialog that is already open. Title and message
 * survive recreation; the listener does not, so the buttons then just dismiss.
 */
public class ConfirmationDialog extends DialogFragment {

    private static final String KEY_TITLE = "title";
    private static final String KEY_MESSAGE = "message";

    @StringRes
    private int title;
    @StringRes
    private int message;
    @Nullable
    private Listener listener;

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt(KEY_TITLE, title);
        outState.putInt(KEY_MESSAGE, message);
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        if (savedInstanceState != null) {
            title = savedInstanceState.getInt(KEY_TITLE);
            message = savedInstanceState.getInt(KEY_MESSAGE);
        }
        return new AlertDialog.Builder(requireContext())
                .setTitle(title)
                .setMessage(message)
                .setPositiveButton(R.string.positive_button, (dialog, which) -> {
                    // The listener is optional. Without one, either button just dismisses the
                    // dialog, as AlertDialog buttons do by default.
                    if (listener != null) {
                        listener.onPositiveButtonClick(dialog, which);
                    }
                })
                .setNegativeButton(R.string.negative_button, (dialog, which) -> {
                    if (listener != null) {
                        listener.onNegativeButtonClick(dialog, which);
                    }
                })
                .create();
    }

    public void setTitle(@StringRes int title) {
        this.title = title;
    }

    public void setMessage(@StringRes int message) {
        this.message = message;
    }

    public void setListener(@Nullable Listener listener) {
        this.listener = listener;
    }

    public interface Listener {
        void onPositiveButtonClick(DialogInterface dialog, int which);
        void onNegativeButtonClick(DialogInterface dialog, int which);
    }
}
