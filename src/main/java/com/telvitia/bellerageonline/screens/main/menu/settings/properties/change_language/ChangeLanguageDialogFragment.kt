/*
 * Lets the user pick one of three interface languages from a bottom sheet. Each row calls
 * changeLanguage with a locale code, which saves the code in the app preferences and asks the view
 * model to update the profile. When changedLD emits, the current activity is finished and
 * LauncherActivity is started again. Choosing the current language, or tapping before user info
 * has loaded, just closes the sheet.
 */
package com.telvitia.bellerageonline.screens.main.menu.settings.properties.change_language

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import com.telvitia.bellerageonline.App
import com.telvitia.bellerageonline.R
import com.telvitia.bellerageonline.databinding.FragmentChangeLanguageBinding
import com.telvitia.bellerageonline.screens.launcher.LauncherActivity
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

class ChangeLanguageDialogFragment : BottomSheetDialogFragment() {

    private val viewModel: ChangeLanguageVM by viewModels()
    lateinit var binding: FragmentChangeLanguageBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        // Injection must happen before onViewCreated reads userInfoMLD and changedLD; accessing
        // viewModel here also creates it through the viewModels delegate.
        super.onCreate(savedInstanceState)
        (requireActivity().application as App).appComponent.inject(viewModel)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = FragmentChangeLanguageBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.ruTv.text = getString(R.string.russian_language)
        binding.enTv.text = getString(R.string.english_language)
        binding.zhTv.text = getString(R.string.chinese_language)

        binding.ruTv.setOnClickListener { changeLanguage("ru") }

        binding.enTv.setOnClickListener { changeLanguage("en") }

        binding.zhTv.setOnClickListener { changeLanguage("zh") }

        viewModel.changedLD.observe(viewLifecycleOwner)
        {
            // Nothing happens if the fragment is no longer attached to an activity, since both the
            // finish and the restart need it.
            activity?.application?.let { app ->
                activity?.finish()
                val i = Intent(app, LauncherActivity::class.java)
                i.action = Intent.ACTION_MAIN
                i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                startActivity(i)
            }
        }
    }

    private fun changeLanguage(newLocale: String) {
        //Обновление профиля
        val userInfo = viewModel.userInfoMLD.value?.clone()
        if (userInfo != null && userInfo.language != newLocale) {
            userInfo.language = newLocale
            (requireActivity().application as App).appComponent
                .prefs.locale = newLocale
            viewModel.updateUserInfo(userInfo)
        } else {
            findNavController().navigateUp()
        }
    }
}
