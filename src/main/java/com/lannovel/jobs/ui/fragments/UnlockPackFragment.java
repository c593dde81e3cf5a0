/*
 * Shows a two-column grid of unlock packs, lets the user pick one, and turns the chosen pack into
 * a JSON order that it hands to the payment flow. On view creation it sends a GET to a key-value
 * config endpoint, and the reply goes to an ApiResponseListener that holds this fragment. The
 * adapter gets the same `packs` list, and a tap comes back through onPackSelected, which sets the
 * shared static index and enables the pay button. On a payment result it forwards the result to
 * the host activity and shows a success dialog for the chosen pack. It cancels the config request
 * in onDestroy.
 */
package com.lannovel.jobs.ui.fragments;

import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.measurement.internal.CommonHelpers;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.lannovel.LannovelApplication;
import com.lannovel.R;
import com.lannovel.android.api.LannovelRequest;
import com.lannovel.android.network.Method;
import com.lannovel.jobs.rest.models.payment.InstantHirePack;
import com.lannovel.jobs.rest.models.payment.UnlockPacks;
import com.lannovel.jobs.rest.volley.VolleyHelper;
import com.lannovel.jobs.ui.adapters.InstantHireAdapter;
import com.lannovel.jobs.ui.dialogfragments.UnlockPackDialogInfo;
import com.lannovel.old.models.City;
import com.lannovel.old.utils.UserUtils;
import com.lannovel.paymentrevamp.PaymentHelper;
import com.lannovel.selravo.utils.Utils;

import java.util.ArrayList;
import java.util.HashMap;

