/*
 * Declares an empty contract holding an empty nested callback interface.
 */
package com.lannovel.ui.snbv3;

public interface FilterFetcher
{
    public interface FetchFilterCallback
    {

    }
}
