package listeners;

import android.view.View;
import android.widget.TextView;

import com.lannovel.R;
import com.lannovel.homes.vapv2.REVapSectionPropertyInfo;

/**
 * The facing row of a property: a tap shows all views, another tap only the first.
 */
public class UnitViewClickListener implements View.OnClickListener {

    public final REVapSectionPropertyInfo section;

    public UnitViewClickListener(REVapSectionPropertyInfo section) {
        this.section = section;
    }

    @Override
    public void onClick(View v) {
        section.expanded = !section.expanded;
        ((TextView) v.findViewById(R.id.value)).setText(section.expanded ? section.unitViewValue : section.unitViewText);
        ((TextView) v.findViewById(R.id.expandImage)).setText(section.expanded ? "-" : "+");
    }
}
