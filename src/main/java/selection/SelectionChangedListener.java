package selection;

import com.lannovel.ui.postadv2.PostAdDialogListener;
import com.lannovel.ui.postadv3.cars.CarsBikesPostAdFormPageManager;

/**
 * 28: the exit dialog of the cars and bikes step-by-step post-ad form; confirming leaves the form as
 * the caller's listener says.
 */
public class SelectionChangedListener implements PostAdDialogListener {

    public final int type;
    public final CarsBikesPostAdFormPageManager pageManager;
    public final PostAdDialogListener listener;

    public SelectionChangedListener(int type, CarsBikesPostAdFormPageManager pageManager, PostAdDialogListener listener) {
        this.type = type;
        this.pageManager = pageManager;
        this.listener = listener;
    }

    @Override
    public void onConfirm() {
        if (listener != null) {
            listener.onConfirm();
        }
    }
}
