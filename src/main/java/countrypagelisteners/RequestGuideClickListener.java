package countrypagelisteners;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.lannovel.education.studyAbroad.CountryPage.Sections.StudyAbroadCountryGuideSection;
import com.lannovel.ui.postadv2.GenericFormActivity;
import com.lannovel.ui.snbv2.SearchAndBrowseActivity;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * "Request Country Guide" on a study-abroad country page: opens the education lead form for the
 * country, as the institute pages do for an enquiry.
 */
public class RequestGuideClickListener implements View.OnClickListener {

	public final StudyAbroadCountryGuideSection section;

	public RequestGuideClickListener(StudyAbroadCountryGuideSection section) {
		this.section = section;
	}

	@Override
	public void onClick(View v) {
		if (!(section.context instanceof Activity)) {
			return;
		}
		Intent intent = new Intent(section.context, GenericFormActivity.class);
		intent.putExtra("com.lannovel.intent.extra.FORM_PROVIDER", 4);
		JSONObject data = new JSONObject();
		try {
			data.put("subcategoryId", "");
			data.put("page", section.sectionTag);
			data.put("action", "country-guide");
		} catch (JSONException e) {
			e.printStackTrace();
		}
		intent.putExtra("DATA", data.toString());
		if (section.countryId != null) {
			intent.putExtra("countryId", section.countryId.longValue());
		}
		intent.putExtra("subCategory", 194002);
		intent.putExtra("subcategoryId", 194002);
		intent.putExtra("page", section.sectionTag);
		intent.putExtra("action", "country-guide");
		((Activity) section.context).startActivityForResult(intent, SearchAndBrowseActivity.FILTER_REQUEST_CODE);
	}
}
