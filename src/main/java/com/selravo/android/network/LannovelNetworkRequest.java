/*
 * Declares a generic class with two empty nested interfaces, Callback and RequestMethod.
 */
package com.selravo.android.network;

public class LannovelNetworkRequest<T>
{
    public interface Callback<T>
    {
    }

    public interface RequestMethod
    {
    }
}
