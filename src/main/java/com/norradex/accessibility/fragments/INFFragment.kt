/*
 * Base for the app's screens: each subclass gives a screen name for event properties and a title
 * that becomes the activity title on every resume, and gets navigation from a host that implements
 * FragmentNavigation.
 */
package com.norradex.accessibility.fragments

import android.content.Context

import androidx.fragment.app.Fragment

abstract class INFFragment : Fragment() {
    abstract val screenName: String
    abstract val title: String

    var mFragmentNavigation: FragmentNavigation? = null

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // A host that doesn't implement FragmentNavigation leaves this null rather than throwing.
        mFragmentNavigation = context as? FragmentNavigation
    }

    override fun onResume() {
        super.onResume()
        activity?.title = title
    }

    /**
     * Later keys win, so an additional "screen" entry replaces screenName; mapOf("type" to "Quiz")
     * gives both screen and type.
     */
    open fun inf_defaultEventProperties(additionalProperties: Map<String, Any>): Map<String, Any> =
            mapOf("screen" to screenName) + additionalProperties

    interface FragmentNavigation {
        fun pushFragment(fragment: Fragment)
    }
}
