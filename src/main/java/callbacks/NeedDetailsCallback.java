package callbacks;

import android.os.Bundle;
import android.text.TextUtils;

import com.lannovel.android.network.Callback;
import com.lannovel.android.network.NetworkException;
import com.lannovel.android.network.Response;
import com.lannovel.android.selravo.base.helpers.GsonHelper;
import com.lannovel.android.selravo.base.manager.QsBaseModuleManager;
import com.lannovel.android.selravo.ul.models.local.ConsumerDetails;
import com.lannovel.android.selravo.ul.models.remote.needdetails.NeedDetailsResponse;
import com.lannovel.android.selravo.ul.presenter.ReviewAndContactsFragmentPresenter;
import com.lannovel.selravo.persistence.ServicePreference;

/**
 * The need of the quote flow is saved: the contact details given are kept for the next form, and
 * the flow closes with RESULT_OK so that the landing page shows the matching providers.
 */
public class NeedDetailsCallback implements Callback<NeedDetailsResponse> {

    public final ReviewAndContactsFragmentPresenter presenter;
    public final String mobile;
    public final String email;
    public final String name;

    public NeedDetailsCallback(ReviewAndContactsFragmentPresenter presenter, String mobile, String email, String name) {
        this.presenter = presenter;
        this.mobile = mobile;
        this.email = email;
        this.name = name;
    }

    @Override
    public void onSuccess(Response<NeedDetailsResponse> response) {
        if (!presenter.isViewAttached()) {
            return;
        }
        presenter.getView().hideLoading();
        NeedDetailsResponse body = response.body;
        if (body == null || !body.isSuccess()) {
            return;
        }
        ConsumerDetails details = new ConsumerDetails();
        details.setConsumerName(name);
        if (!TextUtils.isEmpty(mobile)) {
            details.setMobileNumber(Long.parseLong(mobile));
        }
        if (!TextUtils.isEmpty(email)) {
            details.setConsumerEmail(email);
        }
        ServicePreference.getInstance(QsBaseModuleManager.instance.context).setConsumerDetails(GsonHelper.gson.toJson(details));
        presenter.getView().finishWithResult(new Bundle());
    }

    @Override
    public void onError(NetworkException exception) {
        if (presenter.isViewAttached()) {
            presenter.getView().hideLoading();
        }
    }
}
