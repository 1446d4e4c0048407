/*
 * Hosts the reports screen, a tabbed view pager that the presenter fills with static and dynamic
 * report tabs once its data arrives. onViewCreated builds the toolbar and the pager before it
 * creates the presenter, because the presenter calls back into setUpSkeletons and the tab methods,
 * and these need the binding and the adapter in place. Skeleton rows stand in for the pager while
 * data loads. An empty message appears when nothing is available. Each resume drops the app-wide
 * dashboard_data entry.
 */
package com.telvitia.bellerageonline.screens.main.reports_new;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.telvitia.bellerageonline.App;
import com.telvitia.bellerageonline.R;
import com.telvitia.bellerageonline.data.api.models.main.reports.ReportItem;
import com.telvitia.bellerageonline.data.api.models.main.requests.RequestItem;
import com.telvitia.bellerageonline.databinding.FragmentReportsNewBinding;
import com.telvitia.bellerageonline.screens.main.MainActivity;
import com.telvitia.bellerageonline.screens.main.MainFragment;
import com.telvitia.bellerageonline.screens.main.reports_new.reports_subfragments.dynamic_reports.DashboardInfo;
import com.telvitia.bellerageonline.screens.main.reports_new.reports_subfragments.dynamic_reports.DynamicReportsFragment;
import com.telvitia.bellerageonline.screens.main.reports_new.reports_subfragments.static_reports.StaticReportsFragment;
import com.telvitia.bellerageonline.utils.network.ErrorHandler;

import java.util.ArrayList;

import javax.annotation.Nullable;

public class NewReportsFragment extends MainFragment implements IReportsFragment {

    private static final String TAG = "NewReportsFragment";

    private NewReportsFragmentPresenter presenter;
    private FragmentReportsNewBinding viewBinding;
    private ViewPagerAdapter viewPagerAdapter;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        viewBinding = FragmentReportsNewBinding.inflate(inflater, container, false);

        return viewBinding.getRoot();
    }

    @Override
    public void onResume() {
        super.onResume();
        Log.i(TAG, "onResume: ");
        // Runs on every resume, so any dashboard_data entry kept in the App's shared data is
        // cleared each time this screen comes back to the foreground.
        removeDashboardsData();
    }

    private void removeDashboardsData() {
        // requireActivity throws when the fragment is detached; the catch sends that failure, and
        // any other, to ErrorHandler instead of letting onResume crash.
        try {
            App app = (App) requireActivity().getApplication();
            if (app != null && app.getSharedData() != null) {
                app.removeSharedData("dashboard_data");
            }
        } catch (Exception e) {
            ErrorHandler.Companion.handleError(e);
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initAppbar();
        // Must run before initPresenter, because loadInitialContent may add tabs through
        // viewPagerAdapter, and viewPagerAdapter is null until this call.
        setUpViewPager();
        initPresenter();
    }

    private void initAppbar() {
        viewBinding.toolbar.toolbarTitle1Tv.setText(R.string.nav_reports);
    }

    public void setUpViewPager() {
        viewPagerAdapter = new ViewPagerAdapter(getChildFragmentManager());
        viewBinding.viewPager.setAdapter(viewPagerAdapter);
        viewBinding.tabLayout.setupWithViewPager(viewBinding.viewPager);
    }

    private void initPresenter() {
        // The null check makes loading run once per presenter; onDestroy clears the field, so a
        // new fragment instance starts a fresh load.
        if (presenter == null) {
            presenter = new NewReportsFragmentPresenter();
            presenter.start(this);
            presenter.loadInitialContent();
        }
    }

    @Override
    public void onDestroy() {
        Log.i(TAG, "onDestroy: ");
        presenter = null;
        viewPagerAdapter = null;
        super.onDestroy();
    }

    @Override
    public void initAfterNetworkDropped() {
        ((MainActivity) requireActivity()).initBlueBadge(2);
    }

    @Override
    public void updateItem(RequestItem updatedItem) {

    }

    @Override
    public void setTabLayoutVisible() {
        viewBinding.tabLayout.setVisibility(View.VISIBLE);
    }

    @Override
    public void showEmptyMessage() {
        viewBinding.emptyMessageTv.setVisibility(View.VISIBLE);
    }

    @Override
    public void initStaticReportsFragment(ArrayList<ReportItem> reportsItems) {
        Bundle argument = new Bundle();
        // The list is passed through the arguments Bundle under ReportsConstants.REPORTS_ITEMS
        // rather than through a constructor, so the system keeps it with the fragment's arguments
        // if it recreates the fragment.
        argument.putParcelableArrayList(ReportsConstants.REPORTS_ITEMS, reportsItems);
        StaticReportsFragment staticReportsFragment = new StaticReportsFragment();
        staticReportsFragment.setArguments(argument);
        // The tab is added only while the fragment is attached, since requireContext would throw
        // otherwise; a detached fragment skips the tab without any error.
        if (isAdded())
            viewPagerAdapter.addFragment(staticReportsFragment, requireContext().getString(R.string.static_reports));
    }

    @Override
    public void initDynamicReports(ArrayList<DashboardInfo> dashboardsInfo) {
        Bundle argument = new Bundle();
        argument.putParcelableArrayList(ReportsConstants.DASHBOARD_INFO, dashboardsInfo);
        DynamicReportsFragment dynamicReportsFragments = new DynamicReportsFragment();
        dynamicReportsFragments.setArguments(argument);
        if (isAdded())
            viewPagerAdapter.addFragment(dynamicReportsFragments, requireContext().getString(R.string.dynamic_reports));
    }

    @Override
    public void setUpSkeletons(boolean value) {
        if (value) {
            // Each true call appends ten placeholder rows, and only a false call clears them, so
            // two true calls in a row leave twenty rows.
            for (int i = 0; i < 10; i++) {
                ReportSkeletonView reportSkeletonView = new ReportSkeletonView(getContext());
                viewBinding.skeletonsWrapper.addView(reportSkeletonView);
            }
            viewBinding.viewPager.setVisibility(View.GONE);
            viewBinding.skeletonsWrapper.setVisibility(View.VISIBLE);
        } else {
            // Removing the rows lets a later true call start from an empty wrapper.
            viewBinding.skeletonsWrapper.removeAllViews();
            viewBinding.viewPager.setVisibility(View.VISIBLE);
            viewBinding.skeletonsWrapper.setVisibility(View.GONE);
        }
    }
}
