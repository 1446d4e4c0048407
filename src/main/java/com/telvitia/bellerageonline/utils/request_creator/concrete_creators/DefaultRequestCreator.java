/*
 * Reports a failure straight away, without any network call, through a CreationError whose text
 * and addition are both null and with a null request id; the callback must be non-null.
 */
package com.telvitia.bellerageonline.utils.request_creator.concrete_creators;

import com.telvitia.bellerageonline.utils.request_creator.RequestCreator;

import java.util.Map;

public class DefaultRequestCreator implements RequestCreator {

    @Override
    public void createRequest(Map<String, Object> fields, OnRequestCreatedCallback callback) {
        callback.onRequestStateChanged(new CreationError() {
            @Override
            public String getError() {
                return null;
            }

            @Override
            public Object getAddition() {
                return null;
            }
        }, null);
    }
}
