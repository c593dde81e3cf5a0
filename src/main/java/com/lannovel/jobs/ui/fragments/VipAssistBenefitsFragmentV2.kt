/*
 * Shows a single VIP pack: a header chosen from the fragment's arguments and a pay button carrying
 * the pack price. onViewCreated reads the "Vip-Apply" and "freelimitReached" flags, binds the
 * views, shows progress and calls JobsHelper.fetchVipPacks. On success, a field of the response
 * body is parsed into vip_packInfo, and then addPlanHeader inflates the header and fills in the
 * price texts. vip_packInfo is lateinit and set only on that success path, so addPlanHeader must
 * run after the parse.
 */
package com.lannovel.jobs.ui.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.FrameLayout
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import com.google.gson.Gson
import com.lannovel.R
import com.lannovel.android.network.Callback
import com.lannovel.android.network.NetworkException
import com.lannovel.android.network.Response
import com.lannovel.job.jobs.rest.models.payment.VipAssistPackInfoV2
import com.lannovel.jobs.extras.JobsHelper
import com.lannovel.jobs.rest.models.payment.VIPPackInfoV2
import com.lannovel.old.utils.GATracker
import listeners.ActionClickListener

class VipAssistBenefitsFragmentV2 : Fragment() {

    lateinit var planHeader: FrameLayout
    lateinit var tableView: View

    lateinit var paymentText: TextView
    lateinit var payButton: Button
    lateinit var progressBarView: View

    lateinit var vip_packInfo: VIPPackInfoV2

    /**
     * Both flags come from the fragment arguments; hasVipApply wins when both are true.
     */
    var hasVipApply = false
    var freeLimitReached = false

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_plan_details_v2, container, false)
    }

    companion object {
        fun addPlanHeader(v: VipAssistBenefitsFragmentV2) {
            // The table is made visible only after pack data has parsed.
            v.tableView.visibility = View.VISIBLE

            // The order of checks decides the header: after-apply first, then free-limit-reached,
            // otherwise no-VIP-plan.
            if (v.hasVipApply) {
                val inflate = LayoutInflater.from(v.requireContext())
                        .inflate(R.layout.fragment_plan_details_header_after_apply, null, false)
                // addView appends, so a second call would stack a second header.
                v.planHeader.addView(inflate)
            } else if(v.freeLimitReached) {
                val inflate = LayoutInflater.from(v.requireContext())
                        .inflate(R.layout.fragment_plan_details_header_freelimitreached, null, false)
                v.planHeader.addView(inflate)
            } else {
                val inflate = LayoutInflater.from(v.requireContext())
                        .inflate(R.layout.fragment_plan_details_header_no_vip_plan, null, false)
                v.planHeader.addView(inflate)
            }

            // The same price feeds both texts; a price of 299 gives rs + "299" and "Pay " + rs +
            // "299".
            v.paymentText.text = "${v.getString(R.string.rs)}${v.vip_packInfo.price}"
            v.payButton.text = "Pay ${v.getString(R.string.rs)}${v.vip_packInfo.price}"
            // ActionClickListener receives this fragment and action code 21.
            v.payButton.setOnClickListener(ActionClickListener(v, 21))
        }
    }

    fun setProgressVisible(b: Boolean) {
        progressBarView.visibility = if (b)  View.VISIBLE else View.GONE
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // A missing arguments bundle or key counts as false.
        hasVipApply = arguments?.getBoolean("Vip-Apply") ?: false
        freeLimitReached = arguments?.getBoolean("freelimitReached") ?: false

        val actionBar = (activity as AppCompatActivity).supportActionBar
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true)
            actionBar.setDisplayShowTitleEnabled(true)
            actionBar.title = getString(R.string.vip_assist_title_new)
        }

        progressBarView = view.findViewById(R.id.progressBar)!!

        planHeader = view.findViewById(R.id.headerContainer)!!
        tableView = view.findViewById<View>(R.id.table_view) as View

        paymentText = view.findViewById(R.id.tv_vip_table_price)!!
        payButton = view.findViewById(R.id.btn_vip_table_price)!!

        setProgressVisible(true)
        JobsHelper.fetchVipPacks(object : Callback<VipAssistPackInfoV2> {
            override fun onSuccess(response: Response<VipAssistPackInfoV2>) {
                try {
                    // The progress bar is hidden before parsing, so a parse failure still clears
                    // it; the exception is only printed.
                    setProgressVisible(false)
                    // A null body leaves the table and header untouched.
                    response.body?.let {
                        vip_packInfo = Gson().fromJson((it as VipAssistPackInfoV2).cCM_JOBS_JOBSVIPTWODATA, VIPPackInfoV2::class.java)
                        addPlanHeader(this@VipAssistBenefitsFragmentV2)
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
            override fun onError(e: NetworkException) {
                // Returns early once the fragment is no longer added, since getString and activity
                // need an attached host.
                if (!isAdded) return
                setProgressVisible(false)
                Toast.makeText(activity, getString(R.string.unable_to_conduct), Toast.LENGTH_SHORT).show()
                // Any fetch error closes the host activity after the toast.
                activity!!.finish()
            }
        })

        // Logged on every view creation, before the fetch completes.
        GATracker.trackEventGA("lannovelJobs", "Step3View", "Step3View_new")

        super.onViewCreated(view, savedInstanceState)
    }

}
