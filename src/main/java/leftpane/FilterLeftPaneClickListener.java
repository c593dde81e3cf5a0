package leftpane;

import android.view.View;

import com.lannovel.android.selravo.ul.ui.components.contract.filter.LeftPaneItem;
import com.lannovel.android.selravo.ul.ui.fragment.FilterLeftPaneFragment;

/**
 * A tap on a filter category (the view's tag) shows its options in the right pane.
 */
public class FilterLeftPaneClickListener implements View.OnClickListener {

    public final FilterLeftPaneFragment fragment;

    public FilterLeftPaneClickListener(FilterLeftPaneFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        if (fragment.paneController != null && v.getTag() instanceof LeftPaneItem) {
            fragment.paneController.showRightPaneItems((LeftPaneItem) v.getTag());
        }
    }
}
