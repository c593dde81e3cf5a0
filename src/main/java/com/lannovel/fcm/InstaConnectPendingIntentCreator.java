/*
 * Adds deeplink extras to the base intent, but only for quote notifications when a saved service
 * profile exists.
 */
package com.lannovel.fcm;

import android.content.Intent;

import com.lannovel.LannovelApplication;
import com.lannovel.selravo.ServicesHelper;

public class InstaConnectPendingIntentCreator extends BasePendingIntentCreator
{

    @Override
    public final Intent createIntent()
    {
        Intent intent = super.createIntent();

        String category = context.data.get("action");
        if (category != null)
        {
            if (category.equalsIgnoreCase("DAILY_NOTIFICATION") ||
                    category.equalsIgnoreCase("QUOTE_NOTIFICATION"))
            {
                // Only QUOTE_NOTIFICATION passes both checks, so DAILY_NOTIFICATION reaches this
                // point but adds nothing. For example, QUOTE_NOTIFICATION with no saved profile
                // returns the plain base intent.
                if (ServicesHelper.hasSavedServiceProfile(LannovelApplication.context) &&
                        category.equalsIgnoreCase("QUOTE_NOTIFICATION"))
                {
                    intent.putExtra("from_deeplink", true);
                    intent.putExtra("deeplink", context.data.get("deeplink"));
                }
            }
        }

        return intent;
    }
}
