/*
 * Request body for fetching business processes: filters in a string-keyed map, a tab id, a page
 * number, an all-pages flag and sort properties. Every setter returns this for chaining. page and
 * allPages are boxed, so they stay null when unset.
 */
package com.telvitia.bellerageonline.data.api.models.business_process;

import com.telvitia.bellerageonline.data.api.models.utils.common.SortProps;

import java.util.HashMap;

public class BusinessProcessesContentBody {

    /**
     * Values are typed Object, so each key can hold any value type.
     */
    private HashMap<String, Object> filters;
    private String tabId;
    private Integer page;
    private Boolean allPages;

    /**
     * Has a setter but no getter, so it can be written but not read back through this class.
     */
    private SortProps sortProps;

    public HashMap<String, Object> getFilters() {
        return filters;
    }

    public BusinessProcessesContentBody setFilters(HashMap<String, Object> filters) {
        this.filters = filters;
        return this;
    }

    public String getTabId() {
        return tabId;
    }

    public BusinessProcessesContentBody setTabId(String tabId) {
        this.tabId = tabId;
        return this;
    }

    public Integer getPage() {
        return page;
    }

    public BusinessProcessesContentBody setPage(Integer page) {
        this.page = page;
        return this;
    }

    public Boolean getAllPages() {
        return allPages;
    }

    public BusinessProcessesContentBody setAllPages(Boolean allPages) {
        this.allPages = allPages;
        return this;
    }

    public BusinessProcessesContentBody setSortProps(SortProps sortProps) {
        this.sortProps = sortProps;
        return this;
    }
}
