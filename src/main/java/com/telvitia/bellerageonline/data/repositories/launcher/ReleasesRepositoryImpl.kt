/*
 * Fetches release feature info for the installed app version from the API and passes the result or
 * error to a load callback; only the no-argument load does any work, and nothing is cached between
 * calls.
 */
package com.telvitia.bellerageonline.data.repositories.launcher

import com.telvitia.bellerageonline.BuildConfig
import com.telvitia.bellerageonline.data.api.IApi
import com.telvitia.bellerageonline.data.api.models.release.ReleaseFeaturesResponse
import com.telvitia.bellerageonline.data.repositories.Repository
import io.reactivex.observers.DisposableSingleObserver
import io.reactivex.schedulers.Schedulers

class ReleasesRepositoryImpl(val api: IApi) : Repository<ReleaseFeaturesResponse> {
    override fun load(callback: Repository.RepositoryLoadCallback<ReleaseFeaturesResponse>) {
        // The request is keyed by BuildConfig.VERSION_NAME and subscribed on the io scheduler with
        // no observeOn, so onLoad and onError run on an io thread rather than the main thread.
        api.getUpdates(BuildConfig.VERSION_NAME)
            .subscribeOn(Schedulers.io())
            .subscribe(object : DisposableSingleObserver<ReleaseFeaturesResponse>() {
                override fun onSuccess(t: ReleaseFeaturesResponse) {
                    callback.onLoad(t)
                }

                override fun onError(e: Throwable) {
                    callback.onError(e)
                }

            })
    }

    override fun load(
        payload: Any,
        callback: Repository.RepositoryLoadCallback<ReleaseFeaturesResponse>
    ) {
    }

    override fun clear() {
    }

    override fun update(
        payload: ReleaseFeaturesResponse,
        callback: Repository.RepositoryUpdateCallback<ReleaseFeaturesResponse>
    ) {
    }
}
