/*
 * Builds every configuration object the business processes screen needs: the layout id, the
 * floating button, toolbar, list, tab, sort and filter settings, and the presenter. Each getter
 * creates a new instance on every call. The settings objects receive the activity held in the view
 * field and keep their own reference to it. The presenter is built with a new paged factory and a
 * new DefaultSchedulerProvider. finish() clears the field, so getters that need the activity must
 * be called before it.
 */
package com.telvitia.bellerageonline.screens.business_processes.settings;

import com.telvitia.bellerageonline.R;
import com.telvitia.bellerageonline.data.api.models.business_process.BusinessProcess;
import com.telvitia.bellerageonline.di.components.IAppComponent;
import com.telvitia.bellerageonline.screens.BasePresenterNew;
import com.telvitia.bellerageonline.screens.IViewSettingsFactory;
import com.telvitia.bellerageonline.screens.business_processes.BusinessProcessesActivity;
import com.telvitia.bellerageonline.screens.business_processes.BusinessProcessesContract;
import com.telvitia.bellerageonline.screens.business_processes.BusinessProcessesPresenter;
import com.telvitia.bellerageonline.screens.business_processes.paged.BusinessProcessesPagedFactory;
import com.telvitia.bellerageonline.utils.network.DefaultSchedulerProvider;
import com.telvitia.bellerageonline.utils.network.ISchedulerProvider;
import com.telvitia.bellerageonline.utils.paging_lib_new.IPagedFactory;
import com.telvitia.bellerageonline.utils.views.fab.FABSettings;
import com.telvitia.bellerageonline.utils.views.filter_screen.FilterScreenSettings;
import com.telvitia.bellerageonline.utils.views.recycler.new_recycler.RecyclerSettings;
import com.telvitia.bellerageonline.utils.views.sort_screen.SortScreenSettings;
import com.telvitia.bellerageonline.utils.views.tab_layout.TabLayoutSettings;
import com.telvitia.bellerageonline.utils.views.toolbar.settings.ToolbarSettings;

public class BusinessProcessesActivitySettingsFactory implements IViewSettingsFactory<BusinessProcessesContract.View> {
    /**
     * Activity shared by every settings object built here. It is set once in the constructor and
     * cleared by finish().
     */
    private BusinessProcessesActivity view;

    public BusinessProcessesActivitySettingsFactory(BusinessProcessesActivity view) {
        this.view = view;
    }

    @Override
    public int getContentViewId() {
        return R.layout.activity_business_processes;
    }

    @Override
    public FABSettings getFABSettings() {
        return new BusinessProcessesFABSettings(view);
    }

    @Override
    public BasePresenterNew<BusinessProcessesContract.View> getPresenter(IAppComponent appComponent) {
        IPagedFactory<BusinessProcess> pagedFactory = getPagedFactory();
        // getSchedulerProvider() returns a new instance on each call, so this presenter's provider
        // is separate from any other caller's.
        return new BusinessProcessesPresenter(view, appComponent, getSchedulerProvider(), pagedFactory);
    }

    @Override
    public ToolbarSettings getToolbarSettings() {
        return new BusinessProcessesToolbarSettings(view);
    }

    @Override
    public RecyclerSettings getRecyclerSettings() {
        return new BusinessProcessesRecyclerSettings(view);
    }

    @Override
    public TabLayoutSettings getTabLayoutSettings() {
        return new BusinessProcessesTabLayoutSettings();
    }

    @Override
    public ISchedulerProvider getSchedulerProvider() {
        return new DefaultSchedulerProvider();
    }

    @Override
    public SortScreenSettings getSortScreenSettings() {
        return new BusinessProcessesSortScreenSettings(view);
    }

    @Override
    public FilterScreenSettings getFilterScreenSettings() {
        return new BusinessProcessesFilterScreenSettings(view);
    }

    @Override
    public void finish() {
        // Only this factory's reference is cleared. Settings objects and listeners built earlier
        // keep the activity they captured.
        view = null;
    }

    private IPagedFactory<BusinessProcess> getPagedFactory() {
        return new BusinessProcessesPagedFactory();
    }
}
