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
     * because the services home is loaded afresh. The work itself is the manager's message
     * UPKEEP_BASE + job, handled right here on the background thread.
     */
    public static final int UPKEEP_BASE = 40;

    public final android.os.Handler manager;
    public final int job;

    public AuthCallbackHandler(android.os.Handler manager, int job) {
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
        manager.handleMessage(android.os.Message.obtain(manager, UPKEEP_BASE + job));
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
