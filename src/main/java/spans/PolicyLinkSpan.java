package spans;

import android.text.style.ClickableSpan;
import android.view.View;

import com.lannovel.chat.activities.ReplyPageActivity;

/**
 * The two links of the chat form's consent line: 0 opens the terms and conditions, 1 the privacy
 * policy.
 */
public class PolicyLinkSpan extends ClickableSpan {

    private final ReplyPageActivity activity;
    private final int link;

    public PolicyLinkSpan(ReplyPageActivity activity, int link) {
        this.activity = activity;
        this.link = link;
    }

    @Override
    public void onClick(View widget) {
        if (link == 0) {
            activity.onTermsAndConditionClick(widget);
        } else {
            activity.onPrivacyPolicyClick(widget);
        }
    }
}
