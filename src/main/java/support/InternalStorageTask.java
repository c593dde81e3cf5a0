package support;

import android.content.Intent;
import android.view.View;

import com.lannovel.education.snb.EducationSnbHelper;
import com.lannovel.education.ui.CollegeSelectionActivity;

/**
 * The Discipline quick filter of the education college list: the discipline and course are picked
 * again in the college selection.
 */
public class InternalStorageTask implements View.OnClickListener {

    public final EducationSnbHelper helper;

    public InternalStorageTask(EducationSnbHelper helper) {
        this.helper = helper;
    }

    @Override
    public void onClick(View v) {
        v.getContext().startActivity(new Intent(v.getContext(), CollegeSelectionActivity.class));
    }
}
