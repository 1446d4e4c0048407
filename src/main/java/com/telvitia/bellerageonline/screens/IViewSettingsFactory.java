/*
 * Supplies what a BaseActivityNew needs at creation: the layout id, a presenter built from the app
 * component, and a settings object per standard widget. During onCreate, BaseActivityNew reads
 * getContentViewId, then getPresenter and the settings getters once each, then calls finish. A
 * null settings object leaves that widget uninitialized.
 */
package com.telvitia.bellerageonline.screens;

import com.telvitia.bellerageonline.di.components.IAppComponent;
import com.telvitia.bellerageonline.utils.network.ISchedulerProvider;
import com.telvitia.bellerageonline.utils.views.fab.FABSettings;
import com.telvitia.bellerageonline.utils.views.filter_screen.FilterScreenSettings;
import com.telvitia.bellerageonline.utils.views.recycler.new_recycler.RecyclerSettings;
import com.telvitia.bellerageonline.utils.views.sort_screen.SortScreenSettings;
import com.telvitia.bellerageonline.utils.views.tab_layout.TabLayoutSettings;
import com.telvitia.bellerageonline.utils.views.toolbar.settings.ToolbarSettings;

public interface IViewSettingsFactory<T extends IBaseActivityNew> {

    BasePresenterNew<T> getPresenter(IAppComponent appComponent);

    int getContentViewId();

    ToolbarSettings getToolbarSettings();

    FABSettings getFABSettings();

    RecyclerSettings getRecyclerSettings();

    TabLayoutSettings getTabLayoutSettings();

    SortScreenSettings getSortScreenSettings();

    FilterScreenSettings getFilterScreenSettings();

    ISchedulerProvider getSchedulerProvider();

    void finish();
}
