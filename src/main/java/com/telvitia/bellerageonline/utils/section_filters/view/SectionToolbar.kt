/*
 * A custom vertical toolbar view that turns section metadata and settings into visible controls
 * and passes user actions from its dialogs and child views to an outside handler.
 * configureToolbarByNewMeta derives availability flags, sets button visibility and tabs, then
 * refreshes the open dialog. configureToolbarByNewValues stores the current settings, refreshes
 * the open dialog's values and sets the preset label. Most dialogs are built lazily and reused,
 * but a new filters dialog is built on every tap. The dialogs and child views report back through
 * the UIToolbar and UIElementAppliedTags overrides, which mostly forward to
 * sectionToolbarChangesHandler.
 */
package com.telvitia.bellerageonline.utils.section_filters.view

import android.animation.LayoutTransition
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.Toast

import androidx.appcompat.widget.LinearLayoutCompat

import com.telvitia.bellerageonline.R
import com.telvitia.bellerageonline.data.api.models.kotlin_models.common.CommonSelectorModel
import com.telvitia.bellerageonline.data.api.models.kotlin_models.section_filters.PresetSettings
import com.telvitia.bellerageonline.data.api.models.kotlin_models.section_filters.SectionFiltersResponse
import com.telvitia.bellerageonline.data.api.models.kotlin_models.section_filters.Settings
import com.telvitia.bellerageonline.databinding.UtilsSectionToolbarBinding
import com.telvitia.bellerageonline.utils.section_filters.view.dialogs.UpdatableDialog
import com.telvitia.bellerageonline.utils.section_filters.view.dialogs.change_project.ChangeProjectDialog
import com.telvitia.bellerageonline.utils.section_filters.view.dialogs.filters.FiltersDialog
import com.telvitia.bellerageonline.utils.section_filters.view.dialogs.menu.MenuDialog
import com.telvitia.bellerageonline.utils.section_filters.view.dialogs.presets.PresetsDialog
import com.telvitia.bellerageonline.utils.section_filters.view.dialogs.sort.SortDialog
import com.telvitia.bellerageonline.utils.section_filters.view.dialogs.tags_filter.TagsFilterDialog
import com.telvitia.bellerageonline.utils.section_filters.view.static_views.UIElementAppliedTags
import com.google.gson.Gson

