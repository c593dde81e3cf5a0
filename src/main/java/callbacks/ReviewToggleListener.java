package callbacks;

import android.view.View;
import android.widget.ImageView;

import com.lannovel.android.selravo.ul.ui.components.widget.ReviewComponent;

/**
 * A tap on the review's title opens or closes the list of answers; the indicator turns to show
 * which.
 */
public class ReviewToggleListener implements View.OnClickListener {

    public final ReviewComponent component;
    public final View list;
    public final View titleView;
    public final ImageView indicator;

    public ReviewToggleListener(ReviewComponent component, View list, View titleView, ImageView indicator) {
        this.component = component;
        this.list = list;
        this.titleView = titleView;
        this.indicator = indicator;
    }

    @Override
    public void onClick(View v) {
        boolean open = list.getVisibility() != View.VISIBLE;
        list.setVisibility(open ? View.VISIBLE : View.GONE);
        titleView.setSelected(open);
        indicator.setRotation(open ? 180f : 0f);
    }
}
