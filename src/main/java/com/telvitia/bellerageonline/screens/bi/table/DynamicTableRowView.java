package com.telvitia.bellerageonline.screens.bi.table;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.telvitia.bellerageonline.R;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * One table row: a horizontal wrapper holding an optional arrow and the cell row, then a divider,
 * then a RecyclerView of nested rows one level deeper. Only the four-argument constructor calls
 * init; the other constructors leave the row, wrapper and recycler null, so bindRow would fail on
 * them.
 */
public class DynamicTableRowView extends LinearLayout {

    private static final String TAG = "Table_ROW_VIEW";
    /**
     * Fixed id that marks the arrow ImageView; bindRow and toggleRVVisibility detect the arrow by
     * checking that the wrapper's first child carries this id.
     */
    private static final int IMAGE_VIEW_ID = 999;

    private List<DynamicTableAccessorObject> accessors;
    private int maxColumns;
    private LinearLayout rowLL;
    private DynamicTableAdapter subRowsAdapter;
    private Map<String, Object> currentItem;
    private LinearLayout wrapper;

    private boolean itemHasSubRows = false;
    private RecyclerView subRowsRecycler;
    private final Gson gson = new Gson();

    public DynamicTableRowView(Context context) {
        super(context);
    }

    public DynamicTableRowView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public DynamicTableRowView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public DynamicTableRowView(
            Context context, List<DynamicTableAccessorObject> accessorObjectList,
            int maxColumns, int currentLevel
    ) {
        super(context);
        // init must run before bindRow, which relies on subRowsRecycler, subRowsAdapter and rowLL
        // being set.
        init(accessorObjectList, maxColumns, currentLevel);
    }

