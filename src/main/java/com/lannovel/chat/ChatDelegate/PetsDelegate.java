/*
 * Decides whether to show a dialog before a chat about an ad starts, using the string set stored
 * under "pets_ads_with_initiated_dialog" as the record of ads already handled. The factory fills
 * in context and adId before showDialogIfNeeded runs. An ad id already in the set goes straight to
 * the completion. Otherwise the proceed and cancel buttons hand the completion to their listeners,
 * the proceed one also getting this delegate, and the disclaimer view gets a ContextClickListener
 * bound to the context.
 */
package com.lannovel.chat.ChatDelegate;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.widget.TextView;

import com.lannovel.R;
import com.lannovel.chat.view.PreChatScreenListener;
import com.lannovel.old.ContextClickListener;
import com.lannovel.old.utils.SharedPreferenceManager;

import java.util.HashSet;
import java.util.Set;

import delegates.NegativeDialogClickListener;
import delegates.PositiveDialogClickListener;

public class PetsDelegate implements PreChatScreenListener
{
    public Context     context;
    public String      adId;
    /**
     * Raw set of ad ids, reloaded from preferences on every call to showDialogIfNeeded.
     */
    public Set         shownDialogAdIds;
    
    @Override
    public final void showDialogIfNeeded(final OnCompletion completion)
    {
        // Read fresh on each call, so ids stored between calls are seen; null is passed as the
        // fallback for a missing key.
        shownDialogAdIds = SharedPreferenceManager.getStringSet("pets_ads_with_initiated_dialog", null);

        if (shownDialogAdIds != null && shownDialogAdIds.contains(adId))
        {
            completion.onComplete();
            return;
        }

        // After this point shownDialogAdIds is never null, even when nothing was stored.
        if (shownDialogAdIds == null)
        {
            shownDialogAdIds = new HashSet();
        }

        // No dialog is built for a missing context or for an activity that is already finishing.
        if (context != null &&
                (!(context instanceof Activity) || !((Activity) context).isFinishing()))
        {
            final AlertDialog dialog = new AlertDialog.Builder(context)
                    .setView(R.layout.pet_dialog_view)
                    .setPositiveButton(R.string.pets_proceed, new PositiveDialogClickListener(this, completion))
                    .setNegativeButton(R.string.button_cancel, new NegativeDialogClickListener(completion))
                    .create();

            if (!(context instanceof Activity) || !((Activity) context).isFinishing())
            {
                dialog.show();
            }

            // The disclaimer view is looked up on the dialog only after show has been called.
            TextView          disclaimerTv = (TextView) dialog.findViewById(R.id.pet_disclaimer);
            ContextClickListener listener     = new ContextClickListener(context);

            disclaimerTv.setOnClickListener(listener);
        }
    }
}
