/*
 * Shows one contact's details: the User arrives as a serializable fragment argument and is passed
 * to ContactViewModel, and the screen redraws whenever the model's currentStateLD changes. A
 * successful state fills the avatar, info text, position and action rows. A failed state shows
 * only the error text. The avatar changes from letters to a photo with a one-second crossfade,
 * guarded by animationFinished. The model is injected in onAttach, which runs before onCreateView
 * calls setupContact, and each row's click handler launches an external intent: dialer, mail, web
 * view, Telegram, WhatsApp or contact insert.
 */
package com.telvitia.bellerageonline.fragments.contact

import android.animation.Animator
import android.app.Activity
import android.content.ContentValues
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Color
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.provider.ContactsContract
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import com.telvitia.bellerageonline.App
import com.telvitia.bellerageonline.R
import com.telvitia.bellerageonline.data.api.models.kotlin_models.common.LoadingResult
import com.telvitia.bellerageonline.data.api.models.kotlin_models.common.User
import com.telvitia.bellerageonline.databinding.FragmentContactBinding
import com.telvitia.bellerageonline.screens.preview.webview.WebviewActivity
import java.io.ByteArrayOutputStream

class ContactFragment : Fragment() {
    companion object {
        /**
         * Bundle key under which callers must store the User; onCreateView reads it back with the
         * same key.
         */
        const val CONTACT_MODEL_TAG = "contactModel"

        /**
         * No arguments are set here, so the contact stays null unless the caller adds a bundle
         * holding a User under CONTACT_MODEL_TAG.
         */
        fun newInstance(): ContactFragment {
            return ContactFragment()
        }
    }

    private lateinit var viewBinding: FragmentContactBinding

    private val viewModel: ContactViewModel by viewModels()

    /**
     * True when no avatar crossfade is running; the listener in setupImageAvatar clears it at the
     * start and sets it at the end, so a second successful state during the fade does not restart
     * it.
     */
    private var animationFinished = true

