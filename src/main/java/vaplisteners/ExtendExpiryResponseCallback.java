package vaplisteners;

import android.widget.Toast;

import com.lannovel.R;
import com.lannovel.android.network.Callback;
import com.lannovel.android.network.NetworkException;
import com.lannovel.android.network.Response;
import com.lannovel.ui.vapv2.sections.ManageAdSection;

/**
 * The answer to extending or reposting the poster's ad from the ad page: the poster is told
 * whether it worked.
 */
public class ExtendExpiryResponseCallback implements Callback<String> {

    public final ManageAdSection section;

    public ExtendExpiryResponseCallback(ManageAdSection section) {
        this.section = section;
    }

    @Override
    public void onSuccess(Response<String> response) {
        if (section.getContext() != null) {
            Toast.makeText(section.getContext(), R.string.manage_ad_request_done, Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onError(NetworkException exception) {
        if (section.getContext() != null) {
            Toast.makeText(section.getContext(), R.string.manage_ad_request_failed, Toast.LENGTH_SHORT).show();
        }
    }
}
