/*
 * Shows a bottom-sheet menu whose entries come from three availability flags, and each entry
 * carries a MenuOptionType as its value. fillMenuByFlags rebuilds the list held by
 * SimpleSelectorDialog, but only when a flag has changed. A picked entry is passed back through
 * handleMenuItemSelected to the matching UIElementMenu method.
 */
package com.telvitia.bellerageonline.utils.section_filters.view.dialogs.menu

import android.content.Context
import android.util.Log
import com.telvitia.bellerageonline.R
import com.telvitia.bellerageonline.utils.views.bottom_dialogs.concrete_dialogs.SimpleSelectorDialog
import com.telvitia.bellerageonline.utils.views.item_views.ISimpleTextModel
import com.google.android.material.bottomsheet.BottomSheetDialog

class MenuDialog(context: Context, private val elementMenu: UIElementMenu) : BottomSheetDialog(context, R.style.BottomSheetDialogStyle) {

    enum class MenuOptionType {
        SORT, TAGS, CHANGE_PROJECT
    }

    /**
     * Declared before init, so it already exists when setContentView runs. It starts with an empty
     * list until fillMenuByFlags supplies entries.
     */
    private val view: SimpleSelectorDialog = SimpleSelectorDialog(context, listOf(), ::handleMenuItemSelected, null, false)

    /**
     * Holds the flags last applied. All three start false, so a first call with three false flags
     * returns early and leaves the list empty.
     */
    private var changeProjectAvailable = false
    private var sortAvailable = false
    private var tagsFilterAvailable = false

    init {
        this.setContentView(view)
    }

    private fun handleMenuItemSelected(model: ISimpleTextModel) {
        // Dispatches on the enum stored as the entry's value. Any other value is only logged, and
        // no menu action runs.
        when (model.value) {
            MenuOptionType.CHANGE_PROJECT -> elementMenu.showChangeProject()
            MenuOptionType.SORT -> elementMenu.showSort()
            MenuOptionType.TAGS -> elementMenu.showTagsFilter()
            else -> Log.i(this.javaClass.simpleName, "${model.value} not implemented")
        }
    }


    fun fillMenuByFlags(
        changeProjectAvailable: Boolean,
        sortAvailable: Boolean,
        tagsFilterAvailable: Boolean
    ): MenuDialog {
        // Skips the rebuild when nothing changed, so repeated calls with the same flags keep the
        // current list object in the view.
        if (this.changeProjectAvailable == changeProjectAvailable && this.sortAvailable == sortAvailable && this.tagsFilterAvailable == tagsFilterAvailable)
            return this
        this.sortAvailable = sortAvailable
        this.changeProjectAvailable = changeProjectAvailable
        this.tagsFilterAvailable = tagsFilterAvailable
        // Entries are added in a fixed order: change project, then sort, then tags. For example,
        // flags (false, true, true) yield sort followed by tags.
        val options = mutableListOf<ISimpleTextModel>()
        if (changeProjectAvailable)
            options.add(object : ISimpleTextModel {
                override val text: String
                    get() = "[Сменить проект]"

                override val value: Any?
                    get() = MenuOptionType.CHANGE_PROJECT
            })
        if (sortAvailable)
            options.add(object : ISimpleTextModel {
                // The label is read from resources each time the getter runs, not once when the
                // entry is built.
                override val text: String
                    get() = context.getString(R.string.sort)

                override val value: Any
                    get() = MenuOptionType.SORT
            })
        if (tagsFilterAvailable)
            options.add(object : ISimpleTextModel {
                override val text: String
                    get() = context.getString(R.string.tags)

                override val value: Any
                    get() = MenuOptionType.TAGS
            })
        view.setData(options)
        return this
    }
}
