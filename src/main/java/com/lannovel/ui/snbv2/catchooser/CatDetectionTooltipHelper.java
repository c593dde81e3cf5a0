package com.lannovel.ui.snbv2.catchooser;

/**
 * Only carries a card form watcher reference and has no behaviour of its own.
 */
public class CatDetectionTooltipHelper {
    public watchers.CardFormWatcher cardFormWatcher;
}
