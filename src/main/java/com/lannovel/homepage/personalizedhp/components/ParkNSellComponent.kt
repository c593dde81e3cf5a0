/*
 * Home page component that hosts a PnsMissCallWidget and fills in its missed-call details for
 * eligible cities. createView inflates a layout whose root is the widget and keeps it in a
 * lateinit field. Both onViewCreated and onUpdate then call showSellToLannovelBanner, which resets
 * the widget and checks the user's current city id against the widget's shownIn list. createView
 * must run before either of those calls, and the remaining lifecycle hooks do nothing.
 */
package com.lannovel.homepage.personalizedhp.components

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.View
import android.view.ViewGroup

import com.lannovel.R
import com.lannovel.cars.parknsell.PnsMissCallWidget
import com.lannovel.homepage.personalizedhp.components.comm.CommunicatorProvider
import com.lannovel.old.utils.GATracker
import com.lannovel.old.utils.UserUtils

import org.json.JSONObject

class ParkNSellComponent(context: Context?, componentAttributes: JSONObject?, communicatorProvider: CommunicatorProvider)
    : BaseComponent<Any?>(context, componentAttributes, communicatorProvider) {
    /**
     * Assigned only in createView; reading it earlier throws UninitializedPropertyAccessException.
     */
    lateinit var pnsMissCallWidget: PnsMissCallWidget

    override fun onStart() {}
    override fun onResume() {}
    override fun onPause() {}
    override fun onDestroy() {}
    override fun onStop() {}
    override fun onCreate(savedInstanceState: Bundle?) {}
    override fun onSaveInstanceState(outState: Bundle) {}
    /**
     * Each update re-runs the eligibility check, so the banner follows whatever city id UserUtils
     * returns at that moment.
     */
    override fun onUpdate(updateId: Long) {
        showSellToLannovelBanner()
    }

    override fun onViewCreated(view: View?) {
        showSellToLannovelBanner()
    }

    override fun createView(context: Context?, parent: ViewGroup, componentAttributes: JSONObject): View? {
        val view: View = LayoutInflater.from(context).inflate(R.layout.pns_miss_call_widget_container, parent, false)
        // The cast holds only while the layout's root element is a PnsMissCallWidget; any other
        // root throws ClassCastException.
        pnsMissCallWidget = view as PnsMissCallWidget
        pnsMissCallWidget.setShowBottomLine(true)
        return view
    }

    override fun createOptionsMenu(menu: Menu?, inflater: MenuInflater?) {
    }

    /**
     * setUpUI(0) always runs first. The banner counts as eligible only when isEnabled and shownIn are
     * both non-null and shownIn holds the user's city id, as the widget itself checks. Only then are the missed call number
     * and text set and the display event tracked, once per call.
     */
    fun showSellToLannovelBanner() {
        pnsMissCallWidget.setUpUI(0)
        var eligible = false
        if (pnsMissCallWidget.isEnabled != null && pnsMissCallWidget.shownIn != null) {
            pnsMissCallWidget.getContext()
            // The value named screenId is the user's city id, and it is what gets matched against
            // shownIn.
            val screenId = UserUtils.getCityId().toInt()
            eligible = pnsMissCallWidget.shownIn.contains(screenId)
        }
        if (eligible) {
            pnsMissCallWidget.missedCallNumber = LANNOVEL
            pnsMissCallWidget.lannovelQcashText = "lannovel_hp"
            GATracker.trackEvent(CATEGORY_CONTENT, "lannovel_hp", "_sellToLannovel_display")
        }
    }

    companion object {
        private const val CATEGORY_CONTENT = "lannovel"
        private const val LANNOVEL = "lannovel"
    }
}
