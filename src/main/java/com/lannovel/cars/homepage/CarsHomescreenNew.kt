/*
 * Runs the cars homepage as a fragment with a new-cars tab and a used-cars tab, a search box, a
 * price range bar, a widget area, an ad slot and an optional deals strip. onViewCreated binds the
 * views, builds the widget controller with its new-car and used-car helpers, adds the tabs and
 * picks the starting tab from a stored preference or the companion screenType. Tab changes go
 * through selectNewCarsTab or onTabSelected, which reset brand, model and the range bar and swap
 * which widget container is visible. Search picks come back through onActivityResult, and a city
 * pick is broadcast as home_city_changed, which the receiver registered in onViewCreated listens
 * for. onDestroyView and onDestroy undo the ad, the receiver, the pending requests, the shimmers
 * and the loaders.
 */
package com.lannovel.cars.homepage

import callbacks.ItemScrollListener
import android.app.Activity
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.content.IntentFilter
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.text.Html
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import com.google.android.gms.ads.AdSize
import com.google.android.gms.ads.admanager.AdManagerAdView
import com.google.android.material.tabs.TabLayout
import com.lannovel.LannovelApplication
import com.lannovel.R
import com.lannovel.analytics.bbanalytics.bigbrother.LannovelGAPropertiesModel
import com.lannovel.android.api.LannovelNetwork
import com.lannovel.cars.HomescreenActionBar
import com.lannovel.cars.Utils
import com.lannovel.cars.helper.CarsGAHelper
import com.lannovel.cars.homepage.homepagewidgets.CNBHomepageWidgetController
import com.lannovel.cars.homepage.homepagewidgets.NewCarsHomePageWidgetHelper
import com.lannovel.cars.homepage.homepagewidgets.UsedCarsHomePageWidgetHelper
import com.lannovel.cars.homepage.homepagewidgets.UsedCarsListingsCallback
import com.lannovel.cars.homepage.homepagewidgets.deals.CarsExclusiveDealsComponent
import com.lannovel.cars.homepage.listeners.ActivityLifecycleListener
import com.lannovel.cars.rest.CNBRestHelper
import com.lannovel.homepage.helper.HomePageActivity_new
import com.lannovel.homepage.helper.HomePageTabs
import com.lannovel.jobs.ui.rangebar.RangeBar
import com.lannovel.old.models.Category
import com.lannovel.old.utils.GATracker
import com.lannovel.old.utils.SharedPreferenceManager
import com.lannovel.old.utils.StaticHelper
import com.lannovel.old.utils.UserUtils
import com.lannovel.ui.controls.CitySelectionActivity
import com.lannovel.ui.ChatMessageReceiver
import com.lannovel.ui.postadv2.base.JsonHelper
import com.lannovel.ui.snbv2.SearchAndBrowseActivity
import com.lannovel.utils.AdLoadRunnable
import com.lannovel.utils.AppIndexingHelper
import com.lannovel.utils.GoogleAdMobUtitlity
import com.lannovel.utils.LocationMenuUtils
import clicklisteners.ChatHeadCloseClickListener
import textviews.AddressTextSetter
import carshome.AuthCallbackHandler
import carshome.ContainerClickListener
import carshome.AnimationEndListener
import carshome.IdentifierClickListener
import carshome.SearchClickListener
import carswidgets.ErrorRetryListener
import carswidgets.SelectionChangeListener

