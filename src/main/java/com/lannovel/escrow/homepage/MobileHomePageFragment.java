/*
 * Builds a mobiles and tablets category home page as a stack of sections added in order to one
 * LinearLayout once the activity exists. The sections are brand tiles with an ad carousel, a
 * hidden LannovelX tab pager, a hidden popular-phones slot, price-range chips, a shop-by-choice
 * strip, a product count block and an explore-more block. Two GET requests share requestTag and
 * report through StringResponseListener. The static show methods reveal the hidden sections only
 * while the fragment can still change its views. Taps go through onClick to subcategory or
 * price-filtered browse screens, and the city receiver and the tagged requests live from
 * onCreateView until onDestroyView.
 */
package com.lannovel.escrow.homepage;

import receivers.CityChangeReceiver;

import escrowhomepage.ContainerClickListener;
import escrowhomepage.DeferredCallback;
import escrowhomepage.PageChangeListener;
import escrowhomepage.StringResponseListener;

import listeners.ClickListener2;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.gson.JsonObject;
import com.lannovel.LannovelApplication;
import com.lannovel.R;
import com.lannovel.analytics.bbanalytics.bigbrother.LannovelBBAnalyticsProvider;
import com.lannovel.android.api.LannovelRequest;
import com.lannovel.android.network.Method;
import com.lannovel.android.network.Request;
import com.lannovel.android.network.converter.ToStringResponseBodyConverter;
import com.lannovel.escrow.EscrowHelper;
import com.lannovel.homepage.helper.CollectionsModule;
import com.lannovel.homepage.helper.HomePageTabs;
import com.lannovel.models.ad.LannovelXPhone;
import com.lannovel.network.VolleyManager;
import com.lannovel.old.models.Category;
import com.lannovel.old.models.City;
import com.lannovel.old.utils.GATracker;
import com.lannovel.old.utils.SharedPreferenceManager;
import com.lannovel.old.utils.StaticHelper;
import com.lannovel.old.utils.UserUtils;
import com.lannovel.old.utils.Utils;
import com.lannovel.quikrx.Constants;
import com.lannovel.quikrx.LannovelXHelper;
import com.lannovel.ui.MSPActivity;
import com.lannovel.ui.postadv2.base.JsonHelper;
import com.lannovel.ui.snbv2.SearchAndBrowseActivity;
import com.lannovel.ui.widget.SlidingTabLayout;
import com.lannovel.utils.AppIndexingHelper;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;

public class MobileHomePageFragment extends Fragment implements View.OnClickListener {
    /**
     * Set in onCreateView and nulled after unregistering in onDestroyView, so the null check there
     * prevents a second unregister.
     */
    public CityChangeReceiver cityChangeReceiver;
    public ArrayList phones;
    /**
     * Added hidden in onActivityCreated; only showPopularPhones makes it visible.
     */
    public View popularPhonesContainer;
    public ArrayList products;
    public SlidingTabLayout tabLayout;
    /**
     * Holds the tab strip and its pager. It starts hidden, stays hidden on loadPopularProducts'
     * early exits, and is shown by showLannovelXTab.
     */
    public View tabContainer;
    public ViewPager viewPager;
    /**
     * One tag shared by both outgoing requests, so onDestroyView can cancel them together with
     * cancelAll.
     */
    public final Object requestTag = new Object();

    public MobileHomePageFragment() {
        new DeferredCallback(this, 0);
    }

    /**
     * Called from response callbacks that can arrive late. It does nothing if the activity is gone
     * or finishing, the manager has saved its state, or the view is already destroyed.
     */
    public static void showLannovelXTab(MobileHomePageFragment mobileHomePageFragment) {
        if (mobileHomePageFragment.getActivity() != null && !mobileHomePageFragment.getActivity().isFinishing() && !mobileHomePageFragment.getActivity().getSupportFragmentManager().isStateSaved() && mobileHomePageFragment.getView() != null) {
            GATracker.logEvent(GATracker.CODE.QUIKRX_MODULE_LOADING.toString());
            mobileHomePageFragment.tabContainer.setVisibility(View.VISIBLE);
            FragmentManager childFragmentManager = mobileHomePageFragment.getChildFragmentManager();
            String[] strArr = {mobileHomePageFragment.getResources().getString(2131757729)};
            // A single-tab adapter whose one title comes from resources; using the child fragment
            // manager ties the tab's fragments to this fragment.
            LannovelXPagerAdapter lannovelXPagerAdapter = new LannovelXPagerAdapter(childFragmentManager, 0);
            lannovelXPagerAdapter.tabTitles = strArr;
            mobileHomePageFragment.viewPager.setAdapter(lannovelXPagerAdapter);
            mobileHomePageFragment.tabLayout.setViewPager(mobileHomePageFragment.viewPager);
            mobileHomePageFragment.getActivity().sendBroadcast(new Intent("popular_phone_broadcast"));
        }
    }

