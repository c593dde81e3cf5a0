package listeners;

import android.view.View;
import android.widget.Button;

import com.lannovel.ui.vapv2.sections.ESCROWCTASection;

/** The button of the assured-ad information dialog of the escrow call-to-action bar: the dialog closes. */
public class RoleListener implements View.OnClickListener {

    public final ESCROWCTASection section;
    public final Button button;

    public RoleListener(ESCROWCTASection section, Button button) {
        this.section = section;
        this.button = button;
    }

    @Override
    public void onClick(View view) {
        if (ESCROWCTASection.dialog != null && ESCROWCTASection.dialog.isShowing()) {
            ESCROWCTASection.dialog.dismiss();
        }
    }
}
