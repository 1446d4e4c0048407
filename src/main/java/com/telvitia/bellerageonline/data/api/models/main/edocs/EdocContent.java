/*
 * Read-only result for an edoc listing: addition data, content entries, length, portion, current
 * tab id, tabs, filter fields and an upload flag. Nothing in this class assigns the fields.
 */
package com.telvitia.bellerageonline.data.api.models.main.edocs;

import com.telvitia.bellerageonline.data.api.models.main.MainTab;
import com.telvitia.bellerageonline.data.api.models.utils.common.FilterField;

import java.util.List;

public class EdocContent {

    private EdocAddition addition;
    /**
     * The elements are untyped. EdocItem and EdocDocument each offer a constructor that takes a
     * Map, for building models from key-value entries.
     */
    private List<Object> content;
    private Integer length;
    private Integer portion;
    private String tabId;
    private List<MainTab> tabs;
    private List<FilterField> filterFields;
    private Boolean nonformalizedUploadEnabled;

    public EdocAddition getAddition() {
        return addition;
    }

    public List<Object> getContent() {
        return content;
    }

    public Integer getLength() {
        return length;
    }

    public Integer getPortion() {
        return portion;
    }

    public String getTabId() {
        return tabId;
    }

    public List<MainTab> getTabs() {
        return tabs;
    }

    public List<FilterField> getFilterFields() {
        return filterFields;
    }

    public Boolean getNonformalizedUploadEnabled() {
        return nonformalizedUploadEnabled;
    }
}
