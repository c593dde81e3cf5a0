/*
 * Routes an incoming "URL" extra to the right browser surface and then closes itself. The keywords
 * "buyer_page" and "seller_page" are turned into escrow addresses built from offer and seller
 * extras with UTM parameters appended; escrow buyer links follow a stored config flag; anything
 * else opens in WebViewActivity. openUrl is the shared exit that forwards to WebViewActivity and
 * finishes, so every branch ends with the activity finished.
 */
package com.lannovel.escrow;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import com.lannovel.old.BaseActivity;
import com.lannovel.old.utils.SharedPreferenceManager;
import com.lannovel.selravo.ui.WebViewActivity;
import com.lannovel.utils.CustomTabsHelper;
import com.lannovel.utils.UTMUtils;

import java.util.HashMap;

public class EscrowWebViewHelperActivity extends BaseActivity
{
    public String offerId;
    public String allowId;
    public String allowMail;

    /**
     * Reuses this activity's own launch intent rather than a new one, so every original extra
     * travels on to WebViewActivity with "URL" overwritten. An empty url skips the launch, but the
     * activity still finishes.
     */
    public final void openUrl(EscrowWebViewHelperActivity activity, String url)
    {
        if (!TextUtils.isEmpty(url))
        {
            Intent getIntent = getIntent();
            getIntent.setClass(activity, WebViewActivity.class);
            getIntent.putExtra("URL", url);
            activity.startActivity(getIntent);
        }
        finish();
    }

    @Override
    public final void onCreate(Bundle bundle)
    {
        super.onCreate(bundle);

        // The "URL" extra must be present; it holds either a keyword or a real address.
        String url = (String) getIntent().getExtras().get("URL");

	    if (url.equals("buyer_page"))
        {
            offerId = (String) getIntent().getExtras().get("offerId");

            url = "https://secure.shop.example/escrowBuyer?source=android&offerId=" + offerId;
            // Each UTM pair is appended as "&key=value" in map order, with no encoding of keys or
            // values.
            HashMap<String, String> map = UTMUtils.getUtmParams();
            for (String key : map.keySet())
            {
                url = url + "&" + key + "=" + map.get(key);
            }
            CustomTabsHelper.openEscrowPaymentUrl(this, url);
            finish();
        }
        else if (url.equals("seller_page"))
        {
            offerId = (String) getIntent().getExtras().get("offerId");
            allowId = (String) getIntent().getExtras().get("allowid");
            allowMail = (String) getIntent().getExtras().get("allowmail");

            // Only allowMail passes through Uri.encode; offerId and allowId go into the query
            // unchanged.
            url = "https://secure.shop.example/getbankdetails?offerId=" + offerId + "&allowid=" + allowId + "&allowmail=" + Uri.encode(allowMail);
            HashMap<String, String> map = UTMUtils.getUtmParams();
            for (String key : map.keySet())
            {
                url = url + "&" + key + "=" + map.get(key);
            }
            openUrl(this, url);
        }
       else if(url.contains("/escrowBuyer"))
	    {
		    // Only a stored value of exactly "1" chooses the custom tab; a missing or any other
		    // value falls back to WebViewActivity.
		    String config_value = SharedPreferenceManager.getString(this, "escrow_config", "custom_tab_for_escrow_payment", "");
		    if (!TextUtils.isEmpty(config_value) && config_value.equals("1"))
		    {
			    CustomTabsHelper.openCustomTabOrWebView(this, url, false);
			    finish();
		    }
		    else
		    {
			    openUrl(this, url);
		    }

	    }
        else
        {

            openUrl(this, url);
        }
    }
}
