/*
 * Shows e-documents and document packages as a paged, tabbed list, and lets the user select
 * documents to sign, group them into packages or split packages apart, confirm a signature with an
 * SMS code, and filter the list. The fragment forwards user actions to the injected presenter, and
 * the presenter calls back the view methods here to fill the list, report progress and drive the
 * SMS dialog. The selection is kept in two places that must agree: the presenter's selected
 * documents and package list, and the selected flag on each EdocItem in the adapter. confirmCount
 * links each sign request to its SMS answer, and dialogSMSView is non-null only while the SMS
 * dialog is open, so late callbacks after a cancel do nothing.
 */
package com.telvitia.bellerageonline.screens.main.edocs;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Bundle;
import android.os.Parcel;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.paging.PagedList;

import com.telvitia.bellerageonline.BuildConfig;
import com.telvitia.bellerageonline.R;
import com.telvitia.bellerageonline.data.api.models.main.MainTab;
import com.telvitia.bellerageonline.data.api.models.main.PreviewInfo;
import com.telvitia.bellerageonline.data.api.models.main.edocs.EdocItem;
import com.telvitia.bellerageonline.data.api.models.main.edocs.PackageItem;
import com.telvitia.bellerageonline.data.api.models.main.edocs.PackageModel;
import com.telvitia.bellerageonline.data.api.models.main.requests.RequestItem;
import com.telvitia.bellerageonline.data.api.models.utils.common.FilterField;
import com.telvitia.bellerageonline.data.api.models.utils.common.ProjectUserCertificate;
import com.telvitia.bellerageonline.databinding.FragmentEdocsBinding;
import com.telvitia.bellerageonline.screens.main.IMainContract;
import com.telvitia.bellerageonline.screens.main.IMainItemClickCallback;
import com.telvitia.bellerageonline.screens.main.MainActivity;
import com.telvitia.bellerageonline.screens.main.MainFragment;
import com.telvitia.bellerageonline.screens.main.MainRecyclerAdapter;
import com.telvitia.bellerageonline.screens.preview.common.CommonPreviewEdoActivity;
import com.telvitia.bellerageonline.utils.DateUtils;
import com.telvitia.bellerageonline.utils.InputMethodManagerUtils;
import com.telvitia.bellerageonline.utils.filters.FiltersObject;
import com.telvitia.bellerageonline.utils.swipe.ScrollViewSwipeController;
import com.telvitia.bellerageonline.utils.swipe.ScrollViewSwipeControllerCallback;
import com.telvitia.bellerageonline.utils.tact_generator.ITactGenerator;
import com.telvitia.bellerageonline.utils.tact_generator.TactGenerator;
import com.telvitia.bellerageonline.utils.views.FontAwesomeTextView;
import com.telvitia.bellerageonline.utils.views.recycler.IRecyclerView;
import com.telvitia.bellerageonline.utils.views.recycler.RecyclerFragment;
import com.telvitia.bellerageonline.utils.views.recycler.SwipeListener;
import com.google.android.material.snackbar.Snackbar;
import com.google.android.material.tabs.TabLayout;
import com.google.android.material.textview.MaterialTextView;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.observers.DisposableObserver;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import javax.inject.Inject;

/**
 * Serves as the view for the presenter's contracts and as the click callback for the adapter it
 * creates, so both list taps and presenter results come back to this class.
 */
