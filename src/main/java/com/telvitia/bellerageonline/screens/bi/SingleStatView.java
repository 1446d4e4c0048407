/*
 * Renders one dashboard statistic tile: a title, a formatted value and a signed difference with a
 * tinted, rotated arrow, or a placeholder when the widget carries an error or its options can't be
 * read. A caller builds the view with label texts, the config-mode flag and a click callback, then
 * calls start with a widget. start sizes the tile to a third of the screen width and fills it from
 * the widget's options map. Unless config mode is on, it then wires the tap and long-press menu
 * from the widget's "actions" option.
 */
package com.telvitia.bellerageonline.screens.bi;

import android.content.Context;
import android.graphics.Color;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import androidx.core.content.ContextCompat;

import com.telvitia.bellerageonline.R;
import com.telvitia.bellerageonline.databinding.ItemSinglestatBinding;
import com.telvitia.bellerageonline.screens.bi.models.Widget;
import com.telvitia.bellerageonline.utils.DimensionsUtils;
import com.telvitia.bellerageonline.utils.network.ErrorHandler;
import com.google.gson.internal.LinkedTreeMap;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

public class SingleStatView extends LinearLayout {

    /**
     * Inflated with this view as parent and attached at once, so the layout's children sit inside
     * this LinearLayout.
     */
    private final ItemSinglestatBinding viewBinding;
    /**
     * Converted once here so start reuses the same pixel value for both margins and width.
     */
    private final int margin8dp;

    private final IOnWidgetClickCallback iOnWidgetClickCallback;
    private final boolean configModeEnabled;
    private final HashMap<String,String> labelsMap;


    public SingleStatView( Context context, HashMap<String,String> labelsMap,
                           boolean configModeEnabled, IOnWidgetClickCallback iOnWidgetClickCallback) {
        super(context);
        viewBinding = ItemSinglestatBinding.inflate(LayoutInflater.from(getContext()), this, true);
        this.iOnWidgetClickCallback = iOnWidgetClickCallback;
        this.configModeEnabled = configModeEnabled;
        this.labelsMap = labelsMap;
        margin8dp = (int) DimensionsUtils.convertDpToPx(context, 8.0F);
    }

    /**
     * Reads options["actions"] as a list of string maps, and any cast failure is reported and
     * treated as no actions. With actions, a tap hands the whole list to the callback. The context
     * menu gets one entry per action whose type is non-null, using the list index as group and
     * order, plus a final reorder entry with id 4 placed after them. Without actions no click
     * listener is set and the menu holds only the reorder entry.
     */
    private void setUpContextMenu(Widget widget) {
        List<LinkedTreeMap<String, String>> actions = null;
        try {
            if (widget != null && widget.getWidgetOptions() != null) {
                actions = (List<LinkedTreeMap<String, String>>) ((Map<String, Object>)widget.getWidgetOptions()).get("actions");
            }
        } catch (Exception e) {
            ErrorHandler.Companion.handleError(e);
        }

        if (actions != null) {
            // Effectively final copy, needed because the lambdas below capture it while actions
            // itself is reassigned.
            List<LinkedTreeMap<String, String>> finalActions = actions;

            setOnClickListener(v -> iOnWidgetClickCallback.onClick(finalActions, false, ""));

            setOnCreateContextMenuListener((menu, v, menuInfo) -> {
                for (int i = 0; i < finalActions.size(); i++) {
                    String actionType = finalActions.get(i).get("type");
                    if (actionType != null) {
                        String typeLabel = DashboardUtils.getTypeLabel(actionType,labelsMap);
                        menu.add(i, DashboardUtils.getTypeId(actionType), i, typeLabel);
                    }
                }
                menu.add(finalActions.size(), 4, finalActions.size(), getResources().getString(R.string.reorder_widgets));
            });
        } else {
            setOnCreateContextMenuListener((menu, v, menuInfo) -> menu.add(0, 4, 0, getResources().getString(R.string.reorder_widgets)));
        }
    }

