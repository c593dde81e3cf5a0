package snbsupport;

import android.app.Activity;
import android.view.View;

import com.lannovel.homepage.helper.quikractivities.HomePageMyActivitiesPopupHandler;

/**
 * Click on the chat/my-activities item of the search-and-browse action bar (17): shows the
 * my-activities popup under it.
 */
public class ActionMenuClickListener implements View.OnClickListener {

    public final int type;
    public final Activity activity;
    public final HomePageMyActivitiesPopupHandler handler;

    public ActionMenuClickListener(int type, Activity activity, HomePageMyActivitiesPopupHandler handler) {
        this.type = type;
        this.activity = activity;
        this.handler = handler;
    }

    @Override
    public void onClick(View view) {
        if (type == 17) {
            handler.show(view);
        }
    }
}
