package com.lannovel.quikrx;

import com.lannovel.old.BaseJsonActivity;

/**
 * INITIAL_VALUE is a fixed zero starting value.
 */
public class Constants extends BaseJsonActivity {
    public static final int INITIAL_VALUE = 0;
}
