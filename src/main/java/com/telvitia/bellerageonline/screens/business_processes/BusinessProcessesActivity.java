/*
 * Hosts the business processes list and exposes the base activity's list, tab, sort, filter and
 * loader controls to the presenter through the contract's View interface. The settings factory
 * supplies the adapter, toolbar and tab settings that the getters here cast and return. A flag
 * stored in the launch intent decides what the FAB does: clients go straight to a new request with
 * type 1, others first pick type 1 or 2 in a bottom-sheet selector. The open sheet is kept in a
 * field so the selection handler can close it.
 */
package com.telvitia.bellerageonline.screens.business_processes;

import android.content.Context;
import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import com.telvitia.bellerageonline.R;
import com.telvitia.bellerageonline.data.api.models.utils.common.FilterField;
import com.telvitia.bellerageonline.data.api.models.utils.common.SortProps;
import com.telvitia.bellerageonline.screens.BaseActivityNew;
import com.telvitia.bellerageonline.screens.IViewSettingsFactory;
import com.telvitia.bellerageonline.screens.business_processes.settings.BusinessProcessesActivitySettingsFactory;
import com.telvitia.bellerageonline.screens.business_processes.settings.BusinessProcessesTabLayoutSettings;
import com.telvitia.bellerageonline.screens.business_processes.settings.BusinessProcessesToolbarSettings;
import com.telvitia.bellerageonline.screens.new_request.NewRequestActivity;
import com.telvitia.bellerageonline.utils.locale.LocaleHelper;
import com.telvitia.bellerageonline.utils.views.bottom_dialogs.BottomDialogUtils;
import com.telvitia.bellerageonline.utils.views.bottom_dialogs.concrete_dialogs.SimpleSelectorDialog;
import com.telvitia.bellerageonline.utils.views.item_views.ISimpleTextModel;
import com.google.android.material.bottomsheet.BottomSheetDialog;

import java.util.Arrays;
import java.util.List;

public class BusinessProcessesActivity extends BaseActivityNew<BusinessProcessesContract.View>
        implements BusinessProcessesContract.View {

    public static final String FROM_PUSH_BP_REPORT = "from_push_bp_report";
    /**
     * Intent extra holding the client flag; onFabClick reads it back with true as the default.
     */
    private static final String IS_CLIENT_KEY = "isClientKey";
    /**
     * Non-null only while the type selector is showing: showBottomDialog sets it and
     * handleTypeSelected clears it.
     */
    private BottomSheetDialog bottomSheetDialog;


    public static void start(Context context, boolean isClient) {
        Intent starter = createBPStartIntent(context, isClient);
        context.startActivity(starter);
    }

    public static Intent createBPStartIntent(Context context, boolean isClient) {
        Intent intent = new Intent(context, BusinessProcessesActivity.class);
        intent.putExtra(IS_CLIENT_KEY, isClient);
        return intent;
    }

    @Override
    protected IViewSettingsFactory<BusinessProcessesContract.View> getSettingsFactory() {
        return new BusinessProcessesActivitySettingsFactory(this);
    }

    @Override
    public RecyclerView.Adapter getAdapter() {
        return recyclerSettings.getAdapter();
    }

    @Override
    public BusinessProcessesTabLayoutSettings getTabLayoutSettings() {
        // The cast assumes the factory built a BusinessProcessesTabLayoutSettings; any other type
        // throws ClassCastException.
        return (BusinessProcessesTabLayoutSettings) tabLayoutSettings;
    }

    /**
     * This and the overrides after it only forward to the base activity, so the presenter can
     * reach them through BusinessProcessesContract.View.
     */
    @Override
    public SortProps clearSort() {
        return super.clearSort();
    }

    @Override
    public void initializeTabs() {
        super.initializeTabs();
    }

    @Override
    public void initializeSortScreen(SortProps sortProps) {
        super.initializeSortScreen(sortProps);
    }

    @Override
    public void initializeFilterScreen(List<FilterField> filterFields) {
        super.initializeFilterScreen(filterFields);
    }

    @Override
    public void setVisibleCenterLoader(boolean visible) {
        // The contract's center loader is the base activity's recycler center loader.
        super.setVisibleRecyclerCenterLoader(visible);
    }

    @Override
    public void setVisibleEmptyContentView(boolean visible) {
        super.setVisibleEmptyContentView(visible);
    }

    @Override
    public void setFiltersBadge(int count) {
        ((BusinessProcessesToolbarSettings) toolbarSettings).getFilterButton().setBadgeCount(count);
        // Setting the badge count alone does not redraw it; refreshing the toolbar makes the new
        // count visible.
        refreshToolbar();
    }

    @Override
    public String getCurrentTabId() {
        // Before the tab layout exists there is no selected tab, so null is returned and the
        // presenter passes that null on as the tab id.
        if (tabLayout != null) {
            return tabLayout.getSelectedTabId();
        } else {
            return null;
        }
    }


    @Override
    protected void onRestart() {
        super.onRestart();
        // Applies the locale again through LocaleHelper each time the activity restarts after
        // being stopped.
        LocaleHelper.setLocale(this);
    }


    public void onFabClick() {
        // The default of true makes an intent without the flag behave as a client launch.
        boolean isClient = getIntent().getBooleanExtra(IS_CLIENT_KEY, true);
        if (isClient) {
            NewRequestActivity.start(this, 1);
        } else {
            showBottomDialog();
        }
    }

    private void showBottomDialog() {
        // The two options carry the values 1 and 2, the same type codes passed to
        // NewRequestActivity. For a client the code is fixed at 1 in onFabClick.
        SimpleSelectorDialog dialog = new SimpleSelectorDialog(getContext(), Arrays.asList(
                new SelectBPTypeCreation(getString(R.string.bp_telvitia), 1),
                new SelectBPTypeCreation(getString(R.string.bp_outside_projects), 2)),
                this::handleTypeSelected, null, null);
        bottomSheetDialog = BottomDialogUtils.createBottomDialog(getContext(), dialog);
        bottomSheetDialog.show();
    }

    private void handleTypeSelected(ISimpleTextModel model) {
        // The sheet is closed before the new screen starts so it is not left behind, and the field
        // is cleared because the dialog is not reused.
        bottomSheetDialog.cancel();
        bottomSheetDialog = null;
        // getValue returns the option's int boxed as an Integer, so this cast holds for the
        // options built in showBottomDialog.
        NewRequestActivity.start(this, (Integer) model.getValue());
    }

    /**
     * Selector option that pairs a display label with the int type code passed to
     * NewRequestActivity.
     */
    private static class SelectBPTypeCreation implements ISimpleTextModel {

        private final String text;
        private final int value;

        public SelectBPTypeCreation(String text, int value) {
            this.text = text;
            this.value = value;
        }

        @Override
        public String getText() {
            return text;
        }

        @Override
        public Object getValue() {
            return value;
        }
    }
}
