/*
 * Runs the settings screen: it shows the user's avatar and name, the phone number and up to three
 * e-mail addresses, and lets the user edit the phone, add, edit, delete or activate addresses,
 * enter a confirmation code, and log out. onViewCreated builds the dialog and timer, the shared
 * divider, both adapters, the LiveData observers and the click handlers, in that order, because
 * observers touch the dialog and the e-mail adapter. Data flows one way: loadUserInfo fills user
 * info, handleUserInfo then asks for contact info, and handleContactInfo fills the phone views and
 * e-mail list. phoneIsActive, the current dialog and adapterEmail.items are shared state that the
 * click handlers, adapter callbacks and observers all read and change.
 */
package com.telvitia.bellerageonline.screens.main.menu.settings

import android.app.AlertDialog
import android.content.Context
import android.content.DialogInterface
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.os.CountDownTimer
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.Toast
import androidx.appcompat.widget.AppCompatEditText
import androidx.biometric.BiometricManager
import androidx.biometric.BiometricManager.Authenticators.BIOMETRIC_STRONG
import androidx.biometric.BiometricManager.BIOMETRIC_SUCCESS
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.telvitia.bellerageonline.App
import com.telvitia.bellerageonline.R
import com.telvitia.bellerageonline.data.api.models.chat.ContactInfo
import com.telvitia.bellerageonline.data.api.models.chat.Email
import com.telvitia.bellerageonline.data.api.models.login.UserInfo
import com.telvitia.bellerageonline.data.api.models.main.Section
import com.telvitia.bellerageonline.databinding.FragmentSettingsBinding
import com.telvitia.bellerageonline.databinding.ItemInsideMenuSectionBinding
import com.telvitia.bellerageonline.databinding.ItemsEmailBinding
import com.telvitia.bellerageonline.screens.main.MainActivity
import com.telvitia.bellerageonline.screens.main.menu.holders.ConfirmETView
import com.telvitia.bellerageonline.screens.main.menu.holders.ElementHolder
import com.telvitia.bellerageonline.screens.main.menu.holders.EmailHolder
import com.telvitia.bellerageonline.utils.CustomDividerItemDecorator
import com.telvitia.bellerageonline.utils.ImageUtils
import com.telvitia.bellerageonline.utils.adapters.ItemsAdapter
import com.facebook.shimmer.ShimmerFrameLayout

/**
 * Implements View.OnClickListener so that most buttons share one onClick, which closes any open
 * editing before it dispatches.
 */
class SettingsFragment : Fragment(), View.OnClickListener {
    lateinit var binding: FragmentSettingsBinding
    /**
     * Holds the current AlertDialog: a blank one from createTimer until confirmationDialog
     * replaces it, so dismiss and the countdown always act on the latest dialog.
     */
    private lateinit var dialog: AlertDialog
    private lateinit var recycler: RecyclerView
    private lateinit var commonAdapter: ItemsAdapter<Section>
    private lateinit var dividerItemDecoration: CustomDividerItemDecorator
    internal lateinit var adapterEmail: ItemsAdapter<Email>
    private lateinit var timer: CountDownTimer
    /**
     * True while the phone editor is open; it also chooses the phone or e-mail title for the
     * confirmation dialog.
     */
    internal var phoneIsActive = false
    internal val viewModel: SettingsFragmentVM by viewModels()
    private lateinit var imm: InputMethodManager

