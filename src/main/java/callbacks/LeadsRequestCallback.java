package callbacks;

import com.lannovel.android.network.Callback;
import com.lannovel.android.network.NetworkException;
import com.lannovel.android.network.Response;
import com.lannovel.android.selravo.ul.models.remote.smes.LeadAndSmesResponse;
import com.lannovel.android.selravo.ul.presenter.LandingPageActivityPresenter;

/**
 * The need-help lead is created: the next page of providers starts after the ones returned. A
 * failure marks the need-help field.
 */
public class LeadsRequestCallback implements Callback<LeadAndSmesResponse> {

    public final LandingPageActivityPresenter presenter;

    public LeadsRequestCallback(LandingPageActivityPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onSuccess(Response<LeadAndSmesResponse> response) {
        LeadAndSmesResponse body = response.body;
        if (body == null || !body.isSuccess()) {
            onError(null);
            return;
        }
        if (body.getData() != null) {
            presenter.selectedIndex += body.getData().size();
        }
        if (presenter.isViewAttached()) {
            presenter.getView().hideLoadingOverlay();
        }
    }

    @Override
    public void onError(NetworkException exception) {
        if (presenter.isViewAttached()) {
            presenter.getView().showError();
        }
    }
}
