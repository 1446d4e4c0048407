/*
 * Keeps the filter, sort, tag and search state for one section in three separate Settings objects.
 * defaultSettings is the baseline that the clear* methods return to, currentSettings is the copy
 * the user is editing, and appliedSettings is what has been committed. loadSettings fetches the
 * section's filters and parseDefaultSettings seeds all three objects from them. The change*
 * methods edit only currentSettings, apply* copies from current into applied, and clear*ToApplied
 * copies from applied back into current. After most of these steps checkCurrentPreset looks for a
 * stored preset that matches the edited state. All network calls share one job slot, so starting a
 * new request cancels the one still running.
 */
package com.telvitia.bellerageonline.utils.section_filters

import com.telvitia.bellerageonline.data.api.ISuspendApiBO
import com.telvitia.bellerageonline.data.api.models.kotlin_models.common.CommonSelectorModel
import com.telvitia.bellerageonline.data.api.models.kotlin_models.section_filters.PresetSettings
import com.telvitia.bellerageonline.data.api.models.kotlin_models.section_filters.SectionFiltersMeta
import com.telvitia.bellerageonline.data.api.models.kotlin_models.section_filters.SectionFiltersResponse
import com.telvitia.bellerageonline.data.api.models.kotlin_models.section_filters.Settings
import com.telvitia.bellerageonline.data.api.models.kotlin_models.section_filters.SortProps
import com.telvitia.bellerageonline.data.api.models.kotlin_models.section_filters.TagsFilter
import com.telvitia.bellerageonline.utils.CommonUtilsKotlin
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

