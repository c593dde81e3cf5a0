package com.lannovel.chat;

import com.lannovel.android.network.Callback;
import com.lannovel.android.network.NetworkException;
import com.lannovel.android.network.Response;

/**
 * The answer of the chat registration: on success the task runs; a failure is dropped.
 */
public class RegisterListener implements Callback<String>
{
    public final Runnable task;

    public RegisterListener(Runnable task)
    {
        this.task = task;
    }

    @Override
    public void onSuccess(Response<String> response)
    {
        task.run();
    }

    @Override
    public void onError(NetworkException exception)
    {
    }
}
