package listeners;

import android.content.Intent;
import android.view.View;

import com.lannovel.homepage.helper.v2.HomeCarouselAdapter;
import com.lannovel.old.models.SNBAdModel;
import com.lannovel.old.utils.GATracker;
import com.lannovel.ui.vapv2.VAPActivity;

import java.util.ArrayList;

/**
 * A tap on an ad card of a spotlight carousel opens the ad, with the carousel's ads to swipe
 * through; the carousel's source is tracked.
 */
public class CardClickListener implements View.OnClickListener {
    public final HomeCarouselAdapter adapter;
    public final SNBAdModel ad;
    public final int position;

    public CardClickListener(HomeCarouselAdapter adapter, SNBAdModel ad, int position) {
        this.adapter = adapter;
        this.ad = ad;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        GATracker.trackEvent("lannovel", "lannovel_" + adapter.source, "_card_click_" + position);
        ArrayList<String> ids = new ArrayList<>();
        for (Object item : adapter.items) {
            ids.add(((SNBAdModel) item).getId());
        }
        Intent intent = new Intent(v.getContext(), VAPActivity.class);
        intent.putExtra("adId", ad.getId());
        intent.putExtra("ad_id_list", ids);
        intent.putExtra("position", position);
        intent.putExtra("from", adapter.source);
        v.getContext().startActivity(intent);
    }
}
