package com.norradex.accessibility.models.api

open class INFApiGame {
    var name: String? = null
    var game_type: String? = null
    var configuration_id: Int? = null
    var thumbnail_url: String? = null
    var order: Int = 0

    /** Null for a game type this app doesn't know. */
    fun getGameTypeEnum(): INFGameType? = INFGameType.values().firstOrNull { it.name == game_type }

    companion object {
        enum class INFGameType { SeekNFind, MemoryCard, JigsawPuzzle }
    }
}