class SettingsController(
    internal val onSettingsChangedCallback: ((Settings) -> Unit)? = null,
    internal val onApplySettingsChangedCallback: ((Settings) -> Unit)? = null
    ) {

    /**
     * Set by injection. Only deletePreset uses it directly, and reading it before injection throws
     * UninitializedPropertyAccessException.
     */
    @Inject
    lateinit var api: ISuspendApiBO
    private val coroutineScope = CoroutineScope(Dispatchers.Main)
    /**
     * The single job slot shared by loading, marking a default preset, renaming, saving and
     * deleting. Each of these calls clearLoadJob first, so only the newest request stays alive.
     */
    private var loadSettingsJob: Job? = null

    /**
     * currentSectionId and currentMeta together form the cache key that loadSettings checks before
     * it sends a new request.
     */
    internal var currentSectionId: String? = null
    internal var currentSectionFilters: SectionFiltersResponse? = null
    internal var currentMeta: SectionFiltersMeta? = null

    /**
     * The three states are always separate objects, built by Gson JSON round-trips. Because of
     * this, editing one of them never changes nested filters, sort or tags held by another.
     */
    var defaultSettings: Settings? = null
    var currentSettings: Settings? = null
    var appliedSettings: Settings? = null

    private val gson: Gson by lazy { GsonBuilder().create() }

    /**
     * The blank filter template built from the server's filterFields. Presets and saved settings
     * are laid over it, so every known filter key stays present.
     */
    private var currentEmptyFilters: HashMap<String, Any?>? = null

    fun loadSettings(
        sectionId: String,
        callback: (SectionFiltersResponse?, String?) -> Unit,
        meta: SectionFiltersMeta
    ) {
        // The cache is reused only for the same section, equal meta and a finished earlier load.
        // In that case the callback runs at once, without any coroutine. If the earlier load is
        // still running, currentSectionFilters is still null, so the code falls through and
        // restarts the load.
        if (sectionId == currentSectionId && currentMeta == meta) {
            currentSectionFilters?.let {
                callback(it, null)
                return
            }
        }

        clearLoadJob()

        // The old response is cleared before the new request starts, so a cache check made during
        // loading cannot return data from another section.
        currentSectionFilters = null
        currentSectionId = sectionId
        currentMeta = meta

        loadSettingsJob = coroutineScope.launch{
            CommonUtilsKotlin.startRequest(
                {
                    getSectionFiltersRequest(this@SettingsController)
                },
                {
                    // The response must be stored before parseDefaultSettings runs, because that
                    // method reads currentSectionFilters.
                    currentSectionFilters = it
                    parseDefaultSettings()
                    callback(it, null)
                },
                {
                    callback(null, it)
                }
            )
        }
    }

    /**
     * Builds defaultSettings from the loaded response, then sets applied and current to
     * independent copies of it and marks the matching preset. If lastSettings exists, its filters
     * are laid over the blank template. For example, template {a=null, b=null} plus last {b="x"}
     * gives {a=null, b="x"}. The tab id comes from the tab currently selected, or else from the
     * first tab in the response.
     */
    internal fun parseDefaultSettings() {
        val sectionFilters = currentSectionFilters ?: return

        currentEmptyFilters = sectionFilters.filterFields?.let {
            FiltersParser().parseFilters(it)
        }

        val lastSettings = sectionFilters.lastSettings

        if (lastSettings != null) {
            defaultSettings = Settings(HashMap<String, Any?>().apply {
                currentEmptyFilters?.let { putAll(it) }
                lastSettings.filters?.forEach {
                    this[it.key] = it.value
                }
            }, lastSettings.sortProps, lastSettings.tagsFilter,
                currentSettings?.tabId ?:sectionFilters.tabs?.firstOrNull()?.id, null, lastSettings, lastSettings.id)

            // Each of the two fromJson calls creates its own object. This keeps edits to current
            // apart from applied and from the default.
            gson.toJson(defaultSettings).also { settings ->
                appliedSettings = gson.fromJson(settings, Settings::class.java)
                currentSettings = gson.fromJson(settings, Settings::class.java)
            }

            checkCurrentPreset()
        } else {
            defaultSettings = Settings(currentEmptyFilters, sectionFilters.sortProps, sectionFilters.tagsFilter,
                currentSettings?.tabId ?:sectionFilters.tabs?.firstOrNull()?.id, null, null)

            gson.toJson(defaultSettings).also { settings ->
                appliedSettings = gson.fromJson(settings, Settings::class.java)
                currentSettings = gson.fromJson(settings, Settings::class.java)
            }

            checkCurrentPreset()
        }
    }

    /**
     * Custom presets are added after standard ones, and the list is walked in reverse. So the last
     * custom preset is checked first, and the first match wins. A preset matches when all three
     * parts agree: its filters equal the server form of the current filters (or it has no filters
     * and the current filters are still exactly the blank template), its sort equals the current
     * sort, and its tags equal the current tags. If nothing matches, null is written as the
     * current preset in all three settings.
     */
    internal fun checkCurrentPreset() {
        val standartSettings = ArrayList<PresetSettings>().apply {
            addAll(currentSectionFilters?.standartSettings ?: emptyList())
            addAll(currentSectionFilters?.customSettings ?: emptyList())
        }

        var currentPreset: PresetSettings? = null

        val serverFilters = createServerFilters(
            currentSettings?.filters
        )

        for (preset in standartSettings.asReversed()) {
            val defaultFilters = (preset.filters == serverFilters ||
                    preset.filters?.isEmpty() == true && currentEmptyFilters == currentSettings?.filters)
            val defaultSort = preset.sortProps == currentSettings?.sortProps
            val defaultTagsFilter = preset.tagsFilter == currentSettings?.tagsFilter
            if (defaultFilters && defaultSort && defaultTagsFilter) {
                currentPreset = preset
                break
            }
        }

        currentSettings?.currentPreset = currentPreset
        appliedSettings?.currentPreset = currentPreset
        defaultSettings?.currentPreset = currentPreset
    }

    /**
     * Converts UI filter values into the form sent to the server. Null values and empty strings
     * are dropped. A map whose PROJ_NAME and PROJ_VALUE are both strings is reduced to its
     * PROJ_VALUE. For example, {a="", b=null, c=5, d={PROJ_NAME="n", PROJ_VALUE="v"}} gives {c=5,
     * d="v"}. If every entry is dropped, the result is an empty map, not null. Null is returned
     * only for null input.
     */
    internal fun createServerFilters(filters: Map<String, Any?>?): HashMap<String, Any?>? {
        if (filters == null) {
            return null
        }

        val newFilters = HashMap<String, Any?>()

        filters.forEach {
            val filterValue = it.value

            if (filterValue is String && filterValue.isNotEmpty()) {
                newFilters[it.key] = filterValue
            } else if (filterValue !is String && filterValue != null) {
                newFilters[it.key] = filterValue
            }

            // This check runs after the generic copy above, so it overwrites the whole map that
            // was just stored under the same key.
            if (filterValue is Map<*, *>) {
                if (filterValue["PROJ_NAME"] is String && filterValue["PROJ_VALUE"] is String) {
                    newFilters[it.key] = filterValue["PROJ_VALUE"]
                }
            }
        }

        return newFilters
    }

    private fun clearLoadJob() {
        loadSettingsJob?.run {
            if (!(isCompleted || isCancelled)) {
                cancel()
            }
        }
    }

    /**
     * Edits only currentSettings; applyFilters must run for the change to reach appliedSettings. A
     * null value removes the key. When the last key goes, filters becomes null rather than an
     * empty map.
     */
    fun changeFilters(keyValuePair: Pair<String, Any?>) {
        currentSettings?.let { settings ->
            val filters = settings.filters ?: HashMap()
            settings.filters = filters

            if (keyValuePair.second == null) {
                filters.remove(keyValuePair.first)
            } else {
                filters[keyValuePair.first] = keyValuePair.second
            }

            if (filters.size == 0) {
                settings.filters = null
            }

            onSettingsChangedCallback?.invoke(settings)
        }
    }

    /**
     * Only "sortBy" with a String or "desc" with a Boolean changes anything; a value of any other
     * type keeps the old one. Nothing changes while sortProps is null, but the callback still
     * fires.
     */
    fun changeSort(inputName: String, value: Any?) {
        currentSettings?.let { settings ->
            if (inputName == "sortBy") {
                settings.sortProps?.sortBy = if (value is String) value else settings.sortProps?.sortBy
            } else if (inputName == "desc") {
                settings.sortProps?.desc = if (value is Boolean) value else settings.sortProps?.desc
            }

            onSettingsChangedCallback?.invoke(settings)
        }
    }

    /**
     * The first tag action creates a TagsFilter that fills only the side named by mode. After
     * that, ADD merges the tags into the mode side and removes them from the other side. SET
     * replaces the mode side and removes the tags from the other side. REMOVE takes them out of
     * the mode side only. For example, included [a,b] and excluded [c] with ADD EXCLUDE [b] give
     * included [a] and excluded [b,c].
     */
    fun changeTagsFilter(mode: TagsFilterMode, actionType: TagsActionType, tags: List<String>) =
        currentSettings?.let { settings ->
            val tagsList = ArrayList(tags)

            if (settings.tagsFilter == null) {
                settings.tagsFilter = TagsFilter(
                    included = if (mode == TagsFilterMode.INCLUDE) tagsList else emptyList(),
                    excluded = if (mode == TagsFilterMode.EXCLUDE) tagsList else emptyList()
                )
            } else {
                // Once a TagsFilter exists, both of its lists are expected to be non-null.
                var modifiedIncludedTags = settings.tagsFilter!!.included!!
                var modifiedExcludedTags = settings.tagsFilter!!.excluded!!

                when (actionType) {
                    TagsActionType.ADD -> {

                        modifiedIncludedTags = processAddAction(
                            mode,
                            TagsFilterMode.INCLUDE,
                            modifiedIncludedTags,
                            tagsList
                        )


                        modifiedExcludedTags = processAddAction(
                            mode,
                            TagsFilterMode.EXCLUDE,
                            modifiedExcludedTags,
                            tagsList
                        )

                    }
                    TagsActionType.SET -> {

                        modifiedIncludedTags = processSetAction(
                            mode,
                            TagsFilterMode.INCLUDE,
                            modifiedIncludedTags,
                            tagsList
                        )


                        modifiedExcludedTags = processSetAction(
                            mode,
                            TagsFilterMode.EXCLUDE,
                            modifiedExcludedTags,
                            tagsList
                        )
                    }
                    TagsActionType.REMOVE -> {

                        modifiedIncludedTags = processRemoveAction(
                            mode,
                            TagsFilterMode.INCLUDE,
                            modifiedIncludedTags,
                            tagsList
                        )


                        modifiedExcludedTags = processRemoveAction(
                            mode,
                            TagsFilterMode.EXCLUDE,
                            modifiedExcludedTags,
                            tagsList
                        )
                    }
                }

                // When both lists end up empty, the whole tags filter is reset to null.
                settings.tagsFilter = if (modifiedIncludedTags.isNotEmpty() || modifiedExcludedTags.isNotEmpty()) TagsFilter(
                    included = modifiedIncludedTags,
                    excluded = modifiedExcludedTags
                ) else null
            }

            onSettingsChangedCallback?.invoke(settings)
        }

    private fun processRemoveAction(
        mainMode: TagsFilterMode,
        lookingMode: TagsFilterMode,
        lookingFilterd: List<String>,
        tagsList: List<String>
    ) : List<String> {
        return if (mainMode == lookingMode) {
            lookingFilterd.filter { !tagsList.contains(it) }
        } else {
            lookingFilterd
        }
    }

    private fun processSetAction(
        mainMode: TagsFilterMode,
        lookingMode: TagsFilterMode,
        lookingFilterd: List<String>,
        tagsList: List<String>
    ) : List<String> {
        return if (mainMode == lookingMode) {
            tagsList
        } else {
            lookingFilterd.filter { !tagsList.contains(it) }
        }
    }

    /**
     * New tags come first and duplicates are removed. For example, [b] + [c, b] gives [b, c].
     */
    private fun processAddAction(
        mainMode: TagsFilterMode,
        lookingMode: TagsFilterMode,
        lookingFilterd: List<String>,
        tagsList: List<String>
    ) : List<String> {
        return if (mainMode == lookingMode) {
            (tagsList + lookingFilterd).distinct()
        } else {
            lookingFilterd.filter { !tagsList.contains(it) }
        }
    }

    /**
     * Resets both current and applied to separate copies of the default tags. Then both callbacks
     * fire, so the UI and the applied query update together.
     */
    fun clearTagsFilter() {
        gson.toJson(defaultSettings?.tagsFilter).also {
            currentSettings?.tagsFilter = gson.fromJson(it, TagsFilter::class.java)
            appliedSettings?.tagsFilter = gson.fromJson(it, TagsFilter::class.java)
        }

        checkCurrentPreset()

        currentSettings?.let {
            onSettingsChangedCallback?.invoke(it)
        }

        appliedSettings?.let {
            onApplySettingsChangedCallback?.invoke(it)
        }
    }

    /**
     * Both callbacks receive appliedSettings here, unlike the clear methods, which pass
     * currentSettings to onSettingsChangedCallback.
     */
    fun applyTagsFilter() {
        appliedSettings?.let { settings ->
            gson.toJson(currentSettings?.tagsFilter).also {
                settings.tagsFilter = gson.fromJson(it, TagsFilter::class.java)
            }

            checkCurrentPreset()
            onSettingsChangedCallback?.invoke(settings)
            onApplySettingsChangedCallback?.invoke(settings)
        }
    }

    /**
     * Throws away tag edits that were not applied. No preset check runs, because the restored tags
     * match an applied state already checked.
     */
    fun clearTagsFilterToApplied() {
        currentSettings?.let { settings ->
            gson.toJson(appliedSettings?.tagsFilter).also {
                settings.tagsFilter = gson.fromJson(it, TagsFilter::class.java)
            }

            onSettingsChangedCallback?.invoke(settings)
        }
    }

    /**
     * The JSON round-trip turns the applied filters into a raw map of untyped Gson values. For
     * example, numbers come back as Double and nested objects as maps. Only String keys are kept.
     * Null applied filters serialize to "null" and parse back to null, so the current filters also
     * become null.
     */
    fun clearFiltersToApplied() {
        currentSettings?.let { settings ->
            gson.toJson(appliedSettings?.filters).let { filters ->
                val oldAppliedFiltersMap = gson.fromJson(filters, HashMap::class.java)
                val newFilters = HashMap<String, Any?>()

                oldAppliedFiltersMap?.forEach {
                    if (it.key is String) {
                        newFilters[it.key as String] = it.value
                    }
                }

                settings.filters = if (newFilters.size > 0) newFilters else null
                onSettingsChangedCallback?.invoke(settings)
            }

        }
    }

    /**
     * Commits the edited filters using the same round-trip and String-key rule as
     * clearFiltersToApplied, but copies from current into applied.
     */
    fun applyFilters() {
        appliedSettings?.let { settings ->
            gson.toJson(currentSettings?.filters).let { filters ->
                val oldAppliedFiltersMap = gson.fromJson(filters, HashMap::class.java)
                val newFilters = HashMap<String, Any?>()

                oldAppliedFiltersMap?.forEach {
                    if (it.key is String) {
                        newFilters[it.key as String] = it.value
                    }
                }

                settings.filters = if (newFilters.size > 0) newFilters else null
            }

            checkCurrentPreset()
            onSettingsChangedCallback?.invoke(settings)
            onApplySettingsChangedCallback?.invoke(settings)
        }
    }

    /**
     * The default filters are parsed twice on purpose, so current and applied each get their own
     * map and do not share entries.
     */
    fun clearFilters() {
        gson.toJson(defaultSettings?.filters).let { filters ->
            val currentFiltersMap = gson.fromJson(filters, HashMap::class.java)
            val appliedFiltersMap = gson.fromJson(filters, HashMap::class.java)

            currentSettings?.let { settings ->
                val newFilters = HashMap<String, Any?>()

                currentFiltersMap?.forEach {
                    if (it.key is String) {
                        newFilters[it.key as String] = it.value
                    }
                }

                settings.filters = if (newFilters.size > 0) newFilters else null
            }

            appliedSettings?.let { settings ->
                val newFilters = HashMap<String, Any?>()

                appliedFiltersMap?.forEach {
                    if (it.key is String) {
                        newFilters[it.key as String] = it.value
                    }
                }

                settings.filters = if (newFilters.size > 0) newFilters else null
            }
        }

        checkCurrentPreset()

        currentSettings?.let {
            onSettingsChangedCallback?.invoke(it)
        }

        appliedSettings?.let {
            onApplySettingsChangedCallback?.invoke(it)
        }
    }

    /**
     * Sort follows the same pattern as tags: commit a copy, check for a matching preset, then
     * notify both listeners.
     */
    fun applySort() {
        appliedSettings?.let { settings ->
            gson.toJson(currentSettings?.sortProps).also {
                settings.sortProps = gson.fromJson(it, SortProps::class.java)
            }

            checkCurrentPreset()
            onSettingsChangedCallback?.invoke(settings)
            onApplySettingsChangedCallback?.invoke(settings)
        }
    }

    fun clearSort() {
        gson.toJson(defaultSettings?.sortProps).also {
            currentSettings?.sortProps = gson.fromJson(it, SortProps::class.java)
            appliedSettings?.sortProps = gson.fromJson(it, SortProps::class.java)
        }

        checkCurrentPreset()

        currentSettings?.let {
            onSettingsChangedCallback?.invoke(it)
        }

        appliedSettings?.let {
            onApplySettingsChangedCallback?.invoke(it)
        }
    }

    fun clearSortToApplied() {
        currentSettings?.let { settings ->
            gson.toJson(appliedSettings?.sortProps).also {
                settings.sortProps = gson.fromJson(it, SortProps::class.java)
            }

            onSettingsChangedCallback?.invoke(settings)
        }
    }

    /**
     * Changes only the draft query. No listener is told, and the value stays out of
     * appliedSettings until applySearch or clearSearch runs.
     */
    fun changeSearchQuery(searchQuery: String?) {
        currentSettings?.searchQuery = searchQuery
    }

    fun applySearch() {
        appliedSettings?.let { settings ->
            settings.searchQuery = currentSettings?.searchQuery
            onApplySettingsChangedCallback?.invoke(settings)
        }
    }

    /**
     * The applied query becomes whatever currentSettings holds at the time of the call, exactly as
     * in applySearch.
     */
    fun clearSearch() {
        appliedSettings?.let { settings ->
            settings.searchQuery = currentSettings?.searchQuery
            onApplySettingsChangedCallback?.invoke(settings)
        }
    }

    /**
     * The new default preset id is set on all three settings before the request is sent, and
     * restored only on failure. Calls with a null id, or with the preset that is already the
     * default, do nothing. Because the job slot is shared, this request cancels a load that is
     * still running.
     */
    fun markAsDefaultPreset(preset: PresetSettings) {
        if (preset.id != null && currentSettings?.currentDefaultPresetId != preset.id) {
            val lastPresetId = currentSettings?.currentDefaultPresetId
            currentSettings?.currentDefaultPresetId = preset.id
            defaultSettings?.currentDefaultPresetId = preset.id
            appliedSettings?.currentDefaultPresetId = preset.id

            val body = HashMap<String, String>()
            body["id"] = preset.id!!

            clearLoadJob()

            loadSettingsJob = coroutineScope.launch {
                CommonUtilsKotlin.startRequest(
                    {
                        markPresetAsDefaultApiCall(this@SettingsController, body)
                    },
                    {

                    },
                    {
                        // Roll back to the previous default preset when the request fails
                        currentSettings?.currentDefaultPresetId = lastPresetId
                        defaultSettings?.currentDefaultPresetId = lastPresetId
                        appliedSettings?.currentDefaultPresetId = lastPresetId
                    }
                )
            }
        }
    }

    /**
     * The preset's filters are laid over the blank template, and its sort and tags are
     * deep-copied. After that, default and applied are both replaced by copies of current, so
     * later clear* calls return to this preset, not to the loaded defaults.
     */
    fun applyPreset(preset: PresetSettings) {
        currentSettings?.let { settings ->
            settings.filters = HashMap<String, Any?>().apply {
                currentEmptyFilters?.let { emptyFilters ->
                    putAll(emptyFilters)
                }

                preset.filters?.let {
                    putAll(it)
                }
            }
            gson.toJson(preset.sortProps).also {
                settings.sortProps = gson.fromJson(it, SortProps::class.java)
            }
            gson.toJson(preset.tagsFilter).also {
                settings.tagsFilter = gson.fromJson(it, TagsFilter::class.java)
            }
            settings.currentPreset = preset

            gson.toJson(settings).also {
                defaultSettings = gson.fromJson(it, Settings::class.java)
                appliedSettings = gson.fromJson(it, Settings::class.java)
            }

            onSettingsChangedCallback?.invoke(settings)

            appliedSettings?.let {
                onApplySettingsChangedCallback?.invoke(it)
            }
        }
    }

    /**
     * The local preset name changes only after the request succeeds. The failure handler is empty,
     * so the callback is never called on failure.
     */
    fun changePresetName(preset: PresetSettings, newName: String?, callback: (SectionFiltersResponse?, String?) -> Unit) {
        clearLoadJob()

        loadSettingsJob = coroutineScope.launch {
            CommonUtilsKotlin.startRequest(
                {
                    createPresetRequest(this@SettingsController, preset, newName)
                },
                {
                    preset.name = newName
                    callback(currentSectionFilters, null)
                },
                {
                }
            )
        }
    }

    /**
     * The new preset's id is the current time in milliseconds as a string. Its filters go through
     * createServerFilters, so blank values are left out. On success the callback gets
     * currentSectionFilters, which this method does not refresh.
     */
    fun saveCurrentSettings(name: String, callback: (SectionFiltersResponse?, String?) -> Unit) =
        currentSettings?.let { settings ->
            clearLoadJob()

            loadSettingsJob = coroutineScope.launch {
                CommonUtilsKotlin.startRequest(
                    {
                        createPresetApiCall(this@SettingsController, PresetSettings(System.currentTimeMillis().toString(), name, createServerFilters(settings.filters), settings.sortProps, settings.tagsFilter))
                    },
                    {
                        callback(currentSectionFilters, null)
                    },
                    {
                        callback(null, it)
                    }
                )
            }
        }

    /**
     * Sets the tab on all three settings, so a later clear or apply keeps the selected tab.
     */
    fun onTabChanged(tab: CommonSelectorModel) {
        currentSettings?.tabId = tab.id
        appliedSettings?.tabId = tab.id
        defaultSettings?.tabId = tab.id
    }

    fun deletePreset(currentPreset: PresetSettings, callback: (SectionFiltersResponse?, String?) -> Unit) {
        clearLoadJob()
        loadSettingsJob = coroutineScope.launch {
            CommonUtilsKotlin.startRequest(
                {
                    // Needs currentSectionId and the preset id to be non-null; otherwise the !!
                    // throws inside the request lambda.
                    api.deletePreset(currentSectionId!!, currentMeta?.dashboard, currentMeta?.projectId, currentMeta?.tabId, hashMapOf("id" to currentPreset.id!!))
                },
                {
                    callback(currentSectionFilters, null)
                },
                {
                    callback(null, it)
                }
            )
        }
    }

    /**
     * Cancels any request still running when the owner is done with the controller; no callback is
     * called for it.
     */
    fun finish() {
        loadSettingsJob?.run {
            if (!(isCompleted || isCancelled)) {
                cancel()
            }
        }
    }

    /**
     * Gives the committed filters in server form, using the same null and blank-value rules as
     * createServerFilters.
     */
    fun createServerAppliedFilters(): HashMap<String, Any?>? {
        return createServerFilters(appliedSettings?.filters)
    }
}
