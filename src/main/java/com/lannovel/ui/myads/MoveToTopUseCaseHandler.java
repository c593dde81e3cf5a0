/*
 * Handles the move-to-top action on the user's own ads, started either from a row button or from a
 * deep link. The action looks up a price over the network, shows it in a dialog, and on pay-now
 * opens PaymentMain; any result for request code 7 makes the list refetch. Prices from successful
 * lookups are kept per ad id in mMoveToTopCache, so a second tap on the same ad skips the request.
 * The activity is captured once in the constructor, so the fragment must already be attached to a
 * BaseActivity when the handler is built. onBindViewHolder wires each row's button, and
 * onDataLoaded consumes a deep link once by marking the intent.
 */
package com.lannovel.ui.myads;

import android.app.AlertDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import androidx.fragment.app.Fragment;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.lannovel.LannovelApplication;
import com.lannovel.R;
import com.lannovel.android.api.LannovelRequest;
import com.lannovel.android.network.Callback;
import com.lannovel.android.network.Method;
import com.lannovel.android.network.NetworkException;
import com.lannovel.android.network.Response;
import com.lannovel.android.network.converter.ToStringResponseBodyConverter;
import com.lannovel.models.myads.MyAdsResponse;
import com.lannovel.old.BaseActivity;
import com.lannovel.old.utils.CategoryUtils;
import com.lannovel.old.utils.GATracker;
import com.lannovel.old.utils.UserUtils;
import com.lannovel.old.utils.Utils;
import com.lannovel.payment.PaymentMain;

import java.util.HashMap;

public class MoveToTopUseCaseHandler implements UseCaseHandler {

    /**
     * List manager that is asked to clear and refetch after the payment screen returns.
     */
    private AdListViewManger adListViewManger;
    private Fragment fragment;
    /**
     * Taken from fragment.getActivity() at construction and used for the loader, toasts, the
     * dialog and the payment intent.
     */
    private BaseActivity activity;
    /**
     * Maps an ad id to the price from a successful lookup for the life of this handler. A success
     * response without a price stores null, which the get-based check treats as absent, so that ad
     * is looked up again on the next tap.
     */
    private HashMap<String, String> mMoveToTopCache = new HashMap<>();


    /**
     * The host activity is cast to BaseActivity, so the fragment must be attached to one at this
     * point.
     */
    public MoveToTopUseCaseHandler(Fragment fragment, AdListViewManger adListViewManger) {
        this.fragment = fragment;
        this.activity = (BaseActivity) fragment.getActivity();
        this.adListViewManger = adListViewManger;
    }


    @Override
    public void onResume() {

    }

    @Override
    public void onClick(View view) {
        // The view's tag must hold the Ad; the row listener in onBindViewHolder sets it just
        // before calling here.
        MyAdsResponse.MyAdsApplication.Ad ad = (MyAdsResponse.MyAdsApplication.Ad) view.getTag();
        // A metacategory named "Mobiles" gives category "lannovel_Mobiles" and action
        // "lannovel_Mobiles_myads".
        String category = "lannovel_" + ad.metacategory.name;
        GATracker.trackEventGA(category, category + "_" + "myads", GATracker.CODE.MOVE_TO_TOP.toString());
        moveToTop(ad);
    }

    private void moveToTop(MyAdsResponse.MyAdsApplication.Ad ad) {
        // The metacategory gid becomes the categoryId query parameter, and the names are kept for
        // tracking and the payment screen.
        moveToTop(ad.id, ad.metacategory.name, ad.metacategory.gid, ad.subcategory.name, ad.city.name);
    }

