/*
 * Bottom sheet offering three start screens; tapping one stores its index in the app preferences
 * and closes the sheet. While the view is being created, the view model is injected and asked for
 * the user's access map. The business processes option is then shown or hidden from that map as it
 * arrives.
 */
package com.telvitia.bellerageonline.screens.main.menu.settings.properties.change_start_screen

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import com.telvitia.bellerageonline.App
import com.telvitia.bellerageonline.R
import com.telvitia.bellerageonline.databinding.FragmentChangeStartScreenBinding
import com.telvitia.bellerageonline.screens.launcher.RedirectDelegate
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

public class ChangeStartScreenDialogFragment : BottomSheetDialogFragment() {
    lateinit var binding: FragmentChangeStartScreenBinding
    private val viewModel: ChangeStartScreenVM by viewModels()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        val app = requireActivity().application as App
        // Injection must come before loadUserAccess, because the view model's repository is a
        // lateinit field.
        app.appComponent.inject(viewModel)
        viewModel.loadUserAccess()

        binding = FragmentChangeStartScreenBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.businessProcessesTv.text = getString(R.string.business_processes)
        binding.projectSiteTv.text = getString(R.string.change_start_screen_main)
        binding.tasksTv.text = getString(R.string.change_start_screen_tasks)
        val activity = activity
        val app = activity?.application as App
        // Read once when the view is created, and each click compares against this snapshot. A tap
        // writes the index only when it differs from the value stored when the sheet opened.
        val startScreenIndex = app.appComponent.prefs.startScreenIndex
        // Business processes option is shown only when the user has access to them
        viewModel.userAccessLD.observe(viewLifecycleOwner) { userAccess ->
            if (userAccess?.get("BusinessProcesses")!=null)
                binding.businessProcessesTv.visibility = View.VISIBLE
            else binding.businessProcessesTv.visibility = View.GONE
        }
        binding.businessProcessesTv.setOnClickListener {
            if (startScreenIndex != RedirectDelegate.BP_SCREEN_INDEX) {
                app.appComponent.prefs.startScreenIndex = RedirectDelegate.BP_SCREEN_INDEX
            }
            // The sheet closes on every tap, whether or not the preference changed.
            findNavController().navigateUp()
        }
        binding.projectSiteTv.setOnClickListener {
            if (startScreenIndex != RedirectDelegate.MAIN_SCREEN_INDEX) {
                app.appComponent.prefs.startScreenIndex = RedirectDelegate.MAIN_SCREEN_INDEX
            }
            findNavController().navigateUp()
        }
        binding.tasksTv.setOnClickListener {
            if (startScreenIndex != RedirectDelegate.TASKS_SCREEN_INDEX) {
                app.appComponent.prefs.startScreenIndex = RedirectDelegate.TASKS_SCREEN_INDEX
            }
            findNavController().navigateUp()
        }
    }
}
