package helpers;

import android.text.Layout;
import android.text.SpannableStringBuilder;
import android.text.method.LinkMovementMethod;
import android.view.ViewTreeObserver;
import android.widget.TextView;

import com.lannovel.jobs.ui.Utills;

/**
 * Once a text view is laid out (Utills.applyWhenLaidOut), a text longer than maxLines lines is
 * cut at the end of the last line allowed and ends with "... " and a link (e.g. "More") that shows
 * the whole text again.
 */
public class CardFormWatcher implements ViewTreeObserver.OnGlobalLayoutListener {

    public final TextView textView;
    public final int maxLines;
    public final String linkText;
    public final boolean underline;

    public CardFormWatcher(TextView textView, int maxLines, String linkText, boolean underline) {
        this.textView = textView;
        this.maxLines = maxLines;
        this.linkText = linkText;
        this.underline = underline;
    }

    @Override
    public void onGlobalLayout() {
        textView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
        Layout layout = textView.getLayout();
        if (layout == null || maxLines <= 0 || textView.getLineCount() <= maxLines) {
            return;
        }
        CharSequence text = textView.getText();
        String suffix = "... " + linkText;
        int end = Math.max(0, layout.getLineEnd(maxLines - 1) - suffix.length());
        SpannableStringBuilder shortened = new SpannableStringBuilder(text.subSequence(0, end)).append(suffix);
        textView.setText(Utills.highlightText(shortened, textView, linkText, underline));
        textView.setMovementMethod(LinkMovementMethod.getInstance());
    }
}
