package listeners;

import android.view.View;

import com.lannovel.android.selravo.ul.ui.activity.TspAttributeSelectionActivity;

/**
 * On the answer list of a form question, a tap on a single-choice answer returns it at once; a
 * multi-choice question waits for the submit button.
 */
public class ViewHandler implements View.OnClickListener {

    public final Object host;

    public ViewHandler(Object host) {
        this.host = host;
    }

    @Override
    public void onClick(View v) {
        if (host instanceof TspAttributeSelectionActivity) {
            TspAttributeSelectionActivity activity = (TspAttributeSelectionActivity) host;
            if (!(activity.recyclerView.getAdapter() instanceof com.lannovel.android.selravo.ul.ui.components.adapter.FilterMultiSelectionAdapter)) {
                activity.onClick(activity.submitButton);
            }
        }
    }
}
