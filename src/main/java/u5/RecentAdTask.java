package u5;

import android.content.ContentValues;

import com.lannovel.database.DataProvider;
import com.lannovel.jobs.RecentAdModel;

/**
 * Writes a viewed ad into the recently viewed ads table (off the main thread); a row for the same
 * ad is replaced, so the ad moves to the top of the list.
 */
public class RecentAdTask implements Runnable {

    public final RecentAdModel ad;
    public final RecentAdModel source;

    public RecentAdTask(RecentAdModel ad, RecentAdModel source) {
        this.ad = ad;
        this.source = source;
    }

    @Override
    public void run() {
        if (ad.context == null) {
            return;
        }
        ContentValues values = new ContentValues();
        values.put("adid", ad.adId);
        values.put("title", ad.title);
        values.put("image_url", ad.imageUrl);
        values.put("price", ad.price);
        values.put("time_stamp", System.currentTimeMillis());
        ad.context.getContentResolver().delete(DataProvider.URI_RECENT_ADS, "adid = ?", new String[]{String.valueOf(ad.adId)});
        ad.context.getContentResolver().insert(DataProvider.URI_RECENT_ADS, values);
    }
}
