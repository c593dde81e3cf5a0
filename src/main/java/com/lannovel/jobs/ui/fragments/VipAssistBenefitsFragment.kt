/*
 * Fetches the VIP assist packs from a config endpoint and shows them as side-by-side selectable
 * columns above a payment card. onViewCreated sets up the action bar, views and listeners, shows
 * the progress bar and sends a GET request. On success, a field of the response is parsed into
 * planDetailsList. addPlanViews then inflates one column per plan, and updateSelection marks the
 * column at selectedPlanIndex and writes that plan's price into the payment header. The click and
 * scroll listeners each receive this fragment. The pending request is stored so onDestroy can
 * cancel it.
 */
package com.lannovel.jobs.ui.fragments

import android.graphics.Color
import android.graphics.Typeface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.HorizontalScrollView
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.cardview.widget.CardView
import androidx.fragment.app.Fragment
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.lannovel.LannovelApplication
import com.lannovel.R
import com.lannovel.android.api.LannovelRequest
import com.lannovel.android.network.Callback
import com.lannovel.android.network.Method
import com.lannovel.android.network.NetworkException
import com.lannovel.android.network.Response
import com.lannovel.jobs.rest.models.payment.VipAssistPackInfo
import com.lannovel.jobs.rest.models.payment.VipAssistPacks
import com.lannovel.jobs.rest.volley.VolleyHelper
import com.lannovel.old.utils.GATracker
import com.lannovel.old.utils.UserUtils
import com.lannovel.old.utils.Utils
import java.lang.reflect.Type

class VipAssistBenefitsFragment : Fragment() {

    /**
     * Kept only so onDestroy can cancel the pack request.
     */
    private var request: LannovelRequest? = null
    lateinit var planLinearLayout: LinearLayout
    lateinit var progressBarView: View
    lateinit var paymentView: CardView
    /**
     * Loaded in onViewCreated before any plan is drawn. It is applied to the pay header, every
     * select button, subtitle and benefit row.
     */
    var typeface: Typeface? = null

    /**
     * Indexes planDetailsList and also picks the child of planLinearLayout in updateSelection. The
     * two match because addPlanViews adds one child per plan in list order.
     */
    var selectedPlanIndex = 0
    var lastIndex = 0