class CarsHomescreenNew : Fragment(), TabLayout.OnTabSelectedListener, DialogInterface.OnClickListener, ActivityLifecycleListener {
    /**
     * Static state shared by all instances: categoryId feeds openBrowseResults, and screenType
     * steers the starting tab in onViewCreated.
     */
    companion object {
        /**
         * Parsed with toLong in openBrowseResults, so it must hold digits; an empty or non-numeric
         * value throws there, and the catch drops the launch.
         */
        @JvmField
        var categoryId: String = ""

        /**
         * Compared with "newcars", ignoring case, in onViewCreated; a match forces the new-cars
         * tab whatever the stored test value is.
         */
        @JvmField
        var screenType: String = ""

        /**
         * Builds a browse search bundle for categoryId in the current city and starts a
         * search-and-browse screen with it, using the category name both as the list header and as
         * the subcat extra. For example, categoryId "71" with city id 5 gives the catid "71-5".
         * Any exception thrown while building or starting the intent skips the launch silently.
         */
        @JvmStatic
        fun openBrowseResults(chn: CarsHomescreenNew) {
            try {
                val bundle = StaticHelper.getSearchBundle(chn.activity, "browse", null)
                bundle.putLong("catid_gId", categoryId.toLong())
                bundle.putLong("catId", Integer.valueOf(60).toLong())
                bundle.putString("adListHeader", Category.getCategoryNameByGid(chn.activity, categoryId.toLong()))
                bundle.putInt("srchtype", 0)
                bundle.putString("catid", categoryId + "-" + LannovelApplication.cityInfo._lCityId)
                val intent: Intent
                // The plain SearchAndBrowseActivity intent is used only when the snbv3 flag is on,
                // categoryId equals "71" ignoring case, and the used tab is active; every other
                // case goes through createSearchV3Intent.
                if (Utils.isCarsSnbv3Enabled() && categoryId.equals("71", ignoreCase = true) && !chn.isNewTab!!) {
                    intent = Intent(chn.activity, SearchAndBrowseActivity::class.java)
                } else {
                    intent = com.lannovel.ui.snbv2.SearchAndBrowseActivity.createSearchV3Intent(chn.activity)
                }
                intent.putExtra("showpopularads", true)
                intent.putExtra("params", bundle)
                intent.putExtra("self", false)
                intent.putExtra("launchTime", System.currentTimeMillis())
                intent.putExtra("subcatid", categoryId)
                intent.putExtra("subcat", Category.getCategoryNameByGid(chn.activity, categoryId.toLong()))
                intent.putExtra("from", "browse")
                // Filter data carries the currently picked model and brand, which are empty
                // strings after a tab switch or clearSearch.
                intent.putExtra("new_filter_data", JsonHelper.buildVehicleAttributes("71", chn.model, chn.brand))
                intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                chn.startActivity(intent)
            } catch (e: Exception) {
            }
        }

        @JvmStatic
        fun isCertifiedCarsCity(cityId: Long): Boolean {
            Utils.getCnbConfigs()?.let {
                it.featureCityConfig?.let {
                    it.certifiedCarsCities?.let {
                        it.enable?.let {
                            return it.contains(cityId)
                        }
                    }
                }
            }
            return false
        }
    }

