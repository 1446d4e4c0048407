/*
 * Feeds row maps to a RecyclerView and makes one DynamicTableRowView per holder, built from the
 * shared column list, column limit and nesting level. setupData replaces the whole row list and
 * refreshes it. sortByAccessor sorts the rows in place by one column's value, putting
 * level_order_position first, and then refreshes every row.
 */
package com.telvitia.bellerageonline.screens.bi.table;

import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.Objects;

public class DynamicTableAdapter extends RecyclerView.Adapter<DynamicTableRowVH> {

    /**
     * The same list is handed to every row view, so all rows lay out the same columns.
     */
    private final List<DynamicTableAccessorObject> accessors;

    private final int maxColumns;
    private final int level;

    /**
     * The adapter's own list: setupData copies the caller's rows into it, so later changes to the
     * caller's list itself do not show until setupData is called again.
     */
    private final List<Map<String, Object>> data = new ArrayList<>();

    public DynamicTableAdapter(List<DynamicTableAccessorObject> accessors, int maxColumns, int level) {
        this.accessors = accessors;
        this.maxColumns = maxColumns;
        this.level = level;
    }

    @NonNull
    @Override
    public DynamicTableRowVH onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new DynamicTableRowVH(new DynamicTableRowView(parent.getContext(), accessors, maxColumns, level));
    }

    @Override
    public void onBindViewHolder(@NonNull DynamicTableRowVH holder, int position) {
        // The second argument is true only when the table holds exactly one row.
        holder.bind(data.get(position), data.size() == 1);
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    /**
     * Full replace followed by a full refresh, with no per-item change notices.
     */
    public void setupData(List<Map<String, Object>> data) {
        this.data.clear();
        this.data.addAll(data);
        notifyDataSetChanged();
    }

    /**
     * A null sort or a null column does nothing, not even a refresh. The column type must be
     * non-null, because a switch on a null String throws NullPointerException. A type other than
     * number or string leaves the order unchanged but still refreshes.
     */
    public void sortByAccessor(DynamicTableAccessorSort accessorSort) {
        if (accessorSort != null && accessorSort.getAccessorObject() != null) {
            DynamicTableAccessorObject accessorObject = accessorSort.getAccessorObject();
            String type = accessorObject.getType();
            String name = accessorObject.getName();
            boolean desc = accessorSort.isDesc();
            switch (type) {
                case DynamicTableConsts.ACCESSOR_NUMBER_TYPE:
                    Collections.sort(data, (item1, item2) ->
                    {
                        // Rows with different level_order_position values keep that order whatever
                        // the column or direction; the column value only decides ties.
                        Integer byLevel = compareByLevel(item1, item2);
                        if (byLevel != null) {
                            return byLevel;
                        }
                        // A row without a numeric value in this column sorts after the rows that
                        // have one.
                        Number value1 = (Number) item1.get(name);
                        Number value2 = (Number) item2.get(name);
                        if (value1 == null || value2 == null) {
                            // Example: value1 null and value2 5 gives 1, so item1 goes after
                            // item2. The desc sign is not applied here, so missing values stay
                            // last in both directions.
                            return value1 == null ? (value2 == null ? 0 : 1) : -1;
                        }
                        // Example: 3 against 7 gives -1 ascending; desc multiplies by -1, so 7
                        // comes before 3.
                        return (desc ? -1 : 1) * Double.compare(Objects.requireNonNull(value1).doubleValue(),
                                Objects.requireNonNull(value2).doubleValue());
                    });
                    break;
                case DynamicTableConsts.ACCESSOR_STRING_TYPE:
                    Collections.sort(data, (item1, item2) ->
                    {
                        Integer byLevel = compareByLevel(item1, item2);
                        if (byLevel != null) {
                            return byLevel;
                        }
                        String value1 = (String) item1.get(name);
                        String value2 = (String) item2.get(name);
                        if (value1 != null && value2 != null) {
                            return (desc ? -1 : 1) * value1.compareTo(value2);
                        }
                        // If either string is missing, the pair counts as equal and the column
                        // value does not decide their order.
                        return 0;
                    });
                    break;
            }
            notifyDataSetChanged();
        }
    }

    /**
     * Returns the sign of the level_order_position comparison, or null when either row lacks that
     * key or both hold the same value; null tells the caller to compare by the column. Example:
     * positions 1 and 2 give -1 even when sorting descending.
     */
    private Integer compareByLevel(Map<String, Object> item1, Map<String, Object> item2) {
        Number lvlPos1 = (Number) item1.get("level_order_position");
        Number lvlPos2 = (Number) item2.get("level_order_position");
        Integer result = null;
        if (lvlPos1 != null || lvlPos2 != null) {
            if (lvlPos1 != null && lvlPos2 != null) {
                int compare = Double.compare(lvlPos1.doubleValue(), lvlPos2.doubleValue());
                if (compare != 0) {
                    result = compare;
                }
            }
        }
        return result;
    }
}
