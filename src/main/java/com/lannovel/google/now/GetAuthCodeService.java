package com.lannovel.google.now;

import android.accounts.Account;
import android.app.IntentService;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;

import com.google.android.gms.auth.GoogleAuthUtil;

/**
 * Asks Google for a new server auth code of the user's account and reports it, as the
 * "com.lannovel.google.now.BROADCAST" broadcast with method "GetAuthCode", to ResponseHandler.
 * Without a code (no such account, no consent, no Play services) the broadcast carries none and
 * the flow stops there.
 */
public class GetAuthCodeService extends IntentService {

    public static final String SCOPE = "oauth2:server:client_id:lannovel-google-now:api_scope:https://www.googleapis.com/auth/googlenow";

    public GetAuthCodeService() {
        super("GetAuthCodeService");
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        if (intent == null || !"GetAuthCode".equals(intent.getStringExtra("method"))) {
            return;
        }
        String user = intent.getStringExtra("user");
        Intent result = new Intent("com.lannovel.google.now.BROADCAST");
        result.putExtra("method", "GetAuthCode");
        result.putExtra("user", user);
        if (!TextUtils.isEmpty(user)) {
            try {
                String authCode = GoogleAuthUtil.getToken(this, new Account(user, GoogleAuthUtil.GOOGLE_ACCOUNT_TYPE), SCOPE);
                result.putExtra("authCode", authCode);
            } catch (Exception e) {
                Log.w("GetAuthCodeService", "no auth code for the account", e);
            }
        }
        result.setPackage(getPackageName());
        sendBroadcast(result);
    }
}
