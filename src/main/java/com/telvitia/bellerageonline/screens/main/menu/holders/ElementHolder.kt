/*
 * Binds one menu or settings section row: an icon, an optional arrow or unread badge, a display
 * name and a click action, all chosen from the section's fields. The icon and the click action are
 * both picked by nameId, while the shown name is checked against name, so a new section needs
 * matching nameId strings in both switches to look right and act. A click opens a destination
 * through the navigation controller, sends a CHANGE_NAV broadcast with a nav id, starts the
 * business processes screen after loading user info, or shows a PIN change confirmation. After
 * that branch is dispatched, the caller's callback runs.
 */
package com.telvitia.bellerageonline.screens.main.menu.holders

import android.app.Activity
import android.app.AlertDialog
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.navigation.Navigation
import com.telvitia.bellerageonline.App
import com.telvitia.bellerageonline.R
import com.telvitia.bellerageonline.data.api.models.login.UserInfo
import com.telvitia.bellerageonline.data.api.models.main.Section
import com.telvitia.bellerageonline.data.repositories.Repository
import com.telvitia.bellerageonline.databinding.ItemInsideMenuSectionBinding
import com.telvitia.bellerageonline.screens.business_processes.BusinessProcessesActivity
import com.telvitia.bellerageonline.screens.pin_new.PinViewModel
import com.telvitia.bellerageonline.utils.adapters.ItemsAdapter
import com.telvitia.bellerageonline.utils.views.FontAwesomeTextView
import javax.inject.Inject

