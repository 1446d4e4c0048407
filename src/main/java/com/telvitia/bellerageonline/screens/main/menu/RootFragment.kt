/*
 * Hosts a nested navigation container inside a MainFragment and forwards up-navigation and
 * network-recovery events to the screen shown in it. The binding is set only in onCreateView, so
 * navigateUp must not run before the view exists.
 */
package com.telvitia.bellerageonline.screens.main.menu

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.navigation.findNavController
import com.telvitia.bellerageonline.data.api.models.main.requests.RequestItem
import com.telvitia.bellerageonline.databinding.FragmentRootBinding
import com.telvitia.bellerageonline.screens.main.MainFragment

class RootFragment: MainFragment() {
    lateinit var binding: FragmentRootBinding

    /**
     * Request item updates are ignored at this level.
     */
    override fun updateItem(item: RequestItem) {}

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        binding = FragmentRootBinding.inflate(inflater, container, false)
        return binding.root
    }

    /**
     * Goes two levels down, to the nav host and then its current destination; if either is null,
     * nothing is resumed.
     */
    override fun initAfterNetworkDropped() {
        // Re-resume the screen currently shown inside the nested nav host
        childFragmentManager.primaryNavigationFragment?.childFragmentManager?.primaryNavigationFragment?.onResume()
    }

    fun navigateUp(): Boolean {
        // Returns false when the nested back stack has nothing left to pop.
        return binding.navHostFragmentContainer.findNavController().navigateUp()
    }
}
