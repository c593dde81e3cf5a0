/*
 * Shows roles as grid cells, each with an image taken by index from a parallel list of drawable
 * resource ids. The item count follows the role list alone. Taps send that role to the fragment's
 * onTopRoleClicked.
 */
package com.lannovel.jobs.ui.adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.lannovel.R
import com.lannovel.databinding.TopRolesGridCellBinding
import com.lannovel.jobs.rest.models.Role
import com.lannovel.jobs.ui.fragments.TopRolesGridFragment

class TopRolesGridAdapter (
    context: Context?,
    private val fragment: TopRolesGridFragment?,
    private val response: ArrayList<Role>,
    private val imgsList: ArrayList<Int>?
    ) :
    RecyclerView.Adapter<GridCellViewHolder>() {
    override fun onCreateViewHolder(parent: ViewGroup, i: Int): GridCellViewHolder {
        val binding = TopRolesGridCellBinding.bind(
            LayoutInflater.from(parent.context)
                .inflate(R.layout.top_roles_grid_cell, parent, false)
        )
        return GridCellViewHolder(binding)
    }

    override fun onBindViewHolder(holder: GridCellViewHolder, i: Int) {
        // imgsList must be non-null and at least as long as response; position i uses both lists'
        // i-th entries.
        val mImageDrawable = imgsList!![i]
        holder.imageView.setImageResource(mImageDrawable)
        val mRoleName = response[i].name
        holder.textView.text = mRoleName
        holder.binding.root.setOnClickListener {
            // The listener captures the bound position i and uses it to pick the role.
            fragment?.onTopRoleClicked(response[i])
        }

    }

    override fun getItemCount(): Int {
        return response.size
    }

    /**
     * Contract for receiving the tapped grid role.
     */
    interface TopRoleOnClickListener {
        fun onTopRoleClicked(role: Role)
    }
}
