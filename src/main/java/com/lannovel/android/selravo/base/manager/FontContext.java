package com.lannovel.android.selravo.base.manager;

import android.graphics.Typeface;

/**
 * The host app's fonts.
 */
public interface FontContext {

    Typeface getRobotoRegularFont();

    Typeface getRobotoBoldFont();

    Typeface getRobotoMediumFont();
}
