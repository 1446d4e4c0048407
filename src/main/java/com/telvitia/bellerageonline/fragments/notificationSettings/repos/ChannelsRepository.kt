/*
 * Loads the notification channel dictionary through the suspend API and keeps the first non-null
 * list in memory. A later call returns that cached list once its deferred has finished. Otherwise
 * it awaits the stored deferred or starts a new request.
 */
package com.telvitia.bellerageonline.fragments.notificationSettings.repos

import com.telvitia.bellerageonline.data.api.ISuspendApiBO
import com.telvitia.bellerageonline.data.api.models.kotlin_models.common.DefaultDictionaryModel
import com.telvitia.bellerageonline.utils.CommonUtilsKotlin
import com.telvitia.bellerageonline.utils.RepositoryResult
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope

class ChannelsRepository(val api: ISuspendApiBO) {

    private var data: List<DefaultDictionaryModel>? = null
    private var loadDeferred: Deferred<Pair<List<DefaultDictionaryModel>?, Exception?>>? = null

    suspend fun getChannels(): RepositoryResult<List<DefaultDictionaryModel>> {
        if (data != null) {
            loadDeferred?.let {
                if (!it.isActive) {
                    return RepositoryResult(data, null, true)
                }
            }
        }
        if (loadDeferred == null)
            loadDeferred = coroutineScope {
                async {
                    CommonUtilsKotlin.request {
                        api.getNotificationsDictionary("channels")
                    }
                }
            }
        // coroutineScope returns only after its async child finishes, so the deferred is already
        // complete here and await just reads its list-or-exception pair.
        val result = loadDeferred!!.await()
        if (result.first != null) {
            data = result.first
            return RepositoryResult(result.first, null, true)
        }
        // A failed load drops its deferred, so a later call asks again.
        loadDeferred = null
        // When the list is null and no exception was reported, the third argument is true.
        return RepositoryResult(null, result.second, result.second == null)
    }
}
