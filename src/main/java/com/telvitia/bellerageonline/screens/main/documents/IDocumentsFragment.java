/*
 * Declares what a documents screen offers its presenter: setting up the app bar, list, tabs and
 * attachments screen, and receiving loaded attachments and chosen employee or counterpart filter
 * values. It also lets the presenter switch the list content to a given tab.
 */
package com.telvitia.bellerageonline.screens.main.documents;

import com.telvitia.bellerageonline.data.api.models.main.MenuTab;
import com.telvitia.bellerageonline.data.api.models.main.documents.DocumentAttachments;
import com.telvitia.bellerageonline.data.api.models.main.documents.DocumentItem;
import com.telvitia.bellerageonline.data.api.models.utils.common.RequisiteTypeDataItem;

import java.util.List;

public interface IDocumentsFragment {

    void initAppbar(String title);

    void initAttachmentsScreen();

    void initRecycler();

    void showAttachmentsScreenForItem(DocumentItem documentItem);

    void setDocumentAttachmentsToAttachmentsScreen(DocumentAttachments documentAttachments);

    void setEmployeeToFilters(RequisiteTypeDataItem employee);

    void setCounterpartToFilters(RequisiteTypeDataItem counterpart);

    void initTabs(List<MenuTab> menuTabs, boolean isSimpleAdapter);

    void changeRecyclerContent(String tabGuid, String title);

}
