package com.lannovel.ui.flow;

import android.content.Intent;

import java.util.ArrayDeque;

/**
 * Creates a router queue based on conditions
 */
public interface RouterQueueProvider {
    /**
     * Routers run in queue order. An empty queue makes the mediator finish at once.
     */
    ArrayDeque<Router> createRouterQueue(Intent intent);
}
