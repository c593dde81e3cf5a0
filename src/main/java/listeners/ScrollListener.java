package listeners;

import android.text.style.ClickableSpan;
import android.view.View;

import com.lannovel.authentication.Fragments.LoginPage;

/**
 * Links of the login page's terms line: link 0 opens the terms and conditions, link 1 the privacy
 * policy.
 */
public class ScrollListener extends ClickableSpan implements View.OnClickListener {

    private final Object host;
    private final int link;

    /**
     * The RERA button of the real-estate project page: scrolls to the RERA row.
     */
    public ScrollListener(com.lannovel.homes.ui.REProjectDetailFragment fragment) {
        this.host = fragment;
        this.link = 0;
    }

    public ScrollListener(LoginPage page, int link) {
        this.host = page;
        this.link = link;
    }

    @Override
    public void onClick(View view) {
        if (host instanceof com.lannovel.homes.ui.REProjectDetailFragment) {
            View reraRow = ((com.lannovel.homes.ui.REProjectDetailFragment) host).reraRow;
            reraRow.getParent().requestChildFocus(reraRow, reraRow);
            return;
        }
        if (host instanceof LoginPage) {
            if (link == 0) {
                ((LoginPage) host).onClickTermsAndConditions(view);
            } else {
                ((LoginPage) host).onClickPrivacyPolicy(view);
            }
        }
    }
}
