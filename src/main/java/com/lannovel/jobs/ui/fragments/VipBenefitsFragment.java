/*
 * Builds the VIP benefits page: a custom action bar title, an offer banner, six benefit rows, an
 * optional offer message, and a pay button that buys the VIP apply pack. onCreateView sets up the
 * action bar and the banner. onViewCreated then loads the benefit texts, binds the rows, reads the
 * offer settings from shared preferences and sends the VIP pack config request, whose reply goes
 * to VipPacksResponseListener with this fragment. The pay button starts hidden and the progress
 * bar shown. On a pay click, a logged-out user is sent to login, and a logged-in user gets an
 * order built from the first entry of vipPacks and passed to PaymentHelper.startPayment.
 */
package com.lannovel.jobs.ui.fragments;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import com.google.android.gms.measurement.internal.CommonHelpers;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.lannovel.LannovelApplication;
import com.lannovel.R;
import com.lannovel.android.api.LannovelRequest;
import com.lannovel.android.network.Method;
import com.lannovel.authentication.AuthGACodeBuilder;
import com.lannovel.authentication.AuthenticationManager;
import com.lannovel.jobs.rest.models.payment.VIPPackInfo;
import com.lannovel.jobs.rest.models.payment.VipPacks;
import com.lannovel.jobs.rest.volley.VolleyHelper;
import com.lannovel.jobs.ui.Utills;
import com.lannovel.old.models.City;
import com.lannovel.old.utils.GATracker;
import com.lannovel.old.utils.SharedPreferenceManager;
import com.lannovel.old.utils.UserUtils;
import com.lannovel.old.utils.Utils;
import com.lannovel.paymentrevamp.PaymentHelper;
import com.lannovel.userv2.AccountHelper;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONObject;

