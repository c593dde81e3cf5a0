/*
 * Abstract holder exposing a split-install manager and an install callback as public, mutable
 * fields.
 */
package com.lannovel.dynamicmodules;

import com.google.android.play.core.splitinstall.SplitInstallManager;

import v4.AuthCallbackHandler;

public abstract class DynamicModule {
    public SplitInstallManager manager;
    public AuthCallbackHandler installCallback;
}
