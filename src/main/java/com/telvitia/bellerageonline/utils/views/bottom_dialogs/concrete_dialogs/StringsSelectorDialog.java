/*
 * Bottom-sheet view for editing a list of email addresses, with a scrolling list of rows plus Add
 * and Apply buttons. currentList holds the StringOption models; Add and delete change it and the
 * adapter with the same object, so both stay in the same order. Apply checks every row against an
 * email pattern. If every row matches, the callback gets a map whose "value" is the list of
 * strings; otherwise rows are marked with an error and the list scrolls to the first bad one. Only
 * the constructor taking a callback and initial list builds the content.
 */
package com.telvitia.bellerageonline.utils.views.bottom_dialogs.concrete_dialogs;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.telvitia.bellerageonline.R;
import com.telvitia.bellerageonline.utils.adapters.SimpleListAdapterNew;
import com.telvitia.bellerageonline.utils.views.bottom_dialogs.OnValueSelectedFromOtherViewCallback;
import com.telvitia.bellerageonline.utils.views.bottom_dialogs.ValueFromOtherView;
import com.telvitia.bellerageonline.utils.views.item_views.ISimpleTextModel;
import com.telvitia.bellerageonline.utils.views.item_views.StringsSelectorView;
import com.google.android.material.bottomsheet.BottomSheetBehavior;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class StringsSelectorDialog extends LinearLayout {
    private OnValueSelectedFromOtherViewCallback callback;
    private RecyclerView recyclerView;
    /**
     * Set to true by Add. While true, the binder passes rows a callback that clears it; otherwise
     * rows get null.
     */
    private boolean needFocus = false;

    public StringsSelectorDialog(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public StringsSelectorDialog(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Row models in display order; Apply reads their text and positions from here.
     */
    private final List<StringsSelectorDialog.StringOption> currentList = new ArrayList<>();
    /**
     * Each row gets its model, a delete handler, the current list size, its position and the
     * optional focus-clear callback.
     */
    private final SimpleListAdapterNew<StringOption> adapter = new SimpleListAdapterNew<>(group ->
    {
        return new StringsSelectorView(getContext());
    }, (view, item, position) ->
    {
        ((StringsSelectorView) view).bind(
                item,
                v -> handleDelete(item),
                this.currentList.size(),
                position,
                needFocus ? () -> this.needFocus = false : null
        );
    });


    /**
     * Each initial string becomes one row; with an empty list a single blank row is added so there
     * is always a row to edit.
     */
    public StringsSelectorDialog(Context context, OnValueSelectedFromOtherViewCallback callback, List<String> currentStringsList) {
        super(context);
        this.callback = callback;
        initializeView();
        for(String string : currentStringsList) {
            StringOption stringOption = new StringOption(string);
            this.currentList.add(stringOption);
        }
        if(currentList.size() == 0) {
            StringOption stringOption = new StringOption("");
            currentList.add(stringOption);
        }
        adapter.setupData(currentList);
    }

    private void initializeView() {
        CoordinatorLayout.LayoutParams layoutParams = new CoordinatorLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        layoutParams.setBehavior(new BottomSheetBehavior<>());
        this.setLayoutParams(layoutParams);
        this.setOrientation(VERTICAL);
        this.addView(createRecycler());
        this.addView(createButtons());
    }

    private View createButtons() {
        LinearLayout linearLayout = new LinearLayout(getContext());
        linearLayout.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        // 16dp padding on every side of the button row.
        linearLayout.setPadding(
                (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 16, getResources().getDisplayMetrics()),
                (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 16, getResources().getDisplayMetrics()),
                (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 16, getResources().getDisplayMetrics()),
                (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 16, getResources().getDisplayMetrics())
        );
        linearLayout.addView(createAddBtn());
        linearLayout.addView(createApplyBtn());
        return linearLayout;
    }

    private View createApplyBtn() {
        LinearLayout linearLayout = new LinearLayout(getContext());
        linearLayout.setOrientation(LinearLayout.VERTICAL);
        linearLayout.setGravity(Gravity.END);
        // Zero width with weight 1 makes the Add and Apply halves share the row equally; this half
        // aligns its button to the end.
        linearLayout.setLayoutParams(new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));

        TextView btn = new TextView(getContext());
        btn.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        btn.setText(getResources().getString(R.string.apply_button));
        btn.setAllCaps(true);
        btn.setTextColor(getResources().getColor(R.color.white));
        btn.setBackgroundResource(R.drawable.animation_button_primary);
        btn.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14);
        btn.setTypeface(Typeface.create("sans-serif-medium", Typeface.NORMAL));
        btn.setOnClickListener(this::handleApply);

        int vertical_padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 8, getResources().getDisplayMetrics());
        int horizontal_padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 8, getResources().getDisplayMetrics());

        btn.setPadding(vertical_padding, vertical_padding, horizontal_padding, horizontal_padding);
        linearLayout.addView(btn);
        return linearLayout;
    }

    private void handleApply(View view) {
        List<String> stringsList = new ArrayList<>();
        // Matching is case-insensitive and matches() needs the whole text to fit, so a blank row
        // fails and blocks Apply.
        String emailPattern = "[a-z0-9!#$%&'*+/=?^_`{|}~-]+(?:\\.[a-z0-9!#$%&'*+/=?^_`{|}~-]+)*@" +
                "(?:[a-z0-9](?:[a-z0-9-]*[a-z0-9])?\\.)+[a-z0-9](?:[a-z0-9-]*[a-z0-9])?";
        Pattern pattern = Pattern.compile(emailPattern, Pattern.CASE_INSENSITIVE);
        boolean allAreValid = true;
        int firstWithErrorIndex = -1;
        // Every row is checked rather than stopping at the first failure, so all bad rows get an
        // error and good rows have any old error cleared.
        for(StringOption option : currentList) {
            Matcher matcher = pattern.matcher(option.getText());
            if(!matcher.matches()) {
                if(firstWithErrorIndex <= -1) {
                    firstWithErrorIndex = this.currentList.indexOf(option);
                }
                allAreValid = false;
                option.setError("Invalid email");
            } else {
                stringsList.add(option.getText());
                option.setError(null);
            }
        }
        // stringsList is sent only when all rows matched, so it holds every row's text in order;
        // with no rows left, it sends an empty list.
        if(allAreValid) {
            callback.onValueSelected(new ValueFromOtherView(new HashMap<String, Object>() {{
                put("value", stringsList);
            }}));
        } else {
            // Rebinds rows so the new error texts appear, then scrolls to the first invalid row.
            adapter.notifyDataSetChanged();
            recyclerView.smoothScrollToPosition(firstWithErrorIndex);
        }
    }

    private View createAddBtn() {
        LinearLayout linearLayout = new LinearLayout(getContext());
        linearLayout.setOrientation(LinearLayout.VERTICAL);
        linearLayout.setGravity(Gravity.START);
        linearLayout.setLayoutParams(new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));

        TextView btn = new TextView(getContext());
        btn.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        btn.setText(getResources().getString(R.string.add_button));
        btn.setAllCaps(true);
        btn.setBackgroundResource(R.drawable.animation_button_transparent);
        btn.setTextColor(getResources().getColor(R.color.colorPrimary));
        btn.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14);
        btn.setTypeface(Typeface.create("sans-serif-medium", Typeface.NORMAL));
        btn.setOnClickListener(this::handleAddBtnClick);

        int vertical_padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 8, getResources().getDisplayMetrics());
        int horizontal_padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 8, getResources().getDisplayMetrics());

        btn.setPadding(vertical_padding, vertical_padding, horizontal_padding, horizontal_padding);
        linearLayout.addView(btn);
        return linearLayout;
    }

    /**
     * The new blank row is added to both the list and the adapter, then the list scrolls to it.
     */
    private void handleAddBtnClick(View view) {
        StringOption newOption = new StringOption("");
        this.currentList.add(newOption);
        adapter.addItem(newOption);
        this.recyclerView.smoothScrollToPosition(adapter.getItemCount() - 1);
        needFocus = true;
    }

    /**
     * Removes the same object from both the list and the adapter; deleting every row is allowed.
     */
    private void handleDelete(StringOption item) {
        this.currentList.remove(item);
        this.adapter.removeItem(item);
    }

    /**
     * Kept in a field so Add and Apply can scroll it; zero height with weight 1 gives it the space
     * above the buttons.
     */
    private View createRecycler() {
        recyclerView = new RecyclerView(getContext());
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1);
        recyclerView.setLayoutParams(layoutParams);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setAdapter(adapter);
        return recyclerView;
    }

    /**
     * Mutable row model: setCurrentValue replaces the text that Apply later reads, getValue always
     * returns null, and the error text is set by Apply and read through getError.
     */
    public static class StringOption implements ISimpleTextModel {
        private String currentValue;

        public void setCurrentValue(String currentValue) {
            this.currentValue = currentValue;
        }
        public StringOption(String currentValue) {
            this.currentValue = currentValue;
        }

        @Override
        public String getText() {
            return this.currentValue;
        }

        @Override
        public Object getValue() {
            return null;
        }

        private String error;

        public void setError(String error) {
            this.error = error;
        }

        public CharSequence getError() {
            return this.error;
        }
    }
}
