/*
 * A RecyclerView adapter base over one list of items of any type: subclasses supply each cell's
 * view through an Anko builder and the holder made for it, while the base sizes every cell and has
 * the holder report taps to the listener with the item and its position.
 */
package com.norradex.accessibility.fragments

import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import org.jetbrains.anko.AnkoContext
import org.jetbrains.anko.matchParent

interface ResourceAdapterListener {
    fun onResourceClicked(resource: Any, position: Int)
}

/** Each cell is built by [ankoView] and bound by the [viewHolder] made for it. */
abstract class INFResourcesAdapter(val listener: ResourceAdapterListener, val headerSubtitle: String)
    : RecyclerView.Adapter<INFResourceViewHolder>() {

    /**
     * Nothing here fills or watches this list, so after changing it refresh must be called for the
     * rows to redraw.
     */
    val resourcesWithSectionTitles: MutableList<Any> = mutableListOf()

    open fun refresh() = notifyDataSetChanged()

    abstract fun ankoView(ui: AnkoContext<ViewGroup>, viewType: Int): View

    abstract fun viewHolder(itemView: View, viewType: Int): INFResourceViewHolder

    override fun getItemCount() = resourcesWithSectionTitles.size

    /**
     * The viewType reaches both ankoView and viewHolder, so a subclass can pair a layout with its
     * matching holder for each type.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): INFResourceViewHolder {
        val itemView = ankoView(AnkoContext.create(parent.context, parent), viewType)
        // Each row spans the list's width and is as tall as its content.
        itemView.layoutParams = RecyclerView.LayoutParams(matchParent, ViewGroup.LayoutParams.WRAP_CONTENT)
        return viewHolder(itemView, viewType)
    }

    override fun onBindViewHolder(holder: INFResourceViewHolder, position: Int) =
            holder.bind(resourcesWithSectionTitles[position], position, listener)
}

open class INFResourceViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    open fun bind(resource: Any, position: Int, listener: ResourceAdapterListener) {
        // Overrides that bind more must call super, or the row loses its click listener; the
        // listener reports the position captured at bind time, not the current one.
        itemView.setOnClickListener { listener.onResourceClicked(resource, position) }
    }
}
