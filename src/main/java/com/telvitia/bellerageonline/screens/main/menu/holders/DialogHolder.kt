/*
 * Binds one project row in a selector list, showing the project name with the current search match
 * highlighted. A click passes the project's guid to the caller's callback and then navigates back
 * to the menu screen. The search text is read through a getter on every bind instead of being
 * stored, so each row shows whatever search is current when it is bound.
 */
package com.telvitia.bellerageonline.screens.main.menu.holders

import android.os.Bundle
import android.util.Log
import android.view.View
import androidx.navigation.NavController
import com.telvitia.bellerageonline.R
import com.telvitia.bellerageonline.data.api.models.utils.common.Project
import com.telvitia.bellerageonline.databinding.ItemsBottomSheetDialogFragmentSelectorBinding
import com.telvitia.bellerageonline.screens.main.menu.MenuFragment
import com.telvitia.bellerageonline.utils.TextUtils
import com.telvitia.bellerageonline.utils.adapters.ItemsAdapter

class DialogHolder(
    view: View,
    val binding: ItemsBottomSheetDialogFragmentSelectorBinding,
    private val navController: NavController,
    val clickCallback: (String) -> Unit,
    val searchStringGetter: () -> String?
) : ItemsAdapter.ItemViewHolder<Project>(view) {

    override fun bind(model: Project) {
        val searchString: String? = searchStringGetter.invoke()
        Log.i("TEST_SEARCH_CALLBACK", "bind: $searchString")
        binding.projectTv.text = model.name
        // The name is set plainly first, so a null or empty search leaves an unhighlighted name,
        // even on a reused row.
        if (!searchString.isNullOrEmpty()) {
            TextUtils.setHighLightedText(
                binding.projectTv,
                model.name,
                searchString
            )
        }

        binding.projectLayout.setOnClickListener {
            // The callback gets the guid before navigation starts, so the caller's handling runs
            // before the menu screen opens.
            clickCallback.invoke(model.guid)
            val bundle = Bundle().apply {
                // Asks the menu screen to reload main info after the project is chosen.
                putBoolean(MenuFragment.PROJECT_CHANGED_TAG, true)
            }
            navController.navigate(
                R.id.action_bottomSheetDialogFragmentSelector_to_menuFragmentV2,
                bundle
            )
        }
    }
}
