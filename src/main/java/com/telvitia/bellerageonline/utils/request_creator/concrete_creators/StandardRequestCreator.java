/*
 * The constructor ignores both arguments and createRequest returns at once, so the callback is
 * never called.
 */
package com.telvitia.bellerageonline.utils.request_creator.concrete_creators;

import com.telvitia.bellerageonline.di.components.IAppComponent;
import com.telvitia.bellerageonline.utils.network.DefaultSchedulerProvider;
import com.telvitia.bellerageonline.utils.request_creator.RequestCreator;

import java.util.Map;

public class StandardRequestCreator implements RequestCreator {

    public StandardRequestCreator(IAppComponent appComponent, DefaultSchedulerProvider schedulersProvider) {
    }

    @Override
    public void createRequest(Map<String, Object> fields, OnRequestCreatedCallback callback) {
    }
}
