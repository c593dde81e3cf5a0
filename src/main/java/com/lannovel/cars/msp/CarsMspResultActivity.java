/*
 * Shows the estimated price range for a chosen vehicle and offers a next action. onCreate reads
 * the prices, brand, model, category type, ad type and ad count from intent extras, and turns each
 * price's digit count into a short rupee label. It then picks one of three layouts by ad type and
 * ad count, each with its own button and click listener. onReCalculateMSP reopens CarsMSPActivity
 * with the matching subcatID, onStop records N flags in trackingParams for actions not taken, and
 * onActivityResult takes the city picked by a request with code 1101.
 */
package com.lannovel.cars.msp;

import msplisteners.RoleCheckChangeListener;
import msplisteners.DetailsClickListener;
import msplisteners.ActionClickListener;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.lannovel.R;
import com.lannovel.old.BaseActivity;
import com.lannovel.old.ui.TextViewCustom;
import com.lannovel.old.utils.UserUtils;
import com.lannovel.ui.controls.QCitySpinner;

import java.text.DecimalFormat;
import java.util.HashMap;

public class CarsMspResultActivity extends BaseActivity {

    public TextViewCustom titleView;
    public TextViewCustom detailsView;
    public String lowPrice, highPrice;
    public TextViewCustom lowPriceView, highPriceView;
    public String brandName, modelName;
    public TextViewCustom vehicleView;
    public Button findButton, sellButton, buyButton;
    public String subCategoryType;
    public String adType;
    /**
     * Defaults to 0.0, so a buy ad with no adCount extra falls into the no-ads branch.
     */
    public Double adCount = 0.0;
    /**
     * In onCreate, savedEmail and savedCity are given the rupee-prefixed low and high price
     * labels, and both are reused in the no-ads message.
     */
    public String savedPhone, savedName, savedEmail, savedCity;
    public CarsMspResultActivity activity;
    public QCitySpinner citySpinner;
    public Dialog progressDialog4;
    public EditText emailEditText;
    public EditText nameEditText;
    public Long subCatId;
    public static final int noResultCode = 0;
    /**
     * recalculated is set by onReCalculateMSP, and all three flags are read in onStop to fill
     * tracking defaults.
     */
    public boolean carsSearched, bikesSearched, recalculated;
    /**
     * Raw map from tracking keys to "Y" or "N" strings. It is created in onCreate, so
     * onReCalculateMSP and onStop rely on onCreate having run.
     */
    public HashMap trackingParams;
    public String userLabel;
    public String lowPriceText, highPriceText;
    public String cityName, cityId;
    public Long cityIdValue;
    public String minAmount = "100";
    public String maxAmount = "10000";
    public final StringBuilder textBuilder = new StringBuilder();

