/*
 * Shows a review of the chosen car-servicing items, grouped by category with rupee prices and an
 * approximate total, and offers the next seven days as booking dates. It then starts a payment for
 * the selected service and opens a confirmation page once the payment succeeds. onCreateView binds
 * the views and reads the arguments into fields, and onActivityCreated uses those fields to build
 * the price rows and the date list. The shared fields reviewData, selectedDate, amount and bundle
 * carry data from those steps into onClick, onActivityResult and openBookingConfirmedPage. Both
 * booking paths require selectedDate to be non-empty.
 */
package com.lannovel.cars.servicing.car;

import HtmlFormatter.HtmlParser;

import listeners.GridItemClickListener;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.google.android.material.textfield.TextInputEditText;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.lannovel.LannovelApplication;
import com.lannovel.R;
import com.lannovel.android.api.LannovelNetwork;
import com.lannovel.cars.rto.model.RTOServicesResponse;
import com.lannovel.cars.servicing.ServiceBookingDateAdapter;
import com.lannovel.cars.servicing.ServicingActivity;
import com.lannovel.cars.servicing.ServicingDateModel;
import com.lannovel.cars.vapV2.CNBVapUtils;
import com.lannovel.old.utils.GATracker;
import com.lannovel.old.utils.UserUtils;
import com.lannovel.paymentrevamp.PaymentHelper;
import com.lannovel.paymentrevamp.PaymentMethodProvider;
import com.lannovel.selravo.instaconnect.customview.TextViewRobotoMedium;
import com.lannovel.selravo.ui.widgets.AutoScrollListView;
import com.lannovel.utils.UTMUtils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Locale;

public class ServicesReviewPage extends Fragment implements View.OnClickListener {
    public TextInputEditText dateInput;
    public LinearLayout servicesContainer;
    public TextView bookNowButton;
    /**
     * Maps each category label to a LinkedHashMap of item name to price. Insertion order sets the
     * order of the rows and of the sequential "servicesN" ids sent with the payment.
     */
    public LinkedHashMap reviewData;
    public TextView termsText;
    public LayoutInflater inflater;
    public TextViewRobotoMedium totalPriceText;
    /**
     * Starts empty, and both booking paths show a toast and stop while it is still empty.
     */
    public String selectedDate = "";
    public ArrayList dateModels;
    public AutoScrollListView dateList;
    /**
     * Read from the "bookingAmount" argument, or -1 when that key is absent. It is shown in the
     * total text and the button label.
     */
    public int bookingAmount = 0;
    /**
     * Decoded from the "productsData" JSON argument. Its id, amount and name fill the payment
     * bundle in onClick.
     */
    public RTOServicesResponse.RTOService selectedService;
    public Bundle bundle;

    /**
     * Casts the host to ServicingActivity, so this fragment can only be hosted by that activity.
     */
    @Override
    public void onStart() {
        super.onStart();
        ((ServicingActivity) getActivity()).setToolbarTitle(getString(R.string.review_order), null);
        ((ServicingActivity) getActivity()).setSubPageActive(true);
    }

    /**
     * Sends the review screen name to analytics and is called once each time the view is created.
     */
    public void trackReviewPageView() {
        float density = LannovelApplication.density;
        UserUtils.getCityName();
        String cityID = String.valueOf(UserUtils.getCityId());
        GATracker.trackScreen("car_servicing_review_order");
    }

