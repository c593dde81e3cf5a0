package helpers;

import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.TextView;

/**
 * The "More" link that a shortened text ends with (Utills.highlightText): a tap shows the whole
 * text again, which the text view keeps in its tag. underline draws the link underlined.
 */
public class AuthCallbackHandler extends ClickableSpan implements Runnable {

    public final TextView textView;
    public final boolean underline;

    public AuthCallbackHandler(TextView textView, boolean underline) {
        this.textView = textView;
        this.underline = underline;
        this.manager = null;
        this.job = -1;
    }

    /**
     * Upkeep of the services data that the ServicesManager runs on its own thread: 0 the recent
     * services searches expire (a week has passed), 1 the cached service attributes are dropped
     * because the services home is loaded afresh.
     */
    public final com.lannovel.selravo.utils.ServicesManager manager;
    public final int job;

    public AuthCallbackHandler(com.lannovel.selravo.utils.ServicesManager manager, int job) {
        this.textView = null;
        this.underline = false;
        this.manager = manager;
        this.job = job;
    }

    @Override
    public void run() {
        if (manager == null) {
            return;
        }
        if (job == 0) {
            manager.appContext.getContentResolver().delete(com.lannovel.database.DataProvider.URI_SEARCH_HISTORY, null, null);
        } else if (job == 1) {
            com.lannovel.selravo.utils.Utils.clearCachedData();
        }
    }

    @Override
    public void onClick(View widget) {
        Object fullText = textView.getTag();
        if (fullText instanceof CharSequence) {
            textView.setMaxLines(Integer.MAX_VALUE);
            textView.setText((CharSequence) fullText);
        }
    }

    @Override
    public void updateDrawState(TextPaint ds) {
        super.updateDrawState(ds);
        ds.setUnderlineText(underline);
    }
}
