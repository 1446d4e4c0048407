/*
 * Shows the dashboards passed in the fragment arguments as a list of titled rows, and opens
 * DashboardActivity for the tapped one. Items are read in onCreate and handed to the base adapter
 * before any view exists; onViewCreated then attaches that adapter to the inflated recycler.
 */
package com.telvitia.bellerageonline.screens.main.reports_new.reports_subfragments.dynamic_reports;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.telvitia.bellerageonline.databinding.FragmentReportsSubfragmentBinding;
import com.telvitia.bellerageonline.screens.bi.DashboardActivity;
import com.telvitia.bellerageonline.screens.main.reports_new.reports_subfragments.AbstractReportsSubFragment;
import com.telvitia.bellerageonline.screens.main.reports_new.reports_subfragments.IOnReportClickCallback;

import java.util.ArrayList;
import java.util.Locale;

public class DynamicReportsFragment extends AbstractReportsSubFragment<DashboardInfo> {

    private FragmentReportsSubfragmentBinding viewBinding;

    public DynamicReportsFragment() {}

    @Override
    protected IOnReportClickCallback<DashboardInfo> getBindCallback() {
        // Sets only the title; this fragment never touches the icon or date views, so they keep
        // what the row layout defines.
        return (tvTitle, ivIcon, tvDate, layout, reportItem) -> {
            tvTitle.setText(reportItem.getName());

            // The listener captures this row's item, and rebinding a recycled row replaces it.
            layout.setOnClickListener(v -> handleReportClick(reportItem));
        };
    }

    private void handleReportClick(DashboardInfo reportItem) {
        openDashboard(reportItem.getId(), reportItem.getName());
    }

    private void openDashboard(String dashboardId, String dashboardName) {
        Intent intent = new Intent(requireContext(), DashboardActivity.class);
        intent.putExtra("dashboardId", dashboardId);
        intent.putExtra("dashboardName", dashboardName);
        // Passes the device's current language code, such as "en", along with the dashboard id and
        // name.
        intent.putExtra("locale", Locale.getDefault().getLanguage());

        startActivity(intent);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Needs arguments holding a parcelable list under "dashboard_info"; if getArguments()
        // returned null, this line would throw.
        ArrayList<DashboardInfo> items = getArguments().getParcelableArrayList("dashboard_info");
        setAdapterItems(items);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        viewBinding = FragmentReportsSubfragmentBinding.inflate(inflater, container, false);
        return viewBinding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The adapter already holds the items from onCreate, so attaching it is enough to show
        // them.
        setUpRecycler(viewBinding.contentRecycler);
    }

}
