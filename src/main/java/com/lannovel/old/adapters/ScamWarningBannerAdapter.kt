/*
 * Shows a single-layout banner through MixableAdapter: onCreateViewHolder inflates the layout into
 * a plain holder, and onBindViewHolder gives each bound row a DraftDeleteCallback created with 0
 * as its click listener.
 */
package com.lannovel.old.adapters

import callbacks.DraftDeleteCallback
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.lannovel.monetize.externalads.MixableAdapter

class ScamWarningBannerAdapter : MixableAdapter<ScamWarningBannerAdapter.ScamWarningHolder>() {

    override fun getItemCount(): Int = 0

    override fun getItemId(position: Int): Long = position.toLong()

    override fun getViewTypeCount(): Int = 1

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // A new listener is set on each bind, replacing whatever a recycled view held before.
        holder.itemView.setOnClickListener(DraftDeleteCallback(0))
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(2131494195, parent, false)

        return ScamWarningHolder(view)
    }

    class ScamWarningHolder(view: View) : RecyclerView.ViewHolder(view)

    companion object
}
