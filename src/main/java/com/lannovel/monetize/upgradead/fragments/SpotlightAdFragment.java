/*
 * Lets the user pick spotlight dates for the session's ad, shows the price for that many days, and
 * passes a spotlight order to the payment flow. When the host activity is ready, it requests the
 * ad's booked dates (only on a fresh start) and the plan content, each with its own
 * SpotlightSlotsCallback. Tapping add opens SpotlightCalendarFragment as a child dialog, which
 * reports back through onDateChosen. The stored selection then drives both the button label and
 * the order built in onClick. Price lookups read the pricing JSON held by the
 * UpgradeYourAdActivity session, so the fragment casts its activity to that type.
 */
package com.lannovel.monetize.upgradead.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.google.android.gms.measurement.internal.CommonHelpers;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.lannovel.R;
import com.lannovel.android.api.LannovelRequest;
import com.lannovel.android.network.Method;
import com.lannovel.android.network.Request;
import com.lannovel.android.network.converter.GsonResponseBodyConverter;
import com.lannovel.models.myads.MyAdsResponse;
import com.lannovel.monetize.upgradead.SpotlightSlotsFetcher;
import com.lannovel.monetize.upgradead.UpgradeAdSession;
import com.lannovel.monetize.upgradead.UpgradeYourAdActivity;
import com.lannovel.old.PremiumPlansAdapter;
import com.lannovel.old.PremiumPlansFragment;
import com.lannovel.old.utils.GATracker;
import com.lannovel.old.utils.Utils;
import com.lannovel.paymentrevamp.PaymentHelper;

import java.lang.reflect.Type;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;

public class SpotlightAdFragment extends Fragment implements View.OnClickListener, SpotlightCalendarFragment.OnDateChosenListener
{
    /**
     * Read only by the tour button, which does nothing while this is null.
     */
    public PremiumPlansAdapter.PremiumPlan premiumPlan;
    /**
     * Holds the booked-dates request. It is created only when there is no saved state, so it can
     * still be null in onDestroyView.
     */
    public SpotlightSlotsFetcher slotsFetcher;

    /**
     * Dates last reported by the calendar dialog, in the order it gave them. Index 0 is used as
     * the start date. Null until the first choice arrives.
     */
    public ArrayList selectedDates;
    /**
     * Kept in a field so onDestroyView can cancel it.
     */
    public LannovelRequest plansRequest;

    /**
     * Stores the calendar's selection and refreshes the summary row and button. Error styling left
     * by a make-spotlight tap with no dates is reset first, so any new choice, even an empty one,
     * clears the red state.
     */
    @Override
    public final void onDateChosen(ArrayList selectedDates)
    {
        this.selectedDates = selectedDates;
        getView().findViewById(R.id.spotlightLimitErrorMsg).setVisibility(View.GONE);
        ((TextView)getView().findViewById(R.id.durationError)).setTextColor(getResources().getColor(R.color.lightRed));
        getView().findViewById(R.id.divider2).setBackgroundResource(R.color.divider_color);

        if(selectedDates != null && selectedDates.size() > 0)
        {
            // The price map is keyed by the count of chosen days, as a string. Picking 3 days
            // reads key "3", and that value is formatted into the button label.
            String amount = ((UpgradeYourAdActivity)getActivity()).session.pricingJson.get("prices").getAsJsonObject().getAsJsonObject("SPOTLIGHTADS").get("validityPriceMap").getAsJsonObject().get(String.valueOf(this.selectedDates.size())).getAsString();
            ((Button)getView().findViewById(R.id.makeSpotlight)).setText(String.format(getString(R.string.makeSpotlightInfo), amount));
            getView().findViewById(R.id.durationError).setVisibility(View.VISIBLE);
            TextView selectedStartDate = (TextView)getView().findViewById(R.id.startDateDisplay);
            selectedStartDate.setTextColor(getResources().getColor(R.color.navy));
            // Both dates are shown as dd-MM-yy in the default locale. The end date is the element
            // that nthFromEnd(1, ...) returns from the selection.
            selectedStartDate.setText(new SimpleDateFormat("dd-MM-yy", Locale.getDefault()).format((Date) selectedDates.get(0)));
            TextView selectedEndDate = (TextView)getView().findViewById(R.id.endDateDisplay);
            selectedEndDate.setText(new SimpleDateFormat("dd-MM-yy", Locale.getDefault()).format((Date) CommonHelpers.nthFromEnd(1, selectedDates)));
        }
        else
        {
            // Null or empty selection: hide the duration row, restore the start-date prompt in
            // gray, blank the end date and put back the plain button label.
            getView().findViewById(R.id.durationError).setVisibility(View.GONE);
            TextView selectedStartDate = (TextView)getView().findViewById(R.id.startDateDisplay);
            selectedStartDate.setText("Select Start Date");
            selectedStartDate.setTextColor(getResources().getColor(R.color.darkGray));
            TextView selectedEndDate = (TextView)getView().findViewById(R.id.endDateDisplay);
            selectedEndDate.setText("");
            ((Button)getView().findViewById(R.id.makeSpotlight)).setText(getResources().getString(R.string.makeSpotlight));
        }
    }

