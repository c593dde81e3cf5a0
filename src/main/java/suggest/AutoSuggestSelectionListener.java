package suggest;

import com.lannovel.homes.widget.RESuggestLocalityAndProjectDialog;
import com.lannovel.ui.postadv2.views.AutoSuggestDialog;

/**
 * The locality picked in the autosuggest search of the "add a new project" form: its name goes into
 * the locality field, its id into the form's location detail.
 */
public class AutoSuggestSelectionListener implements AutoSuggestDialog.AutoSuggestDialogResult
{
	public final RESuggestLocalityAndProjectDialog form;

	public AutoSuggestSelectionListener(RESuggestLocalityAndProjectDialog form)
	{
		this.form = form;
	}

	@Override
	public void onLocalitySelected(com.lannovel.models.postad.homes.localities.Datum datum)
	{
		form.locationDetail.localityName = datum.getTitle();
		form.locationDetail.cityId = form.selectedCityId;
		if (datum.getPayload() != null)
		{
			form.locationDetail.localityId = datum.getPayload().getLocalityId();
		}
		form.localityInput.setText(datum.getTitle());
	}

	@Override
	public void onProjectSelected(com.lannovel.models.postad.homes.projects.Datum datum)
	{
		form.locationDetail.societyName = datum.getName();
		form.locationDetail.societyId = datum.getId();
		form.projectInput.setText(datum.getName());
	}
}
