/*
 * Lays out tag chips the same way as the person selector: up to maxRows rows filled in order, plus
 * a compact add chip that shows '+N' when the last row overflows. drawChips rebuilds every row
 * from the adapter's chips on each call, detaching reused chips from their old rows first. When
 * the inherited viewType is not 2, the final row gets a 4 dp bottom margin. Clicks on the add chip
 * go to an IOnAddPersonClickListener.
 */
package com.telvitia.bellerageonline.utils.views.selectors.chip.group.tags;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.widget.LinearLayout;

import com.telvitia.bellerageonline.utils.DimensionsUtils;
import com.telvitia.bellerageonline.utils.views.selectors.chip.group.ChipGroupView;
import com.telvitia.bellerageonline.utils.views.selectors.chip.group.chips.text.TextChip;
import com.telvitia.bellerageonline.utils.views.selectors.chip.group.invited.IOnAddPersonClickListener;

import java.util.List;

public class TagsChipGroupView extends ChipGroupView<TextChip> {
    private TextChip addChip;

    public TagsChipGroupView(Context context) {
        super(context);
        initialize();
    }

    public TagsChipGroupView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initialize();
    }

    public TagsChipGroupView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initialize();
    }

    private void initialize() {
        // Type 2 gives the add chip the compact tag size, 20 dp high with 2 dp margins.
        addChip = new TextChip(getContext(), 2, null, null);
        addChip.setText(addButtonText);
    }

    @Override
    public void drawChips() {
        List<TextChip> visibleChips = adapter.getChips();

        chipGroupLL.removeAllViews();

        // After removeAllViews, the chips and the add chip keep their old parent row, so each one
        // is detached before being added again; adding a view that still has a parent throws.
        removeViewFromParent(addChip);

        // Clears any '+N' text left over from an earlier overflow.
        addChip.setText(addButtonText);

        LinearLayout rowLL = createNewRow();

        int availableChipGroupWidth = getChipGroupRowWidth();

        int currentRow = 0;

        boolean showAddChip = false;

        for(TextChip chip : visibleChips) {
            removeViewFromParent(chip);

            int chipWidth = chip.getChipWidth();

            // At most one new row is opened per chip, so a chip wider than a full row is still
            // placed alone in the fresh row. Once the last row is reached, nothing wraps any
            // further.
            if(currentRow < maxRows - 1) {
                Log.i("CHIPSWIDTH", chipWidth + " " + availableChipGroupWidth);
                if(chipWidth > availableChipGroupWidth) {
                    currentRow ++;

                    rowLL = createNewRow();

                    availableChipGroupWidth = getChipGroupRowWidth();
                }
            }

            // last row is full: the add chip shows how many chips are hidden
            if(currentRow == maxRows - 1  &&
                    (chipWidth > availableChipGroupWidth - addChip.getChipWidth())) {
                // With 5 chips and the overflow at index 3, the text becomes '+2', counting this
                // chip and the one after it.
                int hiddenCount = visibleChips.size() - visibleChips.indexOf(chip);

                addChip.setText("+" + Integer.toString(hiddenCount));
                showAddChip = true;
                break;
            }

            availableChipGroupWidth -= chipWidth;

            rowLL.addView(chip);
        }

        // If the add chip will not fit and rows remain, it gets a row of its own; on the last row,
        // each placed chip already left room for it.
        if(currentRow < maxRows - 1 &&
                addChip.getChipWidth() > availableChipGroupWidth) {
            rowLL = createNewRow();
        }

        // When the view is not editable, the add chip appears only as the overflow counter.
        if(editable || showAddChip)
            rowLL.addView(addChip);

        // rowLL is the final row here, possibly one opened just for the add chip. The cast holds
        // because createNewRow gives every row LinearLayout.LayoutParams, and setLayoutParams is
        // called again so the new margin takes effect.
        if(viewType != 2) {
            LinearLayout.LayoutParams rowLayoutParams = (LinearLayout.LayoutParams) rowLL.getLayoutParams();

            rowLayoutParams.bottomMargin = (int) DimensionsUtils.convertDpToPx(getContext(), 4);

            rowLL.setLayoutParams(rowLayoutParams);
        }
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
        addChip.setOnClickListener(v -> listener.onAddPersonClick());
    }
}
