/*
 * Shows a bottom sheet with an enable choice and a disable choice. Tapping either one saves the
 * matching true or false through the app component's prefs with setUsingTouchId, then navigates up
 * to close the sheet. The binding is inflated in onCreateView and is only read after that, in
 * onViewCreated and its click listeners.
 */
package com.telvitia.bellerageonline.screens.main.menu.settings.properties.touch_id

import android.app.Application
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.navigation.fragment.findNavController
import com.telvitia.bellerageonline.App
import com.telvitia.bellerageonline.R
import com.telvitia.bellerageonline.databinding.FragmentTouchIdBinding
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

class TouchIDDialogFragment: BottomSheetDialogFragment() {
    lateinit var binding: FragmentTouchIdBinding

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // attachToRoot is false because the fragment framework adds the returned root view to the
        // container itself.
        binding = FragmentTouchIdBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.enableTv.text = getString(R.string.enable)
        binding.disableTv.text = getString(R.string.disable)
        // The application is read once when the view is created, and both click listeners reuse it
        // later.
        val application: Application? = activity?.application
        binding.enableTv.setOnClickListener {
            (application as App).appComponent.getPrefs().setUsingTouchId(true)
            // Navigation happens only after the preference is written, so the choice is saved
            // before the sheet goes away.
            findNavController().navigateUp()
        }
        binding.disableTv.setOnClickListener {
            (application as App).appComponent.getPrefs().setUsingTouchId(false)
            findNavController().navigateUp()
        }
    }
}
