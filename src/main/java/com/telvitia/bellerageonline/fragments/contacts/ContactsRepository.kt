/*
 * Loads the contacts once through ISuspendApiBO and serves the stored list afterwards. Callbacks
 * wait in a list while a request runs. The success or failure lambda answers them all, sets
 * loadJob back to null so a later call may start again, and empties the list. The request is
 * launched on the main dispatcher.
 */
package com.telvitia.bellerageonline.fragments.contacts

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

/**
 * Keeps the contacts list after its first load and a single request for everyone who asks; a
 * later caller joins the request already running instead of starting another. After a failure
 * the next caller starts a new request.
 */
class ContactsRepository(private val api: ISuspendApiBO) : Repository<List<User>> {
    private var data: List<User>? = null
    private var loadJob: Job? = null
    private val callbacks = mutableListOf<RepositoryLoadCallback<List<User>>>()
    private val coroutinesScope = CoroutineScope(Dispatchers.Main)

    override fun load(callback: RepositoryLoadCallback<List<User>>) {
        // Once a list is stored, a caller gets it straight away and no request is made.
        data?.let {
            callback.onLoad(it)
            return
        }
        callbacks.add(callback)
        if (loadJob != null) {
            return
        }
        loadJob = coroutinesScope.launch {
            val apiMethod: suspend () -> Response<List<User>> = { api.getContacts() }
            val successCallback: (List<User>?) -> Unit = { users ->
                loadJob = null
                if (users != null) {
                    data = users
                    callbacks.forEach { c -> c.onLoad(users) }
                } else {
                    callbacks.forEach { c -> c.onError(Throwable("empty body")) }
                }
                callbacks.clear()
            }
            val failureCallback: (String?) -> Unit = {
                loadJob = null
                callbacks.forEach { c -> c.onError(Throwable(it)) }
                callbacks.clear()
            }
            // startRequest decides which of the two lambdas runs; both end by answering every
            // waiting callback and emptying the list.
            CommonUtilsKotlin.startRequest(apiMethod, successCallback, failureCallback)
        }
    }

    override fun load(payload: Any, callback: RepositoryLoadCallback<List<User>>) {
        //nothing to do here
    }

    override fun update(payload: List<User>, callback: RepositoryUpdateCallback<List<User>>) {
        //nothing to do here
    }

    /**
     * Cancels a running job, then drops the stored list and any waiting callbacks.
     */
    override fun clear() {
        // After a clear the next load starts a new request, since both the stored list and loadJob
        // are gone.
        loadJob?.cancel()
        loadJob = null
        data = null
        callbacks.clear()
    }
}
