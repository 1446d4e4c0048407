/*
 * Arranges the adapter's chips into horizontal rows inside chipGroupLL, using at most maxRows
 * rows. Each drawChips call rebuilds every row from scratch. It tracks the width left in the
 * current row by subtracting each chip's getChipWidth, and when editable it moves an add chip so
 * it trails the last placed chip.
 */
package com.telvitia.bellerageonline.utils.views.selectors.chip.group;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.telvitia.bellerageonline.R;
import com.telvitia.bellerageonline.utils.views.selectors.chip.group.chips.IChip;
import com.telvitia.bellerageonline.utils.views.selectors.chip.group.chips.text.TextChip;

import java.util.List;

public class ChipGroupViewRows<T extends IChip> extends ChipGroupView<T> {
    //region constructors
    public ChipGroupViewRows(Context context) {
        super(context);
    }

    public ChipGroupViewRows(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ChipGroupViewRows(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }
    //endregion

    @Override
    public void drawChips() {
        // Old rows are discarded; each chip is detached from its former row before it is added
        // again.
        this.chipGroupLL.removeAllViews();
        List<T> chips = adapter.getChips();

        LinearLayout chipGroupRowLL = createNewRow();

        int chipGroupRowWidth = getChipGroupRowWidth();
        int row = 0;

        TextChip addChip = new TextChip(getContext(), View.NO_ID, null, null);
        addChip.setText(getContext().getString(R.string.add_button));

        // A chip that is not a View is never placed, but it still reaches the add-chip steps
        // below.
        for (T chip : chips) {
            if (chip instanceof View) {
                View chipView = (View) chip;
                removeViewFromParent(chipView);

                //region if chip new row is needed
                int chipWidthWithPadding = chip.getChipWidth();

                // A chip wider than the remaining width opens a new row, unless the current row is
                // already the last one.
                if (row < maxRows - 1 && chipWidthWithPadding > chipGroupRowWidth) {
                    chipGroupRowLL = createNewRow();
                    row++;
                    chipGroupRowWidth = getChipGroupRowWidth();
                }
                //endregion

                //region skip line
                if (row == maxRows - 1 && (chipWidthWithPadding) > chipGroupRowWidth - (addChip.getChipWidth())) {
                    addChip.setText("+" + Integer.toString(chips.size() - chips.indexOf(chip)));
                    return;
                }
                //endregion

                chipGroupRowWidth -= chipWidthWithPadding;
                chipGroupRowLL.addView(chipView);
            }

            // If the add chip no longer fits, a new row opens for it, and the next chip continues
            // on that row.
            if (row < maxRows - 1 && addChip.getChipWidth() > chipGroupRowWidth) {
                chipGroupRowLL = createNewRow();
                row++;
                chipGroupRowWidth = getChipGroupRowWidth();
            }

            if (!editable) {
                continue;
            }

            // move the add chip behind the last drawn chip
            removeViewFromParent(addChip);
            chipGroupRowLL.addView(addChip);
        }

        // An editable empty list shows only the add chip in the first row.
        if (editable && chips.isEmpty()) {
            chipGroupRowLL.addView(addChip);
        }
    }

    /**
     * Appends a full-width horizontal row to chipGroupLL and returns it so that later chips are
     * added to it.
     */
    protected LinearLayout createNewRow() {
        LinearLayout newRow = new LinearLayout(getContext());
        newRow.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        newRow.setOrientation(LinearLayout.HORIZONTAL);

        chipGroupLL.addView(newRow);

        return newRow;
    }
}
