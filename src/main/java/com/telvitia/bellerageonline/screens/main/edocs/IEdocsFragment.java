/*
 * Callbacks the electronic documents fragment offers its presenter on top of the shared filter
 * contract: appbar and tab setup, load progress, document preview, the SMS confirmation flow and
 * its results, and the bulk selection mode.
 */
package com.telvitia.bellerageonline.screens.main.edocs;

import com.telvitia.bellerageonline.data.api.models.main.MainTab;
import com.telvitia.bellerageonline.data.api.models.main.PreviewInfo;
import com.telvitia.bellerageonline.data.api.models.main.edocs.EdocItem;
import com.telvitia.bellerageonline.screens.main.IMainContract;

import java.util.List;

public interface IEdocsFragment extends IMainContract.FragmentWithFilters {
    void initAppbar(int initialState);
    void initTabs(List<MainTab> tabs);
    void updateProgress(int itemsCount, int totalCount);
    void notifyAdapterMaxCount();
    void showEdocPreview(PreviewInfo response, EdocItem edocItem);
    /**
     * Opens the SMS dialog for the given number of documents to sign; the code typed there comes
     * back through sendConfirmSMSCode.
     */
    void showSMSDialog(int selectedCount);
    /**
     * confirmCount is the tag of the sign action this input belongs to, which lets the view ignore
     * SMS replies from an older action.
     */
    void showSMSInput(int confirmCount);
    void showSMSError(String message);

    void showConfirmError(String message);

    void showConfirmSuccess();

    void showNotFormalizedConfirmationDialog();

    void startSelection();
    void stopSelection();
    void toggleAllSelection();

    void addAllSelectedItems();
    void clearAllSelectedItems();

    void startConfirmQuery();
}