    /**
     * Only request code 1101 is handled, and the result code is not checked, so any returned
     * intent updates the city. A missing selected_city_id extra yields 0, which is boxed into
     * selectedCityId.
     */
    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case 1101:
                if (data != null) {
                    long cityIdExtra = data.getLongExtra("selected_city_id", 0);
                    selectedCityName = data.getStringExtra("selected_item");
                    selectedCityId = cityIdExtra;
                    citySpinner.setText(selectedCityName);
                }
                break;
            default:
                break;
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.cars_msp_result);
        activity = this;
        lowPriceView = (TextViewCustom) findViewById(R.id.lowprice_value);
        highPriceView = (TextViewCustom) findViewById(R.id.highprice_value);
        trackingParams = new HashMap();

        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            lowPrice = bundle.getString("lowPrice");
            bundle.getString("mediumPrice");
            highPrice = bundle.getString("highPrice");
            brandName = bundle.getString("brandName");
            modelName = bundle.getString("modelName");
            subCategoryType = bundle.getString("subCatType");
            adType = bundle.getString("adType");
            // adCount arrives as a string and is parsed to a double, e.g. "12" becomes 12.0; a
            // non-numeric value throws NumberFormatException.
            if (bundle.containsKey("adCount")) {
                adCount = Double.parseDouble(bundle.getString("adCount"));
            }
        }

        // userLabel ends the details text in the results branch: it is either the not-logged-in
        // string, or the login prompt followed by a space and the user name.
        if (!UserUtils.isLoggedIn()) {
            userLabel = getString(R.string.not_logged_in);
        } else {
            userLabel = getString(R.string.prompt_login) + " " + UserUtils.getUserName();
        }

        // Maps the category type to the id used below and by onReCalculateMSP: cars gives 71 and
        // bikes gives 72, while any other value leaves subCatId null.
        if (subCategoryType.equalsIgnoreCase("cars")) {
            subCatId = Long.valueOf("71");
        } else if (subCategoryType.equalsIgnoreCase("bikes")) {
            subCatId = Long.valueOf("72");
        }
        // The digit count alone picks the unit, so lowPrice is taken as a plain digit string. Six
        // digits count hundreds of thousands with "L", e.g. "250000" gives "2.5 L" and "200000"
        // gives "2 L". Seven digits keep two leading digits, e.g. "1250000" gives "12.5 L". Later
        // digits are dropped, not rounded, so "259999" gives "2.5 L".
        switch (lowPrice.length()) {
            case 6:
                lowPriceText = lowPrice.substring(0, 1) + " L";
                if (!(lowPrice.substring(1, 2).equals("0"))) {
                    lowPriceText = lowPrice.substring(0, 1) + "." + lowPrice.substring(1, 2) + " L";
                }

                break;
            case 7:
                lowPriceText = lowPrice.substring(0, 2) + " L";
                if (!(lowPrice.substring(2, 3).equals("0"))) {
                    lowPriceText = lowPrice.substring(0, 2) + "." + lowPrice.substring(2, 3) + " L";
                }
                break;
            // Eight digits switch to "CR" in tens of millions: "15000000" gives "1.5 CR" and
            // "10000000" gives "1 CR".
            case 8:
                if (!(lowPrice.substring(1, 2).equals("0"))) {
                    lowPriceText = lowPrice.substring(0, 1) + "." + lowPrice.substring(1, 2) + " CR";
                } else {
                    lowPriceText = lowPrice.substring(0, 1) + " CR";
                }
                break;
            // Any nine-character value shows the fixed label "10 CR"; every other length, such as
            // "85000", is shown unchanged.
            case 9:
                lowPriceText = "10 CR";
                break;
            default:
                lowPriceText = lowPrice;

        }


        // Same length rules as for lowPrice, applied to highPrice.
        switch (highPrice.length()) {
            case 6:

                highPriceText = highPrice.substring(0, 1) + " L";
                if (!(highPrice.substring(1, 2).equals("0"))) {
                    highPriceText = highPrice.substring(0, 1) + "." + highPrice.substring(1, 2) + " L";
                }

                break;
            case 7:

                highPriceText = highPrice.substring(0, 2) + " L";
                if (!(highPrice.substring(2, 3).equals("0"))) {
                    highPriceText = highPrice.substring(0, 2) + "." + highPrice.substring(2, 3) + " L";
                }

                break;
            case 8:
                if (!(highPrice.substring(1, 2).equals("0"))) {
                    highPriceText = highPrice.substring(0, 1) + "." + highPrice.substring(1, 2) + " CR";
                } else {
                    highPriceText = highPrice.substring(0, 1) + " CR";
                }
                break;
            case 9:
                highPriceText = "10 CR";
                break;
            default:
                highPriceText = highPrice;

        }
        // Prefixes each label with the rupee sign, e.g. "2.5 L" becomes "₹2.5 L".
        savedEmail = "\u20B9" + lowPriceText;
        savedCity = "\u20B9" + highPriceText;
        lowPriceView.setText(savedEmail);
        highPriceView.setText(savedCity);

        titleView = (TextViewCustom) findViewById(R.id.result_title);
        vehicleView = (TextViewCustom) findViewById(R.id.vehicle_details);
        findButton = (Button) findViewById(R.id.submit_button);
        sellButton = (Button) findViewById(R.id.sell_btn);
        buyButton = (Button) findViewById(R.id.buy_btn);


        detailsView = (TextViewCustom) findViewById(R.id.result_text_layout);
        StringBuilder stringBuilder = new StringBuilder();
        vehicleView.setText(brandName + " " + modelName);
        // Three layouts: sell ads, buy ads with zero matches, and everything else, which covers
        // buy ads with matches and any other ad type. adType is dereferenced here, so the extra
        // has to be present.
        if (adType.equalsIgnoreCase("sell")) {

            sellButton.setVisibility(View.VISIBLE);
            buyButton.setVisibility(View.GONE);
            findButton.setVisibility(View.GONE);
            titleView.setText(getString(R.string.title_sell));
            // Picks the cars or bikes string by the id chosen from the category type above.
            if (subCatId.longValue() == 71L) {
                stringBuilder.append(getString(R.string.cars));
            } else if (subCatId.longValue() == 72L) {
                stringBuilder.append(getString(R.string.bikes));
            }
            detailsView.setText(stringBuilder.toString());
            // The buy button below uses the same listener class; the int argument tells the two
            // apart, 0 here and 1 there.
            sellButton.setOnClickListener(new RoleCheckChangeListener(CarsMspResultActivity.this, 0));

        } else if (adType.equalsIgnoreCase("buy") && adCount == 0) {
            buyButton.setVisibility(View.VISIBLE);
            sellButton.setVisibility(View.GONE);
            titleView.setText(getString(R.string.title_buy));

            // The message reads as the no_ads string followed by, e.g., "  ₹2 L to ₹5 L", built
            // from the price labels above.
            stringBuilder.append(getString(R.string.no_ads)).append("  "+savedEmail+" to "+savedCity);
            detailsView.setText(stringBuilder.toString());
            buyButton.setOnClickListener(new RoleCheckChangeListener(CarsMspResultActivity.this, 1));

        } else {
            findButton.setVisibility(View.VISIBLE);
            titleView.setText(getString(R.string.title_buy));
            if (subCategoryType.equalsIgnoreCase("cars")) {
                findButton.setText(getString(R.string.find_cars_price));
            } else if (subCategoryType.equalsIgnoreCase("bikes")) {
                findButton.setText(getString(R.string.find_bikes_price));
            }
            // The "0.#" pattern drops a zero fraction and keeps at most one decimal: 12.0 gives
            // "12" and 3.5 gives "3.5". The text joins count, brand, model and userLabel with
            // spaces.
            DecimalFormat dFormat = new DecimalFormat("0.#");
            stringBuilder.append(dFormat.format(adCount) + " " + brandName + " " + modelName + " " + userLabel);
            detailsView.setText(stringBuilder.toString());
            findButton.setOnClickListener(new DetailsClickListener(CarsMspResultActivity.this));
        }
    }

    /**
     * Marks the recalculation for tracking, then opens a new CarsMSPActivity with subcatID "71" or
     * "72", the values its onCreate checks. Any other id sends no extra, so that form opens with
     * no mode set. This activity is not finished.
     */
    public void onReCalculateMSP(View view) {
        recalculated = true;
        trackingParams.put("calculate_again", "Y");
        Bundle bundle = new Bundle();
        Intent intent = new Intent(activity, CarsMSPActivity.class);
        if (subCatId.longValue() == 71L) {
            bundle.putString("subcatID", String.valueOf(subCatId));
        } else if (subCatId.longValue() == 72L) {
            bundle.putString("subcatID", String.valueOf(subCatId));

        }
        intent.putExtras(bundle);
        startActivity(intent);
    }

    /**
     * Created once per instance during construction, before onCreate runs.
     */
    public final ActionClickListener resultListener = new ActionClickListener(this);

    public String selectedCityName = "";
    /**
     * Null until a city result arrives in onActivityResult.
     */
    public Long selectedCityId;

    /**
     * Static helper: shows minRate in red on the given view and makes the view visible.
     */
    public static void showPrice(CarsMspResultActivity callerActivity, String minRate, TextViewCustom priceTextView) {
        priceTextView.setText(minRate);
        priceTextView.setTextColor(Color.RED);
        priceTextView.setVisibility(View.VISIBLE);
    }

    /**
     * Runs on every stop and writes N only for flags still false, so a recalculation keeps its Y,
     * and repeated stops rewrite the same values.
     */
    @Override
    public final void onStop() {
        super.onStop();
        if (!recalculated) {
            trackingParams.put("calculate_again", "N");
        }
        if (!carsSearched) {
            trackingParams.put("find Cars", "N");
        }
        if (!bikesSearched) {
            trackingParams.put("find Bikes", "N");
        }
    }
}
