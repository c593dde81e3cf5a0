package listeners;

import android.text.style.ClickableSpan;
import android.view.View;

import com.lannovel.authentication.Fragments.OtpLoginPage;

/**
 * Links of the OTP login page's terms line: link 0 opens the terms and conditions, link 1 the
 * privacy policy.
 */
public class CategorySelectionListener extends ClickableSpan implements View.OnClickListener {

    private final Object host;
    private final int link;

    public CategorySelectionListener(OtpLoginPage page, int link) {
        this.host = page;
        this.link = link;
    }

    @Override
    public void onClick(View view) {
        if (host instanceof OtpLoginPage) {
            if (link == 0) {
                ((OtpLoginPage) host).onClickTermsAndConditions(view);
            } else {
                ((OtpLoginPage) host).onClickPrivacyPolicy(view);
            }
        }
    }
}
