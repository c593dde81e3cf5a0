package callbacks;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;

import com.lannovel.R;
import com.lannovel.ui.vapv2.base.BaseVapTutorial;

/**
 * Messages of the ad page's swipe tutorial: 3 shows the swipe hint over the page; a tap on it
 * closes it.
 */
public class ActivityMessageHandler extends Handler {

    public final BaseVapTutorial tutorial;
    public final int type;

    public ActivityMessageHandler(BaseVapTutorial tutorial, int type) {
        super(Looper.getMainLooper());
        this.tutorial = tutorial;
        this.type = type;
    }

    @Override
    public void handleMessage(Message msg) {
        if (msg.what != 3 || tutorial.activity == null || tutorial.activity.isFinishing() || tutorial.activity.isDestroyed()) {
            return;
        }
        View anchor = tutorial.activity.getWindow().getDecorView();
        if (anchor.getWindowToken() == null) {
            return;
        }
        ImageView hint = new ImageView(tutorial.activity);
        hint.setImageResource(R.drawable.ic_vap_swipe_hint);
        tutorial.imageView = hint;
        final PopupWindow popup = new PopupWindow(hint, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        hint.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popup.dismiss();
            }
        });
        tutorial.popup = popup;
        popup.showAtLocation(anchor, Gravity.CENTER, 0, 0);
    }
}
