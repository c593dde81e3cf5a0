/*
 * Lets the user choose a premium plan for the session's ad, optionally add a nearby plan through a
 * checkbox, and pay for both in one request. onActivityCreated sends an authenticated GET for plan
 * content, and the JSON reply goes to an AlertInfoCallback built with this fragment and 7. The
 * click handlers read plans, priceButton, nearbyCheckBox and nearbyPlan, so these must be in place
 * before any click. updatePriceText keeps totalPrice in step with the selected plan and the
 * checkbox. onClick sends totalPrice as the payment amount, so the price text must have been
 * updated at least once before buy is tapped.
 */
package com.lannovel.monetize.upgradead.fragments;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import com.google.common.collect.ImmutableSet;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.lannovel.android.api.LannovelRequest;
import com.lannovel.android.network.Method;
import com.lannovel.android.network.converter.GsonResponseBodyConverter;
import com.lannovel.education.util.AlertInfoCallback;
import com.lannovel.models.myads.MyAdsResponse;
import com.lannovel.monetize.upgradead.UpgradeAdSession;
import com.lannovel.monetize.upgradead.UpgradeYourAdActivity;
import com.lannovel.old.PremiumPlansAdapter;
import com.lannovel.old.PremiumPlansFragment;
import com.lannovel.old.utils.GATracker;
import com.lannovel.old.utils.UserUtils;
import com.lannovel.paymentrevamp.PaymentHelper;

import java.util.ArrayList;

public class PremiumFragment extends Fragment implements PremiumPlansAdapter.RecylerItemClickListener, View.OnClickListener
{
    /**
     * Immutable set of the ad types "T", "HT", "H" and "NEARBY_ADS".
     */
    public final static ImmutableSet premiumAdTypes;
    static {
        ImmutableSet.Builder builder = ImmutableSet.builder();
        builder.add("T");
        builder.add("HT");
        builder.add("H");
        builder.add("NEARBY_ADS");
        premiumAdTypes = builder.build();
    }

    public UpgradeAdSession upgradeSession;
    public ArrayList<PremiumPlansAdapter.PremiumPlan> plans;
    public Button priceButton;
    public CheckBox nearbyCheckBox;
    // Selected plan index
    public int selectedIndex = 0;

    /**
     * The amount shown on the button and charged at checkout. It is assigned only in
     * updatePriceText.
     */
    public String totalPrice;
    /**
     * The nearby plan that is added when the checkbox is checked. While it is null, no nearby
     * order is sent.
     */
    public PremiumPlansAdapter.PremiumPlan nearbyPlan;

    @Override
    public final void onActivityCreated(Bundle savedInstanceState)
    {
        super.onActivityCreated(savedInstanceState);
        upgradeSession = ((UpgradeYourAdActivity) getActivity()).session;
        plans = new ArrayList<>();
        LannovelRequest.Builder request = new LannovelRequest.Builder();
        request.requestBuilder.method = Method.GET;
        request.requestBuilder.url = "https://api.market.example/monetization/pricing/v1/plans/getPlanContent";
        request.withParams = true;
        request.withAuth = true;
        request.tag = this;
        request.withHeaders = true;
        new LannovelRequest(request).execute(new AlertInfoCallback(this, 7), new GsonResponseBodyConverter<>(JsonObject.class));
    }

    @Override
    public final View onCreateView( LayoutInflater inflater,  ViewGroup container,
                              Bundle savedInstanceState) {
        return inflater.inflate(2131494461,
                container, false);
    }

    public final void updatePriceText(boolean addNearby)
    {
        if (addNearby)
        {
            // Both prices are parsed as floats and their sum is turned back into text, so "499"
            // plus "99" gives "598.0". This throws if either price is not numeric or if nearbyPlan
            // is null.
            float selectedPlanPrice = Float.parseFloat(plans.get(selectedIndex).price);
            totalPrice = Float.valueOf(selectedPlanPrice + Float.parseFloat(nearbyPlan.price)).toString();
        }
        else
        {
            // Without the nearby plan, the plan's price string is used unchanged, so "499" stays
            // "499" with no ".0" added.
            totalPrice = plans.get(selectedIndex).price;
        }
        priceButton.setText(String.format(getString(2131756825), totalPrice));
    }

