package handlers;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.lannovel.ui.postadv3.views.ImagePickerFragment;

/**
 * Broadcasts for the photo step of the step-by-step post-ad form. type 0: connectivity changed;
 * back online, the photos still waiting are uploaded. type 1: an activity result delegated to the
 * fragment (extras requestCode, resultCode, data).
 */
public class FragmentReceiver extends BroadcastReceiver {

    public final ImagePickerFragment fragment;
    public final int type;

    public FragmentReceiver(ImagePickerFragment fragment, int type) {
        this.fragment = fragment;
        this.type = type;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (fragment.getActivity() == null) {
            return;
        }
        switch (type) {
            case 0: {
                ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
                NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
                if (info != null && info.isConnected() && fragment.pendingUploads.get() == 0) {
                    fragment.uploadPendingImages(false);
                }
                break;
            }
            case 1:
                if (intent.hasExtra("requestCode")) {
                    fragment.onActivityResult(intent.getIntExtra("requestCode", 0),
                            intent.getIntExtra("resultCode", 0), (Intent) intent.getParcelableExtra("data"));
                }
                break;
            default:
                break;
        }
    }
}
