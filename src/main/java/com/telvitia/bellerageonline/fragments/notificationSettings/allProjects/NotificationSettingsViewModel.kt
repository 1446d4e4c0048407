/*
 * Loads projects, channels, presets and per-project notification settings in parallel through four
 * repositories, then merges them into one list of per-project rows, which it exposes as LiveData.
 * Every search change and every channel or preset action goes through setupViewState. That method
 * cancels any running load and starts a new one. The repositories are created only in onInject,
 * which must run after api is set. Until then the fields are null and any load ends in ErrorState.
 */
package com.telvitia.bellerageonline.fragments.notificationSettings.allProjects

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.telvitia.bellerageonline.data.api.ISuspendApiBO
import com.telvitia.bellerageonline.data.api.models.kotlin_models.common.DefaultDictionaryModel
import com.telvitia.bellerageonline.data.api.models.kotlin_models.notificationSettings.ProjectNotificationSettings
import com.telvitia.bellerageonline.fragments.notificationSettings.repos.ChannelsRepository
import com.telvitia.bellerageonline.fragments.notificationSettings.repos.NotificationSettingsRepository
import com.telvitia.bellerageonline.fragments.notificationSettings.repos.PresetsRepository
import com.telvitia.bellerageonline.fragments.notificationSettings.repos.ProjectsRepository
import com.telvitia.bellerageonline.utils.searchByQuery

import java.io.Serializable

import javax.inject.Inject

import kotlinx.coroutines.Job
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.launch

/**
 * ViewModel for Notification Settings screen
 */
class NotificationSettingsViewModel : ViewModel(), Serializable {

    /**
     * Changing this flag reruns setupViewState, so it reloads all four sources, not just the
     * filter.
     */
    var searching = false
        set(value) {
            field = value
            setupViewState()
        }

    /**
     * Also reruns the full load; the value, null included, is passed unchanged to searchByQuery.
     */
    var searchQuery: String? = null
        set(value) {
            field = value
            setupViewState()
        }

    @Inject
    lateinit var api: ISuspendApiBO

    private var presetsRepository: PresetsRepository? = null
    private var channelsRepository: ChannelsRepository? = null
    private var projectsRepository: ProjectsRepository? = null
    private var settingsRepository: NotificationSettingsRepository? = null

    /**
     * Each load overwrites this, with null if the preset list is missing or empty, so a value
     * given through setPresets lasts only until the next load.
     */
    private var presets: List<DefaultDictionaryModel>? = null

    /**
     * Every state records the search flag and query that were current when it was posted.
     */
    sealed class NotificationSettingsState(
        val searching: Boolean,
        val searchQuery: String?
    )

    class ErrorState(searching: Boolean, searchQuery: String?) :
        NotificationSettingsState(searching, searchQuery)

    class LoadingState(searching: Boolean, searchQuery: String?) :
        NotificationSettingsState(searching, searchQuery)

    class SuccessNotificationSettingsState(
        searching: Boolean,
        searchQuery: String?,
        val items: List<ProjectWithSettings>
    ) : NotificationSettingsState(searching, searchQuery)

    /**
     * Channels are never empty here, since an empty list ends in ErrorState, so at most one of
     * allChannelsEnabled and allChannelsDisabled is true.
     */
    data class ProjectWithSettings(
        val project: DefaultDictionaryModel,
        val preset: DefaultDictionaryModel,
        val allChannelsEnabled: Boolean,
        val allChannelsDisabled: Boolean,
        val channels: List<Pair<DefaultDictionaryModel, Boolean>>
    )

    /**
     * Marks a project whose settings use the "userSettings" preset id; it is created with default
     * field values.
     */
    class UserSettingsPreset : DefaultDictionaryModel()

    private var viewStateJob: Job? = null

    /**
     * Starts as LoadingState; setupViewState never posts LoadingState again.
     */
    private val stateMLD = MutableLiveData<NotificationSettingsState>(
        LoadingState(
            searching,
            searchQuery
        )
    )
    val stateLD: LiveData<NotificationSettingsState> = stateMLD

    fun getPresets(): List<DefaultDictionaryModel>? {
        return presets
    }

    fun setPresets(presets: List<DefaultDictionaryModel>?) {
        this.presets = presets
    }

    /**
     * Under javax.inject, fields are injected before injected methods are called, so api is ready
     * here.
     */
    @Inject
    fun onInject() {
        presetsRepository = PresetsRepository(api)
        channelsRepository = ChannelsRepository(api)
        projectsRepository = ProjectsRepository(api)
        settingsRepository = NotificationSettingsRepository(api)

        setupViewState()
    }

