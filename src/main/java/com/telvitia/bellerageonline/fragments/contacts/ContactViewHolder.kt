/*
 * Binds a User to one row of the contacts list. The avatar state comes from the loaded-avatars map
 * keyed by the user's avatar url, so the same row can show a loader, a bitmap or the text avatar
 * as that map changes. Each branch sets every avatar view, because the holder is reused for other
 * users. The call and mail buttons likewise get or lose their listener on every bind.
 */
package com.telvitia.bellerageonline.fragments.contacts

import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Color
import android.net.Uri
import android.view.View
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.telvitia.bellerageonline.R
import com.telvitia.bellerageonline.data.api.models.kotlin_models.common.LoadingResult
import com.telvitia.bellerageonline.data.api.models.kotlin_models.common.User
import com.telvitia.bellerageonline.databinding.ItemContactBinding
import com.telvitia.bellerageonline.utils.views.FontAwesomeTextView

/**
 * One contact row: avatar (image when loaded, a loader while loading, else the text avatar), name,
 * position, a crown for heads and call and mail buttons when the user has a phone or e-mail.
 */
class ContactViewHolder(private val binding: ItemContactBinding) :
    RecyclerView.ViewHolder(binding.root) {

    fun bind(user: User, loadedAvatars: Map<String, LoadingResult<Bitmap>>) {
        val context = binding.root.context
        val avatar = user.avatar?.src?.let { loadedAvatars[it] }
        val bitmap = avatar?.data
        // The loader shows only while this avatar's entry says loading; with no entry at all it is
        // hidden.
        binding.avatarLoader.visibility = if (avatar?.loading == true) View.VISIBLE else View.GONE
        if (bitmap != null) {
            binding.avatarIV.setImageBitmap(bitmap)
            binding.avatarIV.visibility = View.VISIBLE
            binding.avatarText.visibility = View.GONE
        } else {
            binding.avatarIV.setImageDrawable(null)
            binding.avatarIV.visibility = View.GONE
            // While loading, the text avatar is hidden too, so only the loader shows; with no
            // entry, or an entry that finished without a bitmap, the text avatar appears.
            binding.avatarText.visibility = if (avatar?.loading == true) View.GONE else View.VISIBLE
            binding.avatarText.text = user.avatar?.symbol
                ?: user.name?.takeIf { it.isNotEmpty() }?.substring(0, 1)?.uppercase() ?: "?"
            binding.avatarText.setBackgroundColor(
                if (user.avatar?.background != null) Color.parseColor(user.avatar?.background)
                else ContextCompat.getColor(context, R.color.grey)
            )
        }

        binding.name.text = user.name ?: ""
        val position = user.position
        val department = user.department
        // Both parts give "position, department"; with only one, that one alone; with neither,
        // empty text.
        binding.position.text =
            if (!position.isNullOrEmpty() && !department.isNullOrEmpty()) "$position, $department"
            else if (!position.isNullOrEmpty()) position
            else department ?: ""

        binding.headIV.setIcon(FontAwesomeTextView.FA_ICONS.crown)
        binding.headIV.visibility = if (user.isHead == true) View.VISIBLE else View.GONE

        binding.callBtn.setIcon(FontAwesomeTextView.FA_ICONS.phone)
        if (user.phone.isNullOrEmpty()) {
            binding.callBtn.visibility = View.GONE
            // The listener is removed as well, so a reused row keeps no dial action from a
            // previous user.
            binding.callBtn.setOnClickListener(null)
        } else {
            binding.callBtn.visibility = View.VISIBLE
            binding.callBtn.setOnClickListener {
                context.startActivity(Intent(Intent.ACTION_DIAL).setData(Uri.parse("tel: ${user.phone}")))
            }
        }

        binding.mailBtn.setIcon(FontAwesomeTextView.FA_ICONS.envelope)
        if (user.email.isNullOrEmpty()) {
            binding.mailBtn.visibility = View.GONE
            binding.mailBtn.setOnClickListener(null)
        } else {
            binding.mailBtn.visibility = View.VISIBLE
            binding.mailBtn.setOnClickListener {
                context.startActivity(Intent(Intent.ACTION_SENDTO).setData(Uri.parse("mailto: ${user.email}")))
            }
        }
    }
}
