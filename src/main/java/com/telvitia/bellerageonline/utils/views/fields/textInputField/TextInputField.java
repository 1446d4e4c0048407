/*
 * Vertical layout built in code: a row holding the edit text and an end icon, with an error text
 * under it. The constructor copies the input type and hint from the layout attributes to the inner
 * edit text and uses the input type to decide whether the eye icon shows from the start.
 */
package com.telvitia.bellerageonline.utils.views.fields.textInputField;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.Editable;
import android.text.InputType;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.annotation.StringRes;
import androidx.appcompat.widget.AppCompatEditText;

import com.telvitia.bellerageonline.utils.views.FontAwesomeTextView;

/**
 * A text input with an optional icon at its end and an error line under it (the login screen's
 * login and password fields). The android:inputType and android:hint given in the layout go to the
 * input; a password input starts masked, with the eye icon at its end.
 */
public class TextInputField extends LinearLayout {
    /**
     * Namespace of the framework attributes, used to read android:inputType straight from the
     * AttributeSet.
     */
    private static final String ANDROID_NS = "http://schemas.android.com/apk/res/android";

    private final AppCompatEditText et;
    private final FontAwesomeTextView endIcon;
    private final TextView errorTv;

    public TextInputField(Context context) {
        this(context, null);
    }

    public TextInputField(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TextInputField(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOrientation(VERTICAL);

        LinearLayout row = new LinearLayout(context);
        row.setOrientation(HORIZONTAL);
        row.setGravity(Gravity.CENTER_VERTICAL);
        addView(row, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));

        et = new AppCompatEditText(context);
        // With no attributes, or no android:inputType among them, the input is plain text.
        int inputType = attrs == null ? InputType.TYPE_CLASS_TEXT
                : attrs.getAttributeIntValue(ANDROID_NS, "inputType", InputType.TYPE_CLASS_TEXT);
        et.setInputType(inputType);
        // The hint is read as styled text; with null attributes getText gives null and the input
        // has no hint. The TypedArray is recycled once read.
        TypedArray hint = context.obtainStyledAttributes(attrs, new int[]{android.R.attr.hint});
        et.setHint(hint.getText(0));
        hint.recycle();
        row.addView(et, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));

        endIcon = new FontAwesomeTextView(context);
        endIcon.setGravity(Gravity.CENTER);
        // 40dp rounded to whole pixels, for example 105 at density 2.625, used as the icon's
        // minimum width and height.
        int iconSize = Math.round(40 * getResources().getDisplayMetrics().density);
        endIcon.setMinWidth(iconSize);
        endIcon.setMinHeight(iconSize);
        endIcon.setVisibility(GONE);
        row.addView(endIcon, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));

        errorTv = new TextView(context);
        errorTv.setVisibility(GONE);
        addView(errorTv, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));

        // Masking keeps only the variation bits: textPassword is 0x81, which masks to 0x80,
        // TYPE_TEXT_VARIATION_PASSWORD, so the eye icon is shown.
        int variation = inputType & InputType.TYPE_MASK_VARIATION;
        if (variation == InputType.TYPE_TEXT_VARIATION_PASSWORD
                || variation == InputType.TYPE_TEXT_VARIATION_WEB_PASSWORD) {
            setEndIconSrc(FontAwesomeTextView.FA_ICONS.eye);
        }
    }

    public AppCompatEditText getEt() {
        return et;
    }

    public String getValue() {
        Editable text = et.getText();
        // Never null: an edit text with no text gives an empty string.
        return text == null ? "" : text.toString();
    }

    public void setValue(String value) {
        et.setText(value);
    }

    public void setError(@StringRes int errorRes) {
        errorTv.setText(errorRes);
        // The message stays shown until clearError is called; another setError only replaces its
        // text.
        errorTv.setVisibility(VISIBLE);
    }

    public void clearError() {
        errorTv.setText(null);
        errorTv.setVisibility(GONE);
    }

    public void setEndIconSrc(FontAwesomeTextView.FA_ICONS icon) {
        endIcon.setIcon(icon);
        // Setting an icon also shows it.
        endIcon.setVisibility(VISIBLE);
    }

    public void setEndIconClickListener(View.OnClickListener listener) {
        endIcon.setOnClickListener(listener);
        // Setting a listener also makes the icon visible, even if no icon has been set.
        endIcon.setVisibility(VISIBLE);
    }
}
