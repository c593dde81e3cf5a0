package listeners;

import android.text.style.ClickableSpan;
import android.view.View;

import com.lannovel.android.selravo.ul.ui.activity.GetQuotesFlowActivity;
import com.lannovel.android.selravo.ul.utils.Utils;

/**
 * The terms link under the quote flow's Submit button opens the terms page.
 */
public class SpanClickListener extends ClickableSpan {

    public final GetQuotesFlowActivity activity;

    public SpanClickListener(GetQuotesFlowActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View widget) {
        activity.startActivity(Utils.createWebViewIntent(activity, "https://www.classifieds.example/html/termsandconditions.php"));
    }
}
