/*
 * Fetches the notification types dictionary from the api under the "types" key and keeps the list
 * in memory, so later calls return it without a new request. Each getTypes call either reuses the
 * stored result or starts a request when no deferred is held, then wraps the outcome in a
 * RepositoryResult.
 */
package com.telvitia.bellerageonline.fragments.notificationSettings.repos

import com.telvitia.bellerageonline.data.api.ISuspendApiBO
import com.telvitia.bellerageonline.data.api.models.kotlin_models.common.DefaultDictionaryModel
import com.telvitia.bellerageonline.utils.CommonUtilsKotlin
import com.telvitia.bellerageonline.utils.RepositoryResult
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope

class NotificationTypesRepository
constructor(val api: ISuspendApiBO)
{
    private var data: List<DefaultDictionaryModel>? = null
    // Holds the request's deferred; the cached list is returned only while data is non-null and
    // this deferred is set and no longer active.
    private var loadDeferred: Deferred<Pair<List<DefaultDictionaryModel>?, Exception?>>? = null

    suspend fun getTypes() : RepositoryResult<List<DefaultDictionaryModel>>
    {
        // Cached data is returned only once the load has finished
        if ((data == null) || (loadDeferred?.isActive != false))
        {
            if (loadDeferred == null)
            {
                // coroutineScope returns only after its async child finishes, so the deferred is
                // already complete when it is stored here.
                loadDeferred = coroutineScope {
                    async {
                        CommonUtilsKotlin.request {
                            api.getNotificationsDictionary("types")
                        }
                    }
                }
            }

            // loadDeferred is cleared after a failed load, so a later call requests the types
            // again.
            val (result, exc) = loadDeferred!!.await()

            if (result != null)
            {
                data = result

                return RepositoryResult(
                    result, null, true
                )
            }

            loadDeferred = null

            // With no result and no exception the third argument is still true: a (null, null)
            // pair yields RepositoryResult(null, null, true).
            return RepositoryResult(null, exc, exc == null)
        }

        return RepositoryResult(data, null, true)
    }
}
