/*
 * Maps a mode code to a new request creator on each call, passing the app component and scheduler
 * provider to the chosen class. Both business-process codes, 1 and 2, share
 * BusinessProcessCreator. Any value not listed falls to DefaultRequestCreator, which is built with
 * no arguments. For example, mode 3 returns a DefaultRequestCreator.
 */
package com.telvitia.bellerageonline.utils.request_creator;

import com.telvitia.bellerageonline.di.components.IAppComponent;
import com.telvitia.bellerageonline.utils.network.DefaultSchedulerProvider;
import com.telvitia.bellerageonline.utils.request_creator.concrete_creators.BusinessProcessCreator;
import com.telvitia.bellerageonline.utils.request_creator.concrete_creators.DefaultRequestCreator;
import com.telvitia.bellerageonline.utils.request_creator.concrete_creators.HelpDeskRequestCreator;
import com.telvitia.bellerageonline.utils.request_creator.concrete_creators.StandardRequestCreator;

public class RequestCreatorFactory {

    public RequestCreator createRequestCreator(int mode, IAppComponent appComponent, DefaultSchedulerProvider defaultSchedulerProvider) {

        switch (mode) {

            case RequestCreator.NEW_REQUEST_CREATION:
                return new StandardRequestCreator(appComponent, defaultSchedulerProvider);

            case RequestCreator.NEW_BUSINESS_PROCESS_CREATION:
            // Creation inside and outside share one creator, so any difference between them must
            // come from the request map.
            case RequestCreator.NEW_BUSINESS_PROCESS_CREATION_OUTSIDE:
                return new BusinessProcessCreator(appComponent, defaultSchedulerProvider);

            case RequestCreator.NEW_HELPDESK_REQUEST:
                return new HelpDeskRequestCreator(appComponent, defaultSchedulerProvider);

            default:
                return new DefaultRequestCreator();
        }
    }
}
