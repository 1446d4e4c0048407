/*
 * Defines the contract between the notification settings screen and its presenter. The view shows
 * and hides a blocking loader with a message, and gets success or failure callbacks for the first
 * channel load and for saving changed settings. The Presenter side declares no methods.
 */
package com.telvitia.bellerageonline.screens.setup_notifications;

import com.telvitia.bellerageonline.IBaseContract;
import com.telvitia.bellerageonline.data.api.models.settings.setup_notifications.SetupNotificationsChannel;
import com.telvitia.bellerageonline.data.api.models.settings.setup_notifications.SetupNotificationsPeriod;

import java.util.HashMap;
import java.util.List;

public interface ISetupNotificationsContract {

    public interface Presenter {

    }

    public interface View extends IBaseContract.View{
        void showOverlappingLoader(int messageId);
        void hideOverlappingLoader();

        /**
         * Channels arrive keyed by string, together with one list of periods that the screen hands
         * to every channel it renders.
         */
        void handleInitialLoadingSuccess(HashMap<String, SetupNotificationsChannel> channelsMap, List<SetupNotificationsPeriod> periods);
        void handleInitialLoadingFailure();

        void handleChangeSettingsSuccess();
        void handleChangeSettingsFailure();
    }

}
