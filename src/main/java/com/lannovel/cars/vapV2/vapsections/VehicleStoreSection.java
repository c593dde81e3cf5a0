/*
 * Finds the store (bike point) for the ad's subcategory and city and shows its name, an offer line
 * and buttons for directions, store details, phone and map. onCreateView binds the views.
 * loadStoreData must run after it, because it wires click listeners on those views and subscribes
 * an RxJava fetch whose results go to a BikePointConsumer. showBikePoint fills the views and
 * publishes the store id and name to an activity-scoped SharedModel. onDetach disposes both
 * subscriptions and cancels requests tagged with requestTag.
 */
package com.lannovel.cars.vapV2.vapsections;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Html;
import android.text.SpannableStringBuilder;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.lifecycle.ViewModelProvider;

import com.lannovel.R;
import com.lannovel.android.api.LannovelNetwork;
import com.lannovel.cars.Utils;
import com.lannovel.cars.helper.CarsHelper;
import com.lannovel.cars.rest.CNBRestHelper;
import com.lannovel.cars.testDrive.TestDriveActivity;
import com.lannovel.cars.vapV2.helper.SharedModel;
import com.lannovel.cars.vapV2.helper.VehicleStoreDetailsModel;
import com.lannovel.cars.vapV2.models.TransactionalEarnModel.EarnTexts;
import com.lannovel.cars.vapV2.vapmodels.bikePoint.BikePoint;
import com.lannovel.models.GetAdModel;
import com.lannovel.ui.vapv2.VapSection;

import io.reactivex.Flowable;
import io.reactivex.Scheduler;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.internal.functions.ObjectHelper;
import io.reactivex.internal.operators.observable.ObservableCreate;
import io.reactivex.internal.operators.observable.ObservableObserveOn;
import io.reactivex.internal.operators.observable.ObservableSubscribeOn;
import io.reactivex.schedulers.Schedulers;

import handlers.BikePointConsumer;
import handlers.ViewDetailsClickListener;

public class VehicleStoreSection extends VapSection {

    public Button directionsButton;
    public ImageView iconView, photoView;
    public TextView statusView, storeNameView, offerTextView, subtitleView, phoneView, titleView, mapView;
    public LinearLayout detailsLayout;
    public RelativeLayout storeLayout;
    /**
     * Cached from adHolder in loadStoreData and read again by openTestDrive and showBikePoint.
     */
    public GetAdModel.GetAd ad;
    public String cityName;
    public Disposable pointDisposable;
    public String subCategoryId;
    /**
     * Static, so every instance shares one tag, and onDetach cancels tagged requests from all of
     * them.
     */
    public static final Object requestTag = new Object();
    /**
     * Set in loadStoreData and formatted into the offer strings, so showBikePoint needs
     * loadStoreData to have run.
     */
    public String distanceUnit;
    /**
     * Null unless the ad's other attributes hold bikePointId; openTestDrive passes it on only when
     * set.
     */
    public Integer bikePointId;
    /**
     * Disposed in onDetach if it was set and is still live.
     */
    public Disposable fetchDisposable;
    /** The store shown (the first bike point found), for the directions, call and map taps. */
    public BikePoint bikePoint;

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        // Inflated without a parent, so the root's layout params are not applied here.
        View view = inflater.inflate(R.layout.vehicle_store_section, null);
        RelativeLayout rootLayout = (RelativeLayout) view.findViewById(R.id.root_layout);

        iconView = (ImageView) view.findViewById(R.id.store_icon);
        directionsButton = (Button) view.findViewById(R.id.free_direction);
        storeNameView = (TextView) view.findViewById(R.id.store_name);
        offerTextView = (TextView) view.findViewById(R.id.offer_text);
        LinearLayout storeContainerLayout = (LinearLayout) view.findViewById(R.id.store_container_layout);
        subtitleView = (TextView) view.findViewById(R.id.sub_title);
        detailsLayout = (LinearLayout) view.findViewById(R.id.details_layout);
        storeLayout = (RelativeLayout) view.findViewById(R.id.relative_store);
        phoneView = (TextView) view.findViewById(R.id.phone_number);
        titleView = (TextView) view.findViewById(R.id.title);
        mapView = (TextView) view.findViewById(R.id.view_map);
        statusView = (TextView) view.findViewById(R.id.open_now);
        photoView = (ImageView) view.findViewById(R.id.store_photo);

