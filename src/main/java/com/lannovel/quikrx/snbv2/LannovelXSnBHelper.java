/*
 * Provides the search-and-browse behaviour for one product listing. It turns intent extras and
 * deeplink query parameters into a filter JSON, and it collects the ads from each search result
 * into one shared list. From that state it builds the list adapter, the bottom sort/filter menu,
 * the action-bar cart badge and the intent for a tapped item. setFilterQuery reads assuredHelper,
 * which initFromIntent creates, so initFromIntent must run first. setupActionBar stores the action
 * bar and activity that setCategoryId and the delayed bar update use. buildSearchBundle packs the
 * current filter string, query extras and sort model for the next search.
 */
package com.lannovel.quikrx.snbv2;

import common.ViewInflater;

import helpers.Config;
import helpers.ContainerClickListener;
import helpers.ContainerOptions;
import helpers.EntityListener;
import helpers.IdentifierClickListener;
import helpers.InternalStorageTask;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.ActionBar;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.lannovel.LannovelApplication;
import com.lannovel.R;
import com.lannovel.escrow.AssuredCalloutsAdapter;
import com.lannovel.escrow.AssuredCalloutsHelper;
import com.lannovel.escrow.utils.EscrowUtils;
import com.lannovel.models.FilterModelNew;
import com.lannovel.models.postad.FormAttributes;
import com.lannovel.monetize.externalads.MixableAdapter;
import com.lannovel.monetize.externalads.MixingAdapter;
import com.lannovel.old.models.KeyValue;
import com.lannovel.old.utils.SharedPreferenceManager;
import com.lannovel.old.utils.UserUtils;
import com.lannovel.quikrx.Constants;
import com.lannovel.quikrx.LannovelXCoreAdapterV2;
import com.lannovel.ui.postadv2.base.JsonHelper;
import com.lannovel.ui.searchandbrowse.menu.CertifiedMenuItem;
import com.lannovel.ui.searchandbrowse.menu.FilterMenuItem;
import com.lannovel.ui.searchandbrowse.menu.SortMenuItem;
import com.lannovel.ui.snbv2.AdResponse;
import com.lannovel.ui.snbv2.ChatPresence;
import com.lannovel.ui.snbv2.SearchAndBrowseActivity;
import com.lannovel.ui.snbv2.SnBHelper;
import com.lannovel.ui.snbv2.view.ViewManager;
import com.lannovel.ui.vapv2.VAPActivity;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.json.JSONObject;

public class LannovelXSnBHelper implements SnBHelper<JSONObject>
{
	/**
	 * Built once at class load, so LannovelApplication.context must be set before this class is first
	 * used. Only the most-relevant preset has a selected value list.
	 */
	public static final List<FilterModelNew> presetFilters;
	static {
		// Each preset sets a server key in server_send_key_child_attr and "asc" or "desc" in
		// attrdisplaytext. The two price presets share one key and differ only in that value.
		final FilterModelNew sortMostPopular = new EntityListener();
		sortMostPopular.server_send_key_child_attr = "attr_popularity";
		sortMostPopular.attrDispName = LannovelApplication.context.getResources().getString(R.string.sort_most_relevant);
		sortMostPopular.attrdisplaytext = "desc";
		final ArrayList<Integer> list = new ArrayList<>(1);
		list.add(0);
		sortMostPopular.setSelectedValuesArray(list);
		final FilterModelNew sortLowToHigh = new ContainerOptions();
		sortLowToHigh.server_send_key_child_attr = "preferred_seller_price";
		sortLowToHigh.attrDispName = LannovelApplication.context.getResources().getString(R.string.sort_price_lowtohigh);
		sortLowToHigh.attrdisplaytext = "asc";
		final FilterModelNew sortHighToLow = new Config();
		sortHighToLow.server_send_key_child_attr = "preferred_seller_price";
		sortHighToLow.attrDispName = LannovelApplication.context.getResources().getString(R.string.sort_price_hightolow);
		sortHighToLow.attrdisplaytext = "desc";
		// The list cannot be changed afterwards. createMenu hands it to the sort item, so this
		// order is the order the presets are offered in.
		presetFilters = Collections.unmodifiableList(Arrays.asList(sortMostPopular, sortLowToHigh, sortHighToLow));
	}

	/**
	 * The same list instance is passed to the core adapter, returned by getSelectedValues and
	 * indexed by createIntent. Its order is therefore the position order those methods use.
	 */
	public final ArrayList<JSONObject> ads = new ArrayList<>();

