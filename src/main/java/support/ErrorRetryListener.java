package support;

import android.content.Intent;
import android.view.View;

import com.lannovel.education.snb.EducationSnbHelper;
import com.lannovel.education.ui.CollegeSelectionActivity;

/**
 * The Course quick filter of the education college list: the discipline and course are picked
 * again in the college selection.
 */
public class ErrorRetryListener implements View.OnClickListener {

    public final EducationSnbHelper helper;

    public ErrorRetryListener(EducationSnbHelper helper) {
        this.helper = helper;
    }

    @Override
    public void onClick(View v) {
        v.getContext().startActivity(new Intent(v.getContext(), CollegeSelectionActivity.class));
    }
}
