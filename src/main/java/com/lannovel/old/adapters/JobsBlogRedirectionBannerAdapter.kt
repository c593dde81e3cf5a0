/*
 * Supplies one view type to a MixableAdapter. onCreateViewHolder inflates a card layout, checks
 * that its required TextViewCustom child exists and wraps the root in a holder. onBindViewHolder
 * then gives that row an ActionClickListener built from this adapter and 2. The constructor keeps
 * the SearchAndBrowseActivity as a public property.
 */
package com.lannovel.old.adapters

import listeners.ActionClickListener
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.cardview.widget.CardView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import com.lannovel.monetize.externalads.MixableAdapter
import com.lannovel.old.ui.TextViewCustom
import com.lannovel.ui.snbv2.SearchAndBrowseActivity

class JobsBlogRedirectionBannerAdapter(val searchActivity: SearchAndBrowseActivity) :
    MixableAdapter<JobsBlogRedirectionBannerAdapter.BlogRedirectionBannerHolder>() {

    override fun getItemCount(): Int = 0

    override fun getItemId(position: Int): Long = position.toLong()

    override fun getViewTypeCount(): Int = 1

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        holder.itemView.setOnClickListener(ActionClickListener(this, 2))
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // Inflating with attachToRoot false lets the RecyclerView attach the row itself, while
        // parent still supplies the root's layout params.
        val view = LayoutInflater.from(parent.context).inflate(2131493063, parent, false)

        // Same check a generated view binding makes for its required child view
        if (ViewBindings.findChildViewById<TextViewCustom>(view, 2131301685) == null) {
            val resourceName = view.resources.getResourceName(2131301685)
            throw NullPointerException("Missing required view with ID: $resourceName")
        }

        // The cast throws ClassCastException unless the layout's root view is a CardView.
        return BlogRedirectionBannerHolder(view as CardView)
    }

    class BlogRedirectionBannerHolder(view: View) : RecyclerView.ViewHolder(view)
}
