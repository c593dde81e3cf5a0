package countrypagelisteners;

import android.view.View;

import com.lannovel.education.studyAbroad.CountryPage.Sections.CountryCourseSectionAdapter;
import com.lannovel.education.studyAbroad.CountryPage.models.InstituteList;

import java.util.List;

/**
 * Tap on the first institute of a course card on a study-abroad country page: opens the
 * institute's page.
 */
public class FirstInstituteClickListener implements View.OnClickListener {

	public final CountryCourseSectionAdapter adapter;
	public final List<InstituteList> institutes;

	public FirstInstituteClickListener(CountryCourseSectionAdapter adapter, List<InstituteList> institutes) {
		this.adapter = adapter;
		this.institutes = institutes;
	}

	@Override
	public void onClick(View v) {
		if (institutes == null || institutes.size() <= 0 || institutes.get(0).instituteId == null) {
			return;
		}
		adapter.launchVapForAd(institutes.get(0).instituteId);
	}
}
