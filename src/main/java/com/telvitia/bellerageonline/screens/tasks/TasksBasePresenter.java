/*
 * Shared presenter logic for task list screens: it keeps the sort settings, query parameters and
 * paging config, and it answers each load outcome by hiding the loaders that belong to it. It also
 * builds the filter UI, which opens a date picker for date-typed fields. Tag autofill in the
 * search box and the drawing of tags picked in the filter both run only after the user-info
 * repository reports a non-client user. Tag state is read from the filter object's map under
 * "tags" and "tagsFilterMode", so createFilters has to run before the tag methods that use
 * filtersObject. Subclasses supply the actual fetching, sorting, refreshing and clearing.
 */
package com.telvitia.bellerageonline.screens.tasks;

import android.text.format.DateFormat;
import android.widget.TextView;

import androidx.paging.PagedList;

import com.telvitia.bellerageonline.BaseActivity;
import com.telvitia.bellerageonline.BasePresenter;
import com.telvitia.bellerageonline.R;
import com.telvitia.bellerageonline.data.api.models.kotlin_models.common.RequestTags;
import com.telvitia.bellerageonline.data.api.models.login.UserInfo;
import com.telvitia.bellerageonline.data.api.models.newrequest.RequestTag;
import com.telvitia.bellerageonline.data.api.models.utils.common.FilterField;
import com.telvitia.bellerageonline.data.api.models.utils.common.SortProps;
import com.telvitia.bellerageonline.data.repositories.Repository;
import com.telvitia.bellerageonline.screens.tasks.tasks.TasksFilterObject;
import com.telvitia.bellerageonline.utils.filters.FiltersObject;
import com.telvitia.bellerageonline.utils.paging_library.PagedExecutor;
import com.telvitia.bellerageonline.utils.paging_library.queries.TasksQueryParams;
import com.philliphsu.bottomsheetpickers.date.DatePickerDialog;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.HashMap;
import java.util.List;

public abstract class TasksBasePresenter extends BasePresenter<ITasksBaseContract.View> implements ITasksBaseContract.Presenter {

    public static final String REQUISITE_TYPE_DATE = "date";

    protected SortProps tasksSortProps;
    protected TasksQueryParams tasksQueryParams;
    protected PagedExecutor pagedExecutor;
    protected PagedList.Config pagedListConfig;
    protected TasksFilterObject filtersObject;
    /**
     * True from the moment the search text ends in "#" until a space, empty text or an empty match
     * list ends the tag word; while it is true, every keystroke reloads the tag suggestions.
     */
    private boolean tagSearching;

    /**
     * A pending sort choice that has not been applied yet; null means the user has picked nothing,
     * which is why the direction is a boxed Boolean rather than a boolean.
     */
    protected String tempSortBy;
    protected Boolean tempSortDirection;

    public TasksBasePresenter() {
        tasksSortProps = new SortProps();
        tasksQueryParams = new TasksQueryParams(TasksQueryParams.FETCH_MODE.INITIAL);
        pagedExecutor = new PagedExecutor();
        // Default paging of 20 items per page, prefetching when 10 items remain, with placeholders
        // off until handleInitialLoadingResult replaces this config.
        pagedListConfig = new PagedList.Config.Builder().setEnablePlaceholders(false).setPrefetchDistance(10).setPageSize(20).build();
    }

    void setTempSortBy(String sortBy) {
        this.tempSortBy = sortBy;
    }

    void setTempSortDirection(boolean desc) {
        this.tempSortDirection = desc;
    }

    void clearTempSortState() {
        this.tempSortBy = null;
        this.tempSortDirection = null;
    }

    /**
     * Only the bottom loader is shown, because the next-page load appends below the items already
     * listed.
     */
    public void handleNextPageLoadingStart() {
        if (view != null) {
            view.showBottomLoader();
            view.setIsLoadingData(true);
        }
    }

    public void handleInitialLoadingResult(SortProps initSortProps, int initPageSize) {
        // A null argument keeps the current sort props instead of clearing them.
        if (initSortProps != null) {
            this.tasksSortProps = initSortProps;
        }

        // Prefetch distance is half the page plus one, using integer division: a page of 20 gives
        // 11 and a page of 7 gives 4. Only code that reads pagedListConfig after this point sees
        // the new value.
        pagedListConfig = new PagedList.Config.Builder().setEnablePlaceholders(false).setPrefetchDistance((initPageSize / 2) + 1).setPageSize(initPageSize).build();

        if (view != null) {
            view.clearTimerSecondsCounter();
            view.hideOverlappingLoader();
            view.setIsLoadingData(false);
            view.hideCenterLoader();
        }
    }

    public void handleApplyFiltersResult() {
        if (view != null) {
            view.clearTimerSecondsCounter();
            view.hideOverlappingLoader();
            view.setIsLoadingData(false);
            view.hideCenterLoader();
        }
    }

