/*
 * Groups three empty nested interfaces, none of which declares any constant or method.
 */
package com.lannovel.monetize;

public class Constants
{
    public interface NATIVE_ADS_VENDOR
    {
    }

    public interface NATIVE_ADS_VENDOR_DETAILS
    {
    }

    public interface Params
    {

    }
}
