package com.lannovel.database.helper;

/**
 * Abstract, so it is used only through subclasses. T has no bound, so any reference type can fill
 * it.
 */
public abstract class ContentHelper<T> {
}
