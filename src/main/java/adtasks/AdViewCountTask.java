package adtasks;

import android.content.ContentValues;
import android.content.Context;

import com.lannovel.database.DataProvider;
import com.lannovel.models.GetAdModel;

/**
 * Adds a viewed ad to the recently viewed ads (the recent_ads table), off the UI thread; a row for
 * the same ad is replaced, so the ad moves to the top of the list.
 */
public class AdViewCountTask implements Runnable {

    public final GetAdModel.GetAd ad;
    public final Context context;

    public AdViewCountTask(GetAdModel.GetAd ad, Context context) {
        this.ad = ad;
        this.context = context;
    }

    @Override
    public void run() {
        ContentValues values = new ContentValues();
        values.put("adid", Long.parseLong(ad.getId()));
        values.put("title", ad.getTitle());
        values.put("image_url", ad.getImages() != null && !ad.getImages().isEmpty() ? ad.getImages().get(0) : null);
        values.put("image_count", ad.getImages() == null ? 0 : ad.getImages().size());
        values.put("time_stamp", System.currentTimeMillis());
        values.put("attributes", ad.getAttributes() == null ? null : ad.getAttributes().toString());
        values.put("price", ad.getAttributes() != null && ad.getAttributes().has("Price") ? ad.getAttributes().get("Price").getAsString() : null);
        context.getContentResolver().delete(DataProvider.URI_RECENT_ADS, "adid = ?", new String[]{ad.getId()});
        context.getContentResolver().insert(DataProvider.URI_RECENT_ADS, values);
    }
}
