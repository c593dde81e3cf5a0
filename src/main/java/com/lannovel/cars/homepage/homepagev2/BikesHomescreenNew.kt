/*
 * Runs the bikes tab of the home screen as a fragment. onViewCreated binds its views, starts
 * loading shimmers, sets up the price range bar and fires the data requests, whose listener
 * objects report back into methods such as showBlogs and hideShimmerByKey. The current city is
 * kept as a numeric string in cityId and decides which sections, services and deals show. Picking
 * a city in CitySelectionActivity updates cityId and broadcasts "home_city_changed", for which the
 * fragment registers its own receiver. Brand, model or keyword picks return through
 * onActivityResult and feed the filter JSON used when browsing results, while the lifecycle
 * callbacks cancel requests, stop shimmers and restore the cars action bar style.
 */
package com.lannovel.cars.homepage.homepagev2

import android.app.Activity
import android.content.DialogInterface
import android.content.Intent
import android.content.IntentFilter
import android.graphics.Typeface
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.text.Html
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.TextUtils
import android.text.style.StyleSpan
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.appcompat.app.ActionBar
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.facebook.shimmer.ShimmerFrameLayout
import com.google.android.gms.ads.AdSize
import com.google.android.gms.ads.admanager.AdManagerAdView
import com.lannovel.LannovelApplication
import com.lannovel.R
import com.lannovel.analytics.bbanalytics.bigbrother.LannovelGAPropertiesModel
import com.lannovel.android.api.LannovelNetwork
import com.lannovel.android.api.LannovelRequest
import com.lannovel.cars.HomescreenActionBar
import com.lannovel.cars.Utils
import com.lannovel.cars.helper.CarsCcmConfigHelper
import com.lannovel.cars.helper.CarsGAHelper
import com.lannovel.cars.homepage.CnbServicesDialogFragment
import com.lannovel.cars.homepage.blog.CnbBlogDialogFragment
import com.lannovel.cars.homepage.blog.blogmodels.BlogSearchApiResponse
import com.lannovel.cars.homepage.homepagewidgets.HomeWidgetCardAdapter
import com.lannovel.old.WebViewForUrls
import com.lannovel.cars.homepage.homepagewidgets.deals.BikesExclusiveDealsComponent
import com.lannovel.cars.homepage.homepagewidgets.widgetmodels.rtonservicing.RtoAndServicing
import com.lannovel.cars.homepage.listeners.ActivityLifecycleListener
import com.lannovel.cars.parknsell.PnsMissCallWidget
import com.lannovel.cars.rest.CNBRestHelper
import com.lannovel.homepage.helper.HomePageActivity_new
import com.lannovel.homepage.helper.HomePageTabs
import com.lannovel.homepage.helper.spotlight.SpotlightAdsHelper
import com.lannovel.jobs.ui.rangebar.RangeBar
import com.lannovel.old.models.Category
import com.lannovel.old.utils.GATracker
import com.lannovel.old.utils.SharedPreferenceManager
import com.lannovel.old.utils.StaticHelper
import com.lannovel.old.utils.UserUtils
import com.lannovel.ui.ChatMessageReceiver
import com.lannovel.ui.controls.CitySelectionActivity
import com.lannovel.ui.postadv2.base.JsonHelper
import com.lannovel.ui.snbv2.SearchAndBrowseActivity
import com.lannovel.ui.widget.DividerItemDecoration
import com.lannovel.utils.AppIndexingHelper
import com.lannovel.utils.AdLoadRunnable
import com.lannovel.utils.GoogleAdMobUtitlity
import com.lannovel.utils.LocationMenuUtils

import java.text.DecimalFormat
import java.util.ArrayList
import java.util.HashMap

import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

import adloading.AdLoadCallback
import bikeshome.AdsResponseCallback
import bikeshome.EmptyButtonListener
import bikeshome.ItemScrollListener
import bikeshome.LaunchesResponseListener
import bikeshome.PriceRangeChangeListener
import bikeshome.ReviewsResponseListener
import bikeshome.VideosResponseListener
import bikeshome.ViewClickListener
import homeclicks.BannerClickListener
import restcallbacks.AssuranceResponseCallback