    var tabLayout: TabLayout? = null
    var rangeBarContainer: LinearLayout? = null
    var searchTextView: TextView? = null
    var clearIcon: ImageView? = null
    var priceRangeText: TextView? = null
    var minPriceText: TextView? = null
    var maxPriceText: TextView? = null
    var actionText: TextView? = null
    var newCarsPanel: RelativeLayout? = null
    /**
     * Price bounds kept as strings; setupPriceRange resets them to "0" and "3000000", the full
     * range shown as 0L to 30L.
     */
    var minPrice: String? = null
    var maxPrice: String? = null
    /**
     * Decimal string of the saved city id; onViewCreated offers the city dialog when it is "0",
     * and a city pick in onActivityResult overwrites it.
     */
    var cityId: String? = ""
    /**
     * True while the new-cars tab is active; openBrowseResults reads it to choose the results
     * intent.
     */
    var isNewTab: Boolean? = false
    var usedTabSelected: Boolean? = false
    var newTabSelected: Boolean? = false
    var searchKeyword: String? = ""
    var brand: String? = ""
    var model: String? = ""
    /**
     * Set by onActivityResult when a search pick arrives and cleared by clearSearch; tab switches
     * clear hasModelSelected but leave hasKeyword as it is.
     */
    var hasKeyword: Boolean = false
    var hasModelSelected: Boolean = false
    var hasBrandModel: Boolean? = false
    val initialFlag: Boolean? = false
    /**
     * Starts false, so the first visit to the used tab sends no _used_tab event and each later
     * visit does.
     */
    var usedTabVisited: Boolean? = initialFlag
    val gaProperties: LannovelGAPropertiesModel = LannovelGAPropertiesModel()
    /**
     * Listener objects built once per fragment with this fragment as argument; onViewCreated
     * attaches them to the new-cars panel, the action text and the four filter views.
     */
    val toggleNewCarsListener: ContainerClickListener = ContainerClickListener(this)
    val toggleUsedCarsListener: IdentifierClickListener = IdentifierClickListener(this)
    val filterClickListener: AnimationEndListener = AnimationEndListener(this)
    var actionBar: HomescreenActionBar? = null
    var widgetsContainer: LinearLayout? = null
    var secondaryWidgetsContainer: LinearLayout? = null
    var widgetController: CNBHomepageWidgetController? = null
    var adContainerView: View? = null
    var adView: AdManagerAdView? = null
    var dealsContainer: ViewGroup? = null
    var exclusiveDealsComponent: CarsExclusiveDealsComponent? = null
    /**
     * Created in onViewCreated if absent and registered there for home_city_changed; onDestroy
     * unregisters it.
     */
    var cityChangeReceiver: ChatMessageReceiver? = null

    /**
     * Resets the price labels and bounds to the full range and adds a fresh RangeBar. The bar
     * spans 0 to 3,000,000 in steps of 100,000, which gives 31 tick positions. Callers clear
     * rangeBarContainer first, so the container holds one bar after each call.
     */
    fun setupPriceRange() {
        priceRangeText!!.setText(Html.fromHtml("<font color=#007FBF><b>₹ 0L</b></font> to <font color=#007FBF><b>₹ 30L+</b></font>"))
        maxPriceText!!.setText("30L")
        minPrice = "0"
        maxPrice = "3000000"
        val rangeBar = RangeBar(activity)
        rangeBar.layoutParams = LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        rangeBar.setTickEnd(3000000f)
        rangeBar.setTickInterval(100000f)
        rangeBar.setTickStart(0f)
        rangeBarContainer!!.addView(rangeBar)
        rangeBar.setOnRangeBarChangeListener(AuthCallbackHandler(this))
    }

    /**
     * Switches the screen to new cars, resetting flags, widget containers, the price bar and the
     * search box. track is false when onViewCreated picks the starting tab and true when the user
     * taps tab 0, so only user taps log _new_tab. widgetController and rangeBarContainer must
     * already be set, which holds only after onViewCreated has built them. The action text then
     * shows the used-cars label.
     */
    fun selectNewCarsTab(track: Boolean) {
        if (track) {
            GATracker.trackEvent(0L, "lannovelCars & Bikes", "lannovelCars & Bikes_hp", "_new_tab")
        }
        newTabSelected = true
        usedTabSelected = false
        isNewTab = true
        val carsWidgetController = widgetController
        carsWidgetController!!.newCarsContainer.visibility = View.VISIBLE
        carsWidgetController.usedCarsContainer.visibility = View.GONE
        newCarsPanel!!.visibility = View.VISIBLE
        rangeBarContainer!!.removeAllViews()
        setupPriceRange()
        hasModelSelected = false
        brand = ""
        model = ""
        searchTextView!!.setHint(R.string.model_car_bike)
        searchTextView!!.text = ""
        clearIcon!!.visibility = View.GONE
        actionText!!.setText(R.string.label_used_cars)
    }

