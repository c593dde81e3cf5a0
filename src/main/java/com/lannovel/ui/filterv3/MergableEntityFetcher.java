/*
 * Declares a fetch call that takes a URL and an AnimationEndListener.
 */
package com.lannovel.ui.filterv3;

import callbacks.AnimationEndListener;

public interface MergableEntityFetcher {
    void fetch(String url, AnimationEndListener c);

    interface Callback {
    }
}
