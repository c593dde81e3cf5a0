/*
 * Shows the ad's photos in a horizontal strip with a count heading and an optional ad badge. If
 * there are no photos and the ad is of type offer, it shows a call-to-action to request or edit
 * images instead. bindViews looks up every view, records adId, then either sets up
 * CarsVapImageAdapter or calls setupCnbRequest, which relies on those views and adId. Network work
 * is cancelled by tag: lock in onDestroy, and this tag, the pending image containers and CNB
 * requests in onDestroyView.
 */
package com.lannovel.cars.vapV2.vapsections;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.toolbox.ImageLoader;
import com.lannovel.R;
import com.lannovel.android.api.LannovelNetwork;
import com.lannovel.cars.Utils;
import com.lannovel.cars.helper.CarsCcmConfigHelper;
import com.lannovel.cars.helper.CarsHelper;
import com.lannovel.cars.rest.CNBRestHelper;
import com.lannovel.cars.vapV2.CnbFormDialogHelper;
import com.lannovel.old.utils.SharedPreferenceManager;
import com.lannovel.selravo.instaconnect.customview.TextViewRobotoMedium;
import com.lannovel.ui.vapv2.VapSection;

import java.util.ArrayList;
import java.util.List;

import handlers.CnbClickListener;
import handlers.RequestImageClickListener;
import handlers.SectionClickListener;

import org.json.JSONException;
import org.json.JSONObject;

public class UserCarsImageSection extends VapSection {

    /**
     * Replaced by the ad's own list when it has images; the image adapter is handed this same
     * list.
     */
    public List<String> images = new ArrayList<>();
    public final ImageClickHandler imageClickListener = new ImageClickHandler(this);
    public final CnbClickListener cnbClickListener = new CnbClickListener(this);
    /**
     * Static, so the item size is read from resources once and shared by every instance; -1 means
     * not yet read.
     */
    public static int imageWidth = -1;
    public static int imageHeight = -1;
    public RecyclerView imagesRecyclerView;
    public LinearLayout containerLayout;
    /**
     * Stays "" when the ad has no id; setupCnbRequest looks this value up in the saved list of
     * requested ads.
     */
    public String adId = "";

    public TextViewRobotoMedium primaryButton;
    public TextViewRobotoMedium secondaryText;
    public TextViewRobotoMedium requestedText;

    /**
     * Used only as a cancel tag, in onDestroy.
     */
    public final Object lock = new Object();
    /**
     * Holds ImageLoader containers; each is cast and cancelled in onDestroyView.
     */
    public final ArrayList pendingRequests = new ArrayList<>();
    public CnbFormDialogHelper formDialogHelper;

