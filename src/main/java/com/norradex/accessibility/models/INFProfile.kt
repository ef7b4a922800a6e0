/*
 * Reads a profile (level, locale, optional preferred font) from default shared preferences,
 * falling back to level 1 and English.
 */
package com.norradex.accessibility.models

import android.content.Context
import android.preference.PreferenceManager

import com.norradex.accessibility.utils.INFFont

class INFProfile(val level: Int, val locale: Locale, val preferredFont: INFFont.PreferredFamily?) {

    /**
     * current matches the stored profile.locale code against string.
     */
    enum class Locale(val string: String) { English("en"), French("fr"), Spanish("es") }

    companion object {
        /** The profile kept in the default shared preferences. */
        fun current(context: Context): INFProfile {
            val sharedPreferences = PreferenceManager.getDefaultSharedPreferences(context)
            val locale = sharedPreferences.getString("profile.locale", "en")

            // A stored locale code with no matching constant makes first throw, and an unknown
            // font name makes valueOf throw; a missing font key gives null.
            return INFProfile(level = sharedPreferences.getInt("profile.level", 1),
                    locale = Locale.values().first { it.string == locale },
                    preferredFont = sharedPreferences.getString("profile.preferredFont", null)?.let { INFFont.PreferredFamily.valueOf(it) })
        }
    }
}