    @Override
    public final void onActivityCreated(Bundle savedInstanceState)
    {
        super.onActivityCreated(savedInstanceState);
        UpgradeAdSession session = ((UpgradeYourAdActivity)getActivity()).session;
        // Booked dates are fetched only on a fresh start, not when the fragment is recreated from
        // saved state.
        if(savedInstanceState == null)
        {
            slotsFetcher = new SpotlightSlotsFetcher();
            Method method = Method.GET;
            SpotlightSlotsCallback callback = new SpotlightSlotsCallback(this, 0);
            // The booked-dates response body is parsed as a JSON array of strings.
            Type type = new TypeToken<ArrayList<String>>(){}.getType();
            HashMap params = CommonHelpers.mapOf("type", "SPOTLIGHTADS", "format", "timeStamp");
            params.put("adid", session.ad.id);
            // The query carries the product type, a timestamp format and the ad id of the
            // session's ad.
            String url = Utils.appendQueryParams("https://api.classifieds.example/monetization/booking/v1/bookedDates", params);
            LannovelRequest.Builder builder = new LannovelRequest.Builder();
            Request.Builder requestBuilder = builder.requestBuilder;
            requestBuilder.method = method;
            requestBuilder.url = url;
            builder.appendBasicHeaders = true;
            builder.appendBasicParams = true;
            // The request is stored on the fetcher before execute, so onDestroyView can cancel it
            // while it is in flight.
            slotsFetcher.request = new LannovelRequest(builder);
            slotsFetcher.request.execute(callback, new GsonResponseBodyConverter(type));
        }
        // Plan content is requested on every call, including after recreation. The tag ties the
        // request to this fragment.
        LannovelRequest.Builder plansBuilder = new LannovelRequest.Builder();
        Request.Builder plansRequestBuilder = plansBuilder.requestBuilder;
        plansRequestBuilder.method = Method.GET;
        plansRequestBuilder.url = "https://api.classifieds.example/monetization/pricing/v1/plans/getPlanContent";
        getActivity();
        plansBuilder.isQdp = true;
        plansBuilder.appendBasicParams = true;
        plansBuilder.tag = this;
        plansBuilder.appendBasicHeaders = true;
        plansRequest = new LannovelRequest(plansBuilder);
        // This callback differs from the booked-dates one only by its integer argument, and its
        // body is parsed as a single JSON object.
        plansRequest.execute(new SpotlightSlotsCallback(this, 1), new GsonResponseBodyConverter(JsonObject.class));
        // Click handling is attached only after both requests have been started.
        getView().findViewById(R.id.add).setOnClickListener(this);
        getView().findViewById(R.id.takeSpotlightTour).setOnClickListener(this);
        ((Button) getView().findViewById(R.id.makeSpotlight)).setOnClickListener(this);
    }

