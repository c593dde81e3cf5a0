/*
 * Initialising this class installs a new NoSSLv3Factory as the default SSL socket factory for
 * HttpsURLConnection instances created afterwards.
 */
package com.selravo.android.network.volleyhelper;

import javax.net.ssl.HttpsURLConnection;

public class VolleyManager
{
    static
    {
        HttpsURLConnection.setDefaultSSLSocketFactory(new NoSSLv3Factory());
    }
}
