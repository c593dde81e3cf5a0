package clicks;

import android.view.View;

/**
 * A dialog button that hands its click to the screen's listener (type 22: the "proceed" button of
 * the chat head's confirmation dialog).
 */
public class ActionClickListener implements View.OnClickListener
{
    public final View.OnClickListener listener;
    public final int type;

    public ActionClickListener(View.OnClickListener listener, int type)
    {
        this.listener = listener;
        this.type = type;
    }

    @Override
    public void onClick(View view)
    {
        listener.onClick(view);
    }
}
