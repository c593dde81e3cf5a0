package C6;

import android.view.View;

import com.lannovel.quikrx.WebPage;

/** The buttons of the store payment page's cancel dialog: 0 quits the payment, 1 stays. */
public class OfferUpdateReceiver implements View.OnClickListener {
    private final WebPage activity;
    private final int kind;

    public OfferUpdateReceiver(WebPage activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void onClick(View v) {
        activity.dialog.dismiss();
        if (kind == 0) {
            WebPage.finishUnsuccessful(activity);
        }
    }
}
