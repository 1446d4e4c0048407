/*
 * Fetches one task's history off the main thread and delivers it on the main thread to the history
 * activity, showing its loader before the request and hiding it afterwards.
 */
package com.telvitia.bellerageonline.screens.tasks.history;

import com.telvitia.bellerageonline.BasePresenter;
import com.telvitia.bellerageonline.data.api.models.tasks.history.TaskHistoryItem;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.observers.DisposableSingleObserver;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

/**
 * Loads a task's history from the server and hands it to the history screen.
 */
public class TaskHistoryPresenter extends BasePresenter<TaskHistoryActivity> {

    void loadHistory(String requestGuid) {
        // Without a view or an API client nothing is requested and no loader is shown.
        if (view == null || api == null)
            return;

        view.showLoader();
        api.getTaskHistory(requestGuid)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DisposableSingleObserver<List<TaskHistoryItem>>() {
                    @Override
                    public void onSuccess(List<TaskHistoryItem> items) {
                        // The screen may be gone when the answer arrives; then the result is
                        // dropped.
                        if (view != null) {
                            view.hideLoader();
                            view.showHistory(items);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // A failed load only hides the loader, so the list keeps whatever it
                        // showed before.
                        e.printStackTrace();
                        if (view != null) {
                            view.hideLoader();
                        }
                    }
                });
    }
}
