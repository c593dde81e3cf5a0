package com.lannovel.ui.filterv2.RE;

import android.net.Uri;

import androidx.appcompat.app.AppCompatActivity;

import com.lannovel.homes.persistence.REPreferenceManager;
import com.lannovel.ui.filterv2.base.BaseFilterFetcher;
import com.lannovel.ui.postadv2.FormSession;

import java.util.Map;

/**
 * Loads the homes filter form's attributes, for the user's city and the form version in params.
 */
public class REFilterFetcher extends BaseFilterFetcher {
    public REPreferenceManager preferenceManager;
    public Map<String, String> params;

    public REFilterFetcher(FormSession session, AppCompatActivity activity) {
        super(session, activity);
    }

    @Override
    public String buildUrl() {
        String url = super.buildUrl();
        if (params == null || params.isEmpty()) {
            return url;
        }
        Uri.Builder builder = Uri.parse(url).buildUpon();
        for (Map.Entry<String, String> param : params.entrySet()) {
            builder.appendQueryParameter(param.getKey(), param.getValue());
        }
        return builder.build().toString();
    }
}
