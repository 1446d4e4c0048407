/*
 * Shows a screen whose one button opens this app's store listing so the user can install a newer
 * version; the fragment holds no state beyond its view binding.
 */
package com.telvitia.bellerageonline.fragments.updateApp

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.telvitia.bellerageonline.databinding.FragmentUpdateAppBinding

class UpdateAppFragment : Fragment() {

    private lateinit var viewBinding: FragmentUpdateAppBinding

    companion object {
        @JvmStatic
        fun newInstance() = UpdateAppFragment()
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        viewBinding = FragmentUpdateAppBinding.inflate(inflater, container, false)

        // The intent carries only a view action and an https URI, so the system chooses which
        // installed app opens the listing.
        viewBinding.goToBtn.setOnClickListener {
            val intent = Intent(Intent.ACTION_VIEW)
            intent.data = Uri.parse(
                "https://play.google.com/store/apps/details?id=com.telvitia.bellerageonline"
            )
            startActivity(intent)
        }

        return viewBinding.root
    }

}
