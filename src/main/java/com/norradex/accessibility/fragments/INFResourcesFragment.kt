/*
 * Base for list screens: subclasses supply the adapter and a plural noun, the view is built in
 * code, and refreshing on resume lets a list changed while another screen was on top redraw on
 * return.
 */
package com.norradex.accessibility.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.LinearLayoutManager

import org.jetbrains.anko.matchParent
import org.jetbrains.anko.recyclerView
import org.jetbrains.anko.support.v4.UI
import org.jetbrains.anko.textView
import org.jetbrains.anko.verticalLayout

/**
 * A header with the adapter's subtitle above a vertical list of the adapter's resources, refreshed
 * on each resume.
 */
abstract class INFResourcesFragment : INFFragment() {
    abstract val resourcePlural: String
    /**
     * Read while building the view and on resume, so it must be ready by onCreateView; if it is
     * null the header is empty and the list shows nothing.
     */
    abstract val mAdapter: INFResourcesAdapter?

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return UI {
            verticalLayout {
                // The header is child 0 and the list child 1 of this layout, and GamesFragmentTest
                // finds them by these indexes.
                textView(mAdapter?.headerSubtitle)

                recyclerView {
                    layoutManager = LinearLayoutManager(context)
                    adapter = mAdapter
                    // Screen readers announce this for the list as a whole.
                    contentDescription = resourcePlural
                }.lparams(width = matchParent, height = matchParent)
            }
        }.view
    }

    override fun onResume() {
        super.onResume()
        mAdapter?.refresh()
    }
}