    /**
     * Clears the picked brand, model or keyword and the search box.
     */
    fun clearSearch() {
        // Unlike a tab switch, this also clears hasKeyword and hasBrandModel; the price range is
        // left as it is.
        brand = ""
        model = ""
        hasKeyword = false
        hasModelSelected = false
        hasBrandModel = false
        searchTextView!!.text = ""
        clearIcon!!.visibility = View.GONE
    }

    /**
     * Sets the three custom dimensions first, then records UTM data from the host activity's
     * intent if there is one, then logs the screen. Any non-empty screenType logs the new-cars
     * screen name; only a null or empty one logs the generic cars name.
     */
    fun trackScreenView(screenType: String?) {
        GATracker.setCustomDimension(1, UserUtils.getUserType(activity))
        GATracker.setCustomDimension(2, "Cars & Bikes")
        GATracker.setCustomDimension(3, "Cars")
        if (activity?.intent != null) {
            CarsGAHelper.trackUtm(activity!!.intent)
        }
        if (TextUtils.isEmpty(screenType)) {
            GATracker.trackScreen("lannovel_hp_Cars")
        } else {
            GATracker.trackScreen("lannovel_hp_New Cars")
        }
    }

    /**
     * Re-applies the primary action bar colors when the lifecycle listener reports a state save.
     */
    override fun onSaveState(outState: Bundle?) {
        applyActionBarColors()
    }

    /**
     * Paints the support action bar and the status bar in the primary colors and zeroes the bar's
     * elevation. Nothing happens when the host is not an AppCompatActivity, which includes a
     * detached fragment whose activity is null.
     */
    fun applyActionBarColors() {
        val callerActivity = this.activity
        if (callerActivity is AppCompatActivity) {
            val actionBar = callerActivity.supportActionBar
            actionBar?.let {
                actionBar.setBackgroundDrawable(ColorDrawable(ContextCompat.getColor(callerActivity, R.color.action_bar_color_primary)))
                actionBar.elevation = 0f
            }
            if (callerActivity.window != null) {
                callerActivity.window.statusBarColor = ContextCompat.getColor(callerActivity, R.color.status_bar_color_primary)
            }
        }
    }

    /**
     * The host activity must implement HomescreenActionBar, or the cast throws. The ad load is
     * posted to adView's queue to run 50 ms later rather than inline; adView was bound in
     * onViewCreated, which runs before this callback.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        actionBar = activity as HomescreenActionBar
        val appContext = LannovelApplication.instance
        adView!!.let {
            it.postDelayed(AdLoadRunnable(appContext, it, GoogleAdMobUtitlity.SCREEN_TYPE.CARS_HP, ItemScrollListener(this, 5)), 50L)
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Request 101 does not check resultCode; a result without data or extras is ignored. A
        // "brand" extra takes precedence, and "keyword" is read only when there is no brand.
        if (requestCode == 101 && data?.extras != null) {
            data!!.extras!!.getString("brand")?.let {
                brand = data.extras!!.getString("brand")
                model = data.extras!!.getString("model")
                AddressTextSetter.appendAndSetText(StringBuilder().append(brand).append(" "), model, searchTextView)
                hasModelSelected = true
                clearIcon!!.visibility = View.VISIBLE
                hasBrandModel = true
            } ?: run {
                data.extras!!.getString("keyword")?.let {
                    searchTextView!!.text = data.extras!!.getString("keyword")
                    hasKeyword = true
                    clearIcon!!.visibility = View.VISIBLE
                }
            }
        } else if (requestCode == 600 && resultCode == Activity.RESULT_OK) {
            // Request 600 comes from onClick. The new id is stored in this fragment and in user
            // settings, then broadcast as home_city_changed under the custom permission; this
            // fragment's own receiver listens for the same action. A missing id extra reads as 0.
            val cityId = data!!.getLongExtra("selected_city_id", 0)
            val cityName = data.getStringExtra("selected_item")
            this.cityId = cityId.toString()
            UserUtils.setCityId(cityId, activity)
            UserUtils.setCityName(cityName)

            // Homescreen City Change Intent
            val homeCityChangeIntent = Intent("home_city_changed")
            homeCityChangeIntent.putExtra("cityId", cityId)
            homeCityChangeIntent.putExtra("cityName", cityName)
            activity!!.sendBroadcast(homeCityChangeIntent, "com.lannovel.permission.CUSTOM_BROADCAST")
        }
    }

    /**
     * Runs for any dialog button: it stores true under chooseCityDialog, and only the positive
     * button opens city selection with request code 600, which onActivityResult handles. A
     * detached fragment ignores the click.
     */
    override fun onClick(dialog: DialogInterface, which: Int) {
        if (activity == null) return
        SharedPreferenceManager.putBoolean(activity, "chooseCityDialog", true)
        if (DialogInterface.BUTTON_POSITIVE == which) {
            startActivityForResult(Intent(activity, CitySelectionActivity::class.java), 600)
        }
    }

