/*
 * Caches a project's notification settings, a map from type id to a map of channel id to period
 * id. getSettings loads them once per project through the API and then serves the cache, while
 * changing currentProjectId clears the cache and the stored load. setupPeriod changes one
 * channel's period in the cache at once and patches it to the server. It then merges the reply, or
 * restores the old entry.
 */
package com.telvitia.bellerageonline.fragments.notificationSettings.repos

import com.telvitia.bellerageonline.data.api.ISuspendApiBO
import com.telvitia.bellerageonline.utils.CommonUtilsKotlin
import com.telvitia.bellerageonline.utils.RepositoryResult
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.launch

class DetailSettingsRepository(val api: ISuspendApiBO) {

    // Switching to another project drops the cached settings and the pending load
    var currentProjectId: String? = null
        set(value) {
            if (field != value) {
                field = value
                data = null
                loadDeferred = null
            }
        }
    /**
     * Stays set after it completes, which marks data as loaded for this project.
     */
    private var loadDeferred: Deferred<Pair<Map<String, Map<String, String>>?, Exception?>>? = null
    var data: MutableMap<String, Map<String, String>>? = null
    private val coroutinesScope = CoroutineScope(Dispatchers.Main)

    suspend fun getSettings(projectId: String): RepositoryResult<Map<String, Map<String, String>>> {
        currentProjectId = projectId
        // A null deferred makes isActive null, which is not false, so a load starts; the cache is
        // served only after a finished load.
        if (data == null || loadDeferred?.isActive != false) {
            if (loadDeferred == null) {
                // coroutineScope waits for its async child, so the stored deferred is already
                // complete.
                loadDeferred = coroutineScope {
                    async {
                        CommonUtilsKotlin.request {
                            api.getProjectNotificationSettings(projectId)
                        }
                    }
                }
            }
            val dataTmp = loadDeferred!!.await()
            if (dataTmp.first != null) {
                data = dataTmp.first!!.toMutableMap()
                return RepositoryResult(dataTmp.first!!, null, true)
            }
            // With no settings the error is passed on; the flag is true only when there is no
            // error either.
            return RepositoryResult(null, dataTmp.second, dataTmp.second == null)
        } else return RepositoryResult(data!!, null, true)
    }

    fun setupPeriod(
        typeId: String? = null,
        channelId: String? = null,
        periodId: String? = null,
        beforeCallback: (() -> Unit)? = null,
        afterCallback: ((result: Boolean) -> Unit)? = null
    ) {
        if (typeId == null || channelId == null || periodId == null) {
            afterCallback?.invoke(false)
            return
        }
        var type: Map<String, String>? = null
        var newType: MutableMap<String, String>? = null
        // Example: data {"t1":{"mail":"p1"}} with ("t1","mail","p2") gives newType {"mail":"p2"};
        // a missing entry leaves newType null and ends with false below.
        data?.get(typeId)?.let {
            type = it
            newType = it.toMutableMap()
            newType?.set(channelId, periodId)
        }
        newType?.let { tempNewType ->
            data?.put(typeId, tempNewType.toMap())
            beforeCallback?.invoke()
            coroutinesScope.launch {
                val result = CommonUtilsKotlin.request {
                    api.patchDetailSettings(
                        projectId = currentProjectId!!,
                        body = mutableMapOf<String, Map<String, String>>().apply {
                            put(typeId, tempNewType.toMap())
                        }
                    )
                }
                if (result.second != null) {
                    // Request failed: restore the settings that were there before the change
                    type?.let { tempType ->
                        data?.put(typeId, tempType)
                    }
                } else {
                    result.first?.let { settingTmp ->
                        data?.putAll(settingTmp)
                    }
                }
                // Reports true once the request ends, even when it failed and the entry was
                // restored.
                afterCallback?.invoke(true)
            }
        }
        if (newType == null && afterCallback != null) {
            afterCallback.invoke(false)
        }
    }
}
