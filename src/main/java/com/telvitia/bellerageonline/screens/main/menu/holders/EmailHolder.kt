/*
 * Binds one email row that switches between a read-only display and an inline edit form, depending
 * on model.isActive. Tapping the row, the edit button or decline sets isActive on the shared Email
 * object and reports it through onActivationCallback. Redrawing the other state is left to whoever
 * rebinds the row. Accept passes the edited text and a main flag to onAcceptCallback. Delete asks
 * for confirmation first, then deactivates the row and hands its address to onDeleteCallback.
 */
package com.telvitia.bellerageonline.screens.main.menu.holders

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.DialogInterface
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import com.telvitia.bellerageonline.R
import com.telvitia.bellerageonline.data.api.models.chat.Email
import com.telvitia.bellerageonline.databinding.ItemsEmailBinding
import com.telvitia.bellerageonline.utils.adapters.ItemsAdapter
import com.telvitia.bellerageonline.utils.views.FontAwesomeTextView

class EmailHolder(
        view: View,
        val binding: ItemsEmailBinding,
        val onActivationCallback: (email: Email) -> Unit,
        val onAcceptCallback: (email: Email, newEmail: String, isMain: Boolean) -> Unit,
        val onDeleteCallback: (email: String) -> Unit
) : ItemsAdapter.ItemViewHolder<Email>(view) {

    /**
     * Every view's visibility and state is set in both branches, because a reused holder may still
     * show a previous row's edit or display state.
     */
    override fun bind(model: Email) {
        val mgr =
                itemView.context?.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        binding.deleteEmailBtn.setText(R.string.delete_email)
        // The make-main checkbox is cleared on each bind, so a checked state left on a recycled
        // view never carries over to another email.
        binding.makeMain.isChecked = false
        binding.emailEt.setText(model.value)
        binding.emailTv.text = model.value
        // Active means edit mode; the delete row appears only for non-primary emails, so the
        // primary address cannot be deleted from here.
        if (model.isActive) {
            if (!model.isPrimary) {
                binding.deleteLl.visibility = View.VISIBLE
            } else binding.deleteLl.visibility = View.GONE
            binding.mainMailFa.setIcon(FontAwesomeTextView.FA_ICONS.envelopeOpen)
            binding.acceptEmailChanges.visibility = View.VISIBLE
            binding.declineEmailChanges.visibility = View.VISIBLE
            binding.emailEt.isFocusable = true
            binding.emailEt.isFocusableInTouchMode = true
            binding.copyEmail.visibility = View.GONE
            binding.editEmailBtn.visibility = View.GONE
            binding.emailTv.visibility = View.GONE
            binding.emailEt.visibility = View.VISIBLE
            binding.emailEt.requestFocus(View.FOCUS_UP)
            // Focus goes to the edit field and the soft keyboard is requested, so editing can
            // start at once.
            mgr.toggleSoftInput(InputMethodManager.SHOW_IMPLICIT, InputMethodManager.HIDE_IMPLICIT_ONLY)
        } else {
            binding.root.clearFocus()
            // In display mode only the primary email shows an edit button; other rows enter edit
            // mode by tapping binding.ll.
            if (model.isPrimary) binding.editEmailBtn.visibility = View.VISIBLE else binding.editEmailBtn.visibility = View.GONE
            binding.deleteLl.visibility = View.GONE
            binding.emailTv.visibility = View.VISIBLE
            binding.emailEt.visibility = View.GONE
            binding.mainMailFa.setIcon(FontAwesomeTextView.FA_ICONS.envelope)
            binding.acceptEmailChanges.visibility = View.GONE
            binding.declineEmailChanges.visibility = View.GONE
            binding.copyEmail.visibility = View.VISIBLE
            mgr.hideSoftInputFromWindow(binding.emailEt.windowToken, InputMethodManager.HIDE_IMPLICIT_ONLY)
        }

        binding.acceptEmailChanges.setOnClickListener {
            // An empty field sends nothing. A primary email is always sent with isMain true,
            // whatever the checkbox says; a non-primary one is sent as main only when the checkbox
            // is checked.
            if (binding.emailEt.text.toString().length > 0) {
                if (binding.makeMain.isChecked || model.isPrimary) {
                    onAcceptCallback(model, binding.emailEt.text.toString(), true)
                } else
                    onAcceptCallback(model, binding.emailEt.text.toString(), false)
            }
        }
        binding.declineEmailChanges.setOnClickListener {
            // Decline only deactivates the row; the edited text is not sent anywhere and is
            // replaced with model.value on the next bind.
            model.isActive = false
            onActivationCallback(model)
        }

        binding.editEmailBtn.setOnClickListener {
            model.isActive = true
            onActivationCallback(model)
        }

        binding.ll.setOnClickListener {
            model.isActive = true
            onActivationCallback(model)
        }
        binding.copyEmail.setOnClickListener {
            val clipboard = itemView.context?.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
            // The copy button is visible only in display mode, where emailEt still holds
            // model.value as set by bind.
            val clip = ClipData.newPlainText("text", binding.emailEt.text)
            clipboard.setPrimaryClip(clip)
            Toast.makeText(itemView.context, R.string.clipboard_message, Toast.LENGTH_SHORT).show()
        }
        binding.deleteEmailBtn.setOnClickListener {
            deleteEmail(model)
        }
    }

    /**
     * Deletion runs only from the dialog's positive button; the negative button just cancels the
     * dialog.
     */
    private fun deleteEmail(model: Email){
        val builder = AlertDialog.Builder(itemView.context)
        builder.setMessage(R.string.delete_email_allert)
                .setPositiveButton(R.string.positive_button, DialogInterface.OnClickListener { _, _ ->
                    model.isActive = false
                    onActivationCallback(model)
                    // The deactivation is reported before the delete, and a null value skips
                    // onDeleteCallback while the deactivation still happens.
                    model.value?.let { it1 -> onDeleteCallback(it1) }
                })
                .setNegativeButton(R.string.negative_button, DialogInterface.OnClickListener { dialog, _ ->
                    dialog.cancel()
                })
        val dialog = builder.create()
        dialog.show()
    }
}
