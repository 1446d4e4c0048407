package com.telvitia.bellerageonline.utils.views.bottom_dialogs.concrete_dialogs;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.telvitia.bellerageonline.R;
import com.telvitia.bellerageonline.utils.adapters.SimpleListAdapterNew;
import com.telvitia.bellerageonline.utils.views.item_views.ISimpleTextModel;
import com.telvitia.bellerageonline.utils.views.item_views.SimpleTextView;
import com.telvitia.bellerageonline.utils.views.searching.StandardSearchView;

import java.util.ArrayList;
import java.util.List;

/**
 * Single-choice list: tapping a row reports that model straight away, with no apply step. A title
 * row and a search field are added only when they are needed.
 */
@SuppressLint("ViewConstructor")
public class SimpleSelectorDialog extends LinearLayout {
    private final SimpleListAdapterNew<ISimpleTextModel> adapter = new SimpleListAdapterNew<ISimpleTextModel>(
            viewGroup -> new SimpleTextView(getContext()),
            this::handleBind
    );

    private List<ISimpleTextModel> data;
    private OnValueSelectedListener onValueSelectedListener;
    private String searchString;
    private String title;
    private Boolean required;

    public SimpleSelectorDialog(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SimpleSelectorDialog(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * title and required must be assigned before initializeView, which reads both, and data must
     * be assigned before it too, because the list size decides whether search is shown.
     */
    public SimpleSelectorDialog(Context context, List<ISimpleTextModel> data, OnValueSelectedListener onValueSelectedListener, String title, Boolean required) {
        super(context);
        this.title = title;
        this.required = required;
        this.data = data;
        this.onValueSelectedListener = onValueSelectedListener;
        initializeView();
        adapter.setupData(data);
    }

    /**
     * The search field is decided only at construction, so moving between 10 or fewer items and
     * more than 10 does not add or remove it. An active query is not applied again to the new
     * list.
     */
    public void setData(List<ISimpleTextModel> data) {
        this.data = data;
        adapter.setupData(data);
    }

    /**
     * The listener must not be null; a tap calls it without a check.
     */
    private void handleBind(View view, ISimpleTextModel model, SimpleListAdapterNew.ViewHolder<ISimpleTextModel> modelViewHolder) {
        ((SimpleTextView) view).bind(model, itemView -> onValueSelectedListener.onValueSelected(model), searchString);
    }

    private void initializeView() {
        setOrientation(VERTICAL);
        if (title != null)
            addTitleView();
        // Search only appears for more than 10 items; 10 items gives no search field and 11 gives
        // one.
        if (data != null && data.size() > 10)
            addSearchView();
        addView(createRecycler());
    }

    private void addTitleView() {
        LinearLayoutCompat layout = new LinearLayoutCompat(getContext());
        layout.setOrientation(LinearLayout.HORIZONTAL);
        layout.setPadding(
                (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 16, getResources().getDisplayMetrics()),
                (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 16, getResources().getDisplayMetrics()),
                (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 16, getResources().getDisplayMetrics()),
                (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 16, getResources().getDisplayMetrics())
        );
        TextView titleTextView = new AppCompatTextView(getContext());
        titleTextView.setText(title);
        titleTextView.setTypeface(Typeface.create("sans-serif-medium", Typeface.NORMAL));
        titleTextView.setTextColor(ContextCompat.getColor(getContext(), R.color.text_grey));
        layout.addView(titleTextView);
        // A null required counts as false, which keeps the Boolean from being unboxed when it is
        // null.
        if (required != null && required) {
            TextView requiredTextView = new AppCompatTextView(getContext());
            requiredTextView.setText("*");
            requiredTextView.setTypeface(Typeface.create("sans-serif-medium", Typeface.NORMAL));
            requiredTextView.setPaddingRelative((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 2, getResources().getDisplayMetrics()), 0, 0, 0);
            requiredTextView.setTextColor(ContextCompat.getColor(getContext(), R.color.red));
            layout.addView(requiredTextView);
        }
        addView(layout, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    private void addSearchView() {
        addView(createSearchView());
        addView(createHorizontalDivider());
    }

    private View createHorizontalDivider() {
        FrameLayout divider = new FrameLayout(getContext());
        divider.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 1, getResources().getDisplayMetrics())));
        divider.setBackgroundResource(R.color.grey_light);
        return divider;
    }

    private View createSearchView() {
        StandardSearchView searchView = new StandardSearchView(getContext(), new StandardSearchView.StandardSearchViewParams().setOnSearchChangedCallback(this::handleSearchChanged));
        LayoutParams searchViewParams = new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        searchViewParams.bottomMargin = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 8, getResources().getDisplayMetrics());
        searchViewParams.topMargin = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 8, getResources().getDisplayMetrics());
        searchViewParams.leftMargin = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 16, getResources().getDisplayMetrics());
        searchViewParams.rightMargin = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 16, getResources().getDisplayMetrics());
        searchView.setLayoutParams(searchViewParams);
        return searchView;
    }

    /**
     * An empty query shows the whole current data list, and any other text filters it on every
     * change.
     */
    private void handleSearchChanged(String string) {
        searchString = string;
        adapter.setupData(string == null || string.isEmpty() ? data : filterOptionsBySearching());
    }

    /**
     * Case-insensitive substring match on getText; a null text throws.
     */
    private List<ISimpleTextModel> filterOptionsBySearching() {
        List<ISimpleTextModel> result = new ArrayList<>();
        String textToLowerCase = searchString.toLowerCase();
        for (ISimpleTextModel option : data)
            if (option.getText().toLowerCase().contains(textToLowerCase))
                result.add(option);
        return result;
    }

    /**
     * WRAP_CONTENT lets a short list shrink the dialog to fit its rows.
     */
    private View createRecycler() {
        RecyclerView recycler = new RecyclerView(getContext());
        recycler.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        recycler.setLayoutManager(new LinearLayoutManager(getContext()));
        recycler.setAdapter(adapter);
        return recycler;
    }

    public interface OnValueSelectedListener {
        void onValueSelected(ISimpleTextModel model);
    }
}
