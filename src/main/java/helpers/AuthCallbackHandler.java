package helpers;

import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.TextView;

/**
 * The "More" link that a shortened text ends with (Utills.highlightText): a tap shows the whole
 * text again, which the text view keeps in its tag. underline draws the link underlined.
 */
public class AuthCallbackHandler extends ClickableSpan {

    public final TextView textView;
    public final boolean underline;

    public AuthCallbackHandler(TextView textView, boolean underline) {
        this.textView = textView;
        this.underline = underline;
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