    @Override
    public final void bindViews()
    {
        // Without a view there is nothing to bind, so the section shows nothing.
        if (getView() == null) {
            return;
        }
        AppCompatTextView title = (AppCompatTextView) getView().findViewById(R.id.title);
        AppCompatTextView subtitle = (AppCompatTextView) getView().findViewById(R.id.subtitle);
        AppCompatImageView adBadgeIconView = (AppCompatImageView)  getView().findViewById(R.id.ad_badge_icon);
        AppCompatTextView adBadgeTextView = (AppCompatTextView)  getView().findViewById(R.id.ad_badge_text);
        AppCompatTextView adHiglightBadgeTextView = (AppCompatTextView)  getView().findViewById(R.id.ad_highlight_text);

        imagesRecyclerView = (RecyclerView) getView().findViewById(R.id.images_recycler_view);

        containerLayout = (LinearLayout) getView().findViewById(R.id.container_for_button_test_drive);
        primaryButton = (TextViewRobotoMedium) getView().findViewById(R.id.button_cnb_test_drive);
        secondaryText = (TextViewRobotoMedium) getView().findViewById(R.id.text_cnb_test_drive);
        requestedText = (TextViewRobotoMedium) getView().findViewById(R.id.button_image_requested);

        if(adHolder != null && adHolder.getAd() != null && adHolder.getAd().getId() != null){
            adId = adHolder.getAd().getId();
        }

        // Badges are set only when the floating-CTA flag is on. A configured icon takes precedence
        // and leaves the text badges untouched. Style "T" shows the urgent text badge, "HT" shows
        // the highlight badge, and any other or missing style hides both.
        if(Utils.isCnbVapFloatingCtaEnabled()) {
            if(CarsCcmConfigHelper.getAdBadgeIcon(adHolder.getAd()) != null){
                adBadgeIconView.setImageResource(CarsCcmConfigHelper.getAdBadgeIcon(adHolder.getAd()));
            } else if(adHolder.getAd().getAdStyle() != null){
                if(adHolder.getAd().getAdStyle().equals("T")){
                    adBadgeTextView.setText(getResources().getString(R.string.urgent_sale_badge));
                    adBadgeTextView.setBackgroundDrawable(getResources().getDrawable(R.drawable.card_rounded_urgent));
                    adBadgeTextView.setVisibility(View.VISIBLE);
                    adHiglightBadgeTextView.setVisibility(View.GONE);
                }
                else if(adHolder.getAd().getAdStyle().equals("HT")){
                    adHiglightBadgeTextView.setVisibility(View.VISIBLE);
                    adBadgeTextView.setVisibility(View.GONE);
                }else{
                    adBadgeTextView.setVisibility(View.GONE);
                    adHiglightBadgeTextView.setVisibility(View.GONE);
                }
            } else {
                adBadgeTextView.setVisibility(View.GONE);
                adHiglightBadgeTextView.setVisibility(View.GONE);
            }

        }

        if (adHolder != null && adHolder.getAd() != null && !CarsHelper.isListEmpty(adHolder.getAd().getImages())) {
            images = adHolder.getAd().getImages();
            // Dimensions are read on the first bind and reused afterwards through the static
            // fields.
            if (imageWidth < 0) {
                imageWidth = getActivity().getResources().getDimensionPixelSize(R.dimen.recycler_view_item_width);
                imageHeight = getActivity().getResources().getDimensionPixelSize(R.dimen.recycler_view_item_height);
            }
            imagesRecyclerView.setHasFixedSize(true);
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
            linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
            imagesRecyclerView.setLayoutManager(linearLayoutManager);
            CarsVapImageAdapter carsVapImageAdapter = new CarsVapImageAdapter();
            carsVapImageAdapter.moreTileIndex = -1;
            new ArrayList<>();
            carsVapImageAdapter.itemClickListener = imageClickListener;
            carsVapImageAdapter.imageUrls = images;
            carsVapImageAdapter.ad = adHolder;
            carsVapImageAdapter.itemWidth = imageWidth;
            carsVapImageAdapter.itemHeight = imageHeight;
            imagesRecyclerView.setAdapter(carsVapImageAdapter);
            // The heading is the image count followed by a string, so 5 images give "5 " plus the
            // button or subtitle text, depending on the flag.
            if(Utils.isCnbVapFloatingCtaEnabled()) {
                title.setVisibility(View.VISIBLE);
                title.setText(images.size()+" "+getResources().getString(R.string.cnb_image_button));
            } else {
                subtitle.setVisibility(View.VISIBLE);
                subtitle.setText(images.size()+" "+getString(R.string.cnb_imagr_section_subtitle));
            }
        } else {
            // INVISIBLE, not GONE, so the headings keep their space in the layout.
            title.setVisibility(View.INVISIBLE);
            subtitle.setVisibility(View.INVISIBLE);

            if(adHolder != null && adHolder.getAd() != null && adHolder.getAd().getOtherAttributes() != null) {
                try {
                    // The attributes are parsed again from their string form. "Ad Type" is
                    // compared ignoring case, so "Offer" also enables the request UI. A parse
                    // failure is only logged and no call-to-action is shown.
                    JSONObject object = new JSONObject(adHolder.getAd().getOtherAttributes().toString());
                    if (object.has("Ad Type")) {
                        String adType = object.optString("Ad Type", "");
                        if (!TextUtils.isEmpty(adType) && adType.equalsIgnoreCase("offer")) {
                            setupCnbRequest();
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    @Override
    public final void onDestroy()
    {
        super.onDestroy();
        // Cancels requests tagged with lock; onDestroyView cancels a different set of tags.
        LannovelNetwork.getInstance().cancelAll(lock);
    }

    @Override
    public final void onDestroyView() {
        // Cancels each pending image load, then requests tagged with this section and CNB
        // requests, before the base class tears down the view.
        for (Object imageContainer : pendingRequests) {
            ((ImageLoader.ImageContainer) imageContainer).cancelRequest();
        }
        LannovelNetwork.getInstance().cancelAll(this);
        CNBRestHelper.cancelRequests();
        super.onDestroyView();
    }

    public final void setupCnbRequest(){

        // Reads the ad ids already requested from the cnb_preferences store, falling back to an
        // empty list.
        List<String> reqList = SharedPreferenceManager.getStringList("cnb_preferences", "cnbReqImage", new ArrayList<String>());
        // An ad already requested shows only the requested label, with both buttons hidden.
        if(reqList.contains(adId)){
            containerLayout.setVisibility(View.VISIBLE);
            requestedText.setVisibility(View.VISIBLE);
            secondaryText.setVisibility(View.GONE);
            primaryButton.setVisibility(View.GONE);
        } else {
            containerLayout.setVisibility(View.VISIBLE);
            // The poster gets an edit-image action, and anyone else gets a request-image action.
            if(adHolder.getAd().getIsPoster()) {
                secondaryText.setText(getString(R.string.request_for_image));
                primaryButton.setText(getString(R.string.edit_ad_image));
                primaryButton.setOnClickListener(new SectionClickListener(this, 2));
            } else {
                primaryButton.setOnClickListener(new RequestImageClickListener(this));
            }
        }
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        // Inflating with a null parent skips the root's layout params; the section's host attaches
        // the view.
        View view = inflater.inflate(R.layout.quick_car_images, null);
        return view;
    }

    /**
     * Declares no methods.
     */
    public interface ImageClickListener {}

}
