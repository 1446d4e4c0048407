/*
 * Checks whether the server is back by requesting user info through the api set with setApi, which
 * must be called before checkUserInfo. A success, or an HTTP error with any code other than 500,
 * tells the view that updating has ended. A 500 or a non-HTTP error does nothing, so the screen
 * waits for the next check.
 */
package com.telvitia.bellerageonline.screens.updating_server;

import com.telvitia.bellerageonline.data.api.IApi;
import com.telvitia.bellerageonline.data.api.models.login.UserInfo;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.observers.DisposableSingleObserver;
import io.reactivex.schedulers.Schedulers;

import retrofit2.HttpException;

class UpdatingServerPresenter {

    private final IUpdatingView view;
    private IApi api;

    UpdatingServerPresenter(IUpdatingView view) {
        this.view = view;
    }

    void checkUserInfo() {
        // проверяем с помощью UserInfo
        api.getUserInfo()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DisposableSingleObserver<UserInfo> () {
                    @Override
                    public void onSuccess(UserInfo userInfo) {
                        if (view != null) {
                            view.onServerUpdatingEnded();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // For example, a 401 or 404 ends the wait, a 500 keeps it, and a network
                        // failure that is not an HttpException also keeps it.
                        if (e instanceof HttpException && ((HttpException) e).code() != 500) {
                            if (view != null) {
                                view.onServerUpdatingEnded();
                            }
                        }
                    }
                });
    }

    void setApi(IApi api) {
        this.api = api;
    }
}
