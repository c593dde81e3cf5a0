package HtmlFormatter;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.google.gson.Gson;
import com.lannovel.R;
import com.lannovel.shortlist.cars.AdCompareActivity;
import com.lannovel.shortlist.cars.AdCompareModel;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;

/**
 * 8: the answer of the ad comparison (compareAds) for AdCompareActivity. The two ads' titles and
 * first images go to the header, the attributes become rows (price first, then those that differ,
 * then the rest); without an answer the screen says the comparison is unavailable.
 */
public class CompareResponseHandler {
    public final Object host;
    public final int type;

    public CompareResponseHandler(Object host, int type) {
        this.host = host;
        this.type = type;
    }

    public void onResponse(Object body) {
        if (type != 8 || !(host instanceof AdCompareActivity)) {
            return;
        }
        AdCompareActivity activity = (AdCompareActivity) host;
        if (activity.isFinishing()) {
            return;
        }
        dismissLoading(activity);
        try {
            JSONObject root = new JSONObject(body instanceof String ? (String) body : new Gson().toJson(body));
            JSONObject compare = root.optJSONObject("CompareAdsResponse") != null && root.optJSONObject("CompareAdsResponse").optJSONObject("CompareAds") != null
                    ? root.optJSONObject("CompareAdsResponse").optJSONObject("CompareAds") : root;
            JSONArray ads = compare.optJSONArray("ads");
            if (ads != null && ads.length() > 0) {
                bindAd(ads.optJSONObject(0), activity.ad1Title, activity.ad1Image);
            }
            if (ads != null && ads.length() > 1) {
                bindAd(ads.optJSONObject(1), activity.ad2Title, activity.ad2Image);
            }
            JSONArray attributes = compare.optJSONArray("attributes");
            ArrayList rows = attributes != null ? AdCompareActivity.buildCompareModels(attributes) : new ArrayList();
            LayoutInflater inflater = LayoutInflater.from(activity);
            activity.contentLayout.removeAllViews();
            for (Object row : rows) {
                AdCompareModel model = (AdCompareModel) row;
                View rowView = inflater.inflate(R.layout.row_ad_compare, activity.contentLayout, false);
                ((TextView) rowView.findViewById(R.id.compare_attribute)).setText(model.attributeType == null ? "" : model.attributeType.replace("attribute_", ""));
                ((TextView) rowView.findViewById(R.id.compare_value)).setText(model.attributeValue);
                activity.contentLayout.addView(rowView);
            }
            if (rows.isEmpty()) {
                showUnavailable(activity);
            }
        } catch (JSONException | RuntimeException e) {
            showUnavailable(activity);
        }
    }

    public void onError(Exception error) {
        if (type == 8 && host instanceof AdCompareActivity && !((AdCompareActivity) host).isFinishing()) {
            dismissLoading((AdCompareActivity) host);
            showUnavailable((AdCompareActivity) host);
        }
    }

    private static void bindAd(JSONObject ad, TextView title, com.lannovel.ui.widget.LannovelImageView image) {
        if (ad == null) {
            return;
        }
        title.setText(ad.optString("title"));
        JSONArray images = ad.optJSONArray("images");
        if (images != null && images.length() > 0) {
            image.loadImage(images.optString(0));
        }
    }

    private static void dismissLoading(AdCompareActivity activity) {
        if (activity.loadingDialog != null && activity.loadingDialog.isShowing()) {
            activity.loadingDialog.dismiss();
        }
    }

    private static void showUnavailable(AdCompareActivity activity) {
        TextView message = new TextView(activity);
        message.setText(R.string.compare_unavailable);
        activity.contentLayout.removeAllViews();
        activity.contentLayout.addView(message);
    }
}