    /**
     * Injects the ViewModel's dependencies through the app component in onCreate, before onResume
     * calls loadUserInfo.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        (requireActivity().application as App).appComponent.inject(viewModel)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentSettingsBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Fetched first because phoneActiveState and phoneInactiveState both need it.
        imm = context?.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        // Also creates the placeholder dialog, so it must run before the observers, which may
        // dismiss it or look up views in it.
        createTimer()
        // The divider must exist before either adapter adds it as a decoration.
        createItemDivider()
        createCommonAdapter()
        createEmailAdapter()
        // Subscribes after the adapters exist, because handleContactInfo writes to adapterEmail.
        setupSubscribers()
        setupAllClickers()
    }

    override fun onResume() {
        super.onResume()
        // Reloads user info each time the screen resumes, and hides the bottom navigation, which
        // onDestroy shows again.
        viewModel.loadUserInfo()
        (requireActivity() as MainActivity).hideBottomNavigation()
    }

    override fun onDestroy() {
        super.onDestroy()
        (requireActivity() as MainActivity).showBottomNavigation()
    }

    private fun setupSubscribers() {
        viewModel.userInfoLD.observe(viewLifecycleOwner, ::handleUserInfo)
        viewModel.isAuthorized.observe(viewLifecycleOwner, ::handleIsAuthorized)
        viewModel.newContactInfoLD.observe(viewLifecycleOwner, ::handleContactInfo)
        viewModel.isConfirmationDialogOpened.observe(viewLifecycleOwner, ::handleIsConfirmationDialogOpened)
        viewModel.errorMessage.observe(viewLifecycleOwner, ::handleErrorMessage)
        viewModel.updatingPhoneInfo.observe(viewLifecycleOwner, ::handleUpdatingPhoneInfo)
        viewModel.updatingEmailInfo.observe(viewLifecycleOwner, ::handleUpdatingEmailInfo)
        viewModel.startShimmer.observe(viewLifecycleOwner, ::handleStartShimmer)
    }

    /**
     * Null values are ignored; true shows and starts the phone shimmer, false hides it.
     */
    private fun handleUpdatingPhoneInfo(isUpdatingPhoneInfo: Boolean?) {
        if (isUpdatingPhoneInfo != null) {
            if (isUpdatingPhoneInfo){
                startPhoneShimmer(true)
            }else startPhoneShimmer(false)
        }

    }

    private fun handleUpdatingEmailInfo(isUpdatingEmailInfo: Boolean?) {
        if (isUpdatingEmailInfo != null) {
            if (isUpdatingEmailInfo){
                startEmailShimmer(true)
            }else startEmailShimmer(false)
        }

    }

    /**
     * Non-null info fills the avatar and name and swaps the skeletons for the real views. Null
     * shows the skeletons and hides the avatar controls with INVISIBLE, so they keep their layout
     * space.
     */
    private fun handleUserInfo(userInfo: UserInfo?) {
        if (userInfo != null) {
            setupUserData()
            binding.shimmerUser.visibility = View.GONE
            binding.shimmerUser.stopShimmer()
            binding.shimmerAvatar.visibility = View.GONE
            binding.shimmerAvatar.stopShimmer()
            binding.changeAvatarBtn.visibility = View.VISIBLE
            binding.avatarCiv.visibility = View.VISIBLE
            binding.photoIcon.visibility = View.VISIBLE
        } else {
            binding.shimmerUser.visibility = View.VISIBLE
            binding.shimmerUser.startShimmer()
            binding.shimmerAvatar.startShimmer()
            binding.shimmerAvatar.visibility = View.VISIBLE
            binding.changeAvatarBtn.visibility = View.INVISIBLE
            binding.avatarCiv.visibility = View.INVISIBLE
            binding.photoIcon.visibility = View.INVISIBLE
        }
    }

    /**
     * Null means contact info is still loading, so both shimmers run. Non-null stops them first,
     * which also sets the add button from the new e-mail count, then fills the phone text, the
     * phone editor and the e-mail list.
     */
    private fun handleContactInfo(contactInfo: ContactInfo?) {
        if (contactInfo != null) {
            startEmailShimmer(false)
            startPhoneShimmer(false)
            binding.phoneTv.text = contactInfo.phoneNumber
            binding.phoneEt.setText(contactInfo.phoneNumber)
            adapterEmail.setupItems(contactInfo.emailAddress)
        } else {
            startEmailShimmer(true)
            startPhoneShimmer(true)
        }

    }

    /**
     * A false value finishes the activity and hands control to the App's not-authorized handling.
     */
    private fun handleIsAuthorized(isAuthorized: Boolean) {
        if (!isAuthorized) {
            (activity as MainActivity).finish()
            (activity?.application as App).handleNotAuthorized()
        }
    }

    private fun handleErrorMessage(errorMessage: String?) {
        if (errorMessage != null) {
            Toast.makeText(requireContext(), errorMessage, Toast.LENGTH_SHORT).show()
        }
    }

