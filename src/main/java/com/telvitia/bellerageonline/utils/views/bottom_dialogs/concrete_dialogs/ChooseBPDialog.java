/*
 * Shows a list of BpType items in a RecyclerView. Tapping an item sends its name, tags, guid,
 * project meta and auto subject to the callback as one map. The constructor drops items with an
 * empty value, builds the layout (the search bar, chip strip and divider only when more than five
 * items were passed), then loads request tags from the app component. When the tags arrive they
 * are sorted, passed to the chip strip and the adapter, and drawn as toggle chips in an overlay.
 * Typing "#" in the search box opens that overlay, and other queries filter the list by name and
 * selected tags.
 */
package com.telvitia.bellerageonline.utils.views.bottom_dialogs.concrete_dialogs;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.cardview.widget.CardView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.content.ContextCompat;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.telvitia.bellerageonline.App;
import com.telvitia.bellerageonline.R;
import com.telvitia.bellerageonline.data.api.models.business_process.BpType;
import com.telvitia.bellerageonline.data.api.models.kotlin_models.common.RequestTags;
import com.telvitia.bellerageonline.data.api.models.newrequest.RequestTag;
import com.telvitia.bellerageonline.data.repositories.Repository;
import com.telvitia.bellerageonline.screens.new_request.steps_view.concrete_step_views.choose_bp_type.BPTypeView;
import com.telvitia.bellerageonline.utils.adapters.SimpleListAdapterNew;
import com.telvitia.bellerageonline.utils.views.bottom_dialogs.OnValueSelectedFromOtherViewCallback;
import com.telvitia.bellerageonline.utils.views.bottom_dialogs.ValueFromOtherView;
import com.telvitia.bellerageonline.utils.views.chips.HorizontalChipView;
import com.telvitia.bellerageonline.utils.views.chips.SelectionTagView;
import com.telvitia.bellerageonline.utils.views.searching.StandardSearchView;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.chip.ChipGroup;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

public class ChooseBPDialog extends LinearLayout {
    /**
     * Holds only the items with a non-empty value. This is the full set that filterData narrows
     * and the adapter shows first.
     */
    private final List<BpType> data = new ArrayList<>();
    /**
     * The same list object is handed to the adapter's bind lambda. loadTags adds into it, so rows
     * see the tags after notifyDataSetChanged.
     */
    private List<RequestTag> tags = new ArrayList<>();
    /**
     * Builds one BPTypeView per row. bind receives the item, a click handler, the tag list and the
     * search string.
     */
    private final SimpleListAdapterNew<BpType> adapter = new SimpleListAdapterNew<>((ViewGroup parent) -> {
        return new BPTypeView(getContext());
    }, (View view, BpType item, SimpleListAdapterNew.ViewHolder<BpType> parent) -> ((BPTypeView) view).bind(item, (View onClickView) -> {
        // Consumers read these keys: "bpName", "bpTags", "bpGuid" (taken from getValue),
        // "bpProjectMeta" and "autoSubject".
        this.callback.onValueSelected(new ValueFromOtherView(new HashMap<String, Object>() {
            {
                put("bpName", item.getName());
                put("bpTags", item.getTags());
                put("bpGuid", item.getValue());
                put("bpProjectMeta", item.getProjectMeta());
                put("autoSubject", item.getAutoSubject());
            }
        }));
    }, tags, this.searchString));
    private FrameLayout tagsAutofillDialogContainer;
    private ChipGroup tagsAutofillView;
    /**
     * The last query typed outside tag search. setTagsSearching writes it back into the search box
     * when the overlay closes.
     */
    private String searchString = "";
    private HorizontalChipView horizontalChipView;
    private OnValueSelectedFromOtherViewCallback callback;
    private StandardSearchView standardSearchView;
    /**
     * Holds tag guids, because handleTagToggle matches each entry against a chip's getGuid(), and
     * filterData compares the entries with each item's tags.
     */
    private final List<String> selectedTags = new ArrayList<>();
    /**
     * True while the tag overlay is open. handleSearchChanged uses it to decide whether a
     * keystroke edits the tag filter or the list filter.
     */
    private boolean tagsSearching;

