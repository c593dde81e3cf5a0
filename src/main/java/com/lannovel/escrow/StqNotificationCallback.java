package com.lannovel.escrow;

import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import androidx.core.app.NotificationCompat;

import com.lannovel.R;
import com.lannovel.android.network.Callback;
import com.lannovel.android.network.NetworkException;
import com.lannovel.android.network.Response;
import com.lannovel.escrow.selltoquikr.NetworkCall;
import com.lannovel.escrow.selltoquikr.SellToLannovelPromotionPage;
import com.lannovel.homepage.helper.HomeDrawerActivity;
import com.lannovel.old.utils.SharedPreferenceManager;

/**
 * The price estimate of this phone for the sell-to-Lannovel reminder: with a price, a notification
 * offers to sell the phone for it (opening the sell-to-Lannovel page), and the reminder count in
 * "escrow_config" goes up by one.
 */
public class StqNotificationCallback implements Callback<String> {

    public static final int NOTIFICATION_ID = 1060;

    public final HomeDrawerActivity activity;
    public final int remindCount;

    public StqNotificationCallback(HomeDrawerActivity activity, int remindCount) {
        this.activity = activity;
        this.remindCount = remindCount;
    }

    @Override
    public void onSuccess(Response<String> response) {
        float price = NetworkCall.parsePrice(response.body);
        if (price <= 0) {
            return;
        }
        Intent intent = new Intent(activity, SellToLannovelPromotionPage.class);
        PendingIntent pendingIntent = PendingIntent.getActivity(activity, NOTIFICATION_ID, intent,
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        String text = activity.getString(R.string.stq_notification_text, Build.MODEL, Math.round(price));
        NotificationCompat.Builder builder = new NotificationCompat.Builder(activity, "Lannovel_default")
                .setSmallIcon(R.drawable.app_icon)
                .setContentTitle(activity.getString(R.string.lbl_sell_to_lannovel))
                .setContentText(text)
                .setStyle(new NotificationCompat.BigTextStyle().bigText(text))
                .setContentIntent(pendingIntent)
                .setAutoCancel(true);
        NotificationManager manager = (NotificationManager) activity.getSystemService(Context.NOTIFICATION_SERVICE);
        manager.notify(NOTIFICATION_ID, builder.build());
        SharedPreferenceManager.putIntInFile(activity, "escrow_config", "stq_notif_count", remindCount + 1);
    }

    @Override
    public void onError(NetworkException e) {
    }
}
