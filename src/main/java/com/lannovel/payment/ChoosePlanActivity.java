/*
 * Shows three paid promotion plans for an ad and lets the user pick one before moving on to
 * payment. There are two ways in. A launch with a data URI carries only an adId query parameter,
 * so the ad is fetched through GetAdRequest and onAdResult fills the paramsThankYou bundle before
 * building the screen. A launch with extras uses the extras bundle directly. fillPlanDetailsNew
 * stores each plan's amount and days in fields, formats the three views and writes a default
 * Amount and Days into the bundle. Taps on a plan overwrite that choice, and proceedPayment
 * forwards the bundle to PaymentMain.
 */
package com.lannovel.payment;

import android.content.Intent;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.lannovel.R;
import com.lannovel.android.api.LannovelRequest;
import com.lannovel.android.network.Method;
import com.lannovel.android.network.NetworkException;
import com.lannovel.android.network.converter.GsonResponseBodyConverter;
import com.lannovel.models.GetAdModel;
import com.lannovel.models.GetAdModel.GetAd;
import com.lannovel.old.BaseActivity;
import com.lannovel.old.models.getPlans.AdTypePlan;
import com.lannovel.old.models.getPlans.GetPlansResult;
import com.lannovel.old.models.getPlans.Plan;
import com.lannovel.old.models.getPlans.Plans;
import com.lannovel.old.utils.Utils;
import com.lannovel.requests.GetAdRequest;
import com.lannovel.utils.LogUtils;

import java.util.HashMap;
import java.util.List;

public class ChoosePlanActivity extends BaseActivity implements GetAdRequest.CallBack<GetAdModel> {
	/**
	 * Log tag; it is used only by proceedPayment in this class.
	 */
	protected static final String TAG = "ChoosePlanActivity";
    private RelativeLayout chooseLayout;
    private TextView plan1, plan2, plan3;

