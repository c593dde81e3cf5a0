/*
 * Lists ads similar to the one whose id arrives in the adId extra. onCreate shows a progress
 * dialog and requests the first page of up to 20 similar ads. The request is tagged with this
 * activity, so onDestroy can cancel whatever is still pending. Without an id the dialog is
 * dismissed and the screen closes.
 */
package com.lannovel.escrow;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.MenuItem;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.lannovel.R;
import com.lannovel.android.api.LannovelNetwork;
import com.lannovel.android.api.LannovelRequest;
import com.lannovel.android.network.Method;
import com.lannovel.android.network.converter.GsonResponseBodyConverter;
import com.lannovel.models.ad.similarads.SimilarAdsResponse;
import com.lannovel.old.utils.Utils;

import java.util.ArrayList;
import java.util.HashMap;

public class SimilarAdsActivity extends AppCompatActivity
{
    public static final int DEFAULT_INDEX = 0;
    public RecyclerView adsList;
    public ArrayList ads;
    public SimilarAdsAdapter adapter;

    @Override
    public final void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_similar_ads);

        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setTitle(getString(R.string.similar_ads_title));
        }
        adsList = findViewById(R.id.ads_list);

        String refId = getIntent().getStringExtra("adId");
        if (!TextUtils.isEmpty(refId)) {
            //Show progress Dialog
            EscrowHelper.showProgressDialog(this);
            ProductsResponseListener listener = new ProductsResponseListener(this, 9);
            HashMap<String, String> params = new HashMap<>();
            params.put("adId", refId);
            params.put("source", "Api");
            // Page 1 with size 20 asks for the first twenty results.
            params.put("size", "20");
            params.put("page", "1");
            params.put("from", "1");
            LannovelRequest.Builder builder = new LannovelRequest.Builder()
                .method(Method.GET)
                .url(Utils.buildUrl("https://api.bazaarly.example/mqdp/v1/ad/similarAdsById", params))
                .setEnableCaching(true)
                .userAgent(true)
                .cookie(true)
                .context(SimilarAdsActivity.this);

            // Two listeners are nested: the outer one, built with code 10, receives the response
            // and holds the inner one, which was built with code 9 for this activity.
            new LannovelRequest(builder).execute(new ProductsResponseListener(listener, 10), new GsonResponseBodyConverter<SimilarAdsResponse>(SimilarAdsResponse.class));
        } else {
            // With no id there is nothing to load, so the progress dialog is dismissed and the
            // screen closes.
            EscrowHelper.dismissProgressDialog();
            finish();
        }
    }

    @Override
    public final void onDestroy()
    {
        //Stop Pending Requests
        LannovelNetwork.getInstance().cancelAll(this);
        // Cancels every request whose context is this activity, so no response is delivered after
        // the screen is gone.
        super.onDestroy();
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            // Respond to the action bar's Up/Home button
            case android.R.id.home:
                // Up/Home only closes this screen and does not navigate to a parent.
                finish();
                return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
