package callbacks;

import android.view.View;

import com.lannovel.monetize.upgradead.UpgradeYourAdActivity;

import java.util.ArrayList;

/**
 * 2: a tap on the upgrade screen's tip scrolls to the first section it names (the first of the
 * hidden sections) and hides the tip.
 */
public class ItemClickListener implements View.OnClickListener {
    public final int type;
    public final Object host;
    public final ArrayList items;
    public final boolean smooth;

    public ItemClickListener(int type, Object host, ArrayList items, boolean smooth) {
        this.type = type;
        this.host = host;
        this.items = items;
        this.smooth = smooth;
    }

    @Override
    public void onClick(View v) {
        if (type == 2 && host instanceof UpgradeYourAdActivity) {
            UpgradeYourAdActivity activity = (UpgradeYourAdActivity) host;
            if (items != null && !items.isEmpty()) {
                int y = ((View) items.get(0)).getTop();
                if (smooth) {
                    activity.scrollView.smoothScrollTo(0, y);
                } else {
                    activity.scrollView.scrollTo(0, y);
                }
            }
            activity.tipView.setVisibility(View.GONE);
        }
    }
}
