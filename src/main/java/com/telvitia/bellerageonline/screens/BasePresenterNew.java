/*
 * Base presenter that holds its view, app component, scheduler provider and the view's tact
 * generator, and declares abstract hooks for initial loading and content refreshing. loadTags
 * fetches tags from the component's API on the io scheduler and delivers them to the view on the
 * main thread. onDestroy nulls every held reference. The null checks on appComponent and view then
 * make loadTags, and any callback that arrives late, do nothing.
 */
package com.telvitia.bellerageonline.screens;

import com.telvitia.bellerageonline.data.api.models.newrequest.RequestTag;
import com.telvitia.bellerageonline.di.components.IAppComponent;
import com.telvitia.bellerageonline.utils.network.ISchedulerProvider;
import com.telvitia.bellerageonline.utils.tact_generator.ITactGenerator;

import io.reactivex.observers.DisposableSingleObserver;

import java.util.List;

public abstract class BasePresenterNew<T extends IBaseActivityNew> {
    protected T view;
    protected IAppComponent appComponent;
    protected ITactGenerator tactGenerator;
    protected ISchedulerProvider schedulerProvider;

    protected BasePresenterNew(T view, IAppComponent appComponent, ISchedulerProvider schedulerProvider) {
        this.view = view;
        this.appComponent = appComponent;
        this.schedulerProvider = schedulerProvider;
        // The tact generator is read once, at construction, and stays null when no view is given.
        if (view != null)
            tactGenerator = view.getTactGenerator();
    }

    protected abstract void initialLoading();

    public abstract void startRefreshingContent(boolean includeEveryTimeUpdates);

    public abstract void stopRefreshingContent();

    /**
     * Skipped entirely after onDestroy, because appComponent is null by then; that check comes
     * before schedulerProvider, which is also nulled, is touched.
     */
    void loadTags() {
        if (appComponent != null)
            appComponent.getApi()
                    .getTags()
                    .subscribeOn(schedulerProvider.io())
                    .observeOn(schedulerProvider.mainThread())
                    .subscribe(new DisposableSingleObserver<List<RequestTag>>() {
                        @Override
                        public void onSuccess(List<RequestTag> tags) {
                            // The request can finish after onDestroy has cleared view, so the
                            // result is dropped in that case.
                            if (view != null)
                                view.setTags(tags);
                        }

                        @Override
                        public void onError(Throwable e) {
                        }
                    });
    }

    public ISchedulerProvider getSchedulerProvider() {
        return schedulerProvider;
    }

    /**
     * Breaks the links from the presenter to the activity and the component. Any later work must
     * check for null before using these fields.
     */
    protected void onDestroy() {
        schedulerProvider = null;
        tactGenerator = null;
        appComponent = null;
        view = null;
    }
}
