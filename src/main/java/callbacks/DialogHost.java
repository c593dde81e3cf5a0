package callbacks;

import com.lannovel.android.network.Callback;
import com.lannovel.android.network.NetworkException;
import com.lannovel.android.network.Response;
import com.lannovel.cars.homepage.homepagewidgets.CNBHomepageWidgetController;
import com.lannovel.cars.homepage.homepagewidgets.offers.OffersResponse;
import com.lannovel.cars.newcars.snb.model.NewCarsSnbResponse;

/**
 * Answers, by the host that sent the request.
 * CNBHomepageWidgetController: 0 the new-car offers of the city, 1 the upcoming cars; a failure
 * hides the part.
 * QhmrBillDetailsFragment (extra: its one-element continue flag): the managed-rentals login; the
 * account's tokens and user id are kept for the invoice request, a failed login clears the flag.
 * Other hosts add their case here.
 */
@SuppressWarnings("rawtypes")
public class DialogHost implements Callback {

    public final Object host;
    public final Object extra;
    public final int type;

    public DialogHost(Object host, int type) {
        this.host = host;
        this.type = type;
        this.extra = null;
    }

    public DialogHost(Object host, Object extra) {
        this.host = host;
        this.extra = extra;
        this.type = -1;
    }

    @Override
    public void onSuccess(Response response) {
        if (host instanceof com.lannovel.grabhouse.QhmrBillDetailsFragment) {
            Object body = response.body;
            Object data = body instanceof java.util.Map ? ((java.util.Map) body).get("data") : null;
            if (!(data instanceof java.util.Map) || ((java.util.Map) data).get("authToken") == null) {
                ((boolean[]) extra)[0] = false;
                return;
            }
            java.util.Map account = (java.util.Map) data;
            android.content.Context context = com.lannovel.LannovelApplication.context;
            com.lannovel.old.utils.SharedPreferenceManager.putString(context, "qhmr_preferences", "qhmrAuthToken", String.valueOf(account.get("authToken")));
            com.lannovel.old.utils.SharedPreferenceManager.putString(context, "qhmr_preferences", "qhmrToken", String.valueOf(account.get("xsrfToken")));
            if (account.get("userId") instanceof Number) {
                com.lannovel.old.utils.SharedPreferenceManager.putLongInFile(((Number) account.get("userId")).longValue(), context, "qhmr_preferences", "qhmrUserId");
            }
            return;
        }
        if (host instanceof CNBHomepageWidgetController) {
            CNBHomepageWidgetController controller = (CNBHomepageWidgetController) host;
            if (type == 0) {
                controller.onOffersLoaded((OffersResponse) response.getBody());
            } else if (type == 1) {
                controller.onUpcomingCarsLoaded((NewCarsSnbResponse) response.getBody());
            }
        }
    }

    @Override
    public void onError(NetworkException exception) {
        if (host instanceof com.lannovel.grabhouse.QhmrBillDetailsFragment) {
            ((boolean[]) extra)[0] = false;
            return;
        }
        if (host instanceof CNBHomepageWidgetController) {
            CNBHomepageWidgetController controller = (CNBHomepageWidgetController) host;
            if (type == 0) {
                controller.onOffersLoaded(null);
            } else if (type == 1) {
                controller.onUpcomingCarsLoaded(null);
            }
        }
    }
}
