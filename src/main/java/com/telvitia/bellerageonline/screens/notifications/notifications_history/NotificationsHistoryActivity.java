/*
 * Shows the notifications history screen: a paged list of requests, a floating date label that
 * follows the first visible item, and a filter panel that slides down. onCreate inflates the
 * binding and gets its fields injected. It then builds the list fragment and adapter, starts the
 * presenter with the project id from the intent and asks it for the first page. The presenter
 * calls back through the contract methods to submit new paged lists, draw filter views and switch
 * loaders. Item and child taps open the chat screen, and onResume sends the user to the PIN screen
 * while the app is locked.
 */
package com.telvitia.bellerageonline.screens.notifications.notifications_history;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import androidx.annotation.StringRes;
import androidx.paging.PagedList;

import com.telvitia.bellerageonline.App;
import com.telvitia.bellerageonline.BaseActivity;
import com.telvitia.bellerageonline.R;
import com.telvitia.bellerageonline.data.api.models.notifications_history.NotificationItem;
import com.telvitia.bellerageonline.data.api.models.notifications_history.NotificationsHistoryRequest;
import com.telvitia.bellerageonline.databinding.ActivityNotificationsHistoryBinding;
import com.telvitia.bellerageonline.screens.chat_new.ChatActivity;
import com.telvitia.bellerageonline.screens.notifications.NotificationsHistoryRequestViewHolder;
import com.telvitia.bellerageonline.screens.pin_new.PinActivity;
import com.telvitia.bellerageonline.utils.swipe.ScrollViewSwipeController;
import com.telvitia.bellerageonline.utils.swipe.ScrollViewSwipeControllerCallback;
import com.telvitia.bellerageonline.utils.views.recycler.IRecyclerItemClickListener;
import com.telvitia.bellerageonline.utils.views.recycler.RecyclerAdapter;
import com.telvitia.bellerageonline.utils.views.recycler.RecyclerFragment;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Objects;

import javax.inject.Inject;

public class NotificationsHistoryActivity extends BaseActivity implements INotificationsHistoryContract.View, IRecyclerItemClickListener<NotificationsHistoryRequest> {

	/**
	 * Built once in initRecyclerView and kept; every paged list the presenter produces, whether
	 * first load or after filtering, is submitted into this same adapter.
	 */
	private RecyclerAdapter<NotificationsHistoryRequest> contentAdapter;

	@Inject NotificationsHistoryPresenter presenter;
	private RecyclerFragment recyclerFragment;
	private ActivityNotificationsHistoryBinding viewBinding;

	/**
	 * Restarts the presenter with the project id from the current intent. It is called from
	 * onCreate and again from onNewIntent, so each call re-reads the intent.
	 */
	@Override
	protected void init(Bundle savedInstanceState, boolean isAfterNetworkDropped) {
		String projectGuid = getIntent().getStringExtra("PROJECT_ID_KEY");
		presenter.start(this, this, projectGuid);
		// After a network drop the presenter is restarted but no new list is requested, so the
		// current list stays.
		if (!isAfterNetworkDropped) {
			presenter.loadInitialContent();
		}
	}

	/**
	 * Must run before init, because loadInitialContent ends in addRecyclerViewContent, which
	 * submits into contentAdapter.
	 */
	private void initRecyclerView() {
		recyclerFragment = new RecyclerFragment();
		recyclerFragment.setHasParentFragment(false);
		// db is the BaseActivity field set by the members injector, so injection in onCreate has
		// to happen before this call.
		contentAdapter = new NotificationsHistoryRequestsAdapter(NotificationsHistoryRequest.ITEM_CALLBACK, db, NotificationsHistoryRequestViewHolder.class, R.layout.item_notification_history_request, this, ((App) getApplication()).getQueryListener());
		recyclerFragment.setAdapter(contentAdapter);
		getSupportFragmentManager().beginTransaction().replace(R.id.recycler_view_wrapper, recyclerFragment).commit();
		// Runs each time the first visible position changes. A dated item shows its day as
		// dd.MM.yyyy with the plain background, and an item whose date is null shows the
		// new-events text with the highlighted background.
		recyclerFragment.setFirstVisibleItemPositionListener(itemPosition -> {
			try {
				String itemDateString = Objects.requireNonNull(contentAdapter.getItem(itemPosition)).getDate();
				HistoryLabel label = itemDateString != null ? getLabelForDateString(itemDateString) : new HistoryLabel(getString(R.string.new_events), true);
				showTopLabel(label);
			} catch (Exception e) {
				e.printStackTrace();
				hideTopLabel();
			}

		});
	}

