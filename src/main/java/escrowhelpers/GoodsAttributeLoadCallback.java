package escrowhelpers;

import com.google.gson.JsonObject;
import com.lannovel.android.network.NetworkException;
import com.lannovel.android.network.Response;
import com.lannovel.api.GenericCallback;
import com.lannovel.models.postad.FormAttributes;
import com.lannovel.ui.postadv2.AnalyticsHandler;
import com.lannovel.ui.postadv2.FormSession;
import com.lannovel.ui.postadv2.escrow.GoodsAttributeLoader;

/**
 * The image post-ad attribute list of a goods category arrived: it is used as the form; when it
 * cannot be had (error or empty answer), the category's usual attributes are loaded instead.
 */
public class GoodsAttributeLoadCallback extends com.lannovel.ui.postadv2.base.BaseAttributeLoader.Callback {

    public final GoodsAttributeLoader goodsLoader;

    public GoodsAttributeLoadCallback(GenericCallback<? super FormAttributes> callback, FormSession session, AnalyticsHandler analytics, GoodsAttributeLoader loader) {
        super(callback, session, analytics, loader);
        this.goodsLoader = loader;
    }

    @Override
    public void onSuccess(Response<JsonObject> response) {
        if (response == null || response.body == null || response.body.size() == 0) {
            goodsLoader.loadAttributes2(callback);
            return;
        }
        super.onSuccess(response);
    }

    @Override
    public void onError(NetworkException e) {
        goodsLoader.loadAttributes2(callback);
    }
}
