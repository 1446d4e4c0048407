/*
 * Builds, in code, a bottom-sheet dialog that lists standard and custom filter presets in two
 * RecyclerView sections below a "save current settings" button. PresetItemView rows are bound by
 * two SimpleListAdapterNew adapters. Taps to apply, mark as default or rename go back to the
 * UIElementPresets passed in, and applying also cancels the dialog. The default preset's id is
 * held locally so each row can draw its default state. Callers push the lists through setupPresets
 * or updateMeta, and the default id and current preset through setupValues or updateValues. Name
 * edits, creation and deletion return from PresetsNameDialog through the UIElementPresetsName
 * callbacks and are forwarded unchanged.
 */
package com.telvitia.bellerageonline.utils.section_filters.view.dialogs.presets

import android.content.Context
import android.graphics.Typeface
import android.util.TypedValue
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout

import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.core.content.ContextCompat
import androidx.core.view.setPadding
import androidx.core.widget.NestedScrollView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.telvitia.bellerageonline.R
import com.telvitia.bellerageonline.data.api.models.kotlin_models.section_filters.PresetSettings
import com.telvitia.bellerageonline.utils.CommonUtilsKotlin
import com.telvitia.bellerageonline.utils.adapters.SimpleListAdapterNew
import com.telvitia.bellerageonline.utils.section_filters.view.dialogs.UpdatableDialog
import com.google.android.material.bottomsheet.BottomSheetDialog

import java.util.Locale

