/*
 * Supplies the chat screen's configuration. Toolbar and recycler settings are built around the
 * held activity, the presenter gets the activity's intent and a new default scheduler provider,
 * and the layout is activity_chat. FAB, filter, tab-layout and sort settings are returned as null.
 * The builders that use the activity must run before finish clears it.
 */
package com.telvitia.bellerageonline.screens.chat_new.settings;

import com.telvitia.bellerageonline.R;
import com.telvitia.bellerageonline.di.components.IAppComponent;
import com.telvitia.bellerageonline.screens.BasePresenterNew;
import com.telvitia.bellerageonline.screens.IViewSettingsFactory;
import com.telvitia.bellerageonline.screens.chat_new.ChatActivity;
import com.telvitia.bellerageonline.screens.chat_new.ChatPresenter;
import com.telvitia.bellerageonline.screens.chat_new.IChatView;
import com.telvitia.bellerageonline.utils.network.DefaultSchedulerProvider;
import com.telvitia.bellerageonline.utils.network.ISchedulerProvider;
import com.telvitia.bellerageonline.utils.views.fab.FABSettings;
import com.telvitia.bellerageonline.utils.views.filter_screen.FilterScreenSettings;
import com.telvitia.bellerageonline.utils.views.recycler.new_recycler.RecyclerSettings;
import com.telvitia.bellerageonline.utils.views.sort_screen.SortScreenSettings;
import com.telvitia.bellerageonline.utils.views.tab_layout.TabLayoutSettings;
import com.telvitia.bellerageonline.utils.views.toolbar.settings.ToolbarSettings;

public class ChatActivitySettingsFactory implements IViewSettingsFactory<IChatView> {

    /**
     * The activity that the settings and the presenter are built for; finish sets it to null.
     */
    private ChatActivity view;

    public ChatActivitySettingsFactory(ChatActivity view) {
        this.view = view;
    }

    @Override
    public ToolbarSettings getToolbarSettings() {
        return new ChatActivityToolbarSettings(view);
    }

    @Override
    public RecyclerSettings getRecyclerSettings() {
        return new ChatActivityRecyclerSettings(view);
    }

    @Override
    public FABSettings getFABSettings() {
        return null;
    }

    @Override
    public ISchedulerProvider getSchedulerProvider() {
        return new DefaultSchedulerProvider();
    }

    @Override
    public BasePresenterNew<IChatView> getPresenter(IAppComponent appComponent) {
        // Each call builds a new presenter and a new scheduler provider. After finish, view is
        // null and view.getIntent() throws a NullPointerException.
        return new ChatPresenter(view, view.getIntent(), appComponent, getSchedulerProvider());
    }

    @Override
    public FilterScreenSettings getFilterScreenSettings() {
        return null;
    }

    @Override
    public TabLayoutSettings getTabLayoutSettings() {
        return null;
    }

    @Override
    public SortScreenSettings getSortScreenSettings() {
        return null;
    }

    @Override
    public int getContentViewId() {
        return R.layout.activity_chat;
    }

    @Override
    public void finish() {
        // Drops the activity reference so the factory no longer holds the activity once the screen
        // finishes.
        view = null;
    }
}