    /**
     * False dismisses the current dialog and closes all e-mail and phone editing. True opens a
     * confirmation dialog whose title depends on phoneIsActive; for example, while the phone
     * editor is open it uses the phone code title.
     */
    private fun handleIsConfirmationDialogOpened(isConfirmationDialogOpen: Boolean) {
        if (!isConfirmationDialogOpen){
            dialog.dismiss()
            clearEmailFocus()
            phoneInactiveState()
        } else if (phoneIsActive){
            confirmationDialog(R.string.confirmation_code_phone)
        } else {
            confirmationDialog(R.string.confirmation_code_email)
        }
    }

    /**
     * Always hides the dialog's shimmer and shows the code field, whatever isStarted is. If the
     * dialog lacks these views (for example the blank placeholder), findViewById returns null, and
     * the error is only logged.
     */
    private fun handleStartShimmer(isStarted: Boolean) {

        try {
            val shimmer = dialog.findViewById<ShimmerFrameLayout>(R.id.shimmer_et)
            val confirmationEt = dialog.findViewById<AppCompatEditText>(R.id.confirmation_et)

            shimmer.visibility = View.GONE
            shimmer.stopShimmer()

            confirmationEt.visibility = View.VISIBLE
        } catch (t: Throwable){
            Log.i("Error", "handleStartShimmer: $t $isStarted")
        }

    }

    private fun createItemDivider() {
        // The !! throws if the drawable cannot be loaded.
        val drawable: Drawable = ContextCompat.getDrawable(
            binding.root.context, R.drawable.divider_menu
        )!!
        // One decorator instance is shared by the settings and e-mail recyclers, and each row's
        // divider is inset by 56 at the start.
        dividerItemDecoration = CustomDividerItemDecorator(
            drawable,
            paddingStart = 56,
            paddingEnd = 0
        )
    }

    private fun createCommonAdapter() {
        // Four fixed sections; each id comes from the companion constants, separate from the
        // localized title.
        val sectionList = mutableListOf(
            Section(getString(R.string.change_language), CHANGE_LANGUAGE_ID),
            Section(getString(R.string.change_pin), CHANGE_PIN_ID),
            Section(getString(R.string.notification_settings), NOTIFICATION_SETTINGS_ID),
            Section(getString(R.string.change_start_screen), CHANGE_START_SCREEN_ID)
        )
        recycler = binding.settingsRecycler
        recycler.layoutManager = LinearLayoutManager(context)
        val biometricManager = BiometricManager.from(requireContext())
        // The Touch ID section is added only when strong biometric authentication reports success;
        // any other status leaves four sections.
        when (biometricManager.canAuthenticate(BIOMETRIC_STRONG)) {
            BIOMETRIC_SUCCESS -> {
                sectionList.add(Section(getString(R.string.touch_id), TOUCH_ID))
            }
        }
        // The factory lambda receives the parent ViewGroup as it; tapping any section closes phone
        // editing and e-mail editing.
        commonAdapter = ItemsAdapter(sectionList) {
            val view1 = ItemInsideMenuSectionBinding.inflate(
                LayoutInflater.from(context), it, false
            ).root
            ElementHolder(
                view1,
                binding = ItemInsideMenuSectionBinding.bind(view1)
            ) {
                if (phoneIsActive) phoneInactiveState()
                clearEmailFocus()
            }
        }
        recycler.addItemDecoration(dividerItemDecoration)
        recycler.adapter = commonAdapter
    }

    private fun createEmailAdapter() {
        binding.emailRecycler.layoutManager = LinearLayoutManager(context)
        // Starts with no items; handleContactInfo fills it through setupItems.
        adapterEmail = ItemsAdapter(
            null
        ) {
            val view1 = ItemsEmailBinding.inflate(LayoutInflater.from(context), it, false).root
            // Activating a row deactivates the others and drops blank placeholder rows. Accepting
            // a blank placeholder adds a new address, and deleting passes the model to the
            // ViewModel.
            EmailHolder(
                view1,
                binding = ItemsEmailBinding.bind(view1),
                onActivationCallback = { model ->
                    disableEmailHolder(model, adapterEmail.items)
                    binding.root.clearFocus()

                },
                onAcceptCallback = { model, email, isActive ->
                    if (model.value.isNullOrEmpty()) {
                        viewModel.addEmail(email, isActive)
                    } else {
                        // Unchanged text sends null as the new value, so only the active flag
                        // changes. For example, a model holding a@x with b@x typed calls
                        // updateEmailInfo("a@x", "b@x", isActive).
                        if (model.value == email) {
                            viewModel.updateEmailInfo(model.value!!, null, isActive)
                        } else viewModel.updateEmailInfo(model.value!!, email, isActive)
                    }
                },
                onDeleteCallback = {
                    viewModel.deleteEmail(it)
                }
            )
        }
        binding.emailRecycler.addItemDecoration(dividerItemDecoration)
        binding.emailRecycler.adapter = adapterEmail
    }

