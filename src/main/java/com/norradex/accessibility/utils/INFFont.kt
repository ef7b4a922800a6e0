package com.norradex.accessibility.utils

object INFFont {
    /** A font family the profile prefers; [rawValue] is its CSS family name. */
    enum class PreferredFamily(val rawValue: String) { Default("sans-serif"), Serif("serif") }
}
