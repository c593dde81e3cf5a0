package callbacks;

import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.lannovel.R;
import com.lannovel.android.network.Callback;
import com.lannovel.android.network.NetworkException;
import com.lannovel.android.network.Response;
import com.lannovel.bgs.cars.addinventory.AddInventoryFragment;
import com.lannovel.cars.Utils;
import com.lannovel.cars.homepage.homepagewidgets.CNBHomepageWidgetController;
import com.lannovel.cars.homepage.models.APIauthenticateUserForAuctionResponse;
import com.lannovel.cars.newcars.snb.filter.FilterResponse;
import com.lannovel.models.alerts.CreateAlertResponse;
import com.lannovel.ui.createalert.BaseCreateAlertSubmitHandler;
import com.lannovel.LannovelApplication;
import com.lannovel.sync_n_scan.CircularProgressBar;

import handlers.CompareResponseHandler;

/**
 * Answers, taps and progress, by the host that made the listener.
 * CNBHomepageWidgetController: the auction check of the user; an eligible user gets the promo
 * section as the entry to the auction page.
 * AddInventoryFragment: the used-car attributes (XML) that fill the add-inventory form's choices.
 * CompareResponseHandler: the new-cars filter options (0 the filter screen, 1 the filter helper).
 * A slot card of the sample inspection report (a View): its bar shows the rating as it fills.
 * BaseCreateAlertSubmitHandler: the saved alert closes the form (result 2); errors are shown.
 * Other hosts (the escrow min-price info, the chat offer history, the services info dialog) add
 * their case here.
 */
@SuppressWarnings("rawtypes")
public class ContainerClickListener implements Callback, View.OnClickListener, CircularProgressBar.ProgressAnimationListener,
        android.content.DialogInterface.OnShowListener {

    public final Object host;
    public final int type;

    /** The dialog that the services info dialog (ServicesInfoDialogFragment) shows. */
    public androidx.appcompat.app.AlertDialog dialog;

    public ContainerClickListener(Object host, androidx.appcompat.app.AlertDialog dialog) {
        this(host, 0);
        this.dialog = dialog;
    }

    public ContainerClickListener(Object host) {
        this(host, 0);
    }

    public ContainerClickListener(Object host, int type) {
        this.host = host;
        this.type = type;
    }

    @Override
    public void onSuccess(Response response) {
        Object body = response.getBody();
        if (host instanceof CNBHomepageWidgetController) {
            final CNBHomepageWidgetController controller = (CNBHomepageWidgetController) host;
            APIauthenticateUserForAuctionResponse auth = (APIauthenticateUserForAuctionResponse) body;
            if (auth == null || auth.getAuthenticateUserForAuction() == null || !auth.getAuthenticateUserForAuction().isAuctionEligible()) {
                return;
            }
            final String auctionUrl = auth.getAuthenticateUserForAuction().getAuctionUrl();
            controller.usedCarsHelper.promoSection.setVisibility(View.VISIBLE);
            controller.usedCarsHelper.promoSection.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Utils.openWebView(LannovelApplication.instance, auctionUrl, v.getContext().getString(R.string.cnb_auction_title));
                }
            });
        } else if (host instanceof AddInventoryFragment) {
            AddInventoryFragment fragment = (AddInventoryFragment) host;
            try {
                fragment.dataContainer.parse((String) body);
            } catch (Exception e) {
                e.printStackTrace();
            }
            fragment.onAttributesLoaded();
        } else if (host instanceof CompareResponseHandler) {
            ((CompareResponseHandler) host).onFilters((FilterResponse) body, type);
        } else if (host instanceof BaseCreateAlertSubmitHandler) {
            // The alert is saved: the form closes with result 2, which the alerts list reloads on.
            BaseCreateAlertSubmitHandler handler = (BaseCreateAlertSubmitHandler) host;
            if (handler.progressDialog != null && handler.progressDialog.isShowing()) {
                handler.progressDialog.dismiss();
            }
            if (handler.handleErrors((CreateAlertResponse) body)) {
                return;
            }
            if (handler.draftHandler != null) {
                handler.draftHandler.deleteDraft();
            }
            handler.activity.setResult(2);
            handler.activity.finish();
        }
    }

    @Override
    public void onError(NetworkException exception) {
        if (host instanceof AddInventoryFragment) {
            AddInventoryFragment fragment = (AddInventoryFragment) host;
            fragment.onAttributesLoaded();
            if (fragment.getActivity() != null) {
                Toast.makeText(fragment.getActivity(), R.string.no_network_connection, Toast.LENGTH_SHORT).show();
            }
        } else if (host instanceof CompareResponseHandler) {
            ((CompareResponseHandler) host).onFilters(null, type);
        } else if (host instanceof BaseCreateAlertSubmitHandler) {
            BaseCreateAlertSubmitHandler handler = (BaseCreateAlertSubmitHandler) host;
            if (handler.progressDialog != null && handler.progressDialog.isShowing()) {
                handler.progressDialog.dismiss();
            }
            handler.handleErrors(null);
        }
    }

    @Override
    public void onClick(View v) {
    }

    @Override
    public void onAnimationStart() {
    }

    @Override
    public void onAnimationProgress(int progress) {
        if (host instanceof View) {
            CircularProgressBar bar = (CircularProgressBar) ((View) host).findViewById(R.id.slot_progressBar);
            if (bar != null) {
                bar.setTitle(String.valueOf(progress / 10));
            }
        }
    }

    @Override
    public void onAnimationFinish() {
        if (host instanceof View) {
            CircularProgressBar bar = (CircularProgressBar) ((View) host).findViewById(R.id.slot_progressBar);
            if (bar != null && bar.getTag() != null) {
                bar.setTitle(String.valueOf(bar.getTag()));
            }
        }
    }

    /** ServicesInfoDialogFragment: once shown, its button takes the services colour. */
    @Override
    public void onShow(android.content.DialogInterface d) {
        if (host instanceof com.lannovel.selravo.ui.widgets.ServicesInfoDialogFragment && dialog != null
                && dialog.getButton(android.content.DialogInterface.BUTTON_POSITIVE) != null) {
            dialog.getButton(android.content.DialogInterface.BUTTON_POSITIVE).setTextColor(dialog.getContext().getResources().getColor(R.color.services_color_primary));
        }
    }
}