    /**
     * Unlike the initial and apply-filter results, this result leaves the timer counter running.
     */
    public void handleTasksContentLoadingResult() {
        if (view != null) {
            view.hideOverlappingLoader();
            view.setIsLoadingData(false);
            view.hideCenterLoader();
        }
    }

    public void handleNextPageLoadingResult() {
        if (view != null) {
            view.hideBottomLoader();
            view.setIsLoadingData(false);
            view.hideCenterLoader();
        }
    }

    /**
     * A refresh never shows the overlapping loader, so this path does not hide it.
     */
    public void handleRefreshResult() {
        if (view != null) {
            view.clearTimerSecondsCounter();
            view.setIsLoadingData(false);
            view.hideCenterLoader();
        }
    }

    /**
     * Every loader is hidden here because the failed fetch could have been any of the loads above.
     */
    public void handleFetchError(Throwable throwable) {
        throwable.printStackTrace();
        if (view != null) {
            view.hideOverlappingLoader();
            view.hideBottomLoader();
            view.setIsLoadingData(false);
            view.hideCenterLoader();
        }
    }


    public void createFilters(List<FilterField> filterFields) {
        if (view != null) {

            // The view is cast to BaseActivity, so the attached view has to be an instance of that
            // activity type.
            filtersObject = new TasksFilterObject(filterFields, (BaseActivity) view);

            filtersObject.setListenerClicked((String nameProp, String typeProp, TextView textProp) -> {
                // Only fields of type "date" respond to a click; for any other type the click does
                // nothing.
                if(typeProp.equals(REQUISITE_TYPE_DATE)) {
                    Calendar calendar = Calendar.getInstance();
                    // The picker opens on today's date. The chosen date is written into the
                    // clicked TextView as dd.MM.yyyy, and because monthOfYear is zero-based as in
                    // Calendar, index 0 prints as 01.
                    DatePickerDialog datePickerDialog = DatePickerDialog.newInstance((view, year, monthOfYear, dayOfMonth) -> {
                        Calendar calendar1 = new GregorianCalendar();
                        calendar1.set(Calendar.YEAR, year);
                        calendar1.set(Calendar.MONTH, monthOfYear);
                        calendar1.set(Calendar.DAY_OF_MONTH, dayOfMonth);
                        textProp.setText(android.text.format.DateFormat.format("dd.MM.yyyy", calendar1.getTime()));
                    }, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));

                    // Here view refers to the presenter's field again, and it may have been
                    // detached between building the filters and the click, so it is checked before
                    // the activity is used.
                    if (view != null) {
                        datePickerDialog.setHeaderColor(((BaseActivity)view).getResources().getColor(R.color.colorPrimary));
                        datePickerDialog.show(((BaseActivity)view).getSupportFragmentManager(), "DateDialog");
                    }
                }
            });

            // The badge shows how many entries the filter map currently holds.
            view.setupFiltersBadge(filtersObject.getFiltersHashMap().size());

            view.initFilters(filtersObject);
        }
    }

    public FiltersObject getFiltersObject() {
        return filtersObject;
    }

    @Override
    public abstract void clearFilters();

    @Override
    public abstract void applySort();

    @Override
    public abstract void refreshContent(int loadedItemCount);

    public abstract void fetchTasksBySearch(String search);


    SortProps getTasksSortProps() {
        return tasksSortProps;
    }


    // autofill tags
    public void checkSearchForTags(String newText) {
        // With no appComponent nothing happens, and a repository error is ignored, so autofill
        // simply stays idle.
        if (appComponent != null) {
            appComponent.geUserInfoRepo().load(new Repository.RepositoryLoadCallback<UserInfo>() {
                @Override
                public void onLoad(UserInfo userInfo) {
                    // Client users never get tag autofill.
                    if (!userInfo.isClient()) {
                        startTagsSearching(newText);
                    }
                }

                @Override
                public void onError(Throwable e) {

                }
            });
        }
    }

    private void startTagsSearching(String newText) {
        // Typing "a #" starts a tag search, "a #bu" reloads the suggestions while searching, and
        // "a #bu " ends the search and hides the list; other text changes nothing unless a search
        // is already running.
        if (newText.endsWith("#")) {
            loadTagsToAutofillView();
            tagSearching = true;
        } else if (newText.endsWith(" ") || newText.isEmpty()) {
            tagSearching = false;
            if (view != null) {
                view.showAutofillSearch(false);
            }
        } else if (tagSearching) {
            loadTagsToAutofillView();
        }
    }

    private void loadTagsToAutofillView() {
        if (appComponent != null) {
            appComponent.getTags().load(new Repository.RepositoryLoadCallback<RequestTags>() {
                @Override
                public void onLoad(RequestTags tags) {
                    if (view != null) {
                        // The query is read from the view when the tags arrive rather than taken
                        // from newText, so the suggestions follow whatever the user has typed in
                        // the meantime.
                        List<RequestTag> filteredList = filterTags(tags, view.getSearchQuery());
                        if (filteredList.size() > 0) {
                            view.showAutofillSearch(tagSearching);
                        } else {
                            // When nothing matches, tag searching is turned off, so further typing
                            // does not reload tags until the next "#".
                            tagSearching = false;
                            view.showAutofillSearch(false);
                        }
                        // The list is drawn even when it is empty, which clears suggestions left
                        // from an earlier query.
                        view.drawAutofillTags(filteredList);
                    }
                }

                @Override
                public void onError(Throwable e) {

                }
            });
        }
    }

    private List<RequestTag> filterTags(List<RequestTag> tags, String searchBy) {
        // Only the last space-separated word is matched. Trailing empty strings are dropped by
        // split, so "fix " yields "fix", and "" yields a single empty word that matches every tag.
        String[] searchArr = searchBy.split(" ");
        if (searchArr.length > 0) {
            String lastWord = searchArr[searchArr.length - 1];

            List<RequestTag> resultList = new ArrayList<>();

            Object tagsListFromFilter = filtersObject.getFiltersHashMap().get("tags");

            for (RequestTag tag : tags) {
                // The match is a case-insensitive substring test against "#" plus the name, so
                // "#bu" matches a tag named "Bug", and "ug" matches it as well.
                if (("#" + tag.getName()).toLowerCase().contains(lastWord.toLowerCase())) {
                    resultList.add(tag);
                    // Each matched tag is reset first, so a selected mark from an earlier search
                    // does not stay when its guid is no longer in the filter's "tags" list.
                    tag.setSelected(false);
                    if (tagsListFromFilter != null) {
                        if (((List) tagsListFromFilter).contains(tag.getGuid())) {
                            tag.setSelected(true);
                        }
                    }
                }
            }
            return resultList;
        }
        // Reached only when split returns no parts, for example a query made only of spaces.
        return new ArrayList<>();
    }


    // draw tags for exclude filter
    protected void drawTagsWithCheckingUserInfo() {
        if (appComponent != null) {
            appComponent.geUserInfoRepo().load(new Repository.RepositoryLoadCallback<UserInfo>() {
                @Override
                public void onLoad(UserInfo result) {
                    if (!result.isClient()) {
                        drawTags();
                    }
                }

                @Override
                public void onError(Throwable e) {

                }
            });
        }
    }

    private void drawTags() {
        if (appComponent != null) {
            appComponent.getTags().load(new Repository.RepositoryLoadCallback<RequestTags>() {
                @Override
                public void onLoad(RequestTags tags) {
                    Object tagsListFromFilter = filtersObject.getFiltersHashMap().get("tags");
                    Object tagsFilterMode = filtersObject.getFiltersHashMap().get("tagsFilterMode");

                    // Tags are drawn only when the "tags" entry is a List; when the entry is
                    // absent, neither the tags nor the exclude label are updated.
                    if (view != null && tagsListFromFilter instanceof List) {
                        view.drawTags(filterTagsByFilter(tags, (List) tagsListFromFilter));
                        view.updExcludeTv(tagsFilterMode);
                    }
                }

                @Override
                public void onError(Throwable e) {

                }
            });
        }
    }

    /**
     * The outer loop runs over all tags, so the result keeps the repository's order; a guid listed
     * twice in the filter adds its tag twice.
     */
    private List<RequestTag> filterTagsByFilter(List<RequestTag> tags, List tagsListFromFilter) {
        List<RequestTag> resultList = new ArrayList<>();
        for (RequestTag tag: tags) {
            for (Object o: (List)tagsListFromFilter) {
                if (o.equals(tag.getGuid())) {
                    resultList.add(tag);
                }
            }
        }
        return resultList;
    }


    // remove tag from exclude filters
    void removeTagFromFilters(String guid) {
        // The guid is removed from the live list in place. A map holding only that list under
        // "tags" is then passed to setNewValues, and the filters are applied again so the task
        // list reloads.
        Object tagsListFromFilter = filtersObject.getFiltersHashMap().get("tags");
        if (tagsListFromFilter instanceof List) {
            ((List) tagsListFromFilter).remove(guid);
            HashMap<String, Object> newFiltersHashMap = new HashMap<>();
            newFiltersHashMap.put("tags", tagsListFromFilter);
            filtersObject.setNewValues(newFiltersHashMap);
            applyFilters();
        }
    }

    /**
     * Lets the view end a tag search from outside, for example after a suggestion has been chosen.
     */
    void setTagSearching(boolean tagSearching) {
        this.tagSearching = tagSearching;
    }
}