    private void moveToTop(String adId, String category, String categoryId, String subCategory, String city) {
        // Without connectivity, only a network-error toast is shown and no lookup runs.
        if (UserUtils.checkInternet(LannovelApplication.context)) {
            // A cached price opens the dialog at once, with no loader and no request.
            if (mMoveToTopCache.get(adId) != null) {
                showMoveToTopDialog(mMoveToTopCache.get(adId), adId, category, subCategory, city);
            } else {
                // The loader is hidden again in both callbacks.
                activity.showLoader();

                HashMap<String, String> params = new HashMap<String, String>();
                params.put("adId", adId);
                params.put("categoryId", categoryId);
                String url = Utils.appendParams("https" + "://api.classifieds.example/monetization/premiumAD/v1/getPrice?", params);

                LannovelRequest.Builder requestBuilder = new LannovelRequest.Builder()
                        .setMethod(Method.GET).setUrl(url).setQDP(true)
                        .appendBasicParams(true)
                        .appendBasicHeaders(true);
                LannovelRequest request = requestBuilder.build();
                // ToStringResponseBodyConverter delivers the body as a raw string, which onSuccess
                // then parses as JSON.
                request.execute(new Callback<String>() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        if (activity != null) {
                            activity.hideLoader();

                            JsonParser parser = new JsonParser();
                            JsonElement jsonElement = parser.parseString(response.getBody());
                            JsonObject jsonObject = jsonElement.getAsJsonObject();
                            // The "response" field must equal "success", ignoring case; any other
                            // value shows the generic error toast and caches nothing. For example,
                            // {"response":"SUCCESS","price":"99"} caches "99" for the ad and opens
                            // the dialog.
                            if (jsonObject.get("response").getAsString().equalsIgnoreCase("success")) {
                                // Stays null when the body has no price field.
                                String price = null;
                                if (jsonObject.has("price")) {
                                    price = jsonObject.get("price").getAsString();
                                }
                                mMoveToTopCache.put(adId, price);
                                showMoveToTopDialog(price, adId, category, subCategory, city);
                            } else {
                                Toast.makeText(activity, activity.getString(R.string.exception_404), Toast
                                        .LENGTH_SHORT).show();
                            }
                        }
                    }

                    @Override
                    public void onError(NetworkException error) {
                        // A network failure shows the same toast as a non-success response.
                        activity.hideLoader();
                        Toast.makeText(activity, activity.getString(R.string.exception_404), Toast.LENGTH_SHORT)
                                .show();
                    }

                }, new ToStringResponseBodyConverter());
            }

        } else {
            Toast.makeText(activity, activity.getString(R.string.network_error), Toast.LENGTH_SHORT).show();
        }

    }

    private void showMoveToTopDialog(final String price, final String adId, final String category, final
    String subCategory, final String city) {
        // The dialog is shown before its views are looked up, because findViewById on an
        // AlertDialog finds the inflated views only after show has installed its content.
        final AlertDialog dialog = new AlertDialog.Builder(activity)
                .setCancelable(true)
                .setView(activity.getLayoutInflater().inflate(R.layout.gmr_movetotop_dialog, null))
                .show();
        TextView mPrice = (TextView) dialog.findViewById(R.id.price);
        // A price of "99" is shown as the rupee symbol followed by 99.
        mPrice.setText(activity.getString(R.string.rupee_symbol) + price);
        dialog.findViewById(R.id.pay_now).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog is dismissed first so it does not stay over the payment screen.
                dialog.dismiss();
                String label = "lannovel" + "_" + category;
                GATracker.trackEventGA(label, label + "_" + "myads", "_movetotop_paynow");
                // The category goes under both "category" and "category_payment", and the price
                // goes under "Amount".
                Bundle args = new Bundle();
                args.putString("city", city);
                args.putString("city", city);
                args.putString("category", category);
                args.putString("subcategory", subCategory);
                args.putString("adId", adId);
                args.putString("category_payment", category);
                args.putString("Amount", price);
                args.putString("from", "GMR_MYADS");
                Intent intent = new Intent(activity, PaymentMain.class);
                intent.putExtras(args);
                // These extras are added after putExtras, so "from" here replaces the "GMR_MYADS"
                // copied from the bundle, and PaymentMain sees "myads".
                intent.putExtra("fromM2T", true);
                intent.putExtra("from", "myads");
                // Started through the fragment with request code 7, the code that onActivityResult
                // checks.
                fragment.startActivityForResult(intent, 7);
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Any result code, including a cancelled payment, reloads the list.
        if (requestCode == 7) {
            adListViewManger.clearAndFetchAgain();
        }
    }

    @Override
    public void onDataLoaded() {
        Intent intent = activity.getIntent();

        // This flag is written back into the same intent below, so the deep link opens the flow
        // only once even if data loads again.
        boolean isDeeplinkPopShown = intent.getBooleanExtra("isDeeplinkPopShown", false);

        if (intent.getData() != null && !isDeeplinkPopShown) {
            Uri data = intent.getData();
            // Only intents that also carry from_movetotop=true are handled; other intents with
            // data are ignored.
            if (intent.getBooleanExtra("from_movetotop", false)) {
                String adId = data.getQueryParameter("adId");
                String category = data.getQueryParameter("category");
                String subCategory = data.getQueryParameter("subCategory");
                String city = data.getQueryParameter("city");

                // Stays "None" when no ENG_CATEGORY entry contains the category.
                String categoryId = "None";

                // The loop does not stop at the first match, so the last matching index wins. For
                // example, if entries 2 and 5 both contain the category, HP_IDS_ARRAY[5] is used.
                for (int i = 0; i < CategoryUtils.ENG_CATEGORY.length; i++) {
                    if (CategoryUtils.ENG_CATEGORY[i].contains(category)) {
                        categoryId = String.valueOf(CategoryUtils.HP_IDS_ARRAY[i]);
                    }
                }

                moveToTop(adId, category, categoryId, subCategory, city);
                // The intent is marked as soon as moveToTop is called, even though the price
                // request may still be pending.
                intent.putExtra("isDeeplinkPopShown", true);
            }
        }

    }

    @Override
    public void onEventReceived(String event) {

    }

    @Override
    public void onBindViewHolder(MyAdsListAdapter.CustomListHolder holder, final MyAdsResponse
            .MyAdsApplication.Ad myAd) {
        // The button is reset to visible first because holders are recycled and may still carry
        // GONE from an earlier ad.
        holder.moveToTop.setVisibility(View.VISIBLE);
        // Ads with status 1 or 3 get no button.
        if (myAd.status == 1 || myAd.status == 3) {
            holder.moveToTop.setVisibility(View.GONE);
        }

        // A subcategory named "Services", in any case, also hides the button.
        if (myAd.subcategory.name.equalsIgnoreCase("Services")) {
            holder.moveToTop.setVisibility(View.GONE);
        }
        holder.moveToTop.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String category = "lannovel";
                // Logs MOVE_TO_TOP_NEW under plain "lannovel". onClick then logs MOVE_TO_TOP under
                // the metacategory, so one tap sends two events.
                GATracker.trackEventGA(category, category + "_" + "myads", GATracker.CODE.MOVE_TO_TOP_NEW.toString());
                // Tags the clicked view with this row's ad so that onClick can read it.
                v.setTag(myAd);
                MoveToTopUseCaseHandler.this.onClick(v);
            }
        });
    }
}
