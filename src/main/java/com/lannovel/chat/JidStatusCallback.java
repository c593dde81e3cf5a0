package com.lannovel.chat;

import com.lannovel.android.network.Callback;
import com.lannovel.android.network.NetworkException;
import com.lannovel.android.network.Response;
import com.lannovel.models.chat.ChatPresence;

import java.util.List;

/**
 * The answer of the jid status request; a failure leaves the stored states.
 */
public class JidStatusCallback implements Callback<List<ChatPresence>>
{
    public final JidStatusListener listener;

    public JidStatusCallback(JidStatusListener listener)
    {
        this.listener = listener;
    }

    @Override
    public void onSuccess(Response<List<ChatPresence>> response)
    {
        listener.onStatus(response.getBody());
    }

    @Override
    public void onError(NetworkException exception)
    {
    }
}
