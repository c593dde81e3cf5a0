/*
 * Holds one top-role grid cell's binding and exposes its image and text views for
 * TopRolesGridAdapter to fill.
 */
package com.lannovel.jobs.ui.adapters

import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.lannovel.databinding.TopRolesGridCellBinding

data class GridCellViewHolder(val binding: TopRolesGridCellBinding) :
    RecyclerView.ViewHolder(binding.root) {
    val imageView: ImageView = binding.imageView
    val textView: TextView = binding.textView
}