        return view;
    }



    @Override
    public final void loadStoreData() {
        // Assumes the ad, its subcategory and its city are all non-null; none are checked.
        ad = adHolder.getAd();
        subCategoryId = adHolder.getAd().getSubcategory().getGid();
        adHolder.getAd().getCity().getId();
        cityName = ad.getCity().getName();

        // The id is read only when the key is present, so bikePointId otherwise keeps its previous
        // value.
        if (ad.getOtherAttributes() != null && ad.getOtherAttributes().has("bikePointId")) {
            bikePointId = ad.getOtherAttributes().get("bikePointId").getAsInt();
        }

        // Requests earn-wallet credits only when CarsHelper reports the call as due; EarnCallback
        // receives the outcome.
        if (CarsHelper.isEarnApiCallDue("Cnb_TestDrive_Initiate")) {
            CNBRestHelper.earnWalletCredits("Cnb_TestDrive_Initiate", new EarnCallback(this));
        }

        // The bike points are fetched off the main thread and shown on it.
        ObservableCreate createObservable = CNBRestHelper.buildCityQueryObservable(subCategoryId, cityName, null);
        // One consumer handles both success and failure through its error consumer.
        BikePointConsumer bikePointConsumer = new BikePointConsumer(this, 0);
        // The subscription is kept so that onDetach can dispose it.
        pointDisposable = createObservable.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(bikePointConsumer, bikePointConsumer.errorConsumer);




        // Each tap target gets the same listener class with its own code: directions 0, store 1,
        // phone 2, map 3.
        directionsButton.setOnClickListener(new ViewDetailsClickListener(this, 0));
        storeLayout.setOnClickListener(new ViewDetailsClickListener(this, 1));
        phoneView.setOnClickListener(new ViewDetailsClickListener(this, 2));
        mapView.setOnClickListener(new ViewDetailsClickListener(this, 3));

        // Category 71 uses kilometres and every other category uses metres.
        if (Utils.isCategory71(subCategoryId)) {
            distanceUnit = getString(R.string.kilometers);
        } else {
            distanceUnit = getString(R.string.meters);
        }
    }

    /**
     * Starts the test-drive screen with the subcategory, ad, ad holder and city. The request code
     * is read but startActivity is used, so no result comes back.
     */
    public final void openTestDrive() {
        Intent testDriveIntent = new Intent(getActivity(), TestDriveActivity.class);
        int i = TestDriveActivity.REQUEST_CODE;
        testDriveIntent.putExtra("sub_cat_id",subCategoryId);
        testDriveIntent.putExtra("ad_id", ad.getId());
        testDriveIntent.putExtra("adModel", adHolder);
        testDriveIntent.putExtra("city_name", ad.getCity().getName());
        if(bikePointId != null) {
            testDriveIntent.putExtra("bike_point_id", bikePointId);
        }
        EarnTexts modelDetails = CarsHelper.getEarnTexts("Cnb_TestDrive_Initiate");
        // The coupon text extra is added only when earn texts exist and carry a promotion.
        if (modelDetails != null) {
            if (modelDetails.getPROMOTION() != null) {
                testDriveIntent.putExtra("earn_via_schedule_coupon_text", modelDetails.getPROMOTION());
            }
        }
        getActivity().startActivity(testDriveIntent);
    }

    /**
     * The name and the SharedModel update are skipped when the name is null. setValue needs the
     * main thread, which observeOn in loadStoreData provides.
     */
    public final void showBikePoint(BikePoint bikePoint) {
        detailsLayout.setVisibility(View.VISIBLE);
        if (bikePoint.getBikePointName() != null) {
            storeNameView.setText(bikePoint.getBikePointName());
            SharedModel model = new ViewModelProvider(getActivity()).get(SharedModel.class);
            VehicleStoreDetailsModel vehicleStoreDetailsModel = new VehicleStoreDetailsModel();
            vehicleStoreDetailsModel.storeId = bikePoint.getBikePointId();
            vehicleStoreDetailsModel.storeName = bikePoint.getBikePointName();
            model.firstLiveData.setValue(vehicleStoreDetailsModel);
        }
        // The icon uses a plain "71" comparison, while the distance unit uses Utils.isCategory71.
        if (subCategoryId.equalsIgnoreCase("71")) {
            iconView.setImageResource(R.drawable.cnb_bike_icon);
        } else {
            iconView.setImageResource(R.drawable.cnb_car_icon);
        }
        // With more than one unit in stock, the count shown leaves out the current one: inventory
        // 3 reads "2". Offering types other than assured and preferredSeller leave the offer text
        // unchanged.
        if (bikePoint.getInventoryAvailable().intValue() > 1) {
            if (ad.getAdOfferingType() != null && ad.getAdOfferingType().equalsIgnoreCase("assured")) {
                String text = String.format(getActivity().getString(R.string.free_test_drive), distanceUnit);
                SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(text);

                String offer = String.format(getActivity().getString(R.string.click_n_buy_offer), distanceUnit);
                SpannableStringBuilder offerSpannableStringBuilder = new SpannableStringBuilder(offer);

                // Only the prefix, count and offer are inside the bold tag, and the trailing
                // sentence stays plain.
                offerTextView.setText(Html.fromHtml("<b>" + getString(R.string.other_available_bike_points_at) + " " + (bikePoint.getInventoryAvailable().intValue() - 1) +
                        " " + offerSpannableStringBuilder + "</b> " + spannableStringBuilder));
            } else if (ad.getAdOfferingType() != null && ad.getAdOfferingType().equalsIgnoreCase("preferredSeller")) {
                String text = getActivity().getString(R.string.books_preferredSeller);
                SpannableStringBuilder editedStr = new SpannableStringBuilder(text);

                String offer = String.format(getActivity().getString(R.string.click_n_buy_offer_new), distanceUnit);
                SpannableStringBuilder offerSpannableStringBuilder = new SpannableStringBuilder(offer);

                offerTextView.setText(Html.fromHtml("<b>" + getString(R.string.other_available_bike_points_at) + " " + (bikePoint.getInventoryAvailable().intValue() - 1) +
                        " " + offerSpannableStringBuilder + "</b> " + editedStr));
            }
        } else {
            // Covers stock of 0 or 1, where no other stores are mentioned.
            if (ad.getAdOfferingType() != null && ad.getAdOfferingType().equalsIgnoreCase("assured")) {
                String requestString = String.format(getActivity().getString(R.string.request_test_drive), distanceUnit);
                SpannableStringBuilder request = new SpannableStringBuilder(requestString);

                String offer = String.format(getActivity().getString(R.string.free_test_drive), distanceUnit);
                SpannableStringBuilder offerString = new SpannableStringBuilder(offer);

                offerTextView.setText(Html.fromHtml("<b>" + request + "</b> " + offerString));
            } else if (ad.getAdOfferingType() != null && ad.getAdOfferingType().equalsIgnoreCase("preferredSeller")) {
                String offer = String.format(getActivity().getString(2131757210), distanceUnit);
                SpannableStringBuilder offerString = new SpannableStringBuilder(offer);

                String text = getActivity().getString(R.string.no_other_books_available);
                SpannableStringBuilder request = new SpannableStringBuilder(text);

                offerTextView.setText(Html.fromHtml("<b>" + offerString + "</b> " + request));
            }
        }

        // The directions button and the status and name colours are set whatever the stock or
        // offering type.
        directionsButton.setVisibility(View.VISIBLE);
        statusView.setTextColor(Color.parseColor("#42AB55"));
        storeNameView.setTextColor(Color.parseColor("#0083CA"));
    }

    @Override
    public final void onDetach() {
        super.onDetach();
        if(pointDisposable != null && !pointDisposable.isDisposed()) {
            pointDisposable.dispose();
        }
        if(fetchDisposable != null && !fetchDisposable.isDisposed()) {
            fetchDisposable.dispose();
        }
        // Cancels requests on the shared static tag after both subscriptions are disposed.
        LannovelNetwork.getInstance().cancelAll(requestTag);
    }
}
