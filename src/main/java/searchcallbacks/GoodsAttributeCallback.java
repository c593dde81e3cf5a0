package searchcallbacks;

import android.os.Bundle;

import com.lannovel.android.network.Callback;
import com.lannovel.android.network.NetworkException;
import com.lannovel.android.network.Response;
import com.lannovel.old.models.SNBAdModel;
import com.lannovel.ui.snbv2.horizontal.model.SearchApplication;
import com.lannovel.ui.snbv2.horizontal.searchresponse.SearchResponse;
import com.lannovel.ui.vapv2.adIdListLoaders.UserAdIdListLoader;

import java.util.ArrayList;

/**
 * 2 - the next page of a seller's ads for the ad page: its ads are appended to the ad page's list,
 * and the page extras learn whether more pages follow; on an error the page number goes back.
 */
public class GoodsAttributeCallback implements Callback<SearchResponse> {

    public final int type;
    public final UserAdIdListLoader loader;
    public final Bundle extras;
    public final boolean flag;

    public GoodsAttributeCallback(int type, UserAdIdListLoader loader, Bundle extras, boolean flag) {
        this.type = type;
        this.loader = loader;
        this.extras = extras;
        this.flag = flag;
    }

    @Override
    public void onSuccess(Response<SearchResponse> response) {
        ArrayList<String> adIds = new ArrayList<>();
        ArrayList<String> categoryIds = new ArrayList<>();
        SearchApplication application = response.body != null && response.body.getSearchApplicationResponse() != null
                ? response.body.getSearchApplicationResponse().getSearchApplication() : null;
        if (application != null && application.getAds() != null) {
            for (SNBAdModel ad : application.getAds()) {
                adIds.add(ad.id);
                categoryIds.add(ad.metacategory != null ? ad.metacategory.gid : "");
            }
            extras.putBoolean("hasNext", Boolean.TRUE.equals(application.getHasNext()));
        }
        loader.session.appendAdIds(adIds, categoryIds);
    }

    @Override
    public void onError(NetworkException exception) {
        int page = Integer.parseInt(extras.getString("page", "1"));
        extras.putString("page", String.valueOf(Math.max(1, page - 1)));
    }
}
