/*
 * Action bar manager for service ads that, before refreshing the shortlist icon, cuts a
 * comma-joined ad id at this page's position down to its first id and then runs the base update.
 */
package com.lannovel.selravo.vapv2;

import android.view.MenuItem;

import com.lannovel.models.GetAdModel;
import com.lannovel.ui.vapv2.ShortListAdapter;
import com.lannovel.ui.vapv2.VAPSession;
import com.lannovel.ui.vapv2.base.BaseActionBarManager;

public class ServicesActionBarManager extends BaseActionBarManager {

    public ServicesActionBarManager(VAPSession session, int position, ShortListAdapter shortListAdapter) {
        super(session, position, shortListAdapter);
    }

    @Override
    public final void updateShortlistIcon(GetAdModel getAdModel, MenuItem shortlistMenuItem) {
        int position = this.position;
        VAPSession session = this.session;

        // Example: "123, 456" splits into "123" and " 456", so "123" is written back. Any failure
        // here, such as a position outside the list, is ignored, so the icon update below still
        // runs.
        try {
            String adId = session.getAdIdListCopy().get(position);
            if (adId.contains(",")) {
                String[] ids = adId.split(",");
                adId = ids[0].trim();
                session.getAdIdListCopy().set(position, adId);
            }
        } catch (Exception e) {

        }

        super.updateShortlistIcon(getAdModel, shortlistMenuItem);
    }
}
