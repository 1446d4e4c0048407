/*
 * Builds a rounded chip view that shows a line of text, either in a regular size or in a compact
 * tag size chosen by the chip type, and reports its own width so a chip group can pack chips into
 * rows. The constructor inflates the layout, sets margins and height in pixels, then tints the
 * oval background with the given color and picks a readable text color for it. setText stores the
 * measured text width, which getChipWidth adds to the margins and padding; until setText is called
 * that width is zero.
 */
package com.telvitia.bellerageonline.utils.views.selectors.chip.group.chips.text;

import android.content.Context;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.Log;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.telvitia.bellerageonline.R;
import com.telvitia.bellerageonline.utils.DimensionsUtils;
import com.telvitia.bellerageonline.utils.views.selectors.chip.group.chips.IChip;

public class TextChip extends LinearLayout implements IChip {
    /**
     * The tint code checks chipRemoveIb for null, so the layout is not required to contain a
     * remove button.
     */
    TextView chipTextTV;
    ImageButton chipRemoveIb;

    private IOnTextChipRemoveListener removeListener;

    /**
     * Pixel values set once in initialize; getChipWidth counts margin and textHorizontalMargin
     * twice, once for each side.
     */
    private int margin = 0;
    private int textHorizontalMargin = 0;
    /**
     * Pixel width of the last text passed to setText, measured at the text size current at that
     * moment.
     */
    private int textWidth = 0;

    public TextChip(Context context, int chipType, String color, String text) {
        super(context);
        initialize(chipType, color);

    }

    public TextChip(Context context, AttributeSet attrs) {
        super(context, attrs);
        initialize(-1, null);
    }

    public TextChip(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initialize(-1, null);
    }

    /**
     * Any type other than 2 gets the regular layout and sizes, including the -1 passed by the XML
     * constructors. A null color leaves the untinted oval background.
     */
    private void initialize(int chipType, String color) {
        // chip type 2 is the compact tag chip
        if(chipType == 2) {
            inflate(getContext(), R.layout.item_text_chip_tag, this);
        }
        else {
            inflate(getContext(), R.layout.item_text_chip, this);
        }

        chipTextTV = findViewById(R.id.chip_text_tv);
        chipRemoveIb = findViewById(R.id.chip_remove_ib);

        int marginLeft = 0;
        int paddingBetween = 0;
        int height = 0;

        // Sizes are converted from dp using the screen density: 4/8/32 dp for regular chips and
        // 2/4/20 dp for tags. At density 2 a regular chip is 64 px high with 8 px margins.
        if (chipType != 2) {
            float scale = getContext().getResources().getDisplayMetrics().density;
            int marginLeft1 = DimensionsUtils.convertDPToPixels(4, scale);
            int paddingBetween1 = DimensionsUtils.convertDPToPixels(8, scale);
            int height1 = DimensionsUtils.convertDPToPixels(32, scale);
            marginLeft = marginLeft1;
            paddingBetween = paddingBetween1;
            height = height1;
        }
        else {
            float scale = getContext().getResources().getDisplayMetrics().density;
            int marginLeft1 = DimensionsUtils.convertDPToPixels(2, scale);
            int paddingBetween1 = DimensionsUtils.convertDPToPixels(4, scale);
            int height1 = DimensionsUtils.convertDPToPixels(20, scale);
            marginLeft = marginLeft1;
            paddingBetween = paddingBetween1;
            height = height1;
        }

        this.margin = marginLeft;
        this.textHorizontalMargin = paddingBetween;

        LinearLayout.LayoutParams layoutParams = new LayoutParams(LayoutParams.WRAP_CONTENT, height);

        if(chipType != 2) {
            layoutParams.setMargins(this.margin, this.margin, this.margin, this.margin);
        }
        else {
            // Tag chips get a top margin equal to the text padding and no bottom margin, whereas
            // regular chips get the same margin on all four sides.
            layoutParams.setMargins(this.margin, paddingBetween, this.margin, 0);
        }
        setLayoutParams(layoutParams);

        // If parsing the background color throws, the catch falls back to the plain oval, but the
        // text and icon colors set just before may already be applied.
        if(color != null) {
            try {
                String colorHex = getContrastTextColor(color);

                chipTextTV.setTextColor(Color.parseColor(colorHex));

                if(chipRemoveIb != null)
                    chipRemoveIb.setColorFilter(Color.parseColor(colorHex));

                // SRC_ATOP paints the chip color only over the oval's opaque pixels, so the oval
                // shape is kept.
                Drawable circleDrawable = ContextCompat.getDrawable(getContext(), R.drawable.bg_chip_oval);
                if(circleDrawable != null)
                    circleDrawable.setColorFilter(Color.parseColor(color), PorterDuff.Mode.SRC_ATOP);

                setBackground(circleDrawable);
            }
            catch (Exception e) {
                e.printStackTrace();
                setBackgroundResource(R.drawable.bg_chip_oval);
            }
        }
        else {
            setBackgroundResource(R.drawable.bg_chip_oval);
        }
    }

    /**
     * Strips '#', reads the first six hex digits as red, green and blue, weights them by 299, 587
     * and 114 per thousand, and divides by 255000 to get a brightness from 0 to 1. At 0.7 or above
     * the text is grey, otherwise white: #FFFFFF gives 1.0 and grey text, while #FF0000 gives
     * 0.299 and white text. Input shorter than six digits or containing non-hex characters lands
     * in the catch and keeps grey.
     */
    private String getContrastTextColor(String color) {
        String COLOR_WHITE = "#FFFFFF";
        String COLOR_GREY = "#757575";
        String textColor = COLOR_GREY;

        try {
            String originColorHex = color.replace("#", "");

            String red = originColorHex.substring(0,2);
            String green = originColorHex.substring(2,4);
            String blue = originColorHex.substring(4, 6);

            int redInt = Integer.parseInt(red, 16);
            int greenInt = Integer.parseInt(green, 16);
            int blueInt = Integer.parseInt(blue, 16);

            float max = 255 * 1000;
            float weights = (299 * redInt + 587 * greenInt + 114 * blueInt)/max;

            Log.i("contractCoeff", String.valueOf(weights));

            textColor = weights >= 0.7 ? COLOR_GREY : COLOR_WHITE;
        }
        catch (Exception e) {
            e.printStackTrace();
        }
        return textColor;
    }

    public String getText() {
        return (String) chipTextTV.getText();
    }

    /**
     * Returns this so calls can be chained. If the text size changes later, getChipWidth does not
     * reflect it until setText runs again.
     */
    public TextChip setText(String text) {
        chipTextTV.setText(text);

        textWidth = DimensionsUtils.measureTextWidth(text, chipTextTV.getTextSize());

        return this;
    }

    @Override
    public int getChipWidth() {
        // The 16 dp right padding for the remove button is counted only when a remove listener is
        // set. Example at density 2 with regular sizes and 100 px of text: 8*2 + 16*2 + 100 + 0 =
        // 148 px.
        float scale = getContext().getResources().getDisplayMetrics().density;

        int paddingRight = DimensionsUtils.convertDPToPixels(16, scale);

        if(removeListener == null)
            paddingRight = 0;

        return margin*2 + textHorizontalMargin*2 + textWidth + paddingRight;
    }

    public void setIsSelected(boolean isSelected) {

    }

    public interface IOnTextChipRemoveListener {
    }
}