    private fun showContact() {
        // The cast holds because the observer in onCreateView only calls this after checking the
        // value is a SuccessfulContactState.
        val state = viewModel.currentStateLD.value as SuccessfulContactState
        val user = state.user
        val loadedAvatar = state.loadedAvatar
        val info = state.loadedInfo

        // A loaded bitmap takes priority; without one the letter avatar is shown.
        if (loadedAvatar.data != null) {
            setupImageAvatar(loadedAvatar)
        } else {
            // avatar text
            setupTextAvatar(user)
        }

        // contact info
        viewBinding.apply {
            infoContainer.visibility = View.VISIBLE
            // When data is null the previous text is left unchanged; an empty string shows the
            // placeholder resource instead.
            info.data?.run { infoTV.text = if (this.isEmpty()) getString(R.string.empty_contact_info) else this }
            // loading
            infoLoader.visibility = if (info.loading) View.VISIBLE else View.GONE
            infoTV.visibility = if (info.loading) View.GONE else View.VISIBLE

            // loading and error
            errorTV.visibility = View.GONE
            contactInfoLoader.visibility = View.GONE
            contactInfoSV.visibility = View.VISIBLE

            titleTV.text = user.name ?: ""

            // position
            val position = user.position
            val department = user.department
            // Both parts present gives "Engineer, IT"; only a position gives "Engineer"; otherwise
            // department is used as is, even when it is null or empty.
            if (position != null && position.isNotEmpty() && department != null && department.isNotEmpty())
                positionTV.text = "$position, $department"
            else if (position != null && position.isNotEmpty()) positionTV.text = position
            else positionTV.text = department
        }

        // phone
        viewBinding.apply {
            // Each row is hidden and its listener cleared when the field is missing, so a redraw
            // for another state leaves no stale click action.
            if (user.phone == null) {
                phoneContainer.visibility = View.GONE
                callBtn.setOnClickListener(null)
            } else {
                phoneContainer.visibility = View.VISIBLE
                phoneTV.text = (user.phone)
                callBtn.setOnClickListener {
                    val i = Intent(Intent.ACTION_DIAL).setData(Uri.parse("tel: ${user.phone}"))
                    requireContext().startActivity(i)
                }
            }
        }
        // mail
        viewBinding.apply {
            if (user.email == null) {
                mailContainer.visibility = View.GONE
                mailBtn.setOnClickListener(null)
            } else {
                mailContainer.visibility = View.VISIBLE
                mailTV.text = (user.email)
                mailBtn.setOnClickListener {
                    val i =
                        Intent(Intent.ACTION_SENDTO).setData(Uri.parse("mailto: ${user.email}"))
                    requireContext().startActivity(i)
                }
            }
        }
        // disposition
        viewBinding.apply {
            // The row depends only on the name; the url is checked at click time, so a named
            // disposition without a link shows a toast instead of opening the web view.
            if (user.disposition?.name == null) {
                dispositionContainer.visibility = View.GONE
                dispositionBtn.setOnClickListener(null)
            } else {
                dispositionContainer.visibility = View.VISIBLE
                dispositionTV.text = (user.disposition?.name)
                val fileLink = user.disposition?.url
                dispositionBtn.setOnClickListener {
                    if (fileLink != null && fileLink.isNotEmpty())
                        WebviewActivity.start(
                            requireContext(),
                            getString(R.string.disposition),
                            fileLink,
                            null
                        )
                    else Toast.makeText(
                        requireContext(),
                        R.string.downloading_file_error,
                        Toast.LENGTH_SHORT
                    ).show()
                }
            }
        }
        // telegram
        viewBinding.apply {
            // An empty link is treated like a missing one, unlike phone and email, which are shown
            // for any non-null value.
            if (user.telegramLink == null || user.telegramLink!!.isEmpty()) {
                telegramContainer.visibility = View.GONE
                telegramBtn.setOnClickListener(null)
            } else {
                telegramContainer.visibility = View.VISIBLE
                telegramTV.text = user.telegramLink
                telegramBtn.setOnClickListener {
                    try {
                        val intent = Intent(Intent.ACTION_VIEW, Uri.parse(user.telegramLink))
                        // Restricting the intent to the Telegram package makes startActivity throw
                        // when that app is absent, and the catch turns this into a toast.
                        intent.setPackage("org.telegram.messenger")
                        startActivity(intent)
                    } catch (e: Exception) {
                        Toast.makeText(requireContext(), "Telegram app is not installed", Toast.LENGTH_LONG).show()
                    }
                }
            }
        }
        // whatsapp
        viewBinding.apply {
            if (user.whatsAppLink == null || user.whatsAppLink!!.isEmpty()) {
                waContainer.visibility = View.GONE
                waBtn.setOnClickListener(null)
            } else {
                waContainer.visibility = View.VISIBLE
                waTV.text = user.whatsAppLink
                waBtn.setOnClickListener {
                    try {
                        val intent = Intent(
                            Intent.ACTION_VIEW,
                            Uri.parse("https://api.whatsapp.com/send?phone=${user.whatsAppLink}")
                        )
                        intent.setPackage("com.whatsapp")
                        startActivity(intent)
                    } catch (e: Exception) {
                        Toast.makeText(requireContext(), "WhatsApp is not installed", Toast.LENGTH_LONG).show()
                    }
                }
            }
        }
    }

    private fun setupImageAvatar(avatarResult: LoadingResult<Bitmap>) {
        val animListener = object : Animator.AnimatorListener {
            override fun onAnimationStart(p0: Animator) {
                animationFinished = false
            }

            override fun onAnimationEnd(p0: Animator) {
                viewBinding.avatarTV.visibility = View.GONE
                animationFinished = true
            }

            override fun onAnimationCancel(p0: Animator) {}
            override fun onAnimationRepeat(p0: Animator) {}
        }

        // Skipped entirely while a previous fade runs, so the bitmap of a state arriving mid-fade
        // is not set here.
        if (animationFinished) {
            // Fades the letter avatar out; the listener hides it once the fade ends.
            viewBinding.avatarTV
                .animate()
                .alpha(0f)
                .setDuration(1000L)
                .setListener(animListener)
                .start()

            val avatarBitmap = avatarResult.data
            val avatarLoading = avatarResult.loading
            // Fades the photo in over the same second.
            viewBinding.avatarIV
                .animate()
                .alpha(1f)
                .setDuration(1000L)
                .start()
            viewBinding.avatarIV.visibility = View.VISIBLE
            if (avatarBitmap != null)
                viewBinding.avatarIV.setImageBitmap(avatarBitmap)
        }
    }

