// Stands in for com.github.abdularis.civ.AvatarImageView (the CircleImageView/AvatarImageView
// library), which no registry serves: a round avatar showing either an initial on a coloured
// circle or an image cut to a circle, with a ring around it.
package com.github.abdularis.civ;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Shader;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.TypedValue;

import androidx.appcompat.widget.AppCompatImageView;

public class AvatarImageView extends AppCompatImageView {

    /** State 1: the text (an initial) on the background colour. */
    private static final int SHOW_INITIAL = 1;
    /** State 2: the image. */
    private static final int SHOW_IMAGE = 2;

    private int state = SHOW_INITIAL;
    private String text = "";
    private final Paint backgroundPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint strokePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint imagePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Rect textBounds = new Rect();
    private final Matrix shaderMatrix = new Matrix();

    public AvatarImageView(Context context) {
        this(context, null);
    }

    public AvatarImageView(Context context, AttributeSet attrs) {
        // Only the image view's own attributes are read. The library also takes the avatar's text,
        // state, background colour, text size and stroke from XML, while this stub starts every
        // view in the initial state, on gray, with a white 1 dp ring.
        super(context, attrs);
        backgroundPaint.setStyle(Paint.Style.FILL);
        backgroundPaint.setColor(Color.GRAY);
        strokePaint.setStyle(Paint.Style.STROKE);
        strokePaint.setColor(Color.WHITE);
        strokePaint.setStrokeWidth(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 1, getResources().getDisplayMetrics()));
        textPaint.setColor(Color.WHITE);
        textPaint.setTextAlign(Paint.Align.CENTER);
    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
        invalidate();
    }

    public void setText(String text) {
        this.text = text == null ? "" : text;
        invalidate();
    }

    public void setAvatarBackgroundColor(int color) {
        backgroundPaint.setColor(color);
        invalidate();
    }

    public void setStrokeColor(int color) {
        strokePaint.setColor(color);
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int width = getWidth() - getPaddingLeft() - getPaddingRight();
        int height = getHeight() - getPaddingTop() - getPaddingBottom();
        if (width <= 0 || height <= 0) {
            return;
        }
        float cx = getPaddingLeft() + width / 2f;
        float cy = getPaddingTop() + height / 2f;
        float stroke = strokePaint.getStrokeWidth();
        float radius = Math.min(width, height) / 2f;
        float innerRadius = radius - stroke;

        Bitmap bitmap = state == SHOW_IMAGE ? toBitmap(getDrawable()) : null;
        if (bitmap != null) {
            // Centre-crop the image into the circle.
            BitmapShader shader = new BitmapShader(bitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
            float size = innerRadius * 2;
            float scale = Math.max(size / bitmap.getWidth(), size / bitmap.getHeight());
            shaderMatrix.reset();
            shaderMatrix.setScale(scale, scale);
            shaderMatrix.postTranslate(cx - bitmap.getWidth() * scale / 2f, cy - bitmap.getHeight() * scale / 2f);
            shader.setLocalMatrix(shaderMatrix);
            imagePaint.setShader(shader);
            canvas.drawCircle(cx, cy, innerRadius, imagePaint);
        } else {
            canvas.drawCircle(cx, cy, innerRadius, backgroundPaint);
            if (state == SHOW_INITIAL && !text.isEmpty()) {
                textPaint.setTextSize(innerRadius);
                textPaint.getTextBounds(text, 0, text.length(), textBounds);
                canvas.drawText(text, cx, cy - textBounds.exactCenterY(), textPaint);
            }
        }
        if (stroke > 0) {
            canvas.drawCircle(cx, cy, radius - stroke / 2f, strokePaint);
        }
    }

    private Bitmap toBitmap(Drawable drawable) {
        if (drawable == null) {
            return null;
        }
        if (drawable instanceof BitmapDrawable) {
            return ((BitmapDrawable) drawable).getBitmap();
        }
        int w = drawable.getIntrinsicWidth() > 0 ? drawable.getIntrinsicWidth() : Math.max(1, getWidth());
        int h = drawable.getIntrinsicHeight() > 0 ? drawable.getIntrinsicHeight() : Math.max(1, getHeight());
        Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        drawable.setBounds(0, 0, w, h);
        drawable.draw(canvas);
        return bitmap;
    }
}
