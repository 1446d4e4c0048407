/*
 * Screen that shows the protocol of one request as a list. start() opens it with the request id
 * stored as an intent extra. The list is configured by a settings factory built on this activity,
 * and getAdapter() exposes that list's adapter to code that holds the view interface.
 */
package com.telvitia.bellerageonline.screens.business_process_protocol;

import android.content.Context;
import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import com.telvitia.bellerageonline.screens.BaseActivityNew;
import com.telvitia.bellerageonline.screens.IViewSettingsFactory;
import com.telvitia.bellerageonline.screens.business_process_protocol.settings.BusinessProcessProtocolSettingsFactory;

public class BusinessProcessProtocolActivity extends BaseActivityNew<IBusinessProcessProtocolView> implements IBusinessProcessProtocolView {

    /**
     * Intent extra key under which start() stores the request id.
     */
    public static final String REQUEST_ID_TAG = "request_id_tag";

    /**
     * Метод, для открытия этого активити
     *
     * @param context
     */
    public static void start(Context context, String requestId){
        Intent intent = new Intent(context, BusinessProcessProtocolActivity.class);
        intent.putExtra(REQUEST_ID_TAG, requestId);
        context.startActivity(intent);
    }

    @Override
    protected IViewSettingsFactory<IBusinessProcessProtocolView> getSettingsFactory() {
        return new BusinessProcessProtocolSettingsFactory(this);
    }

    @Override
    public RecyclerView.Adapter getAdapter() {
        return recyclerSettings.getAdapter();
    }

    public void onDownloadButtonClick() {
    }
}
