/*
 * Declares the contract between a task list screen and its presenter, extending a shared base
 * contract. The View adds a calendar loader, a menu of saved filter presets, a button for saving
 * presets, and search and menu controls, and it restates several base view methods. The Presenter
 * adds initial section loading, fetching by mode and offset, text search, and assigning or closing
 * a single task.
 */
package com.telvitia.bellerageonline.screens.tasks.tasks;

import com.telvitia.bellerageonline.data.api.models.tasks.TaskItem;
import com.telvitia.bellerageonline.data.api.models.utils.section_settings.Settings;
import com.telvitia.bellerageonline.screens.tasks.ITasksBaseContract;
import com.telvitia.bellerageonline.utils.paging_library.queries.TasksQueryParams;

import java.util.List;

public interface ITasksContract {

    interface View extends ITasksBaseContract.View {

        void toggleMenu();

        void showCalendarLoader();

        void hideCalendarLoader();

        void updateCalendarWidget();

        void notifySettingsAdapterChange();

        void addPresetMenuItems(List<Settings> presets);

        void addPreset(Settings preset);

        void removePreset(Settings preset);

        void changePresetName(Settings oldPreset, Settings newPreset);

        void setPresetName(String name);

        void showSavePresetFiltersButton();

        void hideSavePresetFiltersButton();

        void initSearchView();

        void openSearch();

        void hideMenu();

        @Override void showCenterLoader();

        @Override void hideCenterLoader();

        @Override void showContentRecycler();

        @Override void hideContentRecycler();

        @Override void setIsLoadingData(boolean isLoading);

        @Override void showBottomLoader();

        @Override void hideBottomLoader();

        @Override void hideToolbar();

        @Override void showToolbar();

        @Override void showOverlappingLoader(String message);

        @Override void hideOverlappingLoader();
    }

    interface Presenter extends ITasksBaseContract.Presenter {

        void fetchTasksSectionInitial();

        /**
         * Fetches tasks using the given TasksQueryParams mode, an offset for paging and the
         * current search text; callers pass all three, and no default is applied here.
         */
        void fetchTasks(TasksQueryParams.FETCH_MODE fetchMode, int offset, String search);

        void assignTask(TaskItem task);

        void closeTask(TaskItem task);

        String getSearchQuery();

        /**
         * Starts a fetch driven by the search text, alongside getSearchQuery which reports the
         * query currently held by the presenter.
         */
        void fetchTasksBySearch(String query);
    }
}