    public ChooseBPDialog(Context context, OnValueSelectedFromOtherViewCallback callback, List<BpType> data) {
        super(context);

        this.callback = callback;

        initializeData(data);
        // The count uses the list as passed, before empty-value items are removed. Six items give
        // a search bar, five do not.
        initializeView(data != null && data.size() > 5);

        // This runs after initializeView so the adapter is already attached to the RecyclerView,
        // and the first display is unfiltered.
        adapter.setupData(this.data);

        loadTags();
    }

    private void initializeData(List<BpType> data) {
        if (data != null) {
            for (BpType bpType : data) {
                if (!bpType.getValue().isEmpty())
                    this.data.add(bpType);
            }
        }
    }

    private void loadTags() {
        // Without an Activity no tags are loaded. setTagsSearching then never opens the overlay,
        // because it needs a non-empty tag list.
        if (getContext() instanceof Activity) {
            ((App) ((Activity) getContext()).getApplication()).getAppComponent().getTags().load(new Repository.RepositoryLoadCallback<RequestTags>() {
                @Override
                public void onLoad(RequestTags tags) {
                    ChooseBPDialog.this.tags.addAll(tags);
                    // Tags without a colour sort first. When both lack a colour they compare as
                    // equal.
                    Collections.sort(ChooseBPDialog.this.tags, (RequestTag tag, RequestTag otherTag) -> {
                        String t1 = tag.getColor();
                        String t2 = otherTag.getColor();

                        if (t1 == null || t1.isEmpty())
                            return (t2 == null || t2.isEmpty()) ? 0 : -1;

                        if (t2 == null || t2.isEmpty())
                            return 1;

                        // Tags that both have a colour are ordered by plain string comparison, so
                        // "#112233" sorts before "#AABBCC".
                        return t1.compareTo(t2);
                    });

                    // The chip strip is built only with the search section, that is, when more
                    // than five items were passed.
                    if (horizontalChipView != null)
                        horizontalChipView.setTags(ChooseBPDialog.this.tags);

                    adapter.notifyDataSetChanged();

                    if (tagsAutofillView != null)
                        drawTags();
                }

                @Override
                public void onError(Throwable t) {
                    ChooseBPDialog.this.tags = null;
                    adapter.notifyDataSetChanged();
                }
            });
        }
    }

    /**
     * Adds one unchecked SelectionTagView per visible tag to the overlay's chip group. Existing
     * children are not removed first, and each chip reports taps to handleTagToggle.
     */
    private void drawTags() {

        for (RequestTag tag : tags) {
            if (tag.isNotVisible())
                continue;

            SelectionTagView tagView = new SelectionTagView(getContext(), 24);
            tagView.setupText(tag.getName());
            tagView.setupColor(tag.getColor());
            tagView.setGuid(tag.getGuid());
            tagView.setChecked(false);
            tagView.setToggleCallback(this::handleTagToggle);

            tagsAutofillView.addView(tagView);
        }
    }

    /**
     * Adds the guid to selectedTags or removes it. Removal also unchecks the matching overlay
     * chip, so a delete from the horizontal strip stays in step. Either way the strip is redrawn
     * and the overlay closes, which puts the saved query back in the search box.
     */
    private void handleTagToggle(String tag) {
        if (selectedTags.contains(tag)) {
            selectedTags.remove(tag);

            for (int i = 0; i < tagsAutofillView.getChildCount(); i++) {
                if (tagsAutofillView.getChildAt(i) instanceof SelectionTagView) {
                    SelectionTagView view = (SelectionTagView) tagsAutofillView.getChildAt(i);

                    if (view.getGuid().equals(tag)) {
                        view.setChecked(false);
                        break;
                    }
                }
            }
        } else {
            selectedTags.add(tag);
        }

        if (horizontalChipView != null)
            horizontalChipView.updateChips(selectedTags);

        setTagsSearching(false);
    }

