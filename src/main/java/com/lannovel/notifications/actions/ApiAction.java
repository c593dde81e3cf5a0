/*
 * Passes a stored API action model to ApiService by starting that service with an Intent, so the
 * action's work happens in the service and not here.
 */
package com.lannovel.notifications.actions;

import android.content.Context;
import android.content.Intent;

import com.lannovel.models.ApiActionModel;
import com.lannovel.services.ApiService;

public class ApiAction implements Action {
    public ApiActionModel apiAction;

    @Override
    public final void execute(Context context) {
        Intent intent = new Intent(context, ApiService.class);
        // The model is carried as an Intent extra under this key.
        intent.putExtra("com.lannovel.intent.extra.API_ACTION", apiAction);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startService(intent);
    }

    public static class Builder {
    }
}
