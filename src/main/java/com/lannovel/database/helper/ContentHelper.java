package com.lannovel.database.helper;

import android.content.ContentValues;

/**
 * Abstract, so it is used only through subclasses. T has no bound, so any reference type can fill
 * it.
 */
public abstract class ContentHelper<T> {

    /** The item as the row values of its table. */
    public abstract ContentValues getContentValues(T item);
}