	/**
	 * Fixed id passed to the callouts adapter and to the FAB click map in updateFab.
	 */
	public final long subCatId = 149;
	public Bundle extras;

	/**
	 * It is built with this helper. setupActionBar registers it for "QUIKRX_UPDATE_CART_COUNT"
	 * broadcasts and onDestroy unregisters it.
	 */
	public final ContainerClickListener cartReceiver;

	public SearchAndBrowseActivity searchActivity;
	public Intent intent;
	public String keyPrefix = "snb_";
	public boolean selected = false;
	public AdResponse adResponse;

	/**
	 * Both badge views are assigned only in inflateMenu. Until then updateCartCount returns
	 * without doing anything.
	 */
	public TextView cartCountView;
	public RelativeLayout cartLayout;
	public AssuredCalloutsHelper assuredHelper;
	public ActionBar actionBar;
	public Activity activity;
	public FloatingActionButton fab;
	/**
	 * Holds the filter JSON string last passed to setFilterQuery. reset sets it to null, and
	 * buildSearchBundle sends it as "filter_result".
	 */
	public String filterResult;
	public FilterModelNew sortModel;

	/**
	 * A single instance, reused by every createMenu call and returned by getFilterMenuItem.
	 */
	public final FilterMenuItem filterItem = new FilterMenuItem();

	/**
	 * Array adapter that shows white text in the closed view and black text in drop-down rows.
	 */
	public static class CustomArrayAdaptor<T> extends ArrayAdapter<T>
	{
		public CustomArrayAdaptor(final Context context, final int resource, final T[] objects)
		{
			super(context, resource, objects);
		}

		@Override
		@NonNull
		public View getDropDownView(int position, final View convertView, @NonNull ViewGroup parent)
		{
			// Drop-down rows are built with getView's layout resource, so both states share one
			// layout and differ only in text colour.
			final View view = super.getView(position, convertView, parent);
			// If the layout's root is not a TextView, the view is returned without recolouring.
			final TextView tv = view instanceof TextView? (TextView)view : null;

			if(null != tv)
			{
				tv.setTextColor(Color.rgb(0, 0, 0));
			}
			return view;
		}
		@Override
		@NonNull
		public View getView(int position, final View convertView, @NonNull ViewGroup parent)
		{
			final View view = super.getView(position, convertView, parent);
			final TextView tv = view instanceof TextView? (TextView)view : null;

			if(null != tv)
			{
				tv.setTextColor(Color.rgb(255, 255, 255));
			}
			return view;
		}
	}

	public LannovelXSnBHelper() {
		cartReceiver = new ContainerClickListener(this);
	}

	@Override
	public MixableAdapter createAdapter(final SearchAndBrowseActivity activity) {
		// snbMode is set on the core adapter before it is wrapped, so the mixing adapter sees it
		// already configured.
		final LannovelXCoreAdapterV2 coreAdapter = new LannovelXCoreAdapterV2(activity, ads);
		coreAdapter.snbMode = true;
		final String subCategory = String.valueOf(subCatId);
		final AssuredCalloutsAdapter calloutsAdapter = new AssuredCalloutsAdapter();
		calloutsAdapter.context = activity;
		calloutsAdapter.subCategoryId = subCategory;
		calloutsAdapter.inflater = LayoutInflater.from(activity);
		calloutsAdapter.calloutsHelper = assuredHelper;
		// Mixes the assured callouts into the ad list
		final MixingAdapter mixingAdapter = new MixingAdapter(coreAdapter, calloutsAdapter, activity);
		mixingAdapter.firstAdPosition = 0;
		mixingAdapter.adInterval = 1000;
		return mixingAdapter;
	}

	@Override
	public void setCategoryId(final long categoryId) {
		scheduleBarUpdate(actionBar,activity);
		//get boolean from escrow config
		final boolean beforeNewOnly = SharedPreferenceManager.getBoolean(activity, "escrow_config", "is_quikrx_oldfornew_present", false);
		final boolean freeFinancing = SharedPreferenceManager.getBoolean(activity, "escrow_config", "is_quikrx_present", false);
		if (!freeFinancing && beforeNewOnly) {
			extras.putLong("subcatid",58l);
		}
		else if (freeFinancing && !beforeNewOnly) {
			extras.putLong("subcatid",64l);
		}
		scheduleBarUpdate(actionBar,activity);
	}