    /**
     * Opens BookingConfirmedPage over this page, passing the customer name, the chosen date and
     * the formatted total.
     */
    public void openBookingConfirmedPage() {
        if (TextUtils.isEmpty(selectedDate)) {
            Toast.makeText(getActivity(), "Please Select Date", Toast.LENGTH_SHORT).show();
            return;
        }
        GATracker.trackEvent("lannovelCars & Bikes", "lannovelCars & Bikes_carservicing", "_book_now_click");
        // The "extraBundle" argument may be missing, in which case the name falls back to an empty
        // string.
        Bundle b = getArguments().getBundle("extraBundle");
        Bundle bn = new Bundle();
        bn.putString("name", b != null ? b.getString("name") : "");
        bn.putString("date", selectedDate);
        // Holds the total formatted in onActivityCreated, rupee sign included (e.g. "₹1,500").
        bn.putString("amount", amount);
        Fragment fragment = new BookingConfirmedPage();
        fragment.setArguments(bn);
        FragmentManager manager = getActivity().getSupportFragmentManager();
        FragmentTransaction transaction = manager.beginTransaction();
        // Finds this fragment by its simple class name, so it relies on having been added under
        // that tag. Hiding it instead of replacing it, together with the back-stack entry, lets
        // Back return to this review.
        transaction.hide(
                manager.findFragmentByTag(getClass().getSimpleName()));
        transaction.add(R.id.card_service_page, fragment, "BookingConfirmedPage");
        transaction.addToBackStack("BookingConfirmedPage");
        transaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN);
        transaction.commit();
    }

    /**
     * Runs after onCreateView, so the view fields, inflater and reviewData are already set when
     * the rows are built.
     */
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        bookNowButton.setOnClickListener(this);

        float totalAmount = 0;
        int cnt = 0;
        // Each category gets a header row, followed by one row per priced item beneath it.
        for (Object service : reviewData.keySet()) {
            String name = (String) service;
            // The header reuses the item layout, with the quantity view made INVISIBLE so it still
            // takes space, and the name drawn upper-cased, grey and at 12sp.
            final View cardView = inflater.inflate(R.layout.card_rto_item, null);
            TextView tv_quantity = (TextView) cardView.findViewById(R.id.tv_rto_item_quantity);
            tv_quantity.setVisibility(View.INVISIBLE);
            TextView tv_servicename = (TextView) cardView.findViewById(R.id.tv_rto_item);
            tv_servicename.setText(name.toUpperCase());
            tv_servicename.setTextColor(Color.parseColor("#999999"));
            tv_servicename.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
            tv_servicename.setTypeface(Typeface.create("sans-serif-medium", Typeface.NORMAL));
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);

            // cnt tracks the category position, so only the last category gets the 13dp top
            // margin. With three categories, cnt 2 is the last one.
            if (cnt == reviewData.size() - 1) {
                params.setMargins(0, getResources().getDimensionPixelSize(R.dimen.dimen_13dp), 0, 0);
            } else {
                params.setMargins(0, getResources().getDimensionPixelSize(R.dimen.dimen_12dp), 0, 0);
            }

            tv_servicename.setLayoutParams(params);

            // A category with no items adds no header. cnt is still advanced so the last-position
            // test above stays aligned.
            if (((LinkedHashMap) reviewData.get(service)).isEmpty()) {
                cnt++;
                continue;
            }

            servicesContainer.addView(cardView);

            LinkedHashMap servicePrices = (LinkedHashMap) reviewData.get(service);

            // Each item row shows its name and its rounded price. The total adds the unrounded
            // floats, so rows of 499.6 and 299.6 display 500 and 300 while the total is 799.2,
            // shown as 799.
            for (Object price : servicePrices.keySet()) {
                String pricename = (String) price;
                final View pricecardView = inflater.inflate(R.layout.card_rto_item, null);
                TextView tv_pricename = (TextView) pricecardView.findViewById(R.id.tv_rto_item);

                tv_pricename.setText(pricename);

                TextView tv_price = (TextView) pricecardView.findViewById(R.id.tv_rto_item_quantity);
                // The (float) cast unboxes the stored value, so every price in reviewData must be
                // a Float object.
                String formattedPrice = CNBVapUtils.formatRupeesFromLong(Math.round((float) servicePrices.get(price)));
                tv_price.setText(formattedPrice);
                servicesContainer.addView(pricecardView);

                totalAmount = totalAmount + (float) servicePrices.get(price);
            }
            cnt++;
        }
        // A one-pixel, full-width divider with a 16dp margin above it and 10dp below.
        View view = new View(getActivity());
        view.setBackgroundColor(ContextCompat.getColor(getActivity(), R.color.color_993333));
        LinearLayout.LayoutParams lparams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 1);
        lparams.setMargins(0, getResources().getDimensionPixelSize(R.dimen.dimen_16dp), 0, getResources().getDimensionPixelSize(R.dimen.dimen_10dp));
        servicesContainer.addView(view, lparams);

        // The total row, drawn at 14sp. Its formatted text is also kept in amount for the
        // confirmation page.
        final View totalView = inflater.inflate(R.layout.card_rto_item, null);
        TextView tv_pricename = (TextView) totalView.findViewById(R.id.tv_rto_item);
        tv_pricename.setText("Approximate Cost");

        TextView tv_price = (TextView) totalView.findViewById(R.id.tv_rto_item_quantity);
        String formattedPrice = CNBVapUtils.formatRupeesFromLong(Math.round(totalAmount));
        tv_price.setText(formattedPrice);
        amount = formattedPrice;
        tv_pricename.setTypeface(Typeface.create("sans-serif-medium", Typeface.NORMAL));
        tv_pricename.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        tv_price.setTypeface(Typeface.create("sans-serif-medium", Typeface.NORMAL));
        tv_price.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);

        RelativeLayout.LayoutParams params1 = new RelativeLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        params1.setMargins(0, getResources().getDimensionPixelSize(R.dimen.dimen_16dp), 0, 0);

        servicesContainer.addView(totalView, params1);

        // A disclaimer row. Its price view is set to GONE so the note stands alone.
        final View cardView = inflater.inflate(R.layout.card_rto_item, null);
        TextView tv_quantity = (TextView) cardView.findViewById(R.id.tv_rto_item);
        tv_quantity.setPadding(0, 0, 0, getResources().getDimensionPixelSize(R.dimen.dimen_6dp));
        tv_quantity.setText("Actual prices to be decided during visit.");
        tv_quantity.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
        tv_quantity.setTextColor(ContextCompat.getColor(getActivity(), R.color.subtitleColor));

        TextView tv_servicename = (TextView) cardView.findViewById(R.id.tv_rto_item_quantity);
        tv_servicename.setPadding(0, 0, 0, 0);
        tv_servicename.setVisibility(View.GONE);
        servicesContainer.addView(cardView);


        // These show bookingAmount from the arguments, which is separate from the approximate cost
        // summed above.
        totalPriceText.setText("₹" + bookingAmount);
        String text = getString(R.string.terms_of_use);

        // From Android N onwards the HtmlParser helper is used, and older versions fall back to
        // Html.fromHtml.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            termsText.setText(HtmlParser.fromHtml(text));
        } else {
            termsText.setText(Html.fromHtml(text));
        }
        bookNowButton.setText(String.format(getString(R.string.book_now_btn_text), bookingAmount));
        // c starts at the current moment, and each loop pass advances it one day before
        // formatting. Today is therefore never offered: if today is Monday, the list runs from
        // Tuesday to the next Monday.
        Calendar c = Calendar.getInstance();
        long currentTime = c.getTimeInMillis();

        dateModels = new ArrayList<>();

        // Offer the next seven days as booking dates
        for (int i = 0; i < 7; i++) {
            ServicingDateModel dateModel = new ServicingDateModel();
            c.add(Calendar.DATE, 1);
            long nextDayTime = c.getTimeInMillis();

            // The pattern gives four space-separated fields: full month name, two-digit day, year
            // and short weekday. A locale whose names contain spaces would give more fields, and
            // that day would be dropped, leaving fewer than seven dates.
            SimpleDateFormat sdf = new SimpleDateFormat("MMMM dd yyyy EE", Locale.getDefault());
            Calendar calendar = Calendar.getInstance();
            calendar.setTimeInMillis(nextDayTime);
            String formattedDate = sdf.format(calendar.getTime());

            String[] divide = formattedDate.split(" ");

            if (divide.length == 4) {
                dateModel.month = divide[0];
                dateModel.dayOfMonth = divide[1];
                dateModel.year = divide[2];
                dateModel.dayOfWeek = divide[3];

                dateModels.add(dateModel);
            }
        }

        // The adapter receives the list through its constructor and through its dates field.
        ServiceBookingDateAdapter adapter = new ServiceBookingDateAdapter(getContext(), 0, dateModels);
        adapter.dates = dateModels;
        dateList.setAdapter(adapter);

        // Item clicks on the date grid are handed to a GridItemClickListener that holds this
        // fragment.
        dateList.setOnItemClickListener(new GridItemClickListener(this, 5));
    }

    /**
     * Cancels network requests tagged with this fragment and clears the host's sub-page flag set
     * in onStart.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        LannovelNetwork.getInstance().cancel(this);
        ((ServicingActivity) getActivity()).setSubPageActive(false);
    }

    /**
     * Keeps the inflater for onActivityCreated and loads every argument-derived field. The
     * arguments must therefore exist, and "reviewPageData" must be a serialized LinkedHashMap.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        this.inflater = inflater;
        View view = inflater.inflate(R.layout.fragment_booking_page, null);
        dateInput = (TextInputEditText) view.findViewById(R.id.text_input_date);
        servicesContainer = (LinearLayout) view.findViewById(R.id.layout_services);
        bookNowButton = (TextView) view.findViewById(R.id.book_now_btn);
        dateList = (AutoScrollListView) view.findViewById(R.id.gv_date_grid);
        totalPriceText = (TextViewRobotoMedium) view.findViewById(R.id.tv_total_price);
        termsText = (TextView) view.findViewById(R.id.terms_text);
        reviewData = (LinkedHashMap) getArguments().getSerializable("reviewPageData");
        bundle = this.getArguments();
        bookingAmount = bundle.getInt("bookingAmount", -1);
        // onClick reads id, amount and name from this object, so "productsData" must hold JSON for
        // an RTOService.
        selectedService = new Gson().fromJson(bundle.getString("productsData"), RTOServicesResponse.RTOService.class);
        trackReviewPageView();
        return view;
    }

    /**
     * Holds the formatted approximate total, and stays empty until onActivityCreated has run.
     */
    public String amount = "";

    /**
     * Handles only request code 7198, the code passed to startPaymentForFragment. A result with
     * null data is ignored without any message.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == 7198 && data != null) {
            if (data.getBooleanExtra("payment_result", false)) {
                Toast.makeText(getActivity(), getString(R.string.booking_successful), Toast.LENGTH_LONG).show();
                // Reuses openBookingConfirmedPage, which checks selectedDate again before
                // navigating.
                openBookingConfirmedPage();
            } else {
                Toast.makeText(getActivity(), getString(R.string.booking_failed), Toast.LENGTH_LONG).show();
            }
        }
    }

    @Override
    public void onClick(View view) {
        // Only the book-now button is handled, since it is the only view registered with this
        // listener.
        switch (view.getId()) {
            case R.id.book_now_btn: {
                if (TextUtils.isEmpty(selectedDate)) {
                    Toast.makeText(getActivity(), "Please Select Date", Toast.LENGTH_SHORT).show();
                    return;
                }
                // bundle1 carries the payment screen's arguments: city, fixed category and
                // subcategory ids, service id and amount, success labels, and the payment method
                // order.
                Bundle bundle1 = new Bundle();
                float density = LannovelApplication.density;
                bundle1.putString("city", UserUtils.getCityName());
                bundle1.putString("city", UserUtils.getCityName());
                bundle1.putString("cityId", String.valueOf(UserUtils.getCityId()));
                bundle1.putString("category_id", "60");
                bundle1.putString("subcategory_id", "71");
                bundle1.putString("adId", selectedService.id);
                bundle1.putString("Amount", "" + selectedService.amount);
                bundle1.putString("from", "cars_rto");
                bundle1.putString("use_case", selectedService.name.replaceAll(" ", ""));
                bundle1.putString("payment_success_title", "Car servicing Booking Fee");
                bundle1.putString("payment_success_subtitle", "Payment Successful");
                bundle1.putBoolean("showCredits", false);

                // Payment method boxes are listed in priority order: cards, mobile billing, net
                // banking, then wallet.
                bundle1.putStringArray("boxPriority", new String[]{PaymentMethodProvider.PaymentMethod.Cards.getName(),

                        PaymentMethodProvider.PaymentMethod.MobileBilling.getName(),

                        PaymentMethodProvider.PaymentMethod.NetBanking.getName(),

                        PaymentMethodProvider.PaymentMethod.Wallet.getName()});

                // Builds a one-element JSON array of products, with the purchase request nested
                // inside the product.
                JsonArray products = new JsonArray();
                JsonObject product = new JsonObject();
                product.addProperty("productContext", selectedService.id);
                product.addProperty("productPurchaseId", "");
                product.addProperty("amount", "" + selectedService.amount);
                product.addProperty("cityId", UserUtils.getCityId());
                product.addProperty("categoryId", "60");
                product.addProperty("subcatId", "71");
                product.addProperty("credits", "");


                JsonObject productPurchaseRequest = new JsonObject();
                // This local bundle hides the field. When "extraBundle" is missing,
                // productPurchaseRequest stays an empty object but is still attached to the
                // product.
                Bundle bundle = this.bundle.getBundle("extraBundle");
                if (bundle != null) {
                    productPurchaseRequest.addProperty("email", bundle.getString("email"));
                    productPurchaseRequest.addProperty("mobile", bundle.getString("mobile"));
                    getActivity();
                    // An empty user id is sent as JSON null rather than as an empty string.
                    if (!TextUtils.isEmpty(UserUtils.getUserId())) {
                        getActivity();
                        productPurchaseRequest.addProperty("lannovelUserId", UserUtils.getUserId());
                    } else {
                        productPurchaseRequest.add("lannovelUserId", null);
                    }
                    productPurchaseRequest.addProperty("productId", selectedService.id);
                    productPurchaseRequest.addProperty("price", selectedService.amount);

                    JsonObject extraData = new JsonObject();
                    extraData.addProperty("cityId", String.valueOf(UserUtils.getCityId()));
                    extraData.addProperty("date_of_booking", selectedDate);

                    // Flattens reviewData into one entry per item, numbered from services1 in map
                    // order. Categories with 2 and 1 items give services1 to services3, and an
                    // empty category adds nothing. Each price is cast to Number.
                    JsonArray selected_services = new JsonArray();
                    int counter = 1;
                    for (Object serviceLabel : reviewData.keySet()) {
                        LinkedHashMap servicePrices = (LinkedHashMap) reviewData.get(serviceLabel);
                        for (Object price : servicePrices.keySet()) {
                            JsonObject service = new JsonObject();
                            service.addProperty("id", "services" + counter);
                            service.addProperty("name", (String) price);
                            service.addProperty("type", (String) serviceLabel);
                            service.addProperty("price", (Number) servicePrices.get(price));
                            selected_services.add(service);
                            counter++;
                        }
                    }
                    extraData.add("selected_services", selected_services);

                    // Each UTM parameter is copied into extraData as a string property. A key that
                    // is already present gets its value replaced.
                    HashMap hashMapUTM = UTMUtils.getUtmParams();
                    for (Object key : hashMapUTM.keySet()) {
                        extraData.addProperty((String) key, (String) hashMapUTM.get(key));
                    }

                    extraData.addProperty("channel", "Android");

                    // extraData is stored as a JSON string inside the request, not as a nested
                    // object.
                    productPurchaseRequest.addProperty("extraData", extraData.toString());

                }
                product.add("productPurchaseRequest", productPurchaseRequest);

                products.add(product);

                // The orders are passed to the payment screen as serialized JSON text.
                bundle1.putString("orders", products.toString());

                // A single order line with the service amount as its price and the booking-fee
                // title.
                ArrayList<PaymentHelper.OrderData> ivalue = new ArrayList<PaymentHelper.OrderData>();
                PaymentHelper.OrderData order = new PaymentHelper.OrderData();
                order.price = String.valueOf(selectedService.amount);
                order.title = "Car servicing Booking Fee";
                ivalue.add(order);
                bundle1.putParcelableArrayList("order_data", ivalue);

                // Pre-fills the payment form with the email from "extraBundle" when that bundle
                // exists.
                Bundle b = this.bundle.getBundle("extraBundle");
                if (b != null) {
                    bundle1.putString("prefill_id", b.getString("email"));
                }

                // The result comes back through onActivityResult with request code 7198.
                PaymentHelper.startPaymentForFragment((AppCompatActivity) getActivity(), this, bundle1, 7198);
            }
            break;
        }
    }
}
