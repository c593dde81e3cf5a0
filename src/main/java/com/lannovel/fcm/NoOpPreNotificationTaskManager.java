/*
 * The default pre-task for types that have no task of their own. It only saves a non-empty
 * qcash_balance into escrow_config as lannovel_cash_balance.
 */
package com.lannovel.fcm;

import android.text.TextUtils;

import com.lannovel.LannovelApplication;
import com.lannovel.old.utils.SharedPreferenceManager;

public class NoOpPreNotificationTaskManager implements PreNotificationTaskManager {

    public NotificationContext context;

    @Override
    public final void setContext(NotificationContext context)
    {
        this.context = context;
    }

    @Override
    @SuppressWarnings("deprecation")
    public final void execute() {
        // A missing or empty balance leaves the stored value unchanged.
        if(context.data.containsKey("qcash_balance")
                && !TextUtils.isEmpty(context.data.get("qcash_balance")) ) {

            SharedPreferenceManager.putString(LannovelApplication.context, "escrow_config", "lannovel_cash_balance",
                    context.data.get("qcash_balance"));

        }
    }
}
