package callbacks;

import android.view.View;
import android.widget.TextView;

import com.lannovel.android.network.Callback;
import com.lannovel.android.network.NetworkException;
import com.lannovel.android.network.Response;
import com.lannovel.cars.InContentResponseListener;
import com.lannovel.cars.homepage.listeners.CarsAutoSuggestResponseListener;
import com.lannovel.cars.homepage.listeners.CarsRecentAdsResponseListener;
import com.lannovel.cars.homepage.models.autosuggest.CNBAutoSuggestResponse;
import com.lannovel.cars.homepage.models.recentads.CNBRecentAdsResponse;
import com.lannovel.cars.newcars.models.popularads.NewCarsAttributeValueResponse;
import com.lannovel.cars.newcars.models.popularads.NewCarsPopularResponseListener;
import com.lannovel.cars.newcars.snb.model.NewCarsAd;
import com.lannovel.cars.newcars.snb.model.NewCarsSnbResponse;
import com.lannovel.cars.snbv2.linkages.InContentLinkageWidget;
import com.lannovel.cars.snbv2.linkages.InContentLinkagesHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * Hands the answer of a request to the object that sent it; the int says which request it was:
 * 10 recent ads, 11 create alert, 12 auto-suggest, 13 new-car makes (the cars REST helper),
 * 23 the in-content new-cars linkage widget, 24 the cars listing's new-cars linkages.
 * Listeners get the status "Success" or "Error" with the parsed list (empty on error).
 */
@SuppressWarnings({"rawtypes", "unchecked"})
public class FeedbackCallback implements Callback {

    public final Object target;
    public final int type;

    public FeedbackCallback(Object target, int type) {
        this.target = target;
        this.type = type;
    }

    @Override
    public void onSuccess(Response response) {
        Object body = response.getBody();
        switch (type) {
            case 10: {
                CNBRecentAdsResponse recent = (CNBRecentAdsResponse) body;
                List ads = recent != null && recent.recentlyPostedAd != null ? recent.recentlyPostedAd.getcnbRecentAds() : null;
                ((CarsRecentAdsResponseListener) target).onRecentAdsResponse("Success", ads != null ? ads : new ArrayList());
                break;
            }
            case 11:
                ((InContentResponseListener) target).onContentResponse("Success", (String) body);
                break;
            case 12: {
                CNBAutoSuggestResponse suggest = (CNBAutoSuggestResponse) body;
                List items = suggest != null && suggest.getAutoSuggestResponse() != null ? suggest.getAutoSuggestResponse().getAutoSuggest() : null;
                ((CarsAutoSuggestResponseListener) target).onAutoSuggestResponse("Success", items != null ? items : new ArrayList());
                break;
            }
            case 13: {
                NewCarsAttributeValueResponse values = (NewCarsAttributeValueResponse) body;
                List items = values != null && values.getAttributeValuesResponse() != null ? values.getAttributeValuesResponse().getAttributeValues() : null;
                ((NewCarsPopularResponseListener) target).onNewCarsPopularResponse("Success", items != null ? items : new ArrayList());
                break;
            }
            case 23: {
                InContentLinkageWidget widget = (InContentLinkageWidget) target;
                widget.items = body != null ? ((NewCarsSnbResponse) body).getAds() : new ArrayList();
                widget.listLayout.removeAllViews();
                for (Object item : widget.items) {
                    NewCarsAd ad = (NewCarsAd) item;
                    TextView row = new TextView(widget.context);
                    row.setText(ad.carMake + " " + ad.carModel);
                    widget.listLayout.addView(row);
                }
                widget.setVisibility(widget.items.isEmpty() ? View.GONE : View.VISIBLE);
                break;
            }
            case 24: {
                InContentLinkagesHelper helper = (InContentLinkagesHelper) target;
                helper.items = body != null ? ((NewCarsSnbResponse) body).getAds() : new ArrayList();
                helper.isLoaded = !helper.items.isEmpty();
                if (helper.activity != null) {
                    helper.activity.refreshAdapter();
                }
                break;
            }
        }
    }

    @Override
    public void onError(NetworkException exception) {
        switch (type) {
            case 10:
                ((CarsRecentAdsResponseListener) target).onRecentAdsResponse("Error", new ArrayList());
                break;
            case 11:
                ((InContentResponseListener) target).onContentResponse("Error", null);
                break;
            case 12:
                ((CarsAutoSuggestResponseListener) target).onAutoSuggestResponse("Error", new ArrayList());
                break;
            case 13:
                ((NewCarsPopularResponseListener) target).onNewCarsPopularResponse("Error", new ArrayList());
                break;
            case 23:
                ((InContentLinkageWidget) target).setVisibility(View.GONE);
                break;
            case 24:
                ((InContentLinkagesHelper) target).isLoaded = false;
                break;
        }
    }
}
