package com.lannovel.ui.flow;

/**
 * Default implementation
 */
public class BaseRouterQueueProviderFactory implements RouterQueueProviderFactory {
}
