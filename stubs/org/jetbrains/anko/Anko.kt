// Stand-in for Anko's layout DSL (no registry here serves Anko): only the members the app calls.
package org.jetbrains.anko

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.view.ViewManager
import android.webkit.WebView
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

const val matchParent = ViewGroup.LayoutParams.MATCH_PARENT

/** Keeps the one view built in it. */
class AnkoContext<out T>(val ctx: Context, val owner: T) : ViewManager {
    lateinit var view: View

    /**
     * A second view replaces the first in this stub, while Anko's AnkoContext throws
     * IllegalStateException when a view is already set.
     */
    override fun addView(view: View, params: ViewGroup.LayoutParams?) {
        this.view = view
    }

    override fun updateViewLayout(view: View, params: ViewGroup.LayoutParams?) {}

    override fun removeView(view: View) {}

    companion object {
        fun <T> create(ctx: Context, owner: T) = AnkoContext(ctx, owner)
    }
}

open class _RelativeLayout(ctx: Context) : RelativeLayout(ctx) {
    fun <T : View> T.lparams(width: Int, height: Int, init: RelativeLayout.LayoutParams.() -> Unit = {}): T {
        layoutParams = RelativeLayout.LayoutParams(width, height).apply(init)
        return this
    }
}

open class _LinearLayout(ctx: Context) : LinearLayout(ctx) {
    /**
     * Width and height are required here, while Anko's lparams defaults both to wrapContent.
     */
    fun <T : View> T.lparams(width: Int, height: Int, init: LinearLayout.LayoutParams.() -> Unit = {}): T {
        layoutParams = LinearLayout.LayoutParams(width, height).apply(init)
        return this
    }
}

/** Makes a view in the manager's context, runs its init, then adds it to the manager. */
private fun <T : View> ViewManager.ankoView(factory: (Context) -> T, init: T.() -> Unit): T {
    val view = factory(if (this is AnkoContext<*>) ctx else (this as ViewGroup).context)
    view.init()
    if (this is ViewGroup) addView(view) else addView(view, null)
    return view
}

fun ViewManager.relativeLayout(init: _RelativeLayout.() -> Unit) = ankoView(::_RelativeLayout, init)

fun ViewManager.verticalLayout(init: _LinearLayout.() -> Unit) =
        ankoView({ _LinearLayout(it).apply { orientation = LinearLayout.VERTICAL } }, init)

fun ViewManager.imageView(init: ImageView.() -> Unit) = ankoView(::ImageView, init)

fun ViewManager.webView(init: WebView.() -> Unit) = ankoView(::WebView, init)

fun ViewManager.textView(text: CharSequence?) = ankoView(::TextView) { this.text = text }

fun ViewManager.recyclerView(init: RecyclerView.() -> Unit) = ankoView(::RecyclerView, init)

fun View.dip(value: Int): Int = (value * resources.displayMetrics.density).toInt()

var View.backgroundColor: Int
    get() = throw UnsupportedOperationException()
    set(value) = setBackgroundColor(value)

var RelativeLayout.verticalGravity: Int
    get() = throw UnsupportedOperationException()
    set(value) = setVerticalGravity(value)
