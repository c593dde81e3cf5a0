package clicklisteners;

import android.view.View;

import com.lannovel.homes.ui.REBuilderFragment;

/**
 * Clicks of a screen told apart by a code: 3, the locality field of the post-ad form, opens the
 * locality picker for the form's city; 15, the error screen of the builder page, loads the
 * builder again.
 */
public class CityClickListener implements View.OnClickListener {

    public final Object owner;
    public final int code;

    public CityClickListener(Object owner, int code) {
        this.owner = owner;
        this.code = code;
    }

    @Override
    public void onClick(View v) {
        if (code == 3) {
            // the locality field of the post-ad form: pick localities of the form's city
            com.lannovel.ui.postadv2.views.LocalityFragment fragment = (com.lannovel.ui.postadv2.views.LocalityFragment) owner;
            if (fragment.getActivity() == null) {
                return;
            }
            android.content.Intent intent = new android.content.Intent(fragment.getActivity(), com.lannovel.ui.controls.LocationSelectionActivity.class);
            com.google.gson.JsonObject city = (com.google.gson.JsonObject) helpers.ViewInflater.getAttribute(fragment.formSession, "City");
            String cityId = city == null ? "" : com.lannovel.ui.postadv2.base.JsonHelper.getFirstValueOrEmpty(city);
            intent.putExtra("selected_city_id", android.text.TextUtils.isEmpty(cityId) ? 0L : Long.parseLong(cityId));
            intent.putExtra("selection_mode", fragment.localitySpinner.getMode());
            intent.putStringArrayListExtra("selected_locations_list", new java.util.ArrayList<>(fragment.localitySpinner.selectedItems));
            fragment.startActivityForResult(intent, 1102);
            return;
        }
        if (code == 15) {
            REBuilderFragment fragment = (REBuilderFragment) owner;
            fragment.errorLayout.setVisibility(View.GONE);
            fragment.requestBuilderInfo(fragment.builderId, fragment.cityId);
        }
    }
}
