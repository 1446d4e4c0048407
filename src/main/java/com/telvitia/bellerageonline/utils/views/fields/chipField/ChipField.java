/*
 * Draws a chip for each visible IChipObjectItem into the chips_container of an inflated layout,
 * packing chips into horizontal row layouts up to maxRows. Chips that no longer fit fold into a
 * "+N" count on a trailing add button. init must run first, since it reads ChipFieldParams, finds
 * the views and builds the add button. On editable chips, removal edits currentItems in place,
 * redraws and sends a ChipFieldValue to the change callback.
 */
package com.telvitia.bellerageonline.utils.views.fields.chipField;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.telvitia.bellerageonline.R;
import com.telvitia.bellerageonline.utils.DimensionsUtils;
import com.telvitia.bellerageonline.utils.views.fields.IField;
import com.telvitia.bellerageonline.utils.views.fields.IFieldParams;
import com.telvitia.bellerageonline.utils.views.fields.IFieldValue;
import com.telvitia.bellerageonline.utils.views.fields.chipField.ChipFieldParams.CHIP_TYPE;
import com.telvitia.bellerageonline.utils.views.fields.chipField.chips.TagChip;

import java.util.ArrayList;
import java.util.List;

public class ChipField extends LinearLayout implements IField {
    LinearLayout chipsContainer;
    TextView titleTv;
    private IChipViewItem addButton;
    private int maxRows;
    private IChipItemClickListener tagItemClickListener;
    private boolean editable;

    private boolean selection;

    /**
     * The very list from params, not a copy, so removals change the caller's list; when editable
     * it must support remove.
     */
    private List<? extends IChipObjectItem> currentItems = new ArrayList<>();
    private CHIP_TYPE type;
    /**
     * Survives redraws, so after removeAllViews it can still point at a row no longer in the
     * container.
     */
    private LinearLayout currentRow;
    private OnChangeCallback callback;

    public ChipField(Context context) {
        super(context);
    }

