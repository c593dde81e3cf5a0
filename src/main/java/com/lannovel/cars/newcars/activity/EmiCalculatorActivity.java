/*
 * Builds the EMI calculator screen from the brand, model, variant, city and cityId passed in the
 * launching intent. Login state picks the layout: guests see the input field with the results
 * hidden, while logged-in users see the results area and, when a network is available, trigger
 * fetchEmiValue. fetchEmiValue sends a GET request tagged with requestTag, and onDestroy cancels
 * that tag. calculateEmi applies the amortized-loan formula to a cost, down payment, annual rate
 * and month count, and writes rupee-formatted results into the result views. trackPage sets
 * analytics dimensions and reports one of two screen names.
 */
package com.lannovel.cars.newcars.activity;

import carlisteners.ErrorRetryListener;
import carlisteners.ItemScrollListener;
import carlisteners.RoleCheckChangeListener;
import carlisteners.ViewHandler;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.cardview.widget.CardView;

import com.google.android.material.textfield.TextInputLayout;
import com.lannovel.LannovelApplication;
import com.lannovel.R;
import com.lannovel.android.api.LannovelNetwork;
import com.lannovel.android.api.LannovelRequest;
import com.lannovel.android.network.Method;
import com.lannovel.android.network.converter.GsonResponseBodyConverter;
import com.lannovel.cars.helper.CarsGAHelper;
import com.lannovel.cars.newcars.models.emicalculator.EMICalculatorFinalResponse;
import com.lannovel.cars.vapV2.CNBVapUtils;
import com.lannovel.old.BaseActivity;
import com.lannovel.old.utils.GATracker;
import com.lannovel.old.utils.UserUtils;
import com.lannovel.old.utils.Utils;

import java.util.HashMap;

import requestcallbacks.CallbackAdapter;
import textsetters.AddressTextSetter;
import maputils.BundleBuilder;

public class EmiCalculatorActivity extends BaseActivity {
    /**
     * Identity object used as the tag on the EMI request built in fetchEmiValue and passed to
     * cancel in onDestroy, so that request can be dropped when the screen goes away.
     */
    public final Object requestTag = new Object();
    public EditText etCity;
    public TextView tvTenure;
    public TextView tvLoanAmountLabel;
    public TextView tvRateLabel;

    public TextView tvEmiAmount;
    public TextView tvLoanAmount;
    public TextView tvTotalInterest;
    public TextView tvTotalPayable;
    public TextInputLayout tilOnRoadPrice;
    public LinearLayout layoutDownPayment, layoutLoanAmount, layoutRate;
    public AlertDialog rateDialog, tenureDialog;
    public String[] rateOptions;
    public String[] tenureOptions;
    /**
     * Sent verbatim as the onRoadPrice query value in fetchEmiValue; it is a string, not a
     * boolean, and nothing in this class assigns it another value.
     */
    public String onRoadPrice = "false";
    public long cityId = 0;
    public EditText etVariant;
    public TextView tvPrincipal;
    public float downPayment;
    public double interestRate;
    public Long selectedLoanAmount, selectedTenure;
    public long principalAmount;
    public long tenureMonths;
    public long interestRateValue;
    public long tenureYears;
    public String city;

    public LinearLayout resultLayout;
    public EditText etOnRoadPrice;
    public CardView cvEmiCard;

    public TextView tvHeader;
    public String brand, model, variant;