    private fun setupTextAvatar(user: User) {
        viewBinding.avatarIV.visibility = View.GONE
        viewBinding.avatarTV.visibility = View.VISIBLE
        viewBinding.avatarTV.text =
            user.avatar?.symbol ?: user.name?.takeIf { it.isNotEmpty() }?.substring(0, 1)?.uppercase() ?: "?"
    }

    private fun showError() {
        viewBinding.errorTV.visibility = View.VISIBLE
        viewBinding.contactInfoLoader.visibility = View.GONE
        viewBinding.contactInfoSV.visibility = View.GONE
    }


    // lifecycle methods
    // -----------------------------------------------------------------------------------------------------------------

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // LiveData delivers only while the view lifecycle is started, which is after this method
        // returns, so viewBinding is inflated by the time showContact or showError runs.
        viewModel.currentStateLD.observe(this.viewLifecycleOwner) {
            if (it is SuccessfulContactState)
                showContact()
            else if (it is FailureContactState) showError()
        }

        // From API 33 the typed getSerializable overload is used; older versions use the untyped
        // call with a safe cast, which yields null for a missing or non-User value.
        @Suppress("DEPRECATION")
        val contact = if (Build.VERSION.SDK_INT >= 33) arguments?.getSerializable(
            CONTACT_MODEL_TAG,
            User::class.java
        ) else arguments?.getSerializable(CONTACT_MODEL_TAG) as? User?

        viewModel.setupContact(contact)

        viewBinding = FragmentContactBinding.inflate(inflater, container, false)
        // set avatar background
        if (contact != null) {
            // The background must be a colour string Color.parseColor accepts, since that call
            // throws on any other text; with no background the grey resource is used.
            viewBinding.avatarTV.setBackgroundColor(
                if (contact.avatar?.background != null)
                    Color.parseColor(contact.avatar?.background)
                else ContextCompat.getColor(requireContext(), R.color.grey)
            )
        }
        // back
        viewBinding.backBtn.setOnClickListener { requireActivity().onBackPressedDispatcher.onBackPressed() }
        // add to contacts
        viewBinding.addContactBtn.setOnClickListener {
            // Does nothing before the first state is published.
            val state = viewModel.currentStateLD.value?: return@setOnClickListener

            val stream = ByteArrayOutputStream()
            // Writes the avatar as JPEG at quality 25 into the stream; without a bitmap nothing is
            // written.
            state.loadedAvatar?.data?.compress(Bitmap.CompressFormat.JPEG, 25, stream)

            val intent = Intent(Intent.ACTION_INSERT)
            intent.type = ContactsContract.RawContacts.CONTENT_TYPE

            // Insert.DATA takes a list of ContentValues rows, each tagged with its MIME type; here
            // the only row is the photo.
            val list: ArrayList<ContentValues> = ArrayList()

            val values = ContentValues()
            values.put(
                ContactsContract.Data.MIMETYPE,
                ContactsContract.CommonDataKinds.Photo.CONTENT_ITEM_TYPE
            )
            values.put(ContactsContract.CommonDataKinds.Photo.PHOTO, stream.toByteArray())
            list.add(values)

            intent.putExtra(ContactsContract.Intents.Insert.DATA, list)
            // Name, phone and email go through the dedicated Insert extras rather than data rows.
            intent.putExtra(ContactsContract.Intents.Insert.NAME, state.user?.name)
            intent.putExtra(ContactsContract.Intents.Insert.PHONE, state.user?.phone)
            intent.putExtra(ContactsContract.Intents.Insert.EMAIL, state.user?.email)
            requireContext().startActivity(intent)
        }

        return viewBinding.root
    }

    override fun onAttach(context: Context) {
        // Injection happens here so the model has its dependencies before onCreateView calls
        // setupContact; the cast requires the host activity's application to be App.
        super.onAttach(context)
        (context as Activity).application.let {
            (it as App).appComponent.inject(viewModel)
        }
    }

}
