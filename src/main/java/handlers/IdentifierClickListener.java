package handlers;

import com.lannovel.models.GetAdModel;
import com.lannovel.monetize.upgradead.UpgradeYourAdActivity;
import com.lannovel.requests.GetAdRequest;

/**
 * The ad that an upgrade deep link names by its adid: once fetched it is bound to the upgrade
 * screen; when it cannot be fetched the screen closes.
 */
public class IdentifierClickListener implements GetAdRequest.CallBack {
    public final Object host;

    public IdentifierClickListener(Object host) {
        this.host = host;
    }

    @Override
    public void onAdResult(int resultCode, Object model) {
        if (host instanceof UpgradeYourAdActivity) {
            UpgradeYourAdActivity activity = (UpgradeYourAdActivity) host;
            if (activity.isFinishing()) {
                return;
            }
            if (resultCode == GetAdRequest.ResultCode.SUCCESS && model instanceof GetAdModel && ((GetAdModel) model).getAd() != null) {
                activity.bindAd(UpgradeYourAdActivity.convertToAd(((GetAdModel) model).getAd()));
            } else {
                activity.finish();
            }
        }
    }
}
