package com.lannovel.homepage.helper.quikractivities;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.lannovel.R;

/**
 * A pending-activity tile: its title, text and button, from the tile's JSON ("title", "subtitle",
 * "ctaText", "deeplink"); the button opens the link.
 */
public class TransactionTileViewHolder {
    public final View view;
    public final Activity activity;

    public TransactionTileViewHolder(View view, Activity activity) {
        this.view = view;
        this.activity = activity;
    }

    public void bind(JsonObject data) {
        ((TextView) view.findViewById(R.id.tile_title)).setText(text(data, "title"));
        ((TextView) view.findViewById(R.id.tile_subtitle)).setText(text(data, "subtitle"));
        TextView cta = view.findViewById(R.id.tile_cta);
        cta.setText(text(data, "ctaText"));
        final String link = text(data, "deeplink");
        cta.setOnClickListener(v -> {
            if (link.isEmpty() || activity == null) {
                return;
            }
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(link));
            intent.setPackage(activity.getPackageName());
            activity.startActivity(intent);
        });
    }

    static String text(JsonObject data, String key) {
        return data != null && data.has(key) && !data.get(key).isJsonNull() ? data.get(key).getAsString() : "";
    }
}
