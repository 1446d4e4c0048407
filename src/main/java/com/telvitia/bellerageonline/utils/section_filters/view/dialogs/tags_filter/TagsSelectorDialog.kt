/*
 * Presents a bottom sheet for picking request tags. The view is built in code as a button row, a
 * thin divider and a scrolling chip group, and the chips are filled once from the tags repository
 * during construction. Callers open it with startSelection, which seeds the shared
 * currentSelectedTags list and sets the result callback. Chip taps toggle guids in that list, and
 * the two buttons hand either the list or an empty list to the callback before cancelling the
 * sheet.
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
import androidx.core.view.children
import androidx.core.widget.NestedScrollView
import com.telvitia.bellerageonline.App
import com.telvitia.bellerageonline.R
import com.telvitia.bellerageonline.data.api.models.kotlin_models.common.RequestTags
import com.telvitia.bellerageonline.data.api.models.newrequest.RequestTag
import com.telvitia.bellerageonline.data.repositories.Repository
import com.telvitia.bellerageonline.utils.views.chips.TagView
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.chip.ChipGroup
import javax.inject.Inject

class TagsSelectorDialog(context: Context) : BottomSheetDialog(context, R.style.BottomSheetDialogStyle) {

    /**
     * Chip opacity is the only selection marker: full for selected guids and 0.3 for the rest, and
     * the click listener compares against these exact values.
     */
    private val selectedAlpha = 1f
    private val unselectedAlpha = 0.3f

    /**
     * 4dp converted to pixels for this display, and the paddings, chip spacing and divider height
     * are multiples of it; at density 2 it is 8px, so the 4x paddings are 32px and the divider is
     * 2px.
     */
    private val dimen4dp = TypedValue.applyDimension(
        TypedValue.COMPLEX_UNIT_DIP,
        4f,
        context.resources.displayMetrics
    )

    /**
     * Assigned inside createView, so createView must run before the repository load and before any
     * updateSelectionUI call.
     */
    private lateinit var tagsChipGroup: ChipGroup

    @Inject
    lateinit var tagsRepo: Repository<RequestTags>

    /**
     * Shared by startSelection, chip clicks, the pruning reload and the apply button.
     */
    private val currentSelectedTags = arrayListOf<String>()
    private var currentCallback: ((List<String>) -> Unit)? = null

    init {
        ((context as Activity).application as App).appComponent.inject(this)
        // The content is set before loading so that tagsChipGroup exists when onLoad adds chips.
        setContentView(createView())

        tagsRepo.load(object : Repository.RepositoryLoadCallback<RequestTags> {
            override fun onLoad(result: RequestTags) {
                // One TagView per repository tag, in repository order; the guid is stored on the
                // view so updateSelectionUI can match it.
                for (tag in result) {
                    val tagView = TagView(context, 24)
                    tagView.setGuid(tag.guid)
                    tagView.setupColor(tag.color)
                    tagView.setupText(tag.name, true)
                    tagView.setOnClickListener {
                        toggleSelected(tag.guid)
                        // Flips only the tapped chip's opacity, so a tap needs no full
                        // updateSelectionUI pass.
                        it.alpha = if (it.alpha == selectedAlpha) unselectedAlpha else selectedAlpha
                    }
                    tagsChipGroup.addView(tagView)
                }
                // Applies any selection already seeded by startSelection to the newly added chips.
                updateSelectionUI()
            }

            override fun onError(error: Throwable) {
            }
        })
    }

    /**
     * Replaces the selection and any earlier callback, repaints the chips and shows the sheet; if
     * the chips are not loaded yet, the repaint finds nothing and the onLoad pass applies the
     * selection later.
     */
    fun startSelection(startSelection: List<String>, callback: (List<String>) -> Unit) {
        currentSelectedTags.clear()
        currentSelectedTags.addAll(startSelection)
        currentCallback = callback
        updateSelectionUI()
        show()
    }

    private fun createView(): View {
        val rootView = LinearLayoutCompat(context).apply {
            orientation = LinearLayoutCompat.VERTICAL
        }

        val buttonsLL = createButtonsLL()
        val cancelButton = createCancelButton()
        val applyButton = createApplyButton()

        val divider = createDivider()

        val scrollView = NestedScrollView(rootView.context).apply {
            tagsChipGroup = createTagsChipGroup()
            addView(tagsChipGroup)
        }

        // A zero width with weight 1 splits the row equally between the two buttons.
        buttonsLL.addView(
            cancelButton, LinearLayoutCompat.LayoutParams(
                0,
                LinearLayoutCompat.LayoutParams.WRAP_CONTENT, 1f
            )
        )

        buttonsLL.addView(
            applyButton, LinearLayoutCompat.LayoutParams(
                0,
                LinearLayoutCompat.LayoutParams.WRAP_CONTENT, 1f
            )
        )

        rootView.addView(buttonsLL, ViewGroup.LayoutParams(-1, -2))
        // The divider is a quarter of dimen4dp, that is 1dp, truncated to whole pixels.
        rootView.addView(divider, ViewGroup.LayoutParams(-1, (dimen4dp / 4).toInt()))
        rootView.addView(scrollView, ViewGroup.LayoutParams(-1, -2))

        return rootView
    }

    private fun createTagsChipGroup(): ChipGroup {
        return ChipGroup(context).apply {
            setChipSpacing(dimen4dp.toInt())
            setPaddingRelative(
                (dimen4dp * 4).toInt(),
                (dimen4dp * 4).toInt(),
                (dimen4dp * 4).toInt(),
                (dimen4dp * 4).toInt()
            )
        }
    }

    /**
     * Adds the guid if it is absent or removes it if present, then reloads the tags to drop guids
     * that are not in the repository.
     */
    private fun toggleSelected(guid: String) {
        if (currentSelectedTags.contains(guid)) {
            currentSelectedTags.remove(guid)
        } else {
            currentSelectedTags.add(guid)
        }
        // Keep only selected guids that still exist in the repository
        tagsRepo.load(object : Repository.RepositoryLoadCallback<RequestTags> {
            override fun onLoad(result: RequestTags) {
                val updatedList = arrayListOf<String>()
                for (tag in result) {
                    if (currentSelectedTags.contains(tag.guid)) {
                        updatedList.add(tag.guid)
                    }
                }
                // After pruning, the list follows repository order rather than tap order.
                currentSelectedTags.clear()
                currentSelectedTags.addAll(updatedList)
            }

            override fun onError(error: Throwable) {
            }
        })
    }

    /**
     * TagView children get their opacity from whether their guid is in currentSelectedTags; any
     * other children are skipped.
     */
    private fun updateSelectionUI() {
        tagsChipGroup.children.forEach {
            if (it is TagView) {
                val isSelected = currentSelectedTags.contains(it.guid)
                it.alpha = if (isSelected) selectedAlpha else unselectedAlpha
            }
        }
    }

    private fun createButtonsLL(): ViewGroup {
        return LinearLayoutCompat(context).apply {
            orientation = LinearLayoutCompat.HORIZONTAL
            setPadding(
                (dimen4dp * 4).toInt(),
                (dimen4dp * 2).toInt(),
                (dimen4dp * 4).toInt(),
                (dimen4dp * 2).toInt()
            )
        }
    }

    private fun createCancelButton(): View {
        return AppCompatTextView(context).apply {
            text = context.getString(R.string.clear)
            gravity = Gravity.CENTER
            isAllCaps = true
            typeface = Typeface.create("sans-serif-medium", Typeface.NORMAL)
            setBackgroundResource(R.drawable.animation_button_transparent)
            setTextColor(ContextCompat.getColor(context, R.color.colorPrimary))
            setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14f)
            val padding = dimen4dp.toInt() * 2
            setPadding(padding, padding, padding, padding)
            setOnClickListener {
                // Reports an empty selection, then closes the sheet.
                currentCallback?.invoke(listOf())
                cancel()
            }
        }
    }

    private fun createApplyButton(): View {
        return AppCompatTextView(context).apply {
            text = context.getString(R.string.apply_button)
            gravity = Gravity.CENTER
            isAllCaps = true
            typeface = Typeface.create("sans-serif-medium", Typeface.NORMAL)
            setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14f)
            setBackgroundResource(R.drawable.animation_button_primary)
            setTextColor(ContextCompat.getColor(context, R.color.white))
            val padding = (dimen4dp * 2).toInt()
            setPadding(padding, padding, padding, padding)
            setOnClickListener {
                // Passes the dialog's own list, not a copy, so its contents change on the next
                // toggle or startSelection.
                currentCallback?.invoke(currentSelectedTags)
                cancel()
            }
        }
    }

    private fun createDivider(): View {
        return FrameLayout(context).apply {
            setBackgroundColor(ContextCompat.getColor(context, R.color.grey_light))
        }
    }
}