    private fun createTimer() {
        dialog = AlertDialog.Builder(requireContext()).create()

        // Five-minute countdown shown on the confirmation dialog's negative button
        timer = object : CountDownTimer(300_000, 1_000) {
            // Formats minutes and seconds with zero-padding: 125000 ms gives minutes 2 and seconds
            // 5, shown as "(2:05)" after the button label.
            override fun onTick(millisUntilFinished: Long) {
                val minutes = millisUntilFinished / 60000
                val seconds = (millisUntilFinished % 60000) / 1000
                val text = if (seconds < 10) {
                    context?.getString(R.string.negative_button) + " (" + minutes + ":" + "0" + seconds + ")"
                } else {
                    context?.getString(R.string.negative_button) + " (" + minutes + ":" + seconds + ")"
                }
                dialog.getButton(DialogInterface.BUTTON_NEGATIVE)?.text = text
            }
            // Cancels whichever dialog is current when the countdown runs out.
            override fun onFinish() {
                dialog.cancel()
            }
        }
    }

    /**
     * Wraps the body in with(binding) so its buttons are reached directly, while
     * this@SettingsFragment names the fragment as the listener.
     */
    private fun setupAllClickers() = with(binding) {
        backBtn.setOnClickListener(this@SettingsFragment)
        changeAvatarBtn.setOnClickListener(this@SettingsFragment)
        acceptPhoneChanges.setOnClickListener(this@SettingsFragment)
        declinePhoneChanges.setOnClickListener(this@SettingsFragment)
        editPhoneBtn.setOnClickListener(this@SettingsFragment)
        logOutBtn.setOnClickListener(this@SettingsFragment)
        // Tapping this area ends e-mail editing and opens the phone editor.
        ll.setOnClickListener{
            clearEmailFocus()
            root.clearFocus()
            phoneActiveState()
        }
        // Replaces the onClick listener set above for this button, so accepting skips onClick's
        // collapse and the phone editor stays open.
        binding.acceptPhoneChanges.setOnClickListener {
            acceptNumberChangesClick()
        }
        binding.addEmailBtn.setOnClickListener(this@SettingsFragment)
    }

    /**
     * Every click routed here ends e-mail editing and closes the phone editor before the id
     * dispatch, so the edit button closes the editor and then reopens it. Ids that are not listed
     * do nothing beyond that.
     */
    override fun onClick(v: View?) {
        clearEmailFocus()
        if (phoneIsActive) phoneInactiveState()
        when (v?.id) {
            binding.backBtn.id -> backBtnClick()
            binding.changeAvatarBtn.id -> changeAvatarBtnClick()
            binding.declinePhoneChanges.id -> declineNumberChangesClick()
            binding.editPhoneBtn.id -> phoneNumberEditBtnClick()
            binding.logOutBtn.id -> logOutBtnClick()
            binding.addEmailBtn.id -> addEmail()
        }
    }

    /**
     * Appends a blank placeholder row at the end and hides the add button, so only one placeholder
     * exists at a time. clearEmailFocus or disableEmailHolder removes it if it is still blank.
     */
    private fun addEmail() {
        clearEmailFocus()
        adapterEmail.items.add(Email("", false, true))
        adapterEmail.notifyItemInserted(adapterEmail.items.size - 1)
        binding.addEmailBtn.visibility = View.GONE
    }

    private fun backBtnClick() {
        findNavController().navigateUp()
    }

    private fun changeAvatarBtnClick() {
        findNavController().navigate(R.id.action_settingsFragmentV2_to_avatarPickerDialogFragment)
    }

