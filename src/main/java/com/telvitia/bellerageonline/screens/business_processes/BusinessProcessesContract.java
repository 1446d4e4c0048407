package com.telvitia.bellerageonline.screens.business_processes;

import androidx.recyclerview.widget.RecyclerView;

import com.telvitia.bellerageonline.data.api.models.utils.common.FilterField;
import com.telvitia.bellerageonline.data.api.models.utils.common.SortProps;
import com.telvitia.bellerageonline.screens.IBaseActivityNew;
import com.telvitia.bellerageonline.screens.business_processes.settings.BusinessProcessesTabLayoutSettings;

import java.util.List;

/**
 * Declares the calls BusinessProcessesPresenter makes on its screen. They cover the list adapter
 * and tab settings, setting up tabs, sort and filter screens, toggling the center loader and empty
 * view, the filter badge count and the selected tab id. The Presenter interface declares nothing.
 */
public interface BusinessProcessesContract {

    interface View extends IBaseActivityNew {

        RecyclerView.Adapter getAdapter();

        BusinessProcessesTabLayoutSettings getTabLayoutSettings();

        /**
         * Returns the sort props the presenter stores when the user switches tabs.
         */
        SortProps clearSort();

        void initializeTabs();

        void initializeSortScreen(SortProps defaultValue);

        void initializeFilterScreen(List<FilterField> fields);

        void setVisibleCenterLoader(boolean visible);

        void setVisibleEmptyContentView(boolean visible);

        void setFiltersBadge(int count);

        /**
         * The activity returns null here until the tab layout exists.
         */
        String getCurrentTabId();
    }

    interface Presenter {

    }
}