	@Override
	public void initFromIntent(final Intent intent, final SearchAndBrowseActivity activity) {
		this.intent = intent;

		this.extras = intent.getExtras();
		this.searchActivity = activity;
		// The helper is created only once and then kept across later intents. Its snbActivity
		// stays the first activity passed in.
		if (null == assuredHelper) {
			final AssuredCalloutsHelper helper = new AssuredCalloutsHelper();
			helper.snbActivity = activity;
			final float density = LannovelApplication.density;
			assuredHelper = helper;
		}
		// Setting the flag to true here means the filter calls below skip setFilterQuery's
		// attribute scan, since that scan runs only while the flag is false.
		assuredHelper.assuredFlag = true;

		// Filter data from the extras is applied first. If the deeplink carries query parameters,
		// the second setFilterQuery call below replaces it. getExtras() must be non-null here.
		final String localityNewFilterData = intent.getExtras().getString("new_filter_data", null);
		if (!TextUtils.isEmpty(localityNewFilterData))
		{
			setFilterQuery(localityNewFilterData);
		}
		Uri url = intent.getData();
		// Each of the four parameters is split on commas. For example, "?Price=5000,20000" becomes
		// the Seekbar values ["5000","20000"]. Parameters that are missing or empty are left out
		// of the JSON.
		if (null != url && !url.getQueryParameterNames().isEmpty()) {
			final Bundle filterBundle = new Bundle();
			final JsonObject json = JsonHelper.createAttributes();

			String brand = url.getQueryParameter("Brand_name");
			if(!TextUtils.isEmpty(brand)) {
				String[] items =  brand.split(",");
				JsonHelper.addAttribute(json,"Brand_name","CheckboxDialog",items);
			}

			String price = url.getQueryParameter("Price");
			if(!TextUtils.isEmpty(price)) {
				String[] val =  price.split(",");
				JsonHelper.addAttribute(json,"Price","Seekbar",val);
			}

			String type = url.getQueryParameter("Phone_Type");
			if(!TextUtils.isEmpty(type)) {
				String[] model =  type.split(",");
				JsonHelper.addAttribute(json,"Phone_Type","CheckboxVertical",model);
			}
			String model = url.getQueryParameter("Model");
			if(!TextUtils.isEmpty(model)) {
				String[] model1 =  model.split(",");
				JsonHelper.addAttribute(json,"Model","CheckboxDialog",model1);
			}
			String result = json.toString();
			filterBundle.putString("filter_result", result);
			setFilterQuery(result);
			// The deeplink filter is also stored in extras under "filter_bundle", which requires a
			// non-null Bundle.
			extras.putBundle("filter_bundle", filterBundle);
		}
	}

	@Override
	public boolean isFeatureEnabled(final SnBHelper.Feature feature) {
		if (feature == SnBHelper.Feature.FAB_FILTER) {
			return true;
		}
		return !feature.equals(SnBHelper.Feature.STICKY_AD);
	}

	@Override
	public boolean onMenuItemSelected(final MenuItem item) {
		// Returns true for every item without acting on it.
		return true;
	}

	@Override
	public void saveState(Bundle savedState) {
	}

	@Override
	public void restoreState(Bundle savedState) {
	}

	/** The listing starts over: the filter query and sort are dropped and the ads cleared. */
	@Override
	public void reset() {
		filterResult = null;
		sortModel = null;
		ads.clear();
	}

	/** Shows the stored count of products in the cart ("quikrx_product_cart_count") on the cart badge. */
	public void updateCartCount(final Context context) {
		if (null == cartCountView || null == context) {
			return;
		}
		// A missing value defaults to "0", so the badge is hidden when no count has been stored.
		final String count = KeyValue.getString(context, "quikrx_product_cart_count", "0");
		cartCountView.setText(count);
		if (null != cartLayout) {
			// Only the exact text "0" hides the badge; any other stored text, "00" for example,
			// shows it.
			cartLayout.setVisibility("0".equals(count) ? View.GONE : View.VISIBLE);
		}
	}

	@Override
	public void applyState(Bundle savedState) {
	}

	/**
	 * The unboxed type is matched case-sensitively and the certified type ignoring case. The
	 * certified filter selects both "Refurbished" and "Unboxed". Any other type returns null, and
	 * a null type throws NullPointerException.
	 */
	public static String filterJsonFor(String type) {
		if(type.equals("quikrx_unboxed")) {
			final JsonObject json = JsonHelper.createAttributes();
			JsonHelper.addAttribute(json,"Phone_Type","CheckboxVertical",new String[]{"Unboxed"});
			return json.toString();
		}
		else if(type.equalsIgnoreCase("quikrx_certified")) {
			final JsonObject json = JsonHelper.createAttributes();
			JsonHelper.addAttribute(json,"Phone_Type","CheckboxVertical",new String[]{"Refurbished","Unboxed"});
			return json.toString();
		}
		return null;
	}

