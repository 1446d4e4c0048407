/*
 * Builds a single tag chip view from an IChipObjectItem. The item constructor inflates the layout,
 * copies the item's value, immutable and selected flags, measures the label and tints a private
 * copy of the chip background with the item's colours. It also stores pixel sizes so that
 * getChipWidth can report how wide the chip is on screen. That width grows by the delete button
 * once setOnRemoveListener has made the chip editable. Only the item constructor inflates the
 * layout; the three standard view constructors leave viewBinding unset.
 */
package com.telvitia.bellerageonline.utils.views.fields.chipField.chips;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.core.content.ContextCompat;
import androidx.core.graphics.drawable.DrawableCompat;

import com.telvitia.bellerageonline.R;
import com.telvitia.bellerageonline.databinding.ItemTextChipTagBinding;
import com.telvitia.bellerageonline.utils.DimensionsUtils;
import com.telvitia.bellerageonline.utils.views.fields.chipField.IChipObjectItem;
import com.telvitia.bellerageonline.utils.views.fields.chipField.IChipViewItem;

public class TagChip extends LinearLayout implements IChipViewItem {

    private ItemTextChipTagBinding viewBinding;
    boolean editable;
    String value;
    int textMargin;
    int horizontalMargin;
    int textWidth;
    int deleteButtonWidth;

    boolean  immutable;
    boolean selected;

    public TagChip(Context context) {
        super(context);
    }

    public TagChip(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TagChip(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * init must run before calculateWidth, because the label width is measured with the text size
     * of the inflated TextView.
     */
    public TagChip(Context context, IChipObjectItem chipObjectItem) {
        super(context);
        init(context);
        value = chipObjectItem.getValue();
        immutable = chipObjectItem.isImmutable();
        selected = chipObjectItem.isSelected();
        String text = chipObjectItem.getChipText();
        calculateWidth(context, text);
        LayoutParams layoutParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        layoutParams.setMarginEnd(horizontalMargin);
        setLayoutParams(layoutParams);
        viewBinding.chipTextTv.setText(text);
        viewBinding.chipTextTv.setTextColor(chipObjectItem.getContrastTextColor());

        // mutate gives this chip its own drawable state, so tinting it does not recolour other
        // chips that load the same bg_chip resource.
        Drawable bg = ContextCompat.getDrawable(context, R.drawable.bg_chip);
        if (bg != null) {
            DrawableCompat.setTint(bg.mutate(), chipObjectItem.getBackgroundColor());
        }
        viewBinding.border.setBackgroundColor(chipObjectItem.getContrastTextColor());
        viewBinding.icRemove.setColorFilter(chipObjectItem.getContrastTextColor());
        // The border is drawn in the contrast colour, and on a pure white chip it is made half
        // transparent.
        if (chipObjectItem.getBackgroundColor() == Color.WHITE) {
            viewBinding.border.setAlpha(0.5f);
        }
        setBackground(bg);
    }

    void init(Context context) {
        // Inflating with this view as parent attaches the layout's views directly as children of
        // the chip.
        viewBinding = ItemTextChipTagBinding.inflate(LayoutInflater.from(getContext()), this);
    }

    /**
     * Converts the fixed dp sizes to pixels for the current display: an 8dp margin on each side of
     * the text, a 23dp delete button and a 4dp end margin.
     */
    private void calculateWidth(Context context, String text) {
        textMargin = (int) DimensionsUtils.convertDpToPx(context, 8f);
        textWidth = DimensionsUtils.measureTextWidth(text, viewBinding.chipTextTv.getTextSize());
        deleteButtonWidth = (int) DimensionsUtils.convertDpToPx(context, 23f);
        horizontalMargin = (int) DimensionsUtils.convertDpToPx(context, 4f);
    }



    @Override
    public String getValue() {
        return value;
    }

    @Override
    public void changeText(String newText) {
        viewBinding.chipTextTv.setText(newText);
        textWidth = DimensionsUtils.measureTextWidth(newText, viewBinding.chipTextTv.getTextSize());
    }

    @Override
    public boolean isImmutable() {
        return immutable;
    }

    @Override
    public boolean isSelected() {
        return selected;
    }

    @Override
    public View getView() {
        return this;
    }

    @Override
    public void setOnRemoveListener(final OnRemoveListener removeListener) {
        // An immutable chip ignores the listener, so editable stays false and its reported width
        // never includes the delete button.
        if (!immutable) {
            editable = true;
            viewBinding.chipRemoveView.setVisibility(VISIBLE);
            viewBinding.chipRemoveView.setOnClickListener(v -> removeListener.remove());
        }
    }

    @Override
    public int getChipWidth() {
        // Example at density 2: margins of 16px each side, 100px of text and an 8px end margin
        // give 32+100+8 = 140px, and adding the 46px delete button gives 186px.
        int width =  textMargin * 2 + textWidth + horizontalMargin;
        if (editable) {
            width += deleteButtonWidth;
        }
        return width;
    }
}