public class VipBenefitsFragment extends Fragment implements View.OnClickListener{
    /**
     * Filled in onViewCreated and read in step with benefitIcons by index; titles and descriptions
     * need at least six entries, because rows 0 to 5 are bound.
     */
    public String[] benefitTitles;
    public String[] benefitDescriptions;
    public View rootView,progressBar;
    public LinearLayout offerContainer;
    public TextView payView,secondBenefitTitle;
    public final ArrayList<VIPPackInfo> vipPacks = new ArrayList<>();
    public LannovelRequest packRequest;
    /**
     * Six icons, one for each benefit row index from 0 to 5.
     */
    public final int[] benefitIcons = {
            R.drawable.sla_logo_quikrjobs,
            R.drawable.vip_first_benefit,
            R.drawable.instant_access,
            R.drawable.personalized_service_people,
            R.drawable.panel,
            R.drawable.magnifying_glass,
    };
    /**
     * Created in onCreateView with an empty JSON object as its group node.
     */
    public OfferBannerHelper bannerHolder;
    /**
     * True only when the stored preference "is_offer_enabled_on_vip" equals "1"; a missing value
     * falls back to "" and so gives false.
     */
    public boolean offerEnabled =  false;
    /**
     * The null check matters because progressBar is only assigned in onViewCreated, so earlier
     * calls do nothing. GONE also frees the space in the layout.
     */
    public void setProgressVisible(boolean show) {
        if (progressBar != null) {
            progressBar.setVisibility(show ? View.VISIBLE : View.GONE);
        }
    }
    /**
     * Fills the icon, title and description for the same index from the three parallel arrays. The
     * visibility value applies only to the row's divider.
     */
    public void bindBenefitRow(View itemView, int index, int visibility) {
        ((ImageView) itemView.findViewById(R.id.iv_benefit_icon)).setImageResource(benefitIcons[index]);
        ((TextView) itemView.findViewById(R.id.tv_benefit_title)).setText(benefitTitles[index]);
        ((TextView) itemView.findViewById(R.id.tv_benefit_desc)).setText(benefitDescriptions[index]);
        itemView.findViewById(R.id.divider).setVisibility(visibility);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.btn_pay_now) {
            // A logged-out user gets a toast and the default login screen, and no order is built.
            if (!AuthenticationManager.INSTANCE.isLoggedIn()) {
                Context context = getContext();
                Toast.makeText(context,"Please login to use this feature.",Toast.LENGTH_LONG).show();
                AccountHelper.showLoginScreenDefault(getContext(), null, AuthGACodeBuilder.getScreen(getClass()), null);
            } else {
                GATracker.trackEvent("lannovelJobs", "Paynow", "Paynow_VipApply_old");

                JsonArray packInfo = new JsonArray();
                // The order uses the first pack only, so vipPacks must hold at least one entry
                // when the button is pressed.
                JsonObject productObject = CommonHelpers.jsonObjectOf("productContext","VipApply","productPurchaseId","");
                productObject.addProperty("cityId", City.getCityId(LannovelApplication.context, UserUtils.getUserCity()));
                productObject.addProperty("categoryId", "93");//job category
                productObject.addProperty("subcatId", "272");
                productObject.addProperty("amount", vipPacks.get(0).price+"" );
                JsonObject productPurchaseRequest = new JsonObject();
                productPurchaseRequest.addProperty("purchaserId", UserUtils.getUserId());
                productPurchaseRequest.addProperty("group", false);
                productPurchaseRequest.addProperty("startDate", "");
                productPurchaseRequest.addProperty("endDate", "");
                // Days come from the pack's duration, and the product type marks this as a premium
                // apply purchase rather than an unlock.
                productPurchaseRequest.addProperty("days", vipPacks.get(0).duration);
                productPurchaseRequest.addProperty("productType", "PREMIUM_APPLY");
                productPurchaseRequest.addProperty("productVariant", "GOLD");
                productPurchaseRequest.addProperty("source", "ANDROID");
                JsonArray limits = new JsonArray();
                // A single total limit of type APPLICATION caps use at the pack's credits.
                JsonObject limitObject = CommonHelpers.jsonObjectOf("usageTimeType","TOTAL_LIMIT","type","APPLICATION");
                limitObject.addProperty("limitMax", vipPacks.get(0).credits);
                limits.add(limitObject);
                productPurchaseRequest.add("limits", limits);
                productObject.add("productPurchaseRequest", productPurchaseRequest);
                packInfo.add(productObject);
                Bundle bundle = new Bundle();
                // The "from" tag identifies this VIP payment to whoever reads the bundle after
                // payment.
                bundle.putString("from", "vip_user_payment_from");
                bundle.putString("use_case", "VipApply");
                bundle.putString("payment_success_title", "");
                bundle.putString("payment_success_subtitle", "");
                bundle.putString("cityId", City.getCityId(LannovelApplication.context, UserUtils.getUserCity()));
                productObject.addProperty("categoryId", "93");//job category
                // Serialized after every property of productObject is set, so the string holds the
                // full order.
                bundle.putString("orders", packInfo.toString());
                ArrayList<PaymentHelper.OrderData> orderDataList = new ArrayList<>();
                PaymentHelper.OrderData orderData = new PaymentHelper.OrderData();
                // The summary's amount is the first pack's price as text, with the same use case
                // as the order.
                orderData.amount= String.valueOf(vipPacks.get(0).price);
                orderData.useCase= "VipApply";
                orderDataList.add(orderData);
                bundle.putParcelableArrayList("order_data", orderDataList);
                // Needs an AppCompatActivity host because of the cast; 940 is the request code
                // passed with this launch.
                PaymentHelper.startPayment((AppCompatActivity)
                        getActivity(), null,bundle, 940);
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_vip_benefit, container, false);
        // The cast also requires an AppCompatActivity here. With no action bar, the custom title
        // is skipped.
        ActionBar actionBar = ((AppCompatActivity) getActivity()).getSupportActionBar();
        if(actionBar != null) {
            actionBar.setDisplayShowHomeEnabled(false);
            actionBar.setDisplayShowTitleEnabled(false);
            // Inflated with no parent, because it is attached through setCustomView below.
            View decorView = getLayoutInflater().inflate(R.layout.layout_top_bar_ttile, null);
            TextView tittle = decorView.findViewById(R.id.title_full);
            tittle.setVisibility(View.VISIBLE);
            tittle.setText(Utills.fromHtml(getString(R.string.lannovel_jobs_vip_title)));
            TextView subtitle = decorView.findViewById(R.id.title_sub);
            subtitle.setVisibility(View.VISIBLE);
            subtitle.setText(Utills.fromHtml(getString(R.string.instant_hire_unlock_profile)));
            // Replaces the default title, which was hidden above, with the two-line custom view,
            // then turns custom display on.
            actionBar.setCustomView(decorView);
            actionBar.setDisplayShowCustomEnabled(true);
            actionBar.setHomeAsUpIndicator(R.drawable.icon_jobs);
        }

        View contentView = rootView;
        Context _ctx = contentView.getContext();
        FrameLayout bannerHost = contentView.findViewById(R.id.vip_benefits_top_offer_frame_placeholder);
        JSONObject bGroupNode = new JSONObject();

        bannerHolder = new OfferBannerHelper(_ctx,bGroupNode,null);
        // createView can return null; then nothing is added to the placeholder and bindView is
        // skipped.
        View banner = bannerHolder.createView(_ctx, bannerHost, bGroupNode);
        if(banner != null){
            bannerHost.addView(banner);
            bannerHolder.bindView(banner);
        }
        return rootView;
    }