    @Override
    public final void onClick(View v)
    {
        switch (v.getId()) {
            case 2131299729: {
                PremiumPlansFragment.showPlanDetails(this, plans.get(selectedIndex));
                GATracker.trackEvent("market", "market_upgradead", "_premium_info");
                break;
            }
            case 2131299111: {
                GATracker.trackEvent("market", "market_upgradead", "_makepremium");
                MyAdsResponse.MyAdsApplication.Ad ad = upgradeSession.ad;

                JsonObject premiumAttributes = new JsonObject();
                premiumAttributes.addProperty("adId", ad.id);
                // The plan's adStyle is sent both as adStyle and as premiumAdType.
                premiumAttributes.addProperty("adStyle", plans.get(selectedIndex).adStyle);
                premiumAttributes.addProperty("expiryTime", plans.get(selectedIndex).expiryTime);
                premiumAttributes.addProperty("premiumAdType", plans.get(selectedIndex).adStyle);

                JsonObject premiumOrder = new JsonObject();
                // A plan with its own productContext uses the ad id as the purchase id. Otherwise
                // the order uses the generic "PremiumAd" context with an empty purchase id.
                if (!TextUtils.isEmpty(plans.get(selectedIndex).productContext))
                {
                    premiumOrder.addProperty("productContext", plans.get(selectedIndex).productContext);
                    premiumOrder.addProperty("productPurchaseId", ad.id);
                }
                else
                {
                    premiumOrder.addProperty("productContext", "PremiumAd");
                    premiumOrder.addProperty("productPurchaseId", "");
                }
                premiumOrder.addProperty("cityId", UserUtils.getCityId());
                premiumOrder.addProperty("categoryId", ad.metacategory.getGid());
                premiumOrder.addProperty("subcatId", ad.subcategory.getGid());
                // Unlike the orders the other fragments build, this one also carries the ad's city
                // name, or null when the ad has no city.
                premiumOrder.addProperty("city", ad.city != null ? ad.city.name : null);
                premiumOrder.addProperty("credits", plans.get(selectedIndex).credits);
                premiumOrder.addProperty("amount", plans.get(selectedIndex).price);
                premiumOrder.add("productPurchaseRequest", premiumAttributes);

                JsonArray orders = new JsonArray();
                orders.add(premiumOrder);

                Bundle arguments = new Bundle();
                arguments.putString("from", "upgrade_ad");
                arguments.putString("use_case", "PremiumAd");
                arguments.putString("payment_success_title", getString(2131756830));
                arguments.putString("payment_success_subtitle", getString(2131757593));
                arguments.putString("orders", orders.toString());
                final String cityId = ad.city != null ? ad.city.getId() : null;
                arguments.putString("cityId", cityId);
                arguments.putString("adId", ad.id);

                if (upgradeSession.hasCredits)
                {
                    // Credits are matched against the entry for the selected plan's adStyle inside
                    // the session pricing "prices" object.
                    ArrayList<String> testList = UpgradeAdSession.findApplicableCredits(upgradeSession.pricingJson.getAsJsonObject("prices").getAsJsonObject(plans.get(selectedIndex).adStyle),
                            upgradeSession.creditsJson, -1);
                    if (!testList.isEmpty())
                    {
                        // A matching credit overwrites the plan's own credits value. When nothing
                        // matches, credits is removed from the premium order.
                        premiumOrder.addProperty("credits", testList.get(0)); // credits
                        arguments.putString("credits", testList.get(0)); // credits
                        arguments.putString("credit_ad_style", testList.get(1));
                        arguments.putString("remaining_credits", testList.get(2));
                        arguments.putBoolean("showCredits", true);
                    }
                    else
                    {
                        premiumOrder.remove("credits");
                    }
                }
                else
                {
                    premiumOrder.remove("credits");
                }

                // The premium order always comes first. A nearby order from buildNearbyPurchase
                // follows only when the checkbox is checked and a nearby plan exists, and that
                // nearby order keeps the credits set by buildNearbyPurchase without any session
                // credit lookup.
                JsonArray arrayWithCreditWOCredits = new JsonArray();
                arrayWithCreditWOCredits.add(premiumOrder);

                if (nearbyCheckBox.isChecked() && nearbyPlan != null)
                {
                    arrayWithCreditWOCredits.add(NearbyAdsFragment.buildNearbyPurchase(ad, nearbyPlan));
                }

                // This overwrites the single-order "orders" string written earlier, so the payment
                // flow sees the final list.
                arguments.putString("orders", arrayWithCreditWOCredits.toString());

                ArrayList<PaymentHelper.OrderData> orderData = new ArrayList<>();
                PaymentHelper.OrderData data = new PaymentHelper.OrderData();
                // totalPrice is the combined figure when the nearby plan is included, so
                // order_data can differ from the premium order's own amount.
                data.price = totalPrice;
                data.orderId = ad.title;
                orderData.add(data);
                arguments.putParcelableArrayList("order_data", orderData);

                PaymentHelper.startPaymentForFragment((AppCompatActivity) getActivity(), this, arguments, -1);
                break;
            }
        }
    }

    @Override
    public final void onItemClick(int position)
    {
        // header item at 0th position, necessary here to ignore header onClick event
        position--;
        if (position >= 0)
        {
            // The selection changes first, and then the price is recomputed with the checkbox's
            // current state.
            selectedIndex = position;
            updatePriceText(nearbyCheckBox.isChecked());
        }
    }
}