	/**
	 * Parses a 14-digit timestamp laid out as yyyyMMddHHmmss and reformats the same date as
	 * day.month.year, dropping the time. It returns null if parsing fails, and showTopLabel then
	 * leaves the previous label unchanged.
	 */
	private HistoryLabel getLabelForDateString(String itemDateString) {
		try {
			SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMddHHmmss", new Locale("ru"));
			Date date = sdf.parse(itemDateString);
			// The same formatter is reused with a new pattern, switching it from parsing input to
			// formatting output.
			sdf.applyPattern("dd.MM.yyyy");
			if (date != null) {
				return new HistoryLabel(sdf.format(date), false);
			}

		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}

	/**
	 * A null label is ignored. Otherwise the view becomes visible at once, while the text and
	 * background are set in a runnable posted to the view's queue.
	 */
	private void showTopLabel(HistoryLabel itemDateString) {
		if (itemDateString != null) {
			if (viewBinding.topLabelTv.getVisibility() == View.GONE) {
				viewBinding.topLabelTv.setVisibility(View.VISIBLE);
			}
			viewBinding.topLabelTv.post(() -> {
				viewBinding.topLabelTv.setText(itemDateString.getStringLabel());
				viewBinding.topLabelTv.setBackgroundResource(itemDateString.isNew() ? R.drawable.bg_history_date_new : R.drawable.bg_history_date);
			});
		}
	}

	private void hideTopLabel() {
		if (viewBinding.topLabelTv.getVisibility() == View.VISIBLE) viewBinding.topLabelTv.setVisibility(View.GONE);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		viewBinding = ActivityNotificationsHistoryBinding.inflate(getLayoutInflater());
		setContentView(viewBinding.getRoot());

		// Injection comes before initRecyclerView and init, which read db and presenter.
		appComponent.createNotificationsHistoryComponent().inject(this);

		initRecyclerView();
		// Always passes a null bundle and false, so each creation asks the presenter for a fresh
		// first page.
		init(null, false);

		viewBinding.appbar.backIb.setOnClickListener(v -> {
			getOnBackPressedDispatcher().onBackPressed();
		});

		// Both buttons close the panel after calling the presenter, which reloads the list only if
		// the filter values actually changed.
		viewBinding.filtersInclude.clearFilterBtn.setOnClickListener(v -> {
			presenter.clearFilters();
			hideFilters();
		});
		viewBinding.filtersInclude.applyFilterBtn.setOnClickListener(v -> {
			// applyFilters must run before hideFilters, because hideFilters discards any values
			// not yet applied.
			presenter.applyFilters();
			hideFilters();
		});
		viewBinding.filtersInclude.closeFilterFab.setOnClickListener(v -> hideFilters());
	}


	@Override
	protected void onDestroy() {
		// The presenter is finished before the base teardown.
		presenter.finish();
		super.onDestroy();
	}

	@Override
	public void showOverlappingLoader(@StringRes int labelResId) {
		viewBinding.fragmentLoader.progressTv.setText(labelResId);
		if (viewBinding.fragmentLoader.loader.getVisibility() != View.VISIBLE) {
			viewBinding.fragmentLoader.loader.setVisibility(View.VISIBLE);
		}
	}

	@Override
	public void hideOverlappingLoader() {
		viewBinding.fragmentLoader.loader.setVisibility(View.GONE);
	}

	@Override
	public void addRecyclerViewContent(PagedList<NotificationsHistoryRequest> pagedList) {
		// Replaces whatever list the adapter held with the new one, so each filter change starts a
		// new list.
		contentAdapter.initialSubmit(pagedList);
	}

	/**
	 * Called once filter fields are known. It makes the filter button visible and wires it to
	 * toggle the panel.
	 */
	@Override
	public void drawFilters(List<android.view.View> filtersContentViews) {
		//show filters button
		viewBinding.appbar.filtersIb.setOnClickListener(v -> toggleFilters());
		viewBinding.appbar.filtersIb.setVisibility(View.VISIBLE);

		// Old filter views are removed first, so a repeated call does not stack duplicates.
		viewBinding.filtersInclude.filtersWrapper.removeAllViews();
		for (android.view.View filterContentView : filtersContentViews) {
			viewBinding.filtersInclude.filtersWrapper.addView(filterContentView);
		}

		// A swipe on the filter cards closes the panel the same way the close button does.
		ScrollViewSwipeControllerCallback scrollViewSwipeControllerCallback = this::hideFilters;
		new ScrollViewSwipeController(viewBinding.filtersInclude.filterCardsWrapper, scrollViewSwipeControllerCallback).start();
	}

	@Override
	public void handleNextPageLoadingStart() {
		recyclerFragment.showBottomLoader();
		// The loading flag is set here and reset in handleNextPageLoadingResult, which the
		// presenter also calls when a page fails.
		recyclerFragment.setIsLoadingData(true);
	}

	@Override
	public void handleNextPageLoadingResult() {
		recyclerFragment.hideBottomLoader();
		recyclerFragment.setIsLoadingData(false);
	}


	@Override
	public void handleInitialLoadingStart() {
		showOverlappingLoader(R.string.notifications_loading);
	}

	@Override
	public void handleInitialLoadingResult() {
		hideOverlappingLoader();
		recyclerFragment.showContentRecycler();
		viewBinding.emptyMessageTv.setVisibility(View.GONE);
	}

	@Override
	public void handleInitialLoadingResultEmptyList() {
		hideOverlappingLoader();
		// The list is hidden and the empty message shown; a failed first fetch ends up here too.
		recyclerFragment.hideContentRecycler();
		viewBinding.emptyMessageTv.setVisibility(View.VISIBLE);
	}

	@Override
	public void setFiltersBadgeVisibility(boolean isVisible) {
		viewBinding.appbar.filtersBadge.getRoot().setVisibility(isVisible ? View.VISIBLE : View.GONE);
	}

	private void toggleFilters() {
		// Any state other than VISIBLE counts as closed, so the panel opens.
		if (viewBinding.filtersInclude.filterScreen.getVisibility() != View.VISIBLE) {
			showFilters();
		} else {
			hideFilters();
		}
	}

	private void showFilters() {
		// Acts only when the panel is GONE. It copies the applied filter values into the views and
		// scrolls the cards to the top. The cards are then placed 2000 px up and animated back to
		// 0. setListener(null) clears any listener left on the card's animator.
		if (viewBinding.filtersInclude.filterScreen.getVisibility() == View.GONE) {
			presenter.getFiltersObject().setInputValuesToViews();

			viewBinding.filtersInclude.filterCardsWrapper.scrollTo(0, viewBinding.filtersInclude.filterCardsWrapper.getTop());
			viewBinding.filtersInclude.filterScreen.setVisibility(View.VISIBLE);
			viewBinding.filtersInclude.filterCardsWrapper.setTranslationY(-2000);
			viewBinding.filtersInclude.filterCardsWrapper.animate().setListener(null).translationY(0);
		}
	}

	private void hideFilters() {
		// The keyboard is hidden only when some view holds focus, since the window token comes
		// from that view.
		InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
		if (getCurrentFocus() != null)
			imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);

		viewBinding.filtersInclude.filterScreen.setVisibility(View.GONE);

		// Unapplied edits are dropped, so reopening the panel shows the applied values again.
		presenter.getFiltersObject().clearAllNewValues(this);
	}

