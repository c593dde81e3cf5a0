package menulisteners;

import android.content.Intent;
import android.view.View;

import com.lannovel.old.MyShortlistActivity;
import com.lannovel.old.utils.GATracker;
import com.lannovel.utils.ShortListLoaderUtility;

/**
 * The shortlist icon of a list screen's toolbar: opens the shortlist screen.
 */
public class ShortListClickListener implements View.OnClickListener {
    public final ShortListLoaderUtility loader;
    public final int kind;

    public ShortListClickListener(ShortListLoaderUtility loader, int kind) {
        this.loader = loader;
        this.kind = kind;
    }

    @Override
    public void onClick(View v) {
        GATracker.trackEventGA("lannovel", "lannovel_snb", "_shortlist_click");
        Intent intent = new Intent(loader.activity, MyShortlistActivity.class);
        intent.putExtra("from", "snb");
        loader.activity.startActivity(intent);
    }
}
