/*
 * Builds a two-step flow for any intent: a LoginRouter, skipped when already logged in, then a
 * DestinationRouter for the wrapped component.
 */
package com.lannovel.ui.flow;

import android.content.Intent;

import java.util.ArrayDeque;

/**
 * Default for all flows
 */
public class LoginRouterQueueProvider implements RouterQueueProvider {
    @Override
    public final ArrayDeque<Router> createRouterQueue(Intent intent) {
        ArrayDeque<Router> routerQueue = new ArrayDeque<>();
        routerQueue.add(new LoginRouter());
        routerQueue.add(new DestinationRouter());
        return routerQueue;
    }
}
