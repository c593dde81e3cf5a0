package com.lannovel.fcm;

import android.content.Intent;

/**
 * Ad alerts open the alerts destination ("dest" 1) with the alert's ad id.
 */
public class AdPendingIntentCreator extends BasePendingIntentCreator
{
    @Override
    public final Intent createIntent()
    {
        Intent intent = super.createIntent();
        intent.putExtra("dest", 1);
        intent.putExtra("adId", context.data.get("adId"));
        return intent;
    }
}
