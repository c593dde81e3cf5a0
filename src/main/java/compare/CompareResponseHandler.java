package compare;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.lannovel.models.ad.SimilarAd;
import com.lannovel.old.ui.SimilarAdsManagerV2;
import com.lannovel.ui.vapv2.VAPActivity;

/**
 * A tap on a card of a similar-ads carousel (kind 16): opens that ad's page. The card's tag is its
 * SimilarAd, or its position in the manager's list.
 */
public class CompareResponseHandler implements View.OnClickListener {
    public final SimilarAdsManagerV2 manager;
    public final int kind;

    public CompareResponseHandler(SimilarAdsManagerV2 manager, int kind) {
        this.manager = manager;
        this.kind = kind;
    }

    @Override
    public void onClick(View v) {
        Object tag = v.getTag();
        SimilarAd ad = null;
        if (tag instanceof SimilarAd) {
            ad = (SimilarAd) tag;
        } else if (tag instanceof Integer && manager.similarAds != null
                && (Integer) tag >= 0 && (Integer) tag < manager.similarAds.size()
                && manager.similarAds.get((Integer) tag) instanceof SimilarAd) {
            ad = (SimilarAd) manager.similarAds.get((Integer) tag);
        }
        if (ad == null) return;
        String adId = ad.ad != null ? ad.ad.getId() : ad.itemId;
        if (adId == null) return;
        Context context = v.getContext();
        Intent intent = new Intent(context, VAPActivity.class);
        intent.putExtra("adId", adId);
        intent.putExtra("from", "similar_ads");
        context.startActivity(intent);
    }
}
