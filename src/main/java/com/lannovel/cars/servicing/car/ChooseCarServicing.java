/*
 * Builds the car-servicing screen where the user picks services by category and sees a running
 * total. On view creation it shows a progress dialog and requests products. The services response
 * is flattened into an ordered map of category to ServiceDetails lists, and setupViews turns that
 * map into one tab per category. Selection changes arrive as EventBus events, which update the
 * count, total, tab badge and a nested map of selected names and costs. Proceed passes that map
 * and the product to the review fragment on the back stack.
 */
package com.lannovel.cars.servicing.car;

import HtmlFormatter.HtmlParser;

import dialogs.DismissDialogListener;

import runnables.DeferredRunnable;

import carservice.ProductsCallback;
import carservice.ServiceTabSelectedListener;
import carservice.TabPagerAdapter;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.google.gson.Gson;
import com.lannovel.R;
import com.lannovel.android.api.LannovelNetwork;
import com.lannovel.android.api.LannovelRequest;
import com.lannovel.android.network.Callback;
import com.lannovel.android.network.Method;
import com.lannovel.android.network.NetworkException;
import com.lannovel.android.network.Request;
import com.lannovel.android.network.Response;
import com.lannovel.android.network.converter.GsonResponseBodyConverter;
import com.lannovel.cars.rto.model.RTOServicesResponse;
import com.lannovel.cars.servicing.ServicingActivity;
import com.lannovel.old.utils.GATracker;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Set;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ChooseCarServicing extends Fragment implements View.OnClickListener, Callback<Object> {

    /**
     * Category name mapped to a list of ServiceDetails, rebuilt on each successful services
     * response; LinkedHashMap keeps response order, which becomes tab order through tabTitles.
     */
    public LinkedHashMap serviceMap;

    // dynamically get the title names from response
    public ArrayList tabTitles;
    public TabLayout tabLayout;
    public TextView amountText;
    public TextView totalText;
    /**
     * Running tallies changed only by onEvent: selecting 1200 and 800 gives 2 and 2000, then
     * deselecting 800 gives 1 and 1200.
     */
    public int selectedCount;
    public float totalCost;
    public ViewPager viewPager;
    public Button proceedButton;

    /**
     * Posted on the default EventBus and handled by onEvent once setupViews has registered this
     * fragment.
     */
    public static class ServiceSelectionChangeEvent {

        /**
         * Must equal one of the tab titles, since onEvent finds the tab with tabTitles.indexOf.
         */
        public String categoryName;

        public int index;

        /**
         * Count shown on the category tab badge; zero or less hides the badge.
         */
        public int itemCount;

        public ServiceOptionsResponse.ServiceDetails details;
    }

    public static class ResetEvent {

    }

    // selected services with their costs, grouped by tab title
    public final LinkedHashMap selectedServices = new LinkedHashMap();
    public ProgressDialog progressDialog;

    // get the response form api and then send to tabViews for populating serviceList
    public void requestServices() {
        // Both requests are tagged with this fragment so onDestroyView can cancel them together.
        LannovelRequest.Builder requestBuilder = new LannovelRequest.Builder();
        String url = "https://api.marketplace.example/cnb/servicing/cars/services?servicedVehicleId="
                + getArguments().getString("id");
        Request.Builder httpBuilder = requestBuilder.request;
        httpBuilder.url = url;
        httpBuilder.method = Method.GET;
        requestBuilder.secure = true;
        requestBuilder.tag = this;
        requestBuilder.useDefaults = true;
        httpBuilder.addHeader("X-Lannovel-Client", "Cars");

        LannovelRequest request = new LannovelRequest(requestBuilder);
        // Passing this fragment as callback sends the result to onSuccess and onError below; the
        // body is converted to a generic Object and parsed by hand there.
        request.execute(this, new GsonResponseBodyConverter<>(Object.class));
    }

    /**
     * Holds the product whose amount fills the booking-fee text in setupViews and goes to the
     * review page, so it must be set before either runs.
     */
    public RTOServicesResponse.RTOService productService;

    public void requestProducts() {
        LannovelRequest.Builder requestBuilder = new LannovelRequest.Builder();
        Request.Builder httpBuilder = requestBuilder.request;
        httpBuilder.url = "https://api.marketplace.example/cnb/products?productType=CAR_SERVICING&subCategoryId=71";
        httpBuilder.method = Method.GET;
        requestBuilder.secure = true;
        requestBuilder.tag = this;
        requestBuilder.useDefaults = true;
        httpBuilder.addHeader("X-Lannovel-Client", "Cars");

        LannovelRequest request = new LannovelRequest(requestBuilder);
        // Unlike requestServices, the result goes to a ProductsCallback wrapping this fragment
        // rather than to onSuccess.
        request.execute(new ProductsCallback(this), new GsonResponseBodyConverter<>(RTOServicesResponse.class));
    }

    public final void dismissProgress(){
        // Success, error and onDestroyView all call this, so the isShowing check keeps repeat
        // calls harmless.
        if (progressDialog != null && progressDialog.isShowing()) {
            try {
                progressDialog.dismiss();
            } catch (WindowManager.BadTokenException e) {
                // the dialog's activity may already be gone
            }
        }
    }

    @Override
    public final void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);

        if (!hidden) {
            ((ServicingActivity)getActivity()).setToolbarTitle(getString(R.string.chooseyourservices), null);
        }
    }

    @Override
    public final void onSuccess(Response response) {
        dismissProgress();

        // The Object body is written back to JSON text with Gson so org.json can walk keys that
        // are not known in advance.
        String jsonResponse = new Gson().toJson(response.body);
        try {
            JSONObject json = new JSONObject(jsonResponse);
            // Expects services under ServicingCarResponseResponse then ServicingCarResponse; if
            // either object is missing, the chained call fails on null.
            JSONArray respContainer = json.optJSONObject("ServicingCarResponseResponse").optJSONObject("ServicingCarResponse").optJSONArray("services");
            serviceMap = new LinkedHashMap();
            // Each array element is an object whose keys are category names and whose values are
            // arrays of services, e.g. {"Engine":[{...},{...}]}.
            for (int i = 0; i < respContainer.length(); i++) {
                JSONObject result = (JSONObject) respContainer.get(i);
                Iterator<String> iter = result.keys();
                while (iter.hasNext()) {
                    String key = iter.next();
                    JSONArray value = result.optJSONArray(key);

                    ArrayList responses = new ArrayList();
                    for (int j = 0; j < value.length(); j++) {
                        ServiceOptionsResponse.ServiceDetails details = new ServiceOptionsResponse.ServiceDetails();
                        JSONObject jsonForDetails = value.optJSONObject(j);
                        details.id = jsonForDetails.optString("id");
                        details.name = jsonForDetails.optString("serviceName");
                        // The cost arrives as a string, so each entry must carry a parseable
                        // number; "1499.50" gives 1499.5.
                        details.cost = Float.parseFloat(jsonForDetails.optString("cost"));
                        responses.add(details);
                    }
                    // A category key that repeats in a later element replaces the earlier list
                    // rather than merging with it.
                    serviceMap.put(key, responses);
                }
            }
            // Tabs are built only after the whole response parses; a JSONException leaves the
            // screen without tabs.
            setupViews(getView());
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public final void onError(NetworkException e) {
        dismissProgress();
        Toast.makeText(getActivity(), getString(R.string.something_wrong), Toast.LENGTH_SHORT).show();
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        // Cancelling by this tag stops pending request callbacks from touching a view that no
        // longer exists.
        LannovelNetwork.getInstance().cancel(this);
        dismissProgress();
        // Pairs with the registration in setupViews.
        EventBus.getDefault().unregister(this);

        ((ServicingActivity)getActivity()).setDefaultToolbar(true);
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated without a parent, so layout params from the container are not applied.
        View v = inflater.inflate(R.layout.servicing_choose_services, null);

        trackScreenView();

        // Cancelable, so the user can dismiss it while requests are still running.
        progressDialog = new ProgressDialog(getActivity());
        progressDialog.setMessage(getString(R.string.please_wait_2));
        progressDialog.setCancelable(true);
        progressDialog.show();
        requestProducts();

        return v;
    }

    public void trackScreenView(){
        GATracker.trackScreen("car_servicing_choose_services");
    }

    public final void setupViews(View v) {
        // Registered here, not at creation, so selection events are only handled once the tabs and
        // text views they update exist.
        EventBus.getDefault().register(this);
        tabTitles = new ArrayList<>();

        // Copies map keys in insertion order, so tabTitles index i names category i.
        Set<String> set = serviceMap.keySet();
        Iterator iterator = set.iterator();

        while (iterator.hasNext()) {
            tabTitles.add(iterator.next());
        }

        viewPager = (ViewPager) v.findViewById(R.id.servicing_viewpager);
        final TabPagerAdapter adapter = new TabPagerAdapter(this, getChildFragmentManager(), 0);
        viewPager.setAdapter(adapter);

        tabLayout = (TabLayout) v.findViewById(R.id.sliding_tabs);
        tabLayout.setupWithViewPager(viewPager);

        LayoutInflater inflater = LayoutInflater.from(getActivity());
        // Assumes tab i corresponds to tabTitles entry i; each tab gets a custom view whose count
        // badge onEvent updates later.
        for (int i = 0; i < tabLayout.getTabCount(); i++) {
            TabLayout.Tab tab = tabLayout.getTabAt(i);
            if (tab != null) {
                View customView = inflater.inflate(R.layout.servicing_category_item, null); // get view
                TextView title = (TextView) customView.findViewById(R.id.text); // title
                title.setText((CharSequence) tabTitles.get(i)); // set the title
                TextView itemCount = (TextView) customView.findViewById(R.id.item_count); // get item count

                // hide it initially when choose page is launched
                itemCount.setVisibility(View.GONE);
                tab.setCustomView(customView); // set custom view to tab
            }
        }

        // Keeps the tab strip in step when pages are swiped.
        viewPager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(tabLayout));

        tabLayout.addOnTabSelectedListener(new ServiceTabSelectedListener(this));

        proceedButton = (Button) v.findViewById(R.id.proceed);
        proceedButton.setOnClickListener(this);

        totalText = (TextView) v.findViewById(R.id.label_servicing_total);
        RelativeLayout bookingAmountLayout = (RelativeLayout) v.findViewById(R.id.booking_amount_layout);
        bookingAmountLayout.setOnClickListener(this);

        amountText = (TextView) v.findViewById(R.id.amount);
        // Reads productService, so the products response must have arrived before this runs.
        String htmlData = String.format(getString(R.string.servicing_booking_amount), String.valueOf(productService.amount));
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            amountText.setText(HtmlParser.fromHtml(htmlData));
        } else {
            amountText.setText(Html.fromHtml(htmlData));
        }

        // Disables Proceed and clears the total on first display, since selectedCount starts at 0.
        updateTotals();
    }

    @Subscribe
    public void onEvent(ServiceSelectionChangeEvent event) {
        if(event!=null) {
            // updating total amount of selected items
            if (event.details.selected) {
                // Adds or removes the item's cost based on its selected flag after the change.
                selectedCount++;
                totalCost += event.details.cost;
            } else {
                selectedCount--;
                totalCost -= event.details.cost;
            }
            updateTotals();

            // updating tab item count
            int position = tabTitles.indexOf(event.categoryName);
            // Looks up the badge view of the tab named by the event's category.
            View tabView = tabLayout.getTabAt(position).getCustomView();

            if (event.itemCount > 0) {
                tabView.findViewById(R.id.item_count).setVisibility(View.VISIBLE);
                TextView itemCount = (TextView) tabView.findViewById(R.id.item_count);
                itemCount.setText("" + event.itemCount); //set the text
            } else {
                tabView.findViewById(R.id.item_count).setVisibility(View.GONE);
            }

            if (tabView != null) {
                // Store data on the basis of title of tab as unique
                String brandName = (String) ((TextView) tabView.findViewById(R.id.text)).getText();
                // selectedServices is keyed by tab title; each value maps service name to cost, so
                // two services with the same name in a category keep one entry.
                if (event.details.selected) {
                    // first item if null
                    if (selectedServices.get(brandName) != null) {
                        // not first item, add data to map of particular key
                        LinkedHashMap<String, Float> hashMap = (LinkedHashMap<String, Float>) selectedServices.get(brandName);
                        // Putting the same inner map back is harmless; the inner map was already
                        // changed in place.
                        hashMap.put(event.details.name, event.details.cost);
                        selectedServices.put(brandName, hashMap);
                    } else {
                        // first item, key is null, frame a map with this data and put into main map as key value pair
                        LinkedHashMap<String, Float> hashMap = new LinkedHashMap<>();
                        hashMap.put(event.details.name, event.details.cost);
                        selectedServices.put(brandName, hashMap);
                    }
                } else {
                    // remove data from the map for the particular key
                    LinkedHashMap<String, Float> hashMap = (LinkedHashMap<String, Float>) selectedServices.get(brandName);
                    // Deselecting removes only the name; a category left empty keeps its empty
                    // inner map, which is still passed on Proceed.
                    hashMap.remove(event.details.name);
                    selectedServices.put(brandName, hashMap);
                }
            }
        }

    }

    @Override
    public final void onClick(View v) {

        switch (v.getId()) {

            case R.id.proceed:
                proceedToReview();
                break;

            case R.id.booking_amount_layout:
                Context activity = getActivity();
                AlertDialog.Builder builder = new AlertDialog.Builder(activity);
                builder.setTitle("Booking Fee Info");
                builder.setView(R.layout.layout_servicing_extra_info);
                // The booking-fee area opens a dialog that shows the extra-info layout and an OK
                // button.
                builder.setPositiveButton(activity.getString(android.R.string.ok), new DismissDialogListener(14));
                builder.show();
                break;
        }
    }

    public void proceedToReview() {
        GATracker.trackEvent("MarketCars & Bikes", "MarketCars & Bikes_carservicing", "_proceed_click");
        final Bundle bundle = new Bundle();
        // The whole nested selection map goes to the review page as one Serializable value.
        bundle.putSerializable("reviewPageData", selectedServices);
        bundle.putBundle("extraBundle", getArguments());
        bundle.putInt("bookingAmount", productService.amount);
        // The product is sent as JSON text, to be parsed back on the receiving side.
        bundle.putString("productsData", new Gson().toJson(productService));
        FragmentManager manager = getActivity().getSupportFragmentManager();
        FragmentTransaction transaction = manager.beginTransaction();
        Fragment fragment = new ServicesReviewPage();
        fragment.setArguments(bundle);
        // Finds this fragment by its simple class name, so it must have been added under that tag;
        // it is hidden, not removed, so its state remains.
        transaction.hide(manager.findFragmentByTag(this.getClass().getSimpleName()));
        // adds the fragment to the container
        transaction.add(R.id.allActivityFragment, fragment, "ServicesReviewPage");
        // Going back pops the review page and unhides this fragment, and onHiddenChanged then
        // restores the title.
        transaction.addToBackStack("ServicesReviewPage");
        transaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN);
        transaction.commit();
    }

    public final void updateTotals() {
        // Proceed is enabled only while at least one service is selected.
        proceedButton.setEnabled(selectedCount > 0);
        String formatDataText;

        if (totalCost > 0) {
            // Rounds the total to whole units and groups by thousands with a rupee sign, e.g.
            // 1499.6 becomes " ₹1,500"; a zero total passes an empty string.
            formatDataText = String.format(getString(R.string.servicing_total), " \u20B9" + new DecimalFormat("##,##,###").format(Integer.valueOf(Math.round(totalCost)).longValue()));
        } else {
            formatDataText = String.format(getString(R.string.servicing_total), "");
        }

        // HtmlParser is used from SDK N onward and the single-argument Html.fromHtml on older
        // versions.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            totalText.setText(HtmlParser.fromHtml(formatDataText));
        } else {
            totalText.setText(Html.fromHtml(formatDataText));
        }
    }

    @Override
    public final void onActivityCreated(final Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        //No imputting on Fragment open
        InputMethodManager imm = (InputMethodManager)getActivity().getSystemService(
                Context.INPUT_METHOD_SERVICE);
        if(getView() != null) {
            // Hides the keyboard so no input field has focus when the screen opens.
            imm.hideSoftInputFromWindow(getView().getWindowToken(), 0);
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        /* add this line in your onCreate Fragment method to infalting menu item for this fragment*/
        setHasOptionsMenu(true);
    }

    @Override
    public final void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        // Adds this screen's menu, which holds the reset item handled below.
        inflater.inflate(R.menu.menu_choose_services, menu);
    }

    @Override
    public final void onStart() {
        super.onStart();
        // set title
        ((ServicingActivity)getActivity()).setToolbarTitle(getString(R.string.chooseyourservices), null);

        ((ServicingActivity)getActivity()).setDefaultToolbar(false);
    }


    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {

            case R.id.reset:

                // Posting to a Handler runs the reset work in a later message on the current
                // looper, not inside the menu callback.
                new Handler().post(new DeferredRunnable(this,18));
                return true;

            default:
                return super.onOptionsItemSelected(item);
        }
    }

}
