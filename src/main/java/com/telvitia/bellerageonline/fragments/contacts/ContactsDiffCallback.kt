/*
 * Compares two snapshots of the contacts list for RecyclerView's DiffUtil. Rows match by guid.
 * Their content differs when the User objects are unequal, or when the avatar entries their urls
 * map to differ between the old and new avatar maps. So a finished avatar load redraws a row even
 * though the user itself is unchanged.
 */
package com.telvitia.bellerageonline.fragments.contacts

import android.graphics.Bitmap
import androidx.recyclerview.widget.DiffUtil
import com.telvitia.bellerageonline.data.api.models.kotlin_models.common.LoadingResult
import com.telvitia.bellerageonline.data.api.models.kotlin_models.common.User

/**
 * Diffs contact rows by user guid; a row also counts as changed when the avatar entry for its
 * avatar url differs between the two snapshots.
 */
internal class ContactsDiffCallback(
    private val oldItems: List<User>,
    private val newItems: List<User>,
    private val oldAvatars: Map<String, LoadingResult<Bitmap>>,
    private val newAvatars: Map<String, LoadingResult<Bitmap>>
) : DiffUtil.Callback() {

    override fun getOldListSize(): Int = oldItems.size
    override fun getNewListSize(): Int = newItems.size

    override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean =
        oldItems[oldItemPosition].guid == newItems[newItemPosition].guid

    override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
        val oldItem = oldItems[oldItemPosition]
        val newItem = newItems[newItemPosition]
        // Relies on User's equals; the avatar lookup only runs when the users are already equal.
        if (oldItem != newItem) return false
        val oldAvatar = oldItem.avatar?.src?.let { oldAvatars[it] }
        val newAvatar = newItem.avatar?.src?.let { newAvatars[it] }
        return oldAvatar == newAvatar
    }
}
