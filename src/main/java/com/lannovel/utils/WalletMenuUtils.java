/*
 * Declares an empty wallet balance listener interface and a broadcast receiver. The receiver's
 * onReceive returns at once when the intent is null or lacks a non-empty "wallet_balance" extra.
 */
package com.lannovel.utils;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

public class WalletMenuUtils {

    public interface WalletBalanceListener {

    }

    /**
     * This class is used to listen for wallet balance broadcasts
     *
     */
    public static class WalletBalanceBroadcastListener extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent == null || TextUtils.isEmpty(intent.getStringExtra("wallet_balance")) || TextUtils.isEmpty(intent.getStringExtra("wallet_balance")))
                return;

            throw null;
        }
    }
}
