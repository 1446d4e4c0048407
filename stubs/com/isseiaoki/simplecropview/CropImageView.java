// Stands in for com.isseiaoki.simplecropview.CropImageView (the SimpleCropView library), which no
// registry serves: an image view with a square crop frame the user moves and resizes, that hands
// back the framed part of the image and can turn the image by a quarter.
package com.isseiaoki.simplecropview;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * The frame here is always a square; the library lets the app choose the frame's shape through
 * crop modes, such as free or fixed aspect ratios.
 */
public class CropImageView extends AppCompatImageView {

    /**
     * Only quarter turns either way; the library's enum also offers half and three-quarter turns
     * in both directions.
     */
    public enum RotateDegrees {
        ROTATE_90D(90), ROTATE_M90D(-90);

        private final int value;

        RotateDegrees(int value) {
            this.value = value;
        }
    }

    private static final int TOUCH_NONE = 0;
    private static final int TOUCH_MOVE = 1;
    private static final int TOUCH_RESIZE = 2;

    private Bitmap source;
    /** Where the whole image is drawn, in view coordinates. */
    private final RectF imageRect = new RectF();
    /** The crop frame, in view coordinates, always inside imageRect. */
    private final RectF frameRect = new RectF();
    private final Matrix drawMatrix = new Matrix();
    private final Paint overlayPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint framePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint handlePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path overlayPath = new Path();
    private final float handleRadius;
    private final float minFrameSize;
    private int touchMode = TOUCH_NONE;
    /** For resizing: the corner that stays put. */
    private float anchorX;
    private float anchorY;
    private float lastX;
    private float lastY;

    public CropImageView(Context context) {
        this(context, null);
    }

