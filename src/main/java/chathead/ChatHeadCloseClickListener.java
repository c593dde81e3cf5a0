package chathead;

import android.view.View;

import com.lannovel.cars.vapV2.vapsections.CarsVAPsection_information;

/**
 * Taps on rows of a car ad page's information section. 2: the EMI row opens what its "calculate
 * EMI" link opens.
 */
public class ChatHeadCloseClickListener implements View.OnClickListener {

    public final CarsVAPsection_information section;
    public final int type;

    public ChatHeadCloseClickListener(CarsVAPsection_information section, int type) {
        this.section = section;
        this.type = type;
    }

    @Override
    public void onClick(View v) {
        if (type == 2 && section.emiLinkView != null) {
            section.emiLinkView.performClick();
        }
    }
}
