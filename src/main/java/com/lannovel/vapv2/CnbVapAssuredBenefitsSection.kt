/*
 * Shows the benefits for the current ad as a horizontal carousel under a heading and icon.
 * onCreateView keeps references to the carousel, its container, the icon and the heading.
 * populateBenefits then reads the ad from adModel and picks a benefit list from the CNB config by
 * the ad's assured or inspected status and its subcategory, passing it to showBenefits. That
 * method fills the heading and icon and either builds the carousel or hides the section.
 * populateBenefits needs onCreateView to have run first; otherwise the view fields are null and
 * the safe calls change nothing on screen.
 */
package com.lannovel.vapv2

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout

import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.lannovel.R
import com.lannovel.cars.Utils
import com.lannovel.cars.helper.CarsCcmConfigHelper
import com.lannovel.models.GetAdModel
import com.lannovel.old.utils.UserUtils
import com.lannovel.ui.snbv3.model.ccm.Benefit
import com.lannovel.ui.vapv2.VapSection

class CnbVapAssuredBenefitsSection : VapSection() {

    private var recyclerView: RecyclerView? = null
    private var benefitsLayout: RelativeLayout? = null
    private var ad: GetAdModel.GetAd? = null
    private var benefitsIcon: AppCompatImageView? = null
    private var headingView: AppCompatTextView? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.cnb_assured_benefits_section, container, false)
        recyclerView = view.findViewById<View>(R.id.benefits_carousel) as RecyclerView
        benefitsLayout = view.findViewById<View>(R.id.benefits_layout) as RelativeLayout
        benefitsIcon = view.findViewById<View>(R.id.icon) as AppCompatImageView
        headingView = view.findViewById<View>(R.id.heading) as AppCompatTextView
        return view
    }

    override fun populateBenefits() {
        ad = adModel?.ad
        val cnbConfig = Utils.getCnbConfigs()
        // The assured list takes precedence: the inspected list is tried only when isAssured does
        // not return true. If neither check holds, the section is left exactly as it was.
        if(CarsCcmConfigHelper.isAssured(ad) == true){
            cnbConfig?.vap?.assuredVehicleBenefits?.let {
                for (benefit in it){
                    // Matches the string form of subcat against the subcategory gid; for example,
                    // subcat 42 becomes "42". Each matching entry calls showBenefits, so when
                    // several match, the last one decides the carousel.
                    if(benefit.subcat.toString() == ad?.subcategory?.gid)
                        showBenefits(benefit.benefits)
                }
            }

        }else
            if(CarsCcmConfigHelper.isInspected(ad) == true){
                cnbConfig?.vap?.preferredSellerBenefits?.let {
                    for(benefit in it){
                        if(benefit.subcat.toString() == ad?.subcategory?.gid){
                            showBenefits(benefit.benefits)
                        }
                    }
                }
            }
    }

    private fun showBenefits(benefits: List<Benefit>?) {
        headingView?.text = CarsCcmConfigHelper.getBadgeDescription(ad)
        benefitsIcon?.setImageResource(CarsCcmConfigHelper.getBenefitsIcon(ad))
        // A null list counts as zero benefits, which hides the whole section.
        val benefitsCount = benefits?.size ?: 0
        if(benefitsCount > 0){
            benefitsLayout?.visibility = View.VISIBLE
            if(benefitsCount > 4){
                recyclerView?.setPadding(UserUtils.dpToPx(18), 0, UserUtils.dpToPx(18), 0)
            }
            // Each call builds a new layout manager and adapter, replacing any set by an earlier
            // match.
            val layoutManager = LinearLayoutManager(recyclerView?.context)
            layoutManager.orientation = RecyclerView.HORIZONTAL
            recyclerView?.layoutManager = layoutManager
            val adapter = CnbAssuredBenefitsCarouselAdapter(benefits)
            recyclerView?.adapter = adapter
        }else{
            benefitsLayout?.visibility = View.GONE
        }
    }
}
