package handlers;

import com.lannovel.ui.postadv3.views.ImagePickerFragment;

/** After a failed photo upload of the post-ad form, the photos not uploaded are sent again. */
public class RetryRunnable implements Runnable {

    public final ImagePickerFragment fragment;

    public RetryRunnable(ImagePickerFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        if (fragment.getActivity() != null) {
            fragment.uploadPendingImages(false);
        }
    }
}
