package com.telvitia.bellerageonline.screens.main.edocs;

import com.telvitia.bellerageonline.data.api.models.main.edocs.EdocItem;
import com.telvitia.bellerageonline.utils.filters.FiltersObject;

/**
 * Contract for the e-document list presenter: paging, filtering, selection and signing with SMS
 * confirmation.
 */
public interface IEdocFragmentPresenter {

    void sendConfirmSMSCode(String code);
    void refreshList(int pageNumber, int itemsCount);
    void loadInitialContent();
    void signDocument(final EdocItem edoc, final int conterpartyID);

    void addSelectedItem(EdocItem edocItem);
    void removeSelectedItem(EdocItem edocItem);
    void clearSelectedItems();
    void applyFilters(int conterpartyID);
    FiltersObject getFiltersObject();
    void setFilterObject(FiltersObject filterObject);
    /**
     * Signs every item added through addSelectedItem for the given counterparty, the flag deciding
     * whether the number format is checked first.
     */
    void signSelectedItems(final int conterpartyID, boolean shouldCheckNumberFormat);
    int getSelectedItemsCount();
}
