/*
 * Builds, entirely in code, a bottom-sheet dialog with two chip groups of tags to include and
 * exclude, a clear button and an apply button. The host UIElementTagsFilter pushes the current
 * filter in through setupTags or updateValues. Each list is copied into local state, and its chip
 * group is rebuilt from tags loaded through the injected repository only when that list changed.
 * User actions go back to the host: a "change" chip opens a TagsSelectorDialog seeded with the
 * current list, a chip's delete callback asks the host to remove that guid, and each button
 * cancels the dialog before calling the host.
 */
package com.telvitia.bellerageonline.utils.section_filters.view.dialogs.tags_filter

import android.app.Activity
import android.content.Context
import android.graphics.Typeface
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.core.content.ContextCompat
import androidx.core.view.setPadding
import androidx.core.widget.NestedScrollView
import com.telvitia.bellerageonline.App
import com.telvitia.bellerageonline.R
import com.telvitia.bellerageonline.data.api.models.kotlin_models.common.RequestTags
import com.telvitia.bellerageonline.data.api.models.kotlin_models.section_filters.TagsFilter
import com.telvitia.bellerageonline.data.repositories.Repository
import com.telvitia.bellerageonline.utils.section_filters.view.dialogs.UpdatableDialog
import com.telvitia.bellerageonline.utils.views.chips.TagView
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.chip.ChipGroup
import javax.inject.Inject

/**
 * The host receives every user action. This dialog keeps no selection state of its own beyond the
 * last lists the host pushed in.
 */
