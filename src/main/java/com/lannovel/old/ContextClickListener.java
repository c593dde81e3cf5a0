package com.lannovel.old;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.lannovel.LannovelApplication;
import com.lannovel.old.utils.SharedPreferenceManager;

/**
 * The disclaimer line of the pets chat dialog: opens the site's terms (the "pets_disclaimer_url"
 * config when set) in the app's web page screen.
 */
public class ContextClickListener implements View.OnClickListener {
    public static final String DEFAULT_URL = "https://www.classifieds.example/html/termsandconditions.php";

    public final Context context;

    public ContextClickListener(Context context) {
        this.context = context;
    }

    @Override
    public void onClick(View v) {
        String url = SharedPreferenceManager.getString(LannovelApplication.context, "get_config_prefs", "pets_disclaimer_url", DEFAULT_URL);
        Intent intent = new Intent(context, WebViewForUrls.class);
        intent.putExtra("url", url);
        intent.putExtra("title", "Disclaimer");
        if (!(context instanceof android.app.Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }
}
