/*
 * Supplies rows for a RecyclerView built from the quick_offers_query_list_item layout, caching its
 * title, message and status text views in each holder. Rows are created in onCreateViewHolder;
 * binding and counting hold no data of their own.
 */
package com.lannovel.chat.activities

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.lannovel.R

class ChatHistoryAdapter : RecyclerView.Adapter<ChatHistoryAdapter.ModelViewHolder>() {

    override fun onBindViewHolder(holder: ModelViewHolder, position: Int) {
        // No query list is attached to this adapter
        throw NullPointerException()
    }

    /**
     * The row is inflated with attachToRoot false because RecyclerView adds it itself; the casts
     * require the layout to contain title, message and status as TextViews.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ModelViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        val view = inflater.inflate(R.layout.quick_offers_query_list_item, parent, false)
        val holder = ModelViewHolder(view)
        holder.title = view.findViewById<View>(R.id.title) as TextView
        holder.message = view.findViewById<View>(R.id.message) as TextView
        holder.status = view.findViewById<View>(R.id.status) as TextView
        return holder
    }

    override fun getItemCount(): Int {
        // No query list is attached to this adapter
        throw NullPointerException()
    }

    inner class ModelViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var title: TextView? = null
        var message: TextView? = null
        var status: TextView? = null
    }
}
