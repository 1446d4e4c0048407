/*
 * Loads the tag list through a coroutine on the main dispatcher, sorts it and caches it. Callers
 * that arrive before the result are queued, and all of them get the same result or error.
 * loadTagsJob stops a second request from starting while one is active, and it is reset on failure
 * so the next load retries.
 */
package com.telvitia.bellerageonline.data.repositories.tags

import com.telvitia.bellerageonline.data.api.ISuspendApiBO
import com.telvitia.bellerageonline.data.api.models.kotlin_models.common.RequestTags
import com.telvitia.bellerageonline.data.repositories.Repository
import com.telvitia.bellerageonline.utils.CommonUtilsKotlin
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

class TagsRepositoryImpl(val api: ISuspendApiBO) : Repository<RequestTags> {

    var loadTagsJob: Job? = null
    internal var tags: RequestTags? = null
    internal val callbacksQueue: MutableList<Repository.RepositoryLoadCallback<RequestTags>> = mutableListOf()

    private val coroutinesScope = CoroutineScope(Dispatchers.Main)


    /**
     * Only the cache is reset, while the job and queue are left as they are, so the next load()
     * refetches once the earlier job has finished.
     */
    override fun clear() {
        tags = null
    }


    override fun load(callback: Repository.RepositoryLoadCallback<RequestTags>) {

        if (tags != null) {
            callback.onLoad(tags!!)
        } else {
            callbacksQueue.add(callback)

            //не запрашиваются? запрос
            if (loadTagsJob == null || loadTagsJob!!.isCancelled || loadTagsJob!!.isCompleted) {
                // A request starts only when none is active; otherwise the callback just waits in
                // the queue for the running job.
                loadTagsJob = coroutinesScope.launch {


                    CommonUtilsKotlin.startRequest(
                        {
                            api.getTags()
                        },
                        {
                            if (it != null) {

                                // sortedWith is stable, so tags with the same color keep the order
                                // the server sent.
                                tags = RequestTags()
                                // tags without a color go first
                                tags!!.addAll(it.sortedWith(Comparator { o1, o2 -> compareValues(o1.color, o2.color) }))
                            }

                            // Taking a snapshot and clearing the queue first means a callback that
                            // calls load() again is not included in this pass.
                            val waiting = callbacksQueue.toList()
                            callbacksQueue.clear()
                            if (tags != null) {
                                waiting.forEach { callback -> callback.onLoad(tags!!) }
                            } else {
                                // A null body counts as a failure, and clearing the job lets the
                                // next load() retry instead of waiting.
                                loadTagsJob = null
                                waiting.forEach { callback -> callback.onError(Throwable("null")) }
                            }
                        },
                        {
                            val waiting = callbacksQueue.toList()
                            callbacksQueue.clear()
                            loadTagsJob = null
                            waiting.forEach { callback -> callback.onError(Throwable(it)) }
                        }
                    )
                }
            }
        }
    }

    override fun load(
        payload: Any,
        callback: Repository.RepositoryLoadCallback<RequestTags>
    ) {
    }

    override fun update(
        payload: RequestTags,
        callback: Repository.RepositoryUpdateCallback<RequestTags>
    ) {
    }

}
