/*
 * Shows a table screen built from header rows, data rows and a sort. onCreate takes them from the
 * Bundle entry "table_data" when present, and otherwise from the application's shared data. It
 * then turns the header into accessors, falls back to a sort on the first accessor, and binds a
 * DynamicTableAdapter and the header view. Header taps go to handleSort, which changes the one
 * sort object and re-sorts the adapter. On save, the state is put back into shared data under
 * "table_data", where a later onCreate without that Bundle entry reads it.
 */
package com.telvitia.bellerageonline.screens.bi.table;

import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.telvitia.bellerageonline.App;
import com.telvitia.bellerageonline.R;
import com.telvitia.bellerageonline.databinding.ActivityTableBinding;
import com.r0adkll.slidr.Slidr;
import com.r0adkll.slidr.model.SlidrConfig;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

public class TableActivity extends AppCompatActivity {

    /**
     * Portrait limits rows and header to two columns; landscape passes MAX_COLUMNS_LAND instead.
     */
    private final static int MAX_COLUMNS_PORTRAIT = 2;
    private final static int MAX_COLUMNS_LAND = -1;

    private ActivityTableBinding viewBinding;

    private DynamicTableAdapter adapter;
    private List<Map<String, Object>> tableData;
    private List<Map<Object, Object>> headerData;
    private static final String TAG = "TABLE_ACTIVITY";
    private DynamicTableAccessorSort sort;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_table);

        SlidrConfig config = new SlidrConfig.Builder()
                .secondaryColor(getColor(R.color.transparent))
                .sensitivity(0.3f)
                .build();
        Slidr.attach(this, config);

        // All four DataObject fields must be non-null to be used; otherwise headerData and
        // tableData stay null, createAccessorsList returns an empty list, and the empty message is
        // shown.
        if (savedInstanceState != null && savedInstanceState.get("table_data") != null) {
            DataObject data = (DataObject) savedInstanceState.get("table_data");
            if (data != null && data.header != null && data.data != null && data.sort != null)
            {
                this.headerData = data.header;
                this.tableData = data.data;
                sort = data.sort;
            }
        } else {
            this.headerData = new ArrayList<>();
            this.tableData = new ArrayList<>();
            App app = (App) getApplication();
            if (app != null) {
                HashMap<String, List<?>> sharedData = app.getSharedData();
                // The shared list must have a first element that is non-null;
                // Objects.requireNonNull throws if the list itself were null, though the previous
                // check already excludes that.
                if (sharedData != null
                        && sharedData.get("table_data") != null
                        && Objects.requireNonNull((List<DataObject>) sharedData.get("table_data")).get(0) != null
                ) {
                    DataObject data = ((List<DataObject>) sharedData.get("table_data")).get(0);
                    if (data != null && data.getHeader() != null && data.data != null)
                    {
                        // Only a non-empty header and non-empty data replace the empty defaults;
                        // with either empty, sort stays null and the screen shows the not-found
                        // message.
                        if (!data.header.isEmpty() && !data.data.isEmpty()) {
                            this.headerData = data.header;
                            this.tableData = data.data;
                            sort = data.sort;
                        }
                    }
                }
            }
        }

        // For example, a portrait screen gives maxColumns 2, so each row stops drawing cells after
        // the second leaf column.
        int maxColumns = getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT ? MAX_COLUMNS_PORTRAIT : MAX_COLUMNS_LAND;
        List<DynamicTableAccessorObject> accessorObjects = DynamicTableUtils.createAccessorsList(headerData);
        // A saved sort takes priority; only without one does the first accessor become the default
        // sort key.
        if (sort == null && accessorObjects.size() > 0) {
            DynamicTableAccessorObject accessor = accessorObjects.get(0);
            if (accessor != null) sort = new DynamicTableAccessorSort(accessor);
        }

        // The binding root replaces the layout set earlier in this method, so all later view
        // access goes through viewBinding.
        viewBinding = ActivityTableBinding.inflate(getLayoutInflater());
        setContentView(viewBinding.getRoot());

        adapter = new DynamicTableAdapter(accessorObjects, maxColumns, 0);
        // Without a sort the adapter gets no data and no header is drawn, so the recycler stays
        // empty under the message.
        if (sort != null) {
            adapter.setupData(tableData);
            adapter.sortByAccessor(sort);

            viewBinding.tableHeader.drawHeader(accessorObjects, maxColumns);
            viewBinding.tableHeader.setSortCallback(this::handleSort);
            viewBinding.tableHeader.setupSort(sort);
        } else setUpEmptyMessage();
        viewBinding.tableRecycler.setAdapter(adapter);
        viewBinding.tableRecycler.setLayoutManager(new LinearLayoutManager(this));

        viewBinding.tableName.setText(getString(R.string.details));

        viewBinding.backBtn.setOnClickListener(v -> onBackPressed());
    }

    private void setUpEmptyMessage()
    {
        viewBinding.messageTV.setVisibility(View.VISIBLE);
        viewBinding.messageTV.setText(getString(R.string.not_found));
    }

    private void handleSort(DynamicTableAccessorObject accessorObject)
    {
        // The same sort object is changed in place, sorted again and handed back to the header so
        // its indicator matches the adapter order.
        if (sort != null) {
            sort.changeSort(accessorObject);
            adapter.sortByAccessor(sort);
            viewBinding.tableHeader.setupSort(sort);
        }
    }

    /**
     * State goes to the application's shared data rather than into outState, and only when that
     * shared map exists.
     */
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        App app = (App) getApplication();
        if (app != null && app.getSharedData() != null) {
            List<DataObject> list = new ArrayList<>();
            list.add(new DataObject(headerData, tableData, sort));
            app.addSharedData("table_data", list);
        }
    }

    /**
     * Carries header, data and sort together so they can be parcelled or passed through shared
     * data as one list element.
     */
    public static class DataObject implements Parcelable{

        List<Map<Object, Object>> header;
        List<Map<String, Object>> data;
        DynamicTableAccessorSort sort;

        protected DataObject(Parcel in) {
            header = new ArrayList<>();
            data = new ArrayList<>();
            // Reading must follow the same order as writeToParcel: header, data, then sort; a
            // different order would mix up the fields.
            in.readList(this.header, Map.class.getClassLoader());
            in.readList(this.data, Map.class.getClassLoader());
            this.sort = in.readParcelable(DynamicTableAccessorSort.class.getClassLoader());
        }

        public static final Creator<DataObject> CREATOR = new Creator<DataObject>() {
            @Override
            public DataObject createFromParcel(Parcel in) {
                return new DataObject(in);
            }

            @Override
            public DataObject[] newArray(int size) {
                return new DataObject[size];
            }
        };

        /**
         * The fields keep the caller's lists rather than copies, so later changes to tableData,
         * such as "openedSubRows" flags, show up here too.
         */
        public DataObject(List<Map<Object, Object>> header, List<Map<String, Object>> data, DynamicTableAccessorSort sort) {
            this.header = new ArrayList<>();
            this.header = (header);
            this.data = data;
            this.sort = sort;
        }

        public List<Map<Object, Object>> getHeader() {
            return header;
        }

        public List<Map<String, Object>> getData() {
            return data;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeList(this.header);
            dest.writeList(this.data);
            dest.writeParcelable(sort, flags);
        }
    }
}
