/*
 * A text span that keeps the text's own width and line height but paints a rounded background
 * under it. The text is then drawn in the paint's colour. The colour and radius are read from the
 * context once, when the span is made.
 */
package com.telvitia.bellerageonline.utils;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.text.style.ReplacementSpan;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.telvitia.bellerageonline.R;

/**
 * Marks found text: draws it over a highlight-coloured rectangle with rounded corners (2dp).
 */
public class RoundedBackgroundSpan extends ReplacementSpan {
    private final int backgroundColor;
    private final float cornerRadius;

    public RoundedBackgroundSpan(Context context) {
        backgroundColor = ContextCompat.getColor(context, R.color.chat_message_highlight);
        // 2dp in pixels: at density 3 the radius is 6 px.
        cornerRadius = 2 * context.getResources().getDisplayMetrics().density;
    }

    @Override
    public int getSize(@NonNull Paint paint, CharSequence text, int start, int end, @Nullable Paint.FontMetricsInt fm) {
        // When fm is given, filling it with the paint's own metrics keeps the line height as if no
        // span were there. When fm is null, only the width is wanted.
        if (fm != null) {
            paint.getFontMetricsInt(fm);
        }
        // Rounded width of the covered text; draw measures the same range for the rectangle.
        return Math.round(paint.measureText(text, start, end));
    }

    @Override
    public void draw(@NonNull Canvas canvas, CharSequence text, int start, int end, float x, int top, int y, int bottom, @NonNull Paint paint) {
        // The paint is shared with the surrounding text, so its colour is saved and restored
        // around the background fill.
        int textColor = paint.getColor();
        // Spans the whole line height from top to bottom, not just the glyphs.
        RectF rect = new RectF(x, top, x + paint.measureText(text, start, end), bottom);
        paint.setColor(backgroundColor);
        canvas.drawRoundRect(rect, cornerRadius, cornerRadius, paint);
        paint.setColor(textColor);
        canvas.drawText(text, start, end, x, y, paint);
    }
}