class TagsFilterDialog(context: Context, private val uiElementTagsFilter: UIElementTagsFilter) : BottomSheetDialog(
    context, R.style.BottomSheetDialogStyle), UpdatableDialog {

    @Inject
    lateinit var tagsRepo: Repository<RequestTags>

    /**
     * One dp unit in pixels, and every size below is a multiple of it. It must be declared before
     * view, because property initializers run in order and createView reads it.
     */
    private val dimen4dp = TypedValue.applyDimension(
        TypedValue.COMPLEX_UNIT_DIP,
        4F,
        context.resources.displayMetrics)

    /**
     * Runs during construction, before the init block injects tagsRepo. Nothing in createView may
     * touch the repository.
     */
    private val view = createView()

    /**
     * These lists are the last values received from setupTags and are changed nowhere else. They
     * decide whether a chip group needs a rebuild and which guids get chips.
     */
    private val currentIncludedTags = mutableListOf<String>()
    private val currentExcludedTags = mutableListOf<String>()

    /**
     * Created on the first "change" tap. The same instance then serves both the include and the
     * exclude buttons.
     */
    private val tagsSelectorDialog by lazy {
        TagsSelectorDialog(context)
    }


    init {
        ((context as Activity).application as App).appComponent.inject(this)
        setContentView(view)
        // Besides back presses and outside taps, both buttons call cancel(), so this listener is
        // also triggered by clear and apply.
        setOnCancelListener { uiElementTagsFilter.onTagsFilterDialogCanceled() }
    }


    private lateinit var includedTagsTagView: ChipGroup
    private lateinit var excludedTagsTagView: ChipGroup


    /**
     * A null filter or null list counts as empty. The comparison is by content and order, so
     * ["a","b"] against ["b","a"] still rebuilds. Returns this so calls can be chained.
     */
    fun setupTags(tagsFilter: TagsFilter?): TagsFilterDialog {
        val included: List<String> = tagsFilter?.included ?: listOf()
        val excluded: List<String> = tagsFilter?.excluded ?: listOf()

        if (currentIncludedTags != included) {
            currentIncludedTags.clear()
            currentIncludedTags.addAll(included)
            updateIncluded()
        }

        if (currentExcludedTags != excluded) {
            currentExcludedTags.clear()
            currentExcludedTags.addAll(excluded)
            updateExcluded()
        }

        return this
    }


    private fun updateExcluded() {
        // Children 0 and 1 are the label and the "change" chip; remove only tag chips after them
        for (i in excludedTagsTagView.childCount-1 downTo 2) {
            excludedTagsTagView.removeViewAt(i)
        }
        // Chips follow the order of the repository result, not the order of currentExcludedTags. A
        // guid missing from the result gets no chip. The filter reads currentExcludedTags when the
        // callback runs.
        tagsRepo.load(object : Repository.RepositoryLoadCallback<RequestTags> {
            override fun onLoad(result: RequestTags) {

                result.filter { currentExcludedTags.contains(it.guid) }
                    .forEach {

                        val tagView = TagView(context, 24)
                        tagView.guid = it.guid
                        // This does not edit currentExcludedTags. The chip stays in that list
                        // until the host pushes a new filter through setupTags.
                        tagView.setOnDeleteCallback {
                            uiElementTagsFilter.removeExcludedTag(tagView.guid)
                        }
                        tagView.setupColor(it.color)
                        tagView.setupText(it.name, true)
                        excludedTagsTagView.addView(tagView)

                    }
            }

            override fun onError(error: Throwable) {

            }

        })
    }

    private fun updateIncluded() {
        // Children 0 and 1 are the label and the "change" chip; remove only tag chips after them
        for (i in includedTagsTagView.childCount-1 downTo 2) {
            includedTagsTagView.removeViewAt(i)
        }

        tagsRepo.load(object : Repository.RepositoryLoadCallback<RequestTags> {
            override fun onLoad(result: RequestTags) {

                // Same flow as the excluded side: the repository order decides chip order, and
                // unknown guids are skipped.
                result.filter { currentIncludedTags.contains(it.guid) }
                    .forEach {

                        val tagView = TagView(context, 24)
                        tagView.guid = it.guid
                        // Only tells the host. The local included list changes only through a
                        // later setupTags call.
                        tagView.setOnDeleteCallback {
                            uiElementTagsFilter.removeIncludedTag(tagView.guid)
                        }
                        tagView.setupColor(it.color)
                        tagView.setupText(it.name, true)
                        includedTagsTagView.addView(tagView)

                    }
            }

            override fun onError(error: Throwable) {

            }

        })
    }

    override fun updateMeta(vararg values: Any?) {}

    /**
     * Only the first value is used. An empty call, or a first value that is neither null nor a
     * TagsFilter, leaves the dialog unchanged.
     */
    override fun updateValues(vararg values: Any?) {
        if (values.isNotEmpty()) {
            val first = values[0]
            if (first == null || first is TagsFilter)
                setupTags(first as TagsFilter?)
        }
    }

    private fun createView(): View {
        val decorView = LinearLayoutCompat(context)
        decorView.orientation = LinearLayoutCompat.VERTICAL

        val buttonsLayout = createButtonsLL()
        val cancelButton = createCancelButton()
        val applyButton = createApplyButton()
        val divider = createDivider()
        val tagsFilterContainer = createTagsFilterContainer()
        val tagsFilterLLContainer = createTagsFilterLLContainer()
        // These lateinit groups are assigned here, during the view initializer, so they exist
        // before any setupTags call.
        includedTagsTagView = createTagsView()
        excludedTagsTagView = createTagsView()

        val includedTag = AppCompatTextView(decorView.context).apply {
            text = context.getString(R.string.include)
            setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14F)
            setTextColor(ContextCompat.getColor(context, R.color.text_grey))
            gravity = Gravity.CENTER
        }

        val excludedTag = AppCompatTextView(decorView.context).apply {
            text = context.getString(R.string.exclude)
            setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14F)
            setTextColor(ContextCompat.getColor(context, R.color.text_grey))
            gravity = Gravity.CENTER
        }

        val addIncluded = TagView(decorView.context, 24).apply {
            this.setupText(this.context.getString(R.string.change), false)
            setOnClickListener {
                handleIncludedTagsAddition()
            }
        }

        val addExcluded = TagView(decorView.context, 24).apply {
            this.setupText(this.context.getString(R.string.change), false)
            setOnClickListener {
                handleExcludedTagsAddition()
            }
        }

        // Adding the label first and the "change" chip second fixes them at indexes 0 and 1. The
        // update methods rely on this and only remove children from index 2 up. The height is 6 ×
        // 4dp = 24dp.
        includedTagsTagView.addView(includedTag, ViewGroup.LayoutParams(
            ViewGroup.LayoutParams.WRAP_CONTENT,
            (dimen4dp * 6).toInt()))

        excludedTagsTagView.addView(excludedTag, ViewGroup.LayoutParams(
            ViewGroup.LayoutParams.WRAP_CONTENT,
            (dimen4dp * 6).toInt()))

        includedTagsTagView.addView(addIncluded)
        excludedTagsTagView.addView(addExcluded)

        tagsFilterLLContainer.addView(includedTagsTagView, ViewGroup.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT))

        tagsFilterLLContainer.addView(excludedTagsTagView, ViewGroup.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT))


        tagsFilterContainer.addView(tagsFilterLLContainer, ViewGroup.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT))

        // Zero width with weight 1 on both buttons splits the row into equal halves.
        buttonsLayout.addView(cancelButton, LinearLayoutCompat.LayoutParams(
            0,
            ViewGroup.LayoutParams.WRAP_CONTENT,
            1F))
        buttonsLayout.addView(applyButton, LinearLayoutCompat.LayoutParams(
            0,
            ViewGroup.LayoutParams.WRAP_CONTENT,
            1F))

        decorView.addView(buttonsLayout,
            ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT))
        // The height is a quarter of 4dp, which is 1dp. At density 2.0 that is 8px / 4 = 2px.
        // toInt truncates, so below density 1.0 the divider gets 0px.
        decorView.addView(divider,
            ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                (dimen4dp / 4).toInt()))
        // The tag groups sit inside a NestedScrollView, so long tag lists scroll while the buttons
        // above stay in place.
        decorView.addView(tagsFilterContainer,
            ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT))

        return decorView
    }

    private fun handleExcludedTagsAddition() {
        // The selection result goes only to the host. The dialog's own list is refreshed when the
        // host calls setupTags.
        tagsSelectorDialog.startSelection(currentExcludedTags) {
            uiElementTagsFilter.setupExcludedTags(it)
        }
    }

    private fun handleIncludedTagsAddition() {
        tagsSelectorDialog.startSelection(currentIncludedTags) {
            uiElementTagsFilter.setupIncludedTags(it)
        }
    }

    private fun createTagsView() : ChipGroup {
        val chipGroup = ChipGroup(context)
        chipGroup.setChipSpacing(dimen4dp.toInt())
        // This gives 4dp between chips and 8dp above and below each group.
        chipGroup.setPaddingRelative(0, (dimen4dp * 2).toInt(), 0, (dimen4dp * 2).toInt())
        return chipGroup
    }

    private fun createTagsFilterLLContainer(): ViewGroup {
        val container = LinearLayoutCompat(context)
        container.orientation = LinearLayoutCompat.VERTICAL
        // The padding is 16dp at the start, 8dp at the top and end, and 24dp at the bottom.
        container.setPaddingRelative(
            (dimen4dp * 4).toInt(),
            (dimen4dp * 2).toInt(),
            (dimen4dp * 2).toInt(),
            (dimen4dp * 6).toInt())
        return container
    }

    private fun createTagsFilterContainer(): ViewGroup {
        return NestedScrollView(context)
    }

    private fun createDivider(): View {
        val decorView = FrameLayout(context)
        decorView.setBackgroundColor(ContextCompat.getColor(
            context,
            R.color.grey_light))
        return decorView
    }

    private fun createApplyButton(): View {
        val decorView = AppCompatTextView(context)
        decorView.text = context.getString(R.string.apply_button)
        decorView.gravity = Gravity.CENTER
        decorView.isAllCaps = true
        decorView.typeface = Typeface.create("sans-serif-medium", Typeface.NORMAL)
        decorView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14F)
        decorView.setBackgroundResource(R.drawable.animation_button_primary)
        decorView.setTextColor(ContextCompat.getColor(
            decorView.context,
            R.color.white))
        decorView.setPadding((dimen4dp*2).toInt())

        decorView.setOnClickListener {
            // The dialog is cancelled first, then the host is told to apply the filter.
            cancel()
            uiElementTagsFilter.onApplyTagsFilter()
        }
        return decorView
    }

    private fun createCancelButton(): View {
        val decorView = AppCompatTextView(context)
        decorView.text = context.getString(R.string.clear)
        decorView.gravity = Gravity.CENTER
        decorView.isAllCaps = true
        decorView.typeface = Typeface.create("sans-serif-medium", Typeface.NORMAL)
        decorView.setBackgroundResource(R.drawable.animation_button_transparent)
        decorView.setTextColor(ContextCompat.getColor(
            decorView.context,
            R.color.colorPrimary))
        decorView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14F)
        // This truncates before doubling, while apply doubles before truncating. At density 2.625,
        // 4dp is 10.5px, so this gives 20px and apply gives 21px.
        decorView.setPadding(dimen4dp.toInt() * 2)

        decorView.setOnClickListener {
            // The dialog is cancelled first, then the host is told to clear the filter.
            cancel()
            uiElementTagsFilter.onClearTagsFilter()
        }
        return decorView
    }

    private fun createButtonsLL(): ViewGroup {
        val decorView = LinearLayoutCompat(context)
        decorView.orientation = LinearLayoutCompat.HORIZONTAL
        // The padding is 16dp horizontally and 8dp vertically around the two buttons.
        decorView.setPadding((dimen4dp*4).toInt(),
            (dimen4dp * 2).toInt(),
            (dimen4dp * 4).toInt(),
            (dimen4dp * 2).toInt())
        return decorView
    }
}
