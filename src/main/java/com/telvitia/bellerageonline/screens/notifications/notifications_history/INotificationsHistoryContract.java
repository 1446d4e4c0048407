/*
 * Declares the calls the presenter makes on the notifications history screen. These calls hand
 * over a paged list, draw filter views, toggle the filter badge, show or hide the overlapping
 * loader, and report the start and end of the first load and of each next page. The presenter side
 * declares no methods.
 */
package com.telvitia.bellerageonline.screens.notifications.notifications_history;

import androidx.paging.PagedList;

import com.telvitia.bellerageonline.IBaseContract;
import com.telvitia.bellerageonline.data.api.models.notifications_history.NotificationsHistoryRequest;

import java.util.List;

public interface INotificationsHistoryContract {
	interface View extends IBaseContract.View {

		void addRecyclerViewContent(PagedList<NotificationsHistoryRequest> pagedList);

		void drawFilters(List<android.view.View> filtersContentViews);

		void setFiltersBadgeVisibility(boolean isVisible);

		void hideOverlappingLoader();

		void showOverlappingLoader(int labelResId);

		void handleInitialLoadingStart();

		void handleInitialLoadingResult();

		/**
		 * Used for an empty first page and also, through the presenter's
		 * handleInitialFetchFailure, for a failed first fetch.
		 */
		void handleInitialLoadingResultEmptyList();

		void handleNextPageLoadingStart();

		void handleNextPageLoadingResult();

	}

	interface Presenter {
	}
}