    public static void showPopularPhones(MobileHomePageFragment mobileHomePageFragment) {
        // Same guard as showLannovelXTab: nothing happens if the activity is gone or finishing,
        // its state is saved, or the view is destroyed.
        if (mobileHomePageFragment.getActivity() != null && !mobileHomePageFragment.getActivity().isFinishing() && !mobileHomePageFragment.getActivity().getSupportFragmentManager().isStateSaved() && mobileHomePageFragment.getView() != null) {
            mobileHomePageFragment.popularPhonesContainer.setVisibility(View.VISIBLE);
            PopularPhoneFragment popularPhoneFragment = (PopularPhoneFragment) mobileHomePageFragment.getChildFragmentManager().findFragmentByTag("PopularPhoneFragment");
            // The tag lookup stops a second call from adding a duplicate fragment; an existing
            // PopularPhoneFragment is reused and only the container is shown.
            if (popularPhoneFragment == null) {
                PopularPhoneFragment popularPhoneFragment2 = new PopularPhoneFragment();
                FragmentManager childFragmentManager = mobileHomePageFragment.getChildFragmentManager();
                childFragmentManager.getClass();
                FragmentTransaction transaction = childFragmentManager.beginTransaction();
                transaction.replace(R.id.popular_phones_container, popularPhoneFragment2, "PopularPhoneFragment");
                // commitAllowingStateLoss still commits if state gets saved after the guard, at
                // the cost of the commit possibly being lost on restore.
                transaction.commitAllowingStateLoss();
            }
            mobileHomePageFragment.getActivity().sendBroadcast(new Intent("popular_phone_broadcast"));
        }
    }

    /**
     * Maps each JSON object to a LannovelXPhone with cardType "0". Every key is read with
     * getString, so one element missing any key makes the whole call return null rather than a
     * partial list. An empty array yields an empty list.
     */
    public static ArrayList parsePopularPhones(JSONArray jSONArray) {
        ArrayList arrayList = new ArrayList();
        try {
            for (int i = 0; i < jSONArray.length(); i++) {
                jSONArray.getJSONObject(i).toString();
                LannovelXPhone lannovelXPhone = new LannovelXPhone();
                lannovelXPhone.productPrice = jSONArray.getJSONObject(i).getString("productPrice");
                lannovelXPhone.productName = jSONArray.getJSONObject(i).getString("productName");
                lannovelXPhone.images = jSONArray.getJSONObject(i).getString("images");
                lannovelXPhone.productId = jSONArray.getJSONObject(i).getString("productId");
                lannovelXPhone.cardType = "0";
                lannovelXPhone.priceAfterSkuDiscount = jSONArray.getJSONObject(i).getString("priceAfterSkuDiscount");
                lannovelXPhone.skuDiscount = jSONArray.getJSONObject(i).getString("skuDiscount");
                arrayList.add(lannovelXPhone);
            }
            return arrayList;
        } catch (Exception unused) {
            jSONArray.toString();
            return null;
        }
    }