    public final HashMap<String, Object> paramsCache = new HashMap<>();

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_emi_calculator);
        Intent intent = getIntent();
        brand = intent.getStringExtra("brand");
        model = intent.getStringExtra("model");
        variant = intent.getStringExtra("variant");
        // Missing extras leave cityId at 0 and brand, model, variant and city null; these values
        // go unchanged into the request parameters and the tracking map.
        cityId = getIntent().getLongExtra("cityId", 0L);
        city = getIntent().getStringExtra("city");
        etOnRoadPrice = findViewById(R.id.etOnRoadPrice);
        tvHeader = findViewById(R.id.tvHeader);
        // The header is set only for a non-empty brand; the builder already holds the brand plus a
        // trailing space, and model and the target view are handed separately to
        // AddressTextSetter.appendAndSet.
        if (brand != null && !"".equals(brand)) {
            AddressTextSetter.appendAndSet(new StringBuilder().append(brand).append(" "), model, tvHeader);
        }
        // The field tilOnRoadPrice holds the view with id tilDealerCity, while the local
        // tilDealerCity holds id tilVariant; tilOnRoadPrice's visibility drives the branch below.
        tilOnRoadPrice = findViewById(R.id.tilDealerCity);
        etVariant = findViewById(R.id.EtVariant);
        TextInputLayout tilDealerCity = findViewById(R.id.tilVariant);
        if (variant != null && !"".equals(variant)) {
            etVariant.setText(variant);
        }

        etCity = findViewById(R.id.etCity);

        resultLayout = findViewById(R.id.result_layout);
        tvLoanAmountLabel = findViewById(R.id.tvLoanAmountLabel);
        tvRateLabel = findViewById(R.id.tvRateLabel);

        tvLoanAmount = findViewById(R.id.tvLoanAmount);
        tvTenure = findViewById(R.id.tvTenure);

        tvEmiAmount = findViewById(R.id.tvEmiAmount);
        tvTotalInterest = findViewById(R.id.tvTotalInterest);
        tvTotalPayable = findViewById(R.id.tvTotalPayable);

        layoutDownPayment = findViewById(R.id.layoutDownPayment);
        layoutLoanAmount = findViewById(R.id.layoutLoanAmount);
        layoutRate = findViewById(R.id.layoutRate);
        tvPrincipal = findViewById(R.id.tvPrincipal);
        cvEmiCard = findViewById(R.id.card_bottom);
        // Login state alone picks the mode: logged-in users get the input hidden and go straight
        // to results, and guests see the input and no results.
        if (UserUtils.isLoggedIn()) {
            tilOnRoadPrice.setVisibility(View.GONE);
        } else {
            tilOnRoadPrice.setVisibility(View.VISIBLE);
        }

        trackPage("");
        // Reads back the visibility set just above, so the two branches correspond exactly to the
        // guest and logged-in cases.
        if (tilOnRoadPrice.getVisibility() == View.VISIBLE) {
            resultLayout.setVisibility(View.GONE);
            cvEmiCard.setVisibility(View.GONE);
        } else if (tilOnRoadPrice.getVisibility() == View.GONE) {
            resultLayout.setVisibility(View.VISIBLE);
            cvEmiCard.setVisibility(View.VISIBLE);
            // The EMI request is sent only with a network connection; otherwise a short toast
            // shows emi_message1, and the result views stay visible with nothing filled in by this
            // method.
            if (Utils.isNetworkAvailable(this.getApplicationContext())) {
                fetchEmiValue();
            }
            else{
                Toast.makeText(this.getApplicationContext(), getApplicationContext().getResources().getString(R.string.emi_message1), Toast.LENGTH_SHORT).show();
            }
        }


        // Each click listener receives this activity, so its handling can reach the public fields
        // declared above.
        etOnRoadPrice.setOnClickListener(new ErrorRetryListener(this));
        etCity.setOnClickListener(new ItemScrollListener(this));
        etVariant.setOnClickListener(new ViewHandler(this));


        HashMap<String, Object> map = new HashMap<>();

        map.put("catname", "cars-bikes");
        map.put("subcatname", "new-cars");
        map.put("city", city);
        map.put("flow", "new");

        getApplicationContext();
        GATracker.CODE code = GATracker.CODE.TUTORIAL_SEARCH;
        HashMap eventParams = GATracker.eventParams;
    }


    @Override
    public final void onDestroy() {
        // Cancels whatever carries requestTag while the activity still exists, before the base
        // class runs its own teardown.
        LannovelNetwork.getInstance().cancel(requestTag);
        super.onDestroy();
    }

    /**
     * Calls refreshUiNow, then builds a GET request whose query carries brand, model, variant,
     * cityId as a decimal string, and onRoadPrice, plus the X-Lannovel-Client header. The request
     * is tagged with requestTag and has tracing and response caching turned on. Gson parses its
     * body into EMICalculatorFinalResponse, which is handed to a CallbackAdapter wrapping a
     * RoleCheckChangeListener for this activity, with code 23.
     */
    public final void fetchEmiValue() {
        refreshUiNow();

        HashMap<String, String> params = new HashMap<>();
        params.put("brand", brand);
        params.put("model", model);
        params.put("variant", variant);
        params.put("cityId", String.valueOf(cityId));
        params.put("onRoadPrice", onRoadPrice);
        RoleCheckChangeListener listener = new RoleCheckChangeListener(EmiCalculatorActivity.this);
        HashMap<String, String> headers = BundleBuilder.mapOf("X-Lannovel-Client", "AndroidApp");
        HashMap<String, Object> cacheParameters = new HashMap<>();
        LannovelRequest.Builder builder = new LannovelRequest.Builder();
        builder.request.method = Method.GET;
        builder.request.url = Utils.buildUrl("https://api.classifieds.example/cnb/newcars/emiValue", params);
        builder.tracingEnabled = true;
        builder.addHeaders(headers);
        builder.tag = requestTag;
        builder.cacheResponse = true;
        new LannovelRequest(builder)
                .execute(new CallbackAdapter(listener, 23), new GsonResponseBodyConverter<>(EMICalculatorFinalResponse.class));

    }


    /**
     * Precondition: months greater than zero. Zero months gives an infinite or NaN EMI;
     * String.format renders that as text, and Long.parseLong rejects it with
     * NumberFormatException. A down payment above cost gives a negative principal and negative
     * results.
     */
    public final void calculateEmi(long cost, long downPayment, double annualInterestRate, long months) {
        long principal = (cost - downPayment);                    // Loan Amount
        // Dividing by 1200 turns an annual percentage into a monthly fraction (12 months times 100
        // percent), so 9.0 becomes 0.0075.
        double monthlyRate = annualInterestRate / 1200.0;        // Monthly Interest Rate
        double numberOfMonths = months;                        // Number of Months

        // A zero rate spreads the principal evenly over the months, since the formula would give
        // 0/0.
        double emi = monthlyRate == 0 ? principal / numberOfMonths
                : (principal * monthlyRate) / (1 - (1 / Math.pow(1 + monthlyRate, numberOfMonths)));

        // Worked example: cost 600000, down payment 100000, 9% over 60 months gives principal
        // 500000, monthly rate 0.0075, EMI about 10379, total payable about 622751 and total
        // interest about 122751.
        double totalPayable = numberOfMonths * emi;

        double totalInterest = totalPayable - 1.00 * principal;
        // Each double is rounded to the nearest whole rupee by the %.0f format and parsed back to
        // a long for CNBVapUtils.formatRupeesFromLong; principal is already a long and skips this
        // step.
        tvEmiAmount.setText(CNBVapUtils.formatRupeesFromLong(Long.parseLong(String.format("%.0f", emi))));
        tvTotalInterest.setText(CNBVapUtils.formatRupeesFromLong(Long.parseLong(String.format("%.0f", totalInterest))));
        tvTotalPayable.setText(CNBVapUtils.formatRupeesFromLong(Long.parseLong(String.format("%.0f", totalPayable))));
        tvPrincipal.setText(CNBVapUtils.formatRupeesFromLong(principal));

    }


    /**
     * The argument only chooses the screen name: "resultpage" in any letter case reports
     * emi_results_page, anything else reports emi_calculator_page, and a null argument throws on
     * equalsIgnoreCase. Custom dimensions 1, 2, 3 and 5 are set first, and UTM data is read from
     * the intent when one exists; onCreate passes an empty string.
     */
    public final void trackPage(String s) {

        float versionName = LannovelApplication.density;
        GATracker.setCustomDimension(1, UserUtils.getCookieId());
        GATracker.setCustomDimension(2, "Cars & Bikes");
        GATracker.setCustomDimension(3, "Cars");
        GATracker.setCustomDimension(5, "variant_page");
        if (getIntent() != null)
            CarsGAHelper.trackUtm(getIntent());


        String cityId = String.valueOf(this.cityId);
        String userId = String.valueOf(UserUtils.getUserId());
        String gCookieId = UserUtils.getCookieId();
        if (s.equalsIgnoreCase("resultpage")) {
            GATracker.trackScreen("emi_results_page");
        } else {
            GATracker.trackScreen("emi_calculator_page");
        }

    }

}
