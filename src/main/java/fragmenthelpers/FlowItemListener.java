package fragmenthelpers;

import android.view.View;

import com.lannovel.android.selravo.ul.helpers.FilterHelper;
import com.lannovel.android.selravo.ul.session.FilterSession;
import com.lannovel.android.selravo.ul.ui.components.contract.filter.SelectionItem;
import com.lannovel.android.selravo.ul.ui.fragment.GetQuotesFlowFragment;

/**
 * A tapped answer of a quote step (the view's tag) is recorded in the session: the child panes of
 * the other answers of a single-choice step go, and the tracked locality follows the answer; the
 * step's list is redrawn so that each row's box shows its answer's state.
 */
public class FlowItemListener implements View.OnClickListener {

    public final GetQuotesFlowFragment fragment;

    public FlowItemListener(GetQuotesFlowFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        if (v.getTag() instanceof SelectionItem) {
            SelectionItem item = (SelectionItem) v.getTag();
            FilterSession.getInstance().clearChildSelections(item);
            FilterHelper.updateSelectedId(item);
            fragment.recyclerView.getAdapter().notifyDataSetChanged();
        }
    }
}