    public void start(Widget widget, boolean needSetupLastIteM, boolean needSetupFirstItem) {
        DisplayMetrics displayMetrics = getContext().getResources().getDisplayMetrics();
        Double value;
        Double difference;
        // Stays as this placeholder text when the options carry no difference.
        String parsedDifference="\u2013";
        String color;
        String parsedValue;

        // three stats fit across the screen width
        int itemWidth = (displayMetrics.widthPixels - margin8dp *6 - margin8dp *4) / 3;
        // The width removes ten margins from the screen width. For example, with margin8dp at 21
        // px on a 1080 px screen: (1080 - 126 - 84) / 3 = 290 px wide, at full parent height.
        LayoutParams layoutParams = new LayoutParams(itemWidth,LayoutParams.MATCH_PARENT);
        layoutParams.setMargins(margin8dp,margin8dp, margin8dp, margin8dp);

        // If both flags are true, the last-item branch wins; the outer edge of the row gets a
        // triple margin.
        if( needSetupLastIteM ){
            layoutParams.setMargins(margin8dp,margin8dp,margin8dp*3, margin8dp);
        }else if( needSetupFirstItem){
            layoutParams.setMargins(margin8dp*3,margin8dp, margin8dp, margin8dp);
        }
        // Any non-null error, whatever its type, skips parsing and shows the placeholder.
        if( widget.getError()!=null ){
            setUpPlaceholder();
        }else{
            Map<String,Object> widgetOptions;
            try {
                // A null name fails at toUpperCase before requireNonNull runs, so it lands in the
                // catch below.
                viewBinding.chartTitleTv.setText(Objects.requireNonNull(widget.getName().toUpperCase()));
                viewBinding.chartTitleTv.setSelected(true);
                widgetOptions = (Map<String, Object>) widget.getWidgetOptions();
                // These casts are unchecked. A number that isn't a Double, or a non-String color,
                // throws ClassCastException, which is caught below and shows the placeholder.
                value = (Double) widgetOptions.get("value");
                difference = (Double) widgetOptions.get("difference");
                color = (String) widgetOptions.get("color");

                parsedValue = value == null ? "\u2013" : DashboardUtils.formatSingleStatValue(value);
                if( difference!=null ){
                    parsedDifference = DashboardUtils.formatSingleStatValue(difference);
                    // The arrow is hidden only when the formatted difference is exactly "-".
                    viewBinding.differenceIconIv.setVisibility("-".equals(parsedDifference) ? GONE : VISIBLE);
                    int indicatorColor = ContextCompat.getColor(getContext(), R.color.black);
                    if (color != null) {
                        // parseColor throws on unrecognised color strings, which also ends in the
                        // catch and the placeholder.
                        indicatorColor = Color.parseColor(color);
                    }
                    viewBinding.differenceTv.setTextColor(indicatorColor);
                    viewBinding.differenceIconIv.setColorFilter(indicatorColor);
                    // Zero counts as non-negative and gets 90 degrees; negative values get 270.
                    viewBinding.differenceIconIv.setRotation(difference >= 0 ? 90f : 270f);
                }
                viewBinding.differenceTv.setText(parsedDifference);
                viewBinding.valueTv.setText(parsedValue);
            } catch (Exception e) {
                ErrorHandler.Companion.handleError(e);
                setUpPlaceholder();
            }
        }

        // Width and margins go to the inner wrapper, not to this view.
        if( viewBinding.singlestatWrapper!=null)
            viewBinding.singlestatWrapper.setLayoutParams(layoutParams);

        // In config mode, start sets no click or menu listeners at all.
        if (!configModeEnabled) {
            setUpContextMenu( widget);
        }
    }

    private void setUpPlaceholder() {
        viewBinding.chartPlaceholderLayout.setVisibility(VISIBLE);
        viewBinding.differenceTv.setVisibility(GONE);
        viewBinding.chartTitleTv.setVisibility(GONE);
        viewBinding.valueTv.setVisibility(GONE);
    }

}