class PresetsDialog(context: Context, private val uiElementPresets: UIElementPresets) :
    BottomSheetDialog(context, R.style.BottomSheetDialogStyle), UIElementPresetsName, UpdatableDialog {

    /**
     * Compared with each row's id at bind time to decide which row shows as default. Only
     * handleMarkAsDefaultPreset and setupValues change it.
     */
    private var currentDefaultPresetId: String? = null
    private lateinit var saveCurrentSettingsBtn: AppCompatTextView
    private lateinit var standardPresetsContainer: View
    private lateinit var customPresetsContainer: View
    /**
     * Created lazily on the first rename or save, with this dialog as its listener. It is shared
     * by both actions and told apart only by the preset handed to setPreset.
     */
    private val presetsNameDialog: PresetsNameDialog by lazy { PresetsNameDialog(context, this) }
    /**
     * Declaration order matters: both adapters are initialised before view, so createPresetsView
     * can attach them. That call also assigns the lateinit fields, so setupPresets and setupValues
     * work right after construction.
     */
    private val standardSettingsAdapter: SimpleListAdapterNew<PresetSettings> = createStandardSettingsAdapter()
    private val customSettingsAdapter: SimpleListAdapterNew<PresetSettings> = createCustomSettingsAdapter()
    private val view: View = createPresetsView()

    init {
        this.setContentView(view)
    }

    private fun isPresetDefault(preset: PresetSettings) = preset.id == currentDefaultPresetId

    /**
     * Standard rows get false and no rename callback, so only custom rows can reach
     * handleEditPresetName.
     */
    private fun createStandardSettingsAdapter(): SimpleListAdapterNew<PresetSettings> = SimpleListAdapterNew({
        PresetItemView(context, false)
    }, { view, item, _ ->
        (view as PresetItemView).bind(
            preset = item,
            isDefault = isPresetDefault(item),
            applyPreset = ::handleApplyPreset,
            markPresetAsDefault = ::handleMarkAsDefaultPreset
        )
    })

    private fun createCustomSettingsAdapter(): SimpleListAdapterNew<PresetSettings> = SimpleListAdapterNew({
        PresetItemView(context, true)
    }, { view, item, _ ->
        (view as PresetItemView).bind(
            preset = item,
            isDefault = isPresetDefault(item),
            applyPreset = ::handleApplyPreset,
            markPresetAsDefault = ::handleMarkAsDefaultPreset,
            editPresetName = ::handleEditPresetName
        )
    })

    private fun handleEditPresetName(preset: PresetSettings) {
        presetsNameDialog.setPreset(preset).show()
    }

    private fun handleSaveSettings() {
        // Uses the same name dialog as renaming but passes null instead of an existing preset.
        presetsNameDialog.setPreset(null).show()
    }

    private fun handleMarkAsDefaultPreset(preset: PresetSettings) {
        // Re-marking the current default does nothing and does not notify the listener again.
        if (currentDefaultPresetId == preset.id) return

        // The previous default may sit in either list, so both are searched. If it is in neither,
        // for example because the id was null or the lists were replaced, no row is redrawn.
        val presetFromStandardList = standardSettingsAdapter.data.find { it.id == currentDefaultPresetId }
        val presetFromCustomList = customSettingsAdapter.data.find { it.id == currentDefaultPresetId }

        // Find the row of the previous default preset so it can be redrawn
        val presetAdapter = if (presetFromStandardList != null) {
            standardSettingsAdapter
        } else if (presetFromCustomList != null) {
            customSettingsAdapter
        } else null

        // Example: the old default "a" is at index 2 of the custom list and the user marks "b".
        // The standard search gives null and the custom search finds "a", so index is 2 and the
        // custom adapter is picked.
        val index = presetAdapter?.data?.indexOf(presetFromStandardList ?: presetFromCustomList)
        // Updated before notifyItemChanged, so the rebound row sees the new id and draws itself as
        // no longer default. The newly marked row is not notified here.
        currentDefaultPresetId = preset.id

        if (index != null) {
            presetAdapter?.notifyItemChanged(index)
        }

        uiElementPresets.handleMarkAsDefaultPreset(preset)
    }

    private fun handleApplyPreset(preset: PresetSettings) {
        // The sheet closes before the listener acts on the preset.
        cancel()
        uiElementPresets.handleApplyPreset(preset)
    }

    private fun createPresetsView(): View {
        // Four dp converted to pixels for this screen. At density 2 it is 8px, which makes dps1
        // 2px for the divider height and the padding 16px.
        val dps4 = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 4f, context.resources.displayMetrics)
        val dps1 = (dps4 / 4).toInt()
        val layoutWrContentParams = ViewGroup.LayoutParams(
            ViewGroup.LayoutParams.WRAP_CONTENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
        val layoutMatchWrContentParams = ViewGroup.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
        val layoutMatchDps1Params = ViewGroup.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            dps1
        )
        val container = LinearLayoutCompat(context).apply {
            orientation = LinearLayoutCompat.VERTICAL
        }
        // The button is placed outside the scroll container, so it stays at the top while the
        // lists scroll.
        saveCurrentSettingsBtn = AppCompatTextView(context).apply {
            text = context.getString(R.string.save_current_settings)
            typeface = Typeface.create("sans-serif-medium", Typeface.NORMAL)
            isAllCaps = true
            background = ContextCompat.getDrawable(context, R.drawable.animation_button_transparent)
            setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14f)
            setTextColor(ContextCompat.getColor(context, R.color.colorPrimary))
            setOnClickListener { handleSaveSettings() }
            setPadding((dps4 * 2).toInt())
        }

        val scrollContainer = NestedScrollView(context)
        val content = LinearLayoutCompat(context).apply {
            setPadding(0, 0, 0, (dps4 * 4).toInt())
            orientation = LinearLayoutCompat.VERTICAL
        }
        val standardContainer = LinearLayoutCompat(context).apply {
            orientation = LinearLayoutCompat.VERTICAL
        }
        val dividerOne = FrameLayout(context).apply {
            setBackgroundColor(ContextCompat.getColor(context, R.color.grey_light))
        }
        val textStandard = AppCompatTextView(context).apply {
            // Capitalises only the first character with the device locale, so "standard" becomes
            // "Standard" and an already capitalised string is left as is.
            text = context.getString(R.string.standard).replaceFirstChar {
                if (it.isLowerCase()) it.titlecase(Locale.getDefault()) else it.toString()
            }
            typeface = Typeface.create("sans-serif-medium", Typeface.NORMAL)
            setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14f)
            setTextColor(ContextCompat.getColor(context, R.color.text_grey))
            setPadding((dps4 * 2).toInt())
        }
        val listStandard = RecyclerView(context).apply {
            overScrollMode = RecyclerView.OVER_SCROLL_NEVER
            adapter = standardSettingsAdapter
            layoutManager = LinearLayoutManager(context)
        }

        val customContainer = LinearLayoutCompat(context).apply {
            orientation = LinearLayoutCompat.VERTICAL
        }
        val dividerTwo = FrameLayout(context).apply {
            setBackgroundColor(ContextCompat.getColor(context, R.color.grey_light))
        }
        val textCustom = AppCompatTextView(context).apply {
            text = context.getString(R.string.custom).replaceFirstChar {
                if (it.isLowerCase()) it.titlecase(Locale.getDefault()) else it.toString()
            }
            typeface = Typeface.create("sans-serif-medium", Typeface.NORMAL)
            setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14f)
            setTextColor(ContextCompat.getColor(context, R.color.text_grey))
            setPadding((dps4 * 2).toInt())
        }
        val listCustom = RecyclerView(context).apply {
            overScrollMode = RecyclerView.OVER_SCROLL_NEVER
            adapter = customSettingsAdapter
            layoutManager = LinearLayoutManager(context)
        }

        // Each section stacks a header, a one-dps1 divider and its list. That lets the whole
        // section be hidden as one view.
        standardContainer.addView(textStandard, layoutMatchWrContentParams)
        standardContainer.addView(dividerOne, layoutMatchDps1Params)
        standardContainer.addView(listStandard, layoutMatchWrContentParams)

        customContainer.addView(textCustom, layoutMatchWrContentParams)
        customContainer.addView(dividerTwo, layoutMatchDps1Params)
        customContainer.addView(listCustom, layoutMatchWrContentParams)

        content.addView(standardContainer, layoutMatchWrContentParams)
        content.addView(customContainer, layoutMatchWrContentParams)

        scrollContainer.addView(content, layoutMatchWrContentParams)

        container.addView(saveCurrentSettingsBtn, layoutWrContentParams)
        container.addView(scrollContainer, layoutMatchWrContentParams)

        // Kept so setupPresets can hide a whole section, header and divider included, not just its
        // list.
        standardPresetsContainer = standardContainer
        customPresetsContainer = customContainer

        return container
    }

    /**
     * A null or empty list hides its section. The adapter still receives an empty list so old rows
     * are cleared. Returns this for chaining.
     */
    fun setupPresets(standartSettings: List<PresetSettings>?, customSettings: List<PresetSettings>?): PresetsDialog {
        customPresetsContainer.visibility = if (customSettings != null && customSettings.size > 0) View.VISIBLE else View.GONE
        standardPresetsContainer.visibility = if (standartSettings != null && standartSettings.size > 0) View.VISIBLE else View.GONE
        customSettingsAdapter.setupData(customSettings ?: emptyList())
        standardSettingsAdapter.setupData(standartSettings ?: emptyList())
        return this
    }

    fun setupValues(defaultPresetId: String?, currentPreset: PresetSettings?): PresetsDialog {
        // The button shows only when no current preset is given. It is set before the early return
        // below, so it updates even when the default id is unchanged.
        saveCurrentSettingsBtn.visibility = if (currentPreset != null) View.GONE else View.VISIBLE
        // Skips the full rebind of both lists when the default id has not changed.
        if (currentDefaultPresetId == defaultPresetId) return this
        currentDefaultPresetId = defaultPresetId
        customSettingsAdapter.notifyDataSetChanged()
        standardSettingsAdapter.notifyDataSetChanged()
        return this
    }

    /**
     * Takes the default preset id (String or null) first and the current preset (PresetSettings or
     * null) second. Fewer than two values, or values of other types, are ignored without error.
     */
    override fun updateValues(vararg values: Any?) {
        if (values.isNotEmpty() && values.size > 1) {
            val first = values[0]
            if (first == null || (first is String)) {
                val second = values[1]
                if (second == null || (second is PresetSettings)) {
                    setupValues(first as? String, second as? PresetSettings)
                }
            }
        }
    }

    /**
     * Takes the standard list first and the custom list second. Each is turned into a
     * PresetSettings list by CommonUtilsKotlin.asSafeList. Empty results become null, which
     * setupPresets handles the same way as empty.
     */
    override fun updateMeta(vararg values: Any?) {
        if (values.isNotEmpty()) {
            val first = values[0]
            if (first == null || (first is List<*>)) {
                val second = values[1]
                if (second == null || (second is List<*>)) {
                    val standard = CommonUtilsKotlin.asSafeList<PresetSettings>(values[0] as? List<*>?)
                    val custom = CommonUtilsKotlin.asSafeList<PresetSettings>(values[1] as? List<*>?)

                    setupPresets(
                        if (standard.size > 0) standard else null,
                        if (custom.size > 0) custom else null
                    )
                }
            }
        }
    }

    /**
     * Forwarded without touching the adapters. The shown names change only when new lists arrive
     * through setupPresets or updateMeta.
     */
    override fun handlePresetNameChanged(currentPreset: PresetSettings, text: String) {
        uiElementPresets.handleEditPresetName(currentPreset, text)
    }

    /**
     * Called from the name dialog opened by the save button. The new preset appears only once the
     * lists are pushed again.
     */
    override fun handleCreatePreset(name: String) {
        uiElementPresets.handleCreatePreset(name)
    }

    /**
     * Does not remove the row here. The lists must be refreshed through setupPresets or
     * updateMeta.
     */
    override fun handleDeletePreset(currentPreset: PresetSettings) {
        uiElementPresets.handleDeletePreset(currentPreset)
    }
}
