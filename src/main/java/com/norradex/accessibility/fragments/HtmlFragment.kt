/*
 * Shows HTML in a full-screen WebView, taken from an asset URL, a remote URL or a stored HTML
 * snippet. The asset and remote factories pass their path and title as fragment arguments. The
 * snippet factory instead writes name and body to default shared preferences under "html.name" and
 * "html.htmlString", and onCreate reads them back. onCreateView checks the sources in that order
 * and gives each its own WebView settings. onDestroy removes the stored snippet only when the
 * hosting activity is finishing.
 */
package com.norradex.accessibility.fragments

import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView

import androidx.core.content.ContextCompat

import com.norradex.accessibility.MyApp
import com.norradex.accessibility.R
import com.norradex.accessibility.models.INFHtmlInformation
import com.norradex.accessibility.models.INFProfile
import com.norradex.accessibility.utils.INFFont

import org.jetbrains.anko.backgroundColor
import org.jetbrains.anko.matchParent
import org.jetbrains.anko.verticalLayout
import org.jetbrains.anko.webView
import org.jetbrains.anko.support.v4.UI

open class HtmlFragment: INFFragment() {
    /**
     * Set in onCreate only when both preference keys exist; otherwise it stays null.
     */
    private var htmlInformation: INFHtmlInformation? = null
    private var assetPath: String? = null
    private var remotePath: String? = null

    override val screenName = "Web View"

    /**
     * The "title" argument of an asset or remote page wins over a leftover stored "html.name".
     */
    override val title: String by lazy { requireArguments().getString("title") ?: htmlInformation?.name ?: "" }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Both paths are null for a fragment made by the snippet factory, which leaves the
        // arguments empty.
        assetPath = requireArguments().getString("asset_path")
        remotePath = requireArguments().getString("remote_path")

        val sharedPreferences = MyApp.defaultSharedPreferences()
        // Both keys are required; if only one is present, htmlInformation stays null.
        if (sharedPreferences.contains("html.name") && sharedPreferences.contains("html.htmlString")) {
            htmlInformation = INFHtmlInformation(name = sharedPreferences.getString("html.name", "")!!, htmlString = sharedPreferences.getString("html.htmlString", "")!!)
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return UI {
            verticalLayout {
                backgroundColor = ContextCompat.getColor(requireContext(), R.color.colorBackground)

                // Assigns the lateinit webView field, so reading it before onCreateView throws.
                this@HtmlFragment.webView = webView {
                    settings.defaultTextEncodingName = "utf-8"
                    settings.javaScriptEnabled = true
                    id = R.id.web_view
                    backgroundColor = Color.TRANSPARENT

                    // The asset path wins if both an asset and a remote path are present.
                    if (assetPath != null) {
                        settings.allowFileAccessFromFileURLs = true
                        settings.allowUniversalAccessFromFileURLs = false

                        loadUrl(assetPath!!)
                    } else if (remotePath != null) {
                        settings.defaultTextEncodingName = "utf-8"
                        settings.domStorageEnabled = true
                        settings.loadsImagesAutomatically = true
                        settings.loadWithOverviewMode = true
                        settings.useWideViewPort = true
                        settings.builtInZoomControls = true
                        settings.displayZoomControls = false
                        // Drops cached content, including disk files, so the remote page is
                        // fetched afresh each time the view is built.
                        clearCache(true)
                        loadUrl(remotePath!!)
                    } else {
                        settings.builtInZoomControls = true
                        settings.setSupportZoom(true)
                        settings.allowFileAccess = false
                        settings.allowFileAccessFromFileURLs = false
                        settings.allowUniversalAccessFromFileURLs = false

                        val preferredFont = INFProfile.current(context).preferredFont
                        // A null or Default font yields an empty style block; any other font gets
                        // a rule forcing every element to that family, falling back to sans-serif.
                        val fontOverride = if (preferredFont != null && preferredFont != INFFont.PreferredFamily.Default)
                            """
                        * {
                            font-family:"${preferredFont.rawValue}", sans-serif !important;
                        }
                    """
                        else ""

                        // The asset-folder base URL lets the relative webview.css link resolve
                        // from app assets; htmlInformation!! throws when neither a path argument
                        // nor a stored snippet exists.
                        loadDataWithBaseURL(
                                "file:///android_asset/",
                                "<html><head>" +
                                        "<link rel=\"stylesheet\" href=\"webview.css\" type=\"text/css\" media=\"all\" />" +
                                        "<style type=\"text/css\">$fontOverride</style>" +
                                        "</head><body><div class=\"container\">${htmlInformation!!.htmlString}</div></body></html>",
                                "text/html; charset=utf-8",
                                "utf-8",
                                null)
                    }
                }.lparams(width = matchParent, height = matchParent)
            }
        }.view
    }

    companion object {

        fun newInstance(htmlInformation: INFHtmlInformation): HtmlFragment {
            val fragment = HtmlFragment()
            // No title argument is stored, so title falls back to the stored snippet's name.
            val arguments = Bundle(1)

            fragment.arguments = arguments

            val editor = MyApp.defaultSharedPreferences().edit()
            editor.putString("html.name", htmlInformation.name)
            editor.putString("html.htmlString", htmlInformation.htmlString)
            // commit writes synchronously, so the values are in place before the new fragment's
            // onCreate reads them.
            editor.commit()

            return fragment
        }

        /**
         * assetPath goes straight to loadUrl, so it has to be a full URL rather than a bare asset
         * name.
         */
        fun newInstance(title: String, assetPath: String): HtmlFragment {
            val fragment = HtmlFragment()
            val arguments = Bundle(1)
            arguments.putString("asset_path", assetPath)
            arguments.putString("title", title)
            fragment.arguments = arguments

            return fragment
        }

        fun newRemoteInstance(title: String, remotePath: String): HtmlFragment {
            val fragment = HtmlFragment()
            val arguments = Bundle(1)
            arguments.putString("remote_path", remotePath)
            arguments.putString("title", title)
            fragment.arguments = arguments

            return fragment
        }
    }

    /**
     * Set only in onCreateView.
     */
    lateinit var webView: WebView

    override fun onDestroy() {
        val activity = activity
        // A fragment destroyed while its activity lives on leaves the snippet stored, where a
        // later instance may read it.
        if (activity != null && activity.isFinishing) {
            val editor = MyApp.defaultSharedPreferences().edit()
            editor.remove("html.name")
            editor.remove("html.htmlString")
            editor.commit()
        }
        super.onDestroy()
    }
}
