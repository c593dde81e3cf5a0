/*
 * Edit-ad factory for goods that passes its session and activity to GoodsPostAdFactory and adds no
 * behaviour of its own.
 */
package com.lannovel.ui.postadv2.escrow;

import com.lannovel.ui.postadv2.GenericFormActivity;
import com.lannovel.ui.postadv2.base.BaseFormSession;

public class GoodsEditAdFactory extends GoodsPostAdFactory {
    public GoodsEditAdFactory(final BaseFormSession sessionManager, final GenericFormActivity activity) {
        super(sessionManager, activity);
    }
}
