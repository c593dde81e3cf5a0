package com.lannovel.ui.snbv2.view;

import android.content.Intent;
import android.view.View;

import com.lannovel.ui.widget.LannovelEmptyLayout;
import com.lannovel.userv2.login.LoginActivity;

/** The login button of the listing's logged-out state: the login screen opens. */
public class LoginClickListener implements LannovelEmptyLayout.ButtonClickListener {

    public final ListViewProvider provider;

    public LoginClickListener(ListViewProvider provider) {
        this.provider = provider;
    }

    @Override
    public void onBtnClicked(LannovelEmptyLayout.MODE mode, View view) {
        Intent intent = new Intent(provider.activity, LoginActivity.class);
        intent.putExtra("from", "snb");
        provider.activity.startActivity(intent);
    }
}
