/*
 * Binds one edocs list row that holds either a single EdocItem or a PackageItem with several
 * edocs, and shows them in a nested RecyclerView. The inner adapter is built from three lambdas
 * that all read the shared edocs list. bind first resets edocs and packageId, then sets the
 * selection overlay, rebuilds the inner adapter and works out the package checkbox state from the
 * children. Inner rows report back through callbackForMiniVH, which passes events on to the outer
 * callback.
 */
package com.telvitia.bellerageonline.screens.main.edocs

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.RecyclerView.RecycledViewPool
import com.telvitia.bellerageonline.R
import com.telvitia.bellerageonline.data.api.models.main.edocs.EdocItem
import com.telvitia.bellerageonline.data.api.models.main.edocs.PackageItem
import com.telvitia.bellerageonline.data.api.models.main.edocs.PackageModel
import com.telvitia.bellerageonline.databinding.ItemEdocBinding
import com.telvitia.bellerageonline.databinding.ItemEdocPackageBinding
import com.telvitia.bellerageonline.screens.main.IMainItemClickCallback
import com.telvitia.bellerageonline.screens.main.MainViewHolder
import com.telvitia.bellerageonline.utils.adapters.CustomItemsAdapter

class PackageViewHolder(context: Context, itemView: View, callback: IMainItemClickCallback<PackageModel>?, private var viewPool: RecycledViewPool)
    : MainViewHolder<PackageModel>(context, itemView, callback) {


    /** View binding */
    private val binding: ItemEdocPackageBinding by lazy { ItemEdocPackageBinding.bind(itemView) }
    /** List of edocs */
    private val edocs = mutableListOf<EdocItem>()
    /** Flag - if package children items are selectable */
    private var isSelectionModeActive = false
    /** Flag - if package's checkbox is checked or not */
    private var checkBoxState = false
    /** Id of the package, null for a single edoc */
    var packageId: String? = null
    /** Callback of MiniVH */
    private val callbackForMiniVH = object : IMainItemClickCallback<PackageModel> {

        override fun onMainItemClick(item: PackageModel?, position: Int) {
            // Passes on this holder's adapterPosition instead of the child's position, so the
            // outer list treats it as a click on the whole row.
            callback?.onMainItemClick(item, adapterPosition)
        }

        override fun onSwipeMenuItemClick(item: PackageModel?, btnId: Int) {
            //SwipeMenu clickListener (MiniVH) | an edoc inside a package is sent wrapped in a PackageItem with the package's ID
            if (packageId != null)
                // packageId is read when the click happens, so it is the one set by the most
                // recent bind. The child is cast to EdocItem and wrapped as a one-item
                // PackageItem.
                callback?.onSwipeMenuItemClick(PackageItem(mutableListOf(item as EdocItem), packageId!!), btnId)
            else callback?.onSwipeMenuItemClick(item, btnId)
        }

        override fun onMainItemLongClick(item: PackageModel?, position: Int) {}

        override fun onChildItemClick(parentItem: PackageModel?, childItem: Any?) {}

    }

    private lateinit var adapter: CustomItemsAdapter

    /** Bind data and variables */
    override fun bind(item: PackageModel?, position: Int, isSelection: Boolean, searchQuery: String?, bpAccess: Boolean, viewPool: RecycledViewPool) {
        this.viewPool = viewPool
        this.isSelectionModeActive = isSelection
        // The holder is recycled, so both fields are cleared to keep the previous row's edocs and
        // package id from carrying over. A PackageModel that is neither subtype leaves edocs
        // empty.
        edocs.clear(); this.packageId = null

        /** Extract edoc(s) from package */
        if (item is EdocItem) edocs.add(item)
        else if (item is PackageItem) { this.packageId = item.packageId; this.edocs.addAll(item.packageList) }

        setupPackageVisibility()
        setupRecycler()
        // The box is checked only when every child is selected. For example, 2 of 3 selected gives
        // 2 == 3, so it is unchecked. An empty list gives 0 == 0, so it is checked.
        checkBoxState = edocs.count { it.isSelected } == edocs.size
        binding.packageCheckbox.isChecked = checkBoxState

        // A click writes the current checkBoxState to every child, then inverts the flag and
        // reports the whole package item to the callback.
        val clickListener: (View) -> Unit = {
            for (edoc in edocs) { edoc.isSelected = checkBoxState }
            checkBoxState = !checkBoxState
            callback?.onMainItemClick(item, adapterPosition)
        }
        // The overlay exists only in selection mode. Outside it the listener is set to null so a
        // recycled row keeps no old handler.
        if (isSelection) {
            binding.frontLl.visibility = View.VISIBLE
            binding.frontLl.setOnClickListener(clickListener)
        }
        else { binding.frontLl.visibility = View.GONE ; binding.frontLl.setOnClickListener(null) }
    }

    private fun setupPackageVisibility() { binding.apply {
        docsRecycler.setPadding(0, 8, 0, 8)
        if (isSelectionModeActive) {
            // Only a package of exactly one edoc whose cancellation is true counts as a single
            // canceled edoc.
            val singleCanceledEdoc = (edocs.size == 1 && edocs[0].cancellation == true)
            // The checkbox shows for more than one edoc or one edoc that is not canceled. Alpha 0
            // hides any tint left on a recycled view by the disabled branch.
            if (edocs.size > 1 || (edocs.size == 1 && !singleCanceledEdoc)) { packageCheckbox.visibility = View.VISIBLE; frontLl.isEnabled = true;  frontLl.background.alpha = 0 }
            else {
                frontLl.isEnabled = false
                frontLl.setBackgroundColor(ContextCompat.getColor(context, R.color.border_overdue))
                frontLl.background.alpha = 20
                // INVISIBLE hides the checkbox but keeps its layout space. An empty edocs list
                // also ends up in this branch.
                packageCheckbox.visibility = View.INVISIBLE
            }
        }
        else if (!isSelectionModeActive) { frontLl.isEnabled = true; frontLl.background.alpha = 0; packageCheckbox.visibility = View.GONE }
    } }

    private fun setupRecycler() {
        binding.docsRecycler.layoutManager = LinearLayoutManager(context).apply {
            // The prefetch count equals the number of children, so the nested list can prepare all
            // its rows while the outer list scrolls.
            initialPrefetchItemCount = edocs.size
            isItemPrefetchEnabled = true
        }
        // A new adapter is made on each bind. Its lambdas read edocs when they run, so the item
        // count and row binding follow the current list.
        adapter = CustomItemsAdapter(onCreateForMiniVH(), onBindForMiniVH(), onGetItemCountUnit())
        binding.docsRecycler.adapter = adapter
        // Sharing the pool lets EdocViewHolders be reused across package rows instead of each row
        // inflating its own.
        binding.docsRecycler.setRecycledViewPool(viewPool)
    }

    private fun onCreateForMiniVH(): (ViewGroup, Int) -> RecyclerView.ViewHolder {
        return { parent,_ ->
            val view = ItemEdocBinding.inflate(LayoutInflater.from(context), parent, false).root
            EdocViewHolder(context, callbackForMiniVH, view, ItemEdocBinding.bind(view))
        }
    }

    private fun onBindForMiniVH(): (RecyclerView.ViewHolder, position: Int) -> Unit {
        return { miniHolder, position ->
            val data = edocs[position]
            (miniHolder as EdocViewHolder).bind(
                data, isSelectionModeActive, edocs.size > 1
            )
        }
    }

    private fun onGetItemCountUnit(): () -> Int {
        return { edocs.size }
    }

}
