/*
 * Hosts each screen as a fragment in the window's content view, starting on GamesFragment;
 * fragments reach pushFragment through the FragmentNavigation that INFFragment takes from this
 * activity on attach.
 */
package com.norradex.accessibility

import android.os.Bundle

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity

import com.norradex.accessibility.fragments.GamesFragment
import com.norradex.accessibility.fragments.INFFragment

class MainActivity : FragmentActivity(), INFFragment.FragmentNavigation {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // On recreation the restored fragments are already in place, so adding again would stack a
        // second GamesFragment.
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction().add(android.R.id.content, GamesFragment()).commit()
        }
    }

    override fun pushFragment(fragment: Fragment) {
        // Replace plus the back stack means Back undoes the push and shows the previous fragment
        // again.
        supportFragmentManager.beginTransaction()
                .replace(android.R.id.content, fragment)
                .addToBackStack(null)
                .commit()
    }
}
