package handlers;

import com.lannovel.models.GetAdModel;
import com.lannovel.monetize.upgradead.UpgradeYourAdActivity;
import com.lannovel.requests.GetAdRequest;

/**
 * The ad that an upgrade deep link names by its adid: once fetched it is bound to the upgrade
 * screen; when it cannot be fetched the screen closes.
 */
public class IdentifierClickListener implements GetAdRequest.CallBack, com.lannovel.android.network.Callback {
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

    /**
     * BookNowCheckoutFragment: the booking took the address, date and slot. They are kept as the
     * step's answer (so an unchanged resubmit only moves the step) and the consumer's number is
     * validated next; a refused booking ends the flow on the failure screen. A failed request
     * opens the no-network screen (request code 1002, which submits again).
     */
    @Override
    public void onSuccess(com.lannovel.android.network.Response response) {
        if (host instanceof com.lannovel.selravo.booknow.ui.BookNowCheckoutFragment) {
            com.lannovel.selravo.booknow.ui.BookNowCheckoutFragment fragment = (com.lannovel.selravo.booknow.ui.BookNowCheckoutFragment) host;
            if (fragment.sessionController == null) {
                return;
            }
            fragment.sessionController.clearSession();
            com.lannovel.selravo.booknow.controller.BookNowSession session = fragment.sessionController.getSession();
            com.lannovel.selravo.booknow.model.BookingModel model = (com.lannovel.selravo.booknow.model.BookingModel) response.getBody();
            if (model == null || !model.success) {
                session.flowState = com.lannovel.selravo.booknow.controller.BookNowSession.Session_Flow_State.FINISH_WITH_FAILURE;
                fragment.sessionController.setSessionStatus(com.lannovel.selravo.booknow.ui.BookNowCheckoutFragment.class.getSimpleName());
                return;
            }
            if (model.getData() != null) {
                session.bookingDetails = model.getData();
            }
            session.stepAnswers.put(com.lannovel.selravo.booknow.APIConstants.BOOKING_STEP.ADDRESS_CONFIRMATION.getValue(), com.lannovel.selravo.network.ServicesAPIManager.buildAddressConfirmationParams(session));
            fragment.authenticateConsumer();
        }
    }

    @Override
    public void onError(com.lannovel.android.network.NetworkException exception) {
        if (host instanceof com.lannovel.selravo.booknow.ui.BookNowCheckoutFragment) {
            com.lannovel.selravo.booknow.ui.BookNowCheckoutFragment fragment = (com.lannovel.selravo.booknow.ui.BookNowCheckoutFragment) host;
            if (fragment.sessionController == null) {
                return;
            }
            fragment.sessionController.clearSession();
            fragment.startActivityForResult(new android.content.Intent("com.lannovel.ui.NoNetwork"), 1002);
        }
    }
}
