package com.lannovel.ui.snbv2.catchooser;

import android.os.Handler;

/**
 * Holds the handler of the category-detection tooltip; the listing removes its pending messages
 * when it is destroyed. Beside it only a card form watcher reference.
 */
public class CatDetectionTooltipHelper {
    public watchers.CardFormWatcher cardFormWatcher;
    public Handler handler;
}