    /**
     * Handles the tour, add and make-spotlight buttons registered in onActivityCreated. Any other
     * id falls through and does nothing.
     */
    @Override
    public final void onClick(View v) {
        switch (v.getId()) {
            case R.id.takeSpotlightTour:
                if(premiumPlan != null)
                    PremiumPlansFragment.showPlanDetails(this, premiumPlan);
                break;
            case R.id.add:
                // Any calendar dialog already held by the child manager is removed and the change
                // committed, so at most one is shown at a time.
                FragmentManager fm = getChildFragmentManager();
                FragmentTransaction transaction = fm.beginTransaction();

                Fragment prev = fm.findFragmentByTag("SpotlightCalendarFragment");
                if (prev != null)
                    transaction.remove(prev);
                transaction.addToBackStack(null);
                transaction.commit();

                SpotlightCalendarFragment spotlightCalendarFragment = new SpotlightCalendarFragment();
                // The dialog gets this fragment's arguments unchanged and reads its booked dates
                // from them.
                spotlightCalendarFragment.setArguments(getArguments());
                spotlightCalendarFragment.show(getChildFragmentManager(), "SpotlightCalendarFragment");
                break;
            case R.id.makeSpotlight:
                // The tap is tracked whether or not any dates have been chosen.
                GATracker.trackEvent("classifieds", "classifieds_upgradead", "_makespotlight");
                if(selectedDates != null && selectedDates.size() > 0)
                {
                    UpgradeAdSession session = ((UpgradeYourAdActivity)getActivity()).session;
                    MyAdsResponse.MyAdsApplication.Ad ad = session.ad;
                    JsonObject spotlightPrices = session.pricingJson.get("prices").getAsJsonObject().getAsJsonObject("SPOTLIGHTADS");
                    // This is the same lookup as in onDateChosen, so the amount charged matches
                    // the amount shown on the button.
                    String amount = spotlightPrices.get("validityPriceMap").getAsJsonObject().get(String.valueOf(this.selectedDates.size())).getAsString();
                    JsonArray orders = new JsonArray();
                    // productPurchaseId starts as an empty string. City, category, subcategory and
                    // amount are then added, with the city id left null when the ad has no city.
                    JsonObject productContext = CommonHelpers.jsonObjectOf("productContext", "SPOTLIGHTADS", "productPurchaseId", "");
                    productContext.addProperty("cityId", ad.city != null ? ad.city.getId() : null);
                    productContext.addProperty("categoryId", ad.metacategory.getGid());
                    productContext.addProperty("subcatId", ad.subcategory.getGid());
                    productContext.addProperty("amount", amount);
                    JsonObject productPurchaseRequest = new JsonObject();
                    // Start and end are sent as epoch milliseconds, taken from the first selected
                    // date and from the nthFromEnd(1, ...) date.
                    productPurchaseRequest.addProperty("startDate", ((Date)selectedDates.get(0)).getTime());
                    productPurchaseRequest.addProperty("endDate", ((Date)CommonHelpers.nthFromEnd(1, selectedDates)).getTime());
                    productPurchaseRequest.addProperty("adid", session.ad.id);
                    productPurchaseRequest.addProperty("type", "SPOTLIGHTADS");
                    productContext.add("productPurchaseRequest", productPurchaseRequest);
                    orders.add(productContext);

                    Bundle bundle = new Bundle();
                    bundle.putString("from", "MY_AD");
                    bundle.putString("use_case", "SPOTLIGHTADS");
                    bundle.putString("payment_success_title", getString(R.string.spotlightPaymentSuccessTitle));
                    bundle.putString("payment_success_subtitle", getString(R.string.successfulSpotlightInfo));
                    bundle.putString("orders", orders.toString());
                    bundle.putString("cityId", ad.city != null ? ad.city.getId() : null);
                    bundle.putString("adId", ad.id);
                    // Without credits, any credits field is dropped. With credits,
                    // findApplicableCredits returns a list that is read by position: the credit
                    // value, the ad style and the remaining count. An empty list also drops the
                    // field.
                    if(!session.hasCredits)
                        productContext.remove("credits");
                    else
                    {
                        ArrayList arrayList = UpgradeAdSession.findApplicableCredits(spotlightPrices, session.creditsJson, this.selectedDates.size());
                        if(!arrayList.isEmpty())
                        {
                            productContext.addProperty("credits", (String)arrayList.get(0));
                            bundle.putString("credits", (String)arrayList.get(0));
                            bundle.putString("credit_ad_style", (String)arrayList.get(1));
                            bundle.putString("remaining_credits", (String)arrayList.get(2));
                            bundle.putBoolean("showCredits", true);
                        }
                        else
                            productContext.remove("credits");
                    }
                    // The earlier orders string was serialized before the credits change to
                    // productContext, so it is rebuilt and overwrites the bundle entry. Without
                    // this step, the payment flow would receive the order without its credits.
                    orders = new JsonArray();
                    orders.add(productContext);
                    bundle.putString("orders", orders.toString());
                    // order_data pairs the price with the ad title, which is stored as orderId.
                    ArrayList arrayList = new ArrayList();
                    PaymentHelper.OrderData order = new PaymentHelper.OrderData();
                    order.price = amount;
                    order.orderId = ad.title;
                    arrayList.add(order);
                    bundle.putParcelableArrayList("order_data", arrayList);

                    // Payment is started from this fragment with request code -1.
                    PaymentHelper.startPaymentForFragment((AppCompatActivity)getActivity(), this, bundle, -1);
                }
                else
                {
                    // No dates chosen: turn the duration text and divider red and show the limit
                    // message. The next onDateChosen call undoes this.
                    getView().findViewById(R.id.durationError).setVisibility(View.VISIBLE);
                    getView().findViewById(R.id.spotlightLimitErrorMsg).setVisibility(View.VISIBLE);
                    ((TextView)getView().findViewById(R.id.durationError)).setTextColor(getResources().getColor(R.color.red));
                    getView().findViewById(R.id.divider2).setBackgroundResource(R.color.red);
                }
                break;
        }
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_upgrade_spotlight, container, false);
    }

    @Override
    public final void onDestroyView()
    {
        // slotsFetcher is null when the fragment was recreated from saved state, hence the check
        // before cancelling.
        if(slotsFetcher != null)
            slotsFetcher.request.cancel();
        if(plansRequest != null)
            plansRequest.cancel();
        super.onDestroyView();
    }
}
