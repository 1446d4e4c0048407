/*
 * Shows the paged list of documents under a filter toolbar and lets the user open a document's
 * files in a bottom sheet, preview an attachment or download the files as a zip. The injected
 * presenter drives the screen. The fragment starts it in onCreate, asks for the first load once
 * the view exists, forwards filter and tab changes to it, and finishes it in onDestroy. The
 * presenter in turn calls the public setters to fill the list, the toolbar and the loading and
 * empty indicators. One dialog view is built once and reused for every tapped document.
 */
package com.telvitia.bellerageonline.screens.main.documents;

import android.Manifest;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.core.content.ContextCompat;
import androidx.paging.PagedList;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.telvitia.bellerageonline.R;
import com.telvitia.bellerageonline.data.api.models.kotlin_models.common.CommonSelectorModel;
import com.telvitia.bellerageonline.data.api.models.kotlin_models.section_filters.SectionFiltersResponse;
import com.telvitia.bellerageonline.data.api.models.kotlin_models.section_filters.Settings;
import com.telvitia.bellerageonline.data.api.models.main.PreviewInfo;
import com.telvitia.bellerageonline.data.api.models.main.documents.AttachmentsFile;
import com.telvitia.bellerageonline.data.api.models.main.documents.DocumentItem;
import com.telvitia.bellerageonline.data.api.models.main.requests.RequestItem;
import com.telvitia.bellerageonline.databinding.FragmentDocumentsBinding;
import com.telvitia.bellerageonline.screens.main.IMainContract;
import com.telvitia.bellerageonline.screens.main.IMainItemClickCallback;
import com.telvitia.bellerageonline.screens.main.MainActivity;
import com.telvitia.bellerageonline.screens.main.MainFragment;
import com.telvitia.bellerageonline.screens.main.MainRecyclerAdapter;
import com.telvitia.bellerageonline.utils.CommonUtilsKotlin;
import com.telvitia.bellerageonline.utils.loading_states.LoadingContent;
import com.telvitia.bellerageonline.utils.loading_states.LoadingNextPage;
import com.telvitia.bellerageonline.utils.loading_states.LoadingState;
import com.telvitia.bellerageonline.utils.loading_states.NonLoading;
import com.telvitia.bellerageonline.utils.section_filters.view.SectionToolbarChangesHandler;
import com.telvitia.bellerageonline.utils.views.bottom_dialogs.BottomDialogUtils;
import com.google.android.material.bottomsheet.BottomSheetDialog;

import javax.inject.Inject;

public class DocumentsFragment extends MainFragment implements IMainContract.FragmentView<DocumentItem>, IMainItemClickCallback<DocumentItem> {

    private FragmentDocumentsBinding binding;
    @Inject
    DocumentsFragmentPresenter presenter;
    /**
     * Created with this fragment as the row click callback, so taps on rows reach onMainItemClick.
     */
    private final MainRecyclerAdapter<DocumentItem> contentAdapter = new MainRecyclerAdapter<>(DocumentItem.ITEM_CALLBACK,
            this, DocumentViewHolder.class, R.layout.item_document);

    private DocumentFilesDialogView documentFilesDialogView;
    /**
     * Remembers the last non-empty guid passed to downloadZip so the permission callback can
     * resume that download.
     */
    private String guid = "";

