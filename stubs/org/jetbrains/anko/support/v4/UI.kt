// Stand-in for Anko's support-fragment UI builder (no registry here serves Anko).
package org.jetbrains.anko.support.v4

import androidx.fragment.app.Fragment

import org.jetbrains.anko.AnkoContext

fun Fragment.UI(init: AnkoContext<Fragment>.() -> Unit): AnkoContext<Fragment> =
        AnkoContext.create(requireContext(), this).apply(init)
