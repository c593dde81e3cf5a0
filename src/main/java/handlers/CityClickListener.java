package handlers;

import android.view.View;

import com.lannovel.jobs.extras.JobsHelper;
import com.lannovel.jobs.ui.adapters.ApplicantResponseListener;

/**
 * 29 - the "allow" button of JobsHelper's dialog: the dialog closes and the listener is told.
 */
public class CityClickListener implements View.OnClickListener {

    public final ApplicantResponseListener listener;
    public final int kind;

    public CityClickListener(ApplicantResponseListener listener, int kind) {
        this.listener = listener;
        this.kind = kind;
    }

    @Override
    public void onClick(View v) {
        if (kind == 29) {
            JobsHelper.dismissDialog();
            if (listener != null) {
                listener.onAllowed();
            }
        }
    }
}
