package com.lannovel.authentication;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

public interface AuthenticationProvider
{
    AuthenticationContext getAuthContext();
    void init(Context context);
    boolean isLoggedIn();
    void logOut();
    void onActivityResult(int requestCode, int resultCode, Intent data);
    void onRestoreState(Bundle savedInstanceState);
    void onSaveState(Bundle outState);
    void setLoginListener(LoginListener loginListener);
}
