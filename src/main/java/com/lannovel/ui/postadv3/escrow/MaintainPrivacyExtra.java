/*
 * Privacy extra that keeps the base icon setup and then replaces the info icon image with the
 * escrow info drawable.
 */
package com.lannovel.ui.postadv3.escrow;

import android.widget.ImageView;

import com.lannovel.R;
import com.lannovel.ui.postadv2.FormSession;

public class MaintainPrivacyExtra extends com.lannovel.ui.postadv2.views.MaintainPrivacyExtra
{
    public MaintainPrivacyExtra(FormSession formSession) {
        super(formSession);
    }

    @Override
    public final void setupPrivacyIcon()
    {
        super.setupPrivacyIcon();
        ((ImageView)container.findViewById(R.id.info_icon)).setImageResource(R.drawable.ic_escrow_info_icon);
    }

}
