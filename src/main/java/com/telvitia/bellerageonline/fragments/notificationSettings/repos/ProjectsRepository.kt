/*
 * Fetches the project dictionary with api.getProjects() through CommonUtilsKotlin.request and
 * keeps the first non-null list in memory. Once that load's deferred has finished, later
 * getProjects calls return the stored list with no new request. A result with a null list gives an
 * error result and nothing is cached.
 */
package com.telvitia.bellerageonline.fragments.notificationSettings.repos

import com.telvitia.bellerageonline.data.api.ISuspendApiBO
import com.telvitia.bellerageonline.data.api.models.kotlin_models.common.DefaultDictionaryModel
import com.telvitia.bellerageonline.utils.CommonUtilsKotlin
import com.telvitia.bellerageonline.utils.RepositoryResult
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope

class ProjectsRepository(private val api: ISuspendApiBO) {

    private var data: List<DefaultDictionaryModel>? = null
    private var loadDeferred: Deferred<Pair<List<DefaultDictionaryModel>?, Exception?>>? = null

    suspend fun getProjects(): RepositoryResult<List<DefaultDictionaryModel>> {

        // Both checks are needed, because a stored list alone is not enough. A null deferred makes
        // the safe call yield null rather than false, so the call makes a new request.
        if (data != null && loadDeferred?.isActive == false) {
            return RepositoryResult(data, null, true)
        }

        // coroutineScope waits for the async child to finish, so this assignment happens only
        // after the request has completed.
        if (loadDeferred == null) loadDeferred = coroutineScope {
            async {
                CommonUtilsKotlin.request {
                    api.getProjects()
                }
            }
        }
        // A failed load clears the deferred, so the next call requests again.
        val result = loadDeferred!!.await()

        return if (result.first != null) {
            data = result.first
            RepositoryResult(result.first!!, null, true)
        } else {
            loadDeferred = null
            // The third argument is false whenever the request reported an exception, and true
            // when it returned no list and no exception.
            RepositoryResult(null,
                Exception(), result.second == null)
        }
    }

}
