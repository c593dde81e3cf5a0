package viewsupport;

import android.view.View;

import com.lannovel.ui.snbv2.SearchAndBrowseActivity;

/** Click on the search header of the search-and-browse screen: opens the search screen with the current query. */
public class ViewClickListener implements View.OnClickListener {

    public final SearchAndBrowseActivity activity;

    public ViewClickListener(SearchAndBrowseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.handleMenuAction(-103);
    }
}
