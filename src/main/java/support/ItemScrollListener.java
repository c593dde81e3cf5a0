package support;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import com.lannovel.education.snb.EducationSnbHelper;
import com.lannovel.education.ui.seoSelectCity.SelectCitySeoActivity;

/**
 * The City quick filter of the education college list: the cities are picked again for the same
 * discipline and course.
 */
public class ItemScrollListener implements View.OnClickListener {

    public final EducationSnbHelper helper;

    public ItemScrollListener(EducationSnbHelper helper) {
        this.helper = helper;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(v.getContext(), SelectCitySeoActivity.class);
        intent.putExtra("fromStudyAbroad", false);
        intent.putExtra("disciplineName", helper.disciplineName);
        intent.putExtra("disciplineId", helper.disciplineId);
        intent.putExtra("courseCategoryId", TextUtils.isDigitsOnly(helper.courseCategoryId == null ? "" : helper.courseCategoryId)
                && !TextUtils.isEmpty(helper.courseCategoryId) ? Integer.parseInt(helper.courseCategoryId) : 0);
        intent.putExtra("category", helper.category);
        intent.putExtra("discipline", helper.discipline);
        intent.putStringArrayListExtra("seoSelectedCitiesList", helper.seoSelectedCities);
        v.getContext().startActivity(intent);
    }
}
