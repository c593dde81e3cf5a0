package listeners;

import android.content.Intent;
import android.view.View;

import com.lannovel.homes.ui.REBuilderFragment;
import com.lannovel.homes.ui.ReMapActivity;

/**
 * "View all on map" of the builder page: shows the builder's projects of the category on a map.
 */
public class ViewAllClickListener implements View.OnClickListener {

    public final REBuilderFragment fragment;
    public final int markerIcon;
    public final String categoryType;

    public ViewAllClickListener(REBuilderFragment fragment, int markerIcon, String categoryType) {
        this.fragment = fragment;
        this.markerIcon = markerIcon;
        this.categoryType = categoryType;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(v.getContext(), ReMapActivity.class);
        intent.putExtra("title", fragment.builderName);
        intent.putExtra("subtitle", categoryType);
        intent.putStringArrayListExtra("lat_list", fragment.latitudes);
        intent.putStringArrayListExtra("lan_list", fragment.longitudes);
        intent.putStringArrayListExtra("project_name_list", fragment.projectNames);
        intent.putExtra("map_icon", markerIcon);
        v.getContext().startActivity(intent);
    }
}
