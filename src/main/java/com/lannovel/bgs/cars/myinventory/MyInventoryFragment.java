/*
 * Shows the user's car ads in two tabs, active and inactive, each loaded by its own fetcher and
 * shown through one list adapter. currentAds points at the visible tab's list, and tab taps,
 * filtering, edit results and handleResult all go through it. Filtering and sorting work on a copy
 * passed to setFilteredAds, so the fetcher lists keep their loaded contents. When the active list
 * arrives, a leads-count request is sent for its ad ids, and the counts are written onto each ad.
 * The filter, edit and post screens report back through onActivityResult, which refilters, moves
 * an edited ad, or reloads both lists.
 */
package com.lannovel.bgs.cars.myinventory;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.lannovel.R;
import com.lannovel.android.api.LannovelNetwork;
import com.lannovel.android.api.LannovelRequest;
import com.lannovel.android.network.Method;
import com.lannovel.android.network.converter.ToStringResponseBodyConverter;
import com.lannovel.bgs.cars.BGSUserActivity;
import com.lannovel.bgs.cars.myinventory.model.MyAd;
import com.lannovel.education.util.AlertInfoCallback;
import com.lannovel.old.ui.TextViewCustom;
import com.lannovel.old.utils.IntentChooser;
import com.lannovel.old.utils.UserUtils;
import com.lannovel.ui.myads.MyAdsActivity;
import com.lannovel.ui.postadv2.GenericFormActivity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;

import handlers.AuthCallbackHandler;

import text.AddressTextSetter;

import org.json.JSONException;
import org.json.JSONObject;

