package myads;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.Toast;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.lannovel.R;
import com.lannovel.android.network.Callback;
import com.lannovel.android.network.NetworkException;
import com.lannovel.android.network.Response;
import com.lannovel.escrow.EscrowHelper;
import com.lannovel.escrow.RequestOfferAdsActivity;

/**
 * The user's active ads of the category of an ad they want to request an offer on: the ads are
 * listed to pick the one to offer (RequestOfferAdsActivity); without any, the user is told so.
 */
public class MyAdsResponseCallback implements Callback<String> {

    public final Context context;
    public final String subcategoryId;
    public final Bundle adDetails;

    public MyAdsResponseCallback(Context context, String subcategoryId, Bundle adDetails) {
        this.context = context;
        this.subcategoryId = subcategoryId;
        this.adDetails = adDetails;
    }

    @Override
    public void onSuccess(Response<String> response) {
        EscrowHelper.dismissProgressDialog();
        com.lannovel.escrow.requestoffer.Response ads = null;
        try {
            ads = new Gson().fromJson(response.body, com.lannovel.escrow.requestoffer.Response.class);
        } catch (JsonParseException e) {
            // an unreadable answer lists no ads
        }
        if (ads == null || ads.getAds() == null || ads.getAds().getAd() == null || ads.getAds().getAd().isEmpty()) {
            Toast.makeText(context, R.string.escrow_no_ads_to_offer, Toast.LENGTH_LONG).show();
            return;
        }
        Intent intent = new Intent(context, RequestOfferAdsActivity.class);
        intent.putExtra("response", ads);
        intent.putExtra("subcategoryId", subcategoryId);
        intent.putExtra("adDetails", adDetails);
        context.startActivity(intent);
    }

    @Override
    public void onError(NetworkException e) {
        EscrowHelper.dismissProgressDialog();
        Toast.makeText(context, R.string.no_network_connection_error, Toast.LENGTH_SHORT).show();
    }
}