    /**
     * Sends the editor text as typed; the editor stays open until the confirmation state closes
     * it.
     */
    private fun acceptNumberChangesClick() {
        viewModel.updatePhoneInfo(binding.phoneEt.text.toString())
    }

    private fun declineNumberChangesClick() {
        phoneInactiveState()
    }

    private fun phoneNumberEditBtnClick() {
        phoneActiveState()
    }

    private fun logOutBtnClick() {
        changeUser()
    }

    /**
     * The positive button passes the app's database to clearInfo; the negative button just
     * cancels.
     */
    private fun changeUser() {
        val app = activity?.application
        val builder = AlertDialog.Builder(context).setMessage(R.string.alert_change_user)
            .setPositiveButton(R.string.positive_button) { _, _ ->
                viewModel.clearInfo((app as App).appComponent.database)
            }.setNegativeButton(R.string.negative_button) { dialog, _ ->
                dialog.cancel()
            }
        val dialog = builder.create()
        dialog.show()
    }

    /**
     * Builds a new dialog and stores it in the field, so the timer and
     * handleIsConfirmationDialogOpened act on it. Both buttons are created without listeners; the
     * positive one gets its own click handler on show, which replaces the default handler, so the
     * dialog stays open while the code is checked.
     */
    private fun confirmationDialog(tittleId: Int) {
        val view = ConfirmETView(requireContext())

        val builder = AlertDialog.Builder(context).setTitle(tittleId).setView(view)
            .setPositiveButton(R.string.positive_button, null)
            .setNegativeButton(R.string.negative_button, null)
        dialog = builder.create()


        dialog.setOnShowListener {
            val shimmer = dialog.findViewById<ShimmerFrameLayout>(R.id.shimmer_et)
            val confirmationEt = dialog.findViewById<AppCompatEditText>(R.id.confirmation_et)

            shimmer.visibility = View.GONE
            shimmer.stopShimmer()

            confirmationEt.visibility = View.VISIBLE

            val acceptButton = (it as AlertDialog).getButton(AlertDialog.BUTTON_POSITIVE)

            // Routes the code by title, to onSmsWrote for phone and onEmailWrote otherwise, then
            // shows the shimmer until handleStartShimmer restores the field.
            acceptButton.setOnClickListener {
                if (tittleId == R.string.confirmation_code_phone) {
                    viewModel.onSmsWrote(confirmationEt.text.toString())
                } else viewModel.onEmailWrote(confirmationEt.text.toString())
                confirmationEt.visibility = View.GONE
                shimmer.visibility = View.VISIBLE
                shimmer.startShimmer()
            }
        }
        // Outside taps cannot close the dialog. The timer starts after show, so getButton can find
        // the negative button on the first tick.
        dialog.setCanceledOnTouchOutside(false)
        dialog.show()
        timer.start()
    }

    /**
     * Reads the user info straight from the LiveData, so it is called only when handleUserInfo has
     * a non-null value; it then triggers contact loading.
     */
    private fun setupUserData() {
        binding.avatarCiv.tag = ImageUtils.AVATAR_UPDATE_KEY
        ImageUtils.uploadAvatarToImageView(
            requireContext(),
            binding.avatarCiv,
            viewModel.userInfoLD.value?.userName,
            viewModel.userInfoLD.value?.guid,
            viewModel.userInfoLD.value?.avatar
        )
        binding.userNameTv.text = viewModel.userInfoLD.value?.userName
        viewModel.loadNewContactInfo()
    }

    /**
     * Opens the phone editor, focuses it and asks for the keyboard, returning the result of
     * showSoftInput, which callers ignore.
     */
    private fun phoneActiveState(): Boolean{
        phoneIsActive = true
        binding.acceptPhoneChanges.visibility = View.VISIBLE
        binding.declinePhoneChanges.visibility = View.VISIBLE
        binding.phoneEt.visibility = View.VISIBLE
        binding.phoneEt.isFocusable = true
        binding.phoneEt.isFocusableInTouchMode = true
        binding.editPhoneBtn.visibility = View.GONE
        binding.phoneTv.visibility = View.GONE
        binding.phoneEt.requestFocus(View.FOCUS_UP)
        return imm.showSoftInput(
            binding.phoneEt,
            0
        )
    }

