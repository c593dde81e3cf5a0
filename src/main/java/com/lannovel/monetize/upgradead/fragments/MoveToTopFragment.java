/*
 * Shows one ad's title, category and place together with a single move-to-top price, and sends a
 * one-order payment request when the button is tapped. onActivityCreated takes the ad and pricing
 * JSON from the hosting UpgradeYourAdActivity's session, stores the price object and price string
 * in fields, and posts an "m2t" event saying whether the screen could be filled. onClick then
 * reuses those fields, so it relies on onActivityCreated having run past its early return. Both
 * methods cast the host to UpgradeYourAdActivity, so it must be one.
 */
package com.lannovel.monetize.upgradead.fragments;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.lannovel.events.Event;
import com.lannovel.models.myads.MyAdsResponse;
import com.lannovel.monetize.upgradead.UpgradeAdSession;
import com.lannovel.monetize.upgradead.UpgradeYourAdActivity;
import com.lannovel.old.utils.GATracker;
import com.lannovel.paymentrevamp.PaymentHelper;
import com.lannovel.ui.postadv2.base.JsonHelper;

import java.util.ArrayList;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;


public class MoveToTopFragment extends Fragment implements View.OnClickListener
{
    /**
     * The ad being upgraded. It is copied from the session before the null check, so it is set
     * even when onActivityCreated returns early.
     */
    public MyAdsResponse.MyAdsApplication.Ad ad;
    /**
     * The MOVE_TO_TOP entry of the session's "prices" object. onClick passes it to
     * findApplicableCredits and skips the credit lookup while it is null.
     */
    public JsonObject moveToTopPrice;
    /**
     * Price string that is shown on the button and also sent as the order amount and as the
     * payment order data price.
     */
    public String price;
    @Override
    public final void onActivityCreated(Bundle savedInstanceState)
    {
        super.onActivityCreated(savedInstanceState);
        View rootView = getView();
        UpgradeAdSession upgradeAdSession = ((UpgradeYourAdActivity) getActivity()).session;
        ad = upgradeAdSession.ad;
        // If either the view or the pricing data is missing, listeners get "m2t" with false and no
        // field after ad is filled. The true event at the end is posted only after every view has
        // been set.
        if (rootView == null || upgradeAdSession.pricingJson == null)
        {
            EventBus.getDefault().post(new Event("m2t", Boolean.FALSE));
            return;
        }
        // Requires pricingJson to hold a "prices" object; getAsJsonObject throws if the member is
        // absent or not an object.
        JsonObject prices = upgradeAdSession.pricingJson.get("prices").getAsJsonObject();
        moveToTopPrice = JsonHelper.getJsonObject(prices, "MOVE_TO_TOP");

        ((TextView) rootView.findViewById(2131296451)).setText(ad.title);
        ((TextView) rootView.findViewById(2131296447)).setText(ad.metacategory.getName());
        // The city name is shown when the city exists and its name is non-empty; otherwise the
        // ad's location field is shown instead.
        if (ad.city != null && !TextUtils.isEmpty(ad.city.getName()))
        {
            ((TextView) rootView.findViewById(2131296448)).setText(ad.city.getName());
        }
        else
        {
            ((TextView) rootView.findViewById(2131296448)).setText(ad.location);
        }

        // first entry of the validity/price map
        Map.Entry element = JsonHelper.getJsonObject(moveToTopPrice,
                "validityPriceMap").entrySet().iterator().next();
        // Gson keeps a JsonObject's members in insertion order, so this is the first pair of the
        // response's validityPriceMap, and its value is read as a string. next() throws if that
        // map is empty.
        price = ((JsonElement) element.getValue()).getAsString();

        Button move2Top = (Button) rootView.findViewById(2131299106);
        move2Top.setOnClickListener(this);
        // The button label is a string resource used as a format pattern, with price filling its
        // placeholder.
        move2Top.setText(String.format(getString(2131756926), price));

        EventBus.getDefault().post(new Event("m2t", Boolean.TRUE));
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        return inflater.inflate(2131494459, container, false);
    }

    @Override
    public final void onClick(View v)
    {
        // Only clicks on the move-to-top button do anything; clicks from any other view are
        // ignored.
        if (v.getId() == 2131299106)
        {
            GATracker.trackEvent("market", "market_upgradead", "_movetotop");

            String feature = "MoveToTop";
            JsonArray orders = new JsonArray();

            JsonObject order = com.google.android.gms.measurement.internal.CommonHelpers.jsonObjectOf("productContext", feature,
                    "productPurchaseId", "");
            // Like the display code above, this allows ad.city to be null.
            order.addProperty("cityId", ad.city != null ? ad.city.getId() : null);
            order.addProperty("categoryId", ad.metacategory.getGid());
            order.addProperty("subcatId", ad.subcategory.getGid());
            // amount is the price string read in onActivityCreated, so a click is only meaningful
            // after that method filled it.
            order.addProperty("amount", price);

            JsonObject attributes = new JsonObject();
            attributes.addProperty("adId", ad.id);
            // frequency and repetitionCount are both fixed at "1", so the request is for a single
            // move.
            attributes.addProperty("frequency", "1");
            attributes.addProperty("repetitionCount", "1");
            order.add("productPurchaseRequest", attributes);
            orders.add(order);

            Bundle arguments = new Bundle();
            arguments.putString("from", "MY_AD");
            arguments.putString("use_case", feature);
            arguments.putString("payment_success_title", getString(2131756925));
            arguments.putString("payment_success_subtitle", getString(2131756817));

            // The orders string is written here before the credit decision is made, and it is
            // overwritten further down once credits are settled.
            arguments.putString("orders", orders.toString());
            arguments.putString("cityId", ad.city != null ? ad.city.getId() : null);
            arguments.putString("adId", ad.id);

            UpgradeAdSession session = ((UpgradeYourAdActivity) getActivity()).session;
            // Credits are looked up only when the session reports credits and a price object
            // exists. A non-empty result is read at positions 0, 1 and 2 as the credit value, the
            // ad style and the remaining credits.
            if (session.hasCredits)
            {
                if (moveToTopPrice != null)
                {
                    ArrayList<String> testList = UpgradeAdSession.findApplicableCredits(moveToTopPrice,
                            session.creditsJson, -1);
                    if (!testList.isEmpty())
                    {
                        order.addProperty("credits", testList.get(0)); // credits
                        arguments.putString("credits", testList.get(0)); // credits
                        arguments.putString("credit_ad_style", testList.get(1));
                        arguments.putString("remaining_credits", testList.get(2));
                        arguments.putBoolean("showCredits", true);
                    }
                    else
                    {
                        order.remove("credits");
                    }
                }
                else
                {
                    order.remove("credits");
                }
            }
            else
            {
                order.remove("credits");
            }

            //repack first order with credits
            orders = new JsonArray();
            orders.add(order);
            arguments.putString("orders", orders.toString());

            // order_data holds one entry that pairs the price with the ad title, which is used as
            // its orderId, for the payment flow.
            ArrayList<PaymentHelper.OrderData> orderData = new ArrayList<>();
            PaymentHelper.OrderData data = new PaymentHelper.OrderData();
            data.price = price;
            data.orderId = ad.title;
            orderData.add(data);
            arguments.putParcelableArrayList("order_data", orderData);
            PaymentHelper.startPaymentForFragment((AppCompatActivity) getActivity(), this, arguments, -1);
        }
    }
}