    public CropImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = getResources().getDisplayMetrics().density;
        handleRadius = 12 * density;
        minFrameSize = 48 * density;
        overlayPaint.setColor(0xAA000000);
        overlayPaint.setStyle(Paint.Style.FILL);
        framePaint.setColor(Color.WHITE);
        framePaint.setStyle(Paint.Style.STROKE);
        framePaint.setStrokeWidth(2 * density);
        handlePaint.setColor(Color.WHITE);
        handlePaint.setStyle(Paint.Style.FILL);
    }

    @Override
    public void setImageBitmap(Bitmap bm) {
        source = bm;
        super.setImageBitmap(bm);
        resetFrame();
    }

    /**
     * The part of the image under the frame, at the image's own resolution; null with no image.
     */
    public Bitmap getCroppedBitmap() {
        if (source == null || imageRect.width() <= 0 || imageRect.height() <= 0) {
            return source;
        }
        float scale = source.getWidth() / imageRect.width();
        int left = clamp(Math.round((frameRect.left - imageRect.left) * scale), 0, source.getWidth() - 1);
        int top = clamp(Math.round((frameRect.top - imageRect.top) * scale), 0, source.getHeight() - 1);
        int width = clamp(Math.round(frameRect.width() * scale), 1, source.getWidth() - left);
        int height = clamp(Math.round(frameRect.height() * scale), 1, source.getHeight() - top);
        return Bitmap.createBitmap(source, left, top, width, height);
    }

    public void rotateImage(RotateDegrees degrees) {
        if (source == null) {
            return;
        }
        Matrix matrix = new Matrix();
        matrix.postRotate(degrees.value);
        setImageBitmap(Bitmap.createBitmap(source, 0, 0, source.getWidth(), source.getHeight(), matrix, true));
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        resetFrame();
    }

    /**
     * Fits the image into the view and puts the largest centred square frame on it.
     */
    private void resetFrame() {
        int viewW = getWidth() - getPaddingLeft() - getPaddingRight();
        int viewH = getHeight() - getPaddingTop() - getPaddingBottom();
        if (source == null || viewW <= 0 || viewH <= 0) {
            imageRect.setEmpty();
            frameRect.setEmpty();
            invalidate();
            return;
        }
        float scale = Math.min(viewW / (float) source.getWidth(), viewH / (float) source.getHeight());
        float w = source.getWidth() * scale;
        float h = source.getHeight() * scale;
        float left = getPaddingLeft() + (viewW - w) / 2f;
        float top = getPaddingTop() + (viewH - h) / 2f;
        imageRect.set(left, top, left + w, top + h);
        drawMatrix.reset();
        drawMatrix.setScale(scale, scale);
        drawMatrix.postTranslate(left, top);
        float side = Math.min(w, h);
        frameRect.set(imageRect.centerX() - side / 2f, imageRect.centerY() - side / 2f,
                imageRect.centerX() + side / 2f, imageRect.centerY() + side / 2f);
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (source == null || imageRect.isEmpty()) {
            return;
        }
        canvas.drawBitmap(source, drawMatrix, null);
        overlayPath.reset();
        overlayPath.setFillType(Path.FillType.EVEN_ODD);
        overlayPath.addRect(imageRect, Path.Direction.CW);
        overlayPath.addRect(frameRect, Path.Direction.CW);
        canvas.drawPath(overlayPath, overlayPaint);
        canvas.drawRect(frameRect, framePaint);
        float r = handleRadius / 2f;
        canvas.drawCircle(frameRect.left, frameRect.top, r, handlePaint);
        canvas.drawCircle(frameRect.right, frameRect.top, r, handlePaint);
        canvas.drawCircle(frameRect.left, frameRect.bottom, r, handlePaint);
        canvas.drawCircle(frameRect.right, frameRect.bottom, r, handlePaint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (source == null || frameRect.isEmpty()) {
            return false;
        }
        float x = event.getX();
        float y = event.getY();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                touchMode = pickTouchMode(x, y);
                lastX = x;
                lastY = y;
                if (touchMode != TOUCH_NONE && getParent() != null) {
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                return touchMode != TOUCH_NONE;
            case MotionEvent.ACTION_MOVE:
                if (touchMode == TOUCH_MOVE) {
                    moveFrame(x - lastX, y - lastY);
                } else if (touchMode == TOUCH_RESIZE) {
                    resizeFrame(x, y);
                }
                lastX = x;
                lastY = y;
                invalidate();
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                touchMode = TOUCH_NONE;
                return true;
        }
        return false;
    }

    private int pickTouchMode(float x, float y) {
        float[][] corners = {
                {frameRect.left, frameRect.top, frameRect.right, frameRect.bottom},
                {frameRect.right, frameRect.top, frameRect.left, frameRect.bottom},
                {frameRect.left, frameRect.bottom, frameRect.right, frameRect.top},
                {frameRect.right, frameRect.bottom, frameRect.left, frameRect.top}
        };
        for (float[] c : corners) {
            if (Math.hypot(x - c[0], y - c[1]) <= handleRadius * 2) {
                // The opposite corner is the anchor.
                anchorX = c[2];
                anchorY = c[3];
                return TOUCH_RESIZE;
            }
        }
        return frameRect.contains(x, y) ? TOUCH_MOVE : TOUCH_NONE;
    }

    private void moveFrame(float dx, float dy) {
        dx = Math.max(imageRect.left - frameRect.left, Math.min(imageRect.right - frameRect.right, dx));
        dy = Math.max(imageRect.top - frameRect.top, Math.min(imageRect.bottom - frameRect.bottom, dy));
        frameRect.offset(dx, dy);
    }

    /**
     * Keeps the frame square: its side follows the larger finger distance from the anchor, capped
     * by the image edge on the finger's side.
     */
    private void resizeFrame(float x, float y) {
        float dirX = x >= anchorX ? 1 : -1;
        float dirY = y >= anchorY ? 1 : -1;
        float maxX = dirX > 0 ? imageRect.right - anchorX : anchorX - imageRect.left;
        float maxY = dirY > 0 ? imageRect.bottom - anchorY : anchorY - imageRect.top;
        float side = Math.max(Math.abs(x - anchorX), Math.abs(y - anchorY));
        side = Math.min(side, Math.min(maxX, maxY));
        side = Math.max(side, Math.min(minFrameSize, Math.min(maxX, maxY)));
        float otherX = anchorX + dirX * side;
        float otherY = anchorY + dirY * side;
        frameRect.set(Math.min(anchorX, otherX), Math.min(anchorY, otherY), Math.max(anchorX, otherX), Math.max(anchorY, otherY));
    }

    private static int clamp(int value, int min, int max) {
        return Math.max(min, Math.min(max, value));
    }
}
