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

    public ScrollListener(LoginPage page, int link) {
        this.host = page;
        this.link = link;
    }

    @Override
    public void onClick(View view) {
        if (host instanceof LoginPage) {
            if (link == 0) {
                ((LoginPage) host).onClickTermsAndConditions(view);
            } else {
                ((LoginPage) host).onClickPrivacyPolicy(view);
            }
        }
    }
}
