package com.lannovel.old;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;

import com.lannovel.homepage.helper.HomeHelper;

/** The button of a message that sends the user home: closes the message and opens the home screen. */
public class ViewHandler implements View.OnClickListener {

    private final BaseActivity activity;
    private final Dialog dialog;

    public ViewHandler(BaseActivity activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
        Intent home = HomeHelper.getHomeIntent(activity);
        home.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        activity.startActivity(home);
        activity.finish();
    }
}
