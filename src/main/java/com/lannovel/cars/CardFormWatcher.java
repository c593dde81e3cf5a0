package com.lannovel.cars;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;

import com.lannovel.ui.widget.LannovelImageView;

import org.json.JSONObject;

/**
 * The promotion slot of the call success page: built from its configuration ("image" and the
 * "url" a tap opens). Without an image there is nothing to show and no view is made.
 */
public class CardFormWatcher implements View.OnClickListener {

    public final Activity activity;
    public final View.OnClickListener host;
    public final JSONObject config;

    public CardFormWatcher(Activity activity, View.OnClickListener host, JSONObject config) {
        this.activity = activity;
        this.host = host;
        this.config = config;
    }

    /** The slot's view, or null when the configuration has no image. */
    public View createView(Activity activity, ViewGroup container, JSONObject config) {
        if (config == null || config.optString("image", "").isEmpty()) {
            return null;
        }
        LannovelImageView image = new LannovelImageView(activity, null);
        image.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        image.setAdjustViewBounds(true);
        return image;
    }

    public void bindView(View view) {
        ((LannovelImageView) view).loadImage(config.optString("image"));
        view.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        String url = config.optString("url", "");
        if (!url.isEmpty()) {
            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
        }
    }
}
