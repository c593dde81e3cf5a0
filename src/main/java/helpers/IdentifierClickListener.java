package helpers;

import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;

import com.lannovel.android.api.LannovelRequest;
import com.lannovel.android.network.Callback;
import com.lannovel.android.network.Method;
import com.lannovel.android.network.NetworkException;
import com.lannovel.android.network.Response;
import com.lannovel.android.network.converter.ToStringResponseBodyConverter;
import com.lannovel.old.utils.GATracker;
import com.lannovel.old.utils.Utils;
import com.lannovel.quikrx.snbv2.LannovelXSnBHelper;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

/**
 * Two uses: a plain map (the services icons by category id, made with no arguments), and the
 * WhatsApp button of the store listing (made with the listing and its city and category): it asks
 * for the WhatsApp chat link of that city and category ("link" in "data") and opens it.
 */
public class IdentifierClickListener extends HashMap<Object, Object> implements View.OnClickListener {

    public static final String CHAT_LINK_URL = "https://api.marketplace.example/whatsapp/v1/chatLink";

    public final LannovelXSnBHelper helper;
    public final Map<String, String> params;

    public IdentifierClickListener() {
        this.helper = null;
        this.params = null;
    }

    public IdentifierClickListener(LannovelXSnBHelper helper, Map<String, String> params) {
        this.helper = helper;
        this.params = params;
    }

    @Override
    public void onClick(final View view) {
        GATracker.trackEvent("quikrx", "quikrx_snb", "_whatsapp_click");
        LannovelRequest.Builder builder = new LannovelRequest.Builder();
        builder.requestBuilder.method = Method.GET;
        builder.requestBuilder.url = Utils.buildUrl(CHAT_LINK_URL, new HashMap<>(params));
        builder.appendBasicHeaders = true;
        new LannovelRequest(builder).execute(new Callback<String>() {
            @Override
            public void onSuccess(Response<String> response) {
                String link = null;
                try {
                    JSONObject data = new JSONObject(response.body).optJSONObject("data");
                    link = data == null ? null : data.optString("link", null);
                } catch (JSONException | NullPointerException e) {
                    // no link
                }
                if (!TextUtils.isEmpty(link)) {
                    view.getContext().startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(link)));
                }
            }

            @Override
            public void onError(NetworkException e) {
            }
        }, new ToStringResponseBodyConverter());
    }
}