    /**
     * Bind the data for this row
     *
     * @param item      the data for this specific row
     * @param singleRow if TRUE, the sub-rows visibility is toggled right after binding
     */
    public void bindRow(Map<String, Object> item, boolean singleRow)
    {
        // Kept so toggleRVVisibility can write the open state back into this map; the state then
        // survives the row view being rebound to the same item.
        currentItem = item;

        // The first check is if the data contains subRows
        if (currentItem.get("subRows") instanceof List) {

            // The second check is if my current rowView is not alredy preformed the subrows creation
            if (wrapper != null && wrapper.getChildAt(0).getId() != IMAGE_VIEW_ID) {

                // need to create the arrow image view
                ImageView iv = new ImageView(getContext());
                // The arrow is added once per view; a recycled view that already has it skips this
                // block, and binding an item without sub-rows removes the leftover arrow.
                iv.setForegroundGravity(Gravity.CENTER_HORIZONTAL);

                // size and margin stuff
                int dpAsPixels = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
                        4,
                        getResources().getDisplayMetrics());
                int imageSizePixels = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
                        8,
                        getResources().getDisplayMetrics());
                LayoutParams imageParams = new LayoutParams(imageSizePixels, imageSizePixels);
                imageParams.setMargins(dpAsPixels, 0, dpAsPixels, 0);
                iv.setLayoutParams(imageParams);
                iv.setId(IMAGE_VIEW_ID);
                // -90 points the down-arrow sideways for the closed state; toggleRVVisibility sets
                // 0 when opening.
                iv.setRotation(-90);
                iv.setImageResource(R.drawable.ic_angle_arrow_down_slim);
                // add it to the wrapper LL
                wrapper.addView(iv, 0);
                // set the flag this item has sub-rows
                itemHasSubRows = true;
            }
        } else if (wrapper != null && wrapper.getChildAt(0).getId() == IMAGE_VIEW_ID) {
            // this item has no sub-rows, drop the arrow left from an earlier binding
            wrapper.removeViewAt(0);
            itemHasSubRows = false;
        }
        // Check if the this row alredy have opened subRows
        boolean openSubRows = false;
        // A missing key counts as closed; a non-Boolean value would throw ClassCastException on
        // the cast.
        Object o = item.get("openedSubRows");
        if (o != null && (Boolean) o) openSubRows = true;
        // set the sub rows visibility
        ViewGroup.LayoutParams rvParams = subRowsRecycler.getLayoutParams();
        // Height 0 rather than GONE hides the sub-rows; toggleRVVisibility reads this same height
        // to decide whether the rows are open.
        rvParams.height = openSubRows ? ViewGroup.LayoutParams.WRAP_CONTENT : 0;
        subRowsRecycler.setLayoutParams(rvParams);

        // Last step, fill all the textviews in this row view
        fillTextViews(DynamicTableConsts.FIRST_COLUMN_NUM, accessors, item);

        // A single row toggles its sub-rows right away
        if (singleRow) {
            // Toggling here flips the state just restored, so an item stored as open shows closed
            // and the other way round.
            if (rowLL != null) toggleRVVisibility(rowLL);
        }
    }

    /**
     * Create the divider between the dataRow and the subRows that is in it
     *
     * @return the created divider
     */
    private FrameLayout createDivider()
    {
        FrameLayout frameLayout = new FrameLayout(getContext());
        int heightInPixels = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
                DynamicTableConsts.TABLE_DIVIDER_WIDTH,
                getResources().getDisplayMetrics());
        LayoutParams params = new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, heightInPixels);
        frameLayout.setLayoutParams(params);
        frameLayout.setBackgroundColor(Color.parseColor(DynamicTableConsts.TABLE_DIVIDER_COLOR));

        return frameLayout;
    }

    /**
     * Create the dataRow layout that will hold all the cells in it
     *
     * @param accessors the header data
     * @param currentLevel the nesting level of the row, used to pick the row height
     */
    private void createRowLL(List<DynamicTableAccessorObject> accessors, int currentLevel)
    {
        // the LL contains the items data
        rowLL = new LinearLayout(getContext());
        // Top-level rows are 64dp tall, nested rows (level 1 or deeper) 40dp.
        int heightInPixels = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
                currentLevel > 0 ? DynamicTableConsts.NEXT_LEVELS_ROW_HEIGHT : DynamicTableConsts.FIRST_LEVEL_ROW_HEIGHT,
                getResources().getDisplayMetrics());
        rowLL.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, heightInPixels));
        rowLL.setOrientation(HORIZONTAL);
        rowLL.setGravity(Gravity.CENTER_VERTICAL);
        // The whole cell row is the tap target for opening and closing sub-rows.
        rowLL.setOnClickListener(this::toggleRVVisibility);
        // Cells are created once here and only have their text refilled on bind, so both walks
        // must visit the accessors in the same order and stop at the same column limit.
        drawTableRowCells(DynamicTableConsts.FIRST_COLUMN_NUM, accessors, currentLevel);
    }

    /**
     * Return a cell that will be added to current dataRow
     *
     * @param currentCellTemp Offset for current cell that will be drawn
     * @param color to have the cell a specific text color
     * @param type to have the cell content formated
     * @param currentLevel to state if this cell will appear in a nested row or not
     *                     this changes the text size for the cell
     */
    private View createRowTv(int currentCellTemp, String color, String type, int currentLevel)
    {
        // padding stuff
        int dpAsPixels = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
                8,
                getResources().getDisplayMetrics());
        int dpAsPixelsY = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
                4,
                getResources().getDisplayMetrics());

        TextView tv = new TextView(getContext());
        tv.setMaxLines(DynamicTableConsts.ROW_TV_MAX_LINES);
        tv.setEllipsize(TextUtils.TruncateAt.END);
        tv.setLayoutParams(getLLLayoutParams(currentCellTemp));
        // Nested rows use 12dp text, top-level rows 14dp.
        tv.setTextSize(TypedValue.COMPLEX_UNIT_DIP,
                currentLevel > 0 ? DynamicTableConsts.SMALL_TEXT_SIZE_DP : DynamicTableConsts.REGULAR_TEXT_SIZE_DP);
        tv.setPadding(dpAsPixels, dpAsPixelsY, dpAsPixels, dpAsPixelsY);
        int parsedColor = Color.BLACK;
        // Color.parseColor throws IllegalArgumentException on a malformed string, so a bad
        // accessor color fails the whole row.
        if (color != null) parsedColor = Color.parseColor(color);
        tv.setTextColor(parsedColor);
        // Only the "number" type is right-aligned; every other type, including null, is
        // left-aligned.
        tv.setGravity("number".equals(type) ? Gravity.END : Gravity.START);
        return tv;
    }

    /**
     * If the dataRow has subRows they will be drawn here
     *
     * @param currentLevel to apply a specific offset for the current dataRow
     */
    private RecyclerView createSubRowsRV(int currentLevel)
    {
        RecyclerView resRv = new RecyclerView(getContext());
        resRv.setLayoutParams(new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        // The tint deepens with nesting: alpha is (level+1)*4+6, so level 0 gives 10 and level 1
        // gives 14 out of 255 on black.
        int backgroundColorOffset = (currentLevel + 1) * DynamicTableConsts.NEXT_LEVEL_BACKGROUND_BLACK_ALPHA_ADDITION;
        int blackColor = Color.BLACK;
        int red = Color.red(blackColor);
        int green = Color.green(blackColor);
        int blue = Color.blue(blackColor);
        resRv.setBackgroundColor(Color.argb(
                backgroundColorOffset + DynamicTableConsts.SECOND_LEVEL_BACKGROUND_BLACK_ALPHA, red, green, blue));
        // the adapter for sub-rows
        subRowsAdapter = new DynamicTableAdapter(accessors, maxColumns, currentLevel + 1);
        // the rv to hold subRows
        resRv.setLayoutManager(new LinearLayoutManager(getContext()));
        resRv.setAdapter(subRowsAdapter);

        return resRv;
    }

    /**
     * Draw the cells in the current dataRow item
     *
     * @param currentCellTemp the index of the cell to start drawing from
     * @param accessors the accessor contains the information that identify the current cell TYPE / SORT ID etc.
     * @param currentLevel to identify the current position of nesting the currentLevel eg. currentLevel 1 its a nested row
     * @return the counter increases for every added cell in order to keep track of cells added
     */
    private int drawTableRowCells(int currentCellTemp, List<DynamicTableAccessorObject> accessors, int currentLevel)
    {
        // the final result to count how many tv will be added to this subRow
        int resCurrentCell = currentCellTemp;

        for (DynamicTableAccessorObject accessor : accessors)
        {
            String color = accessor.getColor();
            String type = accessor.getType();

            List<DynamicTableAccessorObject> children = accessor.getChildren();

            // Accessors with children add no cell of their own; their leaves are drawn in place,
            // depth-first, and the counter keeps running across levels.
            if (children.size() > 0) resCurrentCell = drawTableRowCells(resCurrentCell, children, currentLevel);
            else {
                rowLL.addView(createRowTv(resCurrentCell, color, type, currentLevel));
                resCurrentCell += 1;
            }
            // Break logic in case I have the same maxColumn count
            if (maxColumns != DynamicTableConsts.MAX_COLUMNS_UNDEF && resCurrentCell >= maxColumns)
                break;
        }
        return resCurrentCell;
    }

    private int fillTextViews(int currentCellTemp, List<DynamicTableAccessorObject> accessors, Map<String, Object> item)
    {
        // the final result to count how many tv will be added to this subRow
        int resCurrentCell = currentCellTemp;
        // set the adapter data if subRows are present
        Object currentRowData = item.get("subRows");
        if (currentRowData instanceof List)
        {
            // The adapter is always reset, even when the item has no sub-rows, so a recycled view
            // never shows the previous item's nested rows.
            itemHasSubRows = true;
            try {
                // The cast is unchecked, so a list of non-maps is not caught here; the catch
                // covers only exceptions thrown during setupData.
                List<Map<String, Object>> items = (List<Map<String, Object>>) currentRowData;
                subRowsAdapter.setupData(items);
            } catch (Exception e) {
                subRowsAdapter.setupData(new ArrayList<>());
            }
        } else subRowsAdapter.setupData(new ArrayList<>());

        for (DynamicTableAccessorObject accessor: accessors)
        {
            String id = accessor.getName();
            String type = accessor.getType();

            List<DynamicTableAccessorObject> children = accessor.getChildren();

            if (children.size() > 0) {
                resCurrentCell = fillTextViews(resCurrentCell, children, item);
            } else {
                TextView childAt = (TextView) rowLL.getChildAt(resCurrentCell);
                // A missing cell leaves the counter unchanged, so the later values shift onto
                // earlier cells.
                if (childAt != null) {
                    Object value = item.get(id);
                    childAt.setText(DynamicTableUtils.formatValueByType(value, type));
                    resCurrentCell += 1;
                }
            }
            if (maxColumns != DynamicTableConsts.MAX_COLUMNS_UNDEF && resCurrentCell >= maxColumns) {
                // Break logic in case I have the same maxColumns count
                break;
            }
        }
        return resCurrentCell;
    }

    private ViewGroup.LayoutParams getLLLayoutParams(int position)
    {
        // The first cell gets weight 5 and each other cell weight 2, so with three cells the first
        // takes 5/9 of the width.
        return new LinearLayout.LayoutParams(0, LayoutParams.WRAP_CONTENT,
                position == DynamicTableConsts.FIRST_COLUMN_NUM
                        ? DynamicTableConsts.FIRST_COLUMN_WEIGHT
                        : DynamicTableConsts.DEFAULT_COLUMN_WEIGHT);
    }

    /**
     * Initialization of the main parent LL
     */
    private void init(List<DynamicTableAccessorObject> accessors, int maxColumns, int currentLevel) {
        this.accessors = accessors;
        this.maxColumns = maxColumns;

        // The sub-row RecyclerView is created before rowLL, but createSubRowsRV only reads the
        // fields set just above, so this order is not required.
        subRowsRecycler = createSubRowsRV(currentLevel);
        createRowLL(accessors, currentLevel);

        FrameLayout divider = createDivider();

        setOrientation(VERTICAL);
        setLayoutParams(new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, 1));

        wrapper = new LinearLayout(getContext());
        wrapper.setOrientation(HORIZONTAL);
        wrapper.setGravity(Gravity.CENTER_VERTICAL);
        wrapper.setLayoutParams(new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT,
                LayoutParams.WRAP_CONTENT));

        // rowLL must be the wrapper's first child here; bindRow later inserts the arrow at index 0
        // ahead of it.
        wrapper.addView(rowLL);
        addView(wrapper);
        addView(divider);
        addView(subRowsRecycler);
    }

    /**
     * Toggle the sub-rows visibility state to show hide opened items
     *
     * @param view view that have been clicked
     */
    private void toggleRVVisibility(View view)
    {
        ViewGroup.LayoutParams params = subRowsRecycler.getLayoutParams();
        // Any height other than WRAP_CONTENT, including 0, counts as closed.
        boolean isOpened = params.height == ViewGroup.LayoutParams.WRAP_CONTENT;

        params.height = isOpened ? 0 : ViewGroup.LayoutParams.WRAP_CONTENT;
        if (wrapper != null && wrapper.getChildAt(0).getId() == IMAGE_VIEW_ID)
            wrapper.getChildAt(0).setRotation(isOpened ? -90f : 0f);
        subRowsRecycler.setLayoutParams(params);
        // update the value in data source in order to know if this have been opened or closed
        currentItem.put("openedSubRows", !isOpened);
    }
}