public class UnlockPackFragment extends Fragment implements View.OnClickListener, InstantHireAdapter.OnPackSelection {
    public LannovelRequest packRequest;
    public RecyclerView packList;
    // Position of the chosen pack in the grid, -1 while none is chosen
    public static int selectedPackIndex;
    /**
     * Read from the "totalUnlock" argument and stays 0 without arguments; it is used in the
     * heading text and passed on to the info dialog.
     */
    public int totalUnlocks;
    public Button payButton;
    public InstantHireAdapter packAdapter;
    public TextView infoLink;
    public View rootView;
    /**
     * The adapter receives this list itself, so the grid shows whatever it holds, and
     * selectedPackIndex is a position in it.
     */
    public final ArrayList<InstantHirePack> packs = new ArrayList<>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            totalUnlocks = getArguments().getInt("totalUnlock");
        }
        // The field is static, so it is shared by every instance; resetting it here stops a
        // selection from an earlier instance leaking into this one.
        selectedPackIndex = -1;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_pack, container, false);
        ProgressBar progressBar = rootView.findViewById(R.id.progress_bar);
        packList = rootView.findViewById(R.id.pack_list);
        payButton = rootView.findViewById(R.id.btn_pay_now);
        infoLink = rootView.findViewById(R.id.info_link);
        TextView packHeading = rootView.findViewById(R.id.heading);
        // The heading string is a format with totalUnlocks as its argument, and it is parsed as
        // HTML so markup in the resource is shown styled.
        packHeading.setText(Html.fromHtml(getString(R.string.more_candidates_info, totalUnlocks)));
        infoLink.setOnClickListener(this);
        // Converts 7dp to pixels for the gap that the decoration adds between grid cells.
        int spacing = (int) com.lannovel.old.utils.Utils.dpToPx(7,getActivity());
        packList.addItemDecoration(new PackSpacingDecoration(this, spacing));
        packList.setLayoutManager(new GridLayoutManager(getActivity(), 2));
        // Passing this fragment as the OnPackSelection callback is how taps in the grid reach
        // onPackSelected.
        packAdapter = new InstantHireAdapter(getActivity(), this, packs);
        packList.setAdapter(packAdapter);
       // Offline, only a toast is shown, no request is sent, and packRequest stays null, which
       // onDestroy checks for.
       if (com.lannovel.old.utils.Utils.isNetworkAvailable(LannovelApplication.context)) {
            HashMap headers = new HashMap();
            headers.put("X-Lannovel-Client", "jobs");
            headers.put("Content-Type", "Application/json");
            HashMap params = new HashMap();
            // Params are empty, and the key is carried in the URL query. The response is parsed as
            // UnlockPacks and delivered to a listener tagged 0. The request is kept so onDestroy
            // can cancel it.
            packRequest = VolleyHelper.sendRequest(Method.GET, "https://api.classifieds.example/ccm/getValueByKey?keys=CCM_JOBS_JOBSPAYFORFREEPRODUCTINFO", UnlockPacks.class, headers, params, new ApiResponseListener(this, 0), null);
        } else {
            Toast.makeText(getActivity(),
                    LannovelApplication.context.getResources().getString(R.string.MsgNoConnection),
                    Toast.LENGTH_LONG)
                    .show();
        }
        return rootView;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {

            case R.id.btn_pay_now:
                // Relies on a pack having been picked: this button gets its click listener in
                // onPackSelected, and that method also sets selectedPackIndex.
                InstantHirePack selectedPack = packs.get(selectedPackIndex);
                JsonArray packInfo = new JsonArray();
                // The product entry carries the user's city, fixed category and subcategory ids,
                // and the pack's duration and price; the price becomes a string by concatenation,
                // so a price of 499 is sent as "499".
                JsonObject productObject = CommonHelpers.jsonObjectOf("productContext","UnlockApplications","productPurchaseId","");
                productObject.addProperty("cityId", City.getCityId(LannovelApplication.context, UserUtils.getUserCity()));
                productObject.addProperty("categoryId", "93");//job category
                productObject.addProperty("subcatId", "272");
                productObject.addProperty("frequency", selectedPack.duration);
                productObject.addProperty("amount", selectedPack.price + "");
                // The nested purchase request ties the order to the current user and asks for as
                // many days as the pack's duration.
                JsonObject productPurchaseRequest = new JsonObject();
                productPurchaseRequest.addProperty("purchaserId", UserUtils.getUserId());
                productPurchaseRequest.addProperty("group", false);
                productPurchaseRequest.addProperty("startDate", "");
                productPurchaseRequest.addProperty("endDate", "");
                productPurchaseRequest.addProperty("days", selectedPack.duration);
                productPurchaseRequest.addProperty("productType", "UNLOCK_APPLICATION");
                productPurchaseRequest.addProperty("productVariant", "GOLD");
                productPurchaseRequest.addProperty("source", "ANDROID");
                JsonArray limits = new JsonArray();
                // A single total-usage limit caps unlocks at the pack's credits; a pack with 10
                // credits gives limitMax 10.
                JsonObject limitObject = CommonHelpers.jsonObjectOf("usageTimeType","TOTAL_LIMIT","type","UNLOCK_APPLICATION");
                limitObject.addProperty("limitMax", selectedPack.credits);
                limits.add(limitObject);
                productPurchaseRequest.add("limits", limits);
                productObject.add("productPurchaseRequest", productPurchaseRequest);
                packInfo.add(productObject);
                Bundle bundle = new Bundle();
                bundle.putString("from", "unlock_candidate_payment_from");
                bundle.putString("use_case", "UnlockApplications");
                bundle.putString("payment_success_title", "");
                bundle.putString("payment_success_subtitle", "");
                productObject.addProperty("categoryId", "93");//job category
                bundle.putString("cityId", City.getCityId(LannovelApplication.context, UserUtils.getUserCity()));
                // packInfo is serialized only here, after productObject is complete, so the
                // "orders" string carries every property added above.
                bundle.putString("orders", packInfo.toString());
                ArrayList<PaymentHelper.OrderData> orderDataList = new ArrayList<>();
                // The payment screen also gets a parcelable summary with the price as text and the
                // same use case as the order.
                PaymentHelper.OrderData orderData = new PaymentHelper.OrderData();
                orderData.price= String.valueOf(selectedPack.price);
                orderData.useCase= "UnlockApplications";
                orderDataList.add(orderData);
                bundle.putParcelableArrayList("order_data", orderDataList);
                // The host activity must be an AppCompatActivity, because of the cast; 936 is the
                // request code sent with this launch.
                PaymentHelper.startPaymentForFragment((AppCompatActivity)
                        getActivity(), null,bundle, 936);
                break;
            case R.id.info_link:
                UnlockPackDialogInfo dialogInfo = new UnlockPackDialogInfo();
                Bundle arguments = new Bundle();
                arguments.putInt("totalUnlock", totalUnlocks);
                dialogInfo.setArguments(arguments);
                dialogInfo.show(getChildFragmentManager(), "info_dialog");
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A null result intent is ignored: no toast, no dialog, and the host activity's result is
        // left unchanged.
        if(data == null){
            return;
        }
        if (data.getBooleanExtra( "payment_result",false)
                ) {
            // Passes the payment outcome up unchanged, so whatever receives the host activity's
            // result sees the same code and data.
            getActivity().setResult(resultCode, data);
            if (data.getExtras() != null) {
                Bundle bundle = data.getBundleExtra("ExtraBundle");
                // Compares against the "from" tag put in the launch bundle, so the dialog only
                // follows this fragment's own unlock payment.
                if (bundle.getString("from").equals("unlock_candidate_payment_from")) {
                    AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
                    builder.setTitle(getString(R.string.congratulations));
                    // The bounds check keeps a bad or reset index from throwing; in that case the
                    // dialog shows only its title.
                    if (selectedPackIndex >= 0 && selectedPackIndex < packs.size()) {
                        InstantHirePack selectedPack = packs.get(selectedPackIndex);
                        builder.setMessage(Html.fromHtml(getString(R.string.subscribe_unlock_message, selectedPack.credits, selectedPack.duration)));
                    }
                    // Not cancelable, so it can only be closed with OK, which runs
                    // PaymentSuccessListener.
                    builder.setCancelable(false);
                    builder.setPositiveButton(getString(R.string.ok), new PaymentSuccessListener(UnlockPackFragment.this));
                    builder.create().show();
                }
            }
        } else {
            // Any non-null result without a true "payment_result" extra is reported with a generic
            // error toast.
            Toast.makeText(getActivity(), getString(R.string.something_wrong), Toast.LENGTH_LONG).show();
        }
    }

    @Override
    public void onPackSelected(int position) {
        selectedPackIndex = position;
        // Rebinds every cell so the grid can redraw after the selection change.
        packAdapter.notifyDataSetChanged();
        // Gives the button the accent color and attaches its click listener, so payment can start
        // only after this first selection.
        payButton.setBackgroundColor(ContextCompat.getColor(getActivity(), R.color.colorAccent));
        payButton.setOnClickListener(this);
    }

    @Override
    public void onDestroy() {
        // Cancels the config request if one was started, so its listener does not run for a
        // destroyed fragment.
        if (packRequest != null) {
            packRequest.cancel();
        }
        super.onDestroy();
    }
}
