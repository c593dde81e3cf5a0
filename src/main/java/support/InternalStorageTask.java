package support;

import android.view.View;

import com.lannovel.education.snb.EducationSnbHelper;

/**
 * The Discipline quick filter of the education college list: the filter form opens at discipline.
 */
public class InternalStorageTask implements View.OnClickListener {

    public final EducationSnbHelper helper;

    public InternalStorageTask(EducationSnbHelper helper) {
        this.helper = helper;
    }

    @Override
    public void onClick(View v) {
        if (helper.searchActivity != null) {
            helper.searchActivity.openFilterForm("Discipline");
        }
    }
}
