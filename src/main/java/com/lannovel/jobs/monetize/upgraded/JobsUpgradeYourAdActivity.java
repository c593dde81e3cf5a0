/*
 * Upgrade-ad screen that adds a buy-credits menu action and, once the user comes back from buying,
 * posts a remaining-credits query for the ad's category, city and user id. The menu opens
 * AdPacksActivity for a result under code 943, and onActivityResult matches that same code, so the
 * two literals must stay equal.
 */
package com.lannovel.jobs.monetize.upgraded;

import android.app.Activity;
import android.content.Intent;
import android.view.Menu;
import android.view.MenuItem;

import com.google.gson.JsonObject;
import com.lannovel.R;
import com.lannovel.android.api.LannovelRequest;
import com.lannovel.android.network.Method;
import com.lannovel.android.network.Request;
import com.lannovel.android.network.converter.GsonRequestBodyConverter;
import com.lannovel.android.network.converter.GsonResponseBodyConverter;
import com.lannovel.authentication.AuthenticationManager;
import com.lannovel.models.myads.MyAdsResponse;
import com.lannovel.monetize.upgradead.UpgradeYourAdActivity;
import com.lannovel.old.utils.GATracker;
import com.lannovel.old.utils.UserUtils;
import com.lannovel.ui.myads.AdPacksActivity;

import java.util.HashMap;

import callbacks.CardFormWatcher;

public class JobsUpgradeYourAdActivity extends UpgradeYourAdActivity
{
    public static final int DEFAULT_CODE = 0;
    /**
     * Runs the superclass handling first. The credits query is sent only for code 943 with
     * RESULT_OK while the user is logged in, so a cancelled purchase or a signed-out user sends
     * nothing.
     */
    @Override
    public final void onActivityResult(final int requestCode, final int resultCode, final Intent data)
    {
        super.onActivityResult(requestCode, resultCode, data);
        // 943 is the request code used when opening AdPacksActivity to buy credits
        if (requestCode == 943 && resultCode == Activity.RESULT_OK && AuthenticationManager.INSTANCE.isLoggedIn())
        {
            // ad.metacategory and ad.city must be non-null here, or the getGid and getId calls
            // throw.
            MyAdsResponse.MyAdsApplication.Ad ad = session.ad;
            HashMap<String, Object> params = new HashMap<>();
            params.put("category", ad.metacategory.getGid());
            params.put("cityId", ad.city.getId());
            params.put("userId", UserUtils.getUserId());
            LannovelRequest.Builder builder = new LannovelRequest.Builder();
            Request.Builder requestBuilder = builder.requestBuilder;
            requestBuilder.method = Method.POST;
            requestBuilder.url = "https://api.classifieds.example/monetization/premiumAD/v1/getuserremainingcredits";
            // Gson turns the map into the JSON body, which matches the application/json content
            // type set next.
            builder.requestBuilder.setBody(params, new GsonRequestBodyConverter<HashMap<String, Object>>());
            builder.requestBuilder.contentType = "application/json";
            builder.appendHeaders = true;
            builder.context = this;
            builder.appendParams = true;
            // The response is parsed as a raw JsonObject and passed to a CardFormWatcher bound to
            // this activity.
            new LannovelRequest(builder).execute(new CardFormWatcher(this), new GsonResponseBodyConverter<>(JsonObject.class));
        }
    }
    @Override
    public final boolean onCreateOptionsMenu(Menu menu)
    {
        getMenuInflater().inflate(R.menu.upgrade_with_credits_menu, menu);
        return true;
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem menuItem)
    {
        int id = menuItem.getItemId();
        // Only the buy-credits item is handled here; any other item falls through to the
        // superclass.
        if (id == R.id.item_buy_credits)
        {
            GATracker.trackEvent("classifieds", "classifieds_Jobs_upgrade_your_ad_activity", "_buycredits");
            Intent intent = new Intent(this, AdPacksActivity.class);
            intent.putExtra("from", "Jobs Upgrade Ad");
            intent.putExtra("catId", "93");
            startActivityForResult(intent, 943);
            return true;
        }
        return super.onOptionsItemSelected(menuItem);
    }
}
