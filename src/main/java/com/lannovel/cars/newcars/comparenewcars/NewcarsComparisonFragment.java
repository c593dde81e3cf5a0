/*
 * Shows two new cars side by side and requests their comparison from the server. A car reaches a
 * slot in one of two ways. Fragment arguments trigger a request in onViewCreated, or a picker
 * result arrives in onActivityResult, which fills that slot's views and key and then calls
 * fetchComparison. Both paths use the view fields bound in onCreateView, so those must exist
 * first. Requests carry requestLock as their tag and send replies to carsResponseListener, and
 * onDestroyView cancels them by that tag and closes the progress dialog.
 */
package com.lannovel.cars.newcars.comparenewcars;

import comparelisteners.CarsResponseListener;
import comparelisteners.CompareClickListener;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import com.lannovel.R;
import com.lannovel.android.api.LannovelNetwork;
import com.lannovel.cars.helper.CarsGAHelper;
import com.lannovel.cars.newcars.activity.CompareActivity;
import com.lannovel.cars.newcars.newcars_rest.NewCarsRestHelper;
import com.lannovel.old.utils.GATracker;
import com.lannovel.old.utils.UserUtils;
import com.lannovel.old.utils.Utils;
import com.lannovel.shortlist.StickyScrollView;
import com.lannovel.ui.widget.LannovelImageView;

import java.util.HashMap;

import formatting.AddressTextSetter;

/**
 * UI for Compare Cars
 * display car Pictures, names and other data
 * display car attributes in a common list
 * User can pick the Cars to compare
 */
public class NewcarsComparisonFragment extends Fragment {
    /**
     * Car image URLs are built as imageBaseUrl + brand + "_" + model + imageSuffix, with spaces in
     * brand and model turned into hyphens (see onActivityResult).
     */
    public final String imageBaseUrl = "https://cdn.example/images/cars/images/new_cars/";
    public final String imageSuffix = "/1_nr.jpg";
    public LannovelImageView firstCarImage;
    public LannovelImageView secondCarImage;
    public TextView firstCarNameView;
    public TextView secondCarNameView;
    public TextView firstCarPriceView;
    public TextView secondCarPriceView;
    public TextView firstCarVariantView;
    public TextView secondCarVariantView;
    public StickyScrollView scrollView;
    public NewCarsAttributeListView attributeListView;
    public String firstCarName = "";
    public String secondCarName = "";
    public String firstCarVariantName = "";
    public String secondCarVariantName = "";
    public String carNameHint = "";
    public String carVariantHint = "";
    public ProgressDialog progressDialog;
    /**
     * Keys have the form brand_model_variant. While either key is empty, fetchComparison sends
     * nothing.
     */
    public String firstCarKey = "";
    public String secondCarKey = "";
    /**
     * Shared tag for every comparison request from this fragment, so onDestroyView can cancel them
     * all at once.
     */
    public final Object requestLock = new Object();
    /**
     * Both listeners receive this fragment when the field is initialized, before any view has been
     * bound.
     */
    public final CarsResponseListener carsResponseListener = new CarsResponseListener(this);
    public ImageView firstAddButton;
    public ImageView secondAddButton;
    public LinearLayout firstEmptyLayout;
    public LinearLayout secondEmptyLayout;
    public RelativeLayout firstFilledLayout;
    public RelativeLayout secondFilledLayout;
    public final CompareClickListener clickListener = new CompareClickListener(this);
    /**
     * Both flags start true and are set true again on each pick. In this code, the empty-key check
     * in fetchComparison therefore decides whether a request goes out.
     */
    public boolean firstCarSelected = true;
    public boolean secondCarSelected = true;

    public String firstCarBrand = "";
    public String firstCarModel = "";
    public String firstCarVariant = "";

