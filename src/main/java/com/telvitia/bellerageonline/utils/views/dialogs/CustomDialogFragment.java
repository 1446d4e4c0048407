/*
 * Builds a two-button alert dialog from a message, two button titles and two click listeners,
 * which callers set through chained setters. The setters only store values, and nothing is read
 * until onCreateDialog builds the dialog, so every setter must run before showIt. When the
 * fragment is recreated, the saved strings are read back in onCreateDialog before the dialog is
 * built.
 */
package com.telvitia.bellerageonline.utils.views.dialogs;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatDialogFragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

/**
 * Holds every setting in plain fields, not in arguments. Message and titles are kept in the saved
 * state across recreation; listeners are lost and come back null when the fragment is recreated.
 */
public class CustomDialogFragment extends AppCompatDialogFragment implements ICustomDialogFragment{

    /**
     * Bundle keys shared by onSaveInstanceState, which writes the strings, and onCreateDialog,
     * which reads them back.
     */
    private static final String KEY_MESSAGE = "message";
    private static final String KEY_POSITIVE_TITLE = "positiveTitle";
    private static final String KEY_NEGATIVE_TITLE = "negativeTitle";

    private String message;
    private String positiveTitle;
    private String negativeTitle;
    private ICustomDialogCallback.OnPositiveClickListener positiveClickListener;
    private ICustomDialogCallback.OnNegativeClickListener negativeClickListener;

    public void onAttach(Context context) {
        super.onAttach(context);
    }

    /**
     * Runs after the superclass has saved its own state, then adds the three strings under the
     * keys above.
     */
    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString(KEY_MESSAGE, message);
        outState.putString(KEY_POSITIVE_TITLE, positiveTitle);
        outState.putString(KEY_NEGATIVE_TITLE, negativeTitle);
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // A non-null bundle means recreation. The saved strings then replace the fields, which a
        // fresh instance holds as null.
        if (savedInstanceState != null) {
            message = savedInstanceState.getString(KEY_MESSAGE);
            positiveTitle = savedInstanceState.getString(KEY_POSITIVE_TITLE);
            negativeTitle = savedInstanceState.getString(KEY_NEGATIVE_TITLE);
        }
        // With no attached activity the builder has no context. The plain superclass dialog is
        // returned instead, without the message, titles or listeners.
        FragmentActivity activity = getActivity();
        if (activity != null) {
            // The dialog is built once from the current fields, so values set after this point do
            // not reach it.
            return new AlertDialog.Builder(activity)
                    .setMessage(message)
                    .setPositiveButton(positiveTitle, positiveClickListener)
                    .setNegativeButton(negativeTitle, negativeClickListener)
                    .create();
        } else
            return super.onCreateDialog(savedInstanceState);
    }

    /**
     * Each setter stores its value and returns this, so calls chain, as in
     * setMessage(m).setPositiveTitle(p).setNegativeTitle(n).showIt(fm, tag).
     */
    @Override
    public ICustomDialogFragment setOnPositiveClickListener(ICustomDialogCallback.OnPositiveClickListener positiveClickListener) {
        this.positiveClickListener = positiveClickListener;
        return this;
    }

    @Override
    public ICustomDialogFragment setOnNegativeClickListener(ICustomDialogCallback.OnNegativeClickListener negativeClickListener) {
        this.negativeClickListener = negativeClickListener;
        return this;
    }

    @Override
    public ICustomDialogFragment setMessage(String message) {
        this.message = message;
        return this;
    }

    @Override
    public ICustomDialogFragment setPositiveTitle(String positiveTitle) {
        this.positiveTitle = positiveTitle;
        return this;
    }

    @Override
    public ICustomDialogFragment setNegativeTitle(String negativeTitle) {
        this.negativeTitle = negativeTitle;
        return this;
    }

    /**
     * Delegates to DialogFragment.show, which adds this fragment under the tag through a fragment
     * transaction.
     */
    @Override
    public void showIt(FragmentManager fm, String tag) {
        super.show(fm, tag);
    }
}
