/*
 * Fetches a map of string keys to string lists from the API's user access call once and serves
 * that cached map on later loads. The first load subscribes on the IO scheduler and delivers the
 * result on the Android main thread. clear() empties the cache and bumps a counter, so a request
 * started before the clear still reaches its caller but is not stored. The payload load and update
 * overloads have empty bodies.
 */
package com.telvitia.bellerageonline.data.repositories.user_access_hm

import com.telvitia.bellerageonline.data.api.IApi
import com.telvitia.bellerageonline.data.repositories.Repository
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.observers.DisposableSingleObserver
import io.reactivex.schedulers.Schedulers

@JvmSuppressWildcards
class UserAccessHmRepositoryImpl(val api: IApi) : Repository<HashMap<String, @JvmSuppressWildcards List<String>>> {
    private var currentUserAccessHm: HashMap<String, List<String>>? = null
    /**
     * Incremented by every clear(); a fetch compares it with the value it saw at start to decide
     * whether it may still fill the cache.
     */
    private var clearCount = 0

    override fun load(callback: Repository.RepositoryLoadCallback<HashMap<String, List<String>>>) {
        val cUser = currentUserAccessHm
        if (cUser != null) {
            callback.onLoad(cUser)
        } else {
            // Example: a fetch starts at 0, clear() makes it 1, and the late result is delivered
            // but not cached.
            val generation = clearCount
            api.getUserAccess().subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : DisposableSingleObserver<HashMap<String, List<String>>>() {
                    override fun onSuccess(t: HashMap<String, List<String>>) {
                        if (generation == clearCount) currentUserAccessHm = t
                        callback.onLoad(t)
                    }

                    override fun onError(e: Throwable) {
                        callback.onError(e)
                    }
                })
        }
    }

    override fun load(
        payload: Any,
        callback: Repository.RepositoryLoadCallback<HashMap<String, List<String>>>
    ) {
    }

    override fun update(
        payload: HashMap<String, List<String>>,
        callback: Repository.RepositoryUpdateCallback<HashMap<String, List<String>>>
    ) {
    }

    override fun clear() {
        clearCount++
        currentUserAccessHm = null
    }
}