    var hasPlans = false
    val planDetailsList = ArrayList<VipAssistPackInfo>()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_plan_details, container, false)
    }

    override fun onDestroy() {
        request?.cancel()
        super.onDestroy()
    }

    companion object {
        /**
         * Lives in the companion, so it takes the fragment explicitly. It appends to
         * planLinearLayout without clearing it, so a second call would add a second set of
         * columns.
         */
        fun addPlanViews(v: VipAssistBenefitsFragment) {
            v.planDetailsList.forEachIndexed { index, vipAssistPackInfo ->


                val newPlan = LayoutInflater
                        .from(v.planLinearLayout.context)
                        .inflate(R.layout.item_vip_assist_plan_details, v.planLinearLayout, false)

                newPlan.findViewById<TextView>(R.id.plan_title).text = vipAssistPackInfo.title

                newPlan.findViewById<TextView>(R.id.vip_plan_selection_button).typeface = v.typeface
                newPlan.findViewById<TextView>(R.id.vip_plan_subtitleTextView).apply {
                    text = vipAssistPackInfo.subtitle
                    typeface = v.typeface
                }
                newPlan.findViewById<TextView>(R.id.challan_price).text = v.getString(R.string.rs) + vipAssistPackInfo.price

                // The plan's list index goes to the listener so a click can be traced back to
                // planDetailsList.
                newPlan.findViewById<Button>(R.id.vip_plan_selection_button).setOnClickListener(PlanButtonClickListener(index, 0 , v))

                // VipApply gets the middle-column background and VipAssist the left-column
                // background with a right shadow. Any other type keeps the item layout's own
                // background.
                when (vipAssistPackInfo.type) {
                    "VipApply" -> {
                        newPlan.setBackgroundResource(R.drawable.table_background_middle)
                        newPlan.findViewById<View>(R.id.shadow).setBackgroundResource(R.drawable.bg_table_column_shadow_middle)
                    }
                    "VipAssist" -> {
                        newPlan.setBackgroundResource(R.drawable.table_background_left)
                        newPlan.findViewById<View>(R.id.shadow).setBackgroundResource(R.drawable.bg_table_column_shadow_right)

                    }
                }
                val contentList = vipAssistPackInfo.contentList
                val itemsLinearLayout = newPlan.findViewById<LinearLayout>(R.id.vip_plan_contentList)

                // One row is inflated per benefit string, in list order, inside this plan's
                // column.
                contentList.forEach {
                    val newItem = LayoutInflater.from(itemsLinearLayout.context).inflate(R.layout.item_plan_detail_row, itemsLinearLayout, false)

                    val benefitText = newItem.findViewById<TextView>(R.id.vip_plan_contentTextView)
                    benefitText
                            .apply {
                                text = it
                                typeface = v.typeface
                            }
                    itemsLinearLayout.addView(newItem)
                }
                v.planLinearLayout.addView(newPlan)
            }
        }
    }

    fun updateSelection() {
        // Throws if planDetailsList is empty or the index is out of range. When called from
        // onSuccess, that lands in its catch, which hides the progress bar and shows a toast.
        val selectedPlan = planDetailsList[selectedPlanIndex]

        // Sends one analytics event per selection, named by pack type; other types send nothing.
        when (selectedPlan.type) {
            "VipApply" -> {
                GATracker.trackEventGA("lannovelJobs", "Select pack", "Silverpack_select_new")
            }
            "VipAssist" -> {
                GATracker.trackEventGA("lannovelJobs", "Select pack", "Goldpack_select_new")
            }
        }

        // Child i is plan i. For example, with two plans and selectedPlanIndex 1, child 0 shows
        // blue SELECT and child 1 shows white SELECTED on the selected background.
        for (i in 0 until planLinearLayout.childCount) {
            val selectButton = planLinearLayout.getChildAt(i).findViewById<Button>(R.id.vip_plan_selection_button)

            if (i == selectedPlanIndex){
                selectButton.text = "SELECTED"
                selectButton.setBackgroundResource(R.drawable.bg_selected_vip_assist)
                selectButton.setTextColor(Color.WHITE)
            }
            else {
                selectButton.text = "SELECT"
                selectButton.setTextColor(Color.parseColor("#007EBE"))
                selectButton.setBackgroundResource(R.drawable.bg_button_vip_assist)
            }
        }

        // The header is the rs string followed by the price; a price of 499 gives "PAY " + rs +
        // "499 & UPGRADE YOUR AD".
        paymentView.findViewById<TextView>(R.id.payment_header_text).text = "PAY ${getString(R.string.rs)}${selectedPlan.price} & UPGRADE YOUR AD"
    }

    fun setProgressVisible(b: Boolean) {
        progressBarView.visibility = if (b)  View.VISIBLE else View.GONE
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val actionBar = (activity as AppCompatActivity).supportActionBar
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true)
            actionBar.setDisplayShowTitleEnabled(true)
            actionBar.title = getString(R.string.vip_assist_title)
        }

        typeface = UserUtils.getCustomTypeface(context)

        view.findViewById<TextView>(R.id.payment_header_text).typeface = typeface

        planLinearLayout = view.findViewById(R.id.vip_plan_linearLayout)
        progressBarView = view.findViewById(R.id.progressBar)
        paymentView = view.findViewById(R.id.submit_card)
        // FragmentClickListener gets action 0 for the payment card and 1 for the next button.
        paymentView.setOnClickListener(FragmentClickListener(this, 0))
        // Hidden until a non-null response body has been parsed.
        paymentView.visibility = View.GONE

        (view.findViewById(R.id.nextButton) as TextView).setOnClickListener(FragmentClickListener(this, 1))

        val horzScrollView = view.findViewById<HorizontalScrollView>(R.id.vip_plan_horizontal_scroll)
        horzScrollView.viewTreeObserver.addOnScrollChangedListener(ScrollChangeListener(horzScrollView, this))

        setProgressVisible(true)

        try{
            // When offline, only a toast is shown: no request is sent and the progress bar stays
            // visible.
            if(Utils.isNetworkAvailable(LannovelApplication.context)){
                val params: MutableMap<String, String> = HashMap()
                val headerParams: MutableMap<String, String> = HashMap()
                headerParams["X-LANNOVEL-CLIENT"] = "jobs"
                headerParams["Content-Type"] = "Application/json"
                val url = "https://api.marketplace.example/ccm/getValueByKey?keys=CCM_MAPI_JOBS_VIP_ASSIST_PACKS"
                // The returned request is stored for cancellation in onDestroy.
                request = VolleyHelper.sendRequest(Method.GET, url, VipAssistPacks::class.java, headerParams, params, object : Callback<VipAssistPacks?> {
                    override fun onSuccess(response: Response<VipAssistPacks?>) {
                        var type: Type?
                        try {
                            // Gson needs a TypeToken to produce a List of VipAssistPackInfo,
                            // because a plain class literal cannot carry the element type.
                            type = object : TypeToken<List<VipAssistPackInfo?>?>() {}.type
                        } catch (e: Exception) {
                            return
                        }
                        // A null body skips parsing and only hides the progress bar, so the
                        // payment card stays hidden.
                        val body = response.body
                        try {
                            if (body != null) {
                                // Clearing before addAll makes a repeated response replace the
                                // plans instead of appending.
                                planDetailsList.clear()
                                planDetailsList.addAll(
                                        Gson().fromJson<List<VipAssistPackInfo>>((body as VipAssistPacks).cCM_MAPI_JOBS_VIP_ASSIST_PACKS, type)
                                )
                                paymentView.visibility = View.VISIBLE
                                addPlanViews(this@VipAssistBenefitsFragment)
                                updateSelection()
                            }
                            setProgressVisible(false)
                        } catch (e: Exception) {
                            setProgressVisible(false)
                            Toast.makeText(activity, getString(R.string.unable_to_conduct), Toast.LENGTH_SHORT).show()
                        }
                    }

                    override fun onError(e: NetworkException) {
                        setProgressVisible(false)
                        Toast.makeText(activity, getString(R.string.unable_to_conduct), Toast.LENGTH_SHORT).show()
                        // activity!! throws if the fragment is already detached when the error
                        // arrives.
                        activity!!.finish()
                    }
                }, null)
            }else {
                Toast.makeText(LannovelApplication.context, LannovelApplication.context.resources.getString(R.string.no_connection), Toast.LENGTH_SHORT).show()
            }
         }catch (e: Exception){

        }


        // Logged on every view creation, whether or not a request was sent.
        GATracker.trackEventGA("lannovelJobs", "Step3View", "Step3View_new")

        super.onViewCreated(view, savedInstanceState)
    }

}
