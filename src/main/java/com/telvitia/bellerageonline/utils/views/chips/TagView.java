/*
 * Renders a colored hashtag chip with an optional close button made of a thin divider and an icon,
 * both created hidden. setupColor tints the pill and recolors text, divider and icon to a
 * contrasting shade. setOnDeleteCallback shows or hides the close button, and setIncluded toggles
 * a strike-through on the label. A click on the icon reports the chip's guid to the stored
 * callback. Only the height constructor builds the children, which setupText, setOnDeleteCallback
 * and setIncluded use.
 */
package com.telvitia.bellerageonline.utils.views.chips;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.core.graphics.drawable.DrawableCompat;

import com.telvitia.bellerageonline.R;

public class TagView extends LinearLayout {
    private TextView tagTextTv;
    private OnDeleteCallback onDeleteCallback;
    private String guid;
    private FrameLayout divider;
    private ImageView iv;
    private boolean isImmutable = true;
    private int height;
    /**
     * Label paint flags as first created, kept so setIncluded can restore them without the
     * strike-through bit.
     */
    private int paintFlags;

    public TagView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TagView(Context context, int height) {
        super(context);
        this.height = height;
        initializeView();
    }

    public TagView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    private void initializeView() {
        setLayoutParams(new ViewGroup.LayoutParams(
                LayoutParams.WRAP_CONTENT,
                (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, height, getResources().getDisplayMetrics())
        ));
        setGravity(Gravity.CENTER_VERTICAL);
        // The bg_chip drawable is set as loaded; setupColor mutates it before tinting so other
        // chips keep their color.
        Drawable drawable = ContextCompat.getDrawable(getContext(), R.drawable.bg_chip);
        if (drawable != null) {
            setBackground(drawable);
        }

        addView(createTagTextTv(), new ViewGroup.LayoutParams(
                LayoutParams.WRAP_CONTENT,
                LayoutParams.WRAP_CONTENT
        ));
        // Divider and icon are added after the label so they sit at the right end, and stay GONE
        // until a delete callback is set.
        createDeleteBtn();
    }

    private View createTagTextTv() {
        tagTextTv = new TextView(getContext());
        tagTextTv.setPadding(
                (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 8, getResources().getDisplayMetrics()),
                0,
                (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 8, getResources().getDisplayMetrics()),
                0
        );
        tagTextTv.setTypeface(Typeface.create("sans-serif-medium", Typeface.NORMAL));
        tagTextTv.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12);
        paintFlags = tagTextTv.getPaintFlags();
        return tagTextTv;
    }

    public void setupText(String text, boolean hasHashtag) {
        // With hasHashtag, Design becomes #Design; without it, the text is shown as given.
        String screenText = hasHashtag ? "#" + text : text;
        tagTextTv.setText(screenText);
    }

    public void setGuid(String guid) {
        this.guid = guid;
    }

    public String getGuid() {
        return guid;
    }

    public void setupColor(String hexValue) {
        try {
            // mutate keeps the tint local to this chip, since drawables loaded from one resource
            // share state.
            Drawable backgroundGradient = getBackground().mutate();
            DrawableCompat.setTint(backgroundGradient, Color.parseColor(hexValue));
            setBackground(backgroundGradient);
            // The same contrast color goes to the text, the divider and the close icon so the
            // whole chip reads against its fill.
            int textColor = Color.parseColor(getContrastTextColor(hexValue));
            tagTextTv.setTextColor(textColor);
            if (divider != null) {
                divider.setBackgroundColor(textColor);
            }
            if (iv != null) {
                iv.setColorFilter(textColor);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void setOnDeleteCallback(OnDeleteCallback onDeleteCallback) {
        // A null callback hides the close button and leaves any earlier callback stored; a
        // non-null one replaces it and shows the button.
        if (onDeleteCallback == null || !isImmutable) {
            divider.setVisibility(GONE);
            iv.setVisibility(GONE);
        } else {
            this.onDeleteCallback = onDeleteCallback;
            divider.setVisibility(VISIBLE);
            iv.setVisibility(VISIBLE);
        }
    }

    private void createDeleteBtn() {
        addView(createVerticalDivider());
        addView(createIcon());
    }

    private View createIcon() {
        iv = new ImageView(getContext());
        // A square of the chip height, e.g. 20 dp, so the close icon fills the chip's full height.
        iv.setLayoutParams(new ViewGroup.LayoutParams(
                (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, height, getResources().getDisplayMetrics()),
                (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, height, getResources().getDisplayMetrics())

        ));
        iv.setImageResource(R.drawable.ic_close);
        iv.setColorFilter(ContextCompat.getColor(getContext(), R.color.text_grey));
        iv.setPadding(
                (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, height / 6.f, getResources().getDisplayMetrics()),
                (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, height / 6.f, getResources().getDisplayMetrics()),
                (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, height / 6.f, getResources().getDisplayMetrics()),
                (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, height / 6.f, getResources().getDisplayMetrics())
        );
        iv.setOnClickListener(this::handleDelete);
        iv.setAlpha(0.7f);
        // Hidden by default so handleDelete, which calls the callback without a null check, is
        // reachable only after a non-null callback is set.
        iv.setVisibility(GONE);
        return iv;
    }

    private void handleDelete(View v) {
        onDeleteCallback.onDelete(guid);
    }

    private View createVerticalDivider() {
        divider = new FrameLayout(getContext());
        // One dp wide and as tall as the chip, faded to 30% opacity.
        divider.setLayoutParams(new ViewGroup.LayoutParams(
                (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 1, getResources().getDisplayMetrics()),
                ViewGroup.LayoutParams.MATCH_PARENT
        ));
        divider.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.text_grey));
        divider.setAlpha(0.3f);
        divider.setVisibility(GONE);
        return divider;
    }

    // Picks grey text on light backgrounds and white text on dark ones, by perceived brightness
    private String getContrastTextColor(String hexValue) {
        String grayColor = "#757575";
        try {
            hexValue = hexValue.replace("#", "");
            String redHex = hexValue.substring(0, 2);
            String greenHex = hexValue.substring(2, 4);
            String blueHex = hexValue.substring(4, 6);
            int redInt = Integer.parseInt(redHex, 16);
            int greenInt = Integer.parseInt(greenHex, 16);
            int blueInt = Integer.parseInt(blueHex, 16);
            // Each channel's value (0..255) times its weight, summed and divided by 255000, gives
            // 0..1; e.g. #808080 gives 128000/255000 ≈ 0.502, under 0.7, so white text.
            float contractCoeff = ((redInt * 299) + (greenInt * 587) + (blueInt * 114)) / 255000f;
            Log.i("contractCoeff", String.valueOf(contractCoeff));
            return contractCoeff >= 0.7 ? grayColor : "#FFFFFF";
        } catch (Exception e) {
            e.printStackTrace();
            return grayColor;
        }
    }

    public void setIncluded(boolean included) {
        // OR-ing STRIKE_THRU onto the saved flags marks an excluded tag; an included tag gets the
        // saved flags back, so repeated calls never stack flags.
        tagTextTv.setPaintFlags(included ? paintFlags : paintFlags | Paint.STRIKE_THRU_TEXT_FLAG);
    }

    public interface OnDeleteCallback {
        void onDelete(String guid);
    }
}