class BikesHomescreenNew : Fragment(), DialogInterface.OnClickListener, ActivityLifecycleListener {
    var brandModelText: TextView? = null
    var subtitleText: TextView? = null
    var ctaText: TextView? = null
    /**
     * Listens for "home_city_changed". It is created once in onViewCreated and reused, registered
     * with the host activity there and unregistered in onDestroy.
     */
    var cityChangeReceiver: ChatMessageReceiver? = null
    var cityNameText: TextView? = null
    var locationText: TextView? = null
    var bannerImage: ImageView? = null
    var iconImage: ImageView? = null
    var brandIcon: ImageView? = null
    var sectionView1: View? = null
    var sectionView2: View? = null
    var sectionView3: View? = null
    var priceSectionView: View? = null
    var assuranceSectionView: View? = null
    /**
     * Reset to 0 each time updateSearchCount writes a new count.
     */
    var pageOffset = 0
    /**
     * Price bounds are held as decimal strings. onViewCreated seeds them, and range bar moves are
     * handed to PriceRangeChangeListener.
     */
    var minPrice: String? = null
    var maxPrice: String? = null
    var placeholder = ""
    var brandName = ""
    var modelName: String? = ""
    /**
     * hasKeyword and hasBrand record which kind of text onActivityResult put in brandModelText.
     * clearSearch resets both.
     */
    var hasKeyword = false
    var hasBrand = false
    /**
     * Set true only when a brand comes back from request 101, and reset by clearSearch. A keyword
     * pick leaves it unchanged.
     */
    var brandSelected: Boolean? = java.lang.Boolean.FALSE
    val falseValue: Boolean? = java.lang.Boolean.FALSE
    var actionBar: HomescreenActionBar? = null
    var reviewsRecycler: RecyclerView? = null
    var selectedCityName: String? = null
    var launchesRecycler: RecyclerView? = null
    /**
     * Selected city id as a decimal string. It is parsed with toInt in addServicingItemIfEnabled
     * and onViewCreated, and with toLong in loadAssurance and showExperienceCenterWidget, so it
     * must hold digits once onViewCreated has set it.
     */
    var cityId = ""
    var videosRecycler: RecyclerView? = null
    var rangeBarContainer: LinearLayout? = null
    var recentRecycler: RecyclerView? = null
    var experienceCenterLayout: LinearLayout? = null
    var reviewsFrame: FrameLayout? = null
    var sellToLannovelView: View? = null
    var launchesFrame: FrameLayout? = null
    var videosFrame: FrameLayout? = null
    var recentFrame: FrameLayout? = null
    var widgetView1: View? = null
    var widgetView2: View? = null
    var widgetView3: View? = null
    var personalizedShimmer: ShimmerFrameLayout? = null
    var popularShimmer: ShimmerFrameLayout? = null
    var recentShimmer: ShimmerFrameLayout? = null
    var videoShimmer: ShimmerFrameLayout? = null
    var reviewShimmer: ShimmerFrameLayout? = null
    var clearSearchButton: ImageView? = null
    var searchIcon: ImageView? = null
    var launchShimmer: ShimmerFrameLayout? = null
    var priceRangeText: TextView? = null
    var assuranceShimmer: ShimmerFrameLayout? = null
    var minPriceText: TextView? = null
    var adContainer: View? = null
    var maxPriceText: TextView? = null
    var adView: AdManagerAdView? = null
    var browseButton: TextView? = null
    var spotlightAdsHelper: SpotlightAdsHelper? = null
    var searchCountText: TextView? = null
    var emptyStateText: TextView? = null
    var missCallWidget: PnsMissCallWidget? = null
    var sellHeaderText: TextView? = null
    var dealsComponent: BikesExclusiveDealsComponent? = null
    /**
     * listRequest and assuranceRequest are cancelled in onDetach, and personalizedRequest in
     * onDestroy.
     */
    var listRequest: LannovelRequest? = null
    var dealsContainer: ViewGroup? = null
    var personalizedRequest: LannovelRequest? = null
    var analyticsModel: LannovelGAPropertiesModel? = null
    var assuranceRequest: LannovelRequest? = null
    /**
     * Lifecycle hook from ActivityLifecycleListener. It writes nothing to outState and only
     * reapplies the bikes action bar and status bar colours.
     */
    override fun onSaveState(outState: Bundle) {
        applyStatusBarStyle()
    }

    interface AncillaryServicesItemClick {
    }

    /**
     * Tag passed with the three blog search requests, so onDestroyView can cancel them with one
     * cancelRequests call.
     */
    val selfRef = this
    /**
     * Clears the picked brand, model or keyword and the search box.
     */
    fun clearSearch() {
        brandName = ""
        modelName = ""
        hasBrand = false
        hasKeyword = false
        brandSelected = false
        brandModelText!!.text = ""
        clearSearchButton!!.visibility = View.GONE
    }

    /**
     * The blogs of a kind ("videos", "reviews", "launches") arrived (null: failed): their list
     * shows them (a tap opens the blog), or their part hides when there are none.
     */
    fun showBlogs(kind: String, response: BlogSearchApiResponse?) {
        // A response can arrive after the fragment has left its activity. In that case nothing is
        // touched.
        if (activity == null) return
        val frame: View?
        val recycler: RecyclerView?
        when (kind) {
            "videos" -> { hideShimmerByKey("bvideosh"); frame = videosFrame; recycler = videosRecycler }
            "reviews" -> { hideShimmerByKey("breviewsh"); frame = null; recycler = null }
            else -> { hideShimmerByKey("blaunchsh"); frame = launchesFrame; recycler = launchesRecycler }
        }
        // For "reviews" both are null, so only the shimmer is hidden. The reviews wrapper instead
        // holds the servicing list built in onViewCreated.
        if (frame == null || recycler == null) return
        val blogs = response?.blogs
        // A null response and an empty blog list are treated the same way: the section is hidden.
        if (blogs == null || blogs.isEmpty()) {
            frame.visibility = View.GONE
            return
        }
        val cards = ArrayList<HomeWidgetCardAdapter.Card>()
        for (blog in blogs) {
            val card = HomeWidgetCardAdapter.Card()
            card.title = blog.title
            card.imageUrl = blog.imageUrl
            // Each card carries its own intent, which opens the blog URL with its title in
            // WebViewForUrls.
            card.intent = Intent(activity, WebViewForUrls::class.java).putExtra("url", blog.url).putExtra("title", blog.title)
            cards.add(card)
        }
        frame.visibility = View.VISIBLE
        val adapter = HomeWidgetCardAdapter()
        adapter.cards = cards
        // A fresh horizontal layout manager and adapter replace any earlier ones, so a repeated
        // response redraws the list instead of appending to it.
        recycler.layoutManager = LinearLayoutManager(recycler.context, LinearLayoutManager.HORIZONTAL, false)
        recycler.adapter = adapter
    }

    /**
     * Adds the service item named by key when the config JSON allows the current city, and
     * "disable" is checked before "enable". With "disable": [1, 5], city "5" adds nothing and city
     * "7" adds the item; an empty or missing disable array adds it for any city. With only
     * "enable": [3], city "3" adds it and other cities add nothing. JSON with neither key adds
     * nothing. Entries are cast to Int, so ids stored as strings or longs throw
     * ClassCastException, and a non-numeric cityId throws NumberFormatException.
     */
    fun addServicingItemIfEnabled(json: JSONObject, adapterModels: ArrayList<RtoAndServicing>, key: String) {
        if (json.has("disable")) {
            val disabledCities = json.optJSONArray("disable")
            val cityIdInt = cityId.toInt()
            if (disabledCities != null && disabledCities.length() > 0) {
                for (i in 0 until disabledCities.length()) {
                    if (disabledCities.get(i) as Int == cityIdInt) return
                }
            }
            adapterModels.add(buildServicingItem(key))
        } else if (json.has("enable")) {
            val enabledCities = json.optJSONArray("enable")
            val cityIdInt = cityId.toInt()
            for (i in 0 until enabledCities.length()) {
                if (enabledCities.get(i) as Int == cityIdInt) {
                    adapterModels.add(buildServicingItem(key))
                    return
                }
            }
        }
    }