public class EdocsFragment
        extends
        MainFragment
        implements
        IMainContract.FragmentView<PackageModel>,
        IMainContract.FragmentWithPreview,
        IEdocsFragment,
        IRecyclerView,
        IMainItemClickCallback<PackageModel> {

    /**
     * Set by component.inject only in the first-run branch of onViewCreated. When the view is
     * created again, a non-null value means the adapter and recycler fragment already exist, and
     * only the view needs wiring.
     */
    @Inject EdocsFragmentPresenter presenter;

    /**
     * Passed to showCertificateError when the server certificate or its representation is missing
     * or empty; it matches neither switch case there, so the generic load-error text is shown.
     */
    private final static String NULL_CERTIFICATE_ERROR = "SERT IS NULL";

    /**
     * One of the three codes returned by presenter.checkForPackageCreation(); both the package
     * button's click handler and packageManagingBtnColor switch on them.
     */
    private static final int PACKAGE_EDITION_LOCK = 0;

    /**
     * Selection can be split out of its package; the button shows the remove icon in white.
     */
    private static final int DECOMPRESS_PACKAGE = 1;

    /**
     * Selection can be grouped into a new package; the button shows the closed-package icon in
     * white.
     */
    private static final int CREATE_PACKAGE = 2;

    /**
     * Icon of the package action, created in startSelection and recolored by
     * packageManagingBtnColor; it is only meaningful while selection mode is on.
     */
    private ImageView packageCreationBtn;


    /**
     * Incremented before each sign request and handed to the presenter; showSMSInput opens the
     * code input only when the count it gets back equals this field. Example: two sign taps raise
     * it to 2, so a late answer tagged 1 is ignored.
     */
    private int confirmCount = 0;

    // Main View references
    @Nullable private FragmentEdocsBinding viewBinding;

    /**
     * Filled from the first non-null list given to initTabs and kept afterwards, so a recreated
     * view can rebuild the same tabs through initTabs(null).
     */
    private List<MainTab> tabs;

    /**
     * Index of the selected tab. Only tab 0 gets the selection button and the add button, and
     * showEdocPreview passes whether this is 0 on to the preview screen.
     */
    private int tabPosition;

    /**
     * Created once in the first-run branch of onViewCreated; the loader and visibility helpers
     * check it for null because they may be called before that.
     */
    private RecyclerFragment recyclerFragment;

    /**
     * Created in the same first-run branch; its selection flag is the switch for selection mode
     * across this class.
     */
    private MainRecyclerAdapter<PackageModel> contentAdapter;

    /**
     * Tracks whether the select-all action is on; startSelection resets it, so the first tap after
     * entering selection always selects.
     */
    private boolean isAllSelected;

    /**
     * Stored by setupOtherTypeGuid and returned by getDocTypeOtherGuid; nothing else here reads
     * it.
     */
    @Nullable private String docTypeOtherGuid;

    /**
     * Created in showSMSInput. Its ticks drive the SMS countdown, and it is stopped on cancel, on
     * confirm, or when the countdown reaches zero.
     */
    ITactGenerator tactGeneratorForConfirm;
    /**
     * Seconds left to enter the SMS code; starts at BuildConfig.CONFIRM_TIME_SEC and drops by one
     * on each tick.
     */
    Integer confirmTime;
    /**
     * A null value counts as false, so the add button appears only on tab 0 once this is
     * explicitly true.
     */
    private Boolean nonformalizedUploadEnabled;
    /**
     * Content view of the open SMS dialog. The cancel listener sets it back to null, and every
     * dialog update method checks it first.
     */
    private View dialogSMSView;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The binding is kept so the other methods can reach the views; onCreateView runs before
        // onViewCreated, which reads it at once.
        viewBinding = FragmentEdocsBinding.inflate(inflater, container, false);
        return viewBinding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Closing the filter screen, tapping its backdrop, applying and clearing all end by hiding
        // the filter screen.
        viewBinding.filters.closeFilterFab.setOnClickListener(v -> hideFilters());
        viewBinding.filters.filtersBg.setOnClickListener(v -> hideFilters());
        viewBinding.filters.applyFilterBtn.setOnClickListener(v -> applyFilters());
        viewBinding.filters.clearFilterBtn.setOnClickListener(v -> clearFilters());

        // Second view creation: the presenter is restarted with this view, the tabs are rebuilt
        // from the stored list, and selection mode is dropped because the new toolbar does not
        // contain the selection actions.
        if (presenter != null) {
            presenter.start(this);
            initAppbar(tabPosition);
            initTabs(null);
            if (contentAdapter.isSelection()) {
                stopSelection();
            }
        } else {
            // First run: injection must happen before presenter.start, and the adapter must exist
            // before the recycler fragment receives it.
            component.inject(this);
            presenter.start(this);

            // Rows are bound by PackageViewHolder with the item_edoc_package layout, and taps come
            // back to onMainItemClick and onSwipeMenuItemClick.
            contentAdapter = new MainRecyclerAdapter<>(EdocItem.ITEM_CALLBACK, this, PackageViewHolder.class, R.layout.item_edoc_package);

            recyclerFragment = RecyclerFragment.newInstance(new SwipeListener() {
                @Override
                public void onRefresh() {
                    // Pull-to-refresh reloads the current tab, stops the spinner right away
                    // without waiting for the load, and drops any selection, because the rows are
                    // about to be replaced.
                    presenter.refreshPage(tabPosition);
                    recyclerFragment.getRefreshLayout().setRefreshing(false);
                    clearAllSelectedItems();
                    packageManagingBtnColor();
                }

                @Override
                public int describeContents() {
                    return 0;
                }

                @Override
                public void writeToParcel(Parcel dest, int flags) {

                }
            }).setAdapter(contentAdapter);

            // Places the list in the R.id.pager container before the initial content is requested,
            // so the loader calls have a fragment to act on.
            getChildFragmentManager().beginTransaction().replace(R.id.pager, recyclerFragment).commit();
            presenter.loadInitialContent();

            // First-run state always starts on the first tab.
            tabPosition = 0;
        }

        // Both paths rebuild these handlers and the toolbar, because the views are new each time
        // even when the presenter is reused.
        initSelectionButtons();
        initAppbar(tabPosition);
        viewBinding.addEdoFab.setOnClickListener(v -> presenter.onAddEdoClick(getContext()));
    }

    /**
     * Sign sends the current selection only when the presenter holds at least one item; otherwise
     * a short snackbar is shown, when the view is still attached.
     */
    private void initSelectionButtons() {
        viewBinding.signBtn.setOnClickListener(view -> {
            if (presenter.getSelectedItemsCount() > 0) {
                // The count is raised before the request, so the SMS answer for this request
                // carries the new value.
                confirmCount++;
                presenter.signSelectedItems(confirmCount, false);
                // stopSelection clears only the presenter's package list, not its selected
                // documents; showNotFormalizedConfirmationDialog later calls signSelectedItems
                // again with the same confirmCount.
                stopSelection();
            } else {
                if (getView() != null) {
                    Snackbar.make(getView(), R.string.nothing_selected, Snackbar.LENGTH_SHORT).show();
                }
            }
        });

        viewBinding.cancelBtn.setOnClickListener(view -> stopSelection());
    }

    @Override
    public void onDestroy() {
        // The presenter is finished before the fragment is destroyed, so it stops calling back
        // into this view.
        presenter.finish();
        super.onDestroy();
    }

    @Override
    public void initAfterNetworkDropped() {
        ((MainActivity) requireActivity()).initBlueBadge(0);
    }


    /**
     * Rebuilds the toolbar from nothing: it sets the title, removes every end action, and adds the
     * selection button only on tab 0. Called after a tab change and after stopSelection, so the
     * toolbar always matches the current tab.
     */
    @Override
    public void initAppbar(int position) {
        viewBinding.toolbar.toolbarTitle1Tv.setText(getString(R.string.nav_edocs));

        viewBinding.toolbar.endActionsMenuLl.removeAllViews();

        if (position == 0) {
            // init selection btn
            View selectionBtnView = LayoutInflater.from(requireContext()).inflate(
                    R.layout.item_appbar_action_menu_end,
                    viewBinding.toolbar.endActionsMenuLl,
                    false);
            ((ImageView) selectionBtnView.findViewById(R.id.icon)).setImageResource(R.drawable.ic_edoc_checkboxes);
            selectionBtnView.setOnClickListener(v -> startSelection());
            viewBinding.toolbar.endActionsMenuLl.addView(selectionBtnView);
        }
    }


    /**
     * Enters selection mode. Both the presenter's selection and every row flag are cleared before
     * the adapter switches mode, so no earlier choice survives. Then the end actions are rebuilt
     * in order: select all, package, close.
     */
    @Override
    public void startSelection() {
        isAllSelected = false;
        viewBinding.buttons.setVisibility(View.VISIBLE);
        ((MainActivity) requireActivity()).hideBottomNavigation();
        presenter.clearSelectedItems();
        clearAllSelectedItems();
        contentAdapter.setSelection(true);
        viewBinding.toolbar.endActionsMenuLl.removeAllViews();
        // Every row is rebound so each holder redraws in selection style.
        contentAdapter.notifyDataSetChanged();

        // init all selection button
        View allSelectionView = LayoutInflater.from(requireContext()).inflate(
                R.layout.item_appbar_action_menu_end,
                viewBinding.toolbar.endActionsMenuLl,
                false);
        ((ImageView) allSelectionView.findViewById(R.id.icon)).setImageResource(R.drawable.ic_edoc_check_all);

        allSelectionView.setOnClickListener(v -> toggleAllSelection());
        viewBinding.toolbar.endActionsMenuLl.addView(allSelectionView);


        View packagingView = LayoutInflater.from(requireContext()).inflate(
                R.layout.item_appbar_action_menu_end,
                viewBinding.toolbar.endActionsMenuLl,
                false);

        packageCreationBtn = packagingView.findViewById(R.id.icon);

        packageCreationBtn.setImageResource(R.drawable.ic_package_variant_closed);

        // Same view as packageCreationBtn, found by the same id in the same parent. It is forced
        // to 24 dp square; on a display with density 2.0, applyDimension gives 48.0, which becomes
        // 48 px.
        ImageView packageIcon = packagingView.findViewById(R.id.icon);

        final FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(
                (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 24, requireContext().getResources().getDisplayMetrics()),
                (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 24, requireContext().getResources().getDisplayMetrics()),
                Gravity.CENTER
        );

        packageIcon.setLayoutParams(layoutParams);

        // Starts with the grey look that packageManagingBtnColor uses for PACKAGE_EDITION_LOCK,
        // until a selection change recolors it.
        if (getContext() != null)
            packageCreationBtn.setColorFilter(ContextCompat.getColor(getContext(), R.color.text_grey));

        packagingView.setOnClickListener(v -> {
            // The presenter is asked again at click time rather than reusing the icon state. A
            // lock shows the instruction dialog and keeps selection; the other two codes act and
            // then leave selection mode; any other value does nothing.
            switch (presenter.checkForPackageCreation()) {
                case PACKAGE_EDITION_LOCK:
                    AlertDialog.Builder packageInstructionDialogBuilder = new AlertDialog.Builder(requireContext());
                    packageInstructionDialogBuilder.setMessage(R.string.instruction_edo_package_creation)
                            .setPositiveButton(R.string.ok_string, (dialogInterface, i) -> {

                            });
                    packageInstructionDialogBuilder.create().show();
                    break;
                case DECOMPRESS_PACKAGE:
                    presenter.decompressPackage();
                    stopSelection();
                    break;
                case CREATE_PACKAGE:
                    presenter.createPackage();
                    stopSelection();
                    break;
            }
        });
        viewBinding.toolbar.endActionsMenuLl.addView(packagingView);

        View closeSelectionView = LayoutInflater.from(requireContext()).inflate(
                R.layout.item_appbar_action_menu_end,
                viewBinding.toolbar.endActionsMenuLl,
                false);
        ((ImageView) closeSelectionView.findViewById(R.id.icon)).setImageResource(R.drawable.ic_close);
        ((ImageView) closeSelectionView.findViewById(R.id.icon)).setColorFilter(ContextCompat.getColor(requireContext(), R.color.white));

        closeSelectionView.setOnClickListener(v -> stopSelection());
        viewBinding.toolbar.endActionsMenuLl.addView(closeSelectionView);

        // The add button is hidden for the duration of selection; stopSelection shows it again.
        viewBinding.addEdoFab.setVisibility(View.GONE);
        viewBinding.signBtn.setText(getResources().getString(R.string.sign_button));
    }

    /**
     * Leaves selection mode. Row flags are not reset here; startSelection clears them on the next
     * entry, and initAppbar restores the selection button if tab 0 is shown.
     */
    @Override
    public void stopSelection() {
        ((MainActivity) requireActivity()).showBottomNavigation();
        viewBinding.buttons.setVisibility(View.GONE);
        contentAdapter.setSelection(false);
        presenter.selectedPackageItems.clear();
        viewBinding.addEdoFab.setVisibility(View.VISIBLE);
        viewBinding.toolbar.endActionsMenuLl.removeAllViews();
        initAppbar(tabPosition);
    }

    /**
     * Builds the SMS dialog in its waiting state. The certificate block stays hidden until
     * showCertificate or showCertificateError runs, and the code input appears only when
     * showSMSInput accepts the presenter's answer.
     */
    @Override
    public void showSMSDialog(int selectedCount) {
        AlertDialog.Builder builder = new AlertDialog.Builder(requireContext(), R.style.CustomDialogStyle);
        LayoutInflater inflater = getLayoutInflater();
        dialogSMSView = inflater.inflate(R.layout.dialog_sms, null);
        dialogSMSView.findViewById(R.id.certificateContainer).setVisibility(View.GONE);
        builder.setView(dialogSMSView);

        AlertDialog dialog = builder.create();
        EditText smsInputEt = dialogSMSView.findViewById(R.id.sms_input_et);
        TextView progressMessage = dialogSMSView.findViewById(R.id.progress_message);
        // More than three documents show a preparing counter; example: 5 selected reads "… 0/5",
        // while 3 selected reads the sending-SMS text.
        if (selectedCount > 3) {
            progressMessage.setText(getString(R.string.preparing_edocs) + " 0/" + selectedCount);
        } else {
            progressMessage.setText(getString(R.string.sending_sms));
        }

        // Runs on both back and the cancel button. It stops progress polling and the countdown,
        // and clears dialogSMSView so later presenter callbacks leave the closed dialog alone.
        dialog.setOnCancelListener(d -> {
            if (presenter.isCheckingProgress()) {
                presenter.stopCheckingProgress();
            }

            if (tactGeneratorForConfirm != null) {
                tactGeneratorForConfirm.stopTactGenerator();
                tactGeneratorForConfirm.callOnComplete();
            }
            dialogSMSView = null;

            InputMethodManagerUtils.hideKeyboard(requireContext());
        });

        dialogSMSView.findViewById(R.id.cancel_btn).setOnClickListener(view -> {
            // dialog.cancel() fires the cancel listener above, so the cleanup happens there too.
            dialog.cancel();
            InputMethodManagerUtils.hideKeyboard(requireContext());
        });

        // The countdown is stopped before the code is sent. The dialog stays open, and
        // startConfirmQuery and the success or error methods swap its content.
        dialogSMSView.findViewById(R.id.confirm_btn).setOnClickListener(view -> {
            tactGeneratorForConfirm.stopTactGenerator();
            tactGeneratorForConfirm.callOnComplete();
            presenter.sendConfirmSMSCode(smsInputEt.getText().toString());
            InputMethodManagerUtils.hideKeyboard(requireContext());
        });
        // The full-width layout is set after show() so it applies to the window as it is shown.
        dialog.show();
        if (dialog.getWindow() != null)
            dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    /**
     * Guarded because the presenter can deliver content before the first-run branch has created
     * the adapter.
     */
    @Override
    public void addRecyclerViewContent(PagedList<PackageModel> pagedList) {

        if (contentAdapter != null) {
            contentAdapter.initialSubmit(pagedList);
        }
    }

    @Override
    public void intervalContentUpdate(PagedList<PackageModel> contentList) {
        // Used for periodic updates; unlike addRecyclerViewContent it calls submitList, not
        // initialSubmit.
        contentAdapter.submitList(contentList);
    }

    /**
     * Skipped in selection mode so that replacing the list does not drop rows the user has
     * selected. The presenter gets the current row count and tab index.
     */
    @Override
    public void refreshContent() {
        if (presenter != null && !contentAdapter.isSelection()) {
            presenter.refreshList(contentAdapter.getItemCount(), viewBinding.tab.getSelectedTabPosition());
        }
    }

    @Override
    public void callActivityRefresh() {
        // Delegates to the activity with the argument 3; the cast needs a MainActivity host.
        Log.i("refresh", "callActivityRefresh:");
        ((MainActivity) requireActivity()).refreshContent(3);
    }

    /**
     * Adds one tab per entry and selects tabPosition before the listener is attached, so the
     * initial selection does not trigger a reload. requireNonNull throws if tabPosition is outside
     * the list; example: with 3 tabs and tabPosition 2, the third tab is selected.
     */
    @Override
    public void initTabs(List<MainTab> tabsList) {
        if (tabs == null) {
            this.tabs = tabsList;
        }
        if (this.tabs != null) {
            for (MainTab tab : this.tabs) {
                viewBinding.tab.addTab(viewBinding.tab.newTab().setText(tab.getName()));
            }

            viewBinding.tab.setVisibility(View.VISIBLE);

            Objects.requireNonNull(viewBinding.tab.getTabAt(tabPosition)).select();

            viewBinding.tab.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
                @Override
                public void onTabSelected(TabLayout.Tab tab) {
                    // Leaving tab 0 ends selection mode, because only tab 0 offers it. The filter
                    // object is dropped, so showFilters does nothing until createFilters supplies
                    // a new one, and then the tab's list is loaded.
                    tabPosition = tab.getPosition();

                    if (tabPosition != 0) {
                        if (contentAdapter.isSelection()) {
                            stopSelection();
                        }
                    }

                    initAppbar(tabPosition);
                    presenter.setFilterObject(null);
                    presenter.loadEdocListByTabPosition(tabPosition);
                    // Same visibility rule as setNonFormalizedEnabled: visible only on tab 0 with
                    // the flag true.
                    viewBinding.addEdoFab.setVisibility(tabPosition == 0 && nonformalizedUploadEnabled != null && nonformalizedUploadEnabled ? View.VISIBLE : View.GONE);
                }

                @Override
                public void onTabUnselected(TabLayout.Tab tab) {

                }

                @Override
                public void onTabReselected(TabLayout.Tab tab) {

                }
            });

        }
    }

    /**
     * This method and the loader and loading-flag helpers below only delegate to recyclerFragment,
     * and skip the call while it is not yet created.
     */
    @Override
    public void showContentRecycler() {
        if (recyclerFragment != null)
            recyclerFragment.showContentRecycler();
    }

    @Override
    public void hideContentRecycler() {
        if (recyclerFragment != null)
            recyclerFragment.hideContentRecycler();
    }

    @Override
    public void showCenterLoader() {
        if (recyclerFragment != null)
            recyclerFragment.showCenterLoader();
    }

    @Override
    public void hideCenterLoader() {
        if (recyclerFragment != null)
            recyclerFragment.hideCenterLoader();
    }

    @Override
    public void showBottomLoader() {
        if (recyclerFragment != null)
            recyclerFragment.showBottomLoader();
    }

    @Override
    public void hideBottomLoader() {
        if (recyclerFragment != null)
            recyclerFragment.hideBottomLoader();
    }

    @Override
    public void setIsLoadingData(boolean isLoadingData) {
        if (recyclerFragment != null)
            recyclerFragment.setIsLoadingData(isLoadingData);
    }

    /**
     * Works on the list of documents behind the tapped row: the document itself, or every document
     * of a package. In selection mode it toggles them; otherwise it asks the presenter for a
     * preview of the first document, and the presenter answers through showEdocPreview.
     */
    @Override
    public void onMainItemClick(PackageModel item, int position) {
        List<EdocItem> packageList = new ArrayList<>();


        if (item instanceof EdocItem) {
            packageList.add((EdocItem) item);
        } else if (item instanceof PackageItem) {
            packageList.addAll(((PackageItem) item).getPackageList());
        }

        if (contentAdapter.isSelection()) {

            // Package selection managing
            if (packageList.size() > 1) {
                if (!packageList.get(0).isSelected()) {
                    if (item instanceof PackageItem && !presenter.isMaxSelectionCount()) {
                        presenter.selectedPackageItems.add((PackageItem) item);
                    }
                } else {
                    if (item instanceof PackageItem) {
                        presenter.selectedPackageItems.remove((PackageItem) item);
                    }
                }
            }


            //Selection of package or edoc item

            for (EdocItem edoc : packageList) {
                if (!edoc.isSelected()) {
                    if (presenter.isMaxSelectionCount()) {
                        showSelectionAlert();
                        continue;
                    } else {
                        presenter.addSelectedItem(edoc);
                    }
                    edoc.setSelected(!edoc.isSelected());
                } else {
                    presenter.removeSelectedItem(edoc);
                    edoc.setSelected(!edoc.isSelected());
                }
            }

            // Only the tapped row is rebound, then the package button is recolored for the new
            // selection.
            contentAdapter.notifyItemChanged(position);
            packageManagingBtnColor();
        } else {
            presenter.loadPreviewInfo(packageList.get(0).getDocGuid(), packageList.get(0));
        }
    }

    /**
     * Recolors the package button from the presenter's current verdict; it does nothing when
     * detached or outside selection mode, since packageCreationBtn exists only after
     * startSelection.
     */
    private void packageManagingBtnColor() {
        if (getContext() != null) {
            if (contentAdapter.isSelection()) {
                switch (presenter.checkForPackageCreation()) {
                    case PACKAGE_EDITION_LOCK:
                        packageCreationBtn.setImageResource(R.drawable.ic_package_variant_closed);
                        packageCreationBtn.setColorFilter(ContextCompat.getColor(getContext(), R.color.text_grey));
                        break;
                    case DECOMPRESS_PACKAGE:
                        packageCreationBtn.setImageResource(R.drawable.ic_package_variant_closed_remove);
                        packageCreationBtn.setColorFilter(ContextCompat.getColor(getContext(), R.color.white));
                        break;
                    case CREATE_PACKAGE:
                        packageCreationBtn.setImageResource(R.drawable.ic_package_variant_closed);
                        packageCreationBtn.setColorFilter(ContextCompat.getColor(getContext(), R.color.white));
                        break;
                }
            }
        }
    }

    private void showSelectionAlert() {
        new AlertDialog.Builder(requireContext())
                .setMessage(getResources().getString(R.string.unable_to_select_edoc) + " " + EdocsFragmentPresenter.MAX_SELECTION_COUNT)
                .setPositiveButton(R.string.ok_string, null)
                .create()
                .show();
    }

    /**
     * Acts on the swipe menu id. For a package, the comment and the signature both use its first
     * document.
     */
    @Override
    public void onSwipeMenuItemClick(PackageModel item, int id) {
        switch (id) {
            case R.id.remove_document:
                presenter.removeItemFromPackage(item);
                break;
            case R.id.show_comment:
                AlertDialog.Builder alertDialog = new AlertDialog.Builder(requireContext());
                alertDialog.setTitle(getString(R.string.comment));
                if (item instanceof EdocItem) {
                    alertDialog.setMessage(((EdocItem) item).getComment());
                } else {
                    alertDialog.setMessage(((EdocItem) ((PackageItem) item).getPackageList().get(0)).getComment());
                }
                alertDialog.create().show();
                break;
            case R.id.sign_document:
                // A swipe sign counts as a new request, so earlier SMS answers become stale.
                confirmCount++;
                if (item instanceof EdocItem) {
                    presenter.signDocument(((EdocItem) item), confirmCount);
                } else {
                    presenter.signDocument((EdocItem) ((PackageItem) item).getPackageList().get(0), confirmCount);
                }
                break;
        }
    }

    @Override
    public void onChildItemClick(PackageModel item, Object child) {

    }

    @Override
    public void updateItem(RequestItem item) {

    }

    @Override
    public void showPreview(PreviewInfo previewInfo) {

    }

    @Override
    public void onMainItemLongClick(PackageModel item, int position) {

    }

    /**
     * Toggles between selecting as many rows as the limit allows and clearing all rows, then
     * recolors the package button.
     */
    @Override
    public void toggleAllSelection() {
        if (!isAllSelected) {
            isAllSelected = true;
            addAllSelectedItems();
        } else {
            isAllSelected = false;
            clearAllSelectedItems();
        }
        packageManagingBtnColor();
    }

    /**
     * Clears the presenter's documents and packages, then resets the flag of every document in
     * every loaded row and rebinds each row, so the checkboxes match the presenter.
     */
    @Override
    public void clearAllSelectedItems() {
        presenter.clearSelectedItems();
        presenter.selectedPackageItems.clear();
        int itemsCount = contentAdapter.getItemCount();
        for (int i = 0; i < itemsCount; i++) {
            PackageModel packageModel = contentAdapter.getItem(i);

            if (packageModel instanceof PackageItem) {
                for (EdocItem item : ((PackageItem) packageModel).getPackageList()) {
                    item.setSelected(false);
                }
            } else {
                Objects.requireNonNull((EdocItem) contentAdapter.getItem(i)).setSelected(false);
            }
            contentAdapter.notifyItemChanged(i);
        }
    }


    /**
     * Selects rows from the top. The limit is checked only before each row, and a package's
     * documents are added all at once. Example: one below the limit with a three-document package
     * next, all three are added. The package list is not cleared first.
     */
    @Override
    public void addAllSelectedItems() {
        presenter.clearSelectedItems();
        int itemsCount = contentAdapter.getItemCount();
        for (int i = 0; presenter.getSelectedItemsCount() < EdocsFragmentPresenter.MAX_SELECTION_COUNT && i < itemsCount; i++) {
            PackageModel packageModel = contentAdapter.getItem(i);

            if (packageModel instanceof PackageItem) {
                PackageItem packageItem = (PackageItem) packageModel;
                for (EdocItem item : packageItem.getPackageList()) {
                    item.setSelected(true);
                    presenter.addSelectedItem(item);
                }
                presenter.selectedPackageItems.add(packageItem);
            } else if (packageModel instanceof EdocItem) {
                EdocItem edocItem = (EdocItem) packageModel;
                edocItem.setSelected(true);
                presenter.addSelectedItem(edocItem);
            }

            contentAdapter.notifyItemChanged(i);
        }
    }

    /**
     * Switches the dialog from progress to code entry and starts the countdown, but only while the
     * dialog is open and the answer matches the latest request. The keyboard opens on the code
     * field.
     */
    @Override
    public void showSMSInput(int confirmCount) {
        if (dialogSMSView != null && confirmCount == this.confirmCount) {
            dialogSMSView.findViewById(R.id.progress_message).setVisibility(View.GONE);
            dialogSMSView.findViewById(R.id.progress).setVisibility(View.GONE);
            dialogSMSView.findViewById(R.id.timer_tv).setVisibility(View.VISIBLE);
            dialogSMSView.findViewById(R.id.help_message_tv).setVisibility(View.VISIBLE);
            dialogSMSView.findViewById(R.id.sms_input_et).setVisibility(View.VISIBLE);
            dialogSMSView.findViewById(R.id.buttons).setVisibility(View.VISIBLE);
            ((TextView) dialogSMSView.findViewById(R.id.title)).setText(requireContext().getString(R.string.confirm_action));
            InputMethodManagerUtils.showKeyboard(dialogSMSView.findViewById(R.id.sms_input_et), requireContext());
            // SMS code input timeout in seconds
            confirmTime = BuildConfig.CONFIRM_TIME_SEC;

            ((TextView) dialogSMSView.findViewById(R.id.timer_tv)).setText(DateUtils.convertSecondsToDisplayMinutes(confirmTime));
            tactGeneratorForConfirm = new TactGenerator();
            tactGeneratorForConfirm.startTactGenerator();

            // Ticks are produced on the io scheduler and handled on the main thread, so the timer
            // text can be updated from onNext.
            tactGeneratorForConfirm.getTactSubject()
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new DisposableObserver<Object>() {
                        @Override
                        public void onNext(@NonNull Object o) {
                            Log.i("CONFIRMATION TIME", String.valueOf(confirmTime));
                            // Example: a start of 3 shows 3, then 2, 1 and 0, and the generator
                            // stops on the third tick.
                            confirmTime--;
                            // The dialog may have been cancelled between ticks, which nulls this
                            // field.
                            if (dialogSMSView != null) {
                                ((TextView) dialogSMSView.findViewById(R.id.timer_tv)).setText(DateUtils.convertSecondsToDisplayMinutes(confirmTime));
                            }

                            if (confirmTime == 0) {
                                tactGeneratorForConfirm.stopTactGenerator();
                                tactGeneratorForConfirm.callOnComplete();
                            }
                        }

                        @Override
                        public void onError(@NonNull Throwable e) {

                        }

                        @Override
                        public void onComplete() {

                        }
                    });
        }
    }

    /**
     * Shows the waiting state while the code is checked: it makes the progress text and spinner
     * visible and hides the input, timer and buttons.
     */
    @Override
    public void startConfirmQuery() {
        if (dialogSMSView != null) {
            dialogSMSView.findViewById(R.id.progress_message).setVisibility(View.VISIBLE);
            ((TextView) dialogSMSView.findViewById(R.id.progress_message)).setText(R.string.confirming_action);
            dialogSMSView.findViewById(R.id.progress).setVisibility(View.VISIBLE);
            dialogSMSView.findViewById(R.id.timer_tv).setVisibility(View.GONE);
            dialogSMSView.findViewById(R.id.buttons).setVisibility(View.GONE);
            dialogSMSView.findViewById(R.id.help_message_tv).setVisibility(View.GONE);
            dialogSMSView.findViewById(R.id.sms_input_et).setVisibility(View.GONE);
        }
    }

    /**
     * The progress text stays visible from startConfirmQuery and now shows success; every other
     * part is hidden.
     */
    @Override
    public void showConfirmSuccess() {
        if (dialogSMSView != null) {
            ((TextView) dialogSMSView.findViewById(R.id.progress_message)).setText(R.string.confirm_success);
            dialogSMSView.findViewById(R.id.progress).setVisibility(View.GONE);
            dialogSMSView.findViewById(R.id.timer_tv).setVisibility(View.GONE);
            dialogSMSView.findViewById(R.id.buttons).setVisibility(View.GONE);
            dialogSMSView.findViewById(R.id.help_message_tv).setVisibility(View.GONE);
            dialogSMSView.findViewById(R.id.sms_input_et).setVisibility(View.GONE);
        }
    }

    /**
     * Same layout as success but with the generic confirm-error text.
     */
    @Override
    public void showConfirmError(String error) {
        if (dialogSMSView != null) {
            ((TextView) dialogSMSView.findViewById(R.id.progress_message)).setText(R.string.confirm_error);
            dialogSMSView.findViewById(R.id.progress).setVisibility(View.GONE);
            dialogSMSView.findViewById(R.id.timer_tv).setVisibility(View.GONE);
            dialogSMSView.findViewById(R.id.buttons).setVisibility(View.GONE);
            dialogSMSView.findViewById(R.id.help_message_tv).setVisibility(View.GONE);
            dialogSMSView.findViewById(R.id.sms_input_et).setVisibility(View.GONE);
        }
    }

    @Override
    public void showEdocPreview(PreviewInfo previewInfo, EdocItem edocItem) {
        // Opens the preview screen with the name at the selected index, passing whether tab 0 is
        // current and whether the name ends in "pdf" in any case; example: "act.PDF" gives true.
        int selectedIndex = previewInfo.getSelectedIndex();
        String previewName = (String) previewInfo.getPreviewNames().get(selectedIndex);
        CommonPreviewEdoActivity.start(requireContext(), previewInfo, edocItem, tabPosition == 0, previewName.toLowerCase().endsWith("pdf"));
    }

    /**
     * Shows the message in place of the progress text and stops the spinner; the other dialog
     * parts keep their state.
     */
    @Override
    public void showSMSError(String message) {
        if (dialogSMSView != null) {
            ((TextView) dialogSMSView.findViewById(R.id.progress_message)).setText(message);
            dialogSMSView.findViewById(R.id.progress).setVisibility(View.GONE);
        }
    }

    @Override
    public void updateProgress(int remain, int total) {
        if (dialogSMSView != null) {
            String progressMsg = "";
            // Example: remain 2 and total 5 give 3 > 0, so "… 2/5" is shown; remain 5 and total 5
            // give 0, so the sending-SMS text is shown.
            if (total - remain > 0) {
                progressMsg = getString(R.string.preparing_edocs) + " " + remain + "/" + total;
            } else {
                progressMsg = getString(R.string.sending_sms);
            }
            ((TextView) dialogSMSView.findViewById(R.id.progress_message)).setText(progressMsg);
        }
    }

    @Override
    public void setupFiltersBadge(int filtersCount) { }

    /**
     * Rebinds every row so all holders redraw against the presenter's limit.
     */
    @Override
    public void notifyAdapterMaxCount() {
        contentAdapter.notifyDataSetChanged();
    }

    /**
     * Yes repeats the sign request with the same confirmCount and true as the second argument, so
     * the SMS answer still matches showSMSInput's check; No just closes the dialog.
     */
    @Override
    public void showNotFormalizedConfirmationDialog() {
        AlertDialog.Builder notFormalizedDocs = new AlertDialog.Builder(requireContext());
        notFormalizedDocs.setView(new EdocNotFormalizedDocuments(requireContext()));
        notFormalizedDocs
                .setNegativeButton(R.string.no, null)
                .setPositiveButton(R.string.yes, (dialog, which) -> {
                    presenter.signSelectedItems(confirmCount, true);
                });
        notFormalizedDocs.create().show();
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    /**
     * Opens only when the screen is hidden and createFilters has supplied a filter object. It
     * restores the saved values into the views, scrolls to the top, hides the toolbar and bottom
     * navigation, and slides the cards in from 2000 px above.
     */
    @Override
    public void showFilters() {
        if (viewBinding.filters.filterScreen.getVisibility() == View.GONE) {
            FiltersObject filtersObject = presenter.getFiltersObject();
            if (filtersObject != null) {
                filtersObject.setInputValuesToViews();

                viewBinding.filters.filterCardsWrapper.scrollTo(0, viewBinding.filters.filterCardsWrapper.getTop());

                hideToolbar();
                ((MainActivity) requireContext()).hideBottomNavigation();
                viewBinding.filters.filterScreen.setVisibility(View.VISIBLE);

                viewBinding.filters.filterCardsWrapper.setTranslationY(-2000);
                viewBinding.filters.filterCardsWrapper.animate().setListener(null).translationY(0);
            }
        }
    }

    /**
     * Hides the keyboard through the focused view's window token, closes the filter screen and
     * brings the bars back. It then discards values not yet applied, which is why applyFilters and
     * clearFilters call the presenter before this.
     */
    @Override
    public void hideFilters() {
        if (getActivity() != null) {
            InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
            //Find the currently focused view, so we can grab the correct window token from it.
            View view = getActivity().getCurrentFocus();
            if (view != null) {
                imm.hideSoftInputFromWindow(getActivity().getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
            }
            viewBinding.filters.filterScreen.setVisibility(View.GONE);
            showToolbar();
            ((MainActivity) requireContext()).showBottomNavigation();
            presenter.getFiltersObject().clearAllNewValues(requireContext());
        }
    }

    /**
     * Replaces every filter view with those of a new FiltersObject, which is also stored on the
     * presenter for showFilters and hideFilters. A swipe on the cards closes the screen through
     * hideFilters.
     */
    @Override
    public void createFilters(List<FilterField> filterList) {
        viewBinding.filters.filtersWrapper.removeAllViews();
        FiltersObject filtersView = new FiltersObject(filterList, requireContext(), true, false);

        presenter.setFilterObject(filtersView);

        for (View filtersViewItem : filtersView.getFilterViews()) {
            viewBinding.filters.filtersWrapper.addView(filtersViewItem);
        }
        ScrollViewSwipeControllerCallback controllerCallback = this::hideFilters;

        ScrollViewSwipeController scrollViewSwipeController = new ScrollViewSwipeController(viewBinding.filters.filterCardsWrapper, controllerCallback);
        scrollViewSwipeController.start();
    }

    @Override
    public void applyFilters() {
        // The presenter gets the tab index and the new values before hideFilters discards the
        // unapplied values.
        presenter.applyFilters(viewBinding.tab.getSelectedTabPosition());
        hideFilters();
    }

    @Override
    public void clearFilters() {
        // Same order as applyFilters: the presenter clears first, then the screen closes.
        presenter.clearFilters(viewBinding.tab.getSelectedTabPosition());
        hideFilters();
    }

    @Override
    public void hideToolbar() {
        // Height 0 collapses the app bar while the filter screen covers the list.
        ViewGroup.LayoutParams params = viewBinding.toolbar.appbar.getLayoutParams();
        params.height = 0;
        viewBinding.toolbar.appbar.setLayoutParams(params);
    }

    @Override
    public void showToolbar() {
        ViewGroup.LayoutParams params = viewBinding.toolbar.appbar.getLayoutParams();

        // Only a collapsed bar is restored to WRAP_CONTENT; any other height is left as it is.
        if (params.height == 0) {
            params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            viewBinding.toolbar.appbar.setLayoutParams(params);
        }
    }

    @Override
    public void onBackPressed() {
        // Back closes selection mode first, then the filter screen, and only then falls through to
        // the default handling.
        if (contentAdapter.isSelection()) {
            stopSelection();
        } else if (viewBinding.filters.filterScreen.getVisibility() == View.VISIBLE) {
            hideFilters();
        } else {
            super.onBackPressed();
        }
    }

    public void setupOtherTypeGuid(@Nullable String value) {
        docTypeOtherGuid = value;
    }

    @Nullable
    public String getDocTypeOtherGuid() {
        return docTypeOtherGuid;
    }

    public void setNonFormalizedEnabled(Boolean nonFormalizedEnabled) {
        // Stores the flag and applies it at once with the same rule the tab listener uses.
        this.nonformalizedUploadEnabled = nonFormalizedEnabled;
        viewBinding.addEdoFab.setVisibility(tabPosition == 0 && nonFormalizedEnabled != null && nonFormalizedEnabled ? View.VISIBLE : View.GONE);
    }

    public MainRecyclerAdapter<PackageModel> getContentAdapter() {
        return contentAdapter;
    }

    /**
     * Acts only while the SMS dialog is open. A certificate with a non-empty representation fills
     * the info block; anything else shows the error block with NULL_CERTIFICATE_ERROR.
     */
    public void showCertificate(ProjectUserCertificate serverCert) {
        if (dialogSMSView != null) {
            if (serverCert != null && serverCert.getRepresentation() != null && !serverCert.getRepresentation().isEmpty()) {
                View certificateContainer = dialogSMSView.findViewById(R.id.certificateContainer);
                View certificateInnerContainer = dialogSMSView.findViewById(R.id.certificateInnerContainer);
                FontAwesomeTextView certificateIcon = dialogSMSView.findViewById(R.id.certificateIcon);
                MaterialTextView certificateTitle = dialogSMSView.findViewById(R.id.certificateTitleTv);
                MaterialTextView certificateMessage = dialogSMSView.findViewById(R.id.certificateMessageTv);
                MaterialTextView certificateError = dialogSMSView.findViewById(R.id.certificateErrorTv);

                certificateContainer.setVisibility(View.VISIBLE);
                certificateInnerContainer.setBackgroundResource(R.drawable.bg_info_container);
                certificateIcon.setIcon(FontAwesomeTextView.FA_ICONS.infoCircle);
                certificateTitle.setVisibility(View.VISIBLE);
                certificateMessage.setVisibility(View.VISIBLE);
                certificateError.setVisibility(View.GONE);
                certificateMessage.setText(serverCert.getRepresentation());
            } else {
                showCertificateError(NULL_CERTIFICATE_ERROR);
            }
        }
    }

    /**
     * Shows the certificate block in its error style and picks the text by exact string match;
     * example: "Forbidden" gives cert_forbidden, and NULL_CERTIFICATE_ERROR falls to
     * cert_load_error.
     */
    public void showCertificateError(String error) {
        if (dialogSMSView != null) {
            View certificateContainer = dialogSMSView.findViewById(R.id.certificateContainer);
            View certificateInnerContainer = dialogSMSView.findViewById(R.id.certificateInnerContainer);
            FontAwesomeTextView certificateIcon = dialogSMSView.findViewById(R.id.certificateIcon);
            MaterialTextView certificateTitle = dialogSMSView.findViewById(R.id.certificateTitleTv);
            MaterialTextView certificateMessage = dialogSMSView.findViewById(R.id.certificateMessageTv);
            MaterialTextView certificateError = dialogSMSView.findViewById(R.id.certificateErrorTv);

            certificateContainer.setVisibility(View.VISIBLE);
            certificateInnerContainer.setBackgroundResource(R.drawable.bg_error_container);
            certificateIcon.setIcon(FontAwesomeTextView.FA_ICONS.exclamationCircle);
            certificateTitle.setVisibility(View.GONE);
            certificateMessage.setVisibility(View.GONE);
            certificateError.setVisibility(View.VISIBLE);

            switch (error) {
                case "Not found":
                    certificateError.setText(R.string.cert_not_found);
                    break;
                case "Forbidden":
                    certificateError.setText(R.string.cert_forbidden);
                    break;
                default:
                    certificateError.setText(R.string.cert_load_error);
                    break;
            }
        }
    }
}
