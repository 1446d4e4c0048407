/*
 * Fetches one contact's User from the API using a String payload, caches the last successful
 * result, and merges overlapping requests. A load call either answers from the cache, joins a
 * request already running, or starts a new one in a main-dispatcher coroutine. When that request
 * finishes, every queued callback is told of success or error once, and the queue is emptied.
 * clear cancels a running request and drops both the cache and the queue.
 */
package com.telvitia.bellerageonline.fragments.contact

import com.telvitia.bellerageonline.data.api.ISuspendApiBO
import com.telvitia.bellerageonline.data.api.models.kotlin_models.common.User
import com.telvitia.bellerageonline.data.repositories.Repository
import com.telvitia.bellerageonline.data.repositories.Repository.RepositoryLoadCallback
import com.telvitia.bellerageonline.data.repositories.Repository.RepositoryUpdateCallback
import com.telvitia.bellerageonline.utils.CommonUtilsKotlin
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import retrofit2.Response

class ContactRepository(private val api: ISuspendApiBO): Repository<User> {
    /**
     * Set only by a successful fetch with a non-null body, and reset by clear.
     */
    private var data: User? = null
    private var loadJob: Job? = null
    private val callbacks = mutableListOf<RepositoryLoadCallback<User>>()
    /**
     * Coroutines start on Dispatchers.Main, and the scope itself is never cancelled; clear cancels
     * only loadJob.
     */
    private val coroutinesScope = CoroutineScope(Dispatchers.Main)

    override fun load(callback: RepositoryLoadCallback<User>) {
        //nothing to do here
    }

    override fun load(payload: Any, callback: RepositoryLoadCallback<User>) {
        // The cache answers immediately only when no fetch is running. While loadJob is null, the
        // second check is false, but data can only have been set by a job anyway.
        if (data != null && loadJob?.isActive == false) {
            callback.onLoad(data!!)
            return
        }
        callbacks.add(callback)
        // A call made while the fetch is running only queues its callback, so one network request
        // serves every waiter.
        if (loadJob?.isActive == true) {
            return
        }
        loadJob = coroutinesScope.launch {
            // The payload must be a String; any other type throws ClassCastException when the
            // coroutine runs.
            val apiMethod: suspend () -> Response<User> = { api.getContact(payload as String) }
            // A response with a null body is reported to every waiter as an "empty body" error and
            // is not cached.
            val successCallback: (User?) -> Unit = { user ->
                if (user != null) {
                    data = user
                    callbacks.forEach { c -> c.onLoad(user) }
                } else {
                    callbacks.forEach { c -> c.onError(Throwable("empty body")) }
                }
                callbacks.clear()
            }
            val failureCallback: (String?) -> Unit = {
                callbacks.forEach { c -> c.onError(Throwable(it)) }
                callbacks.clear()
            }
            CommonUtilsKotlin.startRequest(apiMethod, successCallback, failureCallback)
        }

    }

    override fun update(payload: User, callback: RepositoryUpdateCallback<User>) {
        //nothing to do here
    }

    override fun clear() {
        // Pending callbacks are discarded without any onError, so their owners get no further
        // notification after clear.
        if (loadJob?.isCancelled == false && loadJob?.isCompleted == false)
            loadJob?.cancel()
        data = null
        callbacks.clear()
    }
}
