/*
 * Shows a paged list of requests in a recycler, under a toolbar with filters, sorting, search,
 * presets, tabs and tag filters. It also offers a bottom sheet for picking a request type before
 * the new-request screen opens. The injected presenter is started in onCreate and drives the view
 * through the FragmentView callbacks: paged lists, loading state, empty state, and toolbar
 * metadata and values. Each toolbar change lets the base handler update the presenter's settings
 * controller first, then asks the presenter to reload by those settings. Tapping an item opens its
 * chat; tapping a tag inside an item adds that tag as an include filter and reloads.
 */
package com.telvitia.bellerageonline.screens.main.requests;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.paging.PagedList;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.telvitia.bellerageonline.R;
import com.telvitia.bellerageonline.data.api.models.chat.MessageItem;
import com.telvitia.bellerageonline.data.api.models.kotlin_models.common.CommonSelectorModel;
import com.telvitia.bellerageonline.data.api.models.kotlin_models.section_filters.PresetSettings;
import com.telvitia.bellerageonline.data.api.models.kotlin_models.section_filters.SectionFiltersResponse;
import com.telvitia.bellerageonline.data.api.models.kotlin_models.section_filters.Settings;
import com.telvitia.bellerageonline.data.api.models.main.requests.RequestItem;
import com.telvitia.bellerageonline.data.api.models.newrequest.RequestTag;
import com.telvitia.bellerageonline.databinding.FragmentRequestsBinding;
import com.telvitia.bellerageonline.screens.chat_new.ChatActivity;
import com.telvitia.bellerageonline.screens.main.IMainContract;
import com.telvitia.bellerageonline.screens.main.IMainItemClickCallback;
import com.telvitia.bellerageonline.screens.main.MainActivity;
import com.telvitia.bellerageonline.screens.main.MainFragment;
import com.telvitia.bellerageonline.screens.main.MainRecyclerAdapter;
import com.telvitia.bellerageonline.screens.newrequest.NewRequestActivity;
import com.telvitia.bellerageonline.utils.InputMethodManagerUtils;
import com.telvitia.bellerageonline.utils.loading_states.LoadingContent;
import com.telvitia.bellerageonline.utils.loading_states.LoadingNextPage;
import com.telvitia.bellerageonline.utils.loading_states.LoadingState;
import com.telvitia.bellerageonline.utils.loading_states.NonLoading;
import com.telvitia.bellerageonline.utils.section_filters.TagsActionType;
import com.telvitia.bellerageonline.utils.section_filters.TagsFilterMode;
import com.telvitia.bellerageonline.utils.section_filters.view.SectionToolbarChangesHandler;
import com.telvitia.bellerageonline.utils.views.bottom_dialogs.BottomDialogUtils;
import com.telvitia.bellerageonline.utils.views.bottom_dialogs.concrete_dialogs.SimpleSelectorDialog;
import com.telvitia.bellerageonline.utils.views.item_views.ISimpleTextModel;
import com.telvitia.bellerageonline.utils.views.states.RequestType;
import com.telvitia.bellerageonline.utils.views.states.RequestTypeState;
import com.google.android.material.bottomsheet.BottomSheetDialog;

import org.jetbrains.annotations.NotNull;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import javax.inject.Inject;

