package com.lannovel.homepage.helper;

import android.content.Intent;
import android.speech.RecognizerIntent;
import android.view.View;

import com.lannovel.old.utils.GATracker;
import com.lannovel.ui.searchv2.SearchActivity;

/**
 * The home page search bar. 0: a tap on the bar opens the search screen. 1: the microphone
 * opens the search screen in voice mode.
 */
public class SearchBarClickListener implements View.OnClickListener {
    public final HomepageSearchBarHelper helper;
    public final int type;

    public SearchBarClickListener(HomepageSearchBarHelper helper, int type) {
        this.helper = helper;
        this.type = type;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(helper.activity, SearchActivity.class);
        intent.putExtra("from", "homepage");
        if (type == 1) {
            intent.putExtra("voice_search", true);
            intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE_MODEL, RecognizerIntent.LANGUAGE_MODEL_FREE_FORM);
            GATracker.trackEvent("lannovel", "lannovel_hp", "_voice_search_click");
        } else {
            GATracker.trackEvent("lannovel", "lannovel_hp", "_search_bar_click");
        }
        helper.activity.startActivity(intent);
    }
}
