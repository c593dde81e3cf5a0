package listeners;

import android.content.Intent;
import android.view.View;

import com.lannovel.analytics.bbanalytics.bigbrother.LannovelGAPropertiesModel;
import com.lannovel.homepage.helper.v2.HomeCarouselAdapter;
import com.lannovel.old.models.SNBAdModel;
import com.lannovel.old.utils.GATracker;
import com.lannovel.ui.vapv2.VAPActivity;

/**
 * "Ask for price" on a spotlight card: the tap is tracked and the ad opens, where the seller can
 * be asked.
 */
public class PriceClickListener implements View.OnClickListener {
    public final HomeCarouselAdapter adapter;
    public final LannovelGAPropertiesModel gaProperties;
    public final SNBAdModel ad;

    public PriceClickListener(HomeCarouselAdapter adapter, LannovelGAPropertiesModel gaProperties, SNBAdModel ad) {
        this.adapter = adapter;
        this.gaProperties = gaProperties;
        this.ad = ad;
    }

    @Override
    public void onClick(View v) {
        GATracker.trackEvent("marketplace", "marketplace_askforprice", GATracker.CODE.CLICK.toString());
        Intent intent = new Intent(v.getContext(), VAPActivity.class);
        intent.putExtra("adId", ad.getId());
        intent.putExtra("from", "ask_for_price");
        v.getContext().startActivity(intent);
    }
}
