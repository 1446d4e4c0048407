/*
 * Loads notification settings from the API, keeps them as editable channel models plus an
 * untouched copy, and sends edited settings back. initialLoadChannels fetches a raw map;
 * initModels turns every object-valued entry into a SetupNotificationsChannel under the same key
 * and turns the "periods" array into the period list, and the view then receives the live map and
 * the periods. Edits made on those live objects are detected by isDifferentSettings, which
 * compares them with the copy, and sendNewSettings posts a trimmed body built from the live map.
 * Network work runs on the io scheduler, with results delivered on the main thread.
 */
package com.telvitia.bellerageonline.screens.setup_notifications;

import com.telvitia.bellerageonline.BasePresenter;
import com.telvitia.bellerageonline.R;
import com.telvitia.bellerageonline.data.api.models.settings.setup_notifications.SetupNotificationsChannel;
import com.telvitia.bellerageonline.data.api.models.settings.setup_notifications.SetupNotificationsPeriod;
import com.telvitia.bellerageonline.data.api.models.settings.setup_notifications.SetupNotificationsProject;
import com.telvitia.bellerageonline.utils.HashMapUtils;
import com.google.gson.Gson;
import com.google.gson.internal.LinkedTreeMap;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.observers.DisposableSingleObserver;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Set;

import retrofit2.Response;

public class SetupNotificationsPresenter extends BasePresenter<ISetupNotificationsContract.View> implements ISetupNotificationsContract.Presenter {
    /**
     * A second, independently deserialised set of channels that is never passed to the view, so it
     * keeps the values as loaded and is the baseline for isDifferentSettings.
     */
    private final HashMap<String, SetupNotificationsChannel> channelsHashMapCopy = new HashMap<>();
    /**
     * Live channels handed to the view; their projects' period values are changed in place.
     */
    private final HashMap<String, SetupNotificationsChannel> channelsHashMap = new HashMap<>();
    private final List<SetupNotificationsPeriod> periodsList = new ArrayList<>();

    /* INITIAL LOAD CHANNELS */

    void initialLoadChannels() {
        // Nothing starts without both an API and an attached view; view is checked again in the
        // callbacks because it can become null while the request is running.
        if (api == null || view == null) return;

        view.showOverlappingLoader(R.string.mf_settings_uploading);

        api.getNotificationSettings().subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DisposableSingleObserver<HashMap>() {
                    @Override
                    public void onSuccess(HashMap responseHashMap) {
                        // Models are filled before the view is notified, so the view always gets
                        // populated collections.
                        initModels(responseHashMap);

                        if (view != null) {
                            view.handleInitialLoadingSuccess(channelsHashMap, periodsList);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (view != null) {
                            view.handleInitialLoadingFailure();
                        }
                    }
                });
    }


    /* SEND NEW SETTINGS */

    void sendNewSettings() {
        if (api == null || view == null) return;

        view.showOverlappingLoader(R.string.edit_settings_loader);

        HashMap<String, SetupNotificationsChannel> body = getChangeSettingsBody();

        // An empty body, for example when the response held no channel objects, means no request
        // is made at all.
        if (body.size() > 0) {
            api.changeNotificationSettings(body).subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new DisposableSingleObserver<Response<Void>>() {
                        @Override
                        public void onSuccess(Response<Void> response) {
                            if (view != null) {
                                view.handleChangeSettingsSuccess();
                            }
                        }

                        @Override
                        public void onError(Throwable e) {
                            if (view != null) {
                                view.handleChangeSettingsFailure();
                            }
                        }
                    });
        }
    }

    /**
     * Copies each channel into a new one that carries only its projects, and each project only its
     * id and period value, so the server's other fields are left out of the request; keys mapped
     * to null are skipped.
     */
    private HashMap<String, SetupNotificationsChannel> getChangeSettingsBody() {
        HashMap<String, SetupNotificationsChannel> body = new HashMap<>();
        Set<String> keys = channelsHashMap.keySet();

        for (String key : keys) {
            SetupNotificationsChannel setupNotificationsChannel = channelsHashMap.get(key);
            if (setupNotificationsChannel != null) {
                List<SetupNotificationsProject> setupNotificationsProjects = setupNotificationsChannel.getProjects();
                SetupNotificationsChannel newBodySetupNotificationsChannel = new SetupNotificationsChannel();
                List<SetupNotificationsProject> newBodySetupNotificationsProjects = new ArrayList<>();

                for (SetupNotificationsProject setupNotificationsProject : setupNotificationsProjects) {
                    SetupNotificationsProject newBodySetupNotificationsProject = new SetupNotificationsProject()
                            .setProjectId(setupNotificationsProject.getProjectId())
                            .setPeriodValue(setupNotificationsProject.getPeriodValue());

                    newBodySetupNotificationsProjects.add(newBodySetupNotificationsProject);
                }

                newBodySetupNotificationsChannel.setProjects(newBodySetupNotificationsProjects);

                body.put(key, newBodySetupNotificationsChannel);
            }
        }

        return body;
    }


    /* MODELS INITIALIZATION */

    private void initModels(HashMap setupNotificationsHashMap) {
        Gson gson = new Gson();
        for (Object key : setupNotificationsHashMap.keySet()) {
            Object value = setupNotificationsHashMap.get(key);

            // JSON objects in the untyped response arrive as LinkedTreeMap; serialising one back
            // to JSON and parsing it into the model class converts it. Parsing the same string
            // twice gives two separate object graphs, so edits to the live channel never reach the
            // copy.
            if (value instanceof LinkedTreeMap) {
                String responseJsonString = gson.toJson(value);
                SetupNotificationsChannel setupNotificationsChannel = gson.fromJson(responseJsonString, SetupNotificationsChannel.class);
                SetupNotificationsChannel setupNotificationsChannelCopy = gson.fromJson(responseJsonString, SetupNotificationsChannel.class);

                channelsHashMap.put((String) key, setupNotificationsChannel);
                channelsHashMapCopy.put((String) key, setupNotificationsChannelCopy);
            }


            // Only a list stored under the key "periods" is read as periods; its entries are
            // appended in array order, which is the order the spinner positions are searched in.
            if (value instanceof List && key.equals("periods")) {
                List periodsForDeserialization = (List) value;
                for (Object object : periodsForDeserialization) {
                    SetupNotificationsPeriod setupNotificationsPeriod = gson.fromJson(gson.toJson(object), SetupNotificationsPeriod.class);

                    periodsList.add(setupNotificationsPeriod);
                }
            }
        }
    }

    boolean isDifferentSettings() {
        // True once any live channel differs from its loaded copy, as judged by
        // HashMapUtils.equal.
        return !HashMapUtils.equal(channelsHashMap, channelsHashMapCopy);
    }
}
