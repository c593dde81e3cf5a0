package collegesnb;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.lannovel.education.studyAbroad.search_and_browse.StudyAbroadSnbHelper;
import com.lannovel.education.ui.seoSelectCity.SelectCitySeoActivity;

/**
 * The Country quick filter of the study abroad college list: the countries are picked again for
 * the same discipline and course.
 */
public class CityMenuClickListener implements View.OnClickListener {

    public final StudyAbroadSnbHelper helper;

    public CityMenuClickListener(StudyAbroadSnbHelper helper) {
        this.helper = helper;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(v.getContext(), SelectCitySeoActivity.class);
        intent.putExtra("fromStudyAbroad", true);
        Bundle params = helper.intent3 != null ? helper.intent3.getBundleExtra("params") : null;
        if (params != null) {
            intent.putExtra("disciplineName", params.getString("disciplineName"));
            intent.putExtra("disciplineId", params.getString("disciplineId"));
            intent.putExtra("courseCategoryId", params.getInt("categoryId"));
            intent.putExtra("category", params.getString("category"));
            intent.putExtra("discipline", params.getString("discipline"));
            intent.putStringArrayListExtra("seoSelectedCitiesList", params.getStringArrayList("seoSelectedCountriesList"));
        }
        v.getContext().startActivity(intent);
    }
}
