/*
 * Records tap events in memory and logs each one; nothing here sends or empties the queue.
 */
package com.norradex.accessibility.utils

import android.util.Log

enum class INFEventControl { Row }

object INFDataEventManager {
    /** The queued events, oldest first: each a name and its properties. */
    val queue = mutableListOf<Pair<String, Map<String, Any>>>()

    fun queueTapped(name: String, value: Any?, control: INFEventControl, properties: Map<String, Any>) {
        // Later entries win, so the name argument replaces any "name" in properties, and a null
        // value adds no "value" key.
        val eventProperties = properties + ("name" to name) + listOfNotNull(value?.let { "value" to it })
        // The control gives the event name, so Row gives "Row Tapped".
        val event = "$control Tapped" to eventProperties

        Log.i("INFDataEventManager", event.toString())
        queue.add(event)
    }
}
