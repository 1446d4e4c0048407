/*
 * Renders a selectable hashtag chip: a colored pill whose text color is chosen for contrast with
 * the pill's fill, and whose opacity marks whether the tag is selected. Clicking the chip flips
 * the pill between full and 30% opacity and reports the guid through the toggle callback, while
 * setChecked sets the same two states directly without reporting. Only the height constructor
 * builds the children, so setupText, setupColor, setChecked and getLowerText need that
 * constructor.
 */
package com.telvitia.bellerageonline.utils.views.chips;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.telvitia.bellerageonline.R;

import java.util.Objects;

public class SelectionTagView extends FrameLayout {
    private TextView tagTextTv;
    private LinearLayout ll;
    private ToggleSelectCallback toggleCallback;
    /**
     * Pill height in dp, stored before initializeView because createTagLL reads it.
     */
    private int height;
    private String guid;

    public SelectionTagView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SelectionTagView(Context context, int height) {
        super(context);
        this.height = height;
        initializeView();
    }

    public SelectionTagView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    private void initializeView() {
        setLayoutParams(new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
        ));
        addView(createTagLL());
        setOnClickListener(this::handleToggleSelection);
    }

    private View createTagLL() {
        ll = new LinearLayout(getContext());
        ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, height, getResources().getDisplayMetrics())
        );
        ll.setLayoutParams(params);
        ll.setGravity(Gravity.CENTER_VERTICAL);
        // mutate gives this chip its own drawable state, so setting the fill here and in
        // setupColor does not recolor other views using bg_chip.
        GradientDrawable drawable = (GradientDrawable) Objects.requireNonNull(ContextCompat.getDrawable(getContext(), R.drawable.bg_chip)).mutate();
        drawable.setColor(ContextCompat.getColor(getContext(), R.color.bg_chip));
        ll.setBackground(drawable);
        ll.addView(createTagTextTv());
        return ll;
    }

    private void handleToggleSelection(View v) {
        // Without a callback a click does nothing, not even the fade.
        if (toggleCallback != null) {
            // Reads the current alpha: 1 fades to 0.3, and anything else, including 0.3 or a value
            // mid-animation such as 0.65, returns to 1.
            ll.animate().alpha(ll.getAlpha() == 1 ? 0.3f : 1).setDuration(300).start();
            toggleCallback.onToggleSelect(guid);
        }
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
        return tagTextTv;
    }

    public void setupText(String text) {
        // The text is stored with its leading #, which getLowerText also returns.
        String screenText = "#" + text;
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
            GradientDrawable backgroundGradient = (GradientDrawable) ll.getBackground();
            // An invalid color string makes parseColor throw before anything changes, and the
            // catch leaves the chip in its previous colors.
            backgroundGradient.setColor(Color.parseColor(hexValue));
            ll.setBackground(backgroundGradient);
            int textColor = Color.parseColor(getContrastTextColor(hexValue));
            tagTextTv.setTextColor(textColor);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // Picks grey text on light backgrounds and white text on dark ones, by perceived brightness
    private String getContrastTextColor(String hexValue) {
        String grayColor = "#757575";
        try {
            // Only the first six hex digits left after removing # are read; fewer than six raise
            // an exception and grey is returned.
            hexValue = hexValue.replace("#", "");
            String redHex = hexValue.substring(0, 2);
            String greenHex = hexValue.substring(2, 4);
            String blueHex = hexValue.substring(4, 6);
            int redInt = Integer.parseInt(redHex, 16);
            int greenInt = Integer.parseInt(greenHex, 16);
            int blueInt = Integer.parseInt(blueHex, 16);
            // Weights 299, 587 and 114 sum to 1000, so dividing by 255000 maps brightness to 0..1:
            // #FFFFFF gives 1.0 (grey text), #FF0000 gives 0.299 (white text).
            float contractCoeff = ((redInt * 299) + (greenInt * 587) + (blueInt * 114)) / 255000f;
            Log.i("contractCoeff", String.valueOf(contractCoeff));
            return contractCoeff >= 0.7 ? grayColor : "#FFFFFF";
        } catch (Exception e) {
            e.printStackTrace();
            return grayColor;
        }
    }

    public void setChecked(boolean checked) {
        // Uses the same two opacities as the click toggle, so a later click flips from whichever
        // state is set here.
        ll.setAlpha(checked ? 1 : 0.3f);
    }

    public void setToggleCallback(ToggleSelectCallback toggleCallback) {
        this.toggleCallback = toggleCallback;
    }

    public String getLowerText() {
        // Lower-cased displayed text, including the # prefix, e.g. #Urgent becomes #urgent.
        return tagTextTv.getText().toString().toLowerCase();
    }

    public interface ToggleSelectCallback {
        void onToggleSelect(String guid);
    }
}
