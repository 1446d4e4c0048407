/*
 * Shows a document preview in a WebView by loading a static HTML page that has an empty
 * placeholder div and an external editor script. Once that page finishes loading,
 * PreviewWebViewClient runs JavaScript that parses the JSON config from the fragment arguments,
 * sets its type to mobile and builds a DocsAPI.DocEditor in the div. The back button hands off to
 * the activity's back dispatcher.
 */
package com.telvitia.bellerageonline.fragments.filePreview

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.fragment.app.Fragment
import com.telvitia.bellerageonline.databinding.FragmentFilePreviewBinding
import org.json.JSONObject

class FilePreviewFragment : Fragment() {
    private lateinit var viewBinding: FragmentFilePreviewBinding

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val binding = FragmentFilePreviewBinding.inflate(inflater, container, false)
        binding.backBtn.setOnClickListener {
            requireActivity().onBackPressedDispatcher.onBackPressed()
        }

        val webSettings = binding.webView.settings
        setupSettings(webSettings)

        binding.webView.setLayerType(View.LAYER_TYPE_SOFTWARE, null)
        binding.webView.requestFocus(View.FOCUS_DOWN)
        binding.webView.loadData(createPreviewContainer(), "text/html", "utf-8")
        // Loading runs asynchronously, so attaching the client after loadData still catches
        // onPageFinished; the config falls back to DEFAULT_CONFIG when the arguments lack
        // CONFIG_KEY, and is null when there are no arguments.
        binding.webView.webViewClient = PreviewWebViewClient(
            config = arguments?.getString(CONFIG_KEY, DEFAULT_CONFIG)
        )

        viewBinding = binding
        return viewBinding.root
    }

    /**
     * The div id must match the 'placeholder' id passed to DocEditor in PreviewWebViewClient.
     */
    private fun createPreviewContainer(): String {
        return """<!DOCTYPE html>
<html>
    <head>
        <meta charset="UTF-8">
        <meta http-equiv="X-UA-Compatible" content="IE=edge">
        <meta name="viewport" content="width=device-width, initial-scale=1.0">
        <title>Document</title>
        <style>
          * {
            padding: 0;
            margin: 0;
          }
          
          body {
            height: 100vh;
          }
        </style>
    </head>
    <body>
        <div id="placeholder"></div>
        <script type="text/javascript" src="https://docs.company.example/web-apps/apps/api/documents/api.js"></script>
    </body>
</html>"""
    }

    private fun setupSettings(webSettings: WebSettings) {
        webSettings.userAgentString =
            "Mozilla/5.0 (Windows NT 6.1; WOW64) AppleWebKit/537.36 (KHTML, like Gecko) Chrome/54.0.2840.71 Safari/537.36"
        webSettings.displayZoomControls = false
        webSettings.builtInZoomControls = true
        webSettings.setSupportZoom(false)
        // JavaScript must be on for both the page script and the code injected after loading to
        // run.
        webSettings.javaScriptEnabled = true
        webSettings.domStorageEnabled = true
        webSettings.loadWithOverviewMode = true
        webSettings.useWideViewPort = true
        // Uses cached resources even when expired and goes to the network only when nothing is
        // cached.
        webSettings.cacheMode = WebSettings.LOAD_CACHE_ELSE_NETWORK
    }

    class PreviewWebViewClient(
        val config: String?
    ) : WebViewClient() {
        override fun onPageFinished(view: WebView?, url: String?) {
            super.onPageFinished(view, url)
            // JSONObject.quote turns the config into a JavaScript string literal, so JSON.parse
            // receives the raw text, which must be a JSON object for the type field to be set.
            view?.evaluateJavascript("""
                const config = JSON.parse(${JSONObject.quote(config)});
                config.type = 'mobile';
                new DocsAPI.DocEditor('placeholder', config);
            """, null)
        }
    }

    companion object {
        fun newInstance(): FilePreviewFragment {
            return FilePreviewFragment()
        }

        const val CONFIG_KEY: String = "config_key"
        const val DEFAULT_CONFIG: String = ""
    }
}
