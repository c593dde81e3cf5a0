package com.lannovel.android.selravo.base.manager;

import android.content.Context;

import com.lannovel.LannovelApplication;
import com.lannovel.selravo.di.LannovelEasyContextImpl;
import com.lannovel.selravo.verification.manager.AuthenticationManager;

/**
 * The services module's link to the host app: the app's context and its login flow.
 */
public class QsBaseModuleManager {

    public static final QsBaseModuleManager instance = new QsBaseModuleManager();

    /** The application context, read from the host app on first use. */
    public Context context;

    public LannovelEasyContextImpl easyContext;

    public QsBaseModuleManager() {
        context = LannovelApplication.appContext != null ? LannovelApplication.appContext : LannovelApplication.context;
    }

    /** A new login flow that reports to callback. */
    public AuthenticationManager createAuthContext(AuthenticationContext.AuthenticationCallback callback) {
        if (easyContext == null) {
            easyContext = new LannovelEasyContextImpl();
            easyContext.application = LannovelApplication.instance;
        }
        return easyContext.createAuthenticationManager(callback);
    }
}
