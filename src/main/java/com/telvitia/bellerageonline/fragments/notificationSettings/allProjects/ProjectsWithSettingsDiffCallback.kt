/*
 * Tells RecyclerView's DiffUtil how a previous list of project rows maps onto a new one. Rows
 * count as the same item when their project ids match. They are unchanged only when the project
 * name, the preset id and name, and each channel's name and paired value all match. A null
 * previous list is sized as zero, so every new row becomes an insertion.
 */
package com.telvitia.bellerageonline.fragments.notificationSettings.allProjects

import androidx.recyclerview.widget.DiffUtil

internal class ProjectsWithSettingsDiffCallback(
    private val currentList: List<NotificationSettingsViewModel.ProjectWithSettings>?,
    private val items: List<NotificationSettingsViewModel.ProjectWithSettings>
) :
    DiffUtil.Callback() {

    override fun getOldListSize(): Int = this.currentList?.size ?: 0
    override fun getNewListSize(): Int = items.size
    override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean =
        this.currentList?.get(oldItemPosition)?.project?.id == items[newItemPosition].project.id

    override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
        val oldItem = this.currentList?.get(oldItemPosition)
        val newItem = this.items[newItemPosition]
        val oldProject = oldItem?.project
        val oldPreset = oldItem?.preset
        val oldChannels = oldItem?.channels
        val newProject = newItem.project
        val newPreset = newItem.preset
        val newChannels = newItem.channels
        if (oldProject?.name != newProject.name) return false
        if (oldPreset?.id != newPreset.id) return false
        if (oldPreset?.name != newPreset.name) return false
        // Differing channel counts or a missing old channel list mark the row as changed, and the
        // null check lets the loop below use oldChannels as non-null.
        if (oldChannels?.size != newChannels.size || oldChannels == null) return false
        for (channel in newChannels) {
            // Channels are paired by id, so a reorder alone, e.g. [A,B] to [B,A], is not a change.
            val oldChannel = oldChannels.find { it.first.id == channel.first.id } ?: return false
            if (channel.first.name != oldChannel.first.name || channel.second != oldChannel.second) return false
        }
        return true
    }

}
