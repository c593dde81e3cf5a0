package delegates;

import android.content.DialogInterface;

import com.lannovel.chat.ChatDelegate.PetsDelegate;
import com.lannovel.chat.view.PreChatScreenListener;
import com.lannovel.old.utils.SharedPreferenceManager;

/**
 * Proceed on the pets disclaimer: the ad is recorded so the dialog is not shown for it again, and
 * chat opens.
 */
public class PositiveDialogClickListener implements DialogInterface.OnClickListener
{
    public final PetsDelegate delegate;
    public final PreChatScreenListener.OnCompletion completion;

    public PositiveDialogClickListener(PetsDelegate delegate, PreChatScreenListener.OnCompletion completion)
    {
        this.delegate = delegate;
        this.completion = completion;
    }

    @Override
    public void onClick(DialogInterface dialog, int which)
    {
        delegate.shownDialogAdIds.add(delegate.adId);
        SharedPreferenceManager.putStringSet("pets_ads_with_initiated_dialog", delegate.shownDialogAdIds);
        dialog.dismiss();
        completion.onComplete();
    }
}
