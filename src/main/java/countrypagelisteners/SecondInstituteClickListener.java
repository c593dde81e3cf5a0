package countrypagelisteners;

import android.view.View;

import com.lannovel.education.studyAbroad.CountryPage.Sections.CountryCourseSectionAdapter;
import com.lannovel.education.studyAbroad.CountryPage.models.InstituteList;

import java.util.List;

/**
 * Tap on the second institute of a course card on a study-abroad country page: opens the
 * institute's page.
 */
public class SecondInstituteClickListener implements View.OnClickListener {

	public final CountryCourseSectionAdapter adapter;
	public final List<InstituteList> institutes;

	public SecondInstituteClickListener(CountryCourseSectionAdapter adapter, List<InstituteList> institutes) {
		this.adapter = adapter;
		this.institutes = institutes;
	}

	@Override
	public void onClick(View v) {
		if (institutes == null || institutes.size() <= 1 || institutes.get(1).instituteId == null) {
			return;
		}
		adapter.launchVapForAd(institutes.get(1).instituteId);
	}
}
