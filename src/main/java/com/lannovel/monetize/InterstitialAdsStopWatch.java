/*
 * Keeps one lazily created timer shared through getInstance: a start time in epoch millis plus
 * running and armed flags, all cleared at creation and then set directly by callers.
 */
package com.lannovel.monetize;

public class InterstitialAdsStopWatch
{

    public boolean running;
    public boolean armed;
    public long    startTime;

    public static InterstitialAdsStopWatch getInstance()
    {
        if (null == instance)
        {
            instance = new InterstitialAdsStopWatch();
            instance.startTime = 0L;
            instance.running = false;
            instance.armed = false;
        }
        return instance;
    }

    public static InterstitialAdsStopWatch instance;
}
