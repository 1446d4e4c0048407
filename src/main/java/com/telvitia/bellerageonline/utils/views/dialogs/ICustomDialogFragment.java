/*
 * Builder-style contract for a two-button dialog: every setter returns the same dialog for
 * chaining, and showIt displays it under a tag.
 */
package com.telvitia.bellerageonline.utils.views.dialogs;

import androidx.fragment.app.FragmentManager;

public interface ICustomDialogFragment {
    ICustomDialogFragment setOnPositiveClickListener(ICustomDialogCallback.OnPositiveClickListener positiveClickListener);
    ICustomDialogFragment setOnNegativeClickListener(ICustomDialogCallback.OnNegativeClickListener negativeClickListener);

    ICustomDialogFragment setMessage(String message);
    ICustomDialogFragment setPositiveTitle(String positiveTitle);
    ICustomDialogFragment setNegativeTitle(String negativeTitle);

    /**
     * Call this after the setters, since the dialog reads their values when it is built.
     */
    void showIt(FragmentManager fm, String tag);
}