    public String secondCarBrand = "";
    public String secondCarVariant = "";
    public String secondCarModel = "";

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Shown as soon as the activity exists when arguments will trigger a request. It is not
        // cancelable, so back press or an outside touch cannot close it.
        progressDialog = new ProgressDialog(getActivity());
        progressDialog.setMessage(getString(R.string.loading_caps));
        progressDialog.setCancelable(false);
        if (getArguments() != null) {
            progressDialog.show();
        }
    }

    /**
     * Request code 1 fills the left slot and 2 the right one. Other codes, and any result other
     * than RESULT_OK, are ignored. The result must carry "brand", "model" and "variant" extras.
     */
    @Override
        public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {

                case 1:
                    // Swaps the empty placeholder layout for the filled card before the card is
                    // populated.
                    firstEmptyLayout.setVisibility(View.GONE);
                    firstFilledLayout.setVisibility(View.VISIBLE);
                    firstCarBrand = data.getStringExtra("brand");
                    firstCarModel = data.getStringExtra("model");
                    firstCarVariant = data.getStringExtra("variant");
                    // Example: brand "Alpha Beta" and model "X 1" give imageBaseUrl +
                    // "Alpha-Beta_X-1" + imageSuffix. A name with no space is used unchanged.
                    String image = imageBaseUrl
                            + (firstCarBrand.contains(" ") ? firstCarBrand.replace(" ", "-") : firstCarBrand)
                            + "_"
                            + (firstCarModel.contains(" ") ? firstCarModel.replace(" ", "-") : firstCarModel)
                            + imageSuffix;
                    // The placeholder is set before loadImage is called so the load has it
                    // available.
                    firstCarImage.placeholderResId = R.drawable.new_car_place_holder;
                    firstCarImage.loadImage(image);
                    AddressTextSetter.appendAndSetText(new StringBuilder().append(firstCarBrand).append(" "), firstCarModel, firstCarNameView);
                    firstCarVariantView.setText(firstCarVariant);
                    // Clears any price still showing for the car that was previously in this slot.
                    firstCarPriceView.setText("");
                    // Example: brand "Alpha", model "X1" and variant "Base" give the key
                    // "Alpha_X1_Base". The request uses this key, not the display name.
                    firstCarKey = firstCarBrand + "_" + firstCarModel + "_" + firstCarVariant;
                    firstCarName = firstCarBrand + " " + firstCarModel;
                    firstCarVariantName = firstCarVariant;

                    firstCarSelected = true;
                    // Sends a request only if the other slot already holds a key.
                    fetchComparison();
                    break;
                // Same steps as case 1, but for the right slot, writing only the second* fields
                // and views.
                case 2:
                    secondEmptyLayout.setVisibility(View.GONE);
                    secondFilledLayout.setVisibility(View.VISIBLE);
                    secondCarBrand = data.getStringExtra("brand");
                    secondCarModel = data.getStringExtra("model");
                    secondCarVariant = data.getStringExtra("variant");
                    String image2 = imageBaseUrl
                            + (secondCarBrand.contains(" ") ? secondCarBrand.replace(" ", "-") : secondCarBrand)
                            + "_"
                            + (secondCarModel.contains(" ") ? secondCarModel.replace(" ", "-") : secondCarModel)
                            + imageSuffix;
                    secondCarImage.placeholderResId = R.drawable.new_car_place_holder;
                    secondCarImage.loadImage(image2);
                    AddressTextSetter.appendAndSetText(new StringBuilder().append(secondCarBrand).append(" "), secondCarModel, secondCarNameView);
                    secondCarVariantView.setText(secondCarVariant);
                    secondCarPriceView.setText("");
                    secondCarKey = secondCarBrand + "_" + secondCarModel + "_" + secondCarVariant;
                    secondCarName = secondCarBrand + " " + secondCarModel;
                    secondCarVariantName = secondCarVariant;

                    secondCarSelected = true;
                    fetchComparison();
                break;

            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without this call, onCreateOptionsMenu is never invoked and the compare menu item does
        // not appear.
        setHasOptionsMenu(true);
    }


    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        inflater.inflate(R.menu.new_cars_comparison, menu);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View v;
        // Views are bound here because onViewCreated attaches click listeners to them right after
        // this returns, and onActivityResult writes into them.
        v = inflater.inflate(R.layout.new_cars_comparison_fragment, container, false);
        firstCarImage = (LannovelImageView) v.findViewById(R.id.compare_first_car_image);
        secondCarImage = (LannovelImageView) v.findViewById(R.id.compare_second_car_image);

        firstCarNameView = (TextView) v.findViewById(R.id.first_car_name);
        secondCarNameView = (TextView) v.findViewById(R.id.second_car_name);
        firstCarPriceView = (TextView) v.findViewById(R.id.first_car_price);
        secondCarPriceView = (TextView) v.findViewById(R.id.second_car_price);
        firstCarVariantView = (TextView) v.findViewById(R.id.first_car_variant);
        secondCarVariantView = (TextView) v.findViewById(R.id.second_car_variant);


        scrollView = (StickyScrollView) v.findViewById(R.id.scroll_view);
        attributeListView = (NewCarsAttributeListView) v.findViewById(R.id.new_cars_attribute_listview);
        firstAddButton = (ImageView) v.findViewById(R.id.new_cars_comparison_add_button_1) ;
        secondAddButton = (ImageView) v.findViewById(R.id.new_cars_comparison_add_button_2);

        firstEmptyLayout = (LinearLayout) v.findViewById(R.id.new_cars_comparison_empty_layout_1);
        secondEmptyLayout = (LinearLayout) v.findViewById(R.id.new_cars_comparison_empty_layout_2);
        firstFilledLayout = (RelativeLayout) v.findViewById(R.id.new_cars_comparison_full_layout_1);
        secondFilledLayout = (RelativeLayout) v.findViewById(R.id.new_cars_comparison_full_layout_2);
        attributeListView.setExpanded(true);
        getActivity().getApplicationContext();
        return v;
    }

    @Override
    public void onDestroyView() {
        // Cancels pending comparison requests by their shared tag, then closes the loading dialog
        // if it is still showing, before the view hierarchy is torn down.
        LannovelNetwork.getInstance().cancelRequests(requestLock);
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
        super.onDestroyView();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The action depends on which container holds this fragment, read from the id of the
        // parent FrameLayout. With no view or no parent the id stays -1, no case matches, and the
        // item is still reported as handled.
        if (item.getItemId() == R.id.compared_modelid) {
            int id = -1;
            if (getView() != null && getView().getParent() != null) {
                id = ((FrameLayout) getView().getParent()).getId();
            }
            switch (id) {
                case R.id.new_car_comparison_left_container:
                    // Left container: acts as a back press.
                    getActivity().onBackPressed();
                    break;
                case R.id.new_car_comparison_right_container:
                    // Right container: logs the blank compare page and finishes the current
                    // activity. It then opens the compare list in CompareActivity, unless the
                    // network is down, in which case it only shows a toast.
                    trackComparisonPage("blankpage");
                    getActivity().finish();
                    if (!Utils.isNetworkAvailable(getActivity())) {
                        Toast.makeText(getActivity(), getActivity().getResources().getString(R.string.network_error), Toast.LENGTH_LONG).show();
                    } else {
                        // The extras tell CompareActivity that no comparison response is present
                        // and ask it for its compare-list mode.
                        Intent compareList = new Intent(getActivity().getApplicationContext(), CompareActivity.class);
                        compareList.putExtra("responsePresent", false);
                        compareList.putExtra("compresponse", "null");
                        compareList.putExtra("compareActivity", "showcomparelist");
                        compareList.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        startActivity(compareList);

                    }
            }
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Sets analytics custom dimensions and logs a screen view. Dimensions 1 to 3 hold the user id
     * and fixed category labels, and UTM data comes from the hosting activity's intent when there
     * is one. A from of "blankpage", in any letter case, logs compare_blank_page with dimension 5
     * set to compare_page. Any other value logs compare_page with from itself as dimension 5.
     */
    public final void trackComparisonPage(String from) {
        GATracker.setCustomDimension(1, UserUtils.getUserId());
        GATracker.setCustomDimension(2, "Cars & Bikes");
        GATracker.setCustomDimension(3, "Cars");
        if (getActivity() != null && getActivity().getIntent() != null) {
            CarsGAHelper.trackUtm(getActivity().getIntent());
        }
        String.valueOf(UserUtils.getUserType());
        UserUtils.getUserId();
        if (from.equalsIgnoreCase("blankpage")) {
            GATracker.setCustomDimension(5, "compare_page");
            GATracker.trackScreen("compare_blank_page");
        } else {
            GATracker.setCustomDimension(5, from);
            GATracker.trackScreen("compare_page");
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        firstEmptyLayout.setOnClickListener(clickListener);
        secondEmptyLayout.setOnClickListener(clickListener);
        firstAddButton.setOnClickListener(clickListener);
        secondAddButton.setOnClickListener(clickListener);
        // Arguments preset both slots, with param11 and param22 as the two car keys, and request
        // them at once, bypassing the checks in fetchComparison. The progress dialog for this
        // request appears later, in onActivityCreated, which runs after this method.
        if (getArguments() != null) {
            Bundle args = getArguments();
            HashMap<String, String> map = new HashMap<>();
            map.put("cars", args.getString("param11") + "," + args.getString("param22"));
            firstCarKey = args.getString("param11");
            secondCarKey = args.getString("param22");
            firstCarName = args.getString("firstCarName");
            secondCarName = args.getString("secondCarName");
            firstCarVariantName = args.getString("firstCarVariant");
            secondCarVariantName = args.getString("secondCarVariant");
            NewCarsRestHelper.getComparison(map, carsResponseListener, requestLock);
        }
    }

    /**
     * requests the comparison data from the server once both cars are selected
     */
    public final void fetchComparison() {
        // Example: after only the left car is picked, secondCarKey is still empty, so nothing is
        // sent. Once the right car is picked too, "cars" becomes firstCarKey + "," + secondCarKey.
        if ((firstCarSelected && secondCarSelected) &&
                (!TextUtils.isEmpty(firstCarKey) && !(TextUtils.isEmpty(secondCarKey)))) {
            HashMap<String, String> map = new HashMap<>();
            map.put("cars", firstCarKey + "," + secondCarKey);
            NewCarsRestHelper.getComparison(map, carsResponseListener, requestLock);
        }
    }
}
