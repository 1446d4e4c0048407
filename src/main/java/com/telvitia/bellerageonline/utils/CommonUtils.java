/*
 * Holds helpers for millisecond ids, type-filtering a list, reading a Reader fully, and a
 * tag-selection overlay. initSelectionTags wires the overlay once per view: tap-to-close on the
 * root, search forwarding and tag toggling. startSelectionTags then shows it with a list and binds
 * the apply button. changeTagsForSelection swaps the list while it is open, and stopSelectionTags
 * hides it. Each overlay method finds its children by id inside the same viewScreen.
 */
package com.telvitia.bellerageonline.utils;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;

import com.telvitia.bellerageonline.R;
import com.telvitia.bellerageonline.data.api.models.newrequest.RequestTag;
import com.telvitia.bellerageonline.utils.views.fields.IField;
import com.telvitia.bellerageonline.utils.views.fields.chipField.ChipFieldParams;
import com.telvitia.bellerageonline.utils.views.fields.chipField.ChipFieldValue;
import com.telvitia.bellerageonline.utils.views.fields.chipField.IChipObjectItem;

import java.io.Reader;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.List;

public class CommonUtils {
    public static String generateIdByCurrentTimeMillis () {
        return String.valueOf(generateId());
    }

    /**
     * Returns the current epoch time in milliseconds; the Timestamp wrapper leaves the value
     * unchanged, so two calls within the same millisecond give the same id.
     */
    public static long generateId () {
        return new Timestamp(System.currentTimeMillis()).getTime();
    }

    public static void initSelectionTags (View viewScreen, ISelectionTagsCallback selectionTagsCallback) {
        // A click on the overlay root itself closes the overlay through stopSelectionTags.
        viewScreen.setOnClickListener(view -> stopSelectionTags(viewScreen));
        EditText searchQuery = viewScreen.findViewById(R.id.search_selection_et);
        searchQuery.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {}

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // Each text change, including the reset to an empty string in stopSelectionTags,
                // reaches the callback as the whole current query.
                String query = charSequence.toString();
                selectionTagsCallback.onChangeSearchQuery(query);
            }

            @Override
            public void afterTextChanged(Editable editable) {}
        });
        IField tagsField = viewScreen.findViewById(R.id.tags_view_selection);
        tagsField.init(new ChipFieldParams().setEditable(false).setSelection(true).setType(ChipFieldParams.CHIP_TYPE.TAG)
                .setLayout(R.layout.field_tags_lists)
                .setTagItemClickListener(ccategory -> {
                    // Only the first item whose non-null value equals the clicked category is
                    // toggled, then the field is redrawn from that same list with up to 100 rows;
                    // with no match nothing changes.
                    List<? extends IChipObjectItem> tagsFromDb = ((ChipFieldValue)tagsField.getCurrentValue()).getOldItems();
                    for (IChipObjectItem tagFromDB : tagsFromDb) {
                        if (tagFromDB.getValue() != null && tagFromDB.getValue().equals(ccategory)) {
                            tagFromDB.setSelected(!tagFromDB.isSelected());
                            tagsField.refreshField(new ChipFieldParams().setItems(tagsFromDb).setMaxRows(100));
                            return;
                        }
                    }
                }));
    }

    public static void startSelectionTags (List<RequestTag> tags, View viewScreen, ISelectionTagsCallback selectionTagsCallback) {
        viewScreen.setVisibility(View.VISIBLE);
        IField tagsField = viewScreen.findViewById(R.id.tags_view_selection);
        viewScreen.findViewById(R.id.apply_selection_btn).setOnClickListener(view -> selectionTagsCallback.onApplySelection(tags));
        tagsField.refreshField(new ChipFieldParams().setItems(new ArrayList<>()));

        // The field is first cleared to an empty list, and the real list is queued with post so it
        // is applied in a later UI-thread pass.
        tagsField.post(() -> tagsField.refreshField(new ChipFieldParams().setItems(tags).setMaxRows(100)));
    }

    public static void stopSelectionTags (View viewScreen) {
        EditText searchQuery = viewScreen.findViewById(R.id.search_selection_et);
        // Dropping the apply listener releases the previous tag list; setting empty text fires the
        // TextWatcher, so the callback gets an empty query.
        viewScreen.findViewById(R.id.apply_selection_btn).setOnClickListener(null);
        searchQuery.setText("");
        InputMethodManagerUtils.hideKeyboard(viewScreen.getContext());
        viewScreen.setVisibility(View.GONE);
    }

    public static void changeTagsForSelection (List<RequestTag> tags, View viewScreen, ISelectionTagsCallback selectionTagsCallback) {
        IField tagsField = viewScreen.findViewById(R.id.tags_view_selection);
        tagsField.refreshField(new ChipFieldParams().setItems(tags).setMaxRows(100));
    }



    public interface ISelectionTagsCallback {
        void onApplySelection (List<RequestTag> tags);
        void onChangeSearchQuery (String query);
    }

    public static <T> List<T> getCastedClass(List<?> list, Class<T> clazz) {
        List<T> finalList = new ArrayList<>();
        for (Object t : list) {
            // Order is kept, and nulls fail isInstance, so they are dropped; for example ["a", 1,
            // null, "b"] with String.class gives ["a", "b"].
            if (clazz.isInstance(t)) finalList.add(clazz.cast(t));
        }
        return finalList;
    }

    public static String charReaderToString(Reader reader) throws Exception {
        char[] arr = new char[8192];
        StringBuilder buffer = new StringBuilder();
        int numCharsRead;
        // Reads up to 8192 characters per call until read returns -1; a 10000-character source
        // takes two reads, 8192 then 1808, and the reader is closed after the last one.
        while ((numCharsRead = reader.read(arr, 0, arr.length)) != -1) {
            buffer.append(arr, 0, numCharsRead);
        }
        reader.close();
        return buffer.toString();
    }
}
