package escrowhelpers;

import com.lannovel.models.postad.FormAttributes;
import com.lannovel.ui.postadv2.AnalyticsHandler;
import com.lannovel.ui.postadv2.FormSession;
import com.lannovel.ui.postadv2.base.BaseAttributeLoader;

import com.lannovel.api.GenericCallback;

/** The goods form's attributes arrived: they are translated, prepared, checked and handed on (see BaseAttributeLoader.Callback). */
public class GoodsAttributeResponseCallback extends BaseAttributeLoader.Callback {

    public GoodsAttributeResponseCallback(GenericCallback<? super FormAttributes> callback, FormSession session, AnalyticsHandler analytics, BaseAttributeLoader loader) {
        super(callback, session, analytics, loader);
    }
}
