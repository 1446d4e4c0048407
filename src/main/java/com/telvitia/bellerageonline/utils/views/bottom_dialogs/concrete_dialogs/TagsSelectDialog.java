/*
 * Shows a fixed-height bottom-sheet panel in which the caller's tags appear as checkable chips,
 * filtered by a search box, with a button that reports the chosen tag GUIDs. The main constructor
 * sorts the tags, builds the search box, chip area and button, then adds one chip per shown tag.
 * Toggling a chip edits selectedTags, typing hides chips whose text lacks the query, and pressing
 * apply passes selectedTags to the callback. The chip group, the search text and the selected list
 * are state shared by these handlers.
 */
package com.telvitia.bellerageonline.utils.views.bottom_dialogs.concrete_dialogs;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.telvitia.bellerageonline.R;
import com.telvitia.bellerageonline.data.api.models.newrequest.RequestTag;
import com.telvitia.bellerageonline.utils.views.bottom_dialogs.OnValueSelectedFromOtherViewCallback;
import com.telvitia.bellerageonline.utils.views.bottom_dialogs.ValueFromOtherView;
import com.telvitia.bellerageonline.utils.views.chips.SelectionTagView;
import com.telvitia.bellerageonline.utils.views.searching.StandardSearchView;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.chip.ChipGroup;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;

public class TagsSelectDialog extends LinearLayout {
    /**
     * Sorted copy of the tags handed in; it is drawn once and not changed later.
     */
    private List<RequestTag> tags;
    private ChipGroup chipsView;
    private String searchString;
    /**
     * GUIDs of the chosen tags; seeded from currentTags and edited by chip toggles, this list is
     * what apply sends.
     */
    private List<String> selectedTags;

    private OnValueSelectedFromOtherViewCallback callback;

    public TagsSelectDialog(Context context,
                            OnValueSelectedFromOtherViewCallback callback,
                            List<RequestTag> tags,
                            List<String> currentTags
    ) {
        super(context);
        this.callback = callback;
        // Sorting and copying happen before drawing because drawTags reads both fields; copying
        // currentTags keeps toggles from editing the caller's list.
        this.tags = sortByColor(tags);
        this.selectedTags = new ArrayList<>(currentTags);
        // initializeView must come first because it creates chipsView, which drawTags then fills.
        initializeView();
        drawTags();
    }

    /**
     * These inflation constructors build no children and set no tags or callback, so the view
     * stays empty.
     */
    public TagsSelectDialog(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TagsSelectDialog(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    // region Sort
    // Tags without a color come first, the rest are ordered by their color string
    private final Comparator<? super RequestTag> comparator = (Comparator<RequestTag>) (o1, o2) -> {
        String color1 = o1.getColor();
        String color2 = o2.getColor();
        // Two colorless tags compare as equal, and colorless tags sort ahead of colored ones.
        if (color1 == null || color1.isEmpty()) {
            return (color2 == null || color2.isEmpty()) ? 0 : -1;
        } else {
            if (color2 == null || color2.isEmpty()) {
                return 1;
            } else {
                return color1.compareTo(color2);
            }
        }
    };
    /**
     * Sorts a copy, so the caller's list keeps its order; Collections.sort is stable, so tags with
     * equal colors keep their input order.
     */
    private List<RequestTag> sortByColor(List<RequestTag> source) {
        List<RequestTag> sorted = new ArrayList<>(source);
        Collections.sort(sorted, comparator);
        return sorted;
    }
    //endregion

    // region Render layout
    private void initializeView() {
        // Full width and 400dp tall, converted to pixels for the screen density; the
        // BottomSheetBehavior only takes effect when the parent is a CoordinatorLayout.
        CoordinatorLayout.LayoutParams lp = new CoordinatorLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 400,
                        getContext().getResources().getDisplayMetrics()));
        lp.setBehavior(new BottomSheetBehavior<>());
        this.setLayoutParams(lp);

        this.setOrientation(VERTICAL);
        // END gravity pushes the wrap-content apply button to the trailing edge; the full-width
        // children are unaffected.
        this.setGravity(Gravity.END);
        this.addView(createSearchView());
        this.addView(createHorizontalDivider());
        this.addView(createChipsView());
        this.addView(createHorizontalDivider());
        this.addView(createApplyBtn());
    }

    /**
     * Called on each search change; stores the text so the filter pass can read it.
     */
    private void handleSearchChanged(String newValue) {
        this.searchString = newValue;
        filterTagsBySearch();
    }

    /**
     * A chip stays visible when its lowered text contains the lowercased query; an empty query
     * matches every chip, since every string contains the empty string. Only visibility changes,
     * so hidden chips keep their checked state and stay in selectedTags.
     */
    private void filterTagsBySearch() {
        for (int i = chipsView.getChildCount() - 1; i > -1; i--) {
            View view = chipsView.getChildAt(i);
            if(view instanceof  SelectionTagView) {
                SelectionTagView tagView = (SelectionTagView) view;
                view.setVisibility(tagView.getLowerText().contains(searchString.toLowerCase()) ? VISIBLE : GONE);
            }

        }
    }

