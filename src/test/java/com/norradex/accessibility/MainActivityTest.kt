/*
 * Starts the app the way the launcher does and checks the whole chain: the manifest's application
 * class, the launcher activity, the first fragment and the title it sets.
 */
package com.norradex.accessibility

import com.norradex.accessibility.fragments.GamesFragment

import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** The start: MyApp and the launcher activity from the manifest. */
@RunWith(RobolectricTestRunner::class)
class MainActivityTest {

    @Test
    fun startShowsTheGamesScreen() {
        val app = RuntimeEnvironment.getApplication()
        val launch = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        // setup runs create, start and resume, so the fragment added in onCreate is attached and
        // resumed before the checks.
        val activity = Robolectric.buildActivity(MainActivity::class.java, launch).setup().get()

        assertTrue(app is MyApp)
        assertEquals(MainActivity::class.java.name, launch.component!!.className)
        assertTrue(activity.supportFragmentManager.findFragmentById(android.R.id.content) is GamesFragment)
        // The title is set by INFFragment's onResume from GamesFragment's title, so this also
        // proves the fragment reached resume.
        assertEquals(app.getString(R.string.text_games), activity.title)
    }
}
