package checkhandlers;

import android.widget.CompoundButton;

import com.lannovel.homes.vapv2.REVapCTASectionNew;

/**
 * The home-loan box of the contact form: whether the user needs a loan, sent with the call request.
 */
public class CheckedChangeListener implements CompoundButton.OnCheckedChangeListener {

    public final REVapCTASectionNew section;
    public final int action;

    public CheckedChangeListener(REVapCTASectionNew section, int action) {
        this.section = section;
        this.action = action;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        section.hasSentRequest = isChecked;
    }
}
