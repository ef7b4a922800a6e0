package com.norradex.accessibility.models.api

import io.realm.RealmList

open class INFApiTheme {
    var games: RealmList<INFApiGame> = RealmList()

    companion object {
        /** The theme the app shows. */
        var current = INFApiTheme()
    }
}