    /**
     * Asks the app's city info for the current city before any view exists.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        LannovelApplication.cityInfo.getCurrentCity(LannovelApplication.instance)
    }

    /**
     * Removes the notification item from the menu; setHasOptionsMenu in onCreateView is what makes
     * this callback run.
     */
    override fun onCreateOptionsMenu(menu: Menu, menuInflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, menuInflater)
        menu.removeItem(R.id.menu_notification)
    }

    /**
     * Only inflates the layout; all view binding happens in onViewCreated.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        setHasOptionsMenu(true)
        val rootView = inflater.inflate(R.layout.fragment_cars_homescreen_new, container, false)
        setHasOptionsMenu(true)
        return rootView
    }

    /**
     * Tears down what onViewCreated set up: it unregisters the city receiver, cancels CNB REST
     * requests and widget requests under the controller's tag, stops every running shimmer on both
     * helpers, and destroys loaders 11 and 12. widgetController!! means this may run only after
     * onViewCreated built the controller.
     */
    override fun onDestroy() {
        super.onDestroy()
        // Skipped when the fragment has no activity, since unregistering goes through the activity
        // that registered the receiver.
        if (cityChangeReceiver != null && activity != null) {
            activity!!.unregisterReceiver(cityChangeReceiver)
        }
        val controller = widgetController!!
        CNBRestHelper.cancelRequests()
        LannovelNetwork.getNetworkManager().cancelAll(CNBHomepageWidgetController.requestTag)
        val usedCarsHelper = controller.usedCarsHelper
        usedCarsHelper.spotlightAdsHelper?.onDestroy()
        if (usedCarsHelper.headerShimmer.isShimmerStarted) {
            usedCarsHelper.headerShimmer.stopShimmer()
        }
        if (usedCarsHelper.popularShimmer.isShimmerStarted) {
            usedCarsHelper.popularShimmer.stopShimmer()
        }
        if (usedCarsHelper.shimmerPns.isShimmerStarted) {
            usedCarsHelper.shimmerPns.stopShimmer()
        }
        if (usedCarsHelper.recentShimmer.isShimmerStarted) {
            usedCarsHelper.recentShimmer.stopShimmer()
        }
        if (usedCarsHelper.videosShimmer.isShimmerStarted) {
            usedCarsHelper.videosShimmer.stopShimmer()
        }
        if (usedCarsHelper.reviewsShimmer.isShimmerStarted) {
            usedCarsHelper.reviewsShimmer.stopShimmer()
        }
        if (usedCarsHelper.launchesShimmer.isShimmerStarted) {
            usedCarsHelper.launchesShimmer.stopShimmer()
        }
        val newCarsHelper = controller.newCarsHelper
        if (newCarsHelper.bannerShimmer.isShimmerStarted) {
            newCarsHelper.bannerShimmer.stopShimmer()
        }
        if (newCarsHelper.carouselShimmer.isShimmerStarted) {
            newCarsHelper.carouselShimmer.stopShimmer()
        }
        if (newCarsHelper.shimmerCompare.isShimmerStarted) {
            newCarsHelper.shimmerCompare.stopShimmer()
        }
        if (newCarsHelper.carsListShimmer.isShimmerStarted) {
            newCarsHelper.carsListShimmer.stopShimmer()
        }
        if (newCarsHelper.videosShimmer.isShimmerStarted) {
            newCarsHelper.videosShimmer.stopShimmer()
        }
        if (newCarsHelper.reviewsShimmer.isShimmerStarted) {
            newCarsHelper.reviewsShimmer.stopShimmer()
        }
        if (newCarsHelper.launchesShimmer.isShimmerStarted) {
            newCarsHelper.launchesShimmer.stopShimmer()
        }
        controller.activity.loaderManager.destroyLoader(11)
        controller.activity.loaderManager.destroyLoader(12)
    }

    /**
     * Frees the ad view, passes the cars action bar and status bar colors to the host through
     * applyActionBarStyle, and cancels deal requests under the deals component's tag. actionBar!!
     * depends on onActivityCreated having set it.
     */
    override fun onDestroyView() {
        super.onDestroyView()

        // Destroy ad container
        GoogleAdMobUtitlity.destroyAdView(adView)

        // reset actionBar color
        val colors = HashMap<String, Int>()
        colors.put("color", ContextCompat.getColor(activity!!, R.color.carsaction_bar_color_primary))
        colors.put("statusBarColor", ContextCompat.getColor(activity!!, R.color.carsstatus_bar_color_primary))
        actionBar!!.applyActionBarStyle(HomePageActivity_new.ActionBarKey.CARS, colors)

        // cancel deal banner requests
        exclusiveDealsComponent?.let {
            LannovelNetwork.getNetworkManager().cancelAll(it)
        }
    }

    /**
     * Resumes the ad and the deals strip; either may be null, and the deals component is always
     * null outside certified-car cities.
     */
    override fun onResume() {
        super.onResume()
        adView?.let {
            it.resume()
        }
        exclusiveDealsComponent?.onResume()
    }

    /**
     * Reports the cars homepage tab to the app-indexing helper after super.onStart; onStop reports
     * before calling super.
     */
    override fun onStart() {
        super.onStart()
        AppIndexingHelper.INSTANCE.onHPStart(HomePageTabs.CARS)
    }

    override fun onStop() {
        AppIndexingHelper.INSTANCE.onHPStop(HomePageTabs.CARS)
        super.onStop()
    }

    /**
     * Binds the views, builds the tabs and the widget controller, picks the starting tab,
     * registers the city receiver and sets up the deals strip. widgetController and
     * rangeBarContainer are set before the tab choice because selectNewCarsTab and onTabSelected
     * both dereference them.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        applyActionBarColors()
        tabLayout = view.findViewById(R.id.tabs)
        searchTextView = view.findViewById(R.id.hint_text)
        priceRangeText = view.findViewById(R.id.rangeSliderValue)
        minPriceText = view.findViewById(R.id.lowerLimit)
        maxPriceText = view.findViewById(R.id.upperLimit)
        clearIcon = view.findViewById(R.id.clearSearch)
        newCarsPanel = view.findViewById(R.id.newCarPanel)
        actionText = view.findViewById(R.id.action_text)
        widgetsContainer = view.findViewById(R.id.cns_widgets_container)
        secondaryWidgetsContainer = view.findViewById(R.id.secondary_cnb_widgets_container)
        adContainerView = view.findViewById(R.id.ad_container_view)
        adView = view.findViewById(R.id.ad_view)
        // The 300 by 250 size is set here, before onActivityCreated posts the ad load.
        adView!!.setAdSizes(AdSize(300, 250))

        val inflater = activity!!.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        val usedCarTab = inflater.inflate(R.layout.tab_used, null) as TextView
        val newCarTab = inflater.inflate(R.layout.tab_new, null) as TextView
        // Tab 0 is the new-cars tab and tab 1 the used-cars tab, and onTabSelected relies on these
        // positions. The listener is attached only after both tabs are added, so TabLayout's
        // automatic selection of the first added tab does not call onTabSelected.
        tabLayout!!.apply {
            newTab().let {
                it.customView = newCarTab
                addTab(it)
            }

            newTab().let {
                it.customView = usedCarTab
                addTab(it)
            }
            tabGravity = TabLayout.GRAVITY_FILL
        }.addOnTabSelectedListener(this)
        // The used-car helper starts with empty attributes, locations and cross-city ids, and its
        // callback and listener are given the helper itself; setupWidgets runs once both helpers
        // and the loader callbacks are in place.
        val controller = CNBHomepageWidgetController()
        controller.newCarsHelper = NewCarsHomePageWidgetHelper()
        controller.usedCarsHelper = UsedCarsHomePageWidgetHelper().apply {
            carAttributeKeys = ArrayList()
            userLocations = ""
            crossCityIds = ""
            isCarInRange = false
            carListingsCallback = UsedCarsListingsCallback(this)
            widgetListener = SelectionChangeListener(this)
        }

        controller.cityId = ""
        controller.loaderCallbacks = ErrorRetryListener(controller)
        widgetController = controller
        controller.setupWidgets(activity, widgetsContainer, secondaryWidgetsContainer)
        newCarsPanel!!.setOnClickListener(toggleNewCarsListener)
        actionText!!.setOnClickListener(toggleUsedCarsListener)
        rangeBarContainer = view.findViewById(R.id.range_bar_container)
        minPriceText!!.setText("0L")
        // The saved city id feeds cityId, the search click listener and the certified-city check
        // for the deals strip.
        val savedCityId = UserUtils.getCityId()
        cityId = java.lang.Long.toString(savedCityId)
        searchTextView!!.requestFocus()
        searchTextView!!.setOnClickListener(SearchClickListener(this, savedCityId, 0))
        view.findViewById<TextView>(R.id.car)!!.setOnClickListener(filterClickListener)
        view.findViewById<TextView>(R.id.bike)!!.setOnClickListener(filterClickListener)
        view.findViewById<TextView>(R.id.keyword)!!.setOnClickListener(filterClickListener)
        view.findViewById<TextView>(R.id.search_text)!!.setOnClickListener(filterClickListener)
        clearIcon!!.setOnClickListener(ChatHeadCloseClickListener(this, 3))
        screenType.equals("newcars", ignoreCase = true)
        // The stored carsHomepageTest value picks the starting tab and defaults to "B". "B", or a
        // screenType of newcars, gives the new tab with new-cars tracking; "A" selects tab 1,
        // whose onTabSelected sets up the used view with no _used_tab event since usedTabVisited
        // is still false; any other value falls back to the new tab. For example, "a" with an
        // empty screenType starts on used cars, while "A" with screenType "NewCars" starts on new
        // cars.
        val carsHPTest = SharedPreferenceManager.getString(LannovelApplication.instance, "carsHomepageTest", "B")
        if (carsHPTest.equals("B", ignoreCase = true) || screenType.equals("newcars", ignoreCase = true)) {
            trackScreenView("newcars")
            CarsGAHelper.trackPageLoadTime(this, "lannovel_hp_New Cars")
            GATracker.trackEvent(0L, "lannovelCars & Bikes", "lannovelCars & Bikes_hp", "_new")
            selectNewCarsTab(false)
        } else if (carsHPTest.equals("A", ignoreCase = true)) {
            trackScreenView("")
            CarsGAHelper.trackPageLoadTime(this, "lannovel_hp_Cars")
            GATracker.trackEvent(0L, "lannovelCars & Bikes", "lannovelCars & Bikes_hp", "_used")
            if (tabLayout != null && tabLayout!!.getTabAt(1) != null) {
                tabLayout!!.getTabAt(1)!!.select()
            }
        } else {
            trackScreenView("newcars")
            CarsGAHelper.trackPageLoadTime(this, "lannovel_hp_New Cars")
            GATracker.trackEvent(0L, "lannovelCars & Bikes", "lannovelCars & Bikes_hp", "_new")
            selectNewCarsTab(false)
        }
        // Read with default true, so a user with no stored choice is offered the dialog.
        val dialogFlag = SharedPreferenceManager.getBoolean(activity, "chooseCityDialog", true)
        // The receiver is registered below for home_city_changed as not exported, so only
        // broadcasts sent from within this app reach it, such as the one onActivityResult sends
        // after a city pick.
        if (cityChangeReceiver == null) {
            cityChangeReceiver = ChatMessageReceiver(this, 10)
        }
        // Senders must hold the custom broadcast permission.
        ContextCompat.registerReceiver(requireActivity(), cityChangeReceiver!!, IntentFilter("home_city_changed"), "com.lannovel.permission.CUSTOM_BROADCAST", null, ContextCompat.RECEIVER_NOT_EXPORTED)
        // A city id of "0" while the stored flag is true offers the location dialog.
        if (cityId == "0" && dialogFlag) {
            LocationMenuUtils.showLocationDialog(activity, getString(R.string.dialog_title), getString(R.string.dialog_message), this, this, 71L)
        }
        // Outside certified-car cities the container is hidden and exclusiveDealsComponent stays
        // null, which the null-safe calls in onResume and onDestroyView allow for. Inside them,
        // the component creates, binds and attaches its view, then is resumed.
        dealsContainer = view.findViewById<ViewGroup>(R.id.deals_container_cars)!!.apply {
            if (isCertifiedCarsCity(savedCityId)) {
                val context = this.context
                val dealsComponent = CarsExclusiveDealsComponent(context)
                exclusiveDealsComponent = dealsComponent
                val dealsLayoutView = dealsComponent.createView(context, this, exclusiveDealsComponent!!.layoutConfig)
                exclusiveDealsComponent!!.bindView(dealsLayoutView)
                addView(dealsLayoutView)
                exclusiveDealsComponent!!.onViewAttached(dealsLayoutView)
                exclusiveDealsComponent!!.onResume()
            } else {
                visibility = View.GONE
            }
        }
    }

    /**
     * Position 1 switches to used cars with the same resets as selectNewCarsTab but the opposite
     * visibility, hint and action label; position 0 calls selectNewCarsTab with tracking on, and
     * any other position does nothing.
     */
    override fun onTabSelected(tab: TabLayout.Tab) {
        val position = tab.position
        if (position != 0) {
            if (position == 1) {
                if (usedTabVisited == true) {
                    GATracker.trackEvent(0L, "lannovelCars & Bikes", "lannovelCars & Bikes_hp", "_used_tab")
                }
                usedTabVisited = true
                usedTabSelected = true
                newTabSelected = false
                isNewTab = false
                rangeBarContainer!!.removeAllViews()
                setupPriceRange()
                hasModelSelected = false
                brand = ""
                model = ""
                val carsWidgetController = this.widgetController
                carsWidgetController!!.newCarsContainer.visibility = View.GONE
                carsWidgetController.usedCarsContainer.visibility = View.VISIBLE
                newCarsPanel!!.visibility = View.GONE
                searchTextView!!.setHint(R.string.model_car_bike_without_new)
                searchTextView!!.text = ""
                clearIcon!!.visibility = View.GONE
                actionText!!.setText(R.string.label_new_cars)
            }
        } else {
            selectNewCarsTab(true)
        }
    }

    /**
     * Unselecting or reselecting a tab does nothing, so a reselected tab keeps its current search
     * and range state.
     */
    override fun onTabUnselected(tab: TabLayout.Tab) {
    }

    override fun onTabReselected(tab: TabLayout.Tab) {
    }

}
