/*
 * Builds a padded vertical panel warning about non-formalized documents. It shows an alert text
 * with a bold prefix and a tappable phrase, followed by a "continue?" question. Tapping the phrase
 * opens an AlertDialog holding a freshly built tooltip with two paragraphs, each bolded up to its
 * dash, plus an OK button. Every view is built in code from string and colour resources. The
 * clickable and bold ranges come from searching the resource text, so those strings must contain
 * the expected substrings.
 */
package com.telvitia.bellerageonline.screens.main.edocs;

import android.app.AlertDialog;
import android.content.Context;
import android.graphics.Typeface;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.StyleSpan;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.telvitia.bellerageonline.R;

public class EdocNotFormalizedDocuments extends LinearLayout {

    public EdocNotFormalizedDocuments(Context context) {
        super(context);
        // Only the context-only constructor calls initializeView; the two AttributeSet
        // constructors add no children.
        initializeView();
    }

    public EdocNotFormalizedDocuments(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public EdocNotFormalizedDocuments(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    private void initializeView() {
        setOrientation(VERTICAL);
        // 16 dp on every side, converted to pixels for the current display and truncated by the
        // int cast; at density 2.0 this is 32 px.
        setPadding(
                (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 16, getResources().getDisplayMetrics()),
                (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 16, getResources().getDisplayMetrics()),
                (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 16, getResources().getDisplayMetrics()),
                (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 16, getResources().getDisplayMetrics())
        );
        // The order of addView fixes the layout: the alert text on top and the continue question
        // below it.
        addView(createAlertText());
        addView(createContinueText());
    }

    /**
     * Built anew for every dialog, because a view can have only one parent and each dialog takes
     * the layout it is given.
     */
    private View createTooltipView() {
        final LinearLayout layout = new LinearLayout(getContext());
        layout.setOrientation(LinearLayout.VERTICAL);

        layout.setPadding(
                (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 16, getResources().getDisplayMetrics()),
                (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 16, getResources().getDisplayMetrics()),
                (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 16, getResources().getDisplayMetrics()),
                (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 16, getResources().getDisplayMetrics())
        );

        final SpannableString greenVerification = new SpannableString(getResources().getString(R.string.formalized_tooltip_1));
        // Bolds the text before the first en dash, ending one character early to skip the space in
        // front of it. For "Abc – def" the dash is at 4, so the exclusive end is 3 and "Abc" is
        // bold. With no dash, indexOf gives -1, the end becomes -2, and setSpan rejects the range.
        greenVerification.setSpan(new StyleSpan(Typeface.BOLD), 0, greenVerification.toString().indexOf("–") - 1, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        final TextView greenVerificationTV = new TextView(getContext());
        greenVerificationTV.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16);
        greenVerificationTV.setTextColor(getResources().getColor(R.color.black));
        // Bottom padding of 8 dp separates this paragraph from the second one.
        greenVerificationTV.setPadding(0, 0, 0, (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 8, getResources().getDisplayMetrics()));
        greenVerificationTV.setText(greenVerification);

        final SpannableString formalizedInfo = new SpannableString(getResources().getString(R.string.formalized_tooltip_2));
        // Same dash rule as the first paragraph: bold runs from 0 to one character before the
        // first en dash.
        formalizedInfo.setSpan(new StyleSpan(Typeface.BOLD), 0, formalizedInfo.toString().indexOf("–") - 1, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        final TextView formalizedInfoTV = new TextView(getContext());
        formalizedInfoTV.setTextSize(TypedValue.COMPLEX_UNIT_DIP,16);
        formalizedInfoTV.setTextColor(getResources().getColor(R.color.black));
        formalizedInfoTV.setText(formalizedInfo);

        layout.addView(greenVerificationTV);
        layout.addView(formalizedInfoTV);

        return layout;
    }

    private View createContinueText() {
        final TextView tv = new TextView(getContext());
        tv.setTextSize(TypedValue.COMPLEX_UNIT_DIP,16);
        tv.setTextColor(getResources().getColor(R.color.black));
        // A literal "?" is appended to the shared continue label, turning it into a question.
        final String text = getResources().getString(R.string.continue_btn) + "?";
        tv.setText(text);
        return tv;
    }

    private View createAlertText() {
        final TextView tv = new TextView(getContext());
        tv.setTextSize(TypedValue.COMPLEX_UNIT_DIP,16);
        tv.setPadding(
                0,
                0,
                0,
                (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 16, getResources().getDisplayMetrics())
        );
        tv.setTextColor(getResources().getColor(R.color.black));

        final String firstText = getResources().getString(R.string.non_formalized_recommendation);
        final String clickableString = getResources().getString(R.string.non_formalized);
        final String firstBold = getResources().getString(R.string.attention);
        // The clickable range is found by searching the recommendation text for the non-formalized
        // phrase. For a phrase of length 15 found at index 40, the span covers 40 to 55. If the
        // phrase is absent, start is -1 and setSpan rejects the range.
        final int clickStartPos = firstText.indexOf(clickableString);
        final int clickEndPos = clickableString.length() + clickStartPos;
        final int boldStartPos = 0;
        // Only the attention word's length is used, not its position, so the recommendation text
        // must begin with that word for the bold to land on it.
        final int boldEndPos = firstBold.length();

        final ClickableSpan clickableSpan = new ClickableSpan() {
            @Override
            public void onClick(@NonNull View view) {
                handleMoreInfo();
            }
        };

        // The resource is read again rather than reusing firstText; the indexes above are valid
        // only because both reads return the same string.
        final SpannableString spannable = new SpannableString(getResources().getString(R.string.non_formalized_recommendation));
        spannable.setSpan(clickableSpan, clickStartPos, clickEndPos, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        spannable.setSpan(new StyleSpan(Typeface.BOLD), boldStartPos, boldEndPos, Spannable.SPAN_INCLUSIVE_INCLUSIVE);

        // LinkMovementMethod is what delivers taps to the ClickableSpan; without it the phrase
        // would not respond.
        tv.setMovementMethod(LinkMovementMethod.getInstance());
        tv.setText(spannable);
        return tv;
    }

    private void handleMoreInfo() {
        // The OK button has a null listener, so it only dismisses the dialog.
        new AlertDialog.Builder(getContext())
                .setView(createTooltipView())
                .setPositiveButton(R.string.ok_string, null)
                .create()
                .show();
    }

}
