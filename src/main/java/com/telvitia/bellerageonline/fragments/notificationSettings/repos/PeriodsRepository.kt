/*
 * Loads the notification channel periods, a map from string keys to dictionary lists, from the api
 * and caches the map for later calls. getPeriods checks the cache and the stored deferred, awaits
 * a request when needed, keeps a non-null map, and drops the deferred when none comes back.
 */
package com.telvitia.bellerageonline.fragments.notificationSettings.repos

import com.telvitia.bellerageonline.data.api.ISuspendApiBO
import com.telvitia.bellerageonline.data.api.models.kotlin_models.common.DefaultDictionaryModel
import com.telvitia.bellerageonline.utils.CommonUtilsKotlin
import com.telvitia.bellerageonline.utils.RepositoryResult
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope

class PeriodsRepository
constructor(val api: ISuspendApiBO)
{
    private var data: Map<String, List<DefaultDictionaryModel>>? = null
    // The Pair holds either the map or the exception from CommonUtilsKotlin.request, and both
    // sides may be null.
    private var loadDeferred: Deferred<Pair<Map<String, List<DefaultDictionaryModel>>?, Exception?>>? = null

    suspend fun getPeriods() : RepositoryResult<Map<String, List<DefaultDictionaryModel>>>
    {
        // Cached data is returned only once the load has finished
        if ((data == null) || (loadDeferred?.isActive != false))
        {
            if (loadDeferred == null)
            {
                loadDeferred = coroutineScope {
                    async {
                        CommonUtilsKotlin.request {
                            api.getNotificationChannelsPeriods()
                        }
                    }
                }
            }

            // A failed load clears the deferred, so the next call requests the periods again.
            val (result, exc) = loadDeferred!!.await()

            if (result != null)
            {
                // Storing the map while the completed deferred stays set makes the next call skip
                // the request and return this map directly.
                data = result

                return RepositoryResult(
                    result, null, true
                )
            }

            loadDeferred = null

            return RepositoryResult(null, exc, exc == null)
        }

        return RepositoryResult(data, null, true)
    }
}