class ElementHolder(
    view: View,
    val binding: ItemInsideMenuSectionBinding,
    private val clickCallback: () -> Unit
) : ItemsAdapter.ItemViewHolder<Section>(view) {
    /**
     * This is filled in by the injection call in init. Only the Business processes click reads it,
     * so it is set before any use.
     */
    @Inject
    lateinit var userRepo: Repository<UserInfo>

    /**
     * The item view's context must be an Activity whose application is App. Otherwise these casts
     * throw while the holder is being created.
     */
    init {
        ((itemView.context as Activity).application as App).appComponent.inject(this)
    }

    /**
     * Icon setup comes first because it resets the badge to hidden before a section can show it
     * again.
     */
    override fun bind(model: Section) {
        setUpIcon(model)
        setUpClickListener(model)
        bindName(model)
    }

    // Section names for electronic documents are shown in plural form
    private fun bindName(model: Section) {
        // Only these two exact names get a suffix. E-Doc becomes E-Docs, and the second escaped
        // name gets its escaped suffix. Any other name, including a different casing, is shown
        // unchanged.
        binding.elementName.text = when {
            model.name == "E-Doc" -> "${model.name}s"
            model.name == "\u0415-\u0414\u043e\u043a\u0443\u043c\u0435\u043d\u0442" -> "${model.name}\u044b"
            else -> model.name
        }
    }

    private fun setUpClickListener(
        model: Section
    ) {
        // The listener is replaced on every bind, so a reused row acts on the section it was last
        // bound to.
        binding.elementLayout.setOnClickListener {
            // Matching uses the exact nameId. An id with no branch here opens nothing.
            when (model.nameId) {
                "Business processes" -> {
                    // User info loads through a callback, so the screen opens only when the load
                    // reports back. The row's callback below does not wait for it.
                    userRepo.load(object :
                        Repository.RepositoryLoadCallback<UserInfo> {
                        override fun onLoad(result: UserInfo) {
                            BusinessProcessesActivity.start(
                                itemView.context,
                                result.isClient
                            )
                        }

                        // A failed load does not block the screen. It opens with the client flag
                        // set to true.
                        override fun onError(error: Throwable) {
                            BusinessProcessesActivity.start(
                                itemView.context,
                                true
                            )
                        }
                    })
                }
                "Reports" -> {
                    // These sections do not navigate here. They broadcast the CHANGE_NAV action
                    // with the target menu id in NAV_ID, and whichever receiver listens for that
                    // action does the switch.
                    itemView.context.sendBroadcast(
                        Intent("CHANGE_NAV").putExtra(
                            "NAV_ID",
                            R.id.nav_reports
                        )
                    )
                }
                "Documents" -> {
                    itemView.context.sendBroadcast(
                        Intent("CHANGE_NAV").putExtra(
                            "NAV_ID",
                            R.id.nav_documents
                        )
                    )
                }
                "Notification settings" -> {
                    // Navigation.findNavController looks up the controller through the view's
                    // ancestors, so the row must sit inside a navigation host when clicked.
                    Navigation.findNavController(itemView)
                        .navigate(
                            R.id.action_settingsFragmentV2_to_setupNotificationsActivity
                        )
                }
                "Notification history" -> {
                    Navigation.findNavController(itemView)
                        .navigate(
                            R.id.action_menuFragmentV2_to_notificationsHistoryActivity
                        )
                }
                "Touch ID" -> {
                    Navigation.findNavController(itemView)
                        .navigate(
                            R.id.action_settingsFragmentV2_to_touchIDDialogFragment
                        )
                }
                "Change PIN-code" -> {
                    // This only shows a dialog. Navigation happens in the dialog's positive
                    // button, after the callback below has already run, because show does not wait
                    // for the user.
                    changePinCode()
                }
                "Contacts" -> {
                    // The contacts fragment id travels with the navigation under
                    // START_DESTINATION.
                    val bundle = Bundle().apply {
                        putInt("START_DESTINATION", R.id.contacts_fragment)
                    }
                    Navigation.findNavController(itemView)
                        .navigate(
                            R.id.action_menuFragmentV2_to_contacts,
                            bundle
                        )
                }
                "Requests" -> {
                    itemView.context.sendBroadcast(
                        Intent("CHANGE_NAV").putExtra(
                            "NAV_ID",
                            R.id.nav_requests
                        )
                    )
                }
                "EDoc" -> {
                    itemView.context.sendBroadcast(
                        Intent("CHANGE_NAV").putExtra(
                            "NAV_ID",
                            R.id.nav_edoc
                        )
                    )
                }
                "Tasks" -> {
                    Navigation.findNavController(itemView)
                        .navigate(R.id.action_menuFragmentV2_to_tasksActivity)
                }
                "Change start screen" -> {
                    Navigation.findNavController(itemView)
                        .navigate(
                            R.id.action_settingsFragmentV2_to_changeStartScreenDialogFragment
                        )
                }
                "IT Support" -> {
                    val bundle = Bundle().apply {
                        putInt(
                            "CREATION_MODE",
                            4
                        )
                    }
                    Navigation.findNavController(itemView)
                        .navigate(
                            R.id.action_menuFragmentV2_to_newRequestActivity2,
                            bundle
                        )
                }
                "Settings" -> {
                    Navigation.findNavController(itemView)
                        .navigate(
                            R.id.action_menuFragmentV2_to_settingsFragmentV2
                        )
                }
                "Change language" -> {
                    Navigation.findNavController(itemView)
                        .navigate(
                            R.id.action_settingsFragmentV2_to_changeLanguageDialogFragment
                        )
                }
                "Scheduler" -> {
                    Navigation.findNavController(itemView)
                        .navigate(
                            R.id.action_menuFragmentV2_to_schedulerActivity
                        )
                }
            }
            // This runs on every click once the when has finished dispatching, whether or not any
            // branch matched.
            clickCallback.invoke()
        }
    }

    private fun setUpIcon(model: Section) {
        // The badge is hidden up front so a reused row never keeps a stale count. Only the
        // Reports, Documents, Requests and EDoc branches can show it again.
        binding.notificationsTv.visibility = View.GONE
        // Every branch, including the fallback, also sets the arrow visibility, since a reused row
        // may still carry the previous section's setting.
        val icon: FontAwesomeTextView.FA_ICONS = when (model.nameId) {
            "Business processes" -> {
                binding.arrowRight.visibility = View.VISIBLE
                FontAwesomeTextView.FA_ICONS.businessTime
            }
            "Reports" -> {
                binding.arrowRight.visibility = View.GONE
                // The badge shows the raw count only when it is positive: newEvents 3 shows "3",
                // while zero or a negative count leaves it hidden.
                if (model.newEvents > 0) {
                    binding.notificationsTv.visibility = View.VISIBLE
                    binding.notificationsTv.text = model.newEvents.toString()
                } else {
                    binding.notificationsTv.visibility = View.GONE
                }
                FontAwesomeTextView.FA_ICONS.chartColumn
            }
            "Documents" -> {
                binding.arrowRight.visibility = View.GONE
                if (model.newEvents > 0) {
                    binding.notificationsTv.visibility = View.VISIBLE
                    binding.notificationsTv.text = model.newEvents.toString()
                } else {
                    binding.notificationsTv.visibility = View.GONE
                }
                FontAwesomeTextView.FA_ICONS.fileAlt
            }
            "Notification settings" -> {
                binding.arrowRight.visibility = View.GONE
                FontAwesomeTextView.FA_ICONS.bell
            }
            "Notification history" -> {
                binding.arrowRight.visibility = View.VISIBLE
                FontAwesomeTextView.FA_ICONS.clockRotateLeft
            }
            "Touch ID" -> {
                binding.arrowRight.visibility = View.GONE
                FontAwesomeTextView.FA_ICONS.fingerprint
            }
            "Change PIN-code" -> {
                binding.arrowRight.visibility = View.GONE
                FontAwesomeTextView.FA_ICONS.unlockAlt
            }
            "Contacts" -> {
                binding.arrowRight.visibility = View.VISIBLE
                FontAwesomeTextView.FA_ICONS.addressBook
            }
            "Requests" -> {
                binding.arrowRight.visibility = View.GONE
                if (model.newEvents > 0) {
                    binding.notificationsTv.visibility = View.VISIBLE
                    binding.notificationsTv.text = model.newEvents.toString()
                } else {
                    binding.notificationsTv.visibility = View.GONE
                }
                FontAwesomeTextView.FA_ICONS.envelope
            }
            "EDoc" -> {
                binding.arrowRight.visibility = View.GONE
                if (model.newEvents > 0) {
                    binding.notificationsTv.visibility = View.VISIBLE
                    binding.notificationsTv.text = model.newEvents.toString()
                } else {
                    binding.notificationsTv.visibility = View.GONE
                }
                FontAwesomeTextView.FA_ICONS.penToSquare
            }
            "Tasks" -> {
                binding.arrowRight.visibility = View.VISIBLE
                FontAwesomeTextView.FA_ICONS.clipboardCheck
            }
            "Change start screen" -> {
                binding.arrowRight.visibility = View.GONE
                FontAwesomeTextView.FA_ICONS.mobileAndroid
            }
            "IT Support" -> {
                binding.arrowRight.visibility = View.VISIBLE
                FontAwesomeTextView.FA_ICONS.questionCircle
            }
            "Settings" -> {
                binding.arrowRight.visibility = View.VISIBLE
                FontAwesomeTextView.FA_ICONS.gear
            }
            "Change language" -> {
                binding.arrowRight.visibility = View.GONE
                FontAwesomeTextView.FA_ICONS.globe
            }
            "Scheduler" -> {
                binding.arrowRight.visibility = View.VISIBLE
                FontAwesomeTextView.FA_ICONS.arrowsRotate
            }
            else -> {
                // An unknown id gets a generic icon. The badge stays hidden from the reset above.
                binding.arrowRight.visibility = View.GONE
                FontAwesomeTextView.FA_ICONS.question
            }
        }
        // The chosen icon is applied once after the switch, so every branch must produce one.
        binding.elementIcon.setIcon(icon)
    }

    /**
     * Asks for confirmation before leaving. Confirming opens the PIN screen in create mode with
     * NEED_REDIRECT_TAG false, while the negative button only cancels the dialog and nothing
     * navigates.
     */
    private fun changePinCode() {
        val builder = AlertDialog.Builder(itemView.context)
        builder.setMessage(R.string.alert_change_pin)
            .setPositiveButton(R.string.positive_button) { _, _ ->
                val bundle = Bundle().apply {
                    // The mode is stored as a Serializable, so the receiving side must read it
                    // back with the same key and type.
                    putSerializable("MODE_TAG", PinViewModel.MODE.CREATE_PIN)
                    putBoolean("NEED_REDIRECT_TAG", false)
                }
                Navigation.findNavController(itemView)
                    .navigate(
                        R.id.action_settingsFragmentV2_to_pinActivity,
                        bundle
                    )
            }
            .setNegativeButton(R.string.negative_button) { dialog, _ ->
                dialog.cancel()
            }
            .create()
            .show()
    }
}
