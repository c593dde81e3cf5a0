package offer;

import android.net.Uri;
import android.view.View;

import com.lannovel.escrow.vap2.EscrowTitlePriceDateSection;
import com.lannovel.old.utils.GATracker;
import com.lannovel.utils.CustomTabsHelper;

import org.json.JSONObject;

/**
 * Taps on an escrow ad page's offer views; the int says which: 3 "view EMI plans", which opens the
 * EMI plans page for the ad (the ad, city, subcategory and amount in the JSON go along as "data").
 */
public class OfferClickListener implements View.OnClickListener {

    public static final String EMI_PLANS_URL = "https://secure.shop.example/escrow/emiPlans";

    public final EscrowTitlePriceDateSection section;
    public final JSONObject data;
    public final View layout;
    public final int type;

    public OfferClickListener(EscrowTitlePriceDateSection section, JSONObject data, View layout, int type) {
        this.section = section;
        this.data = data;
        this.layout = layout;
        this.type = type;
    }

    @Override
    public void onClick(View view) {
        switch (type) {
            case 3: {
                GATracker.trackEvent("lannovel", "lannovel_vap", "_view_emi_plans");
                String url = Uri.parse(EMI_PLANS_URL).buildUpon().appendQueryParameter("data", data.toString()).build().toString();
                CustomTabsHelper.openCustomTabOrWebView(view.getContext(), url, true);
                break;
            }
        }
    }
}