    /**
     * Plan amounts and day counts as strings, indexed 1 to 3 in response order; only a plan
     * response that passes every check assigns them.
     */
    private String mAmountPlan1, mAmountPlan2, mAmountPlan3;
    private String mDaysPlan1, mDaysPlan2, mDaysPlan3;
    private String adId;
    /**
     * Bundle handed to the payment screen. On the extras path it is the launching intent's extras,
     * and on the data path a new bundle that getAdDetails fills.
     */
    private Bundle paramsThankYou;
    private GetAdRequest<GetAdModel> getAdRequest;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.make_your_ad_premium);

        Intent intent = getIntent();
        // A data URI means a deep link carrying only the ad id, so ad details must be fetched
        // before the plans are requested.
        if(intent.getData() != null)
        {
            paramsThankYou = new Bundle();
            adId = intent.getData().getQueryParameter("adId");
             // The fetch result comes back through onAdResult, because this activity is the
             // callback.
             getAdRequest = new GetAdRequest<GetAdModel>(this);
            getAdRequest.fetchAd(adId);
        }
        else
        {
            // This path expects the caller to supply extras containing adId.
            paramsThankYou = getIntent().getExtras();
            adId = paramsThankYou.getString("adId");
            // initUI must run before setListeners and before fillPlanDetailsNew, because both use
            // the views it looks up.
            initUI();
            setListeners();
            fillPlanDetailsNew();
        }

        // The loader is shown on both paths and hidden only when a plan response passes its
        // checks; on error the activity finishes instead.
        showLoader();
    }

    private void setListeners() {
        plan1.setOnClickListener(new onClickPlans());
        plan2.setOnClickListener(new onClickPlans());
        plan3.setOnClickListener(new onClickPlans());
    }

    void initUI() {

        plan1 = (TextView) findViewById(R.id.plan1_image);
        plan2 = (TextView) findViewById(R.id.plan2_image);
        plan3 = (TextView) findViewById(R.id.plan3_image);

        chooseLayout = (RelativeLayout) findViewById(R.id.choose_screen_layout);
        // The plan area stays hidden until three valid plans have been formatted into it.
        chooseLayout.setVisibility(View.GONE);
    }


    /**
     * Highlights the tapped plan and dims the other two, then records that plan's Amount and Days
     * so proceedPayment sends the last choice. Each view gets its own instance, but behaviour
     * depends only on the clicked view's id.
     */
    public class onClickPlans implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.plan1_image:
                    selectedTextFormatting(getResources().getString(R.string.Rs_payment_plans) + mAmountPlan1, "\n" + mDaysPlan1 + " Days", plan1);
                    unSelectedTextFormatting(getResources().getString(R.string.Rs_payment_plans) + mAmountPlan2, "\n" + mDaysPlan2 + " Days", plan2);
                    unSelectedTextFormatting(getResources().getString(R.string.Rs_payment_plans) + mAmountPlan3, "\n" + mDaysPlan3 + " Days", plan3);
                    paramsThankYou.putString("Days", mDaysPlan1);
                    paramsThankYou.putString("Amount", mAmountPlan1);
                    break;
                case R.id.plan2_image:
                    unSelectedTextFormatting(getResources().getString(R.string.Rs_payment_plans) + mAmountPlan1, "\n" + mDaysPlan1 + " Days", plan1);
                    selectedTextFormatting(getResources().getString(R.string.Rs_payment_plans) + mAmountPlan2, "\n" + mDaysPlan2 + " Days", plan2);
                    unSelectedTextFormatting(getResources().getString(R.string.Rs_payment_plans) + mAmountPlan3, "\n" + mDaysPlan3 + " Days", plan3);
                    paramsThankYou.putString("Amount", mAmountPlan2);
                    paramsThankYou.putString("Days", mDaysPlan2);
                    break;
                case R.id.plan3_image:
                    unSelectedTextFormatting(getResources().getString(R.string.Rs_payment_plans) + mAmountPlan1, "\n" + mDaysPlan1 + " Days", plan1);
                    unSelectedTextFormatting(getResources().getString(R.string.Rs_payment_plans) + mAmountPlan2, "\n" + mDaysPlan2 + " Days", plan2);
                    selectedTextFormatting(getResources().getString(R.string.Rs_payment_plans) + mAmountPlan3, "\n" + mDaysPlan3 + " Days", plan3);
                    paramsThankYou.putString("Amount", mAmountPlan3);
                    paramsThankYou.putString("Days", mDaysPlan3);
                    break;
            }

        }
    }

    /**
     * Builds the text as the amount followed by a days line. Only the first Amount.length()
     * characters get the white colour and 1.5x size. For an amount text of 5 characters, the spans
     * cover indices 0 to 5 and "\n30 Days" keeps the base size. A null amount becomes empty,
     * giving zero-length spans.
     */
    private void selectedTextFormatting(String Amount, String Days, TextView view) {
        view.setTextColor(getResources().getColor(R.color.white));
        if (Amount == null) {
            Amount = "";
        }
        String texts = Amount + Days;
        Spannable sb = new SpannableString(texts);
        sb.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.white)), 0, Amount.length(), 0);
        sb.setSpan(new RelativeSizeSpan(1.5f), 0, Amount.length(), 0);
        view.setText(sb);

        view.setBackgroundColor(getResources().getColor(R.color.quikrx_price_blue));
    }

    /**
     * Same text layout as the selected form, but in grey tones and with a bordered drawable
     * background instead of a solid colour.
     */
    private void unSelectedTextFormatting(String Amount, String Days, TextView view) {
        view.setTextColor(getResources().getColor(R.color.text_light_grey));
        if (Amount == null) {
            Amount = "";
        }
        String texts = Amount + Days;
        Spannable sb = new SpannableString(texts);
        sb.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.button_dark_grey)), 0, Amount.length(), 0);
        sb.setSpan(new RelativeSizeSpan(1.5f), 0, Amount.length(), 0);

        view.setText(sb);
        view.setBackgroundResource(R.drawable.quikrx_bank_border);
    }
