package countrypagelisteners;

import android.view.View;

import com.lannovel.education.studyAbroad.CountryPage.Sections.CountryCourseSectionAdapter;
import com.lannovel.education.studyAbroad.CountryPage.models.InstituteList;

import java.util.List;

/**
 * Tap on the third institute of a course card on a study-abroad country page: opens the
 * institute's page.
 */
public class ThirdInstituteClickListener implements View.OnClickListener {

	public final CountryCourseSectionAdapter adapter;
	public final List<InstituteList> institutes;

	public ThirdInstituteClickListener(CountryCourseSectionAdapter adapter, List<InstituteList> institutes) {
		this.adapter = adapter;
		this.institutes = institutes;
	}

	@Override
	public void onClick(View v) {
		if (institutes == null || institutes.size() <= 2 || institutes.get(2).instituteId == null) {
			return;
		}
		adapter.launchVapForAd(institutes.get(2).instituteId);
	}
}
