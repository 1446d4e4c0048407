/*
 * Declares the presenter side of the documents screen: initial loading, loading and paging lists
 * per tab, fetching attachments and attachment previews, and holding and applying a FiltersObject.
 * Package-private, so only this package can use it.
 */
package com.telvitia.bellerageonline.screens.main.documents;

import com.telvitia.bellerageonline.data.api.models.main.documents.DocumentItem;
import com.telvitia.bellerageonline.utils.filters.FiltersObject;

interface IDocumentsFragmentPresenter {

  void loadInitialContent();

  void loadDocumentListByTab(String tabGuid, boolean fromSwipeRefreshLayout);

  void refreshList(int page, String action);

  void loadAttachmentsForDocumentItem(DocumentItem documentItem, int pos);

  void loadPreviewInfoForDocumentAttachmentItem(String documentGuid, String urlAdd);

  void setFilterObject(FiltersObject hashMap);

  FiltersObject getFiltersObject();

  void applyFilters(String filterType);
}