    /**
     * Registered in a field initializer, which meets the rule that result launchers are registered
     * before the fragment is created. The download runs only if the user grants the permission; a
     * denial does nothing.
     */
    private final ActivityResultLauncher<String> permissionResult = registerForActivityResult(new ActivityResultContracts.RequestPermission(), isGranted -> {
        if (isGranted) {
            downloadZip(guid);
        }
    });

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Injection must come before presenter.start, since presenter is null until the component
        // fills it.
        component.inject(this);
        presenter.start(this);
        // The dialog view is created once and keeps downloadZip as its download callback.
        documentFilesDialogView = new DocumentFilesDialogView(requireContext(), this::downloadZip);
    }

    private void downloadZip(String guid) {
        // An empty guid leaves the stored one unchanged. A later permission grant then resumes the
        // previous download, while the direct calls below still pass the empty argument.
        if (!guid.isEmpty()) {
            this.guid = guid;
        }
        // Storage permission is only requested before Android 10
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
            // With the permission already granted the download starts at once. Otherwise the
            // launcher asks for it, and its callback retries with the stored guid.
            if (ContextCompat.checkSelfPermission(requireContext(), Manifest.permission.WRITE_EXTERNAL_STORAGE) ==
                    PackageManager.PERMISSION_GRANTED) {
                presenter.downloadZip(guid, getContext());
            } else {
                permissionResult.launch(Manifest.permission.WRITE_EXTERNAL_STORAGE);
            }
        } else {
            presenter.downloadZip(guid, getContext());
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_documents, container, false);
        binding = FragmentDocumentsBinding.bind(view);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initRecycler();
        // Each override lets the base handler act on the settings controller first. It then has
        // the presenter reload, by the current settings for filter changes or by the new tab.
        binding.toolbar.setSectionToolbarChangesHandler(new SectionToolbarChangesHandler(presenter.getSettingsController()) {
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
            public void onTabChanged(CommonSelectorModel newTab) {
                super.onTabChanged(newTab);
                presenter.loadDataByNewTab();
            }
        });
        // Called after initRecycler so the first page has an adapter to land in.
        presenter.loadInitialContent();
    }

    private void initRecycler() {
        binding.recycler.setAdapter(contentAdapter);
        binding.recycler.setLayoutManager(new LinearLayoutManager(requireContext()));
    }

    @Override
    public void onDestroy() {
        // The presenter is finished before the base teardown runs.
        presenter.finish();
        super.onDestroy();
    }

    @Override
    public void addRecyclerViewContent(PagedList<DocumentItem> result) {
        // Each new paged list replaces the adapter contents through initialSubmit.
        contentAdapter.initialSubmit(result);
    }

    @Override
    public void intervalContentUpdate(PagedList<DocumentItem> result) {

    }

    /**
     * requireActivity throws if the fragment is detached, and the cast assumes the host is
     * MainActivity.
     */
    @Override
    public void callActivityRefresh() {
        ((MainActivity) requireActivity()).refreshContent(1);
    }

    @Override
    public void initAfterNetworkDropped() {

    }

    @Override
    public void updateItem(RequestItem item) {

    }

    @Override
    public void refreshContent() {

    }

    @Override
    public void onMainItemClick(DocumentItem item, int position) {
        // The shared dialog view may still sit in the sheet from a previous tap. Android throws
        // when a view that already has a parent is added again, so it is detached first.
        ViewParent vp = documentFilesDialogView.getParent();
        if (vp != null) {
            ((ViewGroup) vp).removeView(documentFilesDialogView);
        }
        BottomSheetDialog bottomSheetDialog = BottomDialogUtils.createBottomDialog(requireContext());
        bottomSheetDialog.setContentView(documentFilesDialogView);
        // Filled before show so the sheet opens with this document's files, and attachment taps
        // are routed to handleAttachmentClick.
        documentFilesDialogView.showDocumentFiles(item, presenter, this::handleAttachmentClick);
        bottomSheetDialog.show();
    }

    /**
     * Passes both the parent document and the tapped file, so the presenter can resolve the
     * preview for that pair.
     */
    private void handleAttachmentClick(DocumentItem parentDoc, AttachmentsFile file) {
        presenter.startPreview(parentDoc, file);
    }

    public void showPreview(PreviewInfo previewInfo) {
        CommonUtilsKotlin.INSTANCE.showPreview(previewInfo, requireContext());
    }

    @Override
    public void onMainItemLongClick(DocumentItem item, int position) {

    }

    @Override
    public void onChildItemClick(DocumentItem parentItem, Object childItem) {

    }

    @Override
    public void onSwipeMenuItemClick(DocumentItem item, int buttonId) {

    }

    public void initSettingsView(SectionFiltersResponse initialSettingsResponse) {
        binding.toolbar.configureToolbarByNewMeta(initialSettingsResponse);
    }

    public void setupSettingValues(Settings formattedFiltersToGetData) {
        binding.toolbar.configureToolbarByNewValues(formattedFiltersToGetData);
    }

    public void setupAppliedSettingValues(Settings formattedAppliedFiltersToGetData) {
        binding.toolbar.configureToolbarByNewAppliedValues(formattedAppliedFiltersToGetData);
    }

    public void setupToolbarTitle(String projectName, String sectionName) {
        // A missing part is replaced by Error. Section "Docs" with a null project gives "Docs:
        // Error", and both null give "Error: Error".
        binding.toolbar.setupTitle((sectionName != null ? sectionName + ": " : "Error: ") + (projectName != null ? projectName : "Error"));
    }

    public void clearToolbarSectionMeta() {
        binding.toolbar.clearMeta();
    }

    /**
     * LoadingContent shows the full loader, while LoadingNextPage and NonLoading hide it. Any
     * other state leaves it as it was.
     */
    public void updateLoadersState(LoadingState state) {
        if (state instanceof LoadingContent) {
            binding.contentLoaderView.setVisibility(View.VISIBLE);
        }
        if (state instanceof LoadingNextPage) {
            binding.contentLoaderView.setVisibility(View.GONE);
        }
        if (state instanceof NonLoading) {
            binding.contentLoaderView.setVisibility(View.GONE);
        }
    }

    public void setEmptyData(boolean isEmptyData) {
        // Only toggles the empty placeholder; the list contents are left to the adapter.
        binding.emptyListView.setVisibility(isEmptyData ? View.VISIBLE : View.GONE);
    }
}
