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
import com.lannovel.escrow.selltoquikr.SellToLannovelPromotionPage;

import java.util.ArrayList;
import java.util.List;

/**
 * Hands the answer of a request to the object that sent it; the int says which request it was:
 * 15 the book-now partner branding (BrandingPartnerTask), 18 a booking's details (BookingDetailsActivity),
 * 19 a booking's rating (BooknowRatingWidget),
 * 10 recent ads, 11 create alert, 16 the sell-to-Lannovel brand and model list, 12 auto-suggest, 13 new-car makes (the cars REST helper),
 * 23 the in-content new-cars linkage widget, 24 the cars listing's new-cars linkages,
 * 7 the items of an assured page's tab (LannovelAssuredTabItemFragment).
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
            case 7:
                showAssuredTabItems((com.lannovel.ui.assured.Fragments.LannovelAssuredTabItemFragment) target, (com.google.gson.JsonObject) body);
                break;
            case 18: {
                // one booking's details: every part of its screen is bound to them
                com.lannovel.selravo.booknow.ui.BookingDetailsActivity activity = (com.lannovel.selravo.booknow.ui.BookingDetailsActivity) target;
                activity.onBookingDone();
                com.lannovel.selravo.dashboard.models.DashboardBooknowDetails details = (com.lannovel.selravo.dashboard.models.DashboardBooknowDetails) body;
                if (details == null || !details.isSuccess() || details.getData() == null) {
                    com.lannovel.selravo.instaconnect.helpers.ToastSingleton.showMessage(activity.getString(com.lannovel.R.string.something_went_wrong));
                    break;
                }
                com.lannovel.selravo.dashboard.models.DashboardBooknowModel model = details.getData();
                activity.bookingModel = model;
                activity.itemWidget.bindModel(model);
                activity.addressWidget.bindModel(model);
                activity.ratingWidget.updateTitle();
                // only a booking still to be served can be moved or cancelled; a served one can be rated
                boolean scheduled = model.getStatus() == com.lannovel.selravo.booknow.APIConstants.BOOKNOW_DETAIL_STATUS.SCHEDULED;
                activity.rescheduleWidget.setVisibility(scheduled ? View.VISIBLE : View.GONE);
                activity.cancelButton.setVisibility(scheduled ? View.VISIBLE : View.GONE);
                activity.ratingWidget.setVisibility(model.getStatus() == com.lannovel.selravo.booknow.APIConstants.BOOKNOW_DETAIL_STATUS.COMPLETED ? View.VISIBLE : View.GONE);
                break;
            }
            case 19: {
                // the rating of a booking was sent
                com.lannovel.selravo.booknow.widget.BooknowRatingWidget widget = (com.lannovel.selravo.booknow.widget.BooknowRatingWidget) target;
                com.lannovel.selravo.booknow.model.BookingFeedbackResponse feedback = (com.lannovel.selravo.booknow.model.BookingFeedbackResponse) body;
                if (widget.controller != null) {
                    widget.controller.onBookingDone();
                }
                if (feedback != null && feedback.isSuccess()) {
                    widget.feedbackContainer.setVisibility(View.GONE);
                    widget.submitButton.setVisibility(View.GONE);
                    widget.updateRatingSummary(widget.feedbackInput.getText().toString(), widget.ratingBar.getRating());
                } else if (feedback != null && feedback.getError() != null && feedback.getError().message != null) {
                    com.lannovel.selravo.instaconnect.helpers.ToastSingleton.showMessage(feedback.getError().message);
                }
                break;
            }
            case 15: {
                // the book-now partner of the service: its branding shows above the user details
                com.lannovel.selravo.booknow.model.BookNowHomePageResponse home = (com.lannovel.selravo.booknow.model.BookNowHomePageResponse) body;
                com.lannovel.selravo.booknow.presenter.BrandingPartnerTask task = (com.lannovel.selravo.booknow.presenter.BrandingPartnerTask) target;
                if (task.presenter != null && task.presenter.userDetailsFragment != null) {
                    task.presenter.userDetailsFragment.showPartner(home != null ? home.getData() : null, home != null && home.isSuccess() && home.getData() != null);
                }
                break;
            }
            case 16:
                ((SellToLannovelPromotionPage) target).attributeSession.onBrandModels((String) body);
                break;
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

    /**
     * The tab's items stand in the answer's array at the tab's itemsPath; each row's values at the
     * tab's paths inside an item. The list shows when the answer holds items, else the retry button.
     */
    static void showAssuredTabItems(com.lannovel.ui.assured.Fragments.LannovelAssuredTabItemFragment fragment, com.google.gson.JsonObject body) {
        if (fragment.getActivity() == null || fragment.getView() == null) return;
        com.lannovel.ui.assured.models.LannovelAssuredItemTabData tab = fragment.tabData;
        com.google.gson.JsonElement array = body;
        if (tab.getItemsPath() != null) {
            for (String key : tab.getItemsPath().split(java.util.regex.Pattern.quote(","))) {
                array = array != null && array.isJsonObject() ? array.getAsJsonObject().get(key) : null;
            }
        }
        ArrayList<com.lannovel.ui.assured.models.LannovelAssuredListItem> items = new ArrayList<>();
        if (array != null && array.isJsonArray()) {
            for (com.google.gson.JsonElement element : array.getAsJsonArray()) {
                if (!element.isJsonObject()) continue;
                com.google.gson.JsonObject item = element.getAsJsonObject();
                items.add(new com.lannovel.ui.assured.models.LannovelAssuredListItem(
                        com.lannovel.ui.assured.AssuredHelper.getValueByPath(item, tab.getTitlePath()),
                        com.lannovel.ui.assured.AssuredHelper.getValueByPath(item, tab.getImageUrlPath()),
                        com.lannovel.ui.assured.AssuredHelper.getValueByPath(item, tab.getSubtitlePath()),
                        com.lannovel.ui.assured.AssuredHelper.getValueByPath(item, tab.getTagPath()),
                        com.lannovel.ui.assured.AssuredHelper.getValueByPath(item, tab.getPricePath()),
                        com.lannovel.ui.assured.AssuredHelper.getValueByPath(item, tab.getDeeplinkPath()),
                        item, tab, fragment.apiTabType));
            }
        }
        fragment.progressBar.setVisibility(View.GONE);
        if (items.isEmpty()) {
            fragment.retryButton.setVisibility(View.VISIBLE);
            return;
        }
        if (fragment.adapter == null) {
            fragment.adapter = new com.lannovel.ui.adapter.LannovelAssuredRecyclerViewAdapter();
            fragment.adapter.context = fragment.getActivity();
            fragment.adapter.category = tab.getTitle();
            fragment.recyclerView.setLayoutManager(new androidx.recyclerview.widget.LinearLayoutManager(fragment.getActivity(),
                    androidx.recyclerview.widget.LinearLayoutManager.HORIZONTAL, false));
            fragment.recyclerView.addOnScrollListener(fragment.new ListOnScrollListener());
            fragment.recyclerView.setAdapter(fragment.adapter);
        }
        fragment.adapter.items = items;
        fragment.adapter.notifyDataSetChanged();
        fragment.recyclerView.setVisibility(View.VISIBLE);
    }

    @Override
    public void onError(NetworkException exception) {
        switch (type) {
            case 7: {
                com.lannovel.ui.assured.Fragments.LannovelAssuredTabItemFragment fragment = (com.lannovel.ui.assured.Fragments.LannovelAssuredTabItemFragment) target;
                if (fragment.getView() != null) {
                    fragment.progressBar.setVisibility(View.GONE);
                    fragment.retryButton.setVisibility(View.VISIBLE);
                }
                break;
            }
            case 18:
            case 19: {
                com.lannovel.selravo.booknow.controller.BookingDetailsController controller = target instanceof com.lannovel.selravo.booknow.widget.BooknowRatingWidget
                        ? ((com.lannovel.selravo.booknow.widget.BooknowRatingWidget) target).controller : (com.lannovel.selravo.booknow.controller.BookingDetailsController) target;
                if (controller != null) {
                    controller.onBookingDone();
                }
                com.lannovel.selravo.instaconnect.helpers.ToastSingleton.showMessage(exception.getMessage());
                break;
            }
            case 15: {
                com.lannovel.selravo.booknow.presenter.BrandingPartnerTask task = (com.lannovel.selravo.booknow.presenter.BrandingPartnerTask) target;
                if (task.presenter != null && task.presenter.userDetailsFragment != null) {
                    task.presenter.userDetailsFragment.showPartner(null, false);
                }
                break;
            }
            case 16:
                ((SellToLannovelPromotionPage) target).stateMachine.setState(4);
                break;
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
