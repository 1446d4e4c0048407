/*
 * Lays out person chips from the inherited adapter into at most maxRows horizontal rows, followed
 * by an add chip that also serves as a counter of chips that did not fit. drawChips clears the
 * group and walks the chips in order. It opens a new row when a chip does not fit in the space
 * left, and on the last row it stops as soon as the chip plus the add chip would overflow. A
 * single add chip is reused across redraws, and its clicks are forwarded to the listener given to
 * setOnAddPersonClickListener.
 */
package com.telvitia.bellerageonline.utils.views.selectors.chip.group.invited;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import com.telvitia.bellerageonline.utils.views.selectors.chip.group.ChipGroupView;
import com.telvitia.bellerageonline.utils.views.selectors.chip.group.chips.person.PersonChip;
import com.telvitia.bellerageonline.utils.views.selectors.chip.group.chips.text.TextChip;

import java.util.List;

public class InvitedPersonSelectorView extends ChipGroupView<PersonChip> {
    private TextChip addChip;

    public InvitedPersonSelectorView(Context context) {
        super(context);

        initialize();
    }

    public InvitedPersonSelectorView(Context context, AttributeSet attrs) {
        super(context, attrs);

        initialize();
    }

    public InvitedPersonSelectorView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        initialize();
    }

    private void initialize() {
        // A regular-size chip with no color, so it keeps the plain oval background.
        addChip = new TextChip(getContext(), -1, null, null);
        addChip.setText(addButtonText);
    }

    @Override
    public void drawChips() {
        List<PersonChip> visibleChips = adapter.getChips();

        chipGroupLL.removeAllViews();

        // After removeAllViews, the add chip and each person chip are still children of rows from
        // the previous draw. Detaching them first avoids the exception Android throws when adding
        // a view that already has a parent.
        removeViewFromParent(addChip);

        // Clears any '+N' text left over from an earlier overflow.
        addChip.setText(addButtonText);

        LinearLayout rowLL = createNewRow();

        int availableChipGroupWidth = getChipGroupRowWidth();

        int currentRow = 0;

        boolean showAddChip = false;

        for(PersonChip chip : visibleChips) {
            removeViewFromParent(chip);

            int chipWidth = chip.getChipWidth();

            // At most one new row is opened per chip, so a chip wider than a whole row is still
            // placed, alone in the fresh row.
            if((currentRow < maxRows - 1) && (chipWidth > availableChipGroupWidth)) {
                currentRow ++;

                rowLL = createNewRow();

                availableChipGroupWidth = getChipGroupRowWidth();
            }

            // last row is full: the add chip shows how many chips are hidden
            if(currentRow == maxRows - 1  &&
                    (chipWidth > availableChipGroupWidth - addChip.getChipWidth())) {
                // With 10 chips and the overflow at index 7, the text becomes '+3', counting this
                // chip and every chip after it.
                int hiddenCount = visibleChips.size() - visibleChips.indexOf(chip);

                addChip.setText("+" + Integer.toString(hiddenCount));
                showAddChip = true;
                break;
            }
            availableChipGroupWidth -= chipWidth;

            rowLL.addView(chip);
        }

        // If the add chip will not fit after the last placed chip and rows remain, it moves to a
        // new row; on the last row, each placed chip already left room for it.
        if(currentRow < maxRows - 1 &&
                addChip.getChipWidth() > availableChipGroupWidth) {
            rowLL = createNewRow();
        }

        // When the view is not editable, the add chip appears only as the overflow counter.
        if(editable || showAddChip)
            rowLL.addView(addChip);
    }

    private LinearLayout createNewRow() {
        LinearLayout rowLL = new LinearLayout(getContext());
        rowLL.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT));
        rowLL.setOrientation(LinearLayout.HORIZONTAL);
        chipGroupLL.addView(rowLL);

        return rowLL;
    }

    public void setOnAddPersonClickListener(IOnAddPersonClickListener listener) {
        // Replaces any earlier click listener on the add chip. The listener is called on every
        // tap, so it must not be null.
        addChip.setOnClickListener(v -> listener.onAddPersonClick());
    }
}
