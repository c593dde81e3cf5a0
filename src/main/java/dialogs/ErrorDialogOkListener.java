package dialogs;

import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;

import com.lannovel.old.utils.GATracker;
import com.lannovel.ui.postadv2.escrow.SyncAndScanFragment;
import com.lannovel.ui.postadv3.escrow.GoodsPostAdFormPageManager;

/**
 * Positive buttons of the post-ad dialogs, by type.
 * 14: "Proceed" on the run-test dialog of the sync-and-scan step; the device tests start.
 * 15: "YES" on the need-help dialog of the goods post-ad form; a sell-for-me request is opened.
 */
public class ErrorDialogOkListener implements DialogInterface.OnClickListener {

    public final Object host;
    public final int type;

    public ErrorDialogOkListener(Object host, int type) {
        this.host = host;
        this.type = type;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        switch (type) {
            case 14: {
                SyncAndScanFragment fragment = (SyncAndScanFragment) host;
                if (fragment.getActivity() == null) {
                    return;
                }
                fragment.progressDialog.show();
                fragment.runAllTests();
                break;
            }
            case 15: {
                GoodsPostAdFormPageManager manager = (GoodsPostAdFormPageManager) host;
                dialog.dismiss();
                GATracker.trackEvent("lannovel", "lannovel_pap_progress", "_sfm_request");
                Intent intent = new Intent();
                intent.setClassName(manager.activity, "com.lannovel.escrow.SellForMeActivity");
                try {
                    manager.activity.startActivity(intent);
                } catch (ActivityNotFoundException e) {
                    // the sell-for-me screen is not part of this build
                }
                break;
            }
            default:
                break;
        }
    }
}
