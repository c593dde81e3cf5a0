package com.lannovel.selravo.instaconnect.helpers;

import android.content.Context;
import android.text.TextUtils;

import com.lannovel.android.selravo.base.manager.QsBaseModuleManager;
import com.lannovel.selravo.persistence.ServicePreference;

import java.util.HashMap;

/**
 * The headers of the services API: the consumer's token (once the login flow has one) and the
 * consumer id (once a number has been verified).
 */
public class APIHelper {

    public static HashMap<String, String> getHeaders() {
        HashMap<String, String> headers = new HashMap<>();
        Context context = QsBaseModuleManager.instance.context;
        if (context == null) {
            return headers;
        }
        String jwt = ServicePreference.getInstance(context).getJwtToken();
        if (!TextUtils.isEmpty(jwt)) {
            headers.put("jwt", jwt);
        }
        String consumerId = MyData.getInstance(context).getUserId();
        if (!TextUtils.isEmpty(consumerId)) {
            headers.put("consumerId", consumerId);
        }
        return headers;
    }
}
