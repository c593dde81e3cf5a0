package listeners;

import android.app.Activity;
import android.view.View;

import com.lannovel.homepage.helper.quikractivities.HomePageMyActivitiesPopupHandler;

/**
 * Clicks on action bar items and their views:
 * 9 - the chat/my-activities item of the personalized home page: the my-activities popup shows
 * under it.
 */
public class ActionMenuClickListener implements View.OnClickListener {

    public final int type;
    public final Object host;
    public final Object target;

    public ActionMenuClickListener(int type, Activity activity, HomePageMyActivitiesPopupHandler handler) {
        this.type = type;
        this.host = activity;
        this.target = handler;
    }

    @Override
    public void onClick(View view) {
        if (type == 9) {
            ((HomePageMyActivitiesPopupHandler) target).show(view);
        }
    }
}
