/*
 * Drives the notifications history screen. It builds paged lists of requests from the API, holds
 * the filter state and forwards loading events to the view. Each first load, filter apply or
 * filter clear creates a new PagedDataSource with a fetch mode and parameters, and the resulting
 * PagedList is handed to the view. The data source is given this presenter. A project id passed to
 * start is sent with the first fetch. initFilters turns it into a preset projects filter and then
 * clears it.
 */
package com.telvitia.bellerageonline.screens.notifications.notifications_history;

import androidx.paging.PagedList;

import com.telvitia.bellerageonline.BaseActivity;
import com.telvitia.bellerageonline.BasePresenter;
import com.telvitia.bellerageonline.data.api.models.notifications_history.NotificationItem;
import com.telvitia.bellerageonline.data.api.models.notifications_history.NotificationsHistoryBody;
import com.telvitia.bellerageonline.data.api.models.notifications_history.NotificationsHistoryQueryParams;
import com.telvitia.bellerageonline.data.api.models.notifications_history.NotificationsHistoryRequest;
import com.telvitia.bellerageonline.data.api.models.notifications_history.NotificationsObject;
import com.telvitia.bellerageonline.data.api.models.notifications_history.SeenNotificationsObject;
import com.telvitia.bellerageonline.data.api.models.utils.common.FilterField;
import com.telvitia.bellerageonline.utils.HashMapUtils;
import com.telvitia.bellerageonline.utils.filters.FiltersObject;
import com.telvitia.bellerageonline.utils.paging_library.PagedDataSource;
import com.telvitia.bellerageonline.utils.paging_library.PagedExecutor;
import com.telvitia.bellerageonline.utils.paging_library.queries.NotificationsHistoryPagesQuery;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.observers.DisposableSingleObserver;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

import retrofit2.Response;

public class NotificationsHistoryPresenter extends BasePresenter<INotificationsHistoryContract.View> implements INotificationsHistoryContract.Presenter {
	/**
	 * Null until initFilters runs, and applyFilters and clearFilters do nothing before then.
	 */
	private FiltersObject filtersObject;
	private String projectGuidFromReport;

	private final PagedExecutor pagedExecutor = new PagedExecutor();
	/**
	 * Pages hold 20 items with no placeholders, and the next page is requested once the visible
	 * items come within 10 of the end of the loaded data.
	 */
	private final PagedList.Config pagedListConfig = new PagedList.Config.Builder().setEnablePlaceholders(false).setPrefetchDistance(10).setPageSize(20).build();

	public void start(INotificationsHistoryContract.View view, BaseActivity activity, String projectGuidFromReport) {
		super.start(view);

		this.projectGuidFromReport = projectGuidFromReport;
	}


	public void loadInitialContent() {
		PagedList<NotificationsHistoryRequest> pagedList = getListByFetchMode(FETCH_MODE.INITIAL);
		if (view != null) {
			view.addRecyclerViewContent(pagedList);
			// The badge starts visible only when a project id narrows the first fetch.
			view.setFiltersBadgeVisibility(projectGuidFromReport != null);
		}
	}

	public void applyFilters() {
		if (filtersObject != null) {
			if (view != null) {
				// The snapshot is taken before applyAllNewValues so the comparison sees the values
				// from before and after applying.
				HashMap<String, Object> oldValues = filtersObject.getFiltersHashMap();
				filtersObject.applyAllNewValues();
				if (!HashMapUtils.equal(oldValues, filtersObject.getFiltersHashMap())) {
					PagedList<NotificationsHistoryRequest> pagedList = getListByFetchMode(FETCH_MODE.APPLY_FILTERS);
					view.addRecyclerViewContent(pagedList);
					// The badge stays visible unless the projects filter is set to all options.
					view.setFiltersBadgeVisibility(!filtersObject.isAllOptions("projects"));
				}
			}
		}
	}

	public void clearFilters() {
		if (filtersObject != null) {
			if (view != null) {
				HashMap<String, Object> oldValues = filtersObject.getFiltersHashMap();
				filtersObject.clearAllValues();
				if (!HashMapUtils.equal(oldValues, filtersObject.getFiltersHashMap())) {
					PagedList<NotificationsHistoryRequest> pagedList = getListByFetchMode(FETCH_MODE.CLEAR_FILTERS);
					view.addRecyclerViewContent(pagedList);
					view.setFiltersBadgeVisibility(!filtersObject.isAllOptions("projects"));
				}
			}
		}
	}

	/**
	 * The mode is always set. INITIAL adds the stored project id, APPLY_FILTERS adds the current
	 * filter map, and other modes add nothing. APPLY_FILTERS needs filtersObject to be non-null,
	 * which applyFilters checks before calling.
	 */
	private PagedList<NotificationsHistoryRequest> getListByFetchMode(FETCH_MODE fetchMode) {
		NotificationsHistoryQueryParams queryParams = new NotificationsHistoryQueryParams().setMode(fetchMode);
		switch (fetchMode) {
			case INITIAL:
				queryParams.setProjectGuidFromReport(projectGuidFromReport);
				break;
			case APPLY_FILTERS:
				queryParams.setFilters(filtersObject.getFiltersHashMap());
				break;
		}

		NotificationsHistoryPagesQuery notificationsHistoryPagesQuery = new NotificationsHistoryPagesQuery();

		PagedDataSource<NotificationsHistoryRequest> dataSource = new PagedDataSource.Builder<NotificationsHistoryRequest>()
				.setPagesQuery(notificationsHistoryPagesQuery)
				.setApi(api)
				.setPresenter(this)
				.setQueryParams(queryParams)
				.build();
		// A new data source per list means each call starts again from the first page, and
		// fetching and notifying both run on pagedExecutor.
		return new PagedList.Builder<>(dataSource, pagedListConfig).setFetchExecutor(pagedExecutor).setNotifyExecutor(pagedExecutor).build();
	}