    /**
     * Clears focus first, and hides the keyboard while the editor is still visible and has its
     * window token.
     */
    internal fun phoneInactiveState(){
        binding.root.clearFocus()
        phoneIsActive = false
        binding.phoneTv.visibility = View.VISIBLE
        binding.editPhoneBtn.visibility = View.VISIBLE
        binding.acceptPhoneChanges.visibility = View.GONE
        binding.declinePhoneChanges.visibility = View.GONE
        imm.hideSoftInputFromWindow(binding.phoneEt.windowToken, 0)
        binding.phoneEt.visibility = View.GONE
    }

    /**
     * True shows and starts the phone shimmer, false hides and stops it.
     */
    private fun startPhoneShimmer(binary: Boolean){
        if (binary) {
            binding.shimmerPhone.visibility = View.VISIBLE
            binding.shimmerPhone.startShimmer()
        } else {
            binding.shimmerPhone.visibility = View.GONE
            binding.shimmerPhone.stopShimmer()
        }
    }

    /**
     * True also hides the list and the add button. False sets the add button from the count: 3
     * addresses gives 3 > 2, so it is hidden. An unknown count leaves the button as it was.
     */
    private fun startEmailShimmer(binary: Boolean){
        if (binary) {
            binding.shimmerMail.startShimmer()
            binding.shimmerMail.visibility = View.VISIBLE
            binding.emailRecycler.visibility = View.GONE
            binding.addEmailBtn.visibility = View.GONE
        } else {
            binding.shimmerMail.stopShimmer()
            binding.shimmerMail.visibility = View.GONE
            binding.emailRecycler.visibility = View.VISIBLE
            // At most three e-mail addresses can be added
            if (viewModel.newContactInfoLD.value?.emailAddress?.size != null) {
                if (viewModel.newContactInfoLD.value!!.emailAddress!!.size > 2) {
                    binding.addEmailBtn.visibility = View.GONE
                } else binding.addEmailBtn.visibility = View.VISIBLE
            }
        }
    }

    /**
     * Called when a row is activated. Other active rows are deactivated and refreshed; the
     * activated row is refreshed, and if it is already active the phone editor closes. Blank rows
     * are removed, and the add button returns when fewer than three rows remain.
     */
    internal fun disableEmailHolder(model: Email, sortedEmailList: List<Email>) {
        // Iterates over a copy, so removing from adapterEmail.items does not disturb the loop
        // itself.
        sortedEmailList.toList().forEachIndexed { index, emailModel ->
            if (emailModel.isActive && model.value != emailModel.value) {
                emailModel.isActive = false
                adapterEmail.notifyItemChanged(index)
            } else if (model.value == emailModel.value) {
                if (emailModel.isActive) phoneInactiveState()
                adapterEmail.notifyItemChanged(index)
            }
            if (emailModel.value.isNullOrEmpty()) {
                adapterEmail.items.removeAt(index)
                adapterEmail.notifyItemRemoved(index)
                if (adapterEmail.items.size < 3) binding.addEmailBtn.visibility = View.VISIBLE
            }
        }
    }

    /**
     * Deactivates every active row and removes blank placeholders, showing the add button again
     * when fewer than three rows remain.
     */
    internal fun clearEmailFocus() {
        adapterEmail.items.toList().forEachIndexed { index, emailModel ->
            if (emailModel.isActive) {
                emailModel.isActive = false
                adapterEmail.notifyItemChanged(index)
            }
            if (emailModel.value.isNullOrEmpty()) {
                adapterEmail.items.removeAt(index)
                adapterEmail.notifyItemRemoved(index)
                if (adapterEmail.items.size < 3) binding.addEmailBtn.visibility = View.VISIBLE
            }
        }
    }

    /**
     * Fixed English ids for the settings sections, kept separate from their localized titles.
     */
    companion object {
        const val CHANGE_LANGUAGE_ID = "Change language"
        const val CHANGE_PIN_ID = "Change PIN-code"
        const val NOTIFICATION_SETTINGS_ID = "Notification settings"
        const val CHANGE_START_SCREEN_ID = "Change start screen"
        const val TOUCH_ID = "Touch ID"
    }
}
