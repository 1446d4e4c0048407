/*
 * An abstract vertical LinearLayout that inflates one of three chip-group layouts, chosen by an
 * integer view type, and keeps its chips in a ChipGroupViewAdapter. Arranging the chips is left to
 * subclasses through drawChips. Each constructor calls initialize, which binds the title,
 * container and error views, reads the screen density and pads the container. setChips and
 * removeChip first update the adapter, then set addButtonText from whether any chips remain, and
 * then call drawChips. showError and clearError pass the container, title and error views, with an
 * error or a normal background drawable, to ValidationUtils.
 */
package com.telvitia.bellerageonline.utils.views.selectors.chip.group;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.telvitia.bellerageonline.R;
import com.telvitia.bellerageonline.utils.DimensionsUtils;
import com.telvitia.bellerageonline.utils.ValidationUtils;
import com.telvitia.bellerageonline.utils.views.selectors.chip.group.chips.IChip;

import java.util.List;

public abstract class ChipGroupView<T extends IChip> extends LinearLayout {
    /**
     * View types read from the styled attribute: 0 uses the default layout, 1 the chat layout and
     * 2 the tags layout; any other value falls to the default layout.
     */
    public static final int TAGS_VIEW_TYPE = 2;
    private static final int CHAT_VIEW_TYPE = 1;
    private static final int NEW_REQUEST_VIEW_TYPE = 0;

    protected float scale;
    protected ChipGroupViewAdapter<T> adapter;
    protected LinearLayout chipGroupLL;
    TextView chipGroupTitleTV;
    TextView chipGroupErrorTV;
    protected int viewType;
    protected String addButtonText;
    protected int chipGroupPadding = 0;
    /**
     * ChipGroupViewRows stops placing chips once the last of this many rows is full.
     */
    protected int maxRows = 2;

    /**
     * When false, ChipGroupViewRows leaves out the add chip.
     */
    protected boolean editable = true;

    //region constructors
    public ChipGroupView(Context context) {
        super(context);
        initialize(NEW_REQUEST_VIEW_TYPE);
    }

    public ChipGroupView(Context context, AttributeSet attrs) {
        super(context, attrs);

        TypedArray a = context.getTheme().obtainStyledAttributes(attrs, R.styleable.InvitedPersonSelectorView, 0, 0);
        // Reads index 0 of the styleable with a default of 0, so a missing attribute selects the
        // new-request layout.
        int viewType = a.getInteger(0, 0);

        initialize(viewType);
    }

    public ChipGroupView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        TypedArray a = context.getTheme().obtainStyledAttributes(attrs, R.styleable.InvitedPersonSelectorView, 0, 0);
        int viewType = a.getInteger(0, 0);

        initialize(viewType);
    }
    //endregion

    protected void initialize(int viewType) {
        this.viewType = viewType;
        switch (viewType) {
            case TAGS_VIEW_TYPE:
                addButtonText = getContext().getResources().getString(R.string.add_button);
                inflate(getContext(), R.layout.view_chip_group_tags, this);
                break;
            case CHAT_VIEW_TYPE:
                addButtonText = getContext().getResources().getString(R.string.add_button);
                inflate(getContext(), R.layout.view_chip_group_chat, this);
                break;
            case NEW_REQUEST_VIEW_TYPE:
            default:
                addButtonText = getContext().getResources().getString(R.string.add_button);
                inflate(getContext(), R.layout.view_chip_group, this);
        }

        // All three layouts must contain these ids, because chipGroupLL is used below without a
        // null check.
        chipGroupTitleTV = findViewById(R.id.chip_group_title_tv);
        chipGroupLL = findViewById(R.id.chip_group_ll);
        chipGroupErrorTV = findViewById(R.id.chip_group_error_tv);

        // Only the tags layout keeps its own container background.
        if (viewType != TAGS_VIEW_TYPE) {
            chipGroupLL.setBackgroundResource(R.drawable.bg_edittext_no_padding);
        }

        // Density converts dp sizes to pixels, here and in subclasses.
        scale = getContext().getResources().getDisplayMetrics().density;

        adapter = new ChipGroupViewAdapter<>();

        chipGroupPadding = DimensionsUtils.convertDPToPixels(4, scale);

        this.setOrientation(LinearLayout.VERTICAL);
        chipGroupLL.setPadding(chipGroupPadding, chipGroupPadding, chipGroupPadding, chipGroupPadding);
    }

    protected void removeViewFromParent(View view) {
        // A view that already has a parent cannot be added to another one, so it is detached
        // first; a view with no parent is left as it is.
        if (view.getParent() != null) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
    }

    /**
     * Draws the chips of this view
     */
    abstract public void drawChips();

    /**
     * Shows error about wrong input
     *
     * @param message error message
     */
    public void showError(String message) {
        ValidationUtils.showInputError(getContext(), chipGroupLL, chipGroupTitleTV, chipGroupErrorTV, message, R.drawable.bg_edittext_no_padding_error);
    }

    /**
     * Clears input error
     */
    public void clearError() {
        ValidationUtils.clearInputError(getContext(), chipGroupLL, chipGroupTitleTV, chipGroupErrorTV, R.drawable.bg_edittext_no_padding);
    }

    //region getters/setters

    /**
     * @return adapter for chips of this view
     */
    public ChipGroupViewAdapter getAdapter() {
        return adapter;
    }

    public void setTitle(int title) {
        if (chipGroupTitleTV != null) {
            chipGroupTitleTV.setText(title);
        }
    }

    public void setTitle(String title) {
        if (chipGroupTitleTV != null) {
            chipGroupTitleTV.setText(title);
        }
    }

    /**
     * Sets chips to adapter and draws them
     *
     * @param chips chips to fill adapter
     */
    public void setChips(List<T> chips) {
        adapter.setChips(chips);
        // chips must not be null. A non-empty list sets the label to the change text, and an empty
        // list sets it to the add text.
        this.addButtonText = getContext().getResources().getString(chips.size() > 0 ? R.string.change : R.string.add_button);
        drawChips();
    }

    /**
     * Removes chip from adapter and redraws chips
     *
     * @param chip chip to remove from adapter
     */
    public void removeChip(T chip) {
        adapter.removeChip(chip);
        // The label is chosen from the adapter's list after the removal, so taking out the last
        // chip switches it back to the add text.
        this.addButtonText = getContext().getResources().getString(adapter.getChips().size() > 0 ? R.string.change : R.string.add_button);
        drawChips();
    }

    /**
     * Calculates row width for chips
     *
     * @return pixels of row width
     */
    public int getChipGroupRowWidth() {
        // Example: a width of 400px with 8px padding gives 384px. Before the first layout pass
        // getWidth returns 0, so the result is negative.
        return this.getWidth() - this.chipGroupPadding * 2;
    }

    /**
     * Checks if adapter has chips
     *
     * @return true if adapter not empty
     */
    public boolean isInitialized() {
        // True only when the list is non-null and holds at least one chip.
        return this.adapter.isInitialized();
    }

    public void setEditable(boolean editable) {
        this.editable = editable;
    }

    //endregion
}