public class RequestsFragment extends MainFragment implements
        IMainContract.FragmentView<RequestItem>,
        IMainItemClickCallback<RequestItem> {

    /**
     * Bundle key under which the chosen request type's index is passed to the new-request screen.
     */
    public static String REQUEST_TYPE_POSITION_KEY = "REQUEST_TYPE_POSITION_KEY";

    /**
     * Assigned in onCreateView, so any use before the view exists fails.
     */
    private FragmentRequestsBinding binding;

    /**
     * Created in onCreate, so it outlives view recreation and is reattached to each new recycler
     * in initRecycler.
     */
    private MainRecyclerAdapter<RequestItem> contentAdapter;

    /**
     * Rebuilt on every onCreateView; its content is the request type selector.
     */
    private BottomSheetDialog newRequestDialog;

    /**
     * Filled by component.inject in onCreate; it stays null until then.
     */
    @Inject
    RequestsFragmentPresenter presenter;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Injection must come before presenter.start, or the presenter field is still null.
        component.inject(this);
        presenter.start(this);
        // The presenter is started before the adapter exists, which is why updateItem and
        // addRecyclerViewContent check the adapter for null.
        initAdapter();
    }

    private void initAdapter() {
        // Rows use the RequestItem diff callback and the item_request_new layout, and clicks come
        // back to this fragment through IMainItemClickCallback.
        this.contentAdapter = new MainRecyclerAdapter<>(RequestItem.ITEM_CALLBACK,
                this,
                RequestViewHolder.class,
                R.layout.item_request_new);
    }

    @Override
    public void onResume() {
        super.onResume();
        presenter.onResume();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_requests, container, false);
        binding = FragmentRequestsBinding.bind(view);

        newRequestDialog = BottomDialogUtils.createBottomDialog(requireContext());
        List<ISimpleTextModel> items = new ArrayList<>();
        // Each option's value is its position in this list, found by indexOf when read; for
        // example, the third type yields 2, and equal entries would all report the first match's
        // index.
        List<RequestType> requestTypes = new RequestTypeState(requireContext()).getRequestTypes();
        for (RequestType requestType : requestTypes) {
            items.add(new ISimpleTextModel() {
                @Override
                public String getText() {
                    return requestType.getName();
                }

                @Override
                public Object getValue() {
                    return requestTypes.indexOf(requestType);
                }
            });
        }

        // On selection the index, cast back to int, is put in a Bundle and the new-request screen
        // is started; then the sheet is cancelled.
        SimpleSelectorDialog requestTypeSelectorDialog = new SimpleSelectorDialog(requireContext(), items, model -> {

            Bundle bundle = new Bundle();
            bundle.putInt(REQUEST_TYPE_POSITION_KEY, (int) model.getValue());
            NewRequestActivity.start(requireContext(), bundle);
            newRequestDialog.cancel();

        }, null, null);
        newRequestDialog.setContentView(requestTypeSelectorDialog);

        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Needs the binding, so it runs here and not in onCreate with the adapter.
        initRecycler();

        binding.addRequestBtn.setOnClickListener(v -> newRequestDialog.show());

        // Every override calls super first so the settings controller holds the new values before
        // the presenter reloads by them.
        SectionToolbarChangesHandler toolbarChangesHandler = new SectionToolbarChangesHandler(presenter.getSettingsController()) {

            @Override
            public void applyFilters() {
                super.applyFilters();
                presenter.loadContentBySettings();
            }

            @Override
            public void clearFilters() {
                super.clearFilters();
                presenter.loadContentBySettings();
            }

            @Override
            public void applySort() {
                super.applySort();
                presenter.loadContentBySettings();
            }

            @Override
            public void clearSort() {
                super.clearSort();
                presenter.loadContentBySettings();
            }

            @Override
            public void applySearch() {
                super.applySearch();
                // Search changes also hand the current query to the adapter; if the controller has
                // no current settings this is skipped, but the reload still happens.
                Settings settings = presenter.getSettingsController().getCurrentSettings();
                if (settings != null)
                    contentAdapter.setSearchQuery(settings.getSearchQuery());
                presenter.loadContentBySettings();
            }

            @Override
            public void clearSearch() {
                super.clearSearch();
                Settings settings = presenter.getSettingsController().getCurrentSettings();
                if (settings != null)
                    contentAdapter.setSearchQuery(settings.getSearchQuery());
                presenter.loadContentBySettings();
            }

            @Override
            public void applyPreset(@org.jetbrains.annotations.Nullable PresetSettings presetSettings) {
                super.applyPreset(presetSettings);
                presenter.loadContentBySettings();
            }

            @Override
            public void onTabChanged(@NonNull CommonSelectorModel item) {
                super.onTabChanged(item);
                presenter.loadContentBySettings();
            }

            @Override
            public void applyTagsFilter() {
                super.applyTagsFilter();
                presenter.loadContentBySettings();
            }

            @Override
            public void clearTagsFilter() {
                super.clearTagsFilter();
                presenter.loadContentBySettings();
            }

        };
        binding.toolbar.setSectionToolbarChangesHandler(toolbarChangesHandler);

        // Pull-to-refresh reloads the first page; the spinner is stopped later, when the presenter
        // calls refreshContent.
        binding.swipeRefreshLayout.setOnRefreshListener(() -> {
            presenter.loadInitialContent();
        });
    }

    private void initRecycler() {
        binding.recycler.setAdapter(contentAdapter);
        binding.recycler.setLayoutManager(new LinearLayoutManager(requireContext()));
    }

    @Override
    public void onDestroy() {
        presenter.finish();
        super.onDestroy();
    }

    @Override
    public void updateItem(@NonNull RequestItem item) {
        // The changed item is not used: the whole list is redrawn.
        if(contentAdapter != null)
            contentAdapter.notifyDataSetChanged();
    }

    @Override
    public void addRecyclerViewContent(@NonNull PagedList<RequestItem> list) {
        if(contentAdapter != null) {
            // Hands the presenter's new paged list to the adapter, replacing what it showed.
            contentAdapter.initialSubmit(list);
        }
    }

    @Override
    public void initAfterNetworkDropped() {

    }

    @Override
    public void intervalContentUpdate(@NotNull PagedList<RequestItem> list) {

    }

    @Override
    public void refreshContent() {
        // Only stops the pull-to-refresh spinner; the list itself changes through
        // addRecyclerViewContent.
        if (binding.swipeRefreshLayout != null)
            binding.swipeRefreshLayout.setRefreshing(false);
    }

    /**
     * Casts the host to MainActivity, so hosting this fragment in any other activity throws
     * ClassCastException here.
     */
    @Override
    public void callActivityRefresh() {
        ((MainActivity) requireActivity()).refreshContent(0);
    }

    @Override
    public void onMainItemClick(@NonNull RequestItem requestItem, int position) {
        // Hides the keyboard first, then opens the request's chat with no message id.
        InputMethodManagerUtils.hideKeyboard(requireContext());
        ChatActivity.start(requireContext(), requestItem.getGuid(), null);
    }

    @Override
    public void onMainItemLongClick(@NonNull RequestItem requestItem, int position) {

    }

    @Override
    public void onChildItemClick(@NonNull RequestItem parent, @NonNull Object item) {
        // The two checks are independent; a message child opens the chat at that message, using
        // both the parent and message guids.
        if(item instanceof MessageItem) {
            ChatActivity.start(requireContext(), parent.getGuid(), ((MessageItem) item).getGuid());
        }

        if(item instanceof RequestTag) {
            // Adds just this tag's guid in include mode and applies it on the controller directly,
            // then reloads, the same sequence the toolbar's applyTagsFilter path ends in.
            presenter.getSettingsController().changeTagsFilter(TagsFilterMode.INCLUDE, TagsActionType.ADD, Collections.singletonList(((RequestTag) item).getGuid()));
            presenter.getSettingsController().applyTagsFilter();
            presenter.loadContentBySettings();
        }
    }

    @Override
    public void onSwipeMenuItemClick(@NonNull RequestItem requestItem, int btnId) {

    }

    /**
     * Passes server filter metadata to the toolbar, which builds its controls from it.
     */
    public void initSettingsView(@Nullable SectionFiltersResponse response) {
        binding.toolbar.configureToolbarByNewMeta(response);
    }

    public void setupSettingValues(@Nullable Settings settings) {
        binding.toolbar.configureToolbarByNewValues(settings);
    }

    public void setupAppliedSettingValues(@Nullable Settings settings) {
        binding.toolbar.configureToolbarByNewAppliedValues(settings);
    }

    /**
     * Missing parts become placeholders; for example, "Inbox" and "12" give "Inbox: 12", and two
     * nulls give "Error: Error".
     */
    public void setupToolbarTitle(@Nullable String preparedTitleForView, @Nullable String serverSideName) {
        String title = serverSideName != null ? serverSideName + ": " : "Error: ";
        title += preparedTitleForView == null ? "Error" : preparedTitleForView;
        binding.toolbar.setupTitle(title);
    }

    /**
     * A next-page load hides the full-screen loader as well, since paging shows its own progress;
     * any other LoadingState subtype leaves visibility unchanged.
     */
    public void updateLoadersState(@NonNull LoadingState loadingState) {
        if (loadingState instanceof LoadingContent) {
            binding.contentLoaderView.setVisibility(View.VISIBLE);
        }
        if (loadingState instanceof LoadingNextPage) {
            binding.contentLoaderView.setVisibility(View.GONE);
        }
        if (loadingState instanceof NonLoading) {
            binding.contentLoaderView.setVisibility(View.GONE);
        }
    }

    /**
     * Toggles the placeholder shown instead of the list when it has no rows.
     */
    public void setEmptyData(boolean empty) {
        binding.emptyListView.setVisibility(empty ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onDestroyView() {
        // presenter.finish runs here and again in onDestroy, so a full teardown calls it twice.
        presenter.finish();
        super.onDestroyView();
    }

}
