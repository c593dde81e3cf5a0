/*
 * Starts the pin-to-top flow for the session's ad. If no user is logged in, it only shows a short
 * toast. Otherwise it sends an authenticated JSON POST that carries the ad id and an extra client
 * header, and the reply, parsed as a PinToTopPriceModel, goes to a PinToTopResponseListener built
 * with the activity, the ad and a PinToTopAuthCallbackHandler that wraps this fragment and the
 * session. The host activity is cast both to UpgradeYourAdActivity and to BaseActivity, so it must
 * be both.
 */
package com.lannovel.monetize.upgradead.fragments;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import com.lannovel.LannovelApplication;
import com.lannovel.android.api.LannovelRequest;
import com.lannovel.android.network.Method;
import com.lannovel.android.network.converter.GsonRequestBodyConverter;
import com.lannovel.android.network.converter.GsonResponseBodyConverter;
import com.lannovel.models.PinToTopPriceModel;
import com.lannovel.models.myads.MyAdsResponse;
import com.lannovel.monetize.upgradead.UpgradeAdSession;
import com.lannovel.monetize.upgradead.UpgradeYourAdActivity;
import com.lannovel.old.BaseActivity;
import com.lannovel.old.PremiumPlansAdapter;
import com.lannovel.old.utils.UserUtils;
import com.lannovel.ui.myads.PinToTopResponseListener;

import java.util.HashMap;

import helpers.BundleBuilder;

public class PinToTopFragment extends Fragment
{
    public PremiumPlansAdapter.PremiumPlan plan;
    public CheckBox checkBox;
    public String price;

    @Override
    public final View onCreateView( LayoutInflater inflater,  ViewGroup container,  Bundle savedInstanceState)
    {
        // The layout is inflated with no parent, so the layout_* attributes on its root are not
        // applied against a container.
        return inflater.inflate(2131494456,null);
    }

    @Override
    public final void onActivityCreated( Bundle savedInstanceState)
    {
        super.onActivityCreated(savedInstanceState);
        UpgradeAdSession upgradeAdSession = ((UpgradeYourAdActivity) getActivity()).session;
        BaseActivity activity = (BaseActivity) getActivity();
        MyAdsResponse.MyAdsApplication.Ad ad = upgradeAdSession.ad;
        // The handler is created before the login check but is only passed on in the logged-in
        // branch.
        PinToTopAuthCallbackHandler callback = new PinToTopAuthCallbackHandler(this, upgradeAdSession);
        if (!UserUtils.isLoggedIn(LannovelApplication.context))
        {
            Toast.makeText(activity, activity.getString(2131757035), Toast.LENGTH_SHORT).show();
        }
        else
        {
            HashMap<String, String> params = new HashMap<>();
            // adId is put into the body only when it is non-empty; otherwise params stays empty.
            if (!TextUtils.isEmpty(ad.id))
            {
                params.put("adId", ad.id);
            }
            // This extra header is attached through addHeaders below, alongside the standard
            // headers that withHeaders enables.
            HashMap headers = BundleBuilder.mapOf("X-Lannovel-Client", "Monetization");

            LannovelRequest.Builder lannovelRequestBuilder = new LannovelRequest.Builder();
            lannovelRequestBuilder.requestBuilder.method = Method.POST;
            lannovelRequestBuilder.requestBuilder.contentType = "application/json";
            GsonRequestBodyConverter converter = new GsonRequestBodyConverter();
            lannovelRequestBuilder.requestBuilder.setBody(params, converter);
            lannovelRequestBuilder.requestBuilder.url = "https://api.market.example/monetization/pintotop/getPriceNAvailableSlot";
            lannovelRequestBuilder.withHeaders = true;
            lannovelRequestBuilder.withAuth = true;
            lannovelRequestBuilder.addHeaders(headers);
            new LannovelRequest(lannovelRequestBuilder)
                    .execute(new PinToTopResponseListener(activity, ad, callback), new GsonResponseBodyConverter<>(PinToTopPriceModel.class));
        }
    }
}
