/*
 * Loads the main project info through the repository and turns its sections into bottom-navigation
 * state on the view: badge counts, enabled tabs and which tab is selected. A static map ties each
 * section name id to a navigation item id and a tab position, and lookups for an unknown name id
 * yield -1. loadMainInfo picks a repository load by whether a project guid is given; on success it
 * either selects the menu tab when there are no sections, or badges every section and then selects
 * one. refreshProjectInfo reloads the info, fetches the current project from the API on an io
 * thread and rebuilds navigation on the main thread. Each step checks that appComponent, api or
 * view is non-null and otherwise does nothing.
 */
package com.telvitia.bellerageonline.screens.main;

import com.telvitia.bellerageonline.BasePresenter;
import com.telvitia.bellerageonline.R;
import com.telvitia.bellerageonline.data.api.models.main.MainInfo;
import com.telvitia.bellerageonline.data.api.models.main.Section;
import com.telvitia.bellerageonline.data.repositories.Repository;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.observers.DisposableSingleObserver;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.List;

public class MainPresenter extends BasePresenter<IMainContract.View> {

    public final static String NAME_ID_REQUESTS = "Requests";
    public final static String NAME_ID_DOCUMENTS = "Documents";
    public final static String NAME_ID_REPORTS = "Reports";
    public final static String NAME_ID_EDOC = "EDoc";
    private final static String NAME_ID_MENU = "Menu";

    /**
     * Positions run 0 to 4 in this order; the menu entry is private because it is only chosen when
     * the loaded info has no sections.
     */
    private static final HashMap<String, SectionNavObj> NAME_ID_SECTION_NAV_OBJ_MAP = new HashMap<String, SectionNavObj>() {{
        put(NAME_ID_REQUESTS, new SectionNavObj(R.id.nav_requests, 0));
        put(NAME_ID_DOCUMENTS, new SectionNavObj(R.id.nav_documents, 1));
        put(NAME_ID_REPORTS, new SectionNavObj(R.id.nav_reports, 2));
        put(NAME_ID_EDOC, new SectionNavObj(R.id.nav_edoc, 3));
        put(NAME_ID_MENU, new SectionNavObj(R.id.nav_menu, 4));
    }};

    /**
     * A name id absent from the map, including null since HashMap.get accepts null, gives -1 here
     * and in the position lookup below.
     */
    private static int getNavigationIdForNameId(String nameId) {
        SectionNavObj sectionNavObj = NAME_ID_SECTION_NAV_OBJ_MAP.get(nameId);
        return sectionNavObj != null ? sectionNavObj.getNavigationId() : -1;
    }

    private static int getNavigationPositionForNameId(String nameId) {
        SectionNavObj sectionNavObj = NAME_ID_SECTION_NAV_OBJ_MAP.get(nameId);
        return sectionNavObj != null ? sectionNavObj.getPosition() : -1;
    }

    /**
     * sectionName and sectionGuid only steer which tab gets selected; when isAfterNetworkDropped
     * is true the view restores its own fragment instead. Load errors are only printed.
     */
    public void loadMainInfo(final String projectGuid, final String sectionName, final String sectionGuid,
                             final boolean isAfterNetworkDropped) {
        if (appComponent != null) {
            Repository.RepositoryLoadCallback<MainInfo> cb = new Repository.RepositoryLoadCallback<MainInfo>() {

                @Override
                public void onLoad(MainInfo result) {
                    handleLoadMainInfoSuccess(result, sectionName, sectionGuid, isAfterNetworkDropped);
                }

                @Override
                public void onError(Throwable error) {
                    handleLoadMainInfoError(error);
                }
            };

            // A null projectGuid falls back to the repository's load without a project.
            if (projectGuid != null) {
                appComponent.getMainInfoRepo().load(projectGuid, cb);
            } else {
                appComponent.getMainInfoRepo().load(cb);
            }
        }
    }

