package tasks;

import android.text.TextUtils;

import com.lannovel.LannovelApplication;
import com.lannovel.homes.ui.REMainFragment;
import com.lannovel.homes.ui.ReSendQueryActivity;
import com.lannovel.old.utils.UserUtils;

/**
 * Small background jobs of the real-estate screens, told apart by a code: 4 saves the city chosen on
 * the real-estate main screen; 5 fills the enquiry form with the signed-in user's name, email and
 * mobile; 1 (a photo slot of the add-inventory form, UploadView) deletes the slot's uploaded photo
 * from the file server and forgets its address.
 */
public class IdentifierClickListener implements Runnable {

    public final Object owner;
    public final int code;

    public IdentifierClickListener(Object owner, int code) {
        this.owner = owner;
        this.code = code;
    }

    public void execute(Void... unused) {
        new Thread(this).start();
    }

    @Override
    public void run() {
        if (code == 1 && owner instanceof com.lannovel.bgs.cars.addinventory.UploadView) {
            com.lannovel.bgs.cars.addinventory.UploadView view = (com.lannovel.bgs.cars.addinventory.UploadView) owner;
            String url = view.uploadedImageUrl;
            view.uploadedImageUrl = null;
            if (!TextUtils.isEmpty(url)) {
                com.lannovel.android.api.LannovelRequest.Builder builder = new com.lannovel.android.api.LannovelRequest.Builder();
                builder.requestBuilder.method = com.lannovel.android.network.Method.DELETE;
                builder.requestBuilder.url = url;
                new com.lannovel.android.api.LannovelRequest(builder).execute();
            }
        } else if (code == 4) {
            REMainFragment fragment = (REMainFragment) owner;
            UserUtils.setUserCity(LannovelApplication.context, fragment.cityId);
            if (fragment.cityName != null) {
                UserUtils.setUserCityName(LannovelApplication.context, fragment.cityName);
            }
        } else if (code == 5) {
            final ReSendQueryActivity activity = (ReSendQueryActivity) owner;
            final String name = UserUtils.getUserName();
            final String email = UserUtils.getUserEmail();
            final String mobile = UserUtils.getUserMobile();
            activity.runOnUiThread(() -> {
                if (!TextUtils.isEmpty(name) && activity.nameInput.length() == 0) {
                    activity.nameInput.setText(name);
                }
                if (!TextUtils.isEmpty(email) && activity.emailInput.length() == 0) {
                    activity.emailInput.setText(email);
                }
                if (!TextUtils.isEmpty(mobile) && activity.mobileInput.length() == 0) {
                    activity.mobileInput.setText(mobile);
                }
            });
        }
    }
}
