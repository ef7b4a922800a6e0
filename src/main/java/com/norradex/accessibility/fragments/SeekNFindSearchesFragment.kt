package com.norradex.accessibility.fragments

import android.os.Bundle

/** The searches of one Seek N Find configuration; the game itself is not part of this app yet. */
class SeekNFindSearchesFragment : INFFragment() {
    override val screenName = "Seek N Find Searches"
    override val title = "Seek N Find"

    companion object {
        fun newInstance(configurationId: Int) =
                SeekNFindSearchesFragment().apply { arguments = Bundle().apply { putInt("configuration_id", configurationId) } }
    }
}
