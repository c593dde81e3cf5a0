package com.lannovel.homepage.helper;

import android.view.View;
import android.widget.Toast;

import com.lannovel.LannovelApplication;
import com.lannovel.R;
import com.lannovel.homepage.personalizedhp.PersonalizedHomePageActivity;
import com.lannovel.old.utils.SharedPreferenceManager;

/**
 * Once the chat menu item of the personalized home is laid out, it shows its hint once: a short
 * message pointing at the chats, after which the hint is marked seen.
 */
public class ActionViewPostRunnable implements Runnable {
    public final PersonalizedHomePageActivity activity;
    public final View actionView;

    public ActionViewPostRunnable(PersonalizedHomePageActivity activity, View actionView) {
        this.activity = activity;
        this.actionView = actionView;
    }

    @Override
    public void run() {
        if (activity.isFinishing() || actionView.getWindowToken() == null) {
            return;
        }
        if (SharedPreferenceManager.getBoolean(LannovelApplication.context, "chat_menu_hint_shown", false)) {
            activity.showChatMenuHint = false;
            return;
        }
        Toast.makeText(activity, R.string.chat_menu_hint, Toast.LENGTH_SHORT).show();
        SharedPreferenceManager.putBoolean(LannovelApplication.context, "chat_menu_hint_shown", true);
        activity.showChatMenuHint = false;
    }
}
