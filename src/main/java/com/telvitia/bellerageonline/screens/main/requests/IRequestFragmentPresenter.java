/*
 * Operations a requests screen can ask of its presenter: loading and refreshing the request list,
 * searching by text and filter, switching tabs and projects, and acting on one request's read,
 * closed or assigned state.
 */
package com.telvitia.bellerageonline.screens.main.requests;

import com.telvitia.bellerageonline.data.api.models.main.requests.RequestItem;
import com.telvitia.bellerageonline.data.api.models.utils.common.Project;

import java.util.List;

public interface IRequestFragmentPresenter {

    void loadInitialContent();

    void refreshList(int firstVisiblePosition, int lastVisiblePosition);

    void loadRequestsBySearch(String searchText, int filterId);

    void loadRequestsListByTabPosition(int tabPosition);

    List<Project> getNewProjectItemsBySearch(String searchText);

    void changeProject(String projectId);

    void toggleReadRequest(RequestItem item);

    void closeRequest(RequestItem item);

    void assignRequest(RequestItem item);
}
