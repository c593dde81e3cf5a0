package com.lannovel.ui.vapv2.quikrbazaar;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import androidx.fragment.app.FragmentActivity;

import com.lannovel.ui.snbv2.SearchAndBrowseActivity;
import com.lannovel.utils.LannovelBazaarUtils;

/**
 * The Lannovel Bazaar landing page (deep link /app/bazaarLP): opens the bazaar's listing, the
 * search-and-browse screen with the bazaar's stored search (LannovelBazaarUtils.buildBazaarArguments:
 * categories, filter, photo ...) plus the link's query parameters, and closes.
 */
public class LannovelBazaarActivity extends FragmentActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        startActivity(buildListingIntent());
        finish();
    }

    public Intent buildListingIntent() {
        Bundle params = LannovelBazaarUtils.buildBazaarArguments(this);
        Uri data = getIntent() == null ? null : getIntent().getData();
        if (data != null && data.isHierarchical()) {
            for (String key : data.getQueryParameterNames()) {
                params.putString(key, data.getQueryParameter(key));
            }
        }
        Intent intent = new Intent(this, SearchAndBrowseActivity.class);
        intent.putExtra("params", params);
        intent.putExtra("from_qbazaar", true);
        intent.putExtra("from", "browse");
        return intent;
    }
}
