/*
 * Binds a nullable list of benefits into a RecyclerView, one row per entry, each with a title,
 * description, icon and divider. onCreateViewHolder inflates the row binding, and onBindViewHolder
 * fills that row's views from the entry at the given position.
 */
package com.lannovel.vapv2

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.lannovel.R
import com.lannovel.databinding.AssuredBenefitItemBinding
import com.lannovel.ui.snbv3.model.ccm.Benefit

class CnbAssuredBenefitsCarouselAdapter(private val benefits: List<Benefit?>?) : RecyclerView.Adapter<CnbAssuredBenefitsCarouselAdapter.ViewHolder>() {
    class ViewHolder(binding: AssuredBenefitItemBinding)
        : RecyclerView.ViewHolder(binding.root) {
        val titleView = binding.title
        val subtitleView = binding.description
        val iconView= binding.icon
        val dividerView = binding.divider
    }

    override fun getItemCount(): Int {
        // A null list counts as empty, so no rows are created or bound.
        return benefits?.size ?: 0
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.titleView.text = benefits?.get(position)?.text
        holder.subtitleView.text = benefits?.get(position)?.subtext
        // The placeholder drawable shows while the icon loads, and stays in place when the icon is
        // null or the load fails.
        Glide.with(holder.iconView.context).load(benefits?.get(position)?.icon).apply(
            RequestOptions()
                .placeholder(R.drawable.ic_ad_placeholder)
                .error(R.drawable.ic_ad_placeholder)
        ).into(holder.iconView)
        // Only the last row hides its divider. The else branch makes it visible again because
        // holders are reused, so a holder that once showed the last row would otherwise keep its
        // divider hidden.
        if(benefits != null &&
            position == benefits.size - 1){
            holder.dividerView.visibility = View.GONE
        } else  holder.dividerView.visibility = View.VISIBLE
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val LayoutInflater = LayoutInflater.from(parent.context)
        val binding = AssuredBenefitItemBinding.inflate(LayoutInflater,parent,false)
        return ViewHolder(binding)
    }
}
