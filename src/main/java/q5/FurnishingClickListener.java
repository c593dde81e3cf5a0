package q5;

import android.view.View;
import android.widget.TextView;

import com.lannovel.R;
import com.lannovel.homes.ui.REVapFragment;

/**
 * The furnishing row of a property page: a tap shows all furnishing items, another tap only the
 * first.
 */
public class FurnishingClickListener implements View.OnClickListener {

    public final REVapFragment fragment;

    public FurnishingClickListener(REVapFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.isFurnishingExpanded = !fragment.isFurnishingExpanded;
        ((TextView) v.findViewById(R.id.propertyName_text)).setText(fragment.isFurnishingExpanded ? fragment.furnishingValue : fragment.areaLabel);
        ((TextView) v.findViewById(R.id.change)).setText(fragment.isFurnishingExpanded ? "-" : "+");
    }
}
