package com.lannovel.cars.newcars.vap;

import com.lannovel.ui.vapv2.base.BaseAdIdListLoaderProvider;
import com.lannovel.ui.vapv2.base.BaseVapSession;

/**
 * Which ads the cars ad page swipes through: the same lists as every ad page (matching ads, the
 * seller's ads, similar ads, the listing).
 */
public class CnbAdIdListLoaderProvider extends BaseAdIdListLoaderProvider {

    public CnbAdIdListLoaderProvider(BaseVapSession session) {
        super(session);
    }
}
