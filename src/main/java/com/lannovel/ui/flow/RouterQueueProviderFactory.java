/*
 * Interface declaring no methods; BaseRouterQueueProviderFactory implements it.
 */
package com.lannovel.ui.flow;

public interface RouterQueueProviderFactory {
}
