/*
 * Shows a full-frame overlay of filter inputs produced by a FiltersObject and reports the chosen
 * values through the callbacks in FilterScreenSettings. The constructors inflate the layout and
 * wire the background, close, apply and clear clicks. init must run afterwards, because until it
 * creates the FiltersObject and stores the callbacks, every handler finds null and only hides, and
 * every getter returns null. Apply commits pending values and hands the filter map to the apply
 * callback. Clear resets the values and hands that callback null. Every click ends in
 * setVisible(false), which fires the hide callback.
 */
package com.telvitia.bellerageonline.utils.views.filter_screen.concrete_filter_screens;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import com.telvitia.bellerageonline.databinding.FilterScreenNewBinding;
import com.telvitia.bellerageonline.utils.filters.FiltersObject;
import com.telvitia.bellerageonline.utils.views.filter_screen.FilterScreenSettings;
import com.telvitia.bellerageonline.utils.views.filter_screen.IFilterScreen;
import com.telvitia.bellerageonline.utils.views.filter_screen.IOnApplyFiltersCallback;
import com.telvitia.bellerageonline.utils.views.filter_screen.IOnHideCallback;

import java.util.HashMap;
import java.util.List;

import javax.annotation.Nullable;

public class FilterScreen extends FrameLayout implements IFilterScreen {

    @Nullable
    IOnApplyFiltersCallback applyCallback;
    @Nullable
    FiltersObject filtersObject;
    @Nullable
    private IOnHideCallback onHideCallback;
    /**
     * Package-private so FilterScreenWithTags can replace the apply and clear listeners wired
     * here.
     */
    FilterScreenNewBinding viewBinding;


    public FilterScreen(Context context) {
        super(context);
        initView();
    }

    public FilterScreen(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public FilterScreen(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    private void initView() {
        // The two-argument ViewBinding inflate attaches the inflated layout directly to this
        // FrameLayout, so no addView is needed.
        viewBinding = FilterScreenNewBinding.inflate(LayoutInflater.from(getContext()), this);
        // Tapping outside the panel or the close button only hides; pending values are neither
        // applied nor cleared.
        viewBinding.filterScreenBg.setOnClickListener(view -> {
            setVisible(false);
        });
        viewBinding.filterCloseFab.setOnClickListener(view -> {
            setVisible(false);
        });
        viewBinding.filterApplyButton.setOnClickListener(view -> {
            // Before init both fields are null, so the button just hides the screen.
            if (filtersObject != null && applyCallback != null) {
                filtersObject.applyAllNewValues();
                applyCallback.onApply(filtersObject.getFiltersHashMap());
            }
            setVisible(false);
        });
        viewBinding.filterClearButton.setOnClickListener(view -> {
            if (filtersObject != null && applyCallback != null) {
                filtersObject.clearAllValues();
                // After a clear the callback gets null rather than the emptied map.
                applyCallback.onApply(null);
            }
            setVisible(false);
        });
    }

    @Override
    public void init(FilterScreenSettings settings) {
        List filterFields = settings.filterFields;
        this.applyCallback = settings.applyCallback;
        this.onHideCallback = settings.onHideCallback;
        filtersObject = new FiltersObject(filterFields, getContext(), true, false);
        // A no-op listener is substituted so FiltersObject always receives a non-null one.
        filtersObject.setListenerClicked(settings.filterFieldClickedListener != null ?
                settings.filterFieldClickedListener :
                (newValue, inputName, clickedView) -> {});
        // Runs before the views are added below, so the callback can work on the new FiltersObject
        // before its views reach the container.
        if (settings.onInitCallback != null) {
            settings.onInitCallback.onInit(filtersObject);
        }
        for (View v : filtersObject.getFilterViews())
            viewBinding.filterFieldsContainer.addView(v);
    }

    @Override
    public void setVisible(boolean visible) {
        if (filtersObject != null) {
            // Runs on both show and hide, before the visibility changes.
            filtersObject.setInputValuesToViews();
        }
        setVisibility(visible ? VISIBLE : GONE);
        // The hide callback fires on every hide call, even when the view was already gone.
        if (!visible) {
            if (onHideCallback != null) {
                onHideCallback.onHide();
            }
        }
    }

    @Override
    public void setNewValues(HashMap<String, Object> newValuesHashMap) {
        if (filtersObject != null) {
            filtersObject.setNewValues(newValuesHashMap);
        }
    }

    @Override
    public Object getCurrentExclude() {
        if (filtersObject != null) {
            return filtersObject.getFiltersHashMap().get("tagsFilterMode");
        }
        return null;
    }

    @Override
    public Object getCurrentTagGuids() {
        if (filtersObject != null) {
            return filtersObject.getFiltersHashMap().get("tags");
        }
        return null;
    }

    @Override
    public HashMap<String, Object> getCurrentFilters() {
        if (filtersObject != null) {
            return filtersObject.getFiltersHashMap();
        }
        return null;
    }


}
