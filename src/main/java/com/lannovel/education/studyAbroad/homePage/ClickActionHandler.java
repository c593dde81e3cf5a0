package com.lannovel.education.studyAbroad.homePage;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;

import com.lannovel.R;
import com.lannovel.android.api.LannovelRequest;
import com.lannovel.android.network.Method;
import com.lannovel.android.network.converter.ToStringResponseBodyConverter;
import com.lannovel.cars.customviews.CarsInputLayout;
import com.lannovel.education.ui.SelectCityActivity;
import com.lannovel.education.ui.SelectCityFragment;
import com.lannovel.education.util.AlertInfoCallback;
import com.lannovel.escrow.vap2.EscrowPriceAlertSection;
import com.lannovel.homepage.helper.HomePageActivity_new;
import com.lannovel.homepage.helper.PersonalizedLandingMessageFragment;
import com.lannovel.homepage.helper.ReportAd;
import com.lannovel.monetize.upgradead.fragments.SpotlightCalendarFragment;
import com.lannovel.old.RateUsActivity;
import com.lannovel.old.SubPlansBottomSheet;
import com.lannovel.quikrx.LannovelXHelper;
import com.lannovel.selravo.model.SearchResponseModel;
import com.lannovel.selravo.ui.ServicesHomeContainerActivity;
import com.lannovel.selravo.ui.ServicesHomeV3Fragment;
import com.lannovel.selravo.ui.ServicesSearchCategoryActvity;
import com.lannovel.selravo.ui.ServicesSearchFragment;
import com.lannovel.ui.MakeAnOfferActivity;
import com.lannovel.ui.NotificationActivity;
import com.lannovel.ui.NotificationSettingActivity;
import com.lannovel.ui.controls.CitySelectionActivity;
import com.lannovel.ui.myads.UnsubscribeAdUsecaseHandler;
import com.lannovel.ui.postadv2.ImageCarouselFragment;
import com.lannovel.ui.snbv2.SearchAndBrowseActivity;
import com.lannovel.ui.snbv2.catchooser.CatSubcatChooserDialog;

/**
 * A click on a view of the screen that created it; the type says which screen and which view:
 * 0 - the header action of the study abroad experts card: the experts (category 311002) open in
 * the listing;
 * 1 - the clear button of the education city picker: the selection is dropped and the list
 * reloaded;
 * 6 - the price alert section of the escrow ad page: the price alert dialog opens;
 * 8 - the tutorial anchor of the home page: the location tooltip closes;
 * 9 - the featured page view of a home screen: the certified listing opens;
 * 11 - the close button of the personalized landing message: the message goes away for good;
 * 13 - the choose button of the spotlight calendar: the chosen days go to the parent;
 * 15 - rate on play store of the rate us screen;
 * 16 - the close button of the subscription plans sheet;
 * 20 - the choose city button of the services home: the city picker opens;
 * 21 - the search button of the services category search: the services search opens;
 * 22 - the search button of the services search: the typed text is searched;
 * 24 - the report button of make an offer: the report ad form opens for the ad;
 * 25 - the action button of the notification list: the notification settings open;
 * 27 - confirm of the unsubscribe dialog of my ads: the subscription of the ad is cancelled;
 * 28 - the add button of the image carousel: the image picker opens;
 * 29 - the close button of the category chooser of the listing: the chooser closes.
 */
public class ClickActionHandler implements View.OnClickListener {

    public final Object host;
    public final int type;

    public ClickActionHandler(Object host, int type) {
        this.host = host;
        this.type = type;
    }

