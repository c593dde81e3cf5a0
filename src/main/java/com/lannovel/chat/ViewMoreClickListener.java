package com.lannovel.chat;

import com.android.volley.Response;
import com.android.volley.VolleyError;

/**
 * A failed chat media upload: the message keeps its uploading state, and the chat screen's resend
 * picks it up again.
 */
public class ViewMoreClickListener implements Response.ErrorListener
{
    @Override
    public void onErrorResponse(VolleyError error)
    {
        if (error != null)
        {
            error.printStackTrace();
        }
    }
}
