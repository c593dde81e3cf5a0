package callbacks;

import android.view.View;

import com.lannovel.android.network.Callback;
import com.lannovel.android.network.NetworkException;
import com.lannovel.android.network.Response;
import com.lannovel.cars.homepage.blog.blogmodels.BlogSearchApiResponse;
import com.lannovel.cars.homepage.homepagewidgets.CNBHomepageWidgetController;
import com.lannovel.cars.paymentcars.SampleInspectionReport;

/**
 * Answers and taps, by the host that made the listener.
 * CNBHomepageWidgetController: the new-car videos blogs arrive (or fail) and fill their part.
 * SampleInspectionReport: a tap on a slot of the sample report opens that slot's details.
 * Other hosts (the escrow images adapter, the voucher rule, the chat offer handler) add their case
 * here.
 */
@SuppressWarnings("rawtypes")
public class IdentifierClickListener implements Callback, View.OnClickListener {

    public final Object host;
    public final int position;
    public final int type;

    public IdentifierClickListener(Object host) {
        this(host, 0, 0);
    }

    public IdentifierClickListener(Object host, int position, int type) {
        this.host = host;
        this.position = position;
        this.type = type;
    }

    @Override
    public void onSuccess(Response response) {
        if (host instanceof CNBHomepageWidgetController) {
            CNBHomepageWidgetController controller = (CNBHomepageWidgetController) host;
            controller.onBlogsLoaded(controller.newCarsHelper.videosSection, controller.newCarsHelper.videosShimmer, (BlogSearchApiResponse) response.getBody());
        }
    }

    @Override
    public void onError(NetworkException exception) {
        if (host instanceof CNBHomepageWidgetController) {
            CNBHomepageWidgetController controller = (CNBHomepageWidgetController) host;
            controller.onBlogsLoaded(controller.newCarsHelper.videosSection, controller.newCarsHelper.videosShimmer, null);
        }
    }

    @Override
    public void onClick(View v) {
        if (host instanceof SampleInspectionReport) {
            ((SampleInspectionReport) host).openSlotDetails(v);
        } else if (host instanceof com.lannovel.ui.postadv3.escrow.UrbanLadderVoucherRule) {
            // The info icon of the voucher extra shows or hides its hint row.
            View hint = ((com.lannovel.ui.postadv3.escrow.UrbanLadderVoucherRule) host).hintView;
            if (hint != null) {
                hint.setVisibility(hint.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
            }
        }
    }
}
