package listeners;

import android.content.Intent;
import android.view.MotionEvent;
import android.view.View;

import com.lannovel.homes.vapv2.REVapSectionWebViewWonobo;
import com.lannovel.old.WebViewForUrls;

/**
 * A tap on the street-view section of a property page opens the navigable view (webNavUrl) full
 * screen. The touch is consumed, so the small view does not pan.
 */
public class WebViewTouchListener implements View.OnTouchListener {

    public final REVapSectionWebViewWonobo section;
    public final String touchUrl;

    public WebViewTouchListener(REVapSectionWebViewWonobo section, String touchUrl) {
        this.section = section;
        this.touchUrl = touchUrl;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP && touchUrl != null && section.getActivity() != null) {
            Intent intent = new Intent(section.getActivity(), WebViewForUrls.class);
            intent.putExtra("url", touchUrl);
            intent.putExtra("title", section.locality);
            section.startActivity(intent);
        }
        return true;
    }
}
