/*
 * Lists what the presenter needs from the screen: showing a loader, swapping field views, showing
 * the type's tag, opening the type selector and providing the activity.
 */
package com.telvitia.bellerageonline.screens.newrequest.business_process;

import android.view.View;

import com.telvitia.bellerageonline.BaseActivity;
import com.telvitia.bellerageonline.IBaseContract;
import com.telvitia.bellerageonline.data.api.models.newrequest.RequestTag;

import java.util.List;

interface IBusinessProcessView extends IBaseContract.View {
    void showLoader();
    void hideLoader();
    void drawFields(List<View> viewList);
    void clearFields(List<View> list);
    void showBpTag(RequestTag requestTag);
    void showBpTypeSelector(String[] selectedTags);
    BaseActivity getActivity();
}
