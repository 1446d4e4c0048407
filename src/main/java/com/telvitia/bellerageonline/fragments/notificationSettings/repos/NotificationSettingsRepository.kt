/*
 * Caches per-project notification settings from the API and applies local edits at once, before
 * the server confirms them. getSettings loads the map through loadDeferred and serves the cached
 * copy once that load has finished. addChannel, deleteChannel and setupPreset each build a new
 * settings object from the cached one through updateSettingsForProject. That method writes the
 * object into data, patches the server on a main-thread scope and puts the old object back if the
 * patch fails. updateSettings clears the cache and reloads.
 */
package com.telvitia.bellerageonline.fragments.notificationSettings.repos

import com.telvitia.bellerageonline.data.api.ISuspendApiBO
import com.telvitia.bellerageonline.data.api.models.kotlin_models.notificationSettings.ProjectNotificationSettings
import com.telvitia.bellerageonline.utils.CommonUtilsKotlin
import com.telvitia.bellerageonline.utils.RepositoryResult
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.launch

class NotificationSettingsRepository(val api: ISuspendApiBO) {

    /**
     * Null until a load succeeds; it holds a mutable copy of the loaded map, and edits change this
     * copy.
     */
    internal var data: MutableMap<String, ProjectNotificationSettings>? = null
    private val coroutinesScope = CoroutineScope(Dispatchers.Main)
    private var loadDeferred: Deferred<Pair<Map<String, ProjectNotificationSettings>?, Exception?>>? = null

    suspend fun getSettings(): RepositoryResult<Map<String, ProjectNotificationSettings>> {
        // If loadDeferred is null, `null == false` is false, so the cache is skipped and a load
        // starts.
        if (data != null && loadDeferred?.isActive == false) {
            return RepositoryResult(data, null, true)
        }

        if (loadDeferred == null)
            // coroutineScope returns only after its async child finishes, so the deferred stored
            // here is already complete.
            loadDeferred = coroutineScope {
                async { CommonUtilsKotlin.request { api.getNotificationSettings() } }
            }
        val responce = loadDeferred!!.await()

        if (responce.first != null) {
            data = responce.first?.toMutableMap()
            return RepositoryResult(responce.first, null, true)
        }

        // success is true when the request reported no exception but returned no map; for example,
        // (null, null) gives success with null data.
        return RepositoryResult(null, Exception(), responce.second == null)
    }

    fun addChannel(
            projectId: String?,
            channelId: String?,
            beforeCallback: (() -> Unit)?,
            afterCallback: (() -> Unit)?
    ) {
        updateSettingsForProject(projectId, { newSettings, prevSettings ->
            newSettings.presetId = prevSettings.presetId
            val channels = prevSettings.channels?.toMutableMap()
            // A null channelId or a null channels map leaves the channels unchanged.
            if (channelId != null) channels?.put(channelId, true)
            newSettings.channels = channels
        }, beforeCallback, afterCallback)
    }

    fun deleteChannel(
            projectId: String?,
            channelId: String?,
            beforeCallback: (() -> Unit)?,
            afterCallback: (() -> Unit)?
    ) {
        updateSettingsForProject(projectId, { newSettings, prevSettings ->
            newSettings.presetId = prevSettings.presetId
            val channels = prevSettings.channels?.toMutableMap()
            // A deleted channel keeps its key, mapped to false.
            if (channelId != null) channels?.put(channelId, false)
            newSettings.channels = channels
        }, beforeCallback, afterCallback)
    }

    fun setupPreset(
            projectId: String?,
            presetId: String?,
            beforeCallback: (() -> Unit)?,
            afterCallback: (() -> Unit)?
    ) {
        updateSettingsForProject(projectId, { newSettings, prevSettings ->
            newSettings.presetId = presetId
            // Only the preset changes; the channels are copied as they are.
            val channels = prevSettings.channels?.toMap()
            newSettings.channels = channels
        }, beforeCallback, afterCallback)
    }

    private fun updateSettingsForProject(
            projectId: String?,
            function: (ProjectNotificationSettings, ProjectNotificationSettings) -> Unit,
            beforeCallback: (() -> Unit)?,
            afterCallback: (() -> Unit)?
    ) {

        // With no project, only afterCallback runs and beforeCallback is skipped.
        if (projectId == null) {
            afterCallback?.invoke()
            return
        }
        val prevProjectSettings = data?.get(projectId)

        // When data is null or has no entry for the project, nothing is sent, and only
        // afterCallback runs at the end.
        val newProjectSettings = if (prevProjectSettings != null)
            ProjectNotificationSettings().apply { function(this, prevProjectSettings) }
        else null


        if (newProjectSettings != null) {

            // The new value is written before the request, so readers see it immediately.
            data?.put(projectId, newProjectSettings)
            beforeCallback?.invoke()

            // Runs on Dispatchers.Main, so afterCallback is invoked on the main thread.
            coroutinesScope.launch {

                val settingsMap = mapOf(projectId to newProjectSettings)
                val response = CommonUtilsKotlin.request { api.patchNotificationSettings(settingsMap) }
                if (response.second != null) {
                    // Restore the previous settings when the update fails
                    if (prevProjectSettings != null)
                        prevProjectSettings.let { data?.put(projectId, it) }
                } else {
                    // On success, every entry the server returns overwrites the matching cached
                    // entry.
                    response.first?.let { data?.putAll(it) }
                }
                afterCallback?.invoke()
            }
        }
        if (newProjectSettings == null) afterCallback?.invoke()
    }

    fun updateSettings(successCallback: (() -> Unit)?, errorCallback: ((Exception) -> Unit)?): Job =
            coroutinesScope.launch {
                // Waits for a load that is still running before discarding it.
                if (loadDeferred?.isActive == true) {
                    loadDeferred?.await()
                }
                data = null
                loadDeferred = null
                // With loadDeferred reset to null, this starts a fresh request instead of reusing
                // the cache.
                val responce = getSettings()
                if (responce.success) {
                    successCallback?.invoke()
                } else
                    errorCallback?.invoke(responce.error ?: Exception())
            }

}
