package chatoffer;

import com.lannovel.android.api.LannovelRequest;
import com.lannovel.chat.chathead.HideDialogCallback;

/**
 * Set on the chat screen's progress dialog while an offer request of MakeAnOfferHelper runs
 * (which: 0 an offer status update, 1 a new offer): cancelling the dialog cancels the request.
 */
public class IdentifierClickListener implements HideDialogCallback {

    public final LannovelRequest request;
    public final int which;

    public IdentifierClickListener(LannovelRequest request, int which) {
        this.request = request;
        this.which = which;
    }

    @Override
    public void onDialogHidden() {
        if (request != null) {
            request.cancel();
        }
    }
}
