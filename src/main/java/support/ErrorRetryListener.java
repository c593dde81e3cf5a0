package support;

import android.view.View;

import com.lannovel.education.snb.EducationSnbHelper;

/**
 * The Course quick filter of the education college list: the filter form opens at course.
 */
public class ErrorRetryListener implements View.OnClickListener {

    public final EducationSnbHelper helper;

    public ErrorRetryListener(EducationSnbHelper helper) {
        this.helper = helper;
    }

    @Override
    public void onClick(View v) {
        if (helper.searchActivity != null) {
            helper.searchActivity.openFilterForm("Course");
        }
    }
}
