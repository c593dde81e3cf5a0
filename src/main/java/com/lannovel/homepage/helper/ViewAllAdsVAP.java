package com.lannovel.homepage.helper;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.lannovel.R;
import com.lannovel.android.api.LannovelRequest;
import com.lannovel.android.network.Callback;
import com.lannovel.android.network.Method;
import com.lannovel.android.network.NetworkException;
import com.lannovel.android.network.Response;
import com.lannovel.android.network.converter.GsonResponseBodyConverter;
import com.lannovel.old.BaseActivity;
import com.lannovel.old.models.SNBAdModel;
import com.lannovel.ui.snbv2.horizontal.searchresponse.SearchResponse;
import com.lannovel.ui.vapv2.VAPActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * All the ads of one seller: the user's own ads (from my account, with "email", "mobile" and
 * "userId") or those of the seller of an ad ("adModel"). They are searched by the seller's
 * email and shown with ViewProfileAdapter; a tap opens the ad.
 */
public class ViewAllAdsVAP extends BaseActivity implements Callback<SearchResponse>, ViewProfileAdapter.RecyclerItemClickListener {

    public static final String SEARCH_URL = "https://api.classifieds.example/mqdp/v1/search";

    public final ArrayList<SNBAdModel> ads = new ArrayList<>();
    public RecyclerView recyclerView;
    public View progressView;
    public TextView messageView;
    public ViewProfileAdapter adapter;
    public LannovelRequest request;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_view_all_ads);
        recyclerView = findViewById(R.id.view_all_ads_list);
        progressView = findViewById(R.id.view_all_ads_progress);
        messageView = findViewById(R.id.view_all_ads_message);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new ViewProfileAdapter(this, ads, 0);
        adapter.itemClickListener = this;
        recyclerView.setAdapter(adapter);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setTitle(getIntent().getBooleanExtra("fromMyAccount", false) ? R.string.my_ads : R.string.view_all_ads_title);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
        loadAds();
    }

    /** The seller's email: the extra, or the email of the ad the screen was opened from. */
    public final String sellerEmail() {
        String email = getIntent().getStringExtra("email");
        String adModel = getIntent().getStringExtra("adModel");
        if (TextUtils.isEmpty(email) && !TextUtils.isEmpty(adModel)) {
            try {
                JsonObject model = new com.google.gson.Gson().fromJson(adModel, JsonObject.class);
                if (model != null && model.has("email") && !model.get("email").isJsonNull()) {
                    email = model.get("email").getAsString();
                }
            } catch (RuntimeException e) {
                email = null;
            }
        }
        return email;
    }

    public final void loadAds() {
        String email = sellerEmail();
        if (TextUtils.isEmpty(email)) {
            showMessage(getString(R.string.view_all_ads_empty));
            return;
        }
        progressView.setVisibility(View.VISIBLE);
        messageView.setVisibility(View.GONE);
        JsonObject body = new JsonObject();
        body.addProperty("email", email);
        body.addProperty("per_page_items", "50");
        long cityId = getIntent().getLongExtra("cityId", 0L);
        if (cityId > 0) {
            body.addProperty("cityId", String.valueOf(cityId));
        }
        LannovelRequest.Builder builder = new LannovelRequest.Builder();
        builder.requestBuilder.method = Method.POST;
        builder.requestBuilder.url = SEARCH_URL;
        builder.requestBuilder.contentType = "application/json";
        builder.requestBuilder.body = body.toString().getBytes();
        builder.tag = this;
        request = new LannovelRequest(builder);
        request.execute(this, new GsonResponseBodyConverter<>(SearchResponse.class));
    }

    @Override
    public void onSuccess(Response<SearchResponse> response) {
        if (isFinishing()) {
            return;
        }
        progressView.setVisibility(View.GONE);
        ads.clear();
        List found = response.body != null ? response.body.getAds() : null;
        if (found != null) {
            for (Object ad : found) {
                if (ad instanceof SNBAdModel) {
                    ads.add((SNBAdModel) ad);
                }
            }
        }
        adapter.notifyDataSetChanged();
        if (ads.isEmpty()) {
            showMessage(getString(R.string.view_all_ads_empty));
        }
    }

    @Override
    public void onError(NetworkException exception) {
        if (isFinishing()) {
            return;
        }
        progressView.setVisibility(View.GONE);
        showMessage(getString(R.string.error_network));
    }

    public final void showMessage(String message) {
        progressView.setVisibility(View.GONE);
        messageView.setText(message);
        messageView.setVisibility(View.VISIBLE);
    }

    @Override
    public void onItemClick(int position) {
        int index = position - 1;
        if (index < 0 || index >= ads.size()) {
            return;
        }
        Intent intent = new Intent(this, VAPActivity.class);
        intent.putExtra("adId", ads.get(index).getId());
        intent.putExtra("from", "view_all_ads");
        startActivity(intent);
    }

    @Override
    public void onDestroy() {
        if (request != null) {
            request.cancel();
        }
        super.onDestroy();
    }
}
