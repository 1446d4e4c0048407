/*
 * Converts dp to pixels and measures the pixel width of a string.
 */
package com.telvitia.bellerageonline.utils;

import android.content.Context;
import android.graphics.Paint;
import android.util.TypedValue;

public class DimensionsUtils {

    public static float convertDpToPx(Context context, float dp) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, context.getResources().getDisplayMetrics());
    }

    public static int measureTextWidth(String text, float textSize) {
        Paint uploadTextPaint = new Paint();
        uploadTextPaint.setTextSize(textSize);
        // Adding 1 before truncating rounds a fractional width up, so 12.3 gives 13; the new Paint
        // uses the default typeface.
        float width = uploadTextPaint.measureText(text) + 1;
        return (int) width;
    }

    public static int convertDPToPixels(int dp, float scale) {
        // Adding 0.5 rounds non-negative results to the nearest pixel: 10 dp at scale 2.625 is
        // 26.25, giving 26.
        return (int) (dp * scale + 0.5f);
    }
}
