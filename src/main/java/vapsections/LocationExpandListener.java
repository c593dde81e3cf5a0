package vapsections;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lannovel.ui.vapv2.sections.AttributesSection;

import java.util.ArrayList;

/**
 * 0 - once the ad page's locality value is laid out: when it does not fit, a "Show More" link
 * under it lists all the ad's localities (comma separated) in a dialog.
 */
public class LocationExpandListener implements Runnable {

    public final AttributesSection section;
    public final TextView valueView;
    public final String location;
    public final LinearLayout layout;
    public final int type;

    public LocationExpandListener(AttributesSection section, TextView valueView, String location, LinearLayout layout, int type) {
        this.section = section;
        this.valueView = valueView;
        this.location = location;
        this.layout = layout;
        this.type = type;
    }

    @Override
    public void run() {
        if (!ValueExpandListener.isEllipsized(valueView)) {
            return;
        }
        TextView showMore = section.createShowMoreView();
        if (showMore == null) {
            return;
        }
        final ArrayList<String> options = new ArrayList<>();
        for (String part : location.split(",")) {
            if (!part.trim().isEmpty()) {
                options.add(part.trim());
            }
        }
        showMore.setVisibility(View.VISIBLE);
        showMore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                section.showOptionsDialog("Locality", options);
            }
        });
        layout.addView(showMore);
    }
}
