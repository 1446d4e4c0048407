/*
 * Wraps the table HTML from the arguments in a small page and loads it into the WebView when the
 * view is created. Zoom is enabled. The back button goes through the activity's back dispatcher,
 * so it behaves like the system back press.
 */
package com.telvitia.bellerageonline.fragments.tableView

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.telvitia.bellerageonline.databinding.FragmentTableViewBinding

/**
 * Shows one table of a chat message (its HTML, from the arguments under TABLE_TAG) in a WebView,
 * at full size. It is ApplicationActivity's table_view_fragment destination.
 */
class TableViewFragment : Fragment() {
    private lateinit var viewBinding: FragmentTableViewBinding

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        viewBinding = FragmentTableViewBinding.inflate(inflater, container, false)
        viewBinding.backBtn.setOnClickListener {
            requireActivity().onBackPressedDispatcher.onBackPressed()
        }
        val settings = viewBinding.webView.settings
        // Pinch zoom stays on, while the on-screen zoom buttons are hidden.
        settings.builtInZoomControls = true
        settings.displayZoomControls = false
        // Wide viewport with overview mode starts the page zoomed out to fit its width, so a wide
        // table is first seen whole.
        settings.useWideViewPort = true
        settings.loadWithOverviewMode = true
        // With no base or history URL the page is built from the string alone.
        viewBinding.webView.loadDataWithBaseURL(
            null, createPage(arguments?.getString(TABLE_TAG)), "text/html", "utf-8", null
        )
        return viewBinding.root
    }

    private fun createPage(table: String?): String {
        // The style draws collapsed 1px borders with 4px padding on every cell; a missing argument
        // gives an empty body.
        return """<!DOCTYPE html>
<html>
    <head>
        <meta charset="UTF-8">
        <meta name="viewport" content="width=device-width, initial-scale=1.0">
        <style>
          table { border-collapse: collapse; }
          td, th { border: 1px solid #999999; padding: 4px; }
        </style>
    </head>
    <body>${table ?: ""}</body>
</html>"""
    }

    companion object {
        const val TABLE_TAG: String = "TABLE_TAG"
    }
}
