package handlers;

import android.widget.Toast;

import com.lannovel.R;
import com.lannovel.android.network.Callback;
import com.lannovel.android.network.NetworkException;
import com.lannovel.android.network.Response;
import com.lannovel.escrow.vap2.EscrowImageSection;
import com.lannovel.old.utils.SharedPreferenceManager;

import java.util.ArrayList;
import java.util.List;

/**
 * Hands the answer of a request to the object that sent it; the int says which request it was:
 * 19 the escrow ad page's request for images (the ad is remembered in "imageRequestAdIds" and the
 * pending-request text shows).
 */
public class SimilarAdClickListener implements Callback<String> {

    public final Object target;
    public final int type;

    public SimilarAdClickListener(Object target, int type) {
        this.target = target;
        this.type = type;
    }

    @Override
    public void onSuccess(Response<String> response) {
        switch (type) {
            case 19: {
                EscrowImageSection section = (EscrowImageSection) target;
                List<String> requested = SharedPreferenceManager.getList("escrow_config", "imageRequestAdIds", new ArrayList<>());
                if (!requested.contains(section.adId)) {
                    requested.add(section.adId);
                    SharedPreferenceManager.putList("escrow_config", "imageRequestAdIds", requested);
                }
                if (section.getView() != null) {
                    section.showNoImagesMessage();
                }
                break;
            }
        }
    }

    @Override
    public void onError(NetworkException e) {
        switch (type) {
            case 19: {
                EscrowImageSection section = (EscrowImageSection) target;
                if (section.getActivity() != null) {
                    Toast.makeText(section.getActivity(), R.string.escrow_request_images_failed, Toast.LENGTH_SHORT).show();
                }
                break;
            }
        }
    }
}
