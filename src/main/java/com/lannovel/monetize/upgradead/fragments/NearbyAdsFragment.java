/*
 * Lets the user choose one nearby-ad plan for the session's ad and pay for it. onActivityCreated
 * sends an authenticated GET for plan content, and the JSON reply goes to an AlertInfoCallback
 * built with this fragment and 6. The click handlers read plans and priceButton, so both must be
 * filled and set before any click arrives. onItemClick turns an adapter position that sits after a
 * header into selectedIndex, and onClick builds a one-order payment bundle from the selected plan.
 * buildNearbyPurchase is static, and PremiumFragment also calls it to add a nearby order to its
 * own purchase.
 */
package com.lannovel.monetize.upgradead.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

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

import helpers.BundleBuilder;

public class NearbyAdsFragment extends Fragment implements PremiumPlansAdapter.RecylerItemClickListener, View.OnClickListener
{
    /**
     * Immutable set that holds the single ad type "NEARBY_ADS".
     */
    public static final ImmutableSet validAdTypes;
    static {
        ImmutableSet.Builder builder = ImmutableSet.builder();
        builder.add("NEARBY_ADS");
        validAdTypes = builder.build();
    }

    /**
     * Plans indexed without the adapter's header row. onActivityCreated replaces this with a new
     * empty list each time it runs.
     */
    public ArrayList<PremiumPlansAdapter.PremiumPlan> plans;
    public UpgradeAdSession upgradeSession;
    public Button priceButton;
    // Selected plan index
    public int selectedIndex = 0;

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
        // The fragment itself is the request tag, and the response body is converted to a
        // JsonObject before it reaches the callback.
        request.tag = this;
        request.withHeaders = true;
        new LannovelRequest(request).execute(new AlertInfoCallback(this, 6), new GsonResponseBodyConverter<>(JsonObject.class));
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        return inflater.inflate(2131494460,
                container, false);
    }

    @Override
    public final void onClick(View v) {
        switch (v.getId()) {
            case 2131299107: {
                GATracker.trackEvent("market", "market_upgradead", "_makepremium");
                MyAdsResponse.MyAdsApplication.Ad ad = upgradeSession.ad;
                // selectedIndex starts at 0, so tapping buy before picking any plan buys the first
                // one. plans.get throws while the list is still empty.
                JsonObject premiumOrder = buildNearbyPurchase(ad, plans.get(selectedIndex));

                JsonArray orders = new JsonArray();
                orders.add(premiumOrder);

                Bundle arguments = BundleBuilder.bundleOf("from", "upgrade_ad",
                        "use_case", "NearbyAd");
                arguments.putString("payment_success_title", getString(2131756828));
                arguments.putString("payment_success_subtitle", getString(2131756829));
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
                        // Any applicable credit value overwrites the plan credits that
                        // buildNearbyPurchase put on the order. When none apply, the credits
                        // property is removed, so the order carries credits only when a match was
                        // found.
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

                //repack first order with credits
                orders = new JsonArray();
                orders.add(premiumOrder);
                arguments.putString("orders", orders.toString());

                ArrayList<PaymentHelper.OrderData> orderData = new ArrayList<>();
                PaymentHelper.OrderData data = new PaymentHelper.OrderData();
                // The payment amount is the plan's price string, which the credit lookup does not
                // change.
                data.price = plans.get(selectedIndex).price;
                data.orderId = ad.title;
                orderData.add(data);
                arguments.putParcelableArrayList("order_data", orderData);

                // start the payment
                PaymentHelper.startPaymentForFragment((AppCompatActivity) getActivity(), this, arguments, -1);
                break;
            }
            case 2131299729: {
                // The info button opens the details of whichever plan is currently selected.
                PremiumPlansFragment.showPlanDetails(this, plans.get(selectedIndex));
                GATracker.trackEvent("market", "market_upgradead", "_premium_info");
                break;
            }
        }
    }

    @Override
    public final void onItemClick(int position) {
        // 0th item is header.
        position--;
        if (position >= 0) {
            selectedIndex = position;
            // The button label is reformatted with the newly selected plan's price, so priceButton
            // must already be assigned.
            priceButton.setText(String.format(
                    getString(2131756823), plans.get(selectedIndex).price));
        }
    }

    /**
     * Builds a fresh nearby order each time, so callers can change it freely. Its adStyle is fixed
     * at "B" and its premiumAdType at "NEARBY_PREMIUM", it uses the plan's expiry, credits and
     * price, and it takes cityId from UserUtils.getCityId() rather than from the ad. Credits are
     * set here, and callers may overwrite or remove them.
     */
    public static final JsonObject buildNearbyPurchase(final MyAdsResponse.MyAdsApplication.Ad ad, PremiumPlansAdapter.PremiumPlan nearbyPlan)
    {
        JsonObject premiumAttributes = new JsonObject();
        premiumAttributes.addProperty("adId", ad.id);
        premiumAttributes.addProperty("adStyle", "B");
        premiumAttributes.addProperty("expiryTime", nearbyPlan.expiryTime);
        premiumAttributes.addProperty("premiumAdType", "NEARBY_PREMIUM");

        JsonObject premiumOrder = new JsonObject();
        premiumOrder.addProperty("productContext", "NearbyAd");
        premiumOrder.addProperty("productPurchaseId", "");
        premiumOrder.addProperty("cityId", UserUtils.getCityId());
        premiumOrder.addProperty("categoryId", ad.metacategory.getGid());
        premiumOrder.addProperty("subcatId", ad.subcategory.getGid());
        premiumOrder.addProperty("credits", nearbyPlan.credits);
        premiumOrder.addProperty("amount", nearbyPlan.price);

        premiumOrder.add("productPurchaseRequest", premiumAttributes);
        return premiumOrder;
    }
}
