package listeners;

import android.view.View;
import android.widget.TextView;

import com.lannovel.R;
import com.lannovel.homes.vapv2.REVapSectionPropertyInfo;

/**
 * The furnishing row of a property: a tap shows all furnishing items, another tap only the first.
 */
public class FurnishingClickListener implements View.OnClickListener {

    public final REVapSectionPropertyInfo section;

    public FurnishingClickListener(REVapSectionPropertyInfo section) {
        this.section = section;
    }

    @Override
    public void onClick(View v) {
        section.expanded = !section.expanded;
        ((TextView) v.findViewById(R.id.value)).setText(section.expanded ? section.furnishingValue : section.furnishingDisplayText);
        ((TextView) v.findViewById(R.id.expandImage)).setText(section.expanded ? "-" : "+");
    }
}
