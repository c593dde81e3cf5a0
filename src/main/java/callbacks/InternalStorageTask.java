package callbacks;

import android.os.AsyncTask;

import com.lannovel.cars.homepage.homepagewidgets.CNBHomepageWidgetController;
import com.lannovel.cars.homepage.listeners.CarsRecentAdsResponseListener;
import com.lannovel.cars.homepage.listeners.CarsTrendingResponseListener;
import com.lannovel.cars.homepage.models.recentads.CNBRecentAd;
import com.lannovel.cars.newcars.models.popularads.AttributeValue;
import com.lannovel.cars.newcars.models.popularads.NewCarsPopularResponseListener;

import java.util.ArrayList;
import java.util.List;

/**
 * Answers and background work, by the host that made the task.
 * CNBHomepageWidgetController: 0 the new-car makes, 1 the popular used-car attributes, 2 the
 * assured ones, 3 the recently posted ads (handed to the used-cars listings callback).
 * UploadView (a photo slot of the add-inventory form): uploads the slot's photo to the file
 * server; when it is done (and the task was not cancelled meanwhile) the slot keeps its address.
 * QhmrBillDetailsFragment: the answer of the UPI collect request for the bill; the user is told
 * whether the request reached the UPI app.
 * Other hosts (the chat offer status) add their case here.
 */
@SuppressWarnings("rawtypes")
public class InternalStorageTask extends AsyncTask<Object, Void, Object>
        implements NewCarsPopularResponseListener, CarsTrendingResponseListener, CarsRecentAdsResponseListener,
        com.lannovel.android.network.Callback<Object> {

    public final Object host;
    public final int type;

    public InternalStorageTask(Object host) {
        this(host, 0);
    }

    public InternalStorageTask(Object host, int type) {
        this.host = host;
        this.type = type;
    }

    @Override
    protected Object doInBackground(Object... params) {
        if (host instanceof com.lannovel.bgs.cars.addinventory.UploadView) {
            final com.lannovel.bgs.cars.addinventory.UploadView view = (com.lannovel.bgs.cars.addinventory.UploadView) host;
            if (view.imagePath == null) {
                return null;
            }
            new com.lannovel.android.api.helper.ImageUploader().upload(new com.lannovel.android.api.helper.ImageUploader.Callback<com.lannovel.models.UploadResponseModel>() {
                @Override
                public void onUploadSuccess(com.lannovel.android.api.models.UploadResponse uploadResponse) {
                    Object body = uploadResponse.response.body;
                    if (!isCancelled() && body instanceof com.lannovel.models.UploadResponseModel) {
                        view.uploadedImageUrl = ((com.lannovel.models.UploadResponseModel) body).url;
                    }
                }

                @Override
                public void onUploadFailed(com.lannovel.android.api.helper.UploadException exception) {
                }

                @Override
                public void onUploadFinished() {
                }
            }, new com.lannovel.android.network.converter.GsonResponseBodyConverter<com.lannovel.models.UploadResponseModel>(com.lannovel.models.UploadResponseModel.class),
                    android.net.Uri.fromFile(new java.io.File(view.imagePath)));
        }
        return null;
    }

    @Override
    public void onNewCarsPopularResponse(String status, List<AttributeValue> values) {
        if (host instanceof CNBHomepageWidgetController) {
            ((CNBHomepageWidgetController) host).onCarMakesLoaded(status, values);
        }
    }

    @Override
    public void onTrendingResponse(String status, ArrayList items) {
        if (host instanceof CNBHomepageWidgetController) {
            ((CNBHomepageWidgetController) host).onTrendingLoaded(type, status, items);
        }
    }

    @Override
    public void onRecentAdsResponse(String status, List<CNBRecentAd> recentAds) {
        if (host instanceof CNBHomepageWidgetController) {
            CNBHomepageWidgetController controller = (CNBHomepageWidgetController) host;
            if (controller.usedCarsHelper.carListingsCallback != null) {
                controller.usedCarsHelper.carListingsCallback.onRecentAdsResponse(status, recentAds);
            }
        }
    }

    @Override
    public void onSuccess(com.lannovel.android.network.Response<Object> response) {
        if (host instanceof com.lannovel.grabhouse.QhmrBillDetailsFragment) {
            showCollectResult((com.lannovel.grabhouse.QhmrBillDetailsFragment) host, true);
        }
    }

    @Override
    public void onError(com.lannovel.android.network.NetworkException exception) {
        if (host instanceof com.lannovel.grabhouse.QhmrBillDetailsFragment) {
            showCollectResult((com.lannovel.grabhouse.QhmrBillDetailsFragment) host, false);
        }
    }

    private static void showCollectResult(com.lannovel.grabhouse.QhmrBillDetailsFragment fragment, boolean sent) {
        if (fragment.getActivity() != null) {
            android.widget.Toast.makeText(fragment.getActivity(), sent ? com.lannovel.R.string.qhmr_collect_request_sent
                    : com.lannovel.R.string.qhmr_collect_request_failed, android.widget.Toast.LENGTH_LONG).show();
        }
    }
}
