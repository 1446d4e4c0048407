/*
 * Turns a generic callback params object into the paged callback matching its load mode, so the
 * paging layer can start initial loads, parameter-change loads and refreshes through one entry
 * point.
 */
package com.telvitia.bellerageonline.screens.business_processes.paged;

import com.telvitia.bellerageonline.data.api.models.business_process.BusinessProcess;
import com.telvitia.bellerageonline.screens.business_processes.paged.callbacks.BusinessProcessChangeParamsCallback;
import com.telvitia.bellerageonline.screens.business_processes.paged.callbacks.BusinessProcessInitialCallback;
import com.telvitia.bellerageonline.screens.business_processes.paged.callbacks.BusinessProcessRefreshCallback;
import com.telvitia.bellerageonline.utils.paging_lib_new.ICallbackParams;
import com.telvitia.bellerageonline.utils.paging_lib_new.ICallbacksFactory;
import com.telvitia.bellerageonline.utils.paging_lib_new.IPagedCallback;

/**
 * Implementation of the call backs factory for the business processes presenter
 */
class BusinessProcessCallbacksFactory implements ICallbacksFactory<BusinessProcess> {
    @Override
    public IPagedCallback<BusinessProcess> getCallback(ICallbackParams params) {
        // The cast assumes only BusinessProcessCallbackParams is passed; any other ICallbackParams
        // implementation throws ClassCastException here.
        BusinessProcessCallbackParams callbackParams = (BusinessProcessCallbackParams) params;
        switch (callbackParams.mode){
            case INITIAL: return new BusinessProcessInitialCallback(callbackParams);
            case CHANGE_PARAMS: return new BusinessProcessChangeParamsCallback(callbackParams);
            case REFRESH: return new BusinessProcessRefreshCallback(callbackParams);
            // Not reached with the three current constants; any further enum value would fall back
            // to the initial callback.
            default: return new BusinessProcessInitialCallback(callbackParams);
        }
    }
}
