/*
 * A text view that re-renders its own current text as HTML: callers first set the raw markup with
 * setText, then call init, which parses it and drops any trailing newlines.
 */
package com.telvitia.bellerageonline.screens.chat_new.bridge.messageViews.messageView;

import android.content.Context;
import android.os.Build;
import android.text.Html;
import android.text.Spanned;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

class HTMLTextView extends AppCompatTextView {

    public HTMLTextView(Context context) {
        super(context);
    }

    public HTMLTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public HTMLTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void init() {
        String str = getText().toString();

        Spanned result;

        // FROM_HTML_MODE_LEGACY only exists on API 24 and later; older devices fall back to the
        // one-argument form.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            result = Html.fromHtml(str, Html.FROM_HTML_MODE_LEGACY);
        } else {
            result = Html.fromHtml(str);
        }

        // Each pass cuts the text at its last newline, so "hi\n\n" becomes "hi\n" and then "hi";
        // subSequence keeps the spans on the part that remains.
        while (result.toString().endsWith("\n")) {
            result = (Spanned) result.subSequence(0, result.toString().lastIndexOf("\n"));
        }

        setText(result);
    }
}
