package listeners;

import android.view.View;

import com.lannovel.homepage.helper.v2.HomeCarouselAdapter;

/**
 * A tap on the "more" card of a spotlight carousel goes to the carousel's more listener.
 */
public class MoreClickListener implements View.OnClickListener {
    public final HomeCarouselAdapter adapter;

    public MoreClickListener(HomeCarouselAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v) {
        if (adapter.moreClickListener != null) {
            adapter.moreClickListener.onClick(v);
        }
    }
}