	@Override
	public void onResume() {
		// Emptying the shared list on resume means the adapter is refilled only by the next
		// onSearchResult.
		ads.clear();
	}

	public void scheduleBarUpdate(final ActionBar actionBar, final Context context) {
		if(null != actionBar && null != context) {
			// new Handler() binds to the calling thread's Looper, so this must be called on a
			// thread that has one. CardFormWatcher then runs once, after the delay.
			final Handler handler = new Handler();
			final int delay = 1000;
			handler.postDelayed(new CardFormWatcher(this,context,actionBar), delay); //delay is in milliseconds
		}
	}

	/**
	 * Clamps the offset to zero or more: -5 sets 0 and 40 sets 40. actionBar must be non-null.
	 */
	public static void applyBarOffset(final int offset, final ActionBar actionBar) {
		// Negative values are clamped to zero
		if(offset < 0)
			actionBar.setHideOffset(0);
		else
			actionBar.setHideOffset(offset);
	}

	@Override
	public void setupActionBar(final ActionBar actionBar, final Context context) {

		// intent is read here, so initFromIntent must have run first.
		final Uri deeplinkUrl = intent.getData();
		if(intent != null && !TextUtils.isEmpty(deeplinkUrl + "")) {
			KeyValue.insertKeyValue(context, "quikrx_deeplink", deeplinkUrl + "");
		}
		this.actionBar = actionBar;
		this.activity = (Activity)context;

		scheduleBarUpdate(actionBar,context);
		// Unregistering before registering ensures repeated setupActionBar calls leave only one
		// registration of the receiver.
		LocalBroadcastManager.getInstance(context).unregisterReceiver(cartReceiver);
		LocalBroadcastManager.getInstance(context).registerReceiver(cartReceiver , new IntentFilter(
				"QUIKRX_UPDATE_CART_COUNT"));
	}

	@Override
	public com.lannovel.ui.searchandbrowse.menu.Menu createMenu(final Activity activity) {
		final com.lannovel.ui.searchandbrowse.menu.Menu.MenuBuilder builder = new com.lannovel.ui.searchandbrowse.menu.Menu.MenuBuilder(activity);
		final com.lannovel.ui.searchandbrowse.menu.MenuItem sortItem = new SortMenuItem(activity);
		sortItem.models = presetFilters;
		final com.lannovel.ui.searchandbrowse.menu.MenuItem certifiedItem = new CertifiedMenuItem();
		certifiedItem.tag = "ASSURED";
		certifiedItem.layoutId = 2131493818;
		certifiedItem.weight = 0.46F;
		builder.addItem(certifiedItem);
		com.lannovel.ui.searchandbrowse.menu.Menu menu;
		if (isFeatureEnabled(SnBHelper.Feature.FAB_FILTER)) {
			// Sort and filter share the remaining width
			sortItem.weight = 0.27F;
			filterItem.weight = 0.27F;
			builder.addItem(sortItem);
			builder.addItem(filterItem);
			menu = builder.menu;
		} else {
			builder.addItem(sortItem);
			menu = builder.menu;
		}
		menu.setMenuClickListener((com.lannovel.ui.searchandbrowse.menu.Menu.MenuClickListener) activity);
		final ViewGroup menuLayout = (ViewGroup) activity.findViewById(2131299178);
		menuLayout.setVisibility(View.VISIBLE);
		// The container is set before attach, so attach can use it.
		menu.container = (ViewGroup) activity.findViewById(2131299165);
		menu.attach(menuLayout);
		return menu;
	}

	@Override
	public FilterMenuItem getFilterMenuItem() {
		return filterItem;
	}
	@Override
	public void inflateMenu(final Menu menu, final MenuInflater menuInflater) {
		// The filter action is hidden and the cart action gets a custom view. Its badge views are
		// kept for updateCartCount. The count itself is not refreshed here.
		menuInflater.inflate(R.menu.menu_quikrx, menu);
		menu.findItem(R.id.action_filter_quick_x).setVisible(false);
		final MenuItem item = menu.findItem(R.id.action_cart);
		item.setActionView(R.layout.custom_action_view);
		item.setVisible(true);
		cartCountView = (TextView)item.getActionView().findViewById(R.id.cart_badge_text);
		cartLayout = (RelativeLayout)item.getActionView().findViewById(R.id.cart_badge);
	}
	@Override
	public void onDestroy()
	{
		// activity is null if setupActionBar never ran. In that case nothing was registered
		// through it.
		if (null != activity) {
			LocalBroadcastManager.getInstance(activity).unregisterReceiver(cartReceiver);
		}
	}