// Fetches the plans from the API
    private void fillPlanDetailsNew() {
        // categoryId is sent empty and source is fixed; only the ad id varies between calls.
        HashMap<String, String> params = new HashMap<>();
        params.put("adId", adId);
        params.put("categoryId", "");
        params.put("source", "mobile");

        // A GET request with the parameters appended to the URL. The response body is converted
        // into GetPlansResult by the converter passed to execute.
        LannovelRequest lannovelRequest = new LannovelRequest.Builder()
                .setMethod(Method.GET)
                .setUrl(Utils.appendParams("https://api.lannovel.com/monetization/premiumAD/v1/getAllPlansFromCategoryId", params))
                .appendBasicParams(true)
                .appendBasicHeaders(true)
                .setQDP(true)
                .build();

        lannovelRequest.execute(new com.lannovel.android.network.Callback<GetPlansResult>() {
            @Override
            public void onSuccess(com.lannovel.android.network.Response<GetPlansResult> response) {
                try {
                    // The micro-market plan value is parsed again with Gson into Plans, and only
                    // the first ad-type entry's plan list is used.
                    Plans plans = new Gson().fromJson(response.getBody().getMicroMarketPlan(), Plans.class);
                    List<AdTypePlan> adTypePlans = plans.getAdTypePlans();
                    List<Plan> list = adTypePlans.get(0).getPlans();
                    // At least three plans are required; entries after index 2 are ignored, and
                    // fewer than three is treated as an error.
                    if(list.size() >= 3){
                        for (int i = 0; i < 3; i++ ) {
                            // All three plans are checked before any field is assigned, so a bad
                            // plan leaves no half-filled state.
                            if(list.get(i).getAmount() == null || list.get(i).getDays() == null) {
                                onError(new NetworkException("Could not get all plans"));
                                return;
                            }
                        }

                        // The first plan is shown selected by default, which matches the Amount
                        // and Days written at the end of this branch.
                        mAmountPlan1 = String.valueOf(list.get(0).getAmount());
                        mDaysPlan1 = String.valueOf(list.get(0).getDays());
                        selectedTextFormatting(getResources().getString(R.string.Rs_payment_plans) + mAmountPlan1, "\n" + mDaysPlan1 + " Days", plan1);

                        mAmountPlan2 = String.valueOf(list.get(1).getAmount());
                        mDaysPlan2 = String.valueOf(list.get(1).getDays());
                        unSelectedTextFormatting(getResources().getString(R.string.Rs_payment_plans) + mAmountPlan2, "\n" + mDaysPlan2 + " Days", plan2);

                        mAmountPlan3 = String.valueOf(list.get(2).getAmount());
                        mDaysPlan3 = String.valueOf(list.get(2).getDays());
                        unSelectedTextFormatting(getResources().getString(R.string.Rs_payment_plans) + mAmountPlan3, "\n" + mDaysPlan3 + " Days", plan3);

                        // Category and city are replaced only when the response has them;
                        // otherwise values already in the bundle stay.
                        if (plans.getParentGlobalId() != null)
                            paramsThankYou.putString("category", plans.getParentGlobalId());

                        if (plans.getCity() != null)
                            paramsThankYou.putString("city", plans.getCity());

                        hideLoader();
                        chooseLayout.setVisibility(View.VISIBLE);
                        // The default choice is stored so that proceeding without tapping a plan
                        // pays for plan 1.
                        paramsThankYou.putString("Amount", mAmountPlan1);
                        paramsThankYou.putString("Days", mDaysPlan1);
                    }
                    else
                    {
                        onError(new NetworkException("Could not get all plans"));
                    }
                } catch (Exception e) {
                    // Any failure while reading the response, such as a null or empty list, ends
                    // in the same error path.
                    onError(new NetworkException("Could not parse response", e));
                }
            }

            @Override
            public void onError(NetworkException error) {
                error.getMessage();
                // The error path shows a toast and closes the screen; no retry is attempted.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Toast.makeText(ChoosePlanActivity.this, R.string.error_text, Toast.LENGTH_SHORT).show();
                        finish();
                    }
                });
            }
        }, new GsonResponseBodyConverter(GetPlansResult.class));
    }

    /**
     * Its View argument is unused. Before the plans load, Amount and Days are normally absent, so
     * a tap only logs and returns.
     */
    public void proceedPayment(View view) {

            String Amount = paramsThankYou.getString("Amount");
            String Days = paramsThankYou.getString("Days");

            if(TextUtils.isEmpty(Amount) || TextUtils.isEmpty(Days))
            {
                LogUtils.LOGD(TAG, "No amount or days selected. Abort!");
                return;
            }

            // The whole bundle is forwarded, including ad details, city, category and the chosen
            // plan.
            Intent intent = new Intent(this, PaymentMain.class);
            intent.putExtras(paramsThankYou);
            startActivity(intent);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    public void onAdResult(int requestId, Object model) {
        GetAdModel result = (GetAdModel) model;

        switch (requestId) {
            case 1:
                GetAd ad = result.GetAdResponse.GetAd;
                if (ad != null) {
                    // The bundle is filled from the ad first, then the same setup runs as on the
                    // extras path.
                    getAdDetails(ad);
                    initUI();
                    setListeners();
                    fillPlanDetailsNew();
                }
                break;
        }
    }

    /**
     * Copies ad fields into the bundle. isVerified is "1" only when getIsNumberVerified returns
     * exactly 1, and any other value gives "0". The metacategory name is stored under both
     * category and category_payment.
     */
    private void getAdDetails(GetAd ad) {
        paramsThankYou.putString("city", ad.getCity().getName());
        paramsThankYou.putString("category", ad.getMetacategory().getName());
        paramsThankYou.putString("subcategory", ad.getSubcategory().getName());
        paramsThankYou.putString("adId", ad.getId());
        paramsThankYou.putString("mobile", ad.getMobile());
        paramsThankYou.putString("isVerified", ad.getIsNumberVerified() == 1 ? "1" : "0");
        paramsThankYou.putString("from", "MY_AD");
        paramsThankYou.putString("category_payment", ad.getMetacategory().getName());
    }
}
