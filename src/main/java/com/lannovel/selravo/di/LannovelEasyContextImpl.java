/*
 * Creates a new AuthenticationManager on each call, built with the application context and the
 * given callback. The public application field must be set first, or createAuthenticationManager
 * throws a NullPointerException.
 */
package com.lannovel.selravo.di;

import com.lannovel.LannovelApplication;
import com.lannovel.android.selravo.base.manager.AuthenticationContext;
import com.lannovel.android.selravo.base.manager.LannovelEasyContext;
import com.lannovel.selravo.verification.manager.AuthenticationManager;

public class LannovelEasyContextImpl  implements  LannovelEasyContext{

    public LannovelApplication application;

    public final AuthenticationManager createAuthenticationManager(AuthenticationContext.AuthenticationCallback mAuthenticationCallback) {
        return new AuthenticationManager(application.getApplicationContext(), mAuthenticationCallback);
    }
}
