/*
 * Lists every role from the given list in a recycler, plus one extra trailing cell that toggles
 * between the short and full list. Holders come from the top-roles layout. The first holder
 * created records the layout's label style so role cells can restore it. Binding either shows a
 * role, or restyles the label as the bold, centered toggle. Taps pass the label's tag, always a
 * Role, to the fragment's onRoleClicked.
 */
package com.lannovel.jobs.ui.adapters

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.Typeface
import android.view.Gravity
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.lannovel.R
import com.lannovel.databinding.JobsHomePageTopRolesBinding
import com.lannovel.jobs.rest.models.Role
import com.lannovel.jobs.ui.fragments.JobsHomePageFragment

class AllRolesRecyclerViewAdapter (
    mContext: Context,
    private val fragment: JobsHomePageFragment?,
    private val response: List<Role>
) :
    RecyclerView.Adapter<AllRoleCellViewHolder>() {

    // Label style as inflated from the layout, restored on role cells.
    private var defaultTypeface: Typeface? = null
    private var defaultTextColors: ColorStateList? = null
    /**
     * The gravity stays 0 until the first holder is created, and onCreateViewHolder always runs
     * before any bind.
     */
    private var defaultGravity = 0

    override fun onCreateViewHolder(parent: ViewGroup, i: Int): AllRoleCellViewHolder {
        val binding = JobsHomePageTopRolesBinding.bind(
            LayoutInflater.from(parent.context)
                .inflate(R.layout.jobs_home_page_top_roles, parent, false)
        )
        val holder = AllRoleCellViewHolder(binding)
        // The defaults are captured once, from the first holder's untouched layout style, and
        // before any bind has changed it.
        if (defaultTextColors == null) {
            defaultTypeface = holder.label.typeface
            defaultTextColors = holder.label.textColors
            defaultGravity = holder.label.gravity
        }
        return holder
    }

    override fun onBindViewHolder(
        holder: AllRoleCellViewHolder,
        i: Int
    ) {
        var role: Role
        // These roles, with ids -100 and -200, tag the toggle cell, so the click handler can
        // always cast the tag to Role.
        val showMore = Role(-100, "showMore")
        val showLess = Role(-200, "showLess")
        holder.itemView.setBackgroundColor(-0x1)
        val label: TextView = holder.label
        // The extra last cell toggles between the short and the full role list
        if (i == response.size ) {
            // Six roles or fewer means the short list is showing, so the toggle offers more. For
            // example, 6 roles gives 7 cells, and the seventh reads "Show More"; 10 roles gives
            // "Show Less".
            if(response.size <= 6) {
                label.text = "Show More"
                label.tag = showMore
            }
            else {
                label.text = "Show Less"
                label.tag = showLess
            }
            label.typeface = Typeface.DEFAULT_BOLD
            label.setTextColor(Color.parseColor("#63B8FF"))
            label.gravity = Gravity.CENTER
            label.setCompoundDrawablesWithIntrinsicBounds(
                0,
                R.drawable.ic_add_blue_24dp,
                0,
                R.drawable.ic_add_blue_24dp
            )
        } else {
            // Role cells fall back to the role name when no translated text is present.
            role = response[i]
            val translatedText = role.translatedText
            if (translatedText != null) {
                label.text = translatedText
            } else {
                label.text = role.name
            }
            label.tag = role
            // A recycled holder may last have shown the toggle cell, so its bold, blue, centered
            // style and its icons are reset here.
            label.typeface = defaultTypeface
            label.setTextColor(defaultTextColors ?: label.textColors)
            label.gravity = defaultGravity
            label.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0)
        }
        // The tag is read when the tap happens, not when the cell is bound, so the click follows
        // the holder's current binding.
        label.setOnClickListener {
            fragment?.onRoleClicked(holder.label.tag as Role)
        }
    }

    override fun getItemCount(): Int {
        // The extra one is the toggle cell at position response.size.
        return response.size + 1
    }

    /**
     * Contract for receiving a tapped role, which includes the toggle cell's marker roles.
     */
    interface EventListener {
        fun onRoleClicked(role: Role)
    }


}
