/*
 * Keeps one process-wide ad listener, created lazily by getInstance with double-checked locking on
 * the class. It holds the application context rather than the caller's, so no activity is
 * retained, and it starts with adState -1. As an AdListener it receives load-failure callbacks and
 * hands them to the base implementation.
 */
package com.lannovel.selravo.utils;

import android.content.Context;
import android.content.ContextWrapper;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.lannovel.utils.LogUtils;

import java.util.Objects;

public class ServicesInterstitialAdsUtility extends AdListener
{
    static
    {
        LogUtils.buildTag("ServicesInterstitialAdsUtility");
    }

    public int adState;

    public static ServicesInterstitialAdsUtility instance;

    public String adUnitId;

    public Context context;

    public InterstitialAd interstitialAd;

    public static ServicesInterstitialAdsUtility getInstance(ContextWrapper contextWrapper)
    {
        if (instance == null)
        {
            synchronized (ServicesInterstitialAdsUtility.class)
            {
                if (instance == null)
                {
                    Context appContext = contextWrapper.getApplicationContext();
                    ServicesInterstitialAdsUtility utility = new ServicesInterstitialAdsUtility();
                    // -1 is the starting state before any ad activity is recorded in this object.
                    utility.adState = -1;
                    utility.context = appContext;
                    instance = utility;
                }
            }
        }
        return instance;
    }
    
    @Override
    public final void onAdFailedToLoad(LoadAdError loadAdError) {
        // The base AdListener handling runs first, keeping the listener contract intact for any
        // subclass behaviour.
        super.onAdFailedToLoad(loadAdError);
        Objects.toString(loadAdError);
    }
}
