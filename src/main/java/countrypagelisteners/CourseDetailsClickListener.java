package countrypagelisteners;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.lannovel.education.studyAbroad.CountryPage.Sections.CountryCourseSectionAdapter;
import com.lannovel.education.studyAbroad.CountryPage.models.Course;
import com.lannovel.old.utils.StaticHelper;
import com.lannovel.ui.snbv2.SearchAndBrowseActivity;

import java.util.ArrayList;

/**
 * "Details" on a course card of a study-abroad country page: browses the colleges of the country
 * that teach the course, as the college picker does for a chosen course and country.
 */
public class CourseDetailsClickListener implements View.OnClickListener {

	public final CountryCourseSectionAdapter adapter;
	public final int position;

	public CourseDetailsClickListener(CountryCourseSectionAdapter adapter, int position) {
		this.adapter = adapter;
		this.position = position;
	}

	@Override
	public void onClick(View v) {
		Course course = (Course) adapter.courses.get(position);
		Bundle bundle = StaticHelper.createParamsBundle(adapter.context, "browse", null);
		bundle.putString("adListHeader", "College");
		bundle.putInt("srchtype", 0);
		bundle.putInt("instituteType", 2);
		bundle.putString("disciplineId", course.disciplineId != null ? String.valueOf(course.disciplineId) : null);
		bundle.putString("discipline", course.discipline);
		bundle.putString("disciplineName", course.discipline);
		int categoryId = course.categoryId != null ? course.categoryId : 0;
		bundle.putString("courseCategoryId", Integer.toString(categoryId));
		bundle.putString("category", course.categoryName);
		ArrayList<Integer> countries = new ArrayList<>();
		if (adapter.countryId != null) {
			countries.add(adapter.countryId);
		}
		bundle.putIntegerArrayList("list", countries);
		ArrayList<String> countryNames = new ArrayList<>();
		if (adapter.countryName != null) {
			countryNames.add(adapter.countryName);
		}
		bundle.putStringArrayList("countryList", countryNames);
		bundle.putLong("catId", 31102L);
		bundle.putInt("categoryId", categoryId);
		Intent intent = SearchAndBrowseActivity.createSearchV3Intent(adapter.context);
		intent.putExtra("from", "browse");
		intent.putExtra("launchTime", System.currentTimeMillis());
		intent.putExtra("params", bundle).putExtra("self", false);
		adapter.context.startActivity(intent);
	}
}