    public void initFilters(List<FilterField> filedsList, String projectGuidFromReport) {
		// The view is cast to BaseActivity, so the view must be one.
		filtersObject = new FiltersObject(filedsList, (BaseActivity) view, true, false);

		// A given project id presets projects to a single-element list. The stored id is then
		// nulled, so a later INITIAL fetch sends none unless start sets it again.
		if (projectGuidFromReport != null) {
			HashMap<String, Object> settings = new HashMap<>();
			List<String> projects = Collections.singletonList(projectGuidFromReport);
			settings.put("projects", projects);

			filtersObject.applySettings(settings);
			this.projectGuidFromReport = null;
		}

		if (view != null)
			view.drawFilters(filtersObject.getFilterViews());
	}

    public void markAsRead(Object projects, String dateTo) {
		if (api != null) {
			// Sends the projects, with the given date in the body's date-from field, on an io
			// thread. Both the response and any error are ignored.
			api.readNotifications(new NotificationsHistoryBody().setProjects(projects).setDateFrom(dateTo))
					.subscribeOn(Schedulers.io())
					.observeOn(AndroidSchedulers.mainThread())
					.subscribe(new DisposableSingleObserver<Response<Void>>() {
						@Override
						public void onSuccess(Response<Void> response) {
						}

						@Override
						public void onError(Throwable e) {

						}
					});
		}
	}

    public void handleInitialFetchFailure() {
		// A failed first fetch shows the same empty state as an empty result.
		handleInitialLoadingResultEmptyList();
    }

    public FiltersObject getFiltersObject() {
		return filtersObject;
	}

	public void handleNextPageLoadingStart() {
		if (view != null) {
			view.handleNextPageLoadingStart();
		}
	}

	public void handleNextPageLoadingResult() {
		if (view != null) {
			view.handleNextPageLoadingResult();
		}
	}

	public void handleNextPageLoadingError() {
		if (view != null) {
			view.handleNextPageLoadingResult();
		}
	}

	public void handleInitialLoadingStart() {
		if (view != null) {
			view.handleInitialLoadingStart();
		}
	}

	public void handleInitialLoadingResult() {
		if (view != null) {
			view.handleInitialLoadingResult();
		}
	}

	public void handleInitialLoadingResultEmptyList() {
		if (view != null) {
			view.handleInitialLoadingResultEmptyList();
		}
	}

	/**
	 * Flattens a response into one list. New requests come first, in their given order, and then
	 * the requests of each seen group. lastFetchedDate is the date of the last notification of the
	 * last new request, overwritten by the last seen group's date when seen groups exist. For
	 * example, new [A with n1, n2] and seen [g1 dated d1 with B, C] give [A, B, C] and d1. With no
	 * seen groups the date is n2's, and with neither list it is an empty list and null.
	 */
	public ProcessedNotifications processNotifications(NotificationsObject responseBody) {
		List<NotificationsHistoryRequest> newList = responseBody.getNewNotifications();
		List<SeenNotificationsObject> oldList = responseBody.getSeen();

        int newSize = newList != null ? newList.size() : 0;
        int oldSize = oldList != null ? oldList.size() : 0;

        boolean hasNew = newSize > 0;
        boolean hasOld = oldSize > 0;

        String lastFetchedDate = null;
        // This expects the last new request to hold at least one notification, since get(size - 1)
        // fails on an empty list.
        if (hasNew) lastFetchedDate = newList.get(newSize - 1).getNotifications().get(newList.get(newSize - 1).getNotifications().size() - 1).getDate();
        if (hasOld) lastFetchedDate = oldList.get(oldSize - 1).getDate();


        List<NotificationsHistoryRequest> requestsList =  new ArrayList<>();
        if (hasNew) requestsList.addAll(newList);
        if (hasOld) for (SeenNotificationsObject notificationsObject : oldList) {
            String date = notificationsObject.getDate();
            for (NotificationsHistoryRequest request : notificationsObject.getRequests()) {
                // Copies the group date onto each request object, which gives seen items the date
                // the activity's top label reads.
                request.setDate(date);
                requestsList.add(request);
            }
        }

		return new ProcessedNotifications(requestsList, lastFetchedDate);
	}

	/**
	 * Tells the query which kind of fetch it is. Only INITIAL and APPLY_FILTERS add parameters in
	 * getListByFetchMode.
	 */
	public enum FETCH_MODE {
		APPLY_FILTERS,
		CLEAR_FILTERS,
		INITIAL,
		NEXT_PAGE
	}
	/**
	 * An inner non-static class, so each instance keeps a reference to its presenter.
	 * lastFetchedDate is null when the response held no items.
	 */
	public class ProcessedNotifications {

        public List<NotificationsHistoryRequest> requestsList;
        public String lastFetchedDate;

        ProcessedNotifications(List<NotificationsHistoryRequest> requestsList, String lastFetchedDate) {
			this.requestsList = requestsList;
			this.lastFetchedDate = lastFetchedDate;
		}
	}
}
