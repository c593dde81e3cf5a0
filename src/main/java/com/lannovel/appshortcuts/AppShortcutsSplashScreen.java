package com.lannovel.appshortcuts;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.lannovel.R;
import com.lannovel.old.utils.GATracker;

public class AppShortcutsSplashScreen extends AppCompatActivity {
    public Intent shortcutIntent;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.app_shortcuts_soplash_screen);
        // This event is logged before the intent is inspected, so it counts every launch,
        // including ones that return early below.
        GATracker.trackEvent("marketplace", "marketplace_app_shortcut", "marketplace_app_shortcut_trigger");
        if (getIntent() == null)
            return;
        // Each case string must match the data string set on the corresponding shortcut. For
        // example, "myAds_Intent" opens the my-ads deep link and logs
        // "marketplace_app_shortcut_myads".
        switch (getIntent().getDataString()) {
            case "postAd_Intent":
                shortcutIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("marketplace://www.marketplace.example/app/post-classifieds-ads"));
                GATracker.trackEvent("marketplace" , "marketplace_app_shortcut","marketplace_app_shortcut_postad");
                break;
            case "myAds_Intent":
                shortcutIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("marketplace://www.marketplace.example/app/my-ads"));
                GATracker.trackEvent("marketplace" , "marketplace_app_shortcut","marketplace_app_shortcut_myads");
                break;
            case "search_Intent":
                shortcutIntent=new Intent(Intent.ACTION_VIEW, Uri.parse("marketplace://www.marketplace.example/app/search"));
                GATracker.trackEvent("marketplace" , "marketplace_app_shortcut","marketplace_app_shortcut_search");
                break;
        }
        startActivity(shortcutIntent);
        // Finishing removes the splash from the back stack, so pressing back from the target
        // screen does not return here.
        finish();
    }
}
