package l7;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import androidx.fragment.app.DialogFragment;

import com.google.android.gms.maps.model.LatLng;
import com.google.gson.JsonObject;
import com.lannovel.R;
import com.lannovel.models.postad.homes.localities.Datum;
import com.lannovel.ui.postadv2.views.AutoSuggestDialog;
import com.lannovel.ui.postadv2.views.LocationSelectDialog;

/**
 * The locality (1) or project (0) row of the post-ad location dialog: once a city is chosen, opens
 * the search of that city's localities or projects; the picked one fills the dialog (a project
 * also brings its locality, position, units and amenities).
 */
public class LocalityClickListener implements View.OnClickListener, AutoSuggestDialog.AutoSuggestDialogResult {

    public final LocationSelectDialog dialog;
    public final JsonObject attribute;
    public final int type;

    public LocalityClickListener(LocationSelectDialog dialog, JsonObject attribute, int type) {
        this.dialog = dialog;
        this.attribute = attribute;
        this.type = type;
    }

    @Override
    public void onClick(View v) {
        if (dialog.locationDetail.cityId < 1) {
            Toast.makeText(dialog.getActivity(), R.string.il_city_selection_message, Toast.LENGTH_LONG).show();
            return;
        }
        AutoSuggestDialog search = new AutoSuggestDialog();
        search.setStyle(DialogFragment.STYLE_NORMAL, android.R.style.Theme);
        Bundle args = new Bundle();
        args.putString("attribute", attribute.toString());
        args.putString("source", type == 1 ? "locality" : "project");
        args.putString("selected_item", v instanceof android.widget.TextView ? ((android.widget.TextView) v).getText().toString() : "");
        args.putLong("selected_city_id", dialog.locationDetail.cityId);
        args.putBoolean("blockSuggest", false);
        search.setArguments(args);
        search.callback = this;
        search.show(dialog.getChildFragmentManager(), "AutoSuggestDialog");
    }

    @Override
    public void onLocalitySelected(Datum datum) {
        dialog.locationDetail.localityName = datum.getTitle();
        dialog.locationDetail.localityId = datum.getPayload() != null ? datum.getPayload().getLocalityId() : "";
        dialog.setLocalityText(datum.getTitle());
    }

    @Override
    public void onProjectSelected(com.lannovel.models.postad.homes.projects.Datum datum) {
        dialog.locationDetail.societyName = datum.getName();
        dialog.locationDetail.societyId = datum.getId();
        dialog.locationDetail.builderName = datum.getBuilderName();
        dialog.projectText.setText(datum.getName());
        dialog.projectText.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.crosslogo, 0);
        dialog.loadProjectUnits(datum);
        if (!TextUtils.isEmpty(datum.getLocalityName())) {
            dialog.locationDetail.localityName = datum.getLocalityName();
            dialog.locationDetail.localityId = datum.getLocalityId();
            dialog.setLocalityText(datum.getLocalityName());
        }
        if (!TextUtils.isEmpty(datum.getLatitude()) && !TextUtils.isEmpty(datum.getLongitude())) {
            try {
                dialog.moveMapTo(new LatLng(Double.parseDouble(datum.getLatitude()), Double.parseDouble(datum.getLongitude())), "locality");
            } catch (NumberFormatException e) {
                // a project without a readable position keeps the map where it is
            }
        }
        dialog.updateErrorMessage(true, true, false);
        dialog.updateClearIcons();
    }
}