    /**
     * Fetches popular products only when the escrow config flag is set and the user's city name
     * matches neither of two resource strings. Otherwise the tab container stays hidden and no
     * request is sent.
     */
    public final void loadPopularProducts() {
        if (!SharedPreferenceManager.getBoolean(LannovelApplication.context, "escrow_config", "is_quikrx_present", false)) {
            this.tabContainer.setVisibility(View.GONE);
        } else if (City.getCityName(getActivity(), String.valueOf(UserUtils.getUserCityId())).equalsIgnoreCase(getResources().getString(2131757446)) || City.getCityName(getActivity(), String.valueOf(UserUtils.getUserCityId())).equalsIgnoreCase(getResources().getString(2131755206))) {
            this.tabContainer.setVisibility(View.GONE);
        } else {
            HashMap params = com.google.android.gms.measurement.internal.CommonHelpers.mapOf("categories", "64,58", "size", "10");
            int language = Constants.language;
            // The lang value is itself a quoted fragment, "lang" : "english", stored as one
            // parameter value.
            params.put("lang", "\"lang\" : \"" + "english".toLowerCase() + "\"");
            LannovelRequest.Builder builder = new LannovelRequest.Builder();
            builder.requestBuilder.method = Method.GET;
            builder.requestBuilder.url = Utils.buildUrl("https://api.marketplace.example/products/getPopularProducts", params);
            builder.appendBasicParams = true;
            builder.appendBasicHeaders = true;
            // Tagged so onDestroyView cancels it if the view goes away before the response
            // arrives.
            builder.tag = this.requestTag;
            // The listener is built with 0 here and with 1 for the popular-brands request, which
            // tells the two responses apart.
            new LannovelRequest(builder).execute(new StringResponseListener(this, 0), new ToStringResponseBodyConverter());
        }
    }

    /**
     * Opens search-and-browse for category gid 149 filtered by price. str is a "min,max" pair such
     * as "2000,5000", split into the two Seekbar values of the Price attribute. str2 is the event
     * label logged first.
     */
    public final void openCategoryBrowse(String str, String str2) {
        GATracker.trackEvent("lannovelMobiles & Tablets", "lannovelMobiles & Tablets_hp", str2);
        Long l = 149L;
        Bundle bundle = StaticHelper.createBundle(getActivity(), "browse", null);
        bundle.putString("filter", "1");
        bundle.putInt("srchtype", 0);
        bundle.putLong("catid_gId", 149L);
        // catId is derived from 149 as its meta category, not passed in.
        bundle.putLong("catId", Category.getMetaCategoryFromSubCat(getActivity(), 149L));
        com.google.android.gms.measurement.internal.CommonHelpers.putAppendedString(new StringBuilder().append(l).append("-"), LannovelApplication.session._lCityId, bundle, "catid");
        bundle.putString("adListHeader", Category.getCategoryNameByGid(getActivity(), 149L));
        bundle.putString("adType", "offer");
        Intent intent = SearchAndBrowseActivity.createSearchV3Intent(getActivity());
        intent.putExtra("params", bundle).putExtra("self", false);
        intent.putExtra("launchTime", System.currentTimeMillis());
        intent.putExtra("subcatid", l);
        intent.putExtra("from", "browse");
        intent.putExtra("searchword", "");
        intent.putExtra("sender_name", "localytics");
        // SINGLE_TOP reuses a browse activity already at the top of the stack instead of stacking
        // another.
        intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        JsonObject createAttributes = JsonHelper.createAttributes();
        // For "10000,15000" the Price attribute receives the values "10000" and "15000".
        JsonHelper.addAttribute(createAttributes, "Price", "Seekbar", str.split(","));
        intent.putExtra("new_filter_data", createAttributes.toString());
        startActivity(intent);
    }