	@Override
	public void setFilterQuery(final String mFilterJsonData) {
		filterResult = mFilterJsonData;
		if (null != mFilterJsonData)
		{

			final FormAttributes formAttributes = new FormAttributes(new Gson().fromJson(filterResult,
					JsonObject.class));
			// Assured callouts are shown for featured, certified, assured or refurbished listings
			if (!assuredHelper.assuredFlag)
			{
				boolean contains_Featured_Offers = false, contains_Certified = false, contains_Assured = false, contains_Posted_By = false;
				JsonObject JSONObject = null;
				final Map<String,JsonObject> mapOfAttributes = formAttributes.toMapOfAttributes();
				contains_Featured_Offers = mapOfAttributes.containsKey("Featured_Offers")?true:false;
				if (!contains_Featured_Offers)
				{
					contains_Certified = mapOfAttributes.containsKey("Certified")?true:false;
					if (!contains_Certified)
					{
						contains_Assured = mapOfAttributes.containsKey("Assured")?true:false;
						if (!contains_Assured)
						{
							contains_Posted_By = mapOfAttributes.containsKey("Posted_By")?true:false;
							if (contains_Posted_By)
							{
								 JsonObject jsonObjectAssured = mapOfAttributes.get("Posted_By");
								 if (jsonObjectAssured != null && jsonObjectAssured.has("values"))
								 {
									 // Only the first entry of the "values" array of Posted_By is
									 // tested against "Refurbished".
									 JSONObject = (JsonObject) jsonObjectAssured.getAsJsonArray("values").get(0);
								 }
								 else
								 assuredHelper.assuredFlag = false;

								 if (JSONObject == null)
								 {
								 	assuredHelper.assuredFlag = false;
								 }
								 else if (JSONObject.has("serverValue") && ViewInflater.matchesValue(JSONObject, "serverValue",
				                        "Refurbished"))
				                {
				                    assuredHelper.assuredFlag = true;
				                }
				                else
				                {
				                    assuredHelper.assuredFlag = false;
				                }
				            }
				            else
				            {
				            	assuredHelper.assuredFlag = false;
				            }
						}
						else
						{
							assuredHelper.assuredFlag = true;
						}
					}
					else
					{
						assuredHelper.assuredFlag = true;
					}
				}
				else
				{
					assuredHelper.assuredFlag = true;
				}
			}

			// Runs for every non-null filter, whether or not the scan above ran. snbActivity is
			// set in initFromIntent.
			assuredHelper.snbActivity.hideLoader();
		}
	}

	@Override
	public void setQueryBundle(final Bundle extras) {
		this.extras = extras;
	}

	@Override
	public int getResultCount() {
		return -101;
	}

	@Override
	public ChatPresence getChatPresence() {
		// Returns a new instance on every call.
		return new InternalStorageTask();
	}

	@Override
	public ViewManager.ViewType getViewType() {
		return ViewManager.ViewType.LIST;
	}

