package com.telvitia.bellerageonline.screens.main.edocs;

import com.telvitia.bellerageonline.data.api.models.main.edocs.EdocItem;
import com.telvitia.bellerageonline.utils.filters.FiltersObject;

/**
 * Contract for the e-document list presenter: paging, filtering, selection and signing with SMS
 * confirmation.
 */
public interface IEdocFragmentPresenter {

    void sendConfirmSMSCode(String code);
    void refreshList(int itemCount, int currentTabPosition);
    void loadInitialContent();
    void signDocument(final EdocItem edocItem, final int confirmCount);

    void addSelectedItem(EdocItem edocItem);
    void removeSelectedItem(EdocItem edocItem);
    void clearSelectedItems();
    void applyFilters(int selectedTabPosition);
    FiltersObject getFiltersObject();
    void setFilterObject(FiltersObject filterObject);
    /**
     * Signs every item added through addSelectedItem. confirmCount tags this sign action so the
     * view can drop stale SMS replies. Unless nonFormalizedConfirmed is true, a selection with a
     * non-formalized document stops at the warning dialog first.
     */
    void signSelectedItems(final int confirmCount, boolean nonFormalizedConfirmed);
    int getSelectedItemsCount();
}
