package tasks;

import com.lannovel.android.selravo.ul.presenter.TspDetailsActivityPresenter;

/**
 * Asks again for a provider's form after the first request failed.
 */
public class PostRunnable implements Runnable {

    public final TspDetailsActivityPresenter presenter;

    public PostRunnable(TspDetailsActivityPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void run() {
        if (presenter.isViewAttached()) {
            presenter.attachView(presenter.getView());
        }
    }
}