    @Override
    public void onClick(View view) {
        switch (type) {
            case 0: {
                StudyAbroadExpertsFragment fragment = (StudyAbroadExpertsFragment) host;
                if (fragment.getActivity() == null) {
                    return;
                }
                Bundle params = new Bundle();
                params.putLong("catid_gId", 311002L);
                params.putLong("catId", 311002L);
                params.putInt("srchtype", 0);
                Intent intent = SearchAndBrowseActivity.createSearchV3Intent(fragment.getActivity());
                intent.putExtra("params", params).putExtra("self", false).putExtra("from", "browse");
                fragment.startActivity(intent);
                break;
            }
            case 1: {
                SelectCityActivity activity = (SelectCityActivity) host;
                SelectCityFragment fragment = activity.cityFragment;
                activity.selectedCityIds.clear();
                if (fragment != null) {
                    fragment.selectedCities.clear();
                    String query = fragment.searchView != null ? fragment.searchView.getQuery().toString() : "";
                    SelectCityFragment.reloadWithQuery(fragment, query);
                }
                break;
            }
            case 6: {
                EscrowPriceAlertSection section = (EscrowPriceAlertSection) host;
                if (section.priceAlertDialog == null) {
                    return;
                }
                View content = LayoutInflater.from(section.getActivity()).inflate(R.layout.escrow_price_alert_dialog, null);
                section.nameInput = (CarsInputLayout) content.findViewById(R.id.price_alert_name);
                section.emailInput = (CarsInputLayout) content.findViewById(R.id.price_alert_email);
                section.mobileInput = (CarsInputLayout) content.findViewById(R.id.price_alert_mobile);
                content.findViewById(R.id.confirm_btt).setOnClickListener(section);
                content.findViewById(R.id.close_btt).setOnClickListener(section);
                section.priceAlertDialog.setContentView(content);
                section.priceAlertDialog.show();
                break;
            }
            case 8: {
                HomePageActivity_new activity = (HomePageActivity_new) host;
                if (activity.tooltip != null && activity.tooltip.isShowing()) {
                    activity.tooltip.dismiss();
                }
                break;
            }
            case 9:
                LannovelXHelper.openCertifiedPage(view.getContext());
                break;
            case 11: {
                PersonalizedLandingMessageFragment fragment = (PersonalizedLandingMessageFragment) host;
                fragment.cancelledByUser = true;
                View fragmentView = ((androidx.fragment.app.Fragment) host).getView();
                if (fragmentView != null) {
                    fragmentView.setVisibility(View.GONE);
                }
                break;
            }
            case 13: {
                SpotlightCalendarFragment fragment = (SpotlightCalendarFragment) host;
                if (fragment.dateListener != null) {
                    fragment.dateListener.onDateChosen(fragment.selectedDays);
                }
                fragment.dismiss();
                break;
            }
            case 15:
                ((RateUsActivity) host).rateOnPlayStore();
                break;
            case 16:
                ((SubPlansBottomSheet) host).dismiss();
                break;
            case 20: {
                ServicesHomeV3Fragment fragment = (ServicesHomeV3Fragment) host;
                fragment.startActivityForResult(new Intent(fragment.getActivity(), CitySelectionActivity.class), 101);
                break;
            }
            case 21: {
                ServicesSearchCategoryActvity activity = (ServicesSearchCategoryActvity) host;
                Intent intent = new Intent(activity, ServicesHomeContainerActivity.class);
                intent.putExtra("key_frag_tag", "ServicesSearchFragment");
                activity.startActivity(intent);
                break;
            }
            case 22: {
                ServicesSearchFragment fragment = (ServicesSearchFragment) host;
                String text = fragment.searchInput.getText().toString().trim();
                if (TextUtils.isEmpty(text)) {
                    return;
                }
                SearchResponseModel.SuggestionSet set = ServicesSearchFragment.findSuggestion(fragment, text);
                if (set != null) {
                    fragment.onSuggestionSelected(text, set);
                } else {
                    ServicesSearchFragment.submitSearch(fragment, text);
                }
                break;
            }
            case 24: {
                MakeAnOfferActivity activity = (MakeAnOfferActivity) host;
                Intent intent = new Intent(activity, ReportAd.class);
                intent.putExtra("adId", activity.adId);
                activity.startActivity(intent);
                break;
            }
            case 25: {
                NotificationActivity activity = (NotificationActivity) host;
                activity.startActivity(new Intent(activity, NotificationSettingActivity.class));
                break;
            }
            case 27: {
                UnsubscribeAdUsecaseHandler handler = (UnsubscribeAdUsecaseHandler) host;
                if (handler.ad == null) {
                    return;
                }
                LannovelRequest.Builder builder = new LannovelRequest.Builder();
                builder.requestBuilder.method = Method.POST;
                builder.requestBuilder.url = "https://api.lannovel.com/mqdp/v1/ad/unsubscribe?adId=" + handler.ad.id;
                builder.appendBasicHeaders = true;
                builder.appendBasicParams = true;
                builder.tag = handler.activity;
                // Kept on the handler, whose onDestroy cancels it.
                handler.request = new LannovelRequest(builder);
                handler.request.execute(new AlertInfoCallback(handler, 28), new ToStringResponseBodyConverter());
                break;
            }
            case 28: {
                ImageCarouselFragment fragment = (ImageCarouselFragment) host;
                fragment.requestType = ImageCarouselFragment.ImageRequestType.ADD;
                fragment.imageRequest = fragment.createImageRequest(ImageCarouselFragment.ImageRequestType.ADD);
                fragment.imageRequest.start();
                break;
            }
            case 29:
                ((CatSubcatChooserDialog) host).dismissAllowingStateLoss();
                break;
            default:
                break;
        }
    }
}
