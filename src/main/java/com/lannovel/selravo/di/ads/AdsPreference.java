/*
 * Provides an AdsContext implementation that declares no members of its own.
 */
package com.lannovel.selravo.di.ads;

import com.lannovel.android.selravo.base.manager.AdsContext;

public class AdsPreference implements AdsContext {
}
