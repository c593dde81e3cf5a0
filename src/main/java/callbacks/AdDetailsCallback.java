package callbacks;

import com.lannovel.models.GetAdModel;
import com.lannovel.network.LannovelNetworkRequest;
import com.lannovel.ui.vapv2.base.BaseVapLayout;

/**
 * Hands the loaded ad of an ad page to its layout, which then places the page's sections, or
 * shows the error in the page's empty state.
 */
public class AdDetailsCallback implements LannovelNetworkRequest.Callback<Object> {

    public final BaseVapLayout layout;

    public AdDetailsCallback(BaseVapLayout layout) {
        this.layout = layout;
    }

    @Override
    public void onSuccess(Object result) {
        layout.setProgressVisible(false);
        layout.assembleSections((GetAdModel) result);
    }

    @Override
    public void onFailure(int errorCode, String message) {
        layout.setProgressVisible(false);
        if (layout.getView() != null) {
            layout.showEmptyState(errorCode, message);
        }
    }
}
