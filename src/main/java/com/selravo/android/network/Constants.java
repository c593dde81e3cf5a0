/*
 * Groups three empty nested interfaces: ERROR_CODES, HTTP_HEADERS and HTTP_PARAMETERS.
 */
package com.selravo.android.network;

public class Constants
{
    public interface ERROR_CODES
    {
    }

    public interface HTTP_HEADERS
    {
    }

    public interface HTTP_PARAMETERS
    {
    }
}
