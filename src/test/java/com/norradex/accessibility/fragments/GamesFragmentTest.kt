/*
 * Runs GamesFragment inside MainActivity against a theme placed in INFApiTheme.current and checks
 * the list it draws and what a tap does. The helpers set games and preferences before setup, and
 * cells forces a layout so every row is bound, returning the row views in list order. The first
 * test covers ordering, thumbnails, unknown types, rebinding and refresh; the second covers which
 * screen each known type opens and the event it queues.
 */
package com.norradex.accessibility.fragments

import android.graphics.Bitmap
import android.os.Looper
import android.preference.PreferenceManager
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.norradex.accessibility.MainActivity
import com.norradex.accessibility.R
import com.norradex.accessibility.fragments.Games.MemoryCardGameFragment
import com.norradex.accessibility.models.api.INFApiGame
import com.norradex.accessibility.models.api.INFApiTheme
import com.norradex.accessibility.utils.INFDataEventManager

import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode

import java.io.File

/**
 * Native graphics mode makes bitmap creation, PNG encoding and decoding do real work, so the
 * thumbnail file decodes into a drawable.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class GamesFragmentTest {

    private fun game(name: String, type: String, order: Int, thumbnail: String? = null) = INFApiGame().apply {
        this.name = name
        game_type = type
        // Ids come from order, so order 2 gives configuration id 20, which the second test reads
        // back from the opened fragment's arguments.
        configuration_id = order * 10
        this.order = order
        thumbnail_url = thumbnail
    }

    private fun theme(vararg games: INFApiGame) {
        // A fresh theme replaces the shared static one, so games from another test don't carry
        // over.
        INFApiTheme.current = INFApiTheme().apply { this.games.addAll(games) }
    }

    /**
     * Built but not yet created; each test calls setup only after setting the theme and
     * preferences.
     */
    private val controller = Robolectric.buildActivity(MainActivity::class.java)
    private val activity: MainActivity get() = controller.get()
    private val content get() = activity.supportFragmentManager.findFragmentById(android.R.id.content)

    /** The list's cells, after a layout pass large enough to bind every row. */
    private fun cells(): List<View> {
        // Child 1 is the RecyclerView below the header in INFResourcesFragment's layout.
        val list = (content!!.requireView() as ViewGroup).getChildAt(1) as RecyclerView
        // An exact 1000 by 5000 pixel size holds all three rows, so none stays unbound off screen.
        list.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(5000, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1000, 5000)
        // Children come in layout order, which for a vertical LinearLayoutManager matches adapter
        // positions.
        return (0 until list.childCount).map { list.getChildAt(it) }
    }

    /**
     * The queue lives in a process-wide object, so events from an earlier test would otherwise
     * remain.
     */
    @Before
    fun clearEvents() = INFDataEventManager.queue.clear()

    @Test
    fun listsTheThemesGamesInOrder() {
        val thumbnail = File(RuntimeEnvironment.getApplication().cacheDir, "thumb.png")
        thumbnail.outputStream().use { Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it) }
        // Given in order 3, 1, 2 and all with a type INFGameType doesn't have; only Puzzle, order
        // 1, has a thumbnail.
        theme(game("Cards", "Quiz", 3), game("Puzzle", "Quiz", 1, thumbnail.path), game("Search", "Quiz", 2))
        controller.setup()

        val header = (content!!.requireView() as ViewGroup).getChildAt(0) as TextView
        assertEquals(activity.getString(R.string.games_header_subtitle), header.text)

        val cells = cells()
        // Row 0 is Puzzle, proving the list sorts by order, and it shows its thumbnail; row 1 is
        // Search, which has none.
        assertNotNull(cells[0].findViewById<ImageView>(R.id.image_view).drawable)
        assertNull(cells[1].findViewById<ImageView>(R.id.image_view).drawable)

        // A type that isn't listed queues its event and opens nothing.
        cells.forEach { it.performClick() }
        // Fragment transactions commit on the main looper, so it is drained before checking what
        // is shown.
        shadowOf(Looper.getMainLooper()).idle()
        // Names in tap order follow order 1, 2, 3, matching the rows.
        assertEquals(listOf("Puzzle", "Search", "Cards"), INFDataEventManager.queue.map { it.second["name"] })
        assertTrue(content is GamesFragment)

        // A recycled row bound to a game without a thumbnail drops the previous image.
        val recycled = (cells[0].parent as RecyclerView).getChildViewHolder(cells[0]) as INFResourceViewHolder
        (content as GamesFragment).mAdapter!!.onBindViewHolder(recycled, 1)
        assertNull(cells[0].findViewById<ImageView>(R.id.image_view).drawable)

        // Pause then resume runs INFResourcesFragment's refresh, and the list still has three rows
        // afterwards.
        controller.pause().resume()
        assertEquals(3, cells().size)
    }

    @Test
    fun tappingAGameOpensTheScreenForItsType() {
        // Level 3 and French must reach the puzzle URL below as difficulty=3 and lang=fr.
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
                .putInt("profile.level", 3).putString("profile.locale", "fr").commit()
        // Given in order 1, 2, 3, so each row index matches its index here.
        val games = listOf(game("Jigsaw", "JigsawPuzzle", 1), game("Memory", "MemoryCard", 2), game("Seek", "SeekNFind", 3))
        theme(*games.toTypedArray())
        controller.setup()
        val gamesFragment = content as GamesFragment

        cells()[0].performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val html = content as HtmlFragment
        // A JigsawPuzzle row opens an HtmlFragment that loads a URL built from the profile.
        assertEquals("https://games.example/puzzle-site/jigsaw-puzzle/?difficulty=3&lang=fr", shadowOf(html.webView).lastLoadedUrl)
        assertEquals("Puzzle", activity.title)
        // The single event holds screen from inf_defaultEventProperties, type and games_count from
        // the fragment, and name from queueTapped; it has no "value" key, so the tap carried a
        // null value.
        assertEquals(Pair("Row Tapped", mapOf("screen" to "Games", "type" to "JigsawPuzzle", "games_count" to 3, "name" to "Jigsaw")),
                INFDataEventManager.queue.single())

        // A replaced fragment on the back stack stays attached, so it keeps its navigation and can
        // still push.
        gamesFragment.onResourceClicked(games[1], 1)
        shadowOf(Looper.getMainLooper()).idle()
        // Order 2 times 10 from the game helper gives 20.
        assertEquals(20, (content as MemoryCardGameFragment).requireArguments().getInt("configuration_id"))

        gamesFragment.onResourceClicked(games[2], 2)
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(30, (content as SeekNFindSearchesFragment).requireArguments().getInt("configuration_id"))
    }
}
