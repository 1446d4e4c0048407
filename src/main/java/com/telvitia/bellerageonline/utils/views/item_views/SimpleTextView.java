/*
 * Shows one item of text, up to two lines, inside a padded frame that acts as a clickable list
 * row. The Context constructor builds the TextView once. Either bind overload then sets the click
 * listener and the text from an ISimpleTextModel, highlighting matches of a non-empty search
 * string. The four-argument overload also paints the row background to mark it as highlighted.
 */
package com.telvitia.bellerageonline.utils.views.item_views;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.telvitia.bellerageonline.R;

public class SimpleTextView extends FrameLayout {
    private TextView textView;

    public SimpleTextView(Context context) {
        super(context);
        // Only this constructor creates the TextView that both bind overloads write to.
        initializeView();
    }

    private void initializeView() {
        setLayoutParams(new ViewGroup.LayoutParams(
                LayoutParams.MATCH_PARENT,
                LayoutParams.WRAP_CONTENT
        ));
        // 16dp on every side, converted to pixels for the current screen density.
        setPadding(
                (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 16, getResources().getDisplayMetrics()),
                (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 16, getResources().getDisplayMetrics()),
                (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 16, getResources().getDisplayMetrics()),
                (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 16, getResources().getDisplayMetrics())
        );
        addView(createProjectTv());
    }

    private View createProjectTv() {
        textView = new TextView(getContext());
        textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14);
        textView.setTextColor(getResources().getColor(R.color.text_grey));
        // Text longer than two lines is cut with an ellipsis.
        textView.setMaxLines(2);
        textView.setEllipsize(TextUtils.TruncateAt.END);
        return textView;
    }

    public SimpleTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SimpleTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Leaves the background unchanged, so a row last bound through the highlighting overload keeps
     * that color.
     */
    public void bind(ISimpleTextModel m, OnClickListener onClickListener, String searchString) {
        setOnClickListener(onClickListener);
        // A null or empty search string falls back to plain text, which also clears any earlier
        // highlight.
        if (searchString != null && !searchString.isEmpty()) {
            com.telvitia.bellerageonline.utils.TextUtils.setHighLightedText(textView, m.getText(), searchString);
        } else {
            textView.setText(m.getText());
        }
    }

    public void bind(ISimpleTextModel m, OnClickListener onClickListener, String searchString, boolean isHighlighted) {
        setOnClickListener(onClickListener);
        // Both branches set a color, so a reused row switches back to transparent when
        // isHighlighted is false.
        setBackgroundColor(getResources().getColor(isHighlighted ? R.color.grey_light : R.color.transparent));
        if (searchString != null && !searchString.isEmpty()) {
            com.telvitia.bellerageonline.utils.TextUtils.setHighLightedText(textView, m.getText(), searchString);
        } else {
            textView.setText(m.getText());
        }
    }
}
