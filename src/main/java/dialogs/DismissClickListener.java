package dialogs;

import android.view.View;

import com.lannovel.ui.vapv2.sections.ESCROWCTASection;

/**
 * Closes a dialog of the screen that set it: 2 - the assured-ad information dialog of the ad
 * page's escrow call-to-action bar.
 */
public class DismissClickListener implements View.OnClickListener {

    public final int type;

    public DismissClickListener(int type) {
        this.type = type;
    }

    @Override
    public void onClick(View view) {
        if (type == 2 && ESCROWCTASection.dialog != null && ESCROWCTASection.dialog.isShowing()) {
            ESCROWCTASection.dialog.dismiss();
        }
    }
}
