/*
 * An overlay view that lists options and reports the one tapped, with a search box that filters
 * the list by name and a filter by tag. Typing '#' opens a tag autocomplete. Picking a tag there
 * toggles its guid in the selected set, which is shown as removable chips and limits the list to
 * options with no tag or a selected one. Tags are loaded from a repository and kept only if some
 * option refers to them. init must run first because it creates the binding. refreshField must run
 * before the user types, because it creates the selected-tag list that tag search reads.
 */
package com.telvitia.bellerageonline.utils.views.fields.bpTypeSelector;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.telvitia.bellerageonline.App;
import com.telvitia.bellerageonline.R;
import com.telvitia.bellerageonline.data.api.models.kotlin_models.common.RequestTags;
import com.telvitia.bellerageonline.data.api.models.newrequest.RequestTag;
import com.telvitia.bellerageonline.data.api.models.utils.common.FilterFieldOption;
import com.telvitia.bellerageonline.data.repositories.Repository;
import com.telvitia.bellerageonline.databinding.FieldBpTypeSelectorBinding;
import com.telvitia.bellerageonline.utils.TextUtils;
import com.telvitia.bellerageonline.utils.adapters.ISimpleListAdapterCallback;
import com.telvitia.bellerageonline.utils.adapters.SimpleListAdapter;
import com.telvitia.bellerageonline.utils.views.fields.IField;
import com.telvitia.bellerageonline.utils.views.fields.IFieldParams;
import com.telvitia.bellerageonline.utils.views.fields.IFieldValue;
import com.telvitia.bellerageonline.utils.views.fields.chipField.ChipFieldParams;
import com.telvitia.bellerageonline.utils.views.fields.chipField.chips.TagChip;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class BpTypeSelector extends FrameLayout implements IField {
    private FieldBpTypeSelectorBinding viewBinding;
    private SimpleListAdapter<FilterFieldOption> adapter;
    /**
     * Full option list from params; the adapter only ever shows a filtered copy.
     */
    private List<FilterFieldOption> options = new ArrayList<>();
    /**
     * Loaded tags that at least one option points to, each guid once. The list stays empty until
     * the repository load returns, and row binding and chips treat empty as no tags.
     */
    private List<RequestTag> tags = new ArrayList<>();
    /**
     * Current name filter; it starts empty, so every option matches.
     */
    private String searchString = "";
    /**
     * Guids of tags chosen as filters. The list is null until refreshField, which rebuilds it on
     * each call.
     */
    private List<String> selectedTags;
    /**
     * True while the search text holds an open '#' query and the autocomplete panel is visible.
     */
    private boolean tagsSearching = false;
    private IField.OnChangeCallback onChangeCallback;

    public BpTypeSelector(Context context) {
        super(context);
        initAdapter();
    }

    public BpTypeSelector(Context context, AttributeSet attrs) {
        super(context, attrs);
        initAdapter();
    }

    public BpTypeSelector(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initAdapter();
    }

    /**
     * The adapter exists from construction with an empty list; data arrives later through
     * refreshField and fillAdapter.
     */
    private void initAdapter() {
        adapter = new SimpleListAdapter<>(getContext(), R.layout.filter_field_option_bp_type, new ArrayList<>(), getCallback());
    }

    @Override
    public void init(IFieldParams params) {
        BpTypeSelectorParams filterChipFieldParams = (BpTypeSelectorParams) params;
        viewBinding = FieldBpTypeSelectorBinding.inflate(LayoutInflater.from(getContext()), this);
        setBackgroundColor(getContext().getResources().getColor(R.color.overlay_color));
        // A null options list keeps the current list, which is empty at first.
        options = filterChipFieldParams.options != null ? filterChipFieldParams.options : options;
        // The load is asynchronous: tags arrive later, and its callback refreshes the rows and the
        // chips.
        fillTagsList();
        initSearchEt();
        viewBinding.optionsRv.setLayoutManager(new LinearLayoutManager(getContext()));
        viewBinding.optionsRv.setAdapter(adapter);
        // A tap on the overlay itself hides it.
        this.setOnClickListener(v -> setVisibility(GONE));
        // Autocomplete chips are selectable, and a tap on one toggles its guid through
        // toggleSelectionTag.
        viewBinding.tagsAutofillField.init(new ChipFieldParams()
                .setSelection(true)
                .setLayout(R.layout.field_tags_lists)
                .setType(ChipFieldParams.CHIP_TYPE.TAG)
                .setTagItemClickListener(this::toggleSelectionTag));

    }

    private void initSearchEt() {
        viewBinding.searchEt.addTextChangedListener(getTextWatcher());
    }

    /**
     * Linear scan of the loaded tags that returns null when the guid is absent. fillTagsList also
     * uses that null to skip duplicates.
     */
    private RequestTag getTagByGuid(String tagGuid) {
        for (RequestTag tag : tags) {
            if (tag.getGuid().equals(tagGuid))
                return tag;
        }
        return null;
    }

    @Override
    public void setOnChangeCallback(OnChangeCallback onChangeCallback) {
        this.onChangeCallback = onChangeCallback;
    }

    /**
     * Resets the view to the given params. New options, when given, reload the tags. The search
     * text is cleared. The selected tags are replaced by the given ones, minus any that no option
     * refers to. Then the list and the chips are rebuilt.
     */
    @Override
    public void refreshField(IFieldParams params) {
        BpTypeSelectorParams filterChipFieldParams = (BpTypeSelectorParams) params;
        if (filterChipFieldParams.options != null) {
            this.options = filterChipFieldParams.options;
            fillTagsList();
            adapter.setData(options);
        }
        // A fresh list on each call, so tags the user picked earlier are dropped unless they are
        // passed in again.
        this.selectedTags = new ArrayList<>();
        // Clearing the text fires the watcher, which sets searchString to empty, closes any open
        // tag query and refills the list while the selection is still empty.
        viewBinding.searchEt.setText("");
        if (filterChipFieldParams.selectedTags != null) {
            this.selectedTags.addAll(Arrays.asList(filterChipFieldParams.selectedTags));
        }
        // Example: selected [A, X] with options tagged only A leaves [A], so X neither filters the
        // list nor gets a chip.
        filterSelectedTags();
        fillAdapter();
        showSelectedTagsFilter();
    }

    /**
     * A guid is kept only if some option carries it as its tag guid, and a null entry is always
     * removed. Example: selected [t1, null, t9] with options tagged t1 and t2 becomes [t1].
     */
    private void filterSelectedTags() {
        for (int i = selectedTags.size() - 1; i > -1; i--) {
            String tag = selectedTags.get(i);
            boolean found = false;
            for (FilterFieldOption option : options) {
                if (tag != null && tag.equals(option.getTagGuid())) {
                    found = true;
                    break;
                }
            }
            if (!found)
                selectedTags.remove(tag);
        }
    }

    /**
     * Rebuilds the chip row from scratch: one removable chip for each selected guid that matches a
     * loaded tag, with the row hidden when none match. When no tags are loaded nothing is drawn;
     * fillTagsList calls this again after the load.
     */
    private void showSelectedTagsFilter() {
        viewBinding.tagsFilterContainer.removeAllViews();
        viewBinding.tagsFilterView.setVisibility(GONE);
        if (tags.size() > 0)
            for (String tagGuid : selectedTags) {
                for (RequestTag tag : tags) {
                    if (tagGuid.equals(tag.getGuid())) {
                        if (viewBinding.tagsFilterView.getVisibility() != VISIBLE)
                            viewBinding.tagsFilterView.setVisibility(VISIBLE);
                        TagChip tagChip = new TagChip(getContext(), tag);
                        // Removing a chip drops its guid and refilters the list directly, then
                        // hides the row once its last chip is gone.
                        tagChip.setOnRemoveListener(() -> {
                            selectedTags.remove(tag.getGuid());
                            fillAdapter();
                            removeFromParent(tagChip);
                            if (viewBinding.tagsFilterContainer.getChildCount() == 0)
                                viewBinding.tagsFilterView.setVisibility(GONE);
                        });
                        viewBinding.tagsFilterContainer.addView(tagChip);
                    }
                }
            }
    }

    private void removeFromParent(View view) {
        ViewGroup parent = (ViewGroup) view.getParent();
        if (parent != null)
            parent.removeView(view);
    }

    @Override
    public void clearValidation() {

    }

    /**
     * Holds no value; the chosen option is reported only through the change callback.
     */
    @Override
    public IFieldValue getCurrentValue() {
        return null;
    }

    @Override
    public boolean validate() {
        return true;
    }

    /**
     * Consumes the back press only while the overlay is visible, by hiding it.
     */
    @Override
    public boolean onBackPressed() {
        if (getVisibility() == VISIBLE) {
            setVisibility(GONE);
            return true;
        }
        return false;
    }

    /**
     * Binds each row and handles taps. A row shows its option's tag chip only when tags are
     * loaded, the option has a tag guid and that guid is among the loaded tags. Otherwise the tag
     * container is hidden.
     */
    private ISimpleListAdapterCallback<FilterFieldOption> getCallback() {
        return new ISimpleListAdapterCallback<FilterFieldOption>() {
            @Override
            public void initListItemView(View convertView, FilterFieldOption item, int position) {
                TextView mainView = convertView.findViewById(R.id.name_tv);
                ViewGroup tagContainer = convertView.findViewById(R.id.tag_container);
                if (tags.size() > 0) {
                    String tagGuid = item.getTagGuid();
                    if (tagGuid != null) {
                        tagContainer.setVisibility(VISIBLE);
                        // Cleared first, so a row holds at most one chip however often it is
                        // bound.
                        tagContainer.removeAllViews();
                        RequestTag tag = getTagByGuid(tagGuid);
                        if (tag != null)
                            tagContainer.addView(new TagChip(getContext(), tag));
                        else
                            tagContainer.setVisibility(GONE);
                    } else {
                        tagContainer.setVisibility(GONE);
                    }
                } else
                    tagContainer.setVisibility(GONE);
                // When a search string is set, the matching part of the name is highlighted.
                if (searchString != null && !searchString.isEmpty()) {
                    TextUtils.setHighLightedText(mainView, item.getName(), searchString);
                } else {
                    mainView.setText(item.getName());
                }
            }

            // Reports the tapped option wrapped in a BpTypeSelectorValue; the overlay stays
            // visible.
            @Override
            public void onClickListItemView(FilterFieldOption item, int position, SimpleListAdapter<FilterFieldOption> adapter) {
                if (onChangeCallback != null)
                    onChangeCallback.onChange(new BpTypeSelectorValue(item));
            }
        };
    }

    private void fillTagsList() {
        // The view must sit in an AppCompatActivity whose application is App, or this cast throws.
        App app = (App) ((AppCompatActivity) getContext()).getApplication();
        app.getAppComponent().getTags().load(new Repository.RepositoryLoadCallback<RequestTags>() {
            @Override
            public void onLoad(RequestTags result) {
                // The loaded tags are kept only when some option points to them. A tag shared by
                // two options is added once.
                tags = new ArrayList<>();
                // Example: options [o1 tagged A, o2 tagged A, o3 untagged] with loaded tags [A, B]
                // leave tags as [A].
                for (FilterFieldOption option : options) {
                    for (RequestTag tag : result) {
                        if (tag.getGuid().equals(option.getTagGuid()) && getTagByGuid(tag.getGuid()) == null) {
                            tags.add(tag);
                        }
                    }
                    // Row binding reads the tags list directly, so notifying is enough for rows to
                    // gain their chips.
                    adapter.notifyDataSetChanged();
                    // selectedTags is null before the first refreshField, so chips are drawn only
                    // after it.
                    if (selectedTags != null)
                        showSelectedTagsFilter();
                }
            }

            @Override
            public void onError(Throwable e) {
            }
        });
    }

    private TextWatcher getTextWatcher() {
        return new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence chars, int start, int before, int count) {
                String str = chars.toString();
                if (str.endsWith("#")) {
                    startTagsSearching();
                    filterTagsForSearching(str);
                } else if (tagsSearching) {
                    if (str.endsWith(" ") || !str.contains("#")) {
                        stopTagsSearching();
                        searchString = str;
                        fillAdapter();
                    } else {
                        filterTagsForSearching(str);
                    }
                } else {
                    searchString = str;
                    fillAdapter();
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        };
    }

    /**
     * Uses the text after the last '#' as a case-sensitive name prefix, and marks each match
     * selected if its guid is already chosen. Example: 'x #de' searches for 'de', while a lone '#'
     * lists every loaded tag.
     */
    private void filterTagsForSearching(String str) {
        String tagSearchText = str.substring(str.lastIndexOf("#") + 1);
        List<RequestTag> items = new ArrayList<>();
        for (RequestTag tag : tags) {
            if (tag.getName().startsWith(tagSearchText)) {
                tag.setSelected(selectedTags.contains(tag.getGuid()));
                items.add(tag);
            }
        }
        // The chip refresh is posted to the field's queue, while the not-found notice below
        // updates at once.
        viewBinding.tagsAutofillField.post(() ->
                viewBinding.tagsAutofillField.refreshField(new ChipFieldParams().setItems(items).setMaxRows(100)));
        viewBinding.tagsAutofillNotFound.setVisibility(items.size() > 0 ? GONE : VISIBLE);
    }

    private void stopTagsSearching() {
        tagsSearching = false;
        viewBinding.tagsAutofillView.setVisibility(GONE);
    }

    private void startTagsSearching() {
        tagsSearching = true;
        viewBinding.tagsAutofillView.setVisibility(VISIBLE);
    }

    /**
     * Applies the name filter, then the tag filter, to the full option list, and shows the
     * not-found notice when nothing is left.
     */
    private void fillAdapter() {
        List<FilterFieldOption> options = filterOptionsBySearch();
        options = filterOptionsBySelectedTags(options);
        adapter.setData(options);
        viewBinding.notFoundView.setVisibility(options.size() > 0 ? GONE : VISIBLE);
    }

    /**
     * Untagged options always pass; tagged ones pass only if their guid is selected, and with no
     * selection every option passes. Example: selected [A] over options tagged A, B and none keeps
     * A and none.
     */
    private List<FilterFieldOption> filterOptionsBySelectedTags(List<FilterFieldOption> options) {
        List<FilterFieldOption> result = new ArrayList<>();
        if (selectedTags != null && selectedTags.size() > 0) {
            for (FilterFieldOption option : options)
                if (option.getTagGuid() == null || selectedTags.contains(option.getTagGuid()))
                    result.add(option);
        } else
            result.addAll(options);
        return result;
    }

    /**
     * Case-insensitive substring match, so the empty search string matches every name.
     */
    private List<FilterFieldOption> filterOptionsBySearch() {
        List<FilterFieldOption> result = new ArrayList<>();
        if (options != null)
            for (FilterFieldOption option : options) {
                if (option.getName().toLowerCase().contains(searchString.toLowerCase()))
                    result.add(option);
            }
        return result;
    }

    /**
     * Only String values are handled, and they are treated as tag guids. After the toggle the
     * query is closed and the box is reset to the name filter from before the '#', with the cursor
     * at the end. Setting that text fires the watcher, which refills the list with the new
     * selection. Example: typing 'ab#ur' and picking a tag leaves 'ab' in the box.
     */
    private void toggleSelectionTag(Object chip) {
        if (chip instanceof String) {
            String item = (String) chip;
            if (selectedTags.contains(item))
                selectedTags.remove(item);
            else
                selectedTags.add(item);
            showSelectedTagsFilter();
            stopTagsSearching();
            viewBinding.searchEt.setText(searchString);
            viewBinding.searchEt.setSelection(searchString.length());
        }
    }

}
