package com.lannovel.ui.searchv2;

/**
 * Interface to handle Views eg. EmptyView for keyboard/list.
 */
public interface ViewFactory
{
}
