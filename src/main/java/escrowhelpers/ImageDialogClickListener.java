package escrowhelpers;

import android.content.DialogInterface;

import com.lannovel.ui.postadv2.base.BasePostAdSubmitHandler;
import com.lannovel.ui.postadv2.base.BaseViewFactory;
import com.lannovel.ui.postadv2.escrow.GoodsImageFragment;

/**
 * The no-image dialog of the goods form: 0 adds pictures now; 1 goes on without them (the ad is
 * submitted as it is).
 */
public class ImageDialogClickListener implements DialogInterface.OnClickListener {

    public final GoodsImageFragment fragment;
    public final int type;

    public ImageDialogClickListener(GoodsImageFragment fragment, int type) {
        this.fragment = fragment;
        this.type = type;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        if (fragment.getActivity() == null) {
            return;
        }
        if (type == 0) {
            fragment.launchImagePicker();
        } else if (fragment.viewFactory instanceof BaseViewFactory
                && ((BaseViewFactory) fragment.viewFactory).submitHandler instanceof BasePostAdSubmitHandler) {
            ((BasePostAdSubmitHandler) ((BaseViewFactory) fragment.viewFactory).submitHandler).submitAd();
        }
    }
}