    public ChipField(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public ChipField(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public ChipField(Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    /**
     * Null items give null. Only TAG builds chips, so PERSON gives an empty list; hidden items are
     * included only when fromFiltersLine is true.
     */
    public static List<IChipViewItem> getChipViews(Context context, List<? extends IChipObjectItem> items, CHIP_TYPE type, boolean fromFiltersLine) {
        if (items != null){
            List<IChipViewItem> list = new ArrayList<>();
            switch (type){
                case TAG:
                    for (IChipObjectItem item: items){
                        if(fromFiltersLine || !item.isNotVisible()) list.add(new TagChip(context, item));
                    }
                    break;
            }

           return list;
        }
        return null;
    }

    /**
     * PERSON gives null. A TAG button passes null to the listener on click, and with no listener
     * it has no click handler.
     */
    private static IChipViewItem getAddButton(Context context, CHIP_TYPE type, IChipItemClickListener addButtonClickListener){
        IChipViewItem addButtonItem = null;
        switch (type){
            case TAG:
                addButtonItem = new TagChip(context, new IChipObjectItem() {

                    @Override
                    public String getChipText() {
                        return context.getResources().getString(R.string.add_button);
                    }

                    @Override
                    public int getBackgroundColor() {
                        return context.getResources().getColor(R.color.grey_ic);
                    }

                    @Override
                    public int getContrastTextColor() {
                        return context.getResources().getColor(R.color.text_grey);
                    }

                    @Override
                    public boolean isImmutable() {
                        return false;
                    }

                    @Override
                    public String getValue() {
                        return null;
                    }

                    @Override
                    public void setSelected(boolean selected) {

                    }

                    @Override
                    public boolean isSelected() {
                        return false;
                    }

                    @Override
                    public boolean isNotVisible() {
                        return false;
                    }
                });
                addButtonItem.getView().setOnClickListener(addButtonClickListener != null ? v -> addButtonClickListener.onClick(null) : null);
                break;
        }
        return addButtonItem;
    }
    @Override
    public void init(IFieldParams fieldParams) {
        ChipFieldParams params = (ChipFieldParams) fieldParams;

        IChipItemClickListener addButtonclickListener = params.addButtonClickListener;

        List<? extends IChipObjectItem> items = params.items;
        int layout = params.layout;
        maxRows = params.maxRows;
        selection = params.selection;
        tagItemClickListener = params.tagItemClickListener;
        editable = params.editable;
        type = params.type;

        inflate(getContext(), layout, this);

        titleTv = findViewById(R.id.title_tv);
        chipsContainer = findViewById(R.id.chips_container);

        addButton = getAddButton(getContext(), type, addButtonclickListener);

        drawChips(items, type, params.lastViewDrawedCallback);

        if(items != null) currentItems = items;
    }

    private void drawChips(List<? extends IChipObjectItem> items, CHIP_TYPE type, ILastViewDrawedCallback lastViewDrawedCallback) {
        List<IChipViewItem> chipViewItems = getChipViews(getContext(), items, type, false);
        // Null items or no chips_container leave the chips already shown.
        if(chipViewItems == null) return;

        if(chipsContainer == null) return;
        chipsContainer.removeAllViews();

        // Shows the change string when chips exist and add_button otherwise; a "+N" count set
        // below overrides both.
        if (addButton != null) addButton.changeText(chipViewItems.size() > 0 ? getContext().getResources().getString(R.string.change) : getContext().getResources().getString(R.string.add_button));

        int containerSpace = 0;
        int rows = 0;

        int hiddenChips = 0;

        View item = null;
        for(IChipViewItem chipViewItem : chipViewItems){
            item = chipViewItem.getView();
            removeViewFromParent(item);
            // Outside selection mode each chip reports its value on click; in selection mode
            // unselected chips fade to 0.3 alpha and immutable chips ignore clicks.
            if(!selection)
                item.setOnClickListener(tagItemClickListener != null ? view -> tagItemClickListener.onClick(chipViewItem.getValue()) : null);

            if(selection){
                chipViewItem.getView().setAlpha(chipViewItem.isSelected() ? 1.0f : 0.3f);
                item.setOnClickListener(tagItemClickListener != null && !chipViewItem.isImmutable()? view -> tagItemClickListener.onClick(chipViewItem.getValue()) : null);
            }

            // currentItems is edited in place, so the old list is copied before removeItemValue
            // and the new one after; redrawing first means the screen matches newItems when the
            // callback runs.
            if (editable) chipViewItem.setOnRemoveListener(() -> { ChipFieldValue newVal = new ChipFieldValue();
                newVal.setOldItems(new ArrayList<>(currentItems));
                newVal.setDeletedElement(chipViewItem.getValue());

                removeItemValue(chipViewItem.getValue());

                newVal.setNewItems(new ArrayList<>(currentItems));
                drawChips(currentItems, type, lastViewDrawedCallback);

                if (callback != null) callback.onChange(newVal);
            });

            // Read before rows grows, so the row that reaches maxRows still takes its first chip
            // normally, and later chips add no rows. containerSpace starts at 0, so with maxRows
            // above 0 the first chip always opens a row.
            boolean maxRowReached = rows == maxRows;
            if (containerSpace - chipViewItem.getChipWidth() < 0 && !maxRowReached) {
                rows++;
                setPaddingsForCurrentRow(4);
                currentRow = new LinearLayout(getContext());
                // getWidth returns 0 until the container has been laid out.
                containerSpace = chipsContainer.getWidth() - chipsContainer.getPaddingStart() - chipsContainer.getPaddingEnd();
                chipsContainer.addView(currentRow);
            }

            int buffer = containerSpace - chipViewItem.getChipWidth();
            Log.i("ROW_CHIP", buffer + " " +  addButton.getChipWidth());

          // On the last allowed row, chips that leave no room for the add button are hidden and counted on it
          if(maxRowReached && (addButton == null || buffer <= addButton.getChipWidth()) && (buffer <= 0 || addButton != null)){
              hiddenChips++;
              if (addButton != null) addButton.changeText("+" + hiddenChips);
          }else {
              currentRow.addView(chipViewItem.getView());
              containerSpace -= chipViewItem.getChipWidth();
            }
        }

        // Drawn when chips were hidden or the field is editable. With an empty list, any
        // currentRow is left from an earlier draw and was detached by removeAllViews, so a fresh
        // row is made, as it is when the button does not fit; in the example 180 remains, so the
        // button joins the last row.
        if(hiddenChips != 0 && addButton != null || editable && addButton != null){
            item = addButton.getView();
            removeViewFromParent(addButton.getView());
            if(currentRow != null){
                if(chipViewItems.size() == 0 || containerSpace < addButton.getChipWidth()){
                    setPaddingsForCurrentRow(4);
                    currentRow = new LinearLayout(getContext());
                    chipsContainer.addView(currentRow);
                }
                currentRow.addView(addButton.getView());
            }else {
                currentRow = new LinearLayout(getContext());
                chipsContainer.addView(currentRow);
                currentRow.addView(addButton.getView());
            }
        }

        // item is the last chip or the add button, and posting runs the callback in a later task.
        // If neither was drawn, no callback is made.
        if(item != null)
            item.post(() -> {
            if(lastViewDrawedCallback != null)
                lastViewDrawedCallback.onDrawed();
        });
    }

    /**
     * Removes only the first match; breaking right after remove keeps the iterator from throwing
     * ConcurrentModificationException.
     */
    private void removeItemValue(String tag) {
        for (IChipObjectItem item: currentItems){
            if(item.getValue().equals(tag)) {
                currentItems.remove(item);
                break;
            }
        }
    }

    private void setPaddingsForCurrentRow(int sizeDp) {
        if (currentRow != null) {
            int rowBottom = (int) DimensionsUtils.convertDpToPx(getContext(), sizeDp);
            currentRow.setPadding(0, 0, 0, rowBottom);
        }
    }

    /**
     * addView throws IllegalStateException for a view that still has a parent, such as the add
     * button reused between draws.
     */
    private void removeViewFromParent(View view) {
        ViewGroup parent = (ViewGroup) view.getParent();
        if(parent != null) parent.removeView(view);
    }

    @Override
    public void setOnChangeCallback(OnChangeCallback onChangeCallback) {
        callback = onChangeCallback;
    }

    @Override
    public void refreshField(IFieldParams filedParams) {
        // Only maxRows and items are reread; type, listeners, selection and editable keep their
        // init values. Null items leave the shown chips and currentItems as they were.
        ChipFieldParams params = (ChipFieldParams) filedParams;
        maxRows = params.maxRows;

        drawChips(params.items, type, params.lastViewDrawedCallback);
        if(params.items != null) currentItems = params.items;
    }

    @Override
    public IFieldValue getCurrentValue() {
        // Only oldItems is set, to the live currentItems; newItems and deletedElement stay null.
        return new ChipFieldValue().setOldItems(currentItems);
    }

    @Override
    public boolean validate() {
        return true;
    }

    @Override
    public void clearValidation() {

    }

    @Override
    public boolean onBackPressed() {
        return false;
    }
}
