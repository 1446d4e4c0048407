package com.telvitia.bellerageonline.utils.views.bottom_dialogs.concrete_dialogs;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.telvitia.bellerageonline.R;
import com.telvitia.bellerageonline.data.api.models.utils.common.TelvitiaEmployeeOption;
import com.telvitia.bellerageonline.utils.adapters.SimpleListAdapterNew;
import com.telvitia.bellerageonline.utils.views.bottom_dialogs.OnValueSelectedFromOtherViewCallback;
import com.telvitia.bellerageonline.utils.views.item_views.TelvitiaEmployeeView;
import com.telvitia.bellerageonline.utils.views.searching.StandardSearchView;
import com.google.android.material.bottomsheet.BottomSheetBehavior;

import java.util.ArrayList;
import java.util.List;

/**
 * Built in code rather than inflated; only the four-argument constructor sets up the views, the
 * adapter data and the callback, so the two framework constructors leave an empty layout.
 */
@SuppressLint("ViewConstructor")
public class ExecutorSelectorDialog extends LinearLayout {
    private final SimpleListAdapterNew<TelvitiaEmployeeOption> adapter = new SimpleListAdapterNew<TelvitiaEmployeeOption>(
            viewGroup -> new TelvitiaEmployeeView(getContext()),
            this::handleBindView
    );

    private String searchString;
    private OnValueSelectedFromOtherViewCallback callback;
    private List<TelvitiaEmployeeOption> optionsForSearching;
    private List<TelvitiaEmployeeOption> data;

    public ExecutorSelectorDialog(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ExecutorSelectorDialog(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * data is deep-copied item by item, while optionsForSearching is kept by reference, so search
     * results are the caller's objects and not the copies shown when the query is empty.
     */
    public ExecutorSelectorDialog(Context context, OnValueSelectedFromOtherViewCallback callback,
                                  List<TelvitiaEmployeeOption> data, List<TelvitiaEmployeeOption> optionsForSearching) {
        super(context);
        this.callback = callback;
        this.optionsForSearching = optionsForSearching;
        // Must run before initializeView and setupData, which read this.data; passing a null list
        // throws here.
        initializeData(data);
        initializeView();
        adapter.setupData(this.data);
    }

    /**
     * Every row gets the same callback, the current search string and the adapter itself; the 0
     * argument is passed through to the row view unchanged.
     */
    private void handleBindView(@NonNull View view, TelvitiaEmployeeOption model, SimpleListAdapterNew.ViewHolder<TelvitiaEmployeeOption> viewHolder) {
        ((TelvitiaEmployeeView) view).bind(model, callback, searchString, 0, adapter);
    }

    private void initializeData(List<TelvitiaEmployeeOption> data) {
        this.data = new ArrayList<>();
        for (TelvitiaEmployeeOption item : data)
            this.data.add(TelvitiaEmployeeOption.copy(item));
    }

    private void initializeView() {
        CoordinatorLayout.LayoutParams coordinatorParam = new CoordinatorLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        coordinatorParam.setBehavior(new BottomSheetBehavior());
        setLayoutParams(coordinatorParam);
        setOrientation(LinearLayout.VERTICAL);
        addView(createSearchView());
        addView(createHorizontalDivider());
        addView(createRecycler());
    }

    private View createSearchView() {
        StandardSearchView searchView = new StandardSearchView(getContext(),
                new StandardSearchView.StandardSearchViewParams().setOnSearchChangedCallback(this::handleSearchChanged));
        LayoutParams searchViewParams = new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        searchViewParams.bottomMargin = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 8, getResources().getDisplayMetrics());
        searchViewParams.topMargin = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 8, getResources().getDisplayMetrics());
        searchViewParams.leftMargin = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 16, getResources().getDisplayMetrics());
        searchViewParams.rightMargin = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 16, getResources().getDisplayMetrics());
        searchView.setLayoutParams(searchViewParams);
        return searchView;
    }

    private View createHorizontalDivider() {
        FrameLayout divider = new FrameLayout(getContext());
        divider.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 1, getResources().getDisplayMetrics())));
        divider.setBackgroundResource(R.color.grey_light);
        return divider;
    }

    /**
     * An empty or null query restores the copied list, and any other text shows matches from
     * optionsForSearching, so the two lists can differ in identity and content.
     */
    private void handleSearchChanged(String string) {
        searchString = string;
        adapter.setupData(string == null || string.isEmpty() ? data : filterOptionsBySearching());
    }

    /**
     * Case-insensitive substring match on the name, for example "ann" matches "Joanna". A null
     * name throws.
     */
    private List<TelvitiaEmployeeOption> filterOptionsBySearching() {
        List<TelvitiaEmployeeOption> result = new ArrayList<>();
        String textToLowerCase = searchString.toLowerCase();
        for (TelvitiaEmployeeOption option : optionsForSearching)
            if (option.getName().toLowerCase().contains(textToLowerCase))
                result.add(option);
        return result;
    }

    /**
     * MATCH_PARENT height inside a WRAP_CONTENT bottom sheet leaves the final size to the parent's
     * measuring.
     */
    private View createRecycler() {
        RecyclerView recycler = new RecyclerView(getContext());
        recycler.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        recycler.setLayoutManager(new LinearLayoutManager(getContext()));
        recycler.setAdapter(adapter);
        return recycler;
    }
}
