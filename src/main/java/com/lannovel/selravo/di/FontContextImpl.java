/*
 * Hands the app's Roboto typefaces to shared code by delegating to UserUtils with a stored
 * Context. init has to run before any getter, since mContext stays null until then.
 */
package com.lannovel.selravo.di;

import android.content.Context;
import android.graphics.Typeface;

import com.lannovel.android.selravo.base.manager.FontContext;
import com.lannovel.old.utils.UserUtils;

public enum FontContextImpl implements FontContext {

    INSTANCE;

    private Context mContext;

    public void init(Context context) {
        // The application context is kept so this singleton does not hold on to an activity.
        mContext = context.getApplicationContext();
    }

    @Override
    public Typeface getRobotoRegularFont() {
        return UserUtils.getRobotoRegular(mContext);
    }

    @Override
    public Typeface getRobotoBoldFont() {
        return UserUtils.getRobotoBold(mContext);
    }

    @Override
    public Typeface getRobotoMediumFont() {
        return UserUtils.getRobotoMedium(mContext);
    }
}
