package q5;

import android.content.Intent;
import android.view.MotionEvent;
import android.view.View;

import com.lannovel.homes.ui.REVapFragment;
import com.lannovel.old.WebViewForUrls;

/**
 * A tap on the small street-view map of a property page opens the navigable view (webNavUrl) full
 * screen. The touch is consumed, so the small map does not pan.
 */
public class WebViewTouchListener implements View.OnTouchListener {

    public final REVapFragment fragment;
    public final String touchUrl;

    public WebViewTouchListener(REVapFragment fragment, String touchUrl) {
        this.fragment = fragment;
        this.touchUrl = touchUrl;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP && touchUrl != null && fragment.getActivity() != null) {
            Intent intent = new Intent(fragment.getActivity(), WebViewForUrls.class);
            intent.putExtra("url", touchUrl);
            intent.putExtra("title", fragment.locality);
            fragment.startActivity(intent);
        }
        return true;
    }
}
