/*
 * Shows a candidate's job traces from a JSON array, one row per trace. Each row shows a numbered
 * title and up to three dated steps. The fragment sets items; until it does, the list is empty.
 * Binding reads fields straight from each trace object, formats any applied, viewed or contacted
 * timestamps through DateUtils, and picks one status icon. A row tap hands that trace object to
 * the fragment's onJobTraceClicked.
 */
package com.lannovel.jobs.ui.adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.google.gson.JsonArray
import com.lannovel.R
import com.lannovel.jobs.ui.fragments.CandidateDashboardFragment
import com.lannovel.utils.DateUtils

import java.util.Date

class CandidateDashboardAdapter(mContext: Context, val fragment: CandidateDashboardFragment?) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * A null array counts as zero items.
     */
    var items: JsonArray? = null

    companion object {
        private const val VIEW_TYPE_TRACE = 0
    }

    inner class JobTraceViewHolder(view: View) : RecyclerView.ViewHolder(view)

    inner class ProfileViewHolder(view: View) : RecyclerView.ViewHolder(view)

    /**
     * The count follows only the trace array.
     */
    override fun getItemCount(): Int = (items?.size() ?: 0)

    /**
     * Positions inside the trace array map to the trace layout; any other position maps to type 1,
     * the profile layout.
     */
    override fun getItemViewType(position: Int): Int {
        return if (position < (items?.size() ?: 0)) {
            VIEW_TYPE_TRACE
        } else {
            1
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            VIEW_TYPE_TRACE -> {
                val view =
                    LayoutInflater.from(parent.context)
                        .inflate(R.layout.jobs_candidate_trace_item, parent, false)
                JobTraceViewHolder(view)
            }

            1 -> {
                val view =
                    LayoutInflater.from(parent.context)
                        .inflate(R.layout.jobs_candidate_profile_trace_item, parent, false)
                ProfileViewHolder(view)
            }

            else -> {
                throw IllegalArgumentException("Invalid view type")
            }
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, i: Int) {
        // The view type decides the branch; only the trace type fills views here.
        val accessoryIndex = getItemViewType(i)
        val arraySize = items?.size() ?: 0
        // Positions past the trace list are counted from its end
        val itemIndex = if (i >= arraySize) i - arraySize else i
        if (accessoryIndex == VIEW_TYPE_TRACE) {
            items?.let { jsonArray ->
                val jsonElement = jsonArray.get(itemIndex) ?: return@let
                val trace = jsonElement.asJsonObject
                val itemView = (holder as JobTraceViewHolder).itemView
                val jobTitle = itemView.findViewById<TextView>(R.id.job_title)!!
                val traceImageView = itemView.findViewById<ImageView>(R.id.trace_icon)!!
                val traceAppliedOn = itemView.findViewById<TextView>(R.id.trace_applied_on)!!
                val traceViewedOn = itemView.findViewById<TextView>(R.id.trace_viewed_on)!!
                val traceContactedOn = itemView.findViewById<TextView>(R.id.trace_contacted_on)!!
                // Rows are numbered from one, so position 0 reads "1. " followed by the title; a
                // missing "title" field makes this read fail.
                jobTitle.text = "${i + 1}. ${trace.get("title").asString}"
                holder.itemView.setOnClickListener {
                    fragment?.onJobTraceClicked(trace)
                }
                // Holders are recycled, so texts and icon are cleared first; otherwise a trace
                // without some date would show another trace's date.
                traceAppliedOn.text = ""
                traceViewedOn.text = ""
                traceContactedOn.text = ""
                traceImageView.setImageDrawable(null)
                // Dates are millisecond timestamps read as Long. The icon is set by each present
                // date in turn, so the latest step wins. For example, a trace with applied and
                // viewed dates ends with the viewed icon, and adding a contacted date would show
                // the contacted icon.
                if (trace.has("appliedDate")) {
                    val appliedDate: Long =
                        trace.get("appliedDate").asLong
                    traceAppliedOn.text =
                        "Applied on \n" + DateUtils.displayDateFormat.format(Date(appliedDate))
                    traceImageView.setImageResource(R.drawable.ic_applied)
                }
                if (trace.has("viewedDate")) {
                    val viewedDate: Long =
                        trace.get("viewedDate").asLong
                    traceViewedOn.text =
                        "Viewed on \n" + DateUtils.displayDateFormat.format(Date(viewedDate))
                    traceImageView.setImageResource(R.drawable.ic_viewed)
                }
                if (trace.has("contactedDate")) {
                    val contactedDate: Long =
                        trace.get("contactedDate").asLong
                    traceContactedOn.text =
                        "Contacted on \n" + DateUtils.displayDateFormat.format(Date(contactedDate))
                    traceImageView.setImageResource(R.drawable.ic_contacted)
                }
            }

        }
    }

    interface EventListener {

    }


}
