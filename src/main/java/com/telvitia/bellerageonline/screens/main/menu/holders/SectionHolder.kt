/*
 * Renders one settings menu section either as a shimmer placeholder or as a titled card with a
 * nested list of its elements. A null sections list selects the placeholder. Otherwise the nested
 * RecyclerView gets a new layout manager, a divider decoration and an ItemsAdapter that builds one
 * ElementHolder per element, each with an empty callback.
 */
package com.telvitia.bellerageonline.screens.main.menu.holders

import android.view.LayoutInflater
import android.view.View
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import com.telvitia.bellerageonline.R
import com.telvitia.bellerageonline.data.api.models.settings.SectionsItem
import com.telvitia.bellerageonline.databinding.ItemInsideMenuSectionBinding
import com.telvitia.bellerageonline.databinding.ItemMenuSectionBinding
import com.telvitia.bellerageonline.utils.CustomDividerItemDecorator
import com.telvitia.bellerageonline.utils.adapters.ItemsAdapter

class SectionHolder(view: View) : ItemsAdapter.ItemViewHolder<SectionsItem>(view) {
    /**
     * The binding is bound to the view passed in, so that view must be the root of the
     * ItemMenuSectionBinding layout.
     */
    val binding: ItemMenuSectionBinding = ItemMenuSectionBinding.bind(view)
    override fun bind(model: SectionsItem) {
        // Only null selects the placeholder; an empty list takes the else branch and shows the
        // title and card over an empty list.
        if(model.sections == null) {
            binding.shimmerSection.visibility = View.VISIBLE
            binding.shimmerSection.startShimmer()
            binding.sectionName.visibility = View.GONE
            binding.cardView.visibility = View.GONE
            binding.elementsRecycler.visibility = View.GONE
        } else {
            binding.sectionName.visibility = View.VISIBLE
            binding.cardView.visibility = View.VISIBLE
            binding.elementsRecycler.visibility = View.VISIBLE
            binding.shimmerSection.visibility = View.GONE
            // The shimmer animation is stopped as well as hidden, since a recycled holder may have
            // started it in the placeholder branch.
            binding.shimmerSection.stopShimmer()
            binding.sectionName.text = model.sectionName
            binding.elementsRecycler.layoutManager = LinearLayoutManager(binding.root.context)
            val adapter = ItemsAdapter(model.sections) { parent ->
                val root = ItemInsideMenuSectionBinding.inflate(LayoutInflater.from(binding.root.context), parent, false).root
                ElementHolder(root, ItemInsideMenuSectionBinding.bind(root)) {}
            }
            binding.elementsRecycler.addItemDecoration(CustomDividerItemDecorator(
                    ContextCompat.getDrawable(binding.root.context, R.drawable.divider_menu)!!, 56, 0
            ))
            binding.elementsRecycler.adapter = adapter
        }
    }
}
