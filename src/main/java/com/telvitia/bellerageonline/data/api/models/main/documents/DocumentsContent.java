/*
 * Bundles the menu tabs, the DocumentItem rows and the filter fields into one result. The getters
 * return the stored lists directly, and nothing in this class assigns them, so any of them may be
 * null.
 */
package com.telvitia.bellerageonline.data.api.models.main.documents;

import com.telvitia.bellerageonline.data.api.models.main.MenuTab;
import com.telvitia.bellerageonline.data.api.models.utils.common.FilterField;

import java.util.List;

public class DocumentsContent {
    private List<MenuTab> tabs;
    private List<DocumentItem> content;
    private List<FilterField> filterFields;

    public List<MenuTab> getTabs() {
        return tabs;
    }
    public List<DocumentItem> getContent() {
        return content;
    }
    public List<FilterField> getFilterFields() {return filterFields;}
}
