/*
 * Holds one inflated top-roles cell and exposes its text label for the roles adapter to fill.
 */
package com.lannovel.jobs.ui.adapters

import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.lannovel.databinding.JobsHomePageTopRolesBinding

data class AllRoleCellViewHolder(val binding: JobsHomePageTopRolesBinding) :
    RecyclerView.ViewHolder(binding.root) {
    val label: TextView = binding.topRolesText

}