    private fun setupViewState() {
        // Cancelling stops an older load from posting its result after a newer one.
        if (viewStateJob?.isActive == true)
            viewStateJob?.cancel()

        viewStateJob = viewModelScope.launch {
            // Results keep the order of the async blocks, so indexes 0 to 3 are projects,
            // channels, presets and settings.
            val preLoad = awaitAll(
                async { projectsRepository?.getProjects() },
                async { channelsRepository?.getChannels() },
                async { presetsRepository?.getPresets() },
                async { settingsRepository?.getSettings() }
            )

            // A null result from a missing repository does not match here; it becomes null below
            // and leads to ErrorState.
            if (preLoad.any { it?.success == false }) {
                stateMLD.postValue(
                    ErrorState(
                        searching,
                        searchQuery
                    )
                )
                return@launch
            }

            // Elements of other types are dropped, and an empty list is turned into null so it
            // counts as a load failure.
            @Suppress("UNCHECKED_CAST")
            val projects =
                (preLoad[0]?.value as? List<Any?>)
                    ?.filterIsInstance<DefaultDictionaryModel>()
                    ?.let { if (it.isEmpty()) null else it }

            @Suppress("UNCHECKED_CAST")
            val channels =
                (preLoad[1]?.value as? List<Any?>)
                    ?.filterIsInstance<DefaultDictionaryModel>()
                    ?.let { if (it.isEmpty()) null else it }

            @Suppress("UNCHECKED_CAST")
            presets =
                (preLoad[2]?.value as? List<Any?>)
                    ?.filterIsInstance<DefaultDictionaryModel>()
                    ?.let { if (it.isEmpty()) null else it }

            // Entries whose key is not a String or whose value is not ProjectNotificationSettings
            // are dropped.
            @Suppress("UNCHECKED_CAST")
            val settings =
                (preLoad[3]?.value as? Map<Any?, Any?>)
                    ?.entries
                    ?.filter { (k, v) -> k is String && v is ProjectNotificationSettings }
                    ?.associate { (k, v) -> k as String to v as ProjectNotificationSettings }
                    ?.let { if (it.isEmpty()) null else it }

            // Any missing or empty source makes the whole screen an error.
            if (projects == null || channels == null || presets == null || settings == null)
                stateMLD.postValue(
                    ErrorState(
                        searching,
                        searchQuery
                    )
                )
            else {
                val viewStateItems = mutableListOf<ProjectWithSettings>()

                for (project in projects.searchByQuery(searching, searchQuery)) {
                    // Projects with no entry in the settings map are left out.
                    val projectSettings = settings[project.id] ?: continue
                    // "userSettings" is checked before the preset lookup, so it needs no match in
                    // the loaded presets.
                    val preset = if (projectSettings.presetId == "userSettings") {
                        UserSettingsPreset()
                    } else {
                        presets?.firstOrNull { it.id == projectSettings.presetId }
                    }
                    // A channel missing from the project's map counts as off. With channels A and
                    // B and the map {A: true}, the result is [(A, true), (B, false)], and neither
                    // all-enabled nor all-disabled is true.
                    val channelSettings =
                        channels.map { it to (projectSettings.channels?.get(it.id) ?: false) }
                    val allEnabled = channelSettings.all { it.second }
                    val allDisabled = channelSettings.none { it.second }

                    // A project whose preset id matches no loaded preset is left out.
                    if (preset != null)
                        viewStateItems += ProjectWithSettings(
                            project,
                            preset,
                            allEnabled,
                            allDisabled,
                            channelSettings
                        )
                }

                // The list is copied so the posted state does not share the mutable builder.
                stateMLD.postValue(
                    SuccessNotificationSettingsState(
                        searching,
                        searchQuery,
                        viewStateItems.toList()
                    )
                )
            }
        }
    }

    fun addChannel(project: DefaultDictionaryModel, channel: DefaultDictionaryModel) {
        // A reload starts at once and again from whichever callback fires; each new load cancels
        // the one before it.
        settingsRepository?.addChannel(project.id, channel.id, { setupViewState() }, { setupViewState() })

        setupViewState()
    }

    fun deleteChannel(project: DefaultDictionaryModel, channel: DefaultDictionaryModel) {
        settingsRepository?.deleteChannel(project.id, channel.id, { setupViewState() }, { setupViewState() })

        setupViewState()
    }

    /**
     * Unlike the channel methods, this reloads only when a repository callback fires.
     */
    fun setupPreset(project: DefaultDictionaryModel, preset: DefaultDictionaryModel) {
        settingsRepository?.setupPreset(project.id, preset.id, { setupViewState() }, { setupViewState() })
    }

    fun updateSettings() {
        // Only the first callback triggers a reload; null is passed for the second.
        settingsRepository?.updateSettings({ setupViewState() }, null)
    }

}
