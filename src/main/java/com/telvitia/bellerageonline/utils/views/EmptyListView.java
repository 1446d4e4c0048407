/*
 * Centred grey text view for empty lists, styled in its constructor. The superclass has already
 * read the layout attributes at this point, so the text is checked afterwards and the fallback
 * string is set only when no text came from the layout.
 */
package com.telvitia.bellerageonline.utils.views;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;

import com.telvitia.bellerageonline.R;

/**
 * Message shown in place of a list that has nothing in it; the screens only switch its
 * visibility. A text given in the layout is kept, otherwise it says that nothing was found.
 */
public class EmptyListView extends AppCompatTextView {

    public EmptyListView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER);
        setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14);
        setTextColor(ContextCompat.getColor(context, R.color.text_grey));
        // 16dp in pixels, truncated by the cast: at density 1.5 this is 24, and at 2.625 it is 42.
        int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 16, getResources().getDisplayMetrics());
        setPadding(padding, padding, padding, padding);
        if (TextUtils.isEmpty(getText())) {
            setText(R.string.not_found);
        }
    }
}
