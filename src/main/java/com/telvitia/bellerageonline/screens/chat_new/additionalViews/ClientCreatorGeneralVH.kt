/*
 * Shows one section of the client creator card: a label and a nested list with one row per entry
 * in the section's data. bind stores the section and gives the nested RecyclerView a new layout
 * manager and a new CustomItemsAdapter. That adapter gets its create, bind and count functions
 * from the private methods below.
 */
package com.telvitia.bellerageonline.screens.chat_new.additionalViews

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.telvitia.bellerageonline.databinding.SubitemLowestSpinnerBpBinding
import com.telvitia.bellerageonline.databinding.SubitemSpinnerBpBinding
import com.telvitia.bellerageonline.utils.adapters.CustomItemsAdapter

/**
 * Holder of card item of Client's creator.
 */
class ClientCreatorGeneralVH(
    val context: Context?,
    val binding: SubitemSpinnerBpBinding
) : RecyclerView.ViewHolder(binding.root) {
    /**
     * The adapter lambdas read this each time they run, so bind must set it before the nested list
     * lays out. A later bind switches them to the new section.
     */
    private lateinit var section: ClientsCreatorSection

    fun bind(clientsCreatorSection: ClientsCreatorSection) {
        section = clientsCreatorSection
        binding.sectionLabelTv.text = section.label

        val subAdapter = CustomItemsAdapter(
            onCreateForVH(),
            onBindForVH(),
            onGetItemCountUnit()
        )

        binding.subRv.layoutManager = LinearLayoutManager(context)
        binding.subRv.adapter = subAdapter
    }

    private fun onCreateForVH() =
        { parent: ViewGroup, viewType: Int ->
            ClientCreatorSubVH(
                context,
                SubitemLowestSpinnerBpBinding.bind(
                    SubitemLowestSpinnerBpBinding.inflate(
                        LayoutInflater.from(context), parent,
                        false
                    ).root
                )
            )
        }

    /**
     * Each entry of section.data must be a Pair of two strings, and the adapter position indexes
     * straight into that list.
     */
    private fun onBindForVH() = { vh: RecyclerView.ViewHolder, int: Int ->
        (vh as ClientCreatorSubVH).bind(section.data[int] as Pair<String, String>)

        Unit
    }

    private fun onGetItemCountUnit() = {
        section.data.size
    }
}
