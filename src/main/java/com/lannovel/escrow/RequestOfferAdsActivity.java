package com.lannovel.escrow;

import android.os.Bundle;
import android.view.MenuItem;
import android.widget.ListView;

import androidx.appcompat.app.AppCompatActivity;

import com.lannovel.R;
import com.lannovel.chat.view.SmallChatButtonClickListener;
import com.lannovel.escrow.requestoffer.Ad;
import com.lannovel.escrow.requestoffer.RequestOfferAdapter;
import com.lannovel.escrow.requestoffer.Response;
import com.lannovel.old.utils.GATracker;

import java.util.ArrayList;
import java.util.List;

/**
 * The user's own active ads of a category, to pick the one to offer to the seller of the ad they
 * came from ("request offer"): the pick opens the chat with that seller (the chat bundle in the
 * "adDetails" extra) carrying the id of the offered ad.
 */
public class RequestOfferAdsActivity extends AppCompatActivity {

    public List<Ad> ads = new ArrayList<>();
    public Bundle adDetails;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_request_offer_ads);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setTitle(R.string.escrow_request_offer_title);
        }
        Response response = getIntent().getParcelableExtra("response");
        adDetails = getIntent().getBundleExtra("adDetails");
        if (response != null && response.getAds() != null && response.getAds().getAd() != null) {
            ads = response.getAds().getAd();
        }
        ListView list = findViewById(R.id.request_offer_list);
        list.setAdapter(new RequestOfferAdapter(this, ads));
        list.setOnItemClickListener((parent, view, position, id) -> offer(ads.get(position)));
    }

    /** Opens the chat with the seller, offering the picked ad. */
    public final void offer(Ad ad) {
        GATracker.trackEvent("lannovel", "lannovel_request_offer", "_ad_selected");
        Bundle chat = adDetails == null ? new Bundle() : new Bundle(adDetails);
        chat.putString("requestOfferAdId", ad.getId());
        chat.putString("requestOfferAdTitle", ad.getTitle());
        SmallChatButtonClickListener.startChat(this, chat);
        finish();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
