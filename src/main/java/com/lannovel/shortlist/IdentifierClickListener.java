package com.lannovel.shortlist;

import android.view.View;

/**
 * "Cancel" in the full-shortlist dialog: the dialog closes and nothing changes.
 */
public class IdentifierClickListener implements View.OnClickListener {
    public final ShortListUtil util;

    public IdentifierClickListener(ShortListUtil util) {
        this.util = util;
    }

    @Override
    public void onClick(View v) {
        if (util.dialog != null) {
            util.dialog.dismiss();
            util.dialog = null;
        }
    }
}
