/*
 * Extends the base intent with the popup's action URL as a Uri extra. When the URL passes
 * hasDateRange, it also marks the intent as a bazaar launch and adds the title and qbid.
 */
package com.lannovel.fcm;

import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.lannovel.utils.LannovelBazaarUtils;

public class GenericPopupPendingIntentCreator extends BasePendingIntentCreator
{
    @Override
    public final Intent createIntent()
    {
        Intent intent = super.createIntent();

        String deeplinkUrl = context.data.get("action");
        Uri data = TextUtils.isEmpty(deeplinkUrl) ? null : Uri.parse(deeplinkUrl);
        // The extra is put even when the Uri is null, so the key is present with no value.
        intent.putExtra("com.lannovel.intent.extra.PARCELABLE", data);

        if (data != null && LannovelBazaarUtils.hasDateRange(data))
        {
            intent.putExtra("com.lannovel.intent.extra.LANNOVEL_BAZAAR", true);
            // This reads context.displayManager, which NotificationFactory assigns before any
            // setContext call.
            intent.putExtra(Intent.EXTRA_TITLE, context.displayManager.getTitle());
            intent.putExtra(Intent.EXTRA_UID, data.getQueryParameter("qbid"));
        }
        return intent;
    }
}
