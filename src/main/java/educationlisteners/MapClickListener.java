package educationlisteners;

import android.view.View;

import com.lannovel.education.vap.section.CourseMapAddressDirection;

/**
 * Taps on a course's place: the address (0), the map (1) and "Map & Directions" (2) all open the
 * place in Google Maps.
 */
public class MapClickListener implements View.OnClickListener {

    public final CourseMapAddressDirection section;
    public final String latAndLon;
    public final int kind;

    public MapClickListener(CourseMapAddressDirection section, String latAndLon, int kind) {
        this.section = section;
        this.latAndLon = latAndLon;
        this.kind = kind;
    }

    @Override
    public void onClick(View v) {
        if (section.getContext() == null) {
            return;
        }
        CourseMapAddressDirection.openMapsApp(section, latAndLon);
    }
}
