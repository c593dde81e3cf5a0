package callbacks;

import android.os.Handler;
import android.os.Looper;

import com.lannovel.android.network.Callback;
import com.lannovel.android.network.NetworkException;
import com.lannovel.android.network.Response;
import com.lannovel.android.selravo.ul.models.remote.tspform.QuestionAnswerDetail;
import com.lannovel.android.selravo.ul.models.remote.tspform.TspFormResponse;
import com.lannovel.android.selravo.ul.mvpcontract.TspDetailsActivityContract;
import com.lannovel.android.selravo.ul.presenter.TspDetailsActivityPresenter;
import com.lannovel.android.selravo.ul.session.FilterSession;

/**
 * A provider's form arrives: the form is kept in the session and the screen gets a field for
 * each question, typed or picked from a list, prefilled with the consumer's saved details. A
 * failed request is asked again once, two seconds later.
 */
public class ErrorRetryListener implements Callback {

    public final Object host;

    public ErrorRetryListener(Object host) {
        this.host = host;
    }

    @Override
    public void onSuccess(Response response) {
        if (host instanceof com.lannovel.selravo.instaconnect.activity.FeedbackActivity) {
            // FeedbackActivity: the search was finished; the feedback closes as done
            com.lannovel.selravo.instaconnect.activity.FeedbackActivity activity = (com.lannovel.selravo.instaconnect.activity.FeedbackActivity) host;
            activity.hideProgress();
            activity.finishWithResult(true);
            return;
        }
        if (host instanceof TspDetailsActivityPresenter) {
            TspDetailsActivityPresenter presenter = (TspDetailsActivityPresenter) host;
            if (!presenter.isViewAttached()) {
                return;
            }
            TspDetailsActivityContract.View view = presenter.getView();
            view.hideLoading();
            TspFormResponse form = (TspFormResponse) response.body;
            if (form == null || form.getData() == null || form.getData().getQuestionAnswerDetails() == null) {
                view.showContent();
                return;
            }
            FilterSession.getInstance().tspFormData = form.getData();
            for (QuestionAnswerDetail question : form.getData().getQuestionAnswerDetails()) {
                String type = question.getControlType();
                if (TspDetailsActivityContract.Presenter.ControlType.SINGLE.getType().equals(type)
                        || TspDetailsActivityContract.Presenter.ControlType.MULTIPLE.getType().equals(type)) {
                    view.addTappableField(question);
                } else {
                    view.addInputField(question, TspDetailsActivityContract.Presenter.ControlType.TEXT.getType().equals(type));
                }
            }
            view.prefillConsumerDetails();
            view.showContent();
        }
    }

    @Override
    public void onError(NetworkException exception) {
        if (host instanceof com.lannovel.selravo.instaconnect.activity.FeedbackActivity) {
            com.lannovel.selravo.instaconnect.activity.FeedbackActivity activity = (com.lannovel.selravo.instaconnect.activity.FeedbackActivity) host;
            activity.hideProgress();
            com.lannovel.selravo.instaconnect.helpers.ToastSingleton.showMessage(activity.getString(com.lannovel.R.string.something_went_wrong));
            return;
        }
        if (host instanceof TspDetailsActivityPresenter) {
            TspDetailsActivityPresenter presenter = (TspDetailsActivityPresenter) host;
            if (!presenter.isViewAttached()) {
                return;
            }
            presenter.getView().hideLoading();
            if (presenter.pendingRunnable == null) {
                presenter.handler = new Handler(Looper.getMainLooper());
                presenter.pendingRunnable = new tasks.PostRunnable(presenter);
                presenter.handler.postDelayed(presenter.pendingRunnable, 2000);
            } else {
                presenter.getView().showContent();
            }
        }
    }
}
