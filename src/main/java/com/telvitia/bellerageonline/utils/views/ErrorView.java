/*
 * Frame holding one grey, centred text view whose text setError replaces; the frame gives the
 * message its full width and centres it vertically in whatever height the view has.
 */
package com.telvitia.bellerageonline.utils.views;

import android.content.Context;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;

import com.telvitia.bellerageonline.R;

/**
 * Error message centred in the space the view is given; the caller sets the text with setError
 * and switches the view's visibility.
 */
public class ErrorView extends FrameLayout {

    private final AppCompatTextView messageTv;

    public ErrorView(Context context) {
        super(context);
        messageTv = new AppCompatTextView(context);
        messageTv.setGravity(Gravity.CENTER);
        messageTv.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14);
        messageTv.setTextColor(ContextCompat.getColor(context, R.color.text_grey));
        int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 16, getResources().getDisplayMetrics());
        messageTv.setPadding(padding, padding, padding, padding);
        // MATCH_PARENT width lets centred gravity wrap long messages across the full width, while
        // WRAP_CONTENT height with Gravity.CENTER keeps the text in the middle of a taller frame.
        addView(messageTv, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
    }

    public void setError(String error) {
        messageTv.setText(error);
    }
}
