/*
 * Implements an overlay view where the user picks a sort field and a sort direction from two
 * spinners and hands the choice back through a callback. init must be called after construction:
 * it stores the settings, wires the apply button and both spinner adapters, then resets the
 * selection to the defaults. Spinner touches update the two current-value fields, which the apply
 * button and getCurrentSortProps read.
 */
package com.telvitia.bellerageonline.utils.views.sort_screen.concrete_sort_screens;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.telvitia.bellerageonline.R;
import com.telvitia.bellerageonline.data.api.models.utils.common.SortProps;
import com.telvitia.bellerageonline.databinding.SortScreenBinding;
import com.telvitia.bellerageonline.utils.adapters.ISpinAdapterCallback;
import com.telvitia.bellerageonline.utils.adapters.SpinAdapter;
import com.telvitia.bellerageonline.utils.views.sort_screen.IOnApplySortCallback;
import com.telvitia.bellerageonline.utils.views.sort_screen.ISortObject;
import com.telvitia.bellerageonline.utils.views.sort_screen.ISortScreen;
import com.telvitia.bellerageonline.utils.views.sort_screen.SortScreenSettings;

import java.util.List;

public class SortScreen extends FrameLayout implements ISortScreen {
  /**
   * Tags passed to each spinner's callback so one shared touch handler knows which current value
   * to update.
   */
  private static final String SORT_BY = "sort_by";
  private static final String DESC = "desc";

  private SortScreenBinding viewBinding;

  private IOnApplySortCallback applyCallback;
  private SortProps defaultSortProps;
  private List<ISortObject> sortDirectionItems;
  private List<ISortObject> sortByItems;

  /**
   * Stays null until a default matches or the user picks a field, and while null
   * getCurrentSortProps returns null.
   */
  private String currentSortBy;
  private boolean currentDesc = false;

  public SortScreen(Context context) {
    super(context);
    initView();
  }

  public SortScreen(Context context, AttributeSet attrs) {
    super(context, attrs);
    initView();
  }

  public SortScreen(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    initView();
  }

  private void initView() {
    viewBinding = SortScreenBinding.inflate(LayoutInflater.from(getContext()), this);
    // Tapping the background only hides the view; current values are kept and no callback fires.
    viewBinding.sortScreenBg.setOnClickListener(view -> setVisible(false));
  }

  @Override
  public void init(SortScreenSettings params) {
    applyCallback = params.applyCallback;
    defaultSortProps = params.sortProps;
    sortDirectionItems = params.sortDirectionItems;
    sortByItems = params.sortByItems;

    if (applyCallback != null) {
      viewBinding.applySortFab.setOnClickListener(view -> {
        // Hides first, then reports whichever values the spinners last set; currentSortBy can
        // still be null here.
        setVisible(false);
        if (applyCallback != null) {
          applyCallback.onApply(new SortProps(currentSortBy, currentDesc));
        }
      });
    }

    viewBinding.sortBySpinner.setAdapter(getAdapter(sortByItems, SORT_BY));
    viewBinding.sortDirectionSpinner.setAdapter(getAdapter(sortDirectionItems, DESC));

    // Runs last because selecting spinner positions needs both adapters already set.
    clearSortToDefault();
  }

  @Override
  public void setVisible(boolean isVisible) {
    this.setVisibility(isVisible ? VISIBLE : GONE);
  }

  @Override
  public SortProps clearSortToDefault() {
    // Without default props nothing is reset and null is returned, leaving the current values as
    // they were.
    if (defaultSortProps != null) {
      clearSortBy();

      clearDesc();

      return defaultSortProps;
    }
    return null;
  }

  @Override
  public SortProps getCurrentSortProps() {
    // A direction alone is not enough: with no field chosen there are no props.
    if (currentSortBy != null) {
      return new SortProps(currentSortBy, currentDesc);
    }
    return null;
  }

  private void clearDesc() {
    final boolean desc = defaultSortProps.isDesc();
    // Each item whose Boolean value equals the default is selected, e.g. default desc true with
    // items [asc=false, desc=true] sets currentDesc to true and selects position 1; with no match
    // currentDesc keeps its value.
    for (ISortObject item : sortDirectionItems) {
      final boolean itemDesc = (boolean) item.getValue();
      if (desc == itemDesc) {
        currentDesc = (boolean) item.getValue();
        viewBinding.sortDirectionSpinner.setSelection(sortDirectionItems.indexOf(item));
      }
    }
  }

  private void clearSortBy() {
    final String sortBy = defaultSortProps.getSortBy();
    if (sortBy != null) {
      for (ISortObject item : sortByItems) {
        // Compares with equals on the item value, so a default sortBy of "date" among values
        // ["name", "date"] selects position 1; a default with no match leaves currentSortBy
        // unchanged.
        if (sortBy.equals(item.getValue())) {
          currentSortBy = (String) item.getValue();
          viewBinding.sortBySpinner.setSelection(sortByItems.indexOf(item));
        }
      }
    }
  }

  private SpinAdapter<ISortObject> getAdapter(List<ISortObject> items, final String type) {
    return new SpinAdapter<>(getContext(), R.layout.item_custom_spinner,
        R.layout.item_custom_spinner_dropdown, items, getSpinnerCallback(type));
  }

  private ISpinAdapterCallback<ISortObject> getSpinnerCallback(final String type) {
    return new ISpinAdapterCallback<ISortObject>() {
      @Override
      public void initListItemView(View view, ISortObject data) {
        final TextView itemText = view.findViewById(R.id.label_tv);
        itemText.setText(data.getText());
      }

      @Override
      public void initDropDownListItemView(View view, ISortObject data) {
        final TextView itemText = view.findViewById(R.id.label_tv);
        itemText.setText(data.getText());
      }

      @Override
      public void onTouchListItemView(ISortObject element, int position) {
        // type is always one of the two tags from getAdapter; field values must be String and
        // direction values Boolean or the cast fails.
        switch (type) {
          case SORT_BY:
            currentSortBy = (String) element.getValue();
            break;
          case DESC:
            currentDesc = (boolean) element.getValue();
        }
      }
    };
  }
}
