package com.norradex.accessibility.fragments.Games

import android.os.Bundle

import com.norradex.accessibility.fragments.INFFragment

/** One Memory Card configuration; the game itself is not part of this app yet. */
class MemoryCardGameFragment : INFFragment() {
    override val screenName = "Memory Card Game"
    override val title = "Memory Card"

    companion object {
        fun newInstance(configurationId: Int) =
                MemoryCardGameFragment().apply { arguments = Bundle().apply { putInt("configuration_id", configurationId) } }
    }
}