    @Override
    public final void onActivityCreated(Bundle bundle) {
        super.onActivityCreated(bundle);
        // Sections are built only when onCreateView produced a view, and they are added in display
        // order: tiles and carousel, LannovelX tab, popular phones, price chips, shop-by-choice,
        // product count, explore more.
        if (getView() != null) {
            LinearLayout linearLayout = (LinearLayout) getView().findViewById(R.id.linearLayout_home);
            View inflate = LayoutInflater.from(getActivity()).inflate(2131493833, null);
            ImageView imageView = (ImageView) inflate.findViewById(R.id.img_tile_3_1);
            ImageView imageView2 = (ImageView) inflate.findViewById(R.id.img_tile_3_2);
            ImageView imageView3 = (ImageView) inflate.findViewById(R.id.img_tile_3_3);
            imageView.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
            imageView2.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
            imageView3.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
            View findViewById = inflate.findViewById(R.id.LL_brand_ironbox);
            // Tile tags hold subcategory ids as strings that onClick turns back into numbers with
            // Long.valueOf, so every subcategory tile needs a numeric tag. LL_brand_hp has no tag
            // because its click opens a fixed page.
            findViewById.setTag(String.valueOf(Long.valueOf(149L)));
            findViewById.setOnClickListener(this);
            inflate.findViewById(R.id.LL_brand_hp).setOnClickListener(this);
            View findViewById2 = inflate.findViewById(R.id.LL_brand_nivea);
            findViewById2.setTag(String.valueOf(Long.valueOf(280L)));
            findViewById2.setOnClickListener(this);
            View findViewById3 = inflate.findViewById(R.id.LL_accessories);
            findViewById3.setOnClickListener(this);
            findViewById3.setTag(String.valueOf(Long.valueOf(212L)));
            View findViewById4 = inflate.findViewById(R.id.LL_wearables);
            findViewById4.setOnClickListener(this);
            findViewById4.setTag(String.valueOf(Long.valueOf(367L)));
            // Passing "269" selects the matching header case in the helper's onViewCreated, and
            // the same id goes with its ad-slot request.
            new EscrowMonetizationCarouselHelper(inflate, getActivity(), "269").onViewCreated();
            linearLayout.addView(inflate);
            EscrowHelper.trackPageLoadTime(this, getString(2131756906));
            View inflate2 = LayoutInflater.from(getActivity()).inflate(2131493832, null);
            this.tabContainer = inflate2;
            ((TextView) inflate2.findViewById(R.id.tv_see_all)).setOnClickListener(new ClickListener2(4));
            SlidingTabLayout slidingTabLayout = (SlidingTabLayout) this.tabContainer.findViewById(R.id.sliding_tabs);
            this.tabLayout = slidingTabLayout;
            // Custom tab layout ids are set here, before showLannovelXTab attaches the pager to
            // this tab layout.
            slidingTabLayout.customTabLayoutId = 2131493834;
            slidingTabLayout.customTabTextViewId = R.id.custom_tab_text;
            this.tabLayout.setSelectedIndicatorColors(getResources().getColor(2131100478));
            ViewPager viewPager = (ViewPager) this.tabContainer.findViewById(R.id.viewpager);
            this.viewPager = viewPager;
            viewPager.addOnPageChangeListener(new PageChangeListener(this));
            // The tab container is shown only by showLannovelXTab.
            this.tabContainer.setVisibility(View.GONE);
            linearLayout.addView(this.tabContainer);
            View inflate3 = LayoutInflater.from(getActivity()).inflate(2131493830, null);
            this.popularPhonesContainer = inflate3;
            // Hidden until showPopularPhones reveals it.
            inflate3.setVisibility(View.GONE);
            this.popularPhonesContainer.findViewById(R.id.sell_on_lannovel_button).setOnClickListener(new ContainerClickListener(this));
            linearLayout.addView(this.popularPhonesContainer);
            View inflate4 = LayoutInflater.from(getActivity()).inflate(2131493831, null);
            TextView textView = (TextView) inflate4.findViewById(R.id.tv_price_below_2000);
            TextView textView2 = (TextView) inflate4.findViewById(R.id.tv_price_2000_5000);
            TextView textView3 = (TextView) inflate4.findViewById(R.id.tv_price_5000_10000);
            TextView textView4 = (TextView) inflate4.findViewById(R.id.tv_price_10000_15000);
            TextView textView5 = (TextView) inflate4.findViewById(R.id.tv_price_15000_20000);
            TextView textView6 = (TextView) inflate4.findViewById(R.id.tv_price_above_20000);
            // Each chip's tag is the "min,max" pair handed to openCategoryBrowse; the last chip
            // uses 100000 as the upper bound for prices above 20000.
            textView.setTag("0,2000");
            textView2.setTag("2000,5000");
            textView3.setTag("5000,10000");
            textView4.setTag("10000,15000");
            textView5.setTag("15000,20000");
            textView6.setTag("20000,100000");
            textView.setOnClickListener(this);
            textView2.setOnClickListener(this);
            textView3.setOnClickListener(this);
            textView4.setOnClickListener(this);
            textView5.setOnClickListener(this);
            textView6.setOnClickListener(this);
            linearLayout.addView(inflate4);
            View inflate5 = LayoutInflater.from(getActivity()).inflate(2131494090, null);
            RecyclerView recyclerView = (RecyclerView) inflate5.findViewById(R.id.tabs_recycler_view);
            recyclerView.setHasFixedSize(true);
            getActivity();
            recyclerView.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false));
            Context context = recyclerView.getContext();
            recyclerView.addItemDecoration(new CollectionsModule.CollectionsDividerItemDecoration(context));
            getActivity();
            ShopByChoiceAdapter shopByChoiceAdapter = new ShopByChoiceAdapter();
            // The three arrays are parallel, so index i pairs a title, an icon and a label, and
            // all of them must keep the same length (four here).
            shopByChoiceAdapter.titles = new String[]{"4G ready", "Selfie phones", "Great battery life", "High on speed"};
            shopByChoiceAdapter.icons = new int[]{2131231355, 2131231783, 2131231566, 2131231572};
            shopByChoiceAdapter.labels = new String[]{"network", "selfie", "battery", "speed"};
            recyclerView.setAdapter(shopByChoiceAdapter);
            linearLayout.addView(inflate5);
            View inflate6 = LayoutInflater.from(getActivity()).inflate(2131493451, null);
            // The product count block is hidden when its layout has no tv_product_count view.
            if (((TextView) inflate6.findViewById(R.id.tv_product_count)) == null) {
                inflate6.setVisibility(View.GONE);
            }
            linearLayout.addView(inflate6);
            View inflate7 = LayoutInflater.from(getActivity()).inflate(2131493631, null);
            ((ImageView) inflate7.findViewById(R.id.explore_more_button_image)).setImageResource(2131231658);
            linearLayout.addView(inflate7);
            // The popular-brands request shares requestTag for cancellation and, unlike the
            // popular-products request, also sets appendExtraHeaders.
            LannovelRequest.Builder builder = new LannovelRequest.Builder();
            Request.Builder requestBuilder = builder.requestBuilder;
            requestBuilder.method = Method.GET;
            requestBuilder.url = "https://api.marketplace.example/mqdp/v1/attributes/popularBrands";
            builder.tag = this.requestTag;
            builder.appendBasicHeaders = true;
            builder.appendBasicParams = true;
            builder.appendExtraHeaders = true;
            new LannovelRequest(builder).execute(new StringResponseListener(this, 1), new ToStringResponseBodyConverter());
            // Must run after tabContainer is assigned above, because its early exits hide that
            // view.
            loadPopularProducts();
        }
    }

    @Override
    public final void onClick(View view) {
        // Subcategory tiles parse their string tag into a Long id and log a per-tile event; price
        // chips pass their "min,max" tag to openCategoryBrowse. LL_brand_hp and LL_tab_1 open
        // fixed screens, and any other id does nothing.
        switch (view.getId()) {
            case R.id.LL_accessories:
                EscrowHelper.openSubcategoryBrowse(Long.valueOf((String) view.getTag()), GATracker.CODE.ESCROW_MOBILE_HOME_PAGE_ACCESSORIES_SUBCAT_CLICKED.toString(), getActivity());
                return;
            case R.id.LL_brand_hp:
                LannovelXHelper.openCertifiedPage(view.getContext());
                return;
            case R.id.LL_brand_ironbox:
                // For example, tapping this tile reads the tag "149" and opens subcategory 149.
                EscrowHelper.openSubcategoryBrowse(Long.valueOf((String) view.getTag()), GATracker.CODE.ESCROW_MOBILE_HOME_PAGE_MOBILES_SUBCAT_CLICKED.toString(), getActivity());
                return;
            case R.id.LL_brand_nivea:
                EscrowHelper.openSubcategoryBrowse(Long.valueOf((String) view.getTag()), GATracker.CODE.ESCROW_MOBILE_HOME_PAGE_TABLETS_SUBCAT_CLICKED.toString(), getActivity());
                return;
            case R.id.LL_tab_1:
                Intent intent = new Intent(getActivity(), MSPActivity.class);
                getActivity().startActivity(intent);
                return;
            case R.id.LL_wearables:
                EscrowHelper.openSubcategoryBrowse(Long.valueOf((String) view.getTag()), GATracker.CODE.ESCROW_MOBILE_HOME_PAGE_WEARABLES_SUBCAT_CLICKED.toString(), getActivity());
                return;
            case R.id.tv_price_10000_15000:
                openCategoryBrowse((String) view.getTag(), GATracker.CODE.ESCROW_MOBILE_HOME_PAGE_PRICE_10000_15000_CLICKED.toString());
                return;
            case R.id.tv_price_15000_20000:
                openCategoryBrowse((String) view.getTag(), GATracker.CODE.ESCROW_MOBILE_HOME_PAGE_PRICE_15000_20000_CLICKED.toString());
                return;
            case R.id.tv_price_2000_5000:
                openCategoryBrowse((String) view.getTag(), GATracker.CODE.ESCROW_MOBILE_HOME_PAGE_PRICE_2000_5000_CLICKED.toString());
                return;
            case R.id.tv_price_5000_10000:
                openCategoryBrowse((String) view.getTag(), GATracker.CODE.ESCROW_MOBILE_HOME_PAGE_PRICE_5000_10000_CLICKED.toString());
                return;
            case R.id.tv_price_above_20000:
                openCategoryBrowse((String) view.getTag(), GATracker.CODE.ESCROW_MOBILE_HOME_PAGE_PRICE_ABOVE_20000_CLICKED.toString());
                return;
            case R.id.tv_price_below_2000:
                openCategoryBrowse((String) view.getTag(), GATracker.CODE.ESCROW_MOBILE_HOME_PAGE_PRICE_BELOW_2000_CLICKED.toString());
                return;
            default:
                return;
        }
    }

    @Override
    public final void onCreateOptionsMenu(Menu menu, MenuInflater menuInflater) {
        super.onCreateOptionsMenu(menu, menuInflater);
        // Removes the home item after the superclass has added its items.
        menu.removeItem(R.id.home);
    }

    @Override
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        GATracker.trackEvent("lannovel", "lannovel_hp", "_mobiles_tile");
        HashMap hashMap = new HashMap();
        getActivity();
        // Logs a CATHOME event each time the view is created, with 269 used for both id arguments.
        LannovelBBAnalyticsProvider.saveEvent(EscrowHelper.buildBBAnalyticsEvent("CATHOME", String.valueOf(269), String.valueOf(269), "", "Category Home Page", hashMap));
        CityChangeReceiver cityChangeReceiver = new CityChangeReceiver(this, 10);
        this.cityChangeReceiver = cityChangeReceiver;
        // Registered here and unregistered in onDestroyView, so each view lifetime holds one
        // receiver. Senders must hold the custom permission.
        ContextCompat.registerReceiver(this.requireActivity(), cityChangeReceiver, new IntentFilter("home_city_changed"), "com.lannovel.permission.CUSTOM_BROADCAST", null, ContextCompat.RECEIVER_NOT_EXPORTED);
        // Needed for onCreateOptionsMenu to run and drop the home item.
        setHasOptionsMenu(true);
        // Inflated without a parent; onActivityCreated later fills its linearLayout_home with the
        // sections.
        return layoutInflater.inflate(2131493555, null);
    }

    @Override
    public final void onDestroyView() {
        CityChangeReceiver cityChangeReceiver = this.cityChangeReceiver;
        if (cityChangeReceiver != null) {
            // Unregisters from the activity that onCreateView registered with through
            // requireActivity.
            getActivity().unregisterReceiver(cityChangeReceiver);
            this.cityChangeReceiver = null;
        }
        // Cancels both pending requests by their shared tag, so their listeners are not delivered
        // after the view is gone; this is why each request sets builder.tag.
        VolleyManager.getInstance(LannovelApplication.context).getRequestQueue().cancelAll(this.requestTag);
        super.onDestroyView();
    }

    @Override
    public final void onStart() {
        super.onStart();
        // App indexing for the mobiles-tablets tab is reported on start and on stop, and onStop
        // reports before calling super.
        AppIndexingHelper.INSTANCE.onHPStart(HomePageTabs.MOBILE_TABLETS);
    }

    @Override
    public final void onStop() {
        AppIndexingHelper.INSTANCE.onHPStop(HomePageTabs.MOBILE_TABLETS);
        super.onStop();
    }
}
