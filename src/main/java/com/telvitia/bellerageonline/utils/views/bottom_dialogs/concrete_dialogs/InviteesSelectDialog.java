package com.telvitia.bellerageonline.utils.views.bottom_dialogs.concrete_dialogs;

import android.annotation.SuppressLint;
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

import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.telvitia.bellerageonline.R;
import com.telvitia.bellerageonline.data.api.models.newrequest.InvitedPerson;
import com.telvitia.bellerageonline.utils.adapters.SimpleListAdapterNew;
import com.telvitia.bellerageonline.utils.views.bottom_dialogs.OnValueSelectedFromOtherViewCallback;
import com.telvitia.bellerageonline.utils.views.bottom_dialogs.ValueFromOtherView;
import com.telvitia.bellerageonline.utils.views.item_views.InviteesItemView;
import com.telvitia.bellerageonline.utils.views.searching.StandardSearchView;
import com.google.android.material.bottomsheet.BottomSheetBehavior;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Multi-select sheet: row toggles change a private copy of the selected guids, and nothing reaches
 * the caller until Apply is pressed.
 */
@SuppressLint("ViewConstructor")
public class InviteesSelectDialog extends LinearLayout {
    private final SimpleListAdapterNew<InvitedPerson> adapter = new SimpleListAdapterNew<InvitedPerson>(
            viewGroup -> new InviteesItemView(getContext()),
            this::handleBindView
    );
    private OnValueSelectedFromOtherViewCallback callback;
    private List<InvitedPerson> data;
    private List<String> selected;
    private String searchString;

    public InviteesSelectDialog(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public InviteesSelectDialog(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * data is kept by reference, so changes the caller makes later show up on the next search.
     * selected is copied, so toggling never changes the caller's list before Apply.
     */
    public InviteesSelectDialog(Context context, OnValueSelectedFromOtherViewCallback callback, List<InvitedPerson> data, List<String> selected) {
        super(context);
        this.callback = callback;
        this.data = data;
        this.selected = new ArrayList<>(selected);
        initializeView();
        adapter.setupData(data);
    }

    /**
     * The checked state is read from the selected list at every bind, so rows keep their state
     * across recycling and filtering.
     */
    private void handleBindView(@NonNull View view, InvitedPerson model, SimpleListAdapterNew.ViewHolder<InvitedPerson> modelViewHolder) {
        ((InviteesItemView) view).bind(
                model,
                changedGuid -> {
                    // Toggle by guid. A guid is added only when absent, so the list never holds
                    // duplicates that this code created.
                    if (selected.contains(changedGuid))
                        selected.remove(changedGuid);
                    else
                        selected.add(changedGuid);
                },
                selected.contains(model.getGuid()),
                searchString,
                adapter
        );
    }

    private void initializeView() {
        CoordinatorLayout.LayoutParams coordinatorParam = new CoordinatorLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        coordinatorParam.setBehavior(new BottomSheetBehavior());
        setLayoutParams(coordinatorParam);
        setOrientation(LinearLayout.VERTICAL);
        // END gravity keeps the wrap-content Apply button at the end edge, while the full-width
        // children still stretch.
        setGravity(Gravity.END);
        addView(createSearchView());
        addView(createHorizontalDivider());
        addView(createRecycler());
        addView(createHorizontalDivider());
        addView(createApplyBtn());
    }

    private View createApplyBtn() {
        TextView btnApply = new TextView(getContext());
        btnApply.setText(getResources().getString(R.string.apply_button));
        btnApply.setTextColor(getResources().getColor(R.color.white));
        btnApply.setBackgroundResource(R.drawable.animation_button_primary);
        btnApply.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14.0f);
        btnApply.setAllCaps(true);
        btnApply.setTypeface(Typeface.create("sans-serif-medium", Typeface.NORMAL));
        btnApply.setOnClickListener(this::handleApply);
        btnApply.setPadding(
                (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 8, getResources().getDisplayMetrics()),
                (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 8, getResources().getDisplayMetrics()),
                (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 8, getResources().getDisplayMetrics()),
                (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 8, getResources().getDisplayMetrics())
        );
        LinearLayout.LayoutParams applyBtnParams = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        applyBtnParams.setMargins(
                0,
                (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 8, getResources().getDisplayMetrics()),
                (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 16, getResources().getDisplayMetrics()),
                (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 16, getResources().getDisplayMetrics())
        );
        btnApply.setLayoutParams(applyBtnParams);
        return btnApply;
    }

    /**
     * Sends the live selected list, not a snapshot, so toggles made after Apply while the sheet
     * stays open still change the list the receiver got. The anonymous HashMap subclass keeps a
     * reference to this view.
     */
    private void handleApply(View view) {
        callback.onValueSelected(new ValueFromOtherView(
                new HashMap<String, Object>(){{put("value", selected);}}
        ));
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

    private void handleSearchChanged(String string) {
        searchString = string;
        adapter.setupData(string == null || string.isEmpty() ? data : filterOptionsBySearching());
    }

    /**
     * Filters the full data list with a case-insensitive substring match on the name. Selections
     * of hidden rows stay in selected.
     */
    private List<InvitedPerson> filterOptionsBySearching() {
        List<InvitedPerson> result = new ArrayList<>();
        String textToLowerCase = searchString.toLowerCase();
        for (InvitedPerson option : data)
            if (option.getName().toLowerCase().contains(textToLowerCase))
                result.add(option);
        return result;
    }

    /**
     * Height 0 with weight 1 lets the list take the space left over, which keeps the Apply button
     * below it on screen.
     */
    private View createRecycler() {
        RecyclerView recycler = new RecyclerView(getContext());
        recycler.setLayoutParams(new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1.0f));
        recycler.setLayoutManager(new LinearLayoutManager(getContext()));
        recycler.setAdapter(adapter);
        return recycler;
    }
}
