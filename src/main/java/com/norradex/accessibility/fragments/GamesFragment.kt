/*
 * Lists the current theme's games and opens the matching game screen when a row is tapped. The
 * inner adapter rebuilds its shared list from the theme's games, sorted by "order", before handing
 * off to the base refresh. Each row is an Anko-built layout holding a 200dp image, which the view
 * holder fills from the game's thumbnail. A tap queues a Row tapped event with the game type and
 * games count. It then pushes a fragment chosen by the game's type: seek-and-find searches, the
 * memory card game, or a remote puzzle page built from the profile.
 */
package com.norradex.accessibility.fragments

import android.net.Uri
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView

import androidx.core.content.ContextCompat

import com.norradex.accessibility.R
import com.norradex.accessibility.fragments.Games.MemoryCardGameFragment
import com.norradex.accessibility.models.INFProfile
import com.norradex.accessibility.models.api.INFApiGame
import com.norradex.accessibility.models.api.INFApiGame.Companion.INFGameType
import com.norradex.accessibility.models.api.INFApiTheme
import com.norradex.accessibility.utils.INFDataEventManager
import com.norradex.accessibility.utils.INFEventControl
import com.norradex.accessibility.utils.letNotNull

import io.realm.Sort

import org.jetbrains.anko.AnkoContext
import org.jetbrains.anko.dip
import org.jetbrains.anko.imageView
import org.jetbrains.anko.matchParent
import org.jetbrains.anko.relativeLayout
import org.jetbrains.anko.verticalGravity

class GamesFragment : INFResourcesFragment(), ResourceAdapterListener {

    override val screenName: String = "Games"
    override val title by lazy { getString(R.string.text_games) }
    override val resourcePlural by lazy { getString(R.string.games) }
    override val mAdapter: INFResourcesAdapter? by lazy { GamesAdapter(this, getString(R.string.games_header_subtitle)) }
    /**
     * Adds the adapter's current row count as "games_count" to the base properties, overwriting
     * any value the base put under that key.
     */
    override fun inf_defaultEventProperties(additionalProperties: Map<String, Any>): Map<String, Any> {
        val eventProperties = super.inf_defaultEventProperties(additionalProperties).toMutableMap()
        eventProperties.putAll(mapOf("games_count" to mAdapter!!.itemCount))

        return eventProperties
    }

    inner class GamesAdapter(listener: ResourceAdapterListener, headerSubtitle: String)
        : INFResourcesAdapter(listener, headerSubtitle) {

        override fun refresh() {
            // Clearing first keeps a repeated refresh from duplicating rows.
            resourcesWithSectionTitles.clear()

            val results = INFApiTheme.current.games.sort("order", Sort.ASCENDING)

            resourcesWithSectionTitles.addAll(results)
            // The base refresh runs only after the list is rebuilt, so it sees the new contents.
            super.refresh()
        }

        inner class GameViewHolder(itemView: View)
            : INFResourceViewHolder(itemView) {
            /**
             * Found by the id that ankoView assigns to the row's image, so the two must stay in
             * sync.
             */
            val imageView: ImageView = itemView.findViewById(R.id.image_view)

            override fun bind(resource: Any, position: Int, listener: ResourceAdapterListener) {
                super.bind(resource, position, listener)

                // Non-game items get only the base binding; a game without thumbnail_url clears
                // the image view, so a recycled row shows no earlier image.
                letNotNull(resource as? INFApiGame) { game ->
                    imageView.setImageURI(game.thumbnail_url?.let { Uri.parse(it) })
                }
            }
        }

        override fun ankoView(ui: AnkoContext<ViewGroup>, viewType: Int): View = with(ui) {
            relativeLayout {
                isClickable = true
                background = ContextCompat.getDrawable(context, R.drawable.background_cell)

                imageView {
                    id = R.id.image_view
                    // Keeps the image out of focus traversal, leaving the clickable row as the
                    // focus target.
                    isFocusable = false
                }
                        .lparams(width = matchParent, height = dip(200)) {
                            verticalGravity = Gravity.CENTER
                        }
            }
        }

        /**
         * Every view type gets a GameViewHolder, whose bind skips the image for non-game items.
         */
        override fun viewHolder(itemView: View, viewType: Int): INFResourceViewHolder
                = GameViewHolder(itemView)
    }

    override fun onResourceClicked(resource: Any, position: Int) {
        // Any resource that is not a game is ignored, so nothing is logged or opened.
        if (resource !is INFApiGame) return

        // Logs and queues a `Row Tapped` Event
        INFDataEventManager.queueTapped(resource.name!!,
                null,
                INFEventControl.Row,
                inf_defaultEventProperties(mapOf("type" to resource.game_type!!)))

        // A type not listed below, or a null mFragmentNavigation, pushes nothing.
        when(resource.getGameTypeEnum()) {
            INFGameType.SeekNFind ->
                mFragmentNavigation?.pushFragment(SeekNFindSearchesFragment.newInstance(resource.configuration_id!!))

            INFGameType.MemoryCard ->
                mFragmentNavigation?.pushFragment(MemoryCardGameFragment.newInstance(resource.configuration_id!!))

            // The page gets the profile's level as difficulty and its locale string as lang, under
            // the fixed title "Puzzle".
            INFGameType.JigsawPuzzle -> {
                val profile = INFProfile.current(requireContext())
                mFragmentNavigation?.pushFragment(HtmlFragment.newRemoteInstance("Puzzle", "https://games.example/puzzle-site/jigsaw-puzzle/?difficulty=${profile.level}&lang=${profile.locale.string}"))
            }
        }
    }
}
