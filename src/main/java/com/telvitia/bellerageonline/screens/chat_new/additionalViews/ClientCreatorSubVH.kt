/*
 * Shows one key and value pair of a client creator section in two text fields.
 */
package com.telvitia.bellerageonline.screens.chat_new.additionalViews

import android.content.Context
import androidx.recyclerview.widget.RecyclerView
import com.telvitia.bellerageonline.databinding.SubitemLowestSpinnerBpBinding

/**
 * Holder of item of Client's creator.
 */
class ClientCreatorSubVH(
    val context: Context?,
    val binding: SubitemLowestSpinnerBpBinding
) : RecyclerView.ViewHolder(binding.root) {
    /**
     * The pair's first string fills the first field, and its second string fills the second field.
     */
    fun bind(item: Pair<String, String>) {
        binding.first.setText(item.first)
        binding.second.setText(item.second)
    }
}