	@Override
	public Intent createIntent(final Context context, final int position,final Bundle extras) {
		// The result is 1 when attr_form_value is missing or exactly "NEW", and 0 otherwise.
		final int exchangeCertified = ads.get(position).optString("attr_form_value","NEW").equals("NEW") ? 1 : 0;
		// Reads the field this.extras, not the extras parameter. It must contain a "params"
		// bundle, or getString is called on null.
		String lannovelXFrom = this.extras.getBundle("params").getString("lannovelXFrom");
		String from = "quikrx_certified";

			// An "unboxed" source opens the item page as "quikrx_certified".
			if (!TextUtils.isEmpty(lannovelXFrom) && lannovelXFrom.equalsIgnoreCase("quikrx_unboxed"))
				lannovelXFrom = "quikrx_certified";

		 final String quikrxDeeplinkValue = KeyValue.getString(context, "quikrx_deeplink", "");

			// Without an explicit source, it is derived from the stored deeplink
			if (TextUtils.isEmpty(lannovelXFrom) && !TextUtils.isEmpty(quikrxDeeplinkValue)) {
					// Paths are checked in this order and the first match wins. For example, a
					// deeplink containing "/buy_new" gives "quikrx_buy_new". A deeplink that
					// matches none keeps "quikrx_certified".
					if (quikrxDeeplinkValue.contains("/exchange")) {
						from = "quikrx_exchange";
					} else if (quikrxDeeplinkValue.contains("/buy_new")) {
						from = "quikrx_buy_new";
					} else if (quikrxDeeplinkValue.contains("/accessories")) {
						from = "quikrx_accessories";
					}
			} else if (!TextUtils.isEmpty(lannovelXFrom)) {
				from = lannovelXFrom;
			}

		final int BROWSE_ACITIVTY = Constants.BROWSE_ACTIVITY;



		final ArrayList<String> productsId = new ArrayList<>();

		// Only the tapped ad's id goes into the list. That is why the position extras are 0 rather
		// than the adapter position.
		productsId.add(ads.get(position).optString("entity_id", ""));
		final String sellerCity = KeyValue.getValue(context,"IS_QUIKRX_SELLER_CITY");
		boolean is_seller_city = false;
		// Only "1", as LannovelXHelper.updateCityFlags stores it, sets the flag.
		if (!TextUtils.isEmpty(sellerCity) && sellerCity.equals("1"))
			is_seller_city = true;
		return new Intent(context, VAPActivity.class)
		.putExtra("exchangeCertified", exchangeCertified)
		.putExtra("lannovelXFrom", from)
		.putExtra("position", 0)
		.putExtra("ad_id_list", productsId)
		.putExtra("productId", ads.get(position).optString("entity_id", ""))
		.putExtra("position", 0)
		.putExtra("isSellerPresent", is_seller_city)
		.putExtra("from", "quikrx");
	}
	@Override
	public void applyFilter(FilterModelNew filterModelNew) {
		// The model is only stored here. It reaches the server when buildSearchBundle next runs.
		sortModel = filterModelNew;

	}

	@Override
	public ArrayList getSelectedValues() {
		// Returns the ads list itself, so changes made by the caller also change what the adapter
		// and createIntent see.
		return ads;
	}

	@Override
	public void onError() {
	}

	/**
	 * The FAB is shown only when the user's city id, as text, is in the stored
	 * "android_whatsapp_cities" set. If the set is missing it is hidden, and nothing happens while
	 * fab is null.
	 */
	public void updateFab() {
		final FloatingActionButton fab = this.fab;
		if (null != fab) {
			final long userCityId = UserUtils.getUserCityId();
			boolean cityCheck = false;
			final DecimalFormat mDecimalFormat = EscrowUtils.decimalFormat;
			final Set<String> cities = SharedPreferenceManager.getStringSet("android_whatsapp_cities", null);
			final String cityIdString = String.valueOf(userCityId);
			if (null == cities || !cities.contains(cityIdString)) {
				// do nothing, cityCheck will always be false
			} else {
				cityCheck = true;
			}
			if (!cityCheck) {
				fab.hide(); // hide the fab
			} else {
				// Insertion order is kept. For example, city 23 gives {cityId=23, catId=269,
				// subCatId=149, pageType=SNB}. A city id of 0 is sent as "1".
				final Map<String , String> map = new LinkedHashMap<String, String>();
				map.put("cityId",(userCityId == 0)? "1":String.valueOf(userCityId));
				map.put("catId","269");
				map.put("subCatId",String.valueOf(subCatId));
				map.put("pageType","SNB");
				fab.show(); // show the fab
				fab.setOnClickListener(new IdentifierClickListener(this,map));
			}
		}
	}

	@Override
	public AdResponse getAdResponse() {
		return adResponse;
	}

	@Override
	public void onSearchResult(final AdResponse adResponse) {
		// Results are appended rather than replaced, so pages accumulate until reset or onResume
		// clears the list. A null or empty result leaves the list unchanged but still replaces
		// adResponse and refreshes the FAB.
		this.adResponse = adResponse;
		final List<JSONObject> ads = adResponse.getAds();
		if (null != ads && !ads.isEmpty()) {
			this.ads.addAll(ads);
		}

		updateFab();
	}

	@Override
	public void setGeoFilter(final String geoFilter) {
	}

	@Override
	public Bundle buildSearchBundle() {
		final Bundle bundle =  new Bundle();
		final Bundle filterBundle =  new Bundle();
		filterBundle.putString("filter_result", filterResult);
		bundle.putString("from", "quikrx");
		bundle.putBundle("filter_bundle", filterBundle);
		bundle.putBundle("query_bundle", extras);
		bundle.putParcelable("sort_model", sortModel);

		return bundle;
	}

}
