package listeners;

import android.view.View;

import com.lannovel.ui.postadv2.ActionDialogFragment;
import com.lannovel.ui.postadv2.BaseImageFragment;

/**
 * Clicks on one item of an image list. type 5: the menu of a picked image in the post-ad image
 * step; it selects the image and offers its actions (the cover has no "make cover").
 */
public class ImageItemClickListener implements View.OnClickListener {

    public final int index;
    public final int type;
    public final Object host;

    public ImageItemClickListener(int index, int type, Object host) {
        this.index = index;
        this.type = type;
        this.host = host;
    }

    @Override
    public void onClick(View v) {
        if (type == 5 && host instanceof BaseImageFragment) {
            BaseImageFragment fragment = (BaseImageFragment) host;
            if (fragment.getActivity() == null) {
                return;
            }
            fragment.selectedPosition = index;
            if (fragment.actionDialogFragment == null) {
                fragment.actionDialogFragment = new ActionDialogFragment();
                fragment.actionDialogFragment.callback = fragment;
            }
            if (index == 0) {
                fragment.actionDialogFragment.setActions(ActionDialogFragment.Action.EDIT, ActionDialogFragment.Action.DELETE);
            } else {
                fragment.actionDialogFragment.setActions(ActionDialogFragment.Action.values());
            }
            fragment.actionDialogFragment.show(fragment.getActivity().getSupportFragmentManager(), "Action Dialog");
        }
    }
}