    @Override
    public void onDestroy() {
        // Cancels the pack request if one was sent, so its listener does not run after the
        // fragment is gone.
        if(packRequest != null) {
            packRequest.cancel();
        }
        super.onDestroy();
    }
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // Loaded before the rows are bound, because bindBenefitRow reads these arrays.
        benefitTitles = getResources().getStringArray(R.array.vip_benefit_titles);
        benefitDescriptions = getResources().getStringArray(R.array.vip_benefit_descriptions);

        // From here on setProgressVisible has a view to act on.
        progressBar = rootView.findViewById(R.id.progress_bar);
        offerContainer = rootView.findViewById(R.id.vip_benefits_offer_container);

        bindBenefitRow(rootView.findViewById(R.id.benefit_item_0), 0, View.VISIBLE);
        bindBenefitRow(rootView.findViewById(R.id.benefit_item_1), 1, View.VISIBLE);
        bindBenefitRow(rootView.findViewById(R.id.benefit_item_2), 2, View.VISIBLE);
        bindBenefitRow(rootView.findViewById(R.id.benefit_item_3), 3, View.VISIBLE);
        bindBenefitRow(rootView.findViewById(R.id.benefit_item_4), 4, View.VISIBLE);
        // The last row hides its divider; rows 0 to 4 keep theirs.
        bindBenefitRow(rootView.findViewById(R.id.benefit_item_5), 5, View.GONE);

        offerEnabled = "1".equals(SharedPreferenceManager.getString(LannovelApplication.context, "is_offer_enabled_on_vip", ""));
        // Keeps the title view of the second row, which has already been bound with its normal
        // text above.
        secondBenefitTitle = rootView.findViewById(R.id.benefit_item_1).findViewById(R.id.tv_benefit_title);
        offerContainer.setVisibility(offerEnabled ? View.VISIBLE : View.GONE);
        // The message fills three format arguments from stored preferences, each defaulting to an
        // empty string.
        if (offerEnabled) {
            ((TextView) rootView.findViewById(R.id.offer_message)).setText(
                    Utills.fromHtml(getString(R.string.offer_message, SharedPreferenceManager.getString(LannovelApplication.context, "offer_name", ""),
                            SharedPreferenceManager.getString(LannovelApplication.context, "offer_vip_message", ""),
                            SharedPreferenceManager.getString(LannovelApplication.context, "offer_valid_till", ""))));
        }
        payView = rootView.findViewById(R.id.btn_pay_now);
        payView.setOnClickListener(this);
        // The button is hidden and the progress bar shown before the request goes out.
        payView.setVisibility(View.GONE);
        setProgressVisible(true);
        // In the offline branch nothing shown here hides the progress bar or shows the pay button;
        // only a toast appears.
        if (Utils.isNetworkAvailable(LannovelApplication.context)) {
            HashMap headers = new HashMap();
            headers.put("X-Lannovel-Client", "jobs");
            headers.put("Content-Type", "Application/json");
            HashMap params = new HashMap();
            // The response is parsed as VipPacks and handed to a listener holding this fragment;
            // the request is stored so onDestroy can cancel it.
            packRequest = VolleyHelper.sendRequest(Method.GET, "https://api.classifieds.example/ccm/getValueByKey?keys=CCM_JOBS_JOBSVIPAPPLYINFO", VipPacks.class, headers, params,
                    new VipPacksResponseListener(this),
                    null);
        } else {
            CommonHelpers.toast(LannovelApplication.context, R.string.MsgNoConnection, LannovelApplication.context,Toast.LENGTH_LONG);
        }
        // Logged on every view creation, online or not.
        GATracker.trackEvent("lannovelJobs", "Step3View", "Step3View_old");
        super.onViewCreated(view, savedInstanceState);
    }
}
