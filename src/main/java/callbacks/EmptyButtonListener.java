package callbacks;

import com.lannovel.android.network.Callback;
import com.lannovel.android.network.NetworkException;
import com.lannovel.android.network.Response;
import com.lannovel.android.selravo.ul.handlers.TspHandlerImpl;
import com.lannovel.android.selravo.ul.models.remote.needdetails.NeedDetailsResponse;
import com.lannovel.android.selravo.ul.presenter.LandingPageActivityPresenter;

/**
 * The need sent after the need-help number was verified: once saved, the top providers for the
 * page's service and city are fetched; a failure marks the need-help field.
 */
public class EmptyButtonListener implements Callback<NeedDetailsResponse> {

    public final LandingPageActivityPresenter presenter;

    /**
     * The cars hosts: CNBHomepageWidgetController (the launches blogs arrive); AddInventoryFragment
     * (the used car posted to the dealer's inventory, with the parameters it was posted with).
     */
    public Object host;
    public java.util.HashMap<String, String> parameters;

    public EmptyButtonListener(Object host) {
        this((LandingPageActivityPresenter) null);
        this.host = host;
    }

    public EmptyButtonListener(Object host, java.util.HashMap<String, String> parameters) {
        this(host);
        this.parameters = parameters;
    }

    /** What the host asked for (QhmrBillDetailsFragment: 0 its pending invoices). */
    public int type;

    public EmptyButtonListener(Object host, int type) {
        this(host);
        this.type = type;
    }

    public EmptyButtonListener(LandingPageActivityPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onSuccess(Response<NeedDetailsResponse> response) {
        if (host instanceof com.lannovel.grabhouse.QhmrBillDetailsFragment) {
            // The bill screen's pending invoices ({"data": [...]}) are listed with their total.
            com.lannovel.userv2.account.AccountUtils.dismissProgressDialog();
            com.lannovel.grabhouse.QhmrBillDetailsFragment fragment = (com.lannovel.grabhouse.QhmrBillDetailsFragment) host;
            Object body = ((Response) response).body;
            Object data = body instanceof java.util.Map ? ((java.util.Map) body).get("data") : null;
            if (fragment.isAdded() && data instanceof java.util.List) {
                fragment.parseInvoices(new com.google.gson.Gson().toJson(data));
            }
            return;
        }
        if (host instanceof com.lannovel.cars.homepage.homepagewidgets.CNBHomepageWidgetController) {
            com.lannovel.cars.homepage.homepagewidgets.CNBHomepageWidgetController controller = (com.lannovel.cars.homepage.homepagewidgets.CNBHomepageWidgetController) host;
            controller.onBlogsLoaded(controller.newCarsHelper.launchesSection, controller.newCarsHelper.launchesShimmer, (com.lannovel.cars.homepage.blog.blogmodels.BlogSearchApiResponse) (Object) response.body);
            return;
        }
        if (host instanceof com.lannovel.bgs.cars.addinventory.AddInventoryFragment) {
            onInventoryPosted((com.lannovel.bgs.cars.addinventory.AddInventoryFragment) host, true);
            return;
        }
        if (!presenter.isViewAttached()) {
            return;
        }
        presenter.getView().hideLoading();
        NeedDetailsResponse body = response.body;
        if (body == null || !body.isSuccess()) {
            presenter.getView().showError();
            return;
        }
        presenter.tspHandler = new TspHandlerImpl(presenter);
        presenter.tspHandler.fetchTspList();
    }

    @Override
    public void onError(NetworkException exception) {
        if (host instanceof com.lannovel.grabhouse.QhmrBillDetailsFragment) {
            com.lannovel.userv2.account.AccountUtils.dismissProgressDialog();
            return;
        }
        if (host instanceof com.lannovel.cars.homepage.homepagewidgets.CNBHomepageWidgetController) {
            com.lannovel.cars.homepage.homepagewidgets.CNBHomepageWidgetController controller = (com.lannovel.cars.homepage.homepagewidgets.CNBHomepageWidgetController) host;
            controller.onBlogsLoaded(controller.newCarsHelper.launchesSection, controller.newCarsHelper.launchesShimmer, null);
            return;
        }
        if (host instanceof com.lannovel.bgs.cars.addinventory.AddInventoryFragment) {
            onInventoryPosted((com.lannovel.bgs.cars.addinventory.AddInventoryFragment) host, false);
            return;
        }
        if (presenter.isViewAttached()) {
            presenter.getView().hideLoading();
            presenter.getView().showError();
        }
    }

    /**
     * The add-inventory form was posted: the submitting dialog closes and the user is told; once
     * posted, the dealer's inventory tab shows.
     */
    public static void onInventoryPosted(com.lannovel.bgs.cars.addinventory.AddInventoryFragment fragment, boolean posted) {
        if (fragment.progressDialog != null && fragment.progressDialog.isShowing()) {
            fragment.progressDialog.dismiss();
        }
        android.app.Activity activity = fragment.getActivity();
        if (activity == null) {
            return;
        }
        android.widget.Toast.makeText(activity, posted ? com.lannovel.R.string.posted_successfully : com.lannovel.R.string.no_network_connection,
                android.widget.Toast.LENGTH_SHORT).show();
        if (posted && activity instanceof com.lannovel.bgs.cars.BGSUserActivity) {
            ((com.lannovel.bgs.cars.BGSUserActivity) activity).viewPager.setCurrentItem(0);
        }
    }
}
