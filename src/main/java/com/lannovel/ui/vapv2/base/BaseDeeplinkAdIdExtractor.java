/*
 * Only stores an Intent in a public field; it declares no methods.
 */
package com.lannovel.ui.vapv2.base;

import android.content.Intent;

import com.lannovel.ui.vapv2.DeeplinkAdIdExtractor;

public class BaseDeeplinkAdIdExtractor implements DeeplinkAdIdExtractor {

    public Intent intent;
}
