package com.pelvomex.truevaluesdk;

/**
 * The SDK's resources, which ship in the app's resources: each id is the app's.
 */
public final class R {
    public static final class raw {
        public static final int speaker_test = com.lannovel.R.raw.speaker_test;
    }
}
