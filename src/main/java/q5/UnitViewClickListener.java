package q5;

import android.view.View;
import android.widget.TextView;

import com.lannovel.R;
import com.lannovel.homes.ui.REVapFragment;

/**
 * The "Unit View" row of a property page: a tap shows all views, another tap only the first.
 */
public class UnitViewClickListener implements View.OnClickListener {

    public final REVapFragment fragment;

    public UnitViewClickListener(REVapFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.isFurnishingExpanded = !fragment.isFurnishingExpanded;
        ((TextView) v.findViewById(R.id.propertyName_text)).setText(fragment.isFurnishingExpanded ? fragment.unitViewValue : fragment.unitViewLabel);
        ((TextView) v.findViewById(R.id.change)).setText(fragment.isFurnishingExpanded ? "-" : "+");
    }
}