    /**
     * The BottomSheetBehavior on the layout params makes a parent CoordinatorLayout treat this
     * view as a bottom sheet. Children stack vertically: search, chips, divider, content.
     */
    private void initializeView(boolean needSearching) {
        CoordinatorLayout.LayoutParams params = new CoordinatorLayout.LayoutParams(CoordinatorLayout.LayoutParams.MATCH_PARENT, CoordinatorLayout.LayoutParams.WRAP_CONTENT);
        params.setBehavior(new BottomSheetBehavior<>());

        setLayoutParams(params);

        setOrientation(LinearLayout.VERTICAL);

        if (needSearching) {
            addView(createSearchView());
            addView(createHorizontalChipView());
            addView(createHorizontalDivider());
        }

        addView(createContentFrame());
    }

    private View createHorizontalChipView() {
        horizontalChipView = new HorizontalChipView(getContext());
        horizontalChipView.setContainerPadding(16, 8, 16, 8);
        horizontalChipView.setChipHeight(24);
        horizontalChipView.setOnDeleteCallback(this::handleTagToggle);

        return horizontalChipView;
    }

    /**
     * The overlay is added after the recycler, so when visible it draws on top of the list.
     */
    private View createContentFrame() {
        FrameLayout frameLayout = new FrameLayout(getContext());
        frameLayout.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));

        frameLayout.addView(createRecycler());
        frameLayout.addView(createTagsSelectorAutofill());

        return frameLayout;
    }

    /**
     * A full-size dimmed layer, hidden at first. A tap that lands outside the tag card closes tag
     * search.
     */
    private View createTagsSelectorAutofill() {
        tagsAutofillDialogContainer = new FrameLayout(getContext());
        tagsAutofillDialogContainer.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        tagsAutofillDialogContainer.setVisibility(GONE);
        tagsAutofillDialogContainer.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.overlay_color));
        tagsAutofillDialogContainer.setOnClickListener(view -> setTagsSearching(false));

        tagsAutofillDialogContainer.addView(createTagsCard());

        return tagsAutofillDialogContainer;
    }

    private View createTagsCard() {
        CardView cardView = new CardView(getContext());

        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        // The 48dp bottom margin stops the card short of the overlay's bottom edge, leaving a
        // dimmed strip that can be tapped to close.
        params.setMargins(0, 0, 0, (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 48, getResources().getDisplayMetrics()));

        cardView.setLayoutParams(params);
        cardView.setRadius(0);

        cardView.addView(createScrollableTagsView());

        return cardView;
    }

    /**
     * The scroll view lets a long tag list stay inside the card's limited height.
     */
    private View createScrollableTagsView() {
        NestedScrollView nestedScrollView = new NestedScrollView(getContext());
        nestedScrollView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        nestedScrollView.addView(createTagsAutofillChipView());

        return nestedScrollView;
    }

    private View createTagsAutofillChipView() {
        FrameLayout frameLayout = new FrameLayout(getContext());
        frameLayout.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        frameLayout.setPadding((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 16, getResources().getDisplayMetrics()),
                (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 16, getResources().getDisplayMetrics()),
                (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 16, getResources().getDisplayMetrics()),
                (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 16, getResources().getDisplayMetrics()));

        tagsAutofillView = new ChipGroup(getContext());
        tagsAutofillView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        frameLayout.addView(tagsAutofillView);

        return frameLayout;
    }

    private View createRecycler() {
        RecyclerView recyclerView = new RecyclerView(getContext());
        recyclerView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setAdapter(adapter);

        return recyclerView;
    }

    private View createHorizontalDivider() {
        FrameLayout line = new FrameLayout(getContext());
        line.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 1, getResources().getDisplayMetrics())));
        line.setBackgroundResource(R.color.grey_light);

        return line;
    }

    private View createSearchView() {
        standardSearchView = new StandardSearchView(getContext(),
                new StandardSearchView.StandardSearchViewParams().setOnSearchChangedCallback(this::handleSearchChanged));

        LinearLayout.LayoutParams layoutParams = new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        layoutParams.bottomMargin = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 8, getResources().getDisplayMetrics());
        layoutParams.topMargin = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 8, getResources().getDisplayMetrics());
        layoutParams.leftMargin = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 16, getResources().getDisplayMetrics());
        layoutParams.rightMargin = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 16, getResources().getDisplayMetrics());


        standardSearchView.setLayoutParams(layoutParams);

        return standardSearchView;
    }

    /**
     * Example trace: "ab#" ends with "#", so the overlay opens and the empty text after "#" keeps
     * every chip visible. "ab#pr" while searching shows chips containing "pr". "ab#pr " ends with
     * a space, and deleting the "#" removes it from the query; in both cases the query is saved
     * and the overlay closes. Any other query is saved and the list is filtered.
     */
    private void handleSearchChanged(String query) {
        if (query.endsWith("#")) {
            setTagsSearching(true);

            filterTagsForSearching(query);
        } else if (tagsSearching) {
            if (query.endsWith(" ") || !query.contains("#")) {
                searchString = query;

                setTagsSearching(false);
            } else {
                filterTagsForSearching(query);
            }
        } else {
            searchString = query;

            adapter.setupData(filterData());
        }
    }

    private void filterTagsForSearching(String query) {
        for (int i = 0; i < tagsAutofillView.getChildCount(); i++) {
            View view = tagsAutofillView.getChildAt(i);

            if (view instanceof SelectionTagView) {
                SelectionTagView selectionTagView = (SelectionTagView) view;
                // Only the text after the last "#" is matched, in lowercase. "Ab#PRi" gives "pri",
                // and a chip stays visible if its lowercase text contains "pri".
                view.setVisibility(selectionTagView.getLowerText().contains(query.toLowerCase().substring(query.lastIndexOf("#") + 1)) ? VISIBLE : GONE);
            }
        }
    }

    /**
     * State changes only when tags have loaded. With no tags, tagsSearching stays false and the
     * overlay stays hidden, but the saved query is still pushed back into the search box.
     */
    private void setTagsSearching(boolean searching) {
        if (tags != null && tags.size() > 0) {
            tagsSearching = searching;
            tagsAutofillDialogContainer.setVisibility(tagsSearching ? VISIBLE : GONE);
        }

        if (!tagsSearching) {
            standardSearchView.setSearchQuery(searchString);
        }
    }

    /**
     * An item is kept when its name contains searchString, ignoring case, and it passes the tag
     * test. With selectedTags ["g1"], an item tagged ["g2"] is dropped, while items tagged [] or
     * ["g1", "g2"] are kept.
     */
    private List<BpType> filterData() {
        List<BpType> data = new ArrayList<>();

        for (BpType type : this.data) {

            List<String> tags = type.getTags();
            // Untagged items, and every item when no tag is selected, pass the tag test without
            // the loop.
            boolean containsTag = tags == null || tags.size() == 0 || selectedTags.size() == 0;

            if (tags != null) {
                for (String tag : tags) {
                    if (selectedTags.contains(tag)) {
                        containsTag = true;
                        break;
                    }
                }
            }

            if (type.getName().toLowerCase().contains(searchString.toLowerCase()) && containsTag)
                data.add(type);
        }

        return data;
    }

    /**
     * data is still empty here, so the search section is not built, and this constructor sets no
     * callback and loads no tags.
     */
    public ChooseBPDialog(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        initializeView(data.size() > 7);
    }

    public ChooseBPDialog(Context context, AttributeSet attrs) {
        super(context, attrs);

        initializeView(data.size() > 7);
    }

}
