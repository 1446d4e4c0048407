/*
 * Builds the table's header row from the column tree. A leaf column becomes a tappable TextView
 * sized by layout weight; a column with children becomes a vertical group holding a title above a
 * horizontal row of its sub-columns, drawn by recursion. A running column index passes through the
 * recursion, so the first leaf gets the wider weight and drawing stops once maxColumns leaves are
 * placed. Tapping a leaf passes its column to the sort callback, and setupSort marks a column with
 * an arrow using the headerTextViews filled during drawing, so drawHeader must run before
 * setupSort.
 */
package com.telvitia.bellerageonline.screens.bi.table;

import android.content.Context;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.telvitia.bellerageonline.R;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class DynamicTableHeaderView extends LinearLayout {

    /**
     * Keyed by column name and filled only for leaf headers; if two columns share a name, only the
     * last view drawn is kept.
     */
    private final Map<String, TextView> headerTextViews = new HashMap<>();
    /**
     * The column setupSort last marked; its header text is restored when another column is marked.
     */
    private DynamicTableAccessorObject currentSortedAccessor;
    private AccessorSortCallback sortCallback;
    /**
     * Set by drawHeader and read throughout the recursive drawing.
     */
    private int maxColumns;

    public DynamicTableHeaderView(Context context) {
        super(context);
        init();
    }

    public DynamicTableHeaderView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public DynamicTableHeaderView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        setBackgroundColor(ContextCompat.getColor(getContext(), R.color.colorPrimary));
        setGravity(Gravity.BOTTOM);
        setBaselineAligned(true);
    }

    /**
     * Column counting starts at index 0, so the first leaf drawn gets FIRST_COLUMN_WEIGHT.
     */
    public void drawHeader(List<DynamicTableAccessorObject> accessors, int maxColumns) {
        this.maxColumns = maxColumns;
        drawItems(this, accessors, DynamicTableConsts.FIRST_COLUMN_NUM);
    }

    public void setSortCallback(AccessorSortCallback sortCallback) {
        this.sortCallback = sortCallback;
    }

    /**
     * Returns the next free column index: a leaf adds one and a group adds the leaves it drew.
     * Example with maxColumns 3 and columns A, G(B, C, D), E: A gives 1, inside G B gives 2 and C
     * gives 3 and the loop stops, G returns 3, and the outer loop also stops, so D and E are not
     * drawn.
     */
    private int drawItems(LinearLayout linearLayout, List<DynamicTableAccessorObject> accessors, int currentColumn) {
        int currentColumnTemp = currentColumn;
        for (DynamicTableAccessorObject accessorObject : accessors) {
            String header = accessorObject.getValue();
            String type = accessorObject.getType();

            List<DynamicTableAccessorObject> children = accessorObject.getChildren();
            // A column counts as a group only when it has at least one child.
            if (children.size() > 0) {
                currentColumnTemp = drawColumnWithChildren(header, currentColumnTemp, children, linearLayout);
            } else {
                currentColumnTemp = drawColumnWithoutChildren(header, type, currentColumnTemp, linearLayout, accessorObject);
            }
            // Reach limit of columns
            if (maxColumns != DynamicTableConsts.MAX_COLUMNS_UNDEF && currentColumnTemp >= maxColumns) {
                break;
            }
        }
        return currentColumnTemp;
    }

    private int drawColumnWithoutChildren(String header, String type, int currentColumnTemp,
                                          LinearLayout linearLayout, DynamicTableAccessorObject accessorObject) {
        boolean isNumberType = DynamicTableConsts.ACCESSOR_NUMBER_TYPE.equals(type);
        // Number columns are right-aligned and others left-aligned.
        final View headerTextView = createHeaderTextView(
                header,
                isNumberType ? Gravity.END : Gravity.START,
                true,
                currentColumnTemp == DynamicTableConsts.FIRST_COLUMN_NUM
                        ? DynamicTableConsts.FIRST_COLUMN_WEIGHT
                        : DynamicTableConsts.DEFAULT_COLUMN_WEIGHT,
                accessorObject);
        linearLayout.addView(headerTextView);
        currentColumnTemp++;
        return currentColumnTemp;
    }

    private int drawColumnWithChildren(String header, int currentColumnTemp,
                                       List<DynamicTableAccessorObject> children, LinearLayout linearLayout) {
        LinearLayout columnLinearLayout = new LinearLayout(getContext());

        LinearLayout subColumnsLinearLayout = new LinearLayout(getContext());
        subColumnsLinearLayout.setOrientation(HORIZONTAL);
        subColumnsLinearLayout.setGravity(Gravity.BOTTOM);
        int nextColumn = drawItems(subColumnsLinearLayout, children, currentColumnTemp);

        // Width of the group header spans only the sub columns that fit into the limit
        int columns = nextColumn - currentColumnTemp;
        if (maxColumns != DynamicTableConsts.MAX_COLUMNS_UNDEF) {
            columns = Math.min(columns, maxColumns - currentColumnTemp);
        }

        // Matches the sum of the drawn children's weights. Example: a group at index 0 with two
        // drawn sub-columns gets 2*2 + (5-2) = 7, the same as 5 + 2.
        int weight = columns * DynamicTableConsts.DEFAULT_COLUMN_WEIGHT
                + (currentColumnTemp == DynamicTableConsts.FIRST_COLUMN_NUM && columns > 0
                ? DynamicTableConsts.FIRST_COLUMN_WEIGHT - DynamicTableConsts.DEFAULT_COLUMN_WEIGHT
                : 0);
        // Weight 2 means a single sub-column after the first position, so its title is
        // right-aligned to sit over it; wider groups centre the title.
        int gravity = weight == DynamicTableConsts.DEFAULT_COLUMN_WEIGHT ? Gravity.END : Gravity.CENTER_HORIZONTAL;
        // Zero width with a weight lets the group share the parent row's width on the same terms
        // as leaf headers.
        columnLinearLayout.setLayoutParams(new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, weight));
        // Fills the group's width so the sub-column weights split exactly the space the group
        // received.
        subColumnsLinearLayout.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        columnLinearLayout.setOrientation(VERTICAL);
        // Group titles get no weight, no bottom padding and no column object, so they are neither
        // tappable nor stored in headerTextViews.
        columnLinearLayout.addView(createHeaderTextView(header, gravity,
                false, weight, null));
        columnLinearLayout.addView(subColumnsLinearLayout);
        linearLayout.addView(columnLinearLayout);
        return nextColumn;
    }

    private View createHeaderTextView(String headerValue, int gravity, boolean horizontal,
                                      int weight, DynamicTableAccessorObject accessorObject) {
        TextView headerTextView = new TextView(getContext());
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        // Only leaf headers take zero width and a weight; group titles keep the full width of
        // their group.
        if (horizontal) {
            layoutParams.width = 0;
            layoutParams.weight = weight;
        }
        headerTextView.setText(headerValue);
        headerTextView.setGravity(gravity);
        headerTextView.setMaxLines(DynamicTableConsts.HEADER_TV_MAX_LINES);
        headerTextView.setAllCaps(true);
        headerTextView.setLayoutParams(layoutParams);
        headerTextView.setEllipsize(TextUtils.TruncateAt.END);
        headerTextView.setTextColor(ContextCompat.getColor(getContext(), R.color.white));

        headerTextView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, DynamicTableConsts.REGULAR_TEXT_SIZE_DP);
        headerTextView.setTypeface(Typeface.create(DynamicTableConsts.HEADER_FONT_FAMILY, Typeface.NORMAL));

        DisplayMetrics displayMetrics = getResources().getDisplayMetrics();
        // 8 dp converted to pixels for the current screen density.
        int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 8, displayMetrics);
        headerTextView.setPadding(padding, padding, padding, horizontal ? padding : 0);
        if (accessorObject != null) {
            // sortCallback is read at tap time, so a callback set after drawing still receives
            // taps.
            headerTextView.setOnClickListener(v -> {
                if (sortCallback != null) {
                    sortCallback.onSort(accessorObject);
                }
            });
        }
        if (accessorObject != null) {
            headerTextViews.put(accessorObject.getName(), headerTextView);
        }
        return headerTextView;
    }

    /**
     * Both the sort and its column must be non-null. Example: with Sales marked ascending, a sort
     * on Qty descending sets the Sales header back to its header value and shows Qty as "▼ Qty".
     */
    public void setupSort(DynamicTableAccessorSort accessorSort) {
        DynamicTableAccessorObject accessorObject = accessorSort.getAccessorObject();
        boolean desc = accessorSort.isDesc();
        if (currentSortedAccessor != null) {
            // Click on some column for sorting - clear old column accessor from symbols
            TextView sortedTv = headerTextViews.get(currentSortedAccessor.getName());
            if (sortedTv != null) {
                sortedTv.setText(currentSortedAccessor.getValue());
            }
        }
        currentSortedAccessor = accessorObject;
        String accName = accessorObject.getName();
        String accValue = accessorObject.getValue();
        TextView sortedTv = headerTextViews.get(accName);
        if (sortedTv != null) {
            sortedTv.setText(new StringBuilder()
                    .append(desc ? DynamicTableConsts.DESC_STR_SYMBOL + " " : DynamicTableConsts.ASC_STR_SYMBOL + " ")
                    .append(accValue).toString());
        }
    }

    /**
     * Package-private callback that receives the column of a tapped leaf header.
     */
    interface AccessorSortCallback {
        void onSort(DynamicTableAccessorObject accessorObject);
    }
}
