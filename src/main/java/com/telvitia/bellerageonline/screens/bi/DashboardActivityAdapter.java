/*
 * Feeds dashboard widgets into a RecyclerView, picking one of four item layouts per widget type
 * and binding each through ChartVH. The adapter owns the widget list, a map of filtered widget ids
 * to parameter names, and the callback, labels and config-mode flag it hands to every holder on
 * bind. ChartVH keeps those values so the click, long-press and reset listeners it builds can
 * later report back with the holder's own widget id. Reordering swaps entries in the live list,
 * and getWidgetsOrderMap turns the result into a position-to-id map that
 * DashboardUtils.changeWidgetsOrder can sort a list back into.
 */
package com.telvitia.bellerageonline.screens.bi;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.telvitia.bellerageonline.R;
import com.telvitia.bellerageonline.screens.bi.extraViews.TableDashboardView;
import com.telvitia.bellerageonline.screens.bi.models.Widget;
import com.telvitia.bellerageonline.utils.network.ErrorHandler;
import com.telvitia.bellerageonline.utils.views.highcharts_view.ChartView;
import com.google.gson.internal.LinkedTreeMap;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class DashboardActivityAdapter extends RecyclerView.Adapter<DashboardActivityAdapter.ChartVH> {

    private boolean configModeEnabled = false;
    private List<Widget> widgets = new ArrayList<>();
    /**
     * Keys are widget ids; a widget present here is bound as filtered, which shows its reset
     * button.
     */
    private HashMap<String, String> filteredByWidgets = new HashMap<>();
    private IOnWidgetClickCallback activityCallback;
    private HashMap<String, String> labelsMap;

    @NonNull
    @Override
    public ChartVH onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Each branch inflates a different layout, so ChartVH must tolerate views missing from a
        // given layout.
        View view;
        switch (viewType) {
            case DashboardsConstants.INT_TYPE_TABLE: {
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_table, parent, false);
                break;
            }
            case DashboardsConstants.INT_TYPE_SINGLESTAT: {
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_singlestats_set, parent, false);
                break;
            }
            case DashboardsConstants.INT_TYPE_SKELETON: {
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_widget_skeleton, parent, false);
                break;
            }
            default:
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_highcharts, parent, false);
        }

        return new ChartVH(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ChartVH holder, int position) {
        // The filtered flag is computed fresh per bind from filteredByWidgets, so changes to that
        // map show only after the item is rebound.
        holder.bind(widgets.get(position), activityCallback, labelsMap, configModeEnabled, filteredByWidgets.containsKey(widgets.get(position).getId()));
        if (configModeEnabled) {
            // Runs after bind so any context-menu listener left on the recycled itemView from an
            // earlier long press is removed while configuring.
            holder.disableContextMenu();
        }
    }

    @Override
    public int getItemViewType(int position) {
        Widget widget = widgets.get(position);
        if (widget != null) {
            // Any type other than singlestat, table or skeleton falls through to the Highcharts
            // layout.
            switch (widget.getType()) {
                case DashboardsConstants.TYPE_SINGLESTAT: {
                    return DashboardsConstants.INT_TYPE_SINGLESTAT;
                }
                case DashboardsConstants.TYPE_NATIVE_TABLE: {
                    return DashboardsConstants.INT_TYPE_TABLE;
                }
                case DashboardsConstants.TYPE_SKELETON: {
                    return DashboardsConstants.INT_TYPE_SKELETON;
                }
                default:
                    return DashboardsConstants.INT_TYPE_HIGHCHARTS_CHARTS;
            }
        }
        return super.getItemViewType(position);
    }

    @Override
    public int getItemCount() {
        return widgets.size();
    }

    public void addToFilteredByWidgets(String widgetId, String paramName) {
        // The first parameter name recorded for a widget is kept; later calls for the same id are
        // ignored. No notify is sent here.
        if (!filteredByWidgets.containsKey(widgetId)) {
            filteredByWidgets.put(widgetId, paramName);
        }
    }

    public void deleteFromFilteredByWidgets(String widgetId, boolean clearFullList) {
        if (clearFullList) {
            // Clearing assigns a new map, so a map previously returned by getFilteredByWidgets no
            // longer reflects the adapter's state.
            filteredByWidgets = new HashMap<>();
        } else {
            filteredByWidgets.remove(widgetId);
        }
        // Rebinding every item lets reset buttons of unfiltered widgets be hidden.
        notifyDataSetChanged();
    }

    public HashMap<String, String> getFilteredByWidgets() {
        return filteredByWidgets;
    }

    public void setFilteredByWidgets(HashMap<String, String> filteredByWidgets) {
        // Stores the caller's map itself and does not rebind, so visible items keep their current
        // reset-button state until rebound.
        this.filteredByWidgets = filteredByWidgets;
    }

    public void setActivityCallback(IOnWidgetClickCallback callback) {
        this.activityCallback = callback;
    }

    public void setDrawablesMap(HashMap<Integer, Object> drawablesMapForContextMenu) {
    }

    public void setConfigModeEnabled(boolean enabled) {
        this.configModeEnabled = enabled;
    }

    public List<Widget> getWidgets() {
        return widgets;
    }

    public void setWidgets(List<Widget> widgets) {
        // The list reference is kept, so onItemMove reorders the caller's list in place and
        // getWidgets returns that same list.
        this.widgets = widgets;
        notifyDataSetChanged();
    }

    /**
     * Maps each widget position (as a string) to the id of the widget at that position.
     */
    public HashMap<String, String> getWidgetsOrderMap() {
        HashMap<String, String> result = new HashMap<>();
        for (int i = 0; i < widgets.size(); i++) {
            String id = widgets.get(i).getId();
            result.put(String.valueOf(i), id);
        }
        return result;
    }

    public void onItemMove(int fromPosition, int toPosition) {
        // Adjacent swaps shift the items in between by one instead of exchanging the two ends; for
        // [A,B,C,D] moving 1 to 3 gives [A,C,B,D] then [A,C,D,B].
        if (fromPosition < toPosition) {
            for (int i = fromPosition; i < toPosition; i++) {
                Collections.swap(widgets, i, i + 1);
            }
        } else {
            for (int i = fromPosition; i > toPosition; i--) {
                Collections.swap(widgets, i, i - 1);
            }
        }
        // Only the move is announced, so the rest of each item's bound content stays as it was.
        notifyItemMoved(fromPosition, toPosition);
    }

    public void setLabelsMap(HashMap<String, String> labelsMap) {
        this.labelsMap = labelsMap;
    }

    /**
     * Each field can be null because only some of the four layouts contain the matching view,
     * hence the null checks before every use.
     */
    public static class ChartVH extends RecyclerView.ViewHolder {

        CardView chartContainer;
        TextView chartTitleTV;
        LinearLayout placeholderLL;
        LinearLayout singleStatsSV;
        ImageView resetFilterButton;
        TableDashboardView tableDashboardView;

        private String widgetId;
        private IOnWidgetClickCallback activityCallback;
        private boolean configModeEnabled;
        private HashMap<String, String> labelsMap;
        private boolean filtered = false;

        public ChartVH(@NonNull View itemView) {
            super(itemView);

            resetFilterButton = itemView.findViewById(R.id.reset_filter_button);
            chartContainer = itemView.findViewById(R.id.chart_container);
            chartTitleTV = itemView.findViewById(R.id.chart_title_tv);
            placeholderLL = itemView.findViewById(R.id.chart_placeholder_layout);
            singleStatsSV = itemView.findViewById(R.id.singlestats_container);
            tableDashboardView = itemView.findViewById(R.id.table_dashboard);
        }

        public void bind(Widget widget, IOnWidgetClickCallback callback, HashMap<String, String> labelsMap, boolean configModeEnabled, boolean filtered) {
            // These values are read later by the listeners built in handleClick and
            // setUpResetFilterButton, so they must be set before rendering.
            activityCallback = callback;
            this.labelsMap = labelsMap;
            this.configModeEnabled = configModeEnabled;
            this.widgetId = widget.getId();
            this.filtered = filtered;

            // Runs for every type, including skeleton, so a recycled holder does not keep a stale
            // reset button.
            setUpResetFilterButton(filtered);

            // Skeleton widgets get no content beyond the reset-button state.
            if (!DashboardsConstants.TYPE_SKELETON.equals(widget.getType())) {
                switch (widget.getType()) {
                    case DashboardsConstants.TYPE_NATIVE_TABLE:
                        renderTableDashboard(widget);
                        break;
                    case DashboardsConstants.TYPE_SINGLESTAT:
                        renderSingleStatsSet(widget);
                        break;
                    default:
                        renderHighchartsObj(widget);

                }
            }
        }


        private void renderTableDashboard(Widget nativeTable) {
            String widgetName = nativeTable.getName();

            if (chartTitleTV != null) {
                // The name is used without a null check, so a widget with a null name fails here.
                chartTitleTV.setText(widgetName.toUpperCase());
            }
            if (tableDashboardView != null) {
                tableDashboardView.build();
                tableDashboardView.setWidgetName(widgetName);
                tableDashboardView.reconstruct(nativeTable.getWidgetOptions(), 9);
                tableDashboardView.activateOnWidgetClickCallback(null);
            }
        }

        private void renderSingleStatsSet(Widget singleStatsSet) {
            if (singleStatsSV != null) {
                // Holders are recycled, so the previous widget's single stats are cleared before
                // the new ones are added.
                singleStatsSV.removeAllViews();

                List<Widget> singles = singleStatsSet.getSingleStatsList();
                if (singles != null) {
                    for (int i = 0; i < singles.size(); i++) {
                        SingleStatView singleStat = new SingleStatView(itemView.getContext(), labelsMap, configModeEnabled, handleClick());
                        // The two booleans mark the last and the first entry; a one-item list sets
                        // both to true.
                        singleStat.start(singles.get(i), i == (singles.size() - 1), i == 0);
                        singleStatsSV.addView(singleStat);
                    }
                }
            }
        }

        private void renderHighchartsObj(Widget widget) {
            String widgetName = widget.getName();
            // A new ChartView is built on every bind and gets the holder's click wrapper rather
            // than the activity callback directly.
            ChartView chartView = new ChartView(itemView.getContext(), handleClick());

            if (chartTitleTV != null) {
                chartTitleTV.setText(widgetName.toUpperCase());
            }

            if (widget.getError() != null) {
                if (chartContainer != null) {
                    chartContainer.removeView(chartView);
                    // A widget with an error shows the placeholder, which also removes any chart
                    // left from an earlier bind.
                    setUpPlaceholder();
                }
                return;
            }

            Map<String, Object> widgetOptionsList = (Map<String, Object>) widget.getWidgetOptions();

            if (widgetOptionsList != null) {
                // The chart gets this fixed id so the next bind and setUpPlaceholder can find and
                // remove it.
                chartView.setId(R.id.actionUp);
                if (chartContainer != null) {
                    chartContainer.removeView(chartContainer.findViewById(R.id.actionUp));
                    chartContainer.addView(chartView);
                }

                setUpResetFilterButton(filtered);

                // An empty options map shows the placeholder with the new chart already attached;
                // only a non-empty map is drawn.
                if (widgetOptionsList.isEmpty()) {
                    setUpPlaceholder();
                } else {
                    hidePlaceholder();
                    chartView.updateChart(widgetOptionsList);
                }
            } else {
                // Null options also fall back to the placeholder.
                setUpPlaceholder();
            }
        }

        private void setUpPlaceholder() {
            if (placeholderLL != null) {
                try {
                    placeholderLL.setVisibility(View.VISIBLE);

                    // While the placeholder is shown, its context menu offers only the reorder
                    // entry.
                    placeholderLL.setOnCreateContextMenuListener(((contextMenu, view, contextMenuInfo) -> {
                        contextMenu.add(0, DashboardsConstants.LABEL_REORDER_ID, 0, R.string.reorder_widgets);
                    }));
                    if (chartContainer != null) {
                        chartContainer.removeView(chartContainer.findViewById(R.id.actionUp));
                    }
                } catch (Exception e) {
                    // Any exception while switching to the placeholder goes to ErrorHandler
                    // instead of reaching the RecyclerView.
                    ErrorHandler.Companion.handleError(e);
                }
            }
        }


        private IOnWidgetClickCallback handleClick() {
            return new IOnWidgetClickCallback() {
                @Override
                public void onClick(List<LinkedTreeMap<String, String>> actions, boolean isLongClick, String widgetId) {
                    if (!configModeEnabled) {
                        // The widgetId passed by the chart or stat view is ignored; the holder's
                        // own widgetId is forwarded instead.
                        activityCallback.onClick(actions, isLongClick, ChartVH.this.widgetId);
                        if (isLongClick) {
                            // A long press replaces the itemView's context-menu listener with one
                            // listing the pressed actions, so the menu reflects the most recent
                            // long press.
                            itemView.setOnCreateContextMenuListener(((contextMenu, view, contextMenuInfo) -> {
                                for (int i = 0; i < actions.size(); i++) {
                                    String type = actions.get(i).get(DashboardsConstants.TYPE);
                                    if (type != null) {
                                        String label = DashboardUtils.getTypeLabel(type, labelsMap);
                                        int labelId = DashboardUtils.getTypeId(type);
                                        // Group and order both equal the action's index; actions
                                        // [FILTER, SHOW_DETAILS] give items with ids 0 and 1 at
                                        // orders 0 and 1, and actions without a type are skipped.
                                        contextMenu.add(i, labelId, i, label);
                                    }
                                }
                                // The reorder entry is placed after all actions, e.g. order 2 for
                                // two actions.
                                contextMenu.add(actions.size(), DashboardsConstants.LABEL_REORDER_ID, actions.size(), R.string.reorder_widgets);
                            }));
                        }
                    }
                }

                @Override
                public void onReset(String widgetId) {

                }
            };
        }

        private void setUpResetFilterButton(boolean filtered) {
            if (resetFilterButton != null) {
                if (filtered) {
                    resetFilterButton.setVisibility(View.VISIBLE);
                    resetFilterButton.setOnClickListener(view -> {
                        // Reads widgetId at click time, so the reset goes to whatever widget the
                        // holder is currently bound to.
                        activityCallback.onReset(widgetId);
                    });
                } else {
                    resetFilterButton.setVisibility(View.GONE);
                }
            }
        }

        private void hidePlaceholder() {
            if (placeholderLL != null) {
                placeholderLL.setVisibility(View.GONE);

                placeholderLL.setOnCreateContextMenuListener(((contextMenu, view, contextMenuInfo) -> {
                    // Reorder is offered only when the layout has a single-stats or chart
                    // container.
                    if ((singleStatsSV != null) || (chartContainer != null)) {
                        contextMenu.add(0, DashboardsConstants.LABEL_REORDER_ID, 0, R.string.reorder_widgets);
                    }
                }));
            }
        }

        public void disableContextMenu() {
            itemView.setOnCreateContextMenuListener(null);
        }
    }
}
