package callbacks;

import android.os.Bundle;

import com.lannovel.android.network.Callback;
import com.lannovel.android.network.NetworkException;
import com.lannovel.android.network.Response;
import com.lannovel.android.selravo.ul.models.remote.smes.LeadAndSmesResponse;
import com.lannovel.android.selravo.ul.presenter.FilterActivityPresenter;

import java.util.ArrayList;

/**
 * The providers that match the applied filters go back to the landing page
 * ("filter_result_list") and the filter screen closes.
 */
public class LeadsResponseCallback implements Callback<LeadAndSmesResponse> {

    public final FilterActivityPresenter presenter;

    public LeadsResponseCallback(FilterActivityPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onSuccess(Response<LeadAndSmesResponse> response) {
        if (!presenter.isViewAttached()) {
            return;
        }
        presenter.getView().hideLoading();
        LeadAndSmesResponse body = response.body;
        Bundle bundle = new Bundle();
        bundle.putParcelableArrayList("filter_result_list",
                body != null && body.getData() != null ? new ArrayList<>(body.getData()) : new ArrayList<>());
        presenter.getView().finishWithResult(bundle);
    }

    @Override
    public void onError(NetworkException exception) {
        if (presenter.isViewAttached()) {
            presenter.getView().hideLoading();
        }
    }
}
