package com.lannovel.old;

import android.content.Intent;
import android.os.Bundle;

import com.lannovel.homepage.helper.HomeHelper;
import com.lannovel.old.utils.CallBackListener;

/**
 * The older home screen's entry: screens that go "home" start this class, and it opens the home
 * screen the app uses now (HomeHelper) with the same extras and flags. It also holds the listener
 * the open home screen registers to hear of chat changes, and whether the city was already
 * detected automatically in this run.
 */
public class HomePageActivity extends BaseJsonActivity {

    /** The "from" value of the screens opened from the home page. */
    public static final String HOME_PAGE = "home_page";

    /** Told when the conversations change, so the home screen can refresh its chat count. */
    public static CallBackListener callBackListener;

    private static volatile boolean autoCityDetection;

    public static void setAutoCityDetetction(boolean detected) {
        autoCityDetection = detected;
    }

    public static boolean isAutoCityDetetction() {
        return autoCityDetection;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent home = HomeHelper.getHomeIntent(this);
        Intent intent = getIntent();
        if (intent != null) {
            if (intent.getExtras() != null) {
                home.putExtras(intent.getExtras());
            }
            home.addFlags(intent.getFlags() & (Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK));
        }
        startActivity(home);
        finish();
    }
}
