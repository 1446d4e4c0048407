/*
 * Groups the contracts between the main screen's activity, its presenter and its tab fragments.
 * View is what the presenter drives on the activity: tabs, badges, fragment swaps and the exit
 * dialog. Presenter loads project sections, refreshes by tab position and builds each section on
 * request. The fragment-side interfaces add paged list content, a toggled menu, sorting, filters
 * and a preview as separate capabilities a fragment may take on.
 */
package com.telvitia.bellerageonline.screens.main;

import androidx.fragment.app.Fragment;
import androidx.paging.PagedList;

import com.telvitia.bellerageonline.IBaseContract;
import com.telvitia.bellerageonline.data.api.models.main.PreviewInfo;
import com.telvitia.bellerageonline.data.api.models.main.Section;
import com.telvitia.bellerageonline.data.api.models.utils.common.FilterField;

import java.util.List;

public interface IMainContract {

    interface View extends IBaseContract.View {

        void showExitDialog();

        void showBottomNavigation();

        void hideBottomNavigation();

        /**
         * Takes a tab position, as setBadgeOnBottomNavTab does, while changeTabNavigation and
         * clickNavBtn take navigator menu ids.
         */
        void enableTabNavigation(int navPosition);

        /**
         * Declares reflection exceptions because an implementation may create the tab fragment
         * through Class.newInstance.
         */
        void changeTabNavigation(int navId) throws InstantiationException, IllegalAccessException;

        void clickNavBtn(int navId);

        void setBadgeOnBottomNavTab(int tabPosition, int countNumber);

        void rebuildNavigation(List<Section> sections, int currentSection);

        void replaceFragment(Fragment fragment);
        void initBlueBadge(int navId);
        void initFragmentAfterNetworkDropped();
        void onProjectInfoRefreshed();
        boolean isMenuOpened();

    }

    interface Presenter {

        void loadMainInfo(
                String projectGuid,
                String sectionName,
                boolean flag,
                boolean isAfterNetworkDropped
        );

        void registerDeviceToken();

        /**
         * Called once per section while the view rebuilds its navigation.
         */
        void initSection(View view, Section model);
        void refreshProjectInfo(int position);

    }

    interface FragmentPresenter {

        /**
         * Attaches the fragment; finish is the matching call that detaches it.
         */
        void start(MainFragment view);

        void finish();

    }

    interface FragmentView<T>{

         void addRecyclerViewContent(PagedList<T> items);
         void intervalContentUpdate(PagedList<T> items);
         void callActivityRefresh();

    }

    interface FragmentWithMenu {

        void hideMenu();

        void toggleMenu();

    }

    interface FragmentWithSort {

        void setSortBy(int predicate);

        void setSortDirection(int predicate);

    }

    interface FragmentWithFilters {

        void showFilters();

        void hideFilters();

        void applyFilters();

        void setupFiltersBadge(int filtersCount);

        void clearFilters();

        void createFilters(List<FilterField> filterFields);

        void hideToolbar();

        void showToolbar();

    }

    interface FragmentWithPreview {
        void showPreview(PreviewInfo previewInfo);
    }

}
