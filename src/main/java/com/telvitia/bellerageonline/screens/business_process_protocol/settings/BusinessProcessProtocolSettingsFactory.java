/*
 * Gives the protocol screen's base activity its layout, toolbar, list settings, scheduler provider
 * and presenter, all built around the one activity held in view. The presenter also gets the
 * request id read from the launching intent. Tabs, FAB, sort and filter screens are not set up
 * here, so those getters return null. finish drops the activity reference, so every getter that
 * uses view must run before it.
 */
package com.telvitia.bellerageonline.screens.business_process_protocol.settings;

import com.telvitia.bellerageonline.R;
import com.telvitia.bellerageonline.di.components.IAppComponent;
import com.telvitia.bellerageonline.screens.BasePresenterNew;
import com.telvitia.bellerageonline.screens.IViewSettingsFactory;
import com.telvitia.bellerageonline.screens.business_process_protocol.BusinessProcessProtocolActivity;
import com.telvitia.bellerageonline.screens.business_process_protocol.BusinessProcessProtocolPresenter;
import com.telvitia.bellerageonline.screens.business_process_protocol.IBusinessProcessProtocolView;
import com.telvitia.bellerageonline.utils.network.DefaultSchedulerProvider;
import com.telvitia.bellerageonline.utils.network.ISchedulerProvider;
import com.telvitia.bellerageonline.utils.views.fab.FABSettings;
import com.telvitia.bellerageonline.utils.views.filter_screen.FilterScreenSettings;
import com.telvitia.bellerageonline.utils.views.recycler.new_recycler.RecyclerSettings;
import com.telvitia.bellerageonline.utils.views.sort_screen.SortScreenSettings;
import com.telvitia.bellerageonline.utils.views.tab_layout.TabLayoutSettings;
import com.telvitia.bellerageonline.utils.views.toolbar.settings.ToolbarSettings;

public class BusinessProcessProtocolSettingsFactory implements IViewSettingsFactory<IBusinessProcessProtocolView> {

    /**
     * Set by the constructor and cleared by finish.
     */
    private BusinessProcessProtocolActivity view;

    public BusinessProcessProtocolSettingsFactory(BusinessProcessProtocolActivity view) {
        this.view = view;
    }

    @Override
    public int getContentViewId() {
        return R.layout.activity_business_process_protocol;
    }

    @Override
    public ToolbarSettings getToolbarSettings() {
        return new BusinessProcessProtocolToolbarSettings(view);
    }

    @Override
    public RecyclerSettings getRecyclerSettings() {
        return new BusinessProcessProtocolRecyclerSettings(view);
    }

    @Override
    public ISchedulerProvider getSchedulerProvider() {
        // A new provider is made on each call, and getPresenter calls this too, so the presenter
        // gets its own instance.
        return new DefaultSchedulerProvider();
    }

    @Override
    public BasePresenterNew<IBusinessProcessProtocolView> getPresenter(IAppComponent appComponent) {
        // getStringExtra returns null when the extra is absent, and the presenter then gets a null
        // request id.
        String requestId = view.getIntent().getStringExtra("request_id_tag");
        return new BusinessProcessProtocolPresenter(view, appComponent, getSchedulerProvider(), requestId);
    }

    @Override
    public void finish() {
        // Releases the activity so the factory keeps no reference to it once the screen ends.
        view = null;
    }

    @Override
    public TabLayoutSettings getTabLayoutSettings() {
        return null;
    }

    @Override
    public FABSettings getFABSettings() {
        return null;
    }

    @Override
    public SortScreenSettings getSortScreenSettings() {
        return null;
    }

    @Override
    public FilterScreenSettings getFilterScreenSettings() {
        return null;
    }
}