class SectionToolbar(context: Context, attrs: AttributeSet?, defStyleAttr: Int) :
    LinearLayoutCompat(context, attrs, defStyleAttr), UIToolbar, UIElementAppliedTags {
    /**
     * The shorter constructors pass a null attribute set and a zero default style, so the view can
     * be built from code or inflated from XML.
     */
    constructor(context: Context) : this(context, null)
    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    private lateinit var binding: UtilsSectionToolbarBinding
    /**
     * A deep copy of the last metadata. It is null until the first configuration and after
     * clearMeta, and while null, showFilters shows a toast instead of opening.
     */
    private var currentSectionMeta: SectionFiltersResponse? = null
    private var currentSettings: Settings? = null
    private var filtersDialog: FiltersDialog? = null
    /**
     * The last dialog opened by showFilters, showPresets, showSort or showTagsFilter, so later
     * metadata or settings updates can reach it. The menu and change-project dialogs are never
     * stored here.
     */
    private var openedDialog: UpdatableDialog? = null
    private var changeProjectAvailable = false
    private var tabsAvailable = false
    private var sortAvailable = false
    private var menuAvailable = false
    private var presetsAvailable = false
    private var filtersAvailable = false
    private var searchAvailable = false
    private var tagsFilterAvailable = false

    /**
     * Every forwarding callback calls this with ?., so user actions are dropped while no handler
     * is set.
     */
    var sectionToolbarChangesHandler: SectionToolbarChangesHandler? = null

    /**
     * Built on first use and then reused. Each dialog gets this toolbar as its callback target.
     */
    private val menuDialog by lazy {
        MenuDialog(context, this)
    }
    private val presetsDialog by lazy {
        PresetsDialog(context, this)
    }
    private val sortDialog by lazy {
        SortDialog(context, this)
    }
    private val tagsFilterDialog by lazy {
        TagsFilterDialog(context, this)
    }
    private val changeProjectDialog by lazy {
        ChangeProjectDialog(context, this)
    }

    init {
        orientation = VERTICAL
        // Animates the visibility changes that updateUIByFlags makes.
        layoutTransition = LayoutTransition()
        // Passing this as the parent attaches the inflated layout directly to the toolbar. The
        // child views get this toolbar as their uiElement, so their events come back here.
        binding = UtilsSectionToolbarBinding.inflate(LayoutInflater.from(context), this)
        binding.tabsView.setUiElement(this)
        binding.searchView.uiElement = this
        binding.appliedTagsView.uiElement = this
        setupFiltersBtn()
        setupSearchBtn()
        setupMenuBtn()
    }

    private fun setupFiltersBtn() {
        binding.filtersBtn.setOnClickListener {
            showFilters()
        }
    }

    private fun setupMenuBtn() {
        binding.menuBtn.setOnClickListener {
            showMenu()
        }
    }

    private fun setupSearchBtn() {
        binding.searchBtn.setOnClickListener {
            binding.searchView.show()
        }
    }

    fun configureToolbarByNewMeta(sectionMeta: SectionFiltersResponse?) {
        // Nothing is recomputed when the new metadata equals the stored copy, so repeated
        // identical calls leave an open dialog untouched.
        if (currentSectionMeta != sectionMeta) {
            // Keep a deep copy so later changes to the passed object don't affect the comparison
            val gson = Gson()
            currentSectionMeta = gson.fromJson(
                gson.toJson(sectionMeta),
                SectionFiltersResponse::class.java
            )
            // A null meta or a null list gives false, so configuring with null hides every
            // optional control.
            tabsAvailable = sectionMeta?.tabs?.isNotEmpty() ?: false
            sortAvailable = sectionMeta?.sortFields?.isNotEmpty() ?: false
            filtersAvailable = sectionMeta?.filterFields?.isNotEmpty() ?: false
            searchAvailable = sectionMeta?.searchAvailable ?: false
            tagsFilterAvailable = sectionMeta?.tagsFilterAvailable ?: false
            changeProjectAvailable = sectionMeta?.changeProjectAvailable ?: false

            // The menu shows if any one of its entries exists. For example, with only sort fields,
            // sortAvailable is true and the menu button appears.
            menuAvailable = sortAvailable || tagsFilterAvailable || changeProjectAvailable

            // The elvis operator binds tighter than ||, so this reads as (custom non-empty) ||
            // (standard non-empty): either kind of preset enables the preset row.
            presetsAvailable =
                sectionMeta?.customSettings?.isNotEmpty() ?: false || sectionMeta?.standartSettings?.isNotEmpty() ?: false

            // The flags must be set before these calls, because both read the freshly stored
            // metadata.
            updateUIByFlags()
            updateOpenedDialogByMeta()
        }
    }

    private fun updateUIByFlags() {
        binding.presetRowWrapper.visibility = if (presetsAvailable) View.VISIBLE else View.GONE
        binding.filtersBtn.visibility = if (filtersAvailable) View.VISIBLE else View.GONE
        binding.searchBtn.visibility = if (searchAvailable) View.VISIBLE else View.GONE
        binding.menuBtn.visibility = if (menuAvailable) View.VISIBLE else View.GONE
        // The title area opens presets only when presets exist. Otherwise its listener is removed.
        binding.textWrapper.setOnClickListener(if (presetsAvailable) { { showPresets() } } else null)
        binding.tabsView.updateByNewMeta(currentSectionMeta)
    }

    fun setupTitle(title: String) {
        binding.sectionTitleTv.text = title
    }

    fun configureToolbarByNewValues(settings: Settings?) {
        // Same equality guard as the metadata path, so identical settings skip the dialog refresh
        // and the label update.
        if (currentSettings != settings) {
            // Keep a deep copy so later changes to the passed object don't affect the comparison
            val gson = Gson()
            currentSettings = gson.fromJson(gson.toJson(settings), Settings::class.java)
            updateOpenedDialogByValues()
            // Falls back to the preset_user_name string when the settings or their current preset
            // are null.
            binding.presetTv.text = settings?.currentPreset?.name ?: context.getString(R.string.preset_user_name)
        }
    }

    /**
     * No equality guard here. The applied-tags view is refreshed on every call, separately from
     * the current settings.
     */
    fun configureToolbarByNewAppliedValues(appliedSettings: Settings?) {
        binding.appliedTagsView.updateByNewValues(appliedSettings?.tagsFilter)
    }

    /**
     * Only the filters, sort and presets dialogs take metadata. An open tags-filter dialog is left
     * as is.
     */
    private fun updateOpenedDialogByMeta() {
        when (openedDialog) {
            is FiltersDialog -> {
                (openedDialog as FiltersDialog).updateMeta(currentSectionMeta?.filterFields)
            }

            is SortDialog -> {
                (openedDialog as SortDialog).updateMeta(currentSectionMeta?.sortFields)
            }

            is PresetsDialog -> {
                (openedDialog as PresetsDialog).updateMeta(
                    currentSectionMeta?.standartSettings,
                    currentSectionMeta?.customSettings
                )
            }

            else -> {}
        }
    }

    /**
     * Pushes the newly stored settings into whichever dialog is recorded in openedDialog, matched
     * by its type.
     */
    private fun updateOpenedDialogByValues() {
        when (openedDialog) {
            is FiltersDialog -> {
                (openedDialog as FiltersDialog).updateValues(currentSettings?.filters)
            }

            is PresetsDialog -> {
                (openedDialog as PresetsDialog).updateValues(
                    currentSettings?.currentDefaultPresetId,
                    currentSettings?.currentPreset
                )
            }

            is SortDialog -> {
                (openedDialog as SortDialog).updateValues(currentSettings?.sortProps)
            }

            is TagsFilterDialog -> {
                (openedDialog as TagsFilterDialog).updateValues(currentSettings?.tagsFilter)
            }

            else -> {}
        }
    }

    private fun showFilters() {
        // A fresh dialog is built before the metadata check, so when metadata is missing the new
        // instance is created but not shown or recorded.
        filtersDialog = FiltersDialog(context, this)
        currentSectionMeta
            ?: run {
                Toast.makeText(
                    context,
                    R.string.wait_for_filters,
                    Toast.LENGTH_SHORT
                ).show()
                return
            }
        // The fields are set up first, then the values, then the dialog is shown.
        filtersDialog!!.setupFilters(currentSectionMeta?.filterFields)
            .setupValues(currentSettings?.filters)
            .show()
        openedDialog = filtersDialog
    }

    private fun showPresets() {
        // Reuses the lazy dialog and refills it with both preset lists and the current selection
        // on each opening.
        presetsDialog.setupPresets(
            currentSectionMeta?.standartSettings,
            currentSectionMeta?.customSettings
        ).setupValues(
            currentSettings?.currentDefaultPresetId,
            currentSettings?.currentPreset
        ).show()

        openedDialog = presetsDialog
    }

    override fun showSort() {
        sortDialog.setupSort(currentSectionMeta?.sortFields)
            .setupValues(currentSettings?.sortProps)
            .show()
        openedDialog = sortDialog
    }

    override fun showTagsFilter() {
        // The tags dialog is filled only from the current settings, not from metadata.
        tagsFilterDialog.setupTags(currentSettings?.tagsFilter).show()
        openedDialog = tagsFilterDialog
    }

    private fun showMenu() {
        // The menu receives the three flags that also make up menuAvailable, so it lists only the
        // available entries.
        menuDialog
            .fillMenuByFlags(
                changeProjectAvailable = changeProjectAvailable,
                sortAvailable = sortAvailable,
                tagsFilterAvailable = tagsFilterAvailable
            )
            .show()
    }

    override fun showChangeProject() {
        changeProjectDialog.show()
    }

    override fun handleApplyPreset(preset: PresetSettings) {
        sectionToolbarChangesHandler?.applyPreset(preset)
    }

    override fun handleEditPresetName(preset: PresetSettings, s: String) {
        // The response goes straight to configureToolbarByNewMeta. A null response therefore
        // counts as metadata with nothing available, and the error argument is not read.
        sectionToolbarChangesHandler?.changePresetName(preset, s) { response, error ->
            configureToolbarByNewMeta(response)
        }
    }

    override fun handleMarkAsDefaultPreset(preset: PresetSettings) {
        sectionToolbarChangesHandler?.markAsDefaultPreset(preset)
    }

    override fun handleDeletePreset(currentPreset: PresetSettings) {
        // Delete and create both route their response through configureToolbarOrSayFailed.
        sectionToolbarChangesHandler?.deletePreset(currentPreset) { response, error ->
            configureToolbarOrSayFailed(response)
        }
    }

    override fun handleCreatePreset(name: String) {
        sectionToolbarChangesHandler?.saveCurrentSettings(name) { response, _ ->
            configureToolbarOrSayFailed(response)
        }
    }

    /** A null response is a failed request: the toolbar stays as it was and the user is told. */
    private fun configureToolbarOrSayFailed(response: SectionFiltersResponse?) {
        if (response != null) configureToolbarByNewMeta(response)
        else Toast.makeText(context, R.string.error_smth_went_wrong_1, Toast.LENGTH_SHORT).show()
    }

    override fun onFilterValueChanged(newValue: Any?, inputName: Any?) {
        // Only String input names are forwarded. Any other type is ignored.
        if (inputName is String) {
            sectionToolbarChangesHandler?.changeFilterValue(inputName, newValue)
        }
    }

    /**
     * Dialog cancellation is forwarded as a reset to the applied state, while clear and apply
     * below are forwarded as themselves.
     */
    override fun onFilterDialogCanceled() {
        sectionToolbarChangesHandler?.clearFiltersToApplied()
    }

    override fun onClearFilters() {
        sectionToolbarChangesHandler?.clearFilters()
    }

    override fun onApplyFilters() {
        sectionToolbarChangesHandler?.applyFilters()
    }

    override fun onClearSort() {
        sectionToolbarChangesHandler?.clearSort()
    }

    override fun onApplySort() {
        sectionToolbarChangesHandler?.applySort()
    }

    override fun onSortChanged(newValue: Any, inputName: String) {
        sectionToolbarChangesHandler?.changeSort(inputName, newValue)
    }

    override fun onSortDialogCanceled() {
        sectionToolbarChangesHandler?.clearSortToApplied()
    }

    /**
     * Removal from the tags dialog only stages the change. Compare handleRemoveExcludedTag below.
     */
    override fun removeExcludedTag(guid: String) {
        sectionToolbarChangesHandler?.removeExcludedTag(guid)
    }

    override fun removeIncludedTag(guid: String) {
        sectionToolbarChangesHandler?.removeIncludedTag(guid)
    }

    override fun setupExcludedTags(selected: List<String>) {
        sectionToolbarChangesHandler?.setExcludedTags(selected)
    }

    override fun setupIncludedTags(selected: List<String>) {
        sectionToolbarChangesHandler?.setIncludedTags(selected)
    }

    override fun onClearTagsFilter() {
        sectionToolbarChangesHandler?.clearTagsFilter()
    }

    override fun onApplyTagsFilter() {
        sectionToolbarChangesHandler?.applyTagsFilter()
    }

    override fun onTagsFilterDialogCanceled() {
        sectionToolbarChangesHandler?.clearTagsFilterToApplied()
    }

    /**
     * Both onHide and onShow are empty, so hiding or showing triggers nothing here.
     */
    override fun onHide() {

    }

    override fun onShow() {

    }

    override fun onTabChanged(tab: CommonSelectorModel) {
        sectionToolbarChangesHandler?.onTabChanged(tab)
    }

    /**
     * Only the metadata is cleared. The flags, visibility and tabs stay as they were. The next
     * non-null configureToolbarByNewMeta call differs from null and rebuilds everything.
     */
    fun clearMeta() {
        currentSectionMeta = null
    }

    override fun onSearchChanged(searchQuery: String) {
        sectionToolbarChangesHandler?.changeSearchQuery(searchQuery)
    }

    override fun onSearchApply() {
        sectionToolbarChangesHandler?.applySearch()
    }

    override fun onSearchClear() {
        sectionToolbarChangesHandler?.clearSearch()
    }
    /**
     * Removal from the applied-tags view stages the removal and then applies it at once, so the
     * list updates without a dialog.
     */
    override fun handleRemoveIncludedTag(guid: String) {
        sectionToolbarChangesHandler?.removeIncludedTag(guid)
        sectionToolbarChangesHandler?.applyTagsFilter()
    }

    /**
     * Same two-step path as handleRemoveIncludedTag: stage the removal, then apply the tags
     * filter.
     */
    override fun handleRemoveExcludedTag(guid: String) {
        sectionToolbarChangesHandler?.removeExcludedTag(guid)
        sectionToolbarChangesHandler?.applyTagsFilter()
    }
}
