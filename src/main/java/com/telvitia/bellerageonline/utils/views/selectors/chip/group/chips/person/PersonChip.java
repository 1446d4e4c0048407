/*
 * A horizontal pill-shaped chip that shows an avatar, a shortened name and an optional remove
 * button, inflated through view binding. initialize turns fixed dp sizes into pixels for each
 * part. setPerson sets the text and measures its width. getChipWidth adds these parts together, so
 * a row layout can check whether the chip fits before Android has measured it. Until setPerson
 * runs, textWidth stays 0 and the width leaves out the text.
 */
package com.telvitia.bellerageonline.utils.views.selectors.chip.group.chips.person;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import com.telvitia.bellerageonline.R;
import com.telvitia.bellerageonline.databinding.ItemPersonChipBinding;
import com.telvitia.bellerageonline.utils.DimensionsUtils;
import com.telvitia.bellerageonline.utils.ImageUtils;
import com.telvitia.bellerageonline.utils.views.selectors.chip.group.chips.IChip;

public class PersonChip extends LinearLayout implements IChip {
    private IPersonChipItem person;

    private ItemPersonChipBinding viewBinding;

    /**
     * These pixel sizes must match the item layout, or getChipWidth will differ from the real
     * drawn width.
     */
    private int avatarWidth = 0;
    private int textHorizontalMargin = 0;
    private int removeButtonWidth = 0;
    private int paddingEnd = 0;
    private int margin = 0;
    private int textWidth = 0;

    //region constructors
    public PersonChip(Context context) {
        super(context);
        initialize();
    }

    public PersonChip(Context context, AttributeSet attrs) {
        super(context, attrs);
        initialize();
    }

    public PersonChip(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initialize();
    }
    //endregion

    private void initialize() {
        // Inflates with this chip as the parent, so the binding's views become its children.
        viewBinding = ItemPersonChipBinding.inflate(LayoutInflater.from(this.getContext()), this);

        float scale = this.getContext().getResources().getDisplayMetrics().density;
        int padding4Dp = DimensionsUtils.convertDPToPixels(4, scale);
        int padding8Dp = DimensionsUtils.convertDPToPixels(8, scale);
        int square24Dp = DimensionsUtils.convertDPToPixels(24, scale);
        int square32Dp = DimensionsUtils.convertDPToPixels(32, scale);

        margin = padding4Dp;
        paddingEnd = padding4Dp;

        avatarWidth = square32Dp;
        textHorizontalMargin = padding8Dp;
        removeButtonWidth = square24Dp;

        // Height is fixed at 32dp, the avatar size. The 4dp margin on each side is counted twice
        // horizontally in getChipWidth.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, square32Dp);
        params.setMargins(margin, margin, margin, margin);
        this.setLayoutParams(params);

        setOrientation(LinearLayout.HORIZONTAL);
        // Only end padding is set; getChipWidth counts it once.
        setPadding(0, 0, paddingEnd, 0);
        setBackgroundResource(R.drawable.bg_chip_oval);
    }

    public void setOnRemoveListener(IOnPersonChipRemoveListener removeListener) {
        // A null listener leaves the button as it is. A non-null one makes it visible, which adds
        // removeButtonWidth to getChipWidth. The click reads the person field when it happens, so
        // it reports the latest person.
        if (removeListener != null) {
            viewBinding.chipRemoveIb.setVisibility(VISIBLE);
            viewBinding.chipRemoveIb.setOnClickListener(v -> removeListener.onPersonRemove(PersonChip.this, person));
        }
    }

    //region setters/getters
    public void setPerson(IPersonChipItem person) {
        this.person = person;

        //region text
        String chipText = person.getName();

        // Names of individuals are cut to the first initial plus the last word: "First Middle
        // Last" becomes "F. Last", and a single word "Solo" becomes "S. Solo". The name must not
        // be empty for substring to succeed.
        if (!person.isGroup()) {
            String[] splitName = person.getName().split(" ");
            chipText = splitName[0].substring(0, 1) + ".";
            chipText = chipText + " " + splitName[splitName.length - 1];
        }

        viewBinding.chipTextTv.setText(chipText);
        // Measured from the text view's text size and kept for getChipWidth.
        textWidth = DimensionsUtils.measureTextWidth(chipText, viewBinding.chipTextTv.getTextSize());
        //endregion

        //region logo set
        ImageUtils.uploadAvatarToImageView(this.getContext(), viewBinding.chipAvatarAiv, person.getName(), person.getGuid(), person.getAvatar());
        //endregion
    }

    @Override
    public int getChipWidth() {
        // Example with one pixel per dp and the remove button visible: 2*4 + 32 + 2*8 + 50 (text)
        // + 24 + 4 = 134px.
        int removeButtonWidthIfVisible = viewBinding.chipRemoveIb.getVisibility() == VISIBLE ? removeButtonWidth : 0;

        return 2 * margin + avatarWidth + 2 * textHorizontalMargin + textWidth + removeButtonWidthIfVisible + paddingEnd;
    }

    public IPersonChipItem getPerson() {
        return person;
    }
    //endregion
}
