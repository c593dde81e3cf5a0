package text;

import android.text.util.Linkify;
import android.widget.TextView;

/**
 * Runs once a chat text has been set (11): web addresses and e-mail addresses in it become links,
 * drawn in the link colour the adapter gave the view.
 */
public class ExpandCollapseRunnable implements Runnable
{
    public final TextView textView;
    public final int type;

    public ExpandCollapseRunnable(TextView textView, int type)
    {
        this.textView = textView;
        this.type = type;
    }

    @Override
    public void run()
    {
        if (type == 11)
        {
            Linkify.addLinks(textView, Linkify.WEB_URLS | Linkify.EMAIL_ADDRESSES);
        }
    }
}
