package com.lannovel.chat;

import com.lannovel.android.network.Callback;
import com.lannovel.android.network.NetworkException;
import com.lannovel.android.network.Response;

/**
 * The answer of one conversation's history request.
 */
public class HistoryResponseListener implements Callback<String>
{
    public final JobsHomeViews callback;
    public final long convId;

    public HistoryResponseListener(JobsHomeViews callback, long convId)
    {
        this.callback = callback;
        this.convId = convId;
    }

    @Override
    public void onSuccess(Response<String> response)
    {
        if (response.getBody() != null)
        {
            callback.onHistory(convId, response.getBody());
        }
    }

    @Override
    public void onError(NetworkException exception)
    {
    }
}
