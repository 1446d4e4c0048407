/*
 * View contract a BasePresenterNew talks to: overlay loader, sort and filter screens, tag
 * delivery, current sort and filter state, plus a Context and a tact generator. BaseActivityNew
 * implements every method. Its getters return null when the layout lacks the matching widget.
 */
package com.telvitia.bellerageonline.screens;

import android.content.Context;

import com.telvitia.bellerageonline.data.api.models.newrequest.RequestTag;
import com.telvitia.bellerageonline.data.api.models.utils.common.SortProps;
import com.telvitia.bellerageonline.utils.tact_generator.ITactGenerator;

import java.util.HashMap;
import java.util.List;

public interface IBaseActivityNew {
    void showOverlappingLoader(String title);

    void hideOverlappingLoader();

    void showSortScreen();

    void hideSortScreen();

    void showFilterScreen();

    void hideFilterScreen();

    SortProps getCurrentSortProps();

    void setTags(List<RequestTag> tags);

    HashMap<String, Object> getCurrentFilters();

    Context getContext();

    ITactGenerator getTactGenerator();
}