    /**
     * Fills a RtoAndServicing for one of the two config keys: title and description strings from
     * resources, a drawable resource id in servicingCount and a short tag in servicingTitle. Any
     * other key returns an item with none of these set.
     */
    fun buildServicingItem(key: String): RtoAndServicing {
        val serviceItem = RtoAndServicing()
        when (key) {
            "bike_finance_cities" -> {
                serviceItem.rtoTitle = requireActivity().resources.getString(R.string.bike_financing)
                serviceItem.rtoDescription = requireActivity().resources.getString(R.string.finance_description)
                serviceItem.servicingCount = R.drawable.ic_quikrcars_bike_financing3x
                serviceItem.servicingTitle = "bikefinance"
            }

            "vehicle_insurance_cities" -> {
                serviceItem.rtoTitle = requireActivity().resources.getString(R.string.bike_insurnace)
                serviceItem.rtoDescription = requireActivity().resources.getString(R.string.bike_insurnace_description)
                serviceItem.servicingCount = R.drawable.ic_quikrcars_bikeinsurance3x
                serviceItem.servicingTitle = "insurance"
            }
        }
        return serviceItem
    }

    /**
     * Returns the attribute JSON string that openBrowseResults passes as "new_filter_data". On an
     * exception the trace is printed, and the attributes already added are still returned.
     */
    fun buildFilterDataJson(): String {
        val jobjAttr = JsonHelper.createAttributes()
        try {
            if ("72" != "139") {
                // Model and Brand_name are each added as a one-value CheckboxDialog attribute, but
                // only when non-empty. A keyword pick does not change either field.
                if (!TextUtils.isEmpty(modelName)) JsonHelper.addAttribute(jobjAttr, "Model", "CheckboxDialog", arrayOf(modelName))
                if (!TextUtils.isEmpty(brandName)) JsonHelper.addAttribute(jobjAttr, "Brand_name", "CheckboxDialog", arrayOf(brandName))
            } else JsonHelper.addAttribute(jobjAttr, "Vehicle_Type", "CheckboxVertical", arrayOf(modelName))
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return jobjAttr.toString()
    }

    fun loadAssurance() {
        // The assurance section shows only for cities in the feature program for "72". Otherwise
        // the section and its shimmer are both hidden and no request is made.
        val res = CarsCcmConfigHelper.isCityInFeatureProgram(cityId.toLong(), "72")
        if (res) {
            val c = cityId
            assuranceShimmer!!.visibility = View.VISIBLE
            assuranceShimmer!!.startShimmer()
            // The request is stored so onDetach can cancel it. The callback receives c, the city
            // id captured when the request started, so a later change to cityId does not alter the
            // value it was given.
            assuranceRequest = CNBRestHelper.fetchTrendingAttributes("72", cityId, AssuranceResponseCallback(11, this, c))
        } else {
            assuranceSectionView!!.visibility = View.GONE
            assuranceShimmer!!.visibility = View.GONE
        }
    }

    fun showExperienceCenterWidget() {
        // Follows the same city-config pattern as loadAssurance. The viewed event is tracked only
        // when the layout is actually made visible.
        val showWidget = CarsCcmConfigHelper.isCarStoreCity(cityId.toLong(), "72")
        if (showWidget) {
            GATracker.trackEvent(0L, "lannovelCars & Bikes_used", "LannovelBikes_HP",
                    "_pwa_cnb_event_experience_center_locator_widget_viewed")
            experienceCenterLayout!!.visibility = View.VISIBLE
        } else {
            experienceCenterLayout!!.visibility = View.GONE
        }
    }

    /**
     * Opens the search results screen for categoryGid in the user's city, filtered by the brand
     * and model from buildFilterDataJson. Every exception is swallowed. For example, a categoryGid
     * that is still empty fails at toLong, and nothing opens.
     */
    fun openBrowseResults() {
        try {
            val params = StaticHelper.getSearchBundle(requireActivity(), "browse", null)
            params.putLong("catid_gId", categoryGid.toLong())
            params.putLong("catId", 60)
            params.putString("adListHeader", Category.getCategoryNameByGid(requireActivity(), categoryGid.toLong()))
            params.putInt("srchtype", 0)
            // catid joins category and city with a hyphen. For example, gid "10" and city 23 give
            // "10-23".
            params.putString("catid", "$categoryGid-" + LannovelApplication.cityInfo._lCityId)
            UserUtils.getUserCityId()
            val intent: Intent = SearchAndBrowseActivity.createSearchV3Intent(requireActivity().applicationContext)
            intent.putExtra("showpopularads", true)
            intent.putExtra("params", params)
            intent.putExtra("self", false)
            intent.putExtra("launchTime", System.currentTimeMillis())
            intent.putExtra("subcatid", categoryGid)
            intent.putExtra("subcat", Category.getCategoryNameByGid(requireActivity(), categoryGid.toLong()))
            intent.putExtra("from", "browse")
            intent.putExtra("new_filter_data", buildFilterDataJson())
            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
            startActivity(intent)
        } catch (ignored: Exception) {
        }
    }

    /**
     * Shows three times the given number as the bike count. For example, 41000 becomes 123000 and
     * is shown bold and larger as "Search from 123,000 Bikes". DecimalFormat groups by the last
     * separator interval, so "##,##,###" gives groups of three. A type above Int.MAX_VALUE / 3
     * wraps to a negative count.
     */
    fun updateSearchCount(type: Int) {
        val count = type * 3
        searchCountText!!.text = Html.fromHtml("Search from <big><b>" + DecimalFormat("##,##,###").format(count.toString().toDouble()) + "</b></big> Bikes")
        pageOffset = 0
    }

    /**
     * Hides the personalized shimmer before the request starts, not when it answers. The request
     * is kept for onDestroy to cancel, and its result goes to AdsResponseCallback.
     */
    fun loadPersonalized() {
        hideShimmerByKey("persh")
        personalizedRequest = CNBRestHelper.fetchRecentAds("72", cityId, AdsResponseCallback(this))
    }

    /**
     * Maps a shimmer key, which matches its view id name, to the bound view and hides it. An
     * unknown key does nothing. A known key used before onViewCreated has bound the views throws
     * on !!.
     */
    fun hideShimmerByKey(key: String) {
        when (key) {
            "breviewsh" -> hideShimmer(reviewShimmer!!)
            "recentsh" -> hideShimmer(recentShimmer!!)
            "assursh" -> hideShimmer(assuranceShimmer!!)
            "bvideosh" -> hideShimmer(videoShimmer!!)
            "persh" -> hideShimmer(personalizedShimmer!!)
            "popsh" -> hideShimmer(popularShimmer!!)
            "blaunchsh" -> hideShimmer(launchShimmer!!)
        }
    }

    /**
     * Gives the host's support action bar the title_h4_color background with no elevation, and
     * gives the window status bar the orange colour. Each part is skipped when the host is not an
     * AppCompatActivity, has no action bar, or the fragment is detached.
     */
    fun applyStatusBarStyle() {
        val activity = activity
        if (activity is AppCompatActivity) {
            val actionBar: ActionBar? = activity.supportActionBar
            if (actionBar != null) {
                actionBar.setBackgroundDrawable(ColorDrawable(ContextCompat.getColor(activity, R.color.title_h4_color)))
                actionBar.setElevation(0f)
            }
        }
        if (activity != null && activity.getWindow() != null) {
            activity.getWindow().statusBarColor = ContextCompat.getColor(activity, R.color.lannovel_orange)
        }
    }

    /**
     * Runs after onViewCreated, so adView is already bound here. The ad load is posted 50 ms later
     * on the ad view itself and runs on the main thread, and AdLoadCallback reports back to this
     * fragment.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // This is a nullable cast. A detached fragment gives null, but a host that does not
        // implement HomescreenActionBar throws ClassCastException. onDestroyView relies on this
        // field being non-null.
        actionBar = getActivity() as HomescreenActionBar?
        val application = LannovelApplication.instance
        val bannerAdView = adView
        val screenType = GoogleAdMobUtitlity.SCREEN_TYPE.BIKES_HP
        val adLoadCallback = AdLoadCallback(this, 6)
        bannerAdView!!.postDelayed(AdLoadRunnable(application, bannerAdView, screenType, adLoadCallback), 50L)
    }

    /**
     * Request 101 returns a search pick and 600 returns a city pick. For 101 the result code is
     * not checked, only that extras exist, and a brand wins over a keyword. With brand "X" and
     * model "Y" the box shows "X Y" and hasBrand is set. The keyword is shown only when no brand
     * extra exists.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == 101 && data?.extras != null) {
            if (data!!.extras!!.getString("brand") != null) {
                brandName = data.extras!!.getString("brand")!!
                modelName = data.extras!!.getString("model")
                val text = "$brandName "
                brandModelText!!.text = text + modelName
                hasBrand = true
                clearSearchButton!!.visibility = View.VISIBLE
                brandSelected = true
            } else if (data.extras!!.getString("keyword") != null) {
                brandModelText!!.text = data.extras!!.getString("keyword")
                hasKeyword = true
                clearSearchButton!!.visibility = View.VISIBLE
            }
        } else if (requestCode == 600 && resultCode == Activity.RESULT_OK) {
            // A missing id gives 0. The new city is saved in the fields and in UserUtils, then
            // broadcast as "home_city_changed" with the custom permission. This is the same action
            // and permission that the receiver registered in onViewCreated uses.
            val currentCityId = data!!.getLongExtra("selected_city_id", 0)
            val currentCityName = data.getStringExtra("selected_item")
            cityId = currentCityId.toString()
            selectedCityName = currentCityName
            UserUtils.setCityId(currentCityId, requireActivity())
            UserUtils.setCityName(currentCityName)
            val cntChange = Intent("home_city_changed")
            cntChange.putExtra("cityId", currentCityId)
            cntChange.putExtra("cityName", currentCityName)
            requireActivity().sendBroadcast(cntChange, "com.lannovel.permission.CUSTOM_BROADCAST")
        }
    }

    /**
     * Handles the location dialog that onViewCreated shows when the city is "0". Any button stores
     * true under "chooseCityDialog". Only the positive button opens city selection, whose result
     * returns as request 600.
     */
    override fun onClick(di: DialogInterface?, i: Int) {
        val activity = activity
        if (activity != null) {
            SharedPreferenceManager.putBoolean(activity, "chooseCityDialog", true)
            if (DialogInterface.BUTTON_POSITIVE == i) {
                startActivityForResult(Intent(activity, CitySelectionActivity::class.java), 600)
            }
        }
    }

    /**
     * Asks the application's city info for the current city before the views exist. onViewCreated
     * later reads the city through UserUtils.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        LannovelApplication.cityInfo.getCurrentCity(LannovelApplication.instance)
    }

    /**
     * Removes the my_profile item from the menu for this tab. This callback depends on
     * setHasOptionsMenu(true) from onCreateView.
     */
    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)
        menu.removeItem(R.id.my_profile)
    }

    /**
     * Inflates without attaching, because the fragment manager adds the returned view to container
     * itself. The bikes colours are applied before the view is shown.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        setHasOptionsMenu(true)
        val rootView = inflater.inflate(R.layout.frag_bikes_homescreen_new, container, false)
        applyStatusBarStyle()
        setHasOptionsMenu(true)
        return rootView
    }

    /**
     * Undoes the setup that outlives the view: the city receiver, the personalized request, the
     * deals component's requests and any running shimmers. The shimmer fields still point at the
     * last inflated views, and the !! calls assume onViewCreated ran at least once.
     */
    override fun onDestroy() {
        super.onDestroy()
        if (cityChangeReceiver != null) {
            val activity = activity
            if (activity != null) activity.unregisterReceiver(cityChangeReceiver)
        }
        if (personalizedRequest != null) personalizedRequest!!.cancel()
        if (personalizedShimmer!!.isShimmerStarted) personalizedShimmer!!.stopShimmer()
        if (assuranceShimmer!!.isShimmerStarted) assuranceShimmer!!.stopShimmer()
        if (popularShimmer!!.isShimmerStarted) popularShimmer!!.stopShimmer()
        if (recentShimmer!!.isShimmerStarted) recentShimmer!!.stopShimmer()
        if (launchShimmer!!.isShimmerStarted) launchShimmer!!.stopShimmer()
        if (reviewShimmer!!.isShimmerStarted) reviewShimmer!!.stopShimmer()
        if (videoShimmer!!.isShimmerStarted) videoShimmer!!.stopShimmer()
        if (dealsComponent != null) LannovelNetwork.getInstance().cancelRequests(dealsComponent)
    }

    /**
     * Tears down what belongs to the view: the ad, the requests tagged with selfRef, the spotlight
     * helper and loaders 11 and 12. It then hands the cars colours back to the host through
     * HomescreenActionBar, because this fragment had switched the bars to the bikes style.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        GoogleAdMobUtitlity.destroyAd(adView)
        LannovelNetwork.getInstance().cancelRequests(selfRef)
        if (spotlightAdsHelper != null) spotlightAdsHelper!!.onDestroy()
        val bundle = HashMap<String, Int>()
        bundle["color"] = ContextCompat.getColor(requireActivity(), R.color.cars_bikes_orange)
        bundle["statusBarColor"] = ContextCompat.getColor(requireActivity(), R.color.cars_doo_dark)
        actionBar!!.applyActionBarStyle(HomePageActivity_new.ActionBarKey.CARS, bundle)
        if (personalizedShimmer!!.isShimmerStarted) {
            personalizedShimmer!!.stopShimmer()
        }
        if (assuranceShimmer!!.isShimmerStarted) {
            assuranceShimmer!!.stopShimmer()
        }
        if (popularShimmer!!.isShimmerStarted) {
            popularShimmer!!.stopShimmer()
        }
        if (recentShimmer!!.isShimmerStarted) {
            recentShimmer!!.stopShimmer()
        }
        if (videoShimmer!!.isShimmerStarted) {
            videoShimmer!!.stopShimmer()
        }
        if (reviewShimmer!!.isShimmerStarted) {
            reviewShimmer!!.stopShimmer()
        }
        if (launchShimmer!!.isShimmerStarted) {
            launchShimmer!!.stopShimmer()
        }
        // Loader 11 is the one started in onViewCreated. Both loaders live on the activity's
        // loader manager, not the fragment's.
        requireActivity().loaderManager.destroyLoader(11)
        requireActivity().loaderManager.destroyLoader(12)
    }

    /**
     * Cancels the popular-ads and assurance requests once the fragment leaves its activity.
     */
    override fun onDetach() {
        super.onDetach()
        if (listRequest != null) listRequest!!.cancel()
        if (assuranceRequest != null) assuranceRequest!!.cancel()
    }

    /**
     * Resumes the banner ad and the deals component when they exist. The deals component is
     * created only for certified-bike cities.
     */
    override fun onResume() {
        super.onResume()
        if (adView != null) adView!!.resume()
        if (dealsComponent != null) dealsComponent!!.onResume()
    }

    /**
     * App indexing is told when the bikes tab starts and when it stops. onStop reports before
     * calling super.
     */
    override fun onStart() {
        super.onStart()
        AppIndexingHelper.INSTANCE.onHPStart(HomePageTabs.BIKES)
    }

    override fun onStop() {
        AppIndexingHelper.INSTANCE.onHPStop(HomePageTabs.BIKES)
        super.onStop()
    }

    /**
     * Binds the views, fills the fixed texts, starts the shimmers and data requests, builds the
     * servicing list, and wires listeners and the city receiver. Order matters here. Wrapper
     * frames are bound before the recyclers inside them, shimmers start before their requests can
     * answer, and cityId is set from UserUtils before loadAssurance, showExperienceCenterWidget
     * and the servicing checks read it.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        brandModelText = view.findViewById(R.id.search_auto)
        priceRangeText = view.findViewById(R.id.shortprice)
        minPriceText = view.findViewById(R.id.startprice)
        maxPriceText = view.findViewById(R.id.endprice)
        clearSearchButton = view.findViewById(R.id.clear_search)
        priceSectionView = view.findViewById(R.id.price_section)
        sectionView3 = view.findViewById(R.id.sellyoursection)
        sectionView1 = view.findViewById(R.id.searcharea)
        sectionView2 = view.findViewById(R.id.price_filter)
        browseButton = view.findViewById(R.id.search_button)
        searchCountText = view.findViewById(R.id.search_count)
        searchIcon = view.findViewById(R.id.image_autocomplete)
        emptyStateText = view.findViewById(R.id.emptyState)
        reviewsFrame = view.findViewById(R.id.reviewsRecyclerWrapper)
        launchesFrame = view.findViewById(R.id.launchesRecyclerWrapper)
        videosFrame = view.findViewById(R.id.videosRecyclerWrapper)
        assuranceSectionView = view.findViewById(R.id.assurance_section)
        recentFrame = view.findViewById(R.id.recentRecyclerWrapper)
        ctaText = view.findViewById(R.id.ctaText)
        iconImage = view.findViewById(R.id.iconImage)
        subtitleText = view.findViewById(R.id.subtitleText)
        val fragmentLayout = view.findViewById<RelativeLayout>(R.id.relative_layout)
        // These lookups search inside the wrappers and section bound above, so they must come
        // after those lines.
        recentRecycler = recentFrame!!.findViewById(R.id.recentRecycler)
        sellToLannovelView = priceSectionView!!.findViewById(R.id.sellToLannovel)
        sellHeaderText = priceSectionView!!.findViewById(R.id.sellLannovelHeader)
        reviewsRecycler = reviewsFrame!!.findViewById(R.id.reviewsRecycler)
        launchesRecycler = launchesFrame!!.findViewById(R.id.launchesRecycler)
        videosRecycler = videosFrame!!.findViewById(R.id.videosRecycler)
        widgetView1 = view.findViewById(R.id.dot2)
        widgetView2 = view.findViewById(R.id.dot3)
        widgetView3 = view.findViewById(R.id.dot1)
        personalizedShimmer = view.findViewById(R.id.persh)
        assuranceShimmer = view.findViewById(R.id.assursh)
        popularShimmer = view.findViewById(R.id.popsh)
        recentShimmer = view.findViewById(R.id.recentsh)
        videoShimmer = view.findViewById(R.id.bvideosh)
        reviewShimmer = view.findViewById(R.id.breviewsh)
        launchShimmer = view.findViewById(R.id.blaunchsh)
        val activityContext: FragmentActivity? = activity
        // The spotlight helper is created for each new view. Its onViewCreated runs later in this
        // method, and its onDestroy runs in onDestroyView.
        spotlightAdsHelper = SpotlightAdsHelper(activityContext, 1, "72")
        experienceCenterLayout = view.findViewById(R.id.experienceCenterLayout)
        cityNameText = view.findViewById(R.id.cityName)
        locationText = view.findViewById(R.id.cityLocation)
        brandIcon = view.findViewById(R.id.brandImage)
        bannerImage = view.findViewById(R.id.image_frame_background)
        val cnbOptionsLayout = view.findViewById<View>(R.id.cnb_options_ly)!!
        val premiumAdsLayout = view.findViewById<View>(R.id.premiumAdsParent)!!
        missCallWidget = view.findViewById(R.id.cars_miss_call_widget)
        // The missed-call widget is set up for 72 and given the GA category and action it reports
        // under. A display event is then tracked each time the view is created.
        missCallWidget!!.setUpUI(72)
        missCallWidget!!.gaCategory = "lannovelCnB"
        missCallWidget!!.gaAction = "lannovelCnB_bikes_hp"
        GATracker.trackEvent("lannovelCnB", "lannovelCnB_bikes_hp", "_sellToLannovel_display")
        premiumAdsLayout.visibility = View.GONE
        cnbOptionsLayout.visibility = View.GONE
        val contentText = getString(R.string.sell_self_now)
        val additionalText = String.format(getString(R.string.sell_to_lannovel_via_desc), "bike")
        val builder1 = SpannableStringBuilder(additionalText)
        // The bold span covers the first contentText.length characters of the formatted text. The
        // sell_to_lannovel_via_desc string must therefore begin with the sell_self_now text. setSpan
        // throws if contentText is the longer of the two.
        builder1.setSpan(StyleSpan(Typeface.BOLD), 0, contentText.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        sellHeaderText!!.text = builder1
        brandIcon!!.setImageResource(CarsCcmConfigHelper.getCertifiedBadgeIcon(UserUtils.getUserCityId(), "72"))
        bannerImage!!.setImageResource(R.drawable.bikes_banner)
        cityNameText!!.text = LannovelApplication.instance.resources.getString(R.string.find_used_bikes_in_the_city)
        locationText!!.text = CarsCcmConfigHelper.getOfferingLabel(UserUtils.getUserCityId(), "72")
        val title = view.findViewById<TextView>(R.id.title_home)
        adContainer = view.findViewById(R.id.adViewContainer)
        adView = view.findViewById(R.id.adview)
        // Uses a fixed 300 by 250 ad size. The ad itself is loaded from onActivityCreated.
        adView!!.setAdSizes(AdSize(300, 250))
        // Six shimmers start here, and each is hidden by hideShimmerByKey when its section's data
        // arrives. The assurance shimmer is started only by loadAssurance.
        personalizedShimmer!!.visibility = View.VISIBLE
        personalizedShimmer!!.startShimmer()
        popularShimmer!!.visibility = View.VISIBLE
        popularShimmer!!.startShimmer()
        recentShimmer!!.visibility = View.VISIBLE
        recentShimmer!!.startShimmer()
        videoShimmer!!.visibility = View.VISIBLE
        videoShimmer!!.startShimmer()
        reviewShimmer!!.visibility = View.VISIBLE
        reviewShimmer!!.startShimmer()
        launchShimmer!!.visibility = View.VISIBLE
        launchShimmer!!.startShimmer()
        browseButton!!.setOnClickListener(browseClickListener)
        sellToLannovelView!!.setOnClickListener(sellClickListener)
        rangeBarContainer = view.findViewById(R.id.rangeBar)
        // The labels read 0L to 3L, which matches the bar's 0 to 300000 range set below.
        minPriceText!!.text = "0L"
        priceRangeText!!.text = Html.fromHtml("<font color=#007FBF><b>\u20B9 0L</b></font>" + " to " + "<font color=#007FBF><b>\u20B9 3L+</b></font>")
        maxPriceText!!.text = "3L"
        minPrice = 50000.toString() + ""
        maxPrice = 300000.toString() + ""
        // The range bar is built in code and added to rangeBarContainer. Ticks run from 0 to
        // 300000 in steps of 20000, giving 16 positions, and moves go to PriceRangeChangeListener.
        val rangeBar = RangeBar(activity)
        rangeBar.layoutParams = LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT)
        rangeBar.setTickEnd(300000f)
        rangeBar.setTickInterval(20000f)
        rangeBar.setTickStart(0f)
        rangeBarContainer!!.addView(rangeBar)
        rangeBar.setOnRangeBarChangeListener(PriceRangeChangeListener(this))
        // Custom dimensions 1 to 3 carry the city name, the vertical label and the category name
        // for the screen view tracked below. UTM data is read from the launching intent when there
        // is one.
        GATracker.setCustomDimension(1, UserUtils.getUserCityName())
        GATracker.setCustomDimension(2, "Cars & Bikes")
        GATracker.setCustomDimension(3, Category.getCategoryNameByGid(activity, 72L))
        if (activity != null) {
            if (activity!!.intent != null) CarsGAHelper.trackUtm(activity!!.intent)
        }
        GATracker.trackScreenView("lannovel_hp_Bikes & Scooters")
        CarsGAHelper.trackPageLoadTime(this, "lannovel_hp_Bikes & Scooters")
        val userCityId = UserUtils.getUserCityId()
        // From here on cityId holds the user's city. A value of "0" triggers the location dialog
        // further down.
        cityId = userCityId.toString()
        // The sell-to-Lannovel entry shows only in missed-call cities.
        if (Utils.isMissedCallSection(cityId, false)) sellToLannovelView!!.visibility = View.VISIBLE else sellToLannovelView!!.visibility = View.GONE
        CarsCcmConfigHelper.isCityInFeatureProgram(UserUtils.getUserCityId(), "72")
        // Loader 11 runs with loaderCallbacks and is destroyed in onDestroyView.
        if (activity != null) activity!!.loaderManager.initLoader(11, null, loaderCallbacks)
        loadAssurance()
        showExperienceCenterWidget()
        // Requests popular ads for the city. AdsResponseCallback receives the result, and the
        // request is kept for onDetach.
        listRequest = CNBRestHelper.fetchPopularTrendingAttributes("72", cityId, AdsResponseCallback(this))
        spotlightAdsHelper!!.onViewCreated()
        // Servicing cards are added in the order finance, RTO, insurance. The finance and
        // insurance settings are JSON objects with "disable" or "enable" city arrays, while the
        // RTO setting is a plain JSON array of city ids. A JSONException in any step ends the
        // block, so cards not yet added are skipped.
        val servicingItems = ArrayList<RtoAndServicing>()
        val rtoMap = SharedPreferenceManager.getString(LannovelApplication.instance, "rto_services_cities", "")
        val rtoAdapterModels = SharedPreferenceManager.getString(LannovelApplication.instance, "bike_servicing_cities", "")
        val insuranceMap = SharedPreferenceManager.getString(LannovelApplication.instance, "vehicle_insurance_cities", "")
        val financeMap = SharedPreferenceManager.getString(LannovelApplication.instance, "bike_finance_cities", "")
        try {
            val bikeFinanceMap = JSONObject(financeMap)
            addServicingItemIfEnabled(bikeFinanceMap, servicingItems, "bike_finance_cities")
            val rtoAvailableCities = JSONArray(rtoMap)
            val cityIdInt = cityId.toInt()
            var cityInRtoCityList = false
            for (i in 0 until rtoAvailableCities.length()) {
                // Ids are compared as Int after a cast. For example, city "23" matches an entry 23
                // and ends the search.
                if (rtoAvailableCities.get(i) as Int == cityIdInt) {
                    cityInRtoCityList = true
                    break
                }
            }
            if (cityInRtoCityList) {
                servicingItems.add(RtoAndServicing().apply {
                    rtoTitle = requireActivity().resources.getString(R.string.rto_forms_title)
                    rtoDescription = requireActivity().resources.getString(R.string.rto_forms_description)
                    servicingCount = R.drawable.pdf_ic
                    servicingTitle = "RTO"
                })
            }
            JSONArray(rtoAdapterModels)
            val insuranceJsonMap = JSONObject(insuranceMap)
            addServicingItemIfEnabled(insuranceJsonMap, servicingItems, "vehicle_insurance_cities")
        } catch (e: JSONException) {
            e.printStackTrace()
        }
        if (activity != null) {
            // A non-empty list fills the wrapper's recycler horizontally with dividers, and an
            // empty list hides the wrapper. The empty-state text is hidden in both cases.
            if (servicingItems.size > 0) {
                emptyStateText!!.visibility = View.GONE
                reviewsFrame!!.visibility = View.VISIBLE
                val horizontalServicesAdapter = BikeServicesAdapter()
                horizontalServicesAdapter.items = servicingItems
                horizontalServicesAdapter.itemClickListener = blogClickListener
                val layoutManager = LinearLayoutManager(reviewsRecycler!!.context)
                layoutManager.orientation = LinearLayoutManager.HORIZONTAL
                val decoration = DividerItemDecoration(reviewsRecycler!!.context, layoutManager.orientation)
                reviewsRecycler!!.layoutManager = layoutManager
                reviewsRecycler!!.addItemDecoration(decoration)
                reviewsRecycler!!.adapter = horizontalServicesAdapter
            } else {
                emptyStateText!!.visibility = View.GONE
                reviewsFrame!!.visibility = View.GONE
            }
        }
        // Starts three blog searches, each tagged with selfRef: 5 used-bike videos, 7 used-bike
        // reviews, and 7 launches with no category filter. Their results go to the videos, reviews
        // and launches listeners.
        val videoPayload = buildBlogRequestJson(5, "USED_BIKES", "VIDEOS")
        CNBRestHelper.postBlogSearch(videoPayload, VideosResponseListener(this), selfRef)
        val reviewsPayload = buildBlogRequestJson(7, "USED_BIKES", "REVIEWS")
        CNBRestHelper.postBlogSearch(reviewsPayload, ReviewsResponseListener(this), selfRef)
        val launchesPayload = buildBlogRequestJson(7, "", "LAUNCHES")
        CNBRestHelper.postBlogSearch(launchesPayload, LaunchesResponseListener(this), selfRef)
        analyticsModel = LannovelGAPropertiesModel()
        // The tappable views get listener objects that hold this fragment. The four service
        // widgets share servicesClickListener.
        brandModelText!!.setOnClickListener(BannerClickListener(this, userCityId, 1))
        experienceCenterLayout!!.setOnClickListener(ViewClickListener(this, 0))
        val certifiedBikeCtaLayout = view.findViewById<TextView>(R.id.certified_cars_cta_ly)!!
        certifiedBikeCtaLayout.setOnClickListener(servicesClickListener)
        view.findViewById<TextView>(R.id.bike_insurance_widget)!!.setOnClickListener(servicesClickListener)
        view.findViewById<TextView>(R.id.bike_financing_widget)!!.setOnClickListener(servicesClickListener)
        view.findViewById<TextView>(R.id.rto_widget)!!.setOnClickListener(servicesClickListener)
        clearSearchButton!!.setOnClickListener(ViewClickListener(this, 1))
        // The dialog appears only when cityId is "0" and "chooseCityDialog" reads true, which is
        // also the default when the key is absent. This fragment serves as both dialog listeners,
        // so onClick receives the choice.
        val isFirstTimeUser = SharedPreferenceManager.getBoolean(requireActivity(), "chooseCityDialog", true)
        if (cityId == "0" && isFirstTimeUser) {
            LocationMenuUtils.showLocationDialog(requireActivity(), getString(R.string.location_alert_message), getString(R.string.location_missing_info), this, this, 72L)
        }
        dealsContainer = view.findViewById(R.id.deals_container)
        // Deals appear only in certified-bike cities, and the component is set up in the order
        // createView, onViewInflated, addView, bindView, onResume. Other cities hide the container
        // and leave dealsComponent null, which the lifecycle methods check for.
        if (isCertifiedBikesCity(userCityId)) {
            val context = dealsContainer!!.context
            dealsComponent = BikesExclusiveDealsComponent(context)
            val adapter = dealsComponent!!.createView(context, dealsContainer, dealsComponent!!.viewData)
            dealsComponent!!.onViewInflated(adapter)
            dealsContainer!!.addView(adapter)
            dealsComponent!!.bindView(adapter)
            dealsComponent!!.onResume()
        } else dealsContainer!!.visibility = View.GONE
        // The receiver instance is kept when the view is recreated. It is registered with the
        // custom permission and RECEIVER_NOT_EXPORTED, so it takes broadcasts only from within the
        // app, such as the one from onActivityResult.
        if (cityChangeReceiver == null) cityChangeReceiver = ChatMessageReceiver(this, 13)
        ContextCompat.registerReceiver(requireActivity(), cityChangeReceiver!!, IntentFilter("home_city_changed"), "com.lannovel.permission.CUSTOM_BROADCAST", null, ContextCompat.RECEIVER_NOT_EXPORTED)
    }

    /**
     * These listener objects are built when the fragment is constructed, so they exist before
     * onViewCreated hands them to views and to the loader.
     */
    val loaderCallbacks = EmptyButtonListener(this)
    val browseClickListener = ItemScrollListener(this)
    val servicesClickListener = ViewClickListener(this, 2)
    val blogClickListener = CardFormWatcher(this)
    val sellClickListener = ViewClickListener(this, 3)
    var recentDataList = ArrayList<Any?>()

    companion object {
        // Category gid shared by all instances through the companion. openBrowseResults reads it,
        // and it stays empty until it is set.
        var categoryGid = ""
        // Shows the services dialog with title, subtitle and URL arguments under the tag "dialog"
        // and adds it to the back stack, so Back closes it. Unlike showBlogDialog, it does not
        // remove a dialog already shown under that tag.
        fun showServicesDialog(bhn: BikesHomescreenNew, title: String?, subTitle: String?, url: String?) {
            val bundle = Bundle()
            bundle.putString("Title", title)
            bundle.putString("SubTitle", subTitle)
            bundle.putString("Url", url)
            val newFragment = CnbServicesDialogFragment()
            newFragment.setArguments(bundle)
            val ft = bhn.requireActivity().supportFragmentManager.beginTransaction()
            ft.addToBackStack(null)
            newFragment.show(ft, "dialog")
        }

        // Shows a blog dialog whose URL is the given path appended to a fixed base. A fragment
        // already tagged "dialog" is removed in the same transaction, so the new dialog replaces
        // it.
        fun showBlogDialog(bhn: BikesHomescreenNew, blogTitle: String?, url: String) {
            val bundle = Bundle()
            bundle.putString("blogTitle", blogTitle)
            bundle.putString("blogSubTitle", "AutoPortal Blog")
            bundle.putString("blogUrl", "http://www.autoportal.example/cars-bikes/" + url)
            val newFragment = CnbBlogDialogFragment()
            newFragment.setArguments(bundle)
            val ft = bhn.requireActivity().supportFragmentManager.beginTransaction()
            val prev = bhn.requireActivity().supportFragmentManager.findFragmentByTag("dialog")
            if (prev != null) {
                ft.remove(prev)
            }
            ft.addToBackStack(null)
            newFragment.show(ft, "dialog")
        }

        // Builds the blog search body. For (5, "USED_BIKES", "VIDEOS") it gives
        // {"cnbCategories":["USED_BIKES"],"blogCategory":"VIDEOS","lastNoOfDays":0,"from":0,"size":5,"sortKey":"RECENCY_CREATED"}.
        // A null or empty category gives an empty cnbCategories array. A JSONException returns the
        // fields put so far.
        fun buildBlogRequestJson(size: Int, category: String?, cnbCategory: String): JSONObject {
            val json = JSONObject()
            try {
                val categories = JSONArray()
                if (!TextUtils.isEmpty(category)) categories.put(category)
                json.put("cnbCategories", categories)
                json.put("blogCategory", cnbCategory)
                json.put("lastNoOfDays", 0)
                json.put("from", 0)
                json.put("size", size)
                json.put("sortKey", "RECENCY_CREATED")
            } catch (e: JSONException) {
                e.printStackTrace()
            }
            return json
        }

        // Returns true only when every level of the config chain exists and the enabled list
        // contains the city. Any null along the way gives false.
        fun isCertifiedBikesCity(cityId: Long): Boolean {
            val cnbConfigs = Utils.getCnbConfigs()
            if (cnbConfigs != null && cnbConfigs.featureCityConfig != null && cnbConfigs.featureCityConfig.certifiedBikesCities != null && cnbConfigs.featureCityConfig.certifiedBikesCities
                            .enable != null)
                return cnbConfigs.featureCityConfig.certifiedBikesCities.enable.contains(cityId)
            return false
        }

        // Stops a running shimmer first, then hides it. Each section calls this once its data has
        // arrived.
        fun hideShimmer(shimmerView: ShimmerFrameLayout) {
            if (shimmerView.isShimmerStarted) shimmerView.stopShimmer()
            shimmerView.visibility = View.GONE
        }
    }
}