	@Override
	public void onClick(Object object) {

	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

		// Handles a result with request code 1121 that carries a filter field name and its chosen
		// options. They are stored as new values for that one field and take effect only when the
		// user presses apply.
		if (resultCode == Activity.RESULT_OK && data != null && requestCode == 1121) {
			HashMap<String, Object> newValues = new LinkedHashMap<>();
			newValues.put(data.getStringExtra("FILTER_FIELD_NAME_KEY"), data.getParcelableArrayListExtra("FILTER_OPTIONS_KEY"));

			presenter.getFiltersObject().setNewValues(newValues);

		}
	}

	@Override
	public void onItemClick(NotificationsHistoryRequest pojo) {
		// Opens the chat for the tapped request with no message guid.
		ChatActivity.start(this, pojo.getGuid(), null);
	}

	@Override
	public void onContextMenuItemClick(NotificationsHistoryRequest pojo, String tag) {

	}

	@Override
	public void onSwipeMenuClick(NotificationsHistoryRequest task, int position) {

	}

	@Override
	public void onCustomViewClick() {

	}

	@Override
	public void onChildClick(NotificationsHistoryRequest pojo, Object child) {
		// Only NotificationItem children open the chat, and they pass their message guid along
		// with the request guid.
		if (child instanceof NotificationItem) {
			ChatActivity.start(this, pojo.getGuid(), ((NotificationItem) child).getMessageGuid());
		}

	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		// The stored intent is replaced first, so init reads the new project id before reloading.
		setIntent(intent);
		init(null, false);
	}

	@Override
	protected void onResume() {
		super.onResume();
		// While the app is locked this instance finishes and the PIN screen starts with this class
		// and the current extras.
		if (((App) getApplication()).lockController.getAppLocked()) {
			PinActivity.start(this, getClass(), getIntent().getExtras());
			finish();
		}
	}
}
