package listeners;

import androidx.fragment.app.FragmentManager;

import com.lannovel.android.selravo.ul.presenter.GetQuotesFlowActivityPresenter;
import com.lannovel.android.selravo.ul.session.FilterSession;
import com.lannovel.android.selravo.ul.ui.activity.GetQuotesFlowActivity;

/**
 * Keeps the quote flow in step with its back stack: the top entry is the current step, the
 * progress moves to it, and the buttons fit it (no Back on the first step, Submit on the review).
 */
public class BackStackChangedListener implements FragmentManager.OnBackStackChangedListener {

    public final GetQuotesFlowActivity activity;

    public BackStackChangedListener(GetQuotesFlowActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onBackStackChanged() {
        int count = activity.getSupportFragmentManager().getBackStackEntryCount();
        GetQuotesFlowActivityPresenter presenter = activity.presenter;
        if (count == 0 || presenter == null || FilterSession.getInstance().leftPaneItems == null) {
            return;
        }
        int position = count - 1;
        presenter.currentPosition = position;
        presenter.onPositionChanged(position, true);
        GetQuotesFlowActivityPresenter.NAV_BUTTON_POS buttons;
        if (position >= FilterSession.getInstance().leftPaneItems.size()) {
            buttons = GetQuotesFlowActivityPresenter.NAV_BUTTON_POS.LAST;
        } else if (position == 0) {
            buttons = GetQuotesFlowActivityPresenter.NAV_BUTTON_POS.FIRST;
        } else {
            buttons = GetQuotesFlowActivityPresenter.NAV_BUTTON_POS.MIDDLE;
        }
        activity.onNavButtonClicked(buttons);
    }
}
