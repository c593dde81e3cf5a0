package handlers;

import android.view.View;

import com.lannovel.events.Event;
import com.lannovel.monetize.upgradead.UpgradeYourAdActivity;
import com.lannovel.old.utils.GATracker;
import com.lannovel.R;

/**
 * Shows an upgrade section once its fragment reported that it is bound: 0 pin to top, 1 move to
 * top, 2 premium, 3 spotlight.
 */
public class DialogHost implements Runnable, com.lannovel.android.selravo.base.manager.AuthenticationContext.AuthenticationCallback {
    public static final int[] SECTIONS = {R.id.upgrade_section_p2t, R.id.upgrade_section_m2t,
            R.id.upgrade_section_premium, R.id.upgrade_section_spotlight};

    public final Object host;
    public final Event event;
    public final int section;

    /** The "read more" of a provider's details (SmeDetailsWidget), shown once the text is cut. */
    public android.widget.TextView readMore;

    public DialogHost(android.widget.TextView detailsText, android.widget.TextView readMore) {
        this(detailsText, null, -1);
        this.readMore = readMore;
    }

    /** The login states of the book-now checkout (BookNowCheckoutFragment). */
    public DialogHost(Object host) {
        this(host, null, -1);
    }

    public DialogHost(Object host, Event event, int section) {
        this.host = host;
        this.event = event;
        this.section = section;
    }

    @Override
    public void run() {
        if (host instanceof android.widget.TextView && readMore != null) {
            // the details are laid out: "read more" only when they run past their line limit
            android.widget.TextView details = (android.widget.TextView) host;
            android.text.Layout layout = details.getLayout();
            boolean cut = details.getLineCount() > details.getMaxLines()
                    || (layout != null && layout.getLineCount() > 0 && layout.getEllipsisCount(layout.getLineCount() - 1) > 0);
            readMore.setVisibility(cut ? View.VISIBLE : View.GONE);
            return;
        }
        if (host instanceof UpgradeYourAdActivity) {
            UpgradeYourAdActivity activity = (UpgradeYourAdActivity) host;
            View container = activity.findViewById(SECTIONS[section]);
            if (container != null) {
                container.setVisibility(View.VISIBLE);
            }
            GATracker.trackEvent("market", "market_upgradead", "_" + event.name + "_shown");
        }
    }

    /**
     * BookNowCheckoutFragment: while the number is checked the wait dialog shows; a number that
     * needs an OTP is verified (a new user by OTP login, a signed-in user by adding the number);
     * once validated the booking is done and the flow ends on the success screen.
     */
    @Override
    public void onAuthStateChanged(com.lannovel.android.selravo.base.manager.AuthenticationContext.AUTH_STATE state) {
        if (!(host instanceof com.lannovel.selravo.booknow.ui.BookNowCheckoutFragment)) {
            return;
        }
        com.lannovel.selravo.booknow.ui.BookNowCheckoutFragment fragment = (com.lannovel.selravo.booknow.ui.BookNowCheckoutFragment) host;
        if (fragment.sessionController == null) {
            return;
        }
        switch (state) {
            case AUTH_IN_PROGRESS:
                fragment.sessionController.setSessionId("");
                break;
            case AUTH_CREATE_USER_BY_OTP:
                fragment.sessionController.clearSession();
                com.lannovel.selravo.booknow.ui.BookNowCheckoutFragment.launchVerification(fragment, false);
                break;
            case AUTH_ADD_NUMBER_TO_EXISTING_USER_OTP:
                fragment.sessionController.clearSession();
                com.lannovel.selravo.booknow.ui.BookNowCheckoutFragment.launchVerification(fragment, true);
                break;
            case AUTH_VALIDATION_FINISHED:
                fragment.sessionController.clearSession();
                fragment.sessionController.getSession().flowState = com.lannovel.selravo.booknow.controller.BookNowSession.Session_Flow_State.FINISH_WITH_SUCCESS;
                fragment.sessionController.setSessionStatus(com.lannovel.selravo.booknow.ui.BookNowCheckoutFragment.class.getSimpleName());
                break;
            default:
                fragment.sessionController.clearSession();
                break;
        }
    }
}
