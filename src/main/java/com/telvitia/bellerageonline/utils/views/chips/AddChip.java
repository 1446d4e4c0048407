/*
 * Builds a fixed add chip: a rounded horizontal row holding a single label from the add_button
 * string, sized in dp from the caller's height and font size. The height/fontSize constructor
 * creates the whole view tree. The background shape is filled with the bg_chip color before the
 * label is added.
 */
package com.telvitia.bellerageonline.utils.views.chips;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.telvitia.bellerageonline.R;

public class AddChip extends LinearLayout {
    public AddChip(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Children are built only here; height is in dp, and a null fontSize falls back to 12 dp text.
     */
    public AddChip(Context context, int height, Integer fontSize) {
        super(context);
        initializeView(height, fontSize);
    }

    public AddChip(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    private void initializeView(int height, Integer fontSize) {
        // The dp height becomes pixels through display density, e.g. 20 dp at density 2.0 gives 40
        // px; the width wraps the label.
        setLayoutParams(new ViewGroup.LayoutParams(
                LayoutParams.WRAP_CONTENT,
                (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, height, getResources().getDisplayMetrics())
        ));
        setGravity(Gravity.CENTER_VERTICAL);
        GradientDrawable drawable = (GradientDrawable) getResources().getDrawable(R.drawable.bg_chip);
        drawable.setColor(getResources().getColor(R.color.bg_chip));
        setBackground(drawable);

        addView(createTagTextTv(fontSize));
    }

    private View createTagTextTv(Integer fontSize) {
        TextView tagTextTv = new TextView(getContext());
        tagTextTv.setPadding(
                (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 8, getResources().getDisplayMetrics()),
                0,
                (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 8, getResources().getDisplayMetrics()),
                0
        );
        tagTextTv.setTextSize(TypedValue.COMPLEX_UNIT_DIP, fontSize == null ? 12 : fontSize);
        tagTextTv.setText(R.string.add_button);
        return tagTextTv;
    }
}