    /**
     * Sends the live selectedTags list under the key "value", not a copy, so later toggles on this
     * view also change what the receiver holds.
     */
    private void handleApply(View view) {
        this.callback.onValueSelected(new ValueFromOtherView(new HashMap<String, Object>() {{
            put("value", selectedTags);
        }}));
    }

    /**
     * Adds chips in sorted order, skipping tags with a null GUID or marked not visible. A GUID
     * from currentTags whose tag is skipped gets no chip, so it cannot be unchecked here and is
     * still sent on apply.
     */
    private void drawTags() {
        for (RequestTag tag :
                tags) {
            if (tag.getGuid() != null) {
                if (!tag.isNotVisible()) {
                    SelectionTagView selectionTagView = new SelectionTagView(getContext(), 24);
                    selectionTagView.setGuid(tag.getGuid());
                    selectionTagView.setupColor(tag.getColor());
                    selectionTagView.setupText(tag.getName());
                    // The chip starts checked when its GUID is already selected, so opening with
                    // currentTags restores the earlier choice.
                    selectionTagView.setChecked(selectedTags.contains(tag.getGuid()));
                    selectionTagView.setToggleCallback(this::handleToggleTag);
                    chipsView.addView(selectionTagView);
                }
            }
        }
    }

    /**
     * Flips membership: a selected GUID is removed, otherwise it is added, so repeated taps never
     * add a duplicate.
     */
    private void handleToggleTag(String tagGuid) {
        if (selectedTags.contains(tagGuid)) {
            selectedTags.remove(tagGuid);
        } else {
            selectedTags.add(tagGuid);
        }
    }

    private View createSearchView() {
        StandardSearchView searchView = new StandardSearchView(getContext(),
                new StandardSearchView.StandardSearchViewParams()
                        .setOnSearchChangedCallback(this::handleSearchChanged)
        );
        // Full width, with 8dp above and below and 16dp at each side.
        LayoutParams lp = new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        lp.bottomMargin = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 8,
                getResources().getDisplayMetrics());
        lp.topMargin = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 8,
                getResources().getDisplayMetrics());
        lp.leftMargin = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 16,
                getResources().getDisplayMetrics());
        lp.rightMargin = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 16,
                getResources().getDisplayMetrics());
        searchView.setLayoutParams(lp);
        return searchView;
    }

    private View createHorizontalDivider() {
        FrameLayout divider = new FrameLayout(getContext());
        // A 1dp full-width strip tinted grey_light; two of these frame the chip area.
        divider.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                (int)TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 1,
                        getResources().getDisplayMetrics())
        ));
        divider.setBackgroundResource(R.color.grey_light);

        return divider;
    }

    private View createApplyBtn() {
        TextView applyBtn = new TextView(getContext());
        applyBtn.setText(getResources().getString(R.string.apply_button));
        applyBtn.setTextColor(getResources().getColor(R.color.white));
        applyBtn.setBackgroundResource(R.drawable.animation_button_primary);
        // Text size is given in dp rather than sp, so it does not follow the user's font scale.
        applyBtn.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14);
        applyBtn.setAllCaps(true);
        applyBtn.setTypeface(Typeface.create("sans-serif-medium", Typeface.NORMAL));
        applyBtn.setOnClickListener(this::handleApply);
        applyBtn.setPadding((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
                8,
                getResources().getDisplayMetrics()),
                (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
                        8,
                        getResources().getDisplayMetrics()),
                (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
                        8,
                        getResources().getDisplayMetrics()),
                (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
                        8,
                        getResources().getDisplayMetrics())
        );

        LayoutParams lp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        // Margins are left 0, top 8dp, right 16dp, bottom 16dp; with END gravity the button sits
        // at the end, 16dp in from the right edge.
        lp.setMargins(
                0,
                (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
                        8,
                        getResources().getDisplayMetrics()),
                (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
                        16,
                        getResources().getDisplayMetrics()),
                (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
                        16,
                        getResources().getDisplayMetrics())
        );
        applyBtn.setLayoutParams(lp);
        return applyBtn;
    }

    private View createChipsView() {
        chipsView = new ChipGroup(getContext());
        // Height 0 with weight 1 makes the chip group take all the height left over after the
        // search box, both dividers and the button inside the 400dp panel.
        LayoutParams lp = new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1);

        lp.setMargins(
                (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
                        16,
                        getResources().getDisplayMetrics()),
                (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
                        16,
                        getResources().getDisplayMetrics()),
                (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
                        16,
                        getResources().getDisplayMetrics()),
                (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
                        16,
                        getResources().getDisplayMetrics())
        );
        chipsView.setLayoutParams(lp);
        return chipsView;
    }
    // endregion
}
