package escrowhelpers;

import com.lannovel.models.postad.FormAttributes;
import com.lannovel.ui.postadv2.AnalyticsHandler;
import com.lannovel.ui.postadv2.FormSession;
import com.lannovel.ui.postadv2.base.BaseAttributeLoader;

import com.lannovel.api.GenericCallback;

/** An edit of a goods ad needs no request: given no answer, the attributes the session holds are used again (see BaseAttributeLoader.Callback). */
public class GoodsAttributeOfflineCallback extends BaseAttributeLoader.Callback {

    public GoodsAttributeOfflineCallback(GenericCallback<? super FormAttributes> callback, FormSession session, AnalyticsHandler analytics, BaseAttributeLoader loader) {
        super(callback, session, analytics, loader);
    }
}
