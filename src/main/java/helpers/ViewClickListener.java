package helpers;

import android.view.View;

/**
 * The "more" link of a home-page ad card: tells the card's listener, passing the whole card (not
 * the link) as the clicked view.
 */
public class ViewClickListener implements View.OnClickListener {
    public final View.OnClickListener listener;
    public final View card;
    public final int kind;

    public ViewClickListener(View.OnClickListener listener, View card, int kind) {
        this.listener = listener;
        this.card = card;
        this.kind = kind;
    }

    @Override
    public void onClick(View v) {
        if (listener != null) {
            listener.onClick(card);
        }
    }
}
