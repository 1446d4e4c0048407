/*
 * Two marker subtypes of the dialog click listener that keep positive and negative handlers typed
 * apart.
 */
package com.telvitia.bellerageonline.utils.views.dialogs;

import android.content.DialogInterface;

public interface ICustomDialogCallback {

    interface OnPositiveClickListener extends DialogInterface.OnClickListener{}
    interface OnNegativeClickListener extends DialogInterface.OnClickListener{}

}
