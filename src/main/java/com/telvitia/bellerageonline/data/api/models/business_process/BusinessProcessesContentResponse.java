/*
 * Response for one fetch of business processes: the BusinessProcess rows, two int counters, the
 * tab list and a tab id, all read-only.
 */
package com.telvitia.bellerageonline.data.api.models.business_process;

import com.telvitia.bellerageonline.utils.views.tab_layout.TabObject;

import java.util.List;

public class BusinessProcessesContentResponse {

    private List<BusinessProcess> content;

    /**
     * Primitive ints, so a value that was never assigned reads as 0 rather than null.
     */
    private int length;
    private int portion;

    private List<TabObject> tabs;
    private String tabId;

    public List<BusinessProcess> getContent() {
        return content;
    }

    public int getLength() {
        return length;
    }

    public int getPortion() {
        return portion;
    }

    public List<TabObject> getTabs() {
        return tabs;
    }

    public String getTabId() {
        return tabId;
    }
}
