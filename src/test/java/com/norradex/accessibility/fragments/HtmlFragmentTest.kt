/*
 * Checks HtmlFragment's two kinds of page, each pushed onto MainActivity: stored HTML rendered
 * with the profile's font, and an asset URL loaded directly. It also checks each page's title, and
 * that the stored HTML stays in shared preferences until the activity finishes.
 */
package com.norradex.accessibility.fragments

import android.os.Looper
import android.preference.PreferenceManager

import com.norradex.accessibility.MainActivity
import com.norradex.accessibility.MyApp
import com.norradex.accessibility.models.INFHtmlInformation

import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class HtmlFragmentTest {

    /**
     * JUnit makes a new instance for each test, so each test starts with a fresh, resumed
     * activity.
     */
    private val controller = Robolectric.buildActivity(MainActivity::class.java).setup()
    private val activity: MainActivity get() = controller.get()

    private fun push(fragment: HtmlFragment): HtmlFragment {
        activity.pushFragment(fragment)
        // The push commits on the main looper, so it is drained before the fragment's WebView is
        // read.
        shadowOf(Looper.getMainLooper()).idle()
        return fragment
    }

    /**
     * Stored as the PreferredFamily constant name, which INFProfile turns back with valueOf.
     */
    private fun setPreferredFont(family: String) =
            PreferenceManager.getDefaultSharedPreferences(activity).edit().putString("profile.preferredFont", family).commit()

    /**
     * The data and base URL of the last loadDataWithBaseURL call on the fragment's WebView.
     */
    private fun page(fragment: HtmlFragment) = shadowOf(fragment.webView).lastLoadDataWithBaseURL

    @Test
    fun showsStoredHtmlUntilTheActivityFinishes() {
        setPreferredFont("Serif")
        val serif = page(push(HtmlFragment.newInstance(INFHtmlInformation("About", "<p>Hello</p>"))))
        // The asset base URL lets the relative webview.css link resolve to the app's assets.
        assertEquals("file:///android_asset/", serif.baseUrl)
        assertTrue(serif.data.contains("href=\"webview.css\""))
        // Serif's rawValue goes into the CSS font-family, with sans-serif as the fallback.
        assertTrue(serif.data.contains("font-family:\"serif\", sans-serif !important;"))
        assertTrue(serif.data.contains("<div class=\"container\"><p>Hello</p></div>"))
        assertEquals("About", activity.title)

        // A leftover stored name doesn't replace an asset page's own title.
        val asset = push(HtmlFragment.newInstance("Help", "file:///android_asset/help.html"))
        assertEquals("file:///android_asset/help.html", shadowOf(asset.webView).lastLoadedUrl)
        assertEquals("Help", activity.title)

        setPreferredFont("Default")
        // Default gives an empty style block, so no font rule is added.
        assertTrue(page(push(HtmlFragment.newInstance(INFHtmlInformation("Terms", "<p>Terms</p>")))).data
                .contains("<style type=\"text/css\"></style>"))

        // Popping back still leaves the stored entry in preferences.
        activity.supportFragmentManager.popBackStack()
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(MyApp.defaultSharedPreferences().contains("html.name"))

        activity.finish()
        // Destroying the activity after finish removes both stored keys.
        controller.pause().stop().destroy()
        assertFalse(MyApp.defaultSharedPreferences().contains("html.name"))
        assertFalse(MyApp.defaultSharedPreferences().contains("html.htmlString"))
    }

    @Test
    fun assetPageIsTitledWithItsTitle() {
        val asset = push(HtmlFragment.newInstance("Help", "file:///android_asset/help.html"))
        assertEquals("file:///android_asset/help.html", shadowOf(asset.webView).lastLoadedUrl)
        assertEquals("Help", activity.title)
    }
}
