/*
 * Stores the Application in a static field on creation, so code without a Context can read the
 * default shared preferences; before onCreate, instance is unset and the call throws.
 */
package com.norradex.accessibility

import android.app.Application
import android.content.SharedPreferences
import android.preference.PreferenceManager

class MyApp : Application() {

    override fun onCreate() {
        super.onCreate()
        instance = this
    }

    companion object {
        lateinit var instance: MyApp
            private set

        fun defaultSharedPreferences(): SharedPreferences = PreferenceManager.getDefaultSharedPreferences(instance)
    }
}
