package support;

import android.view.View;

import com.lannovel.education.snb.EducationSnbHelper;

/**
 * The City quick filter of the education college list: the filter form opens at city.
 */
public class ItemScrollListener implements View.OnClickListener {

    public final EducationSnbHelper helper;

    public ItemScrollListener(EducationSnbHelper helper) {
        this.helper = helper;
    }

    @Override
    public void onClick(View v) {
        if (helper.searchActivity != null) {
            helper.searchActivity.openFilterForm("City");
        }
    }
}
