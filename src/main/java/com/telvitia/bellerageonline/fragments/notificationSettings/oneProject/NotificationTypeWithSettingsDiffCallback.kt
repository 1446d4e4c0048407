/*
 * Tells RecyclerView's DiffUtil how a previous list of notification-type rows maps onto a new one.
 * Rows are the same item when their notification type ids match. Contents are unchanged only when
 * the type names match and each new channel-period pair finds an old pair with the same channel id
 * whose channel name and period id and name also match. A null previous list is sized as zero.
 */
package com.telvitia.bellerageonline.fragments.notificationSettings.oneProject

import androidx.recyclerview.widget.DiffUtil

internal class NotificationTypeWithSettingsDiffCallback(
    private val currentList: List<DetailNotificationSettingsViewModel.NotificationTypeWithSettings>?,
    private val items: List<DetailNotificationSettingsViewModel.NotificationTypeWithSettings>
) :
    DiffUtil.Callback() {

    override fun getOldListSize(): Int = this.currentList?.size ?: 0
    override fun getNewListSize(): Int = items.size
    override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean =
        this.currentList?.get(oldItemPosition)?.notificationType?.id == items[newItemPosition].notificationType.id

    override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
        val oldItem = this.currentList?.get(oldItemPosition)
        val newItem = this.items[newItemPosition]
        val oldNotificationType = oldItem?.notificationType
        val oldChannelPeriodList = oldItem?.channelPeriodList
        val newNotificationType = newItem.notificationType
        val newChannelPeriodList = newItem.channelPeriodList
        if (oldNotificationType?.name != newNotificationType.name) return false
        // Equal sizes plus a lookup by id for each new pair mean a reorder alone is not a change,
        // while a null old list always counts as changed.
        if (oldChannelPeriodList?.size != newChannelPeriodList.size || oldChannelPeriodList == null) return false
        for (channelPeriod in newChannelPeriodList) {
            val channel = channelPeriod.first
            val period = channelPeriod.second
            val oldChannelPeriod =
                oldChannelPeriodList.find { it.first.id == channel.id } ?: return false
            val oldChannel = oldChannelPeriod.first
            val oldPeriod = oldChannelPeriod.second
            if (period.id != oldPeriod.id ||
                period.name != oldPeriod.name ||
                channel.id != oldChannel.id ||
                channel.name != oldChannel.name
            )
                return false
        }
        return true
    }

}
