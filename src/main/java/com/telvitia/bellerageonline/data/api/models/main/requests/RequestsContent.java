/*
 * Groups one requests response: the request items, the tabs, an Addition holding the author list,
 * and the fields offered for filtering. All four have only getters and no setters. Each stays null
 * until the field is filled from outside this class.
 */
package com.telvitia.bellerageonline.data.api.models.main.requests;

import com.telvitia.bellerageonline.data.api.models.main.MainTab;
import com.telvitia.bellerageonline.data.api.models.utils.common.FilterField;

import java.util.ArrayList;
import java.util.List;

public class RequestsContent {

    private ArrayList<RequestItem> content;
    private ArrayList<MainTab> tabs;
    private Addition addition;
    private List<FilterField> filterFields;

    public ArrayList<RequestItem> getContent() {
        return content;
    }

    public ArrayList<MainTab> getTabs() {
        return tabs;
    }

    public Addition getAddition() {
        return addition;
    }

    public List<FilterField> getFilterFields() {
        return filterFields;
    }
}
