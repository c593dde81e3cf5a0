package fragmenthelpers;

import android.view.View;

import com.lannovel.android.selravo.ul.ui.components.contract.filter.SelectionItem;
import com.lannovel.android.selravo.ul.ui.fragment.FilterRightPaneFragment;

/**
 * A tapped option of the right filter pane (the view's tag) is handed to the filter screen, which
 * records it and opens or closes the option's child pane.
 */
public class FilterRightItemListener implements View.OnClickListener {

    public final FilterRightPaneFragment fragment;

    public FilterRightItemListener(FilterRightPaneFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        if (fragment.paneController != null && v.getTag() instanceof SelectionItem) {
            fragment.paneController.onSelectionChanged((SelectionItem) v.getTag());
        }
    }
}