public class MyInventoryFragment extends Fragment implements View.OnClickListener, ViewCallbacks, DataCallbacks, InventoryCallbacks
{
    /**
     * True while the active tab is on screen; handleResult uses it to decide whether a finished
     * load belongs to the visible list.
     */
    public boolean showingActive;
    public ViewManager viewManager;
    public ActiveAdsFetcher activeAds;
    public InactiveAdsFetcher inactiveAds;
    public LeadsCountFetcher leadsFetcher;
    public FloatingActionButton filterButton;
    /**
     * Holds activeAds or inactiveAds, whichever tab is showing. It is declared as ActiveAdsFetcher
     * yet also receives inactiveAds, so InactiveAdsFetcher is assignable to that type.
     */
    public ActiveAdsFetcher currentAds;
    /**
     * Selections returned by the filter screen and its model bundle; both stay null until a filter
     * is applied and are reset to null on each tab switch.
     */
    public Bundle filterData;
    public Bundle filterModel;
    public ProgressDialog progressDialog;
    public BGSUserActivity userActivity;
    public PopupWindow popupWindow;
    /**
     * String form of the ad id sent to the edit form, kept so the result handler can find that ad
     * by MyAd.id; cleared once handled.
     */
    public String pendingAdId;
    /**
     * Request codes for startActivityForResult, matched in onActivityResult.
     */
    private static final int FILTER_ACTIVITY_REQUEST = 1;
    private static final int POST_AD_REQUEST = 2;
    private static final int ADVANCE_ACTIVITY_REQUEST = 5;
    /**
     * Codes shared by the adapter's ad type and by handleResult, where 3 marks the leads-count
     * response.
     */
    private static final int REQUEST_ACTIVE = 1;
    private static final int REQUEST_INACTIVE = 2;
    private static final int REQUEST_COUNT = 3;
    /**
     * Tag given to the leads-count requests, so onDestroy can cancel them all through
     * LannovelNetwork with this one object.
     */
    public final Object requestLock = new Object();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without this, onCreateOptionsMenu is not called and the sort items never appear.
        setHasOptionsMenu(true);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        View view = inflater.inflate(R.layout.listing, null);
        view.findViewById(R.id.active).setOnClickListener(this);
        view.findViewById(R.id.inactive).setOnClickListener(this);
        filterButton = (FloatingActionButton)view.findViewById(R.id.filter_button);
        filterButton.setOnClickListener(this);
        // Both fetchers get the application context rather than the activity, and this fragment as
        // their callback.
        activeAds = new ActiveAdsFetcher(this, view.getContext().getApplicationContext());
        inactiveAds = new InactiveAdsFetcher(this, view.getContext().getApplicationContext());
        LeadsCountFetcher fetcher = new LeadsCountFetcher();
        fetcher.callback = this;
        fetcher.requestTag = requestLock;
        leadsFetcher = fetcher;
        currentAds = activeAds;
        final ListView listView = (ListView) view.findViewById(R.id.my_ads_active);
        viewManager = new ViewManager(listView, this);
        Context context = view.getContext();
        ArrayList<MyAd> adList = new ArrayList<MyAd>();
        // adList is both passed to the constructor and assigned to ads, so the adapter starts with
        // an empty list.
        MyInventoryAdapter adapter = new MyInventoryAdapter(context, 2131493849, adList);
        adapter.inflater = LayoutInflater.from(context);
        // Thumbnails take 35% of the screen width
        int imageSize = (int) (context.getResources().getDisplayMetrics().widthPixels * 0.35F);
        // On a 1080-pixel-wide screen imageSize is (int)(1080 × 0.35) = 378, so each thumbnail is
        // 378 × 378 pixels.
        adapter.imageParams = new FrameLayout.LayoutParams(imageSize, imageSize);
        adapter.ads = adList;
        adapter.adType = REQUEST_ACTIVE;
        adapter.callbacks = this;
        viewManager.inventoryAdapter = adapter;
        viewManager.listView.setAdapter(adapter);
        // Until the adapter has rows, the list shows the progress layout in its place.
        listView.setEmptyView(view.findViewById(R.id.progressLayout));
        showingActive = true;
        return view;
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.my_inventory_menu, menu);
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The dialog needs the activity, so it is built here; POST_AD_REQUEST reuses it for
        // reloads.
        progressDialog = new ProgressDialog(getActivity());
        // Both lists load at the same time; each reports through handleResult, which dismisses the
        // dialog.
        activeAds.loadAds();
        inactiveAds.loadAds();
        progressDialog.setMessage(getString(R.string.loading));
        progressDialog.show();
    }

    @Override
    public void onClick(View view)
    {
        switch (view.getId())
        {
            case R.id.active:
            {
                // A tap on the tab already showing does nothing, which keeps any filter and scroll
                // position.
                if (!showingActive)
                {
                    showingActive = true;

                    getActivity().findViewById(R.id.active_view).setVisibility(View.VISIBLE);
                    getActivity().findViewById(R.id.inactive_view).setVisibility(View.INVISIBLE);

                    ((TextViewCustom) getActivity().findViewById(2131296370)).setTextColor(getResources().getColor(R.color.color_red));
                    ((TextViewCustom) getActivity().findViewById(2131298096)).setTextColor(getResources().getColor(R.color.black_text_color));

                    viewManager.inventoryAdapter.setAdType(REQUEST_ACTIVE);
                    currentAds = activeAds;
                    // Shows the fetcher's full list, matching the filter reset just below.
                    viewManager.inventoryAdapter.setAds(currentAds.ads);
                    viewManager.listView.setSelection(0);
                    filterData = null;
                    filterModel = null;
                    filterButton.setImageResource(R.drawable.filter_icon);
                }
                break;
            }
            case R.id.inactive:
            {
                if (showingActive)
                {
                    showingActive = false;
                    getActivity().findViewById(R.id.active_view).setVisibility(View.INVISIBLE);
                    getActivity().findViewById(R.id.inactive_view).setVisibility(View.VISIBLE);

                    ((TextViewCustom) getActivity().findViewById(2131296370)).setTextColor(getResources().getColor(R.color.black_text_color));
                    ((TextViewCustom) getActivity().findViewById(2131298096)).setTextColor(getResources().getColor(R.color.color_red));

                    viewManager.inventoryAdapter.setAdType(REQUEST_INACTIVE);
                    currentAds = inactiveAds;
                    viewManager.inventoryAdapter.setAds(currentAds.ads);
                    viewManager.listView.setSelection(0);
                    filterData = null;
                    filterModel = null;
                    filterButton.setImageResource(R.drawable.filter_icon);
                }
                break;
            }
            case R.id.filter_button:
            {
                Intent intent = new Intent(getActivity(), MyInventoryFilterActivity.class);
                Bundle searchBundle = new Bundle();
                Bundle queryBundle = new Bundle();
                Bundle paramBundle = new Bundle();
                // The filter screen gets a nested bundle: query_bundle.params holds the fixed
                // category id "71", and filter_bundle carries the current filterData and
                // filterModel, which are null when no filter is applied.
                paramBundle.putString("catid", "71");
                queryBundle.putBundle("params", paramBundle);
                searchBundle.putBundle("query_bundle", queryBundle);
                Bundle filterBundle = new Bundle();
                filterBundle.putBundle("filter_data", filterData);
                filterBundle.putBundle("filter_model", filterModel);
                searchBundle.putBundle("filter_bundle", filterBundle);
                intent.putExtras(searchBundle);
                startActivityForResult(intent, FILTER_ACTIVITY_REQUEST);
                break;
            }
            case R.id.myAdEdit:
            {
                // If the popup is showing it is closed before the action runs.
                if (popupWindow != null && popupWindow.isShowing())
                {
                    popupWindow.dismiss();
                }
                // Editing needs the network; without it a short toast is shown and no form is
                // opened.
                if (!UserUtils.isNetworkAvailable(getActivity()))
                {
                    Toast.makeText(getActivity(), getString(2131757035), Toast.LENGTH_SHORT).show();
                    return;
                }
                // The clicked view's tag holds the ad id as a Long; any other tag type throws
                // ClassCastException here.
                long adId = (Long) view.getTag();
                pendingAdId = com.google.android.gms.measurement.internal.CommonHelpers.withSuffix(adId, "");
                Intent intent = new Intent(getActivity(), GenericFormActivity.class);
                intent.putExtra("com.lannovel.intent.extra.AD_ID", adId);
                String subCatId = (String) view.getTag(R.id.subcatTag);
                intent.putExtra("com.lannovel.intent.extra.SUBCATEGORY.ID", subCatId);
                // FORM_PROVIDER is 1 for editing and 0 for reposting below; the edit result
                // returns as ADVANCE_ACTIVITY_REQUEST.
                intent.putExtra("com.lannovel.intent.extra.FORM_PROVIDER", 1);
                startActivityForResult(intent, ADVANCE_ACTIVITY_REQUEST);
                break;
            }
            case R.id.myAdRepost:
            {
                if (popupWindow != null && popupWindow.isShowing())
                {
                    popupWindow.dismiss();
                }
                Intent intent = new Intent(getActivity(), GenericFormActivity.class);
                intent.putExtra("com.lannovel.intent.extra.FORM_PROVIDER", 0);
                // Repost sends the ad id under "id" and starts from the activity without a request
                // code, so no result comes back to this fragment.
                intent.putExtra("id", (Long) view.getTag());
                String[] tabTitles = MyAdsActivity.tabTitles;
                intent.putExtra("from", "myAds");
                intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                getActivity().startActivity(intent);
                break;
            }
            case R.id.myAdCall:
            {
                if (popupWindow != null && popupWindow.isShowing())
                {
                    popupWindow.dismiss();
                }
                // Constructing IntentChooser is the whole action; it receives the string tagged
                // under R.id.myAdCall and the ad id as text.
                new IntentChooser(getActivity(), "_ad_my_ads_", (String) view.getTag(R.id.myAdCall), view.getTag() + "", "myads");
                break;
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode)
        {
            case FILTER_ACTIVITY_REQUEST:
            {
                // A cancelled filter screen or missing data leaves the list as it is.
                if (resultCode == Activity.RESULT_OK && data != null)
                {
                    filterData = data.getBundleExtra("filter_data");
                    filterModel = data.getBundleExtra("filter_model");

                    // The icon shows whether any filter key is set; an empty bundle means the
                    // filters were cleared.
                    if(filterData.size()>0 )
                    {
                        filterButton.setImageResource(R.drawable.notify_icon_img);
                    }else { filterButton.setImageResource(R.drawable.filter_icon);}

                    // Filtering always starts from a copy of the full visible list, not the rows
                    // already filtered, so loosening a filter brings ads back.
                    final ArrayList<MyAd> orignalAds = new ArrayList<>(currentAds.ads);

                    ArrayList<String> brandNames = null;
                    ArrayList<String> modelNames = null;
                    ArrayList<String> yearNames = null;
                    ArrayList<String> colorNames = null;
                    ArrayList<String> fuelNames = null;
                    String priceMin = "";
                    String priceMax = "";
                    String insNames = "";
                    if (filterData.size() > 0)
                    {
                        // Each multi-choice filter arrives as one comma-separated string, e.g.
                        // "Honda,Toyota" becomes [Honda, Toyota]; other keys are ignored by this
                        // loop.
                        for (String key : filterData.keySet())
                        {
                            String value = filterData.getString(key);
                            switch (key)
                            {
                                case "attr_Brand_name":
                                {
                                    brandNames = new ArrayList<String>(Arrays.asList(value.split(",")));
                                    break;
                                }
                                case "attr_Model":
                                {
                                    modelNames = new ArrayList<String>(Arrays.asList(value.split(",")));
                                    break;
                                }
                                case "attr_Year":
                                {
                                    yearNames = new ArrayList<String>(Arrays.asList(value.split(",")));
                                    break;
                                }
                                case "attr_Color":
                                {
                                    colorNames = new ArrayList<String>(Arrays.asList(value.split(",")));
                                    break;
                                }
                                case "attr_Fuel_Type":
                                {
                                    fuelNames = new ArrayList<String>(Arrays.asList(value.split(",")));
                                    break;
                                }
                            }
                        }

                        // Price arrives as "min,max", e.g. "100000,500000" gives priceMin "100000"
                        // and priceMax "500000".
                        if(filterData.get("attr_Price")!= null)
                        {
                            priceMin = (filterData.getString("attr_Price")).split(",")[0];
                            priceMax = (filterData.getString("attr_Price")).split(",")[1];
                        }
                        if(filterData.get("attr_inspect")!= null)
                        {
                            insNames = filterData.getString("attr_inspect");
                        }

                        Iterator iterator = orignalAds.iterator();
                        while (iterator.hasNext())
                        {
                            MyAd myAd= (MyAd) iterator.next();

                            // When attr_inspect is "1", only ads whose inspected value is "1" are
                            // kept; any other value applies no inspection filter.
                            if(insNames.equals("1")&& !(myAd.inspected).equals(insNames))
                            {
                                iterator.remove();
                                continue;
                            }

                            String attr = myAd.attributes;
                            // attributes holds "key::value" pairs joined by "###", e.g.
                            // "Brand::Honda###Year::2015".
                            String[] attrList = attr.split("###");

                            for (int itr = 0; itr<attrList.length; itr++)
                            {
                                String attrKey = attrList[itr].split("::")[0];

                                // An ad is removed at its first attribute whose key contains
                                // brand, model, year, color or fuel (case-insensitive) and whose
                                // value is not in that filter's non-empty list; e.g. with
                                // brandNames [Honda, Toyota], "Brand::Ford" drops the ad. A key
                                // matching several words is tested only against the first in that
                                // order.
                                if (attrKey.toLowerCase().contains("brand") && (brandNames !=null && !brandNames.isEmpty()) && ! (brandNames.contains(attrList[itr].split("::")[1]) ))
                                {
                                    iterator.remove();
                                    break;
                                } else if (attrKey.toLowerCase().contains("model") && (modelNames !=null && !modelNames.isEmpty()) && ! (modelNames.contains(attrList[itr].split("::")[1]) ))
                                {
                                    iterator.remove();
                                    break;
                                } else if (attrKey.toLowerCase().contains("year") && (yearNames !=null && !yearNames.isEmpty()) && ! (yearNames.contains(attrList[itr].split("::")[1]) ))
                                {
                                    iterator.remove();
                                    break;
                                } else if (attrKey.toLowerCase().contains("color") && (colorNames !=null && !colorNames.isEmpty()) && ! (colorNames.contains(attrList[itr].split("::")[1]) ))
                                {
                                    iterator.remove();
                                    break;
                                } else if (attrKey.toLowerCase().contains("fuel") && (fuelNames !=null && !fuelNames.isEmpty()) && ! (fuelNames.contains(attrList[itr].split("::")[1]) ))
                                {
                                    iterator.remove();
                                    break;
                                } else if(attrKey.toLowerCase().contains("price") && !TextUtils.isEmpty(priceMin)  && !TextUtils.isEmpty(priceMax))
                                {
                                    try {
                                        int myAdPrice = Integer.parseInt(attrList[itr].split("::")[1]);
                                        int minPrice = Integer.parseInt(priceMin);
                                        int maxPrice = Integer.parseInt(priceMax);
                                        if(myAdPrice<minPrice  || myAdPrice>maxPrice)
                                        {
                                            iterator.remove();
                                            break;
                                        }
                                    }catch (Exception e){
                                        e.printStackTrace();
                                    }
                                }
                            }
                        }
                    }
                    // currentAds.ads stays complete, so the next filter or tab switch starts from
                    // every ad.
                    viewManager.inventoryAdapter.setFilteredAds(orignalAds);
                    viewManager.listView.setSelection(0);
                }
                break;
            }
            case POST_AD_REQUEST:
            {
                // Runs whatever the result code: both lists are emptied, the filter is reset, and
                // both lists reload while the dialog shows.
                activeAds.ads.clear();
                inactiveAds.ads.clear();
                filterButton.setImageResource(R.drawable.filter_icon);
                if (filterData !=null) filterData.clear();
                activeAds.loadAds();
                inactiveAds.loadAds();
                progressDialog.setMessage(getString(R.string.loading));
                progressDialog.show();
                break;
            }
            case ADVANCE_ACTIVITY_REQUEST:
            {
                // Does nothing unless an edit was started from this fragment.
                if (!TextUtils.isEmpty(pendingAdId))
                {
                    // The edited ad moves from the active list to the inactive one
                    MyAd editedAd = null;
                    for (MyAd myAd : activeAds.ads)
                    {
                        if (myAd.id.equals(pendingAdId))
                        {
                            editedAd = myAd;
                            break;
                        }
                    }
                    try {
                        if (editedAd != null) inactiveAds.ads.add(editedAd);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    // Every entry with the edited id is removed from the list behind the visible
                    // tab, then the adapter is told its data changed.
                    Iterator<MyAd> currentIterator = currentAds.ads.iterator();
                    while (currentIterator.hasNext())
                    {
                        if (currentIterator.next().id.equals(pendingAdId))
                        {
                            currentIterator.remove();
                        }
                    }
                    BaseAdapter inventoryAdapter = viewManager.inventoryAdapter;
                    if (inventoryAdapter != null)
                    {
                        inventoryAdapter.notifyDataSetChanged();
                    }
                    pendingAdId = null;
                }
                break;
            }
        }
    }

    @Override
    public void onDestroy()  {
        super.onDestroy();
        // Cancels every request tagged with requestLock, which includes the leads-count requests
        // sent by handleResult.
        LannovelNetwork.getInstance().cancel(requestLock);
    }

    @Override
    public void onDestroyView()
    {
        // Drops the list, adapter and owner references held by viewManager; onItemClick checks
        // owner for null.
        viewManager.listView.setOnItemClickListener(null);
        viewManager.listView.setAdapter(null);
        viewManager.listView = null;
        viewManager.inventoryAdapter = null;
        viewManager.owner = null;
        // Cancels in-flight ad loads and drops each fetcher's callback to this fragment.
        activeAds.request.cancel();
        activeAds.callback = null;
        inactiveAds.request.cancel();
        inactiveAds.callback = null;
        super.onDestroyView();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item)
    {
        // Sorting a copy of the list on screen keeps its filter, and keeps the fetcher's list in
        // the order it was loaded, so switching tabs shows the unsorted list again.
        final ArrayList<MyAd> orignalAds = new ArrayList<>(viewManager.inventoryAdapter.ads);
        // Each known item sorts with AuthCallbackHandler built with a different mode value; other
        // items go to the superclass unsorted.
        switch (item.getItemId())
        {
            case 2131298786:
            {
                Collections.sort(orignalAds, new AuthCallbackHandler(3));
                break;
            }
            case 2131298844:
            {
                Collections.sort(orignalAds, new AuthCallbackHandler(1));
                break;
            }
            case 2131300468:
            {
                Collections.sort(orignalAds, new AuthCallbackHandler(2));
                break;
            }
            default:
            {
                return super.onOptionsItemSelected(item);
            }
        }

        viewManager.inventoryAdapter.setFilteredAds(orignalAds);
        viewManager.listView.setSelection(0);

        return true;
    }

    public static interface MyInventoryCallback {
        public void showLeadsFragment(View view);
    }

    /**
     * Receives fetcher results: code 1 or 2 for the active or inactive load, code 3 for the
     * leads-count JSON string. A load for the hidden tab is not shown here; onClick picks its list
     * up from the fetcher when that tab is tapped.
     */
    public void handleResult(int requestCode, Object result) {

        if ((showingActive && requestCode == REQUEST_ACTIVE) ||
                (!showingActive && requestCode == REQUEST_INACTIVE)) {

            viewManager.inventoryAdapter.setAds(currentAds.ads);
            viewManager.listView.setSelection(0);
            // Only an active-list load sends a leads-count request, covering every ad id in that
            // list.
            if (requestCode == REQUEST_ACTIVE) {
                ArrayList<MyAd> myAdList = currentAds.ads;
                if (myAdList != null && !myAdList.isEmpty()) {
                    StringBuilder adIds = new StringBuilder();
                    for (MyAd myAd : currentAds.ads) {
                        adIds.append(myAd.id);
                        adIds.append(",");
                    }
                    String joinedIds = adIds.toString();
                    // Drops the trailing comma: ids 11 and 12 give "11,12," and then "11,12". The
                    // empty-list check above keeps this from running on an empty string.
                    String idList = joinedIds.substring(0, joinedIds.length() - 1);
                    LannovelRequest.Builder builder = new LannovelRequest.Builder();
                    builder.requestBuilder.method = Method.GET;
                    builder.requestBuilder.url = AddressTextSetter.concat("https://api.marketplace.example/leads/getCount?adIds=", idList);
                    builder.useDefaultHeaders = true;
                    HashMap<String, String> headers = new HashMap<>();
                    headers.put("X-Lannovel-Client", "cars.android");
                    builder.addHeaders(headers);
                    builder.useDefaultParams = true;
                    // Tagged with requestLock so onDestroy can cancel it; the response goes to
                    // AlertInfoCallback with leadsFetcher, whose callback is this fragment.
                    builder.tag = leadsFetcher.requestTag;
                    new LannovelRequest(builder).execute(new AlertInfoCallback(leadsFetcher, 26), new ToStringResponseBodyConverter());
                }
            }
            progressDialog.dismiss();
        } else if (requestCode == REQUEST_COUNT) {
            try {
                // Expects {"GetLeadsCountResponse":{"LeadsCount":{"<adId>":n}}}; optInt gives 0
                // for an ad id missing from LeadsCount.
                JSONObject root = new JSONObject((String) result);
                JSONObject leadsObject = root.getJSONObject("GetLeadsCountResponse");
                JSONObject body = leadsObject.getJSONObject("LeadsCount");
                // Counts are written onto activeAds.ads whichever tab is showing; the adapter is
                // refreshed only when the active tab is visible.
                for (MyAd myAd : activeAds.ads) {
                    myAd.leadsCount = body.optInt(myAd.id);
                }
                if (showingActive)
                {
                    BaseAdapter inventoryAdapter = viewManager.inventoryAdapter;
                    if (inventoryAdapter !=null )
                    {
                        inventoryAdapter.notifyDataSetChanged();
                    }
                }
                progressDialog.dismiss();
            } catch (JSONException e)
            {
                e.printStackTrace();
                progressDialog.dismiss();
            }
        }
    }
}