    /**
     * navigationPosition is passed through unchanged to rebuildNavigation. Both error callbacks
     * have empty bodies, so a failure at either stage leaves the navigation as it was.
     */
    public void refreshProjectInfo(final int navigationPosition) {
        if (appComponent != null) {
            appComponent.getMainInfoRepo().load(new Repository.RepositoryLoadCallback<MainInfo>() {

                @Override
                public void onLoad(MainInfo result) {
                    if (api != null) {
                        // The repository result supplies only the current project; the sections
                        // shown come from the API reply.
                        api.getMainProject(result.getCurrentProject())
                                .subscribeOn(Schedulers.io())
                                .observeOn(AndroidSchedulers.mainThread())
                                .subscribe(new DisposableSingleObserver<MainInfo>() {
                                    @Override
                                    public void onSuccess(MainInfo result) {
                                        if (view != null) {
                                            view.rebuildNavigation(result.getSections(), navigationPosition);
                                            view.onProjectInfoRefreshed();
                                        }
                                    }

                                    @Override
                                    public void onError(Throwable e) {

                                    }
                                });
                    }
                }

                @Override
                public void onError(Throwable error) {

                }
            });
        }
    }

    private void handleLoadMainInfoSuccess(MainInfo mainInfo,
                                           String sectionName,
                                           String sectionGuid,
                                           boolean isAfterNetworkDropped) {
        List<Section> sections = mainInfo.getSections();
        // A null or empty section list sends the user to the menu tab.
        if (sections == null || sections.size() == 0) {
            initEmptySections();
        } else {
            initNotEmptySections(sections, sectionName, sectionGuid, isAfterNetworkDropped);
        }
    }

    private void handleLoadMainInfoError(Throwable error) {
        error.printStackTrace();
    }

    /**
     * Every section is badged before any tab is selected. The guid match is checked after the name
     * match, so it wins: with sectionName "Reports" and the guid of the Documents section,
     * Documents is selected. When neither matches, the first section is used.
     */
    private void initNotEmptySections(List<Section> sections,
                                      String sectionName, String sectionGuid,
                                      boolean isAfterNetworkDropped) {
        if (view != null) {
            for (Section section : sections) {
                initSection(view, section);
            }
            if (isAfterNetworkDropped) {
                view.initFragmentAfterNetworkDropped();
            } else {
                Section currentSection = sections.get(0);
                if (sectionName != null) {
                    for (Section section : sections) {
                        if (section.getNameId().equals(sectionName)) {
                            currentSection = section;
                            break;
                        }
                    }
                }
                if (sectionGuid != null) {
                    for (Section section : sections) {
                        if (section.getGuid().equals(sectionGuid)) {
                            currentSection = section;
                            break;
                        }
                    }
                }
                // A section whose name id is not in the map yields -1, which is then passed to
                // both view calls.
                int navigationIdForSection = getNavigationIdForNameId(currentSection.getNameId());
                view.clickNavBtn(navigationIdForSection);
                view.initBlueBadge(navigationIdForSection);
            }
        }
    }

    private void initEmptySections() {
        if (view != null) {
            view.clickNavBtn(getNavigationIdForNameId(NAME_ID_MENU));
        }
    }

    /**
     * Sections with an unknown name id get neither a badge nor an enabled tab.
     */
    public void initSection(IMainContract.View view, Section section) {
        String nameId = section.getNameId();
        int newEvents = section.getNewEvents();
        int position = getNavigationPositionForNameId(nameId);
        if (position != -1) {
            view.setBadgeOnBottomNavTab(position, newEvents);
            view.enableTabNavigation(position);
        }
    }

    /**
     * Pairs a bottom-navigation menu item id with that tab's index.
     */
    private static class SectionNavObj {
        private final int navigationId;
        private final int position;


        SectionNavObj(int navigationId, int position) {
            this.navigationId = navigationId;
            this.position = position;
        }

        int getNavigationId() {
            return navigationId;
        }

        public int getPosition() {
            return position;
        }
    }
}
