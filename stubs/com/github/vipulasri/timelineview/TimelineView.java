// Stands in for com.github.vipulasri.timelineview.TimelineView (the Timeline-View library), which
// no registry serves: the marker column of a timeline row, a dot with a line above and below it.
package com.github.vipulasri.timelineview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

public class TimelineView extends View {

    private final Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint markerPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float markerRadius;

    public TimelineView(Context context) {
        this(context, null);
    }

    public TimelineView(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = getResources().getDisplayMetrics().density;
        markerRadius = 6 * density;
        linePaint.setColor(Color.LTGRAY);
        linePaint.setStrokeWidth(2 * density);
        markerPaint.setColor(Color.GRAY);
        markerPaint.setStyle(Paint.Style.FILL);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Wide enough for the marker when the layout gives no width of its own.
        int minSize = (int) (markerRadius * 2 + TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 8, getResources().getDisplayMetrics()));
        setMeasuredDimension(resolveSize(minSize + getPaddingLeft() + getPaddingRight(), widthMeasureSpec),
                resolveSize(minSize + getPaddingTop() + getPaddingBottom(), heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float cx = getPaddingLeft() + (getWidth() - getPaddingLeft() - getPaddingRight()) / 2f;
        float cy = getPaddingTop() + (getHeight() - getPaddingTop() - getPaddingBottom()) / 2f;
        // The lines run the full height so rows stacked in a list join into one timeline.
        canvas.drawLine(cx, 0, cx, cy - markerRadius, linePaint);
        canvas.drawLine(cx, cy + markerRadius, cx, getHeight(), linePaint);
        canvas.drawCircle(cx, cy, markerRadius, markerPaint);
    }
}
