/*
 * Drives the image carousel for escrow ads, which may combine seller photos with assessment defect
 * and dimension images. When assessment data is present, populate joins the three groups into one
 * list and stores each group's size in lastPosition, selectedPosition and pageCount. Those sizes
 * split carousel indexes into tab ranges, which openImageViewer and updateTabColors use and
 * openGallery passes on. Tab clicks and image taps open a full-screen assessment viewer fragment
 * on the back stack, with GA tracking. Sold ads and ads without photos get an overlay layout,
 * whose empty-state views showNoImagesMessage later reuses.
 */
package com.lannovel.escrow.vap2;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.lannovel.R;
import com.lannovel.analytics.bbanalytics.bigbrother.LannovelGAPropertiesModel;
import com.lannovel.android.api.LannovelNetwork;
import com.lannovel.cars.vapV2.CnbFormDialogHelper;
import com.lannovel.escrow.EscrowHelper;
import com.lannovel.models.goods.AssessmentList;
import com.lannovel.old.utils.GATracker;
import com.lannovel.old.utils.SharedPreferenceManager;
import com.lannovel.selravo.instaconnect.customview.TextViewRobotoMedium;
import com.lannovel.ui.vapv2.sections.EscrowViewAssessmentImagesSection;
import com.lannovel.ui.vapv2.sections.ImageSection;

import handlers.SimilarAdClickListener;

import java.util.ArrayList;
import java.util.List;

public class EscrowImageSection extends ImageSection implements View.OnClickListener {

    public final boolean showAssessmentTabs = true;
    public LinearLayout tabsContainer;
    public TextViewRobotoMedium dimensionsTab, assessmentTab, productImagesTab;
    public CnbFormDialogHelper formDialogHelper;
    public final LannovelGAPropertiesModel gaProperties = new LannovelGAPropertiesModel();
    public String adId;
    public LinearLayout noImagesContainer;
    public TextViewRobotoMedium emptyStateTitle;
    public TextViewRobotoMedium emptyStateMessage;
    public Context context;
    public TextViewRobotoMedium noImagesText;
    public final SimilarAdClickListener refreshListener = new SimilarAdClickListener(this, 19);

    public EscrowImageSection(){
        if (adResponse != null && adResponse.getAd() != null) {
            adResponse.getAd().getId();
            adResponse.getAd().getEmail();
            adResponse.getAd().getMobile();
            adResponse.getAd().getMetacategory().getId();
            adResponse.getAd().getSubcategory().getId();
            adResponse.getAd().getCity().getId();
            adResponse.getAd().getCity().getName();
        }
    }

    @Override
    public void populate() {
        // Item height and spacing are static on ImageSection. A negative height marks them as
        // unset, so they are read from resources once and then shared by all instances.
        if (ImageSection.itemHeight < 0) {
            ImageSection.itemHeight = getActivity().getResources().getDimensionPixelSize(2131165555);
            ImageSection.itemSpacing = getActivity().getResources().getDimensionPixelSize(2131165595);
        }
        context = getView().getContext();
        // The tabbed layout is used only when assessment data with an assessment list exists;
        // otherwise the base carousel is populated.
        if (showAssessmentTabs && adResponse.getAd().getAssessmentData() != null && adResponse.getAd().getAssessmentData().getAssesmentList() != null) {
            AssessmentList assessmentData = adResponse.getAd().getAssessmentData().getAssesmentList();
            // Order matters: product images go first, then defect images, then dimension images.
            // The index ranges below are computed from these group sizes in this order.
            if (adResponse.getAd().getImages() != null && !adResponse.getAd().getImages().isEmpty()) {
                images.addAll(adResponse.getAd().getImages());
                lastPosition = adResponse.getAd().getImages().size();
            }
            if (assessmentData.getDefects() != null && !assessmentData.getDefects().isEmpty()) {
                images.addAll(EscrowHelper.getAssessmentImages(assessmentData.getDefects()));
                selectedPosition = assessmentData.getDefects().size();
            }
            if(assessmentData.getDimensions() != null && !assessmentData.getDimensions().isEmpty()){
                images.addAll(EscrowHelper.getAssessmentImages(assessmentData.getDimensions()));
                pageCount = assessmentData.getDimensions().size();
            }

            // Returning here also skips the adId assignment and the sold-out and no-images
            // overlays further down.
            if (images.isEmpty()) {
                return;
            }
            View rootView = getView();
            tabsContainer = rootView.findViewById(R.id.top_tabs);
            dimensionsTab = rootView.findViewById(R.id.dimensions_tab);
            assessmentTab = rootView.findViewById(R.id.assessment_tab);
            productImagesTab = rootView.findViewById(R.id.product_images_tab);
            setupRecycler();

            // Each tab is shown with its label and count, for example "label (3)", and is made
            // clickable only when its group is non-empty. An empty group hides the tab together
            // with its divider.
            if (lastPosition != 0) {
                String seller = getResources().getString(2131757546);
                StringBuilder builder = new StringBuilder(seller).append(" (").append(lastPosition).append(")");
                productImagesTab.setText(builder);
                productImagesTab.setOnClickListener(this);
            } else {
                productImagesTab.setVisibility(View.GONE);
                rootView.findViewById(R.id.vertical_divider_1).setVisibility(View.GONE);
            }
            if (selectedPosition != 0) {
                String artisan = getResources().getString(2131755247);
                StringBuilder builder = new StringBuilder(artisan).append(" (").append(selectedPosition).append(")");
                assessmentTab.setText(builder);
                assessmentTab.setOnClickListener(this);
            } else {
                assessmentTab.setVisibility(View.GONE);
                rootView.findViewById(R.id.vertical_divider).setVisibility(View.GONE);
            }
            if (pageCount != 0) {
                String dimension = getResources().getString(2131756064);
                StringBuilder builder = new StringBuilder(dimension).append(" (").append(pageCount).append(")");
                dimensionsTab.setText(builder);
                dimensionsTab.setOnClickListener(this);
            } else {
                dimensionsTab.setVisibility(View.GONE);
                rootView.findViewById(R.id.vertical_divider_2).setVisibility(View.GONE);
            }

            // The logo and expo views are hidden whenever the tab strip is shown.
            rootView.findViewById(R.id.logo).setVisibility(View.GONE);
            rootView.findViewById(R.id.expo).setVisibility(View.GONE);
            tabsContainer.setVisibility(View.VISIBLE);

            RecyclerView pager = getView().findViewById(R.id.recycler_image_pager);
            pager.addOnScrollListener(new CardFormWatcher(this));
        } else {
            super.populate();
        }
        if (adResponse != null && adResponse.getAd() != null && adResponse.getAd().getId() != null) {
            adId = adResponse.getAd().getId();
        }
        // The sold-out overlay takes precedence, so a sold ad never gets the no-images layout,
        // even if it has no photos.
        if(adResponse.getAd().getIsAttributeSold()){
            ViewGroup rootView = (ViewGroup) getView();
            View adSoldOutView = LayoutInflater.from(rootView.getContext())
                    .inflate(2131493481, rootView, false);
            rootView.addView(adSoldOutView);
        } else if (adResponse.getAd().getImages() == null || adResponse.getAd().getImages().size() <= 0) {
            ViewGroup rootView = (ViewGroup) getView();
            View noImagesView = LayoutInflater.from(rootView.getContext())
                    .inflate(2131493119, rootView, false);
            rootView.addView(noImagesView);
            // These views belong to the layout just inflated, and they must be looked up before
            // showNoImagesMessage runs, because it uses them.
            noImagesContainer = getView().findViewById(R.id.no_image_layout);
            emptyStateTitle = getView().findViewById(R.id.title);
            emptyStateMessage = getView().findViewById(R.id.message);
            // Posters get their own title and message; for other viewers the layout's title stays
            // and only the message changes.
            if(adResponse.getAd().getIsPoster()){
                emptyStateMessage.setText(getString(2131756964));
                emptyStateTitle.setText(getString(2131756962));
            } else {
               emptyStateMessage.setText(getString(2131756275));
            }
            noImagesText = getView().findViewById(R.id.no_images_message);
            // A stored list of ad ids with a pending image request decides between the waiting
            // message and the clickable empty state. adId is still null here if the ad had no id.
            List<String> pendingRequests = SharedPreferenceManager.getList("escrow_config", "imageRequestAdIds", new ArrayList<>());
            if (pendingRequests.contains(adId)){
                showNoImagesMessage();
            } else {
                noImagesContainer.setVisibility(View.VISIBLE);
                emptyStateTitle.setOnClickListener(new AuthCallbackHandler(this));
            }
            getView().setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void openImageViewer(View itemView, ArrayList imagesUrl, int position) {
        if(!showAssessmentTabs){
            super.openImageViewer(itemView, imagesUrl, position);
        } else {
            // The GA label comes from the tapped index. Example: with lastPosition 3 and
            // selectedPosition 2, position 2 is a product image, position 4 an assessment image,
            // and position 5 or higher a dimension image. The viewer then opens at that index with
            // tab -1.
            String tab = "view_ad_page_image_";
            if(position < lastPosition){
                tab += "productimages";
            } else if (position < lastPosition + selectedPosition) {
                tab += "assessmentimages";
            } else {
                tab += "dimensionstab";
            }
            trackGalleryEvent(tab);
            openGallery(position, -1);
        }
    }

    /**
     * Highlights the tab whose range contains index with one colour and gives the others a second
     * colour, changing only visible tabs. The ranges match openImageViewer: below lastPosition is
     * products, below lastPosition plus selectedPosition is assessment, and anything higher is
     * dimensions. context is set in populate, so this must not run before it.
     */
    public void updateTabColors(int index) {
        if (index < lastPosition) {
            if (productImagesTab.getVisibility() == View.VISIBLE) {
                productImagesTab.setTextColor(ContextCompat.getColor(context, 2131100627));
            }
            if (assessmentTab.getVisibility() == View.VISIBLE) {
                assessmentTab.setTextColor(ContextCompat.getColor(context, 2131100618));
            }
            if (dimensionsTab.getVisibility() == View.VISIBLE) {
                dimensionsTab.setTextColor(ContextCompat.getColor(context, 2131100618));
            }
        } else if (index < lastPosition + selectedPosition) {
            if (assessmentTab.getVisibility() == View.VISIBLE) {
                assessmentTab.setTextColor(ContextCompat.getColor(context, 2131100627));
            }
            if (productImagesTab.getVisibility() == View.VISIBLE) {
                productImagesTab.setTextColor(ContextCompat.getColor(context, 2131100618));
            }
            if (dimensionsTab.getVisibility() == View.VISIBLE ) {
                dimensionsTab.setTextColor(ContextCompat.getColor(context, 2131100618));
            }
        } else {
            if (dimensionsTab.getVisibility() == View.VISIBLE ) {
                dimensionsTab.setTextColor(ContextCompat.getColor(context, 2131100627));
            }
            if (assessmentTab.getVisibility() == View.VISIBLE) {
                assessmentTab.setTextColor(ContextCompat.getColor(context, 2131100618));
            }
            if (productImagesTab.getVisibility() == View.VISIBLE) {
                productImagesTab.setTextColor(ContextCompat.getColor(context, 2131100618));
            }
        }
    }

    /**
     * Opens the full-screen assessment viewer by replacing the fragment container and adding the
     * transaction to the back stack, so Back returns to the ad page. position is the start index.
     * type is 0, 1 or 2 from the product, assessment or dimension tab, or -1 when the viewer is
     * opened from an image tap.
     */
    public void openGallery(int position, int type) {
        // If the metacategory is missing, the category is just the bare prefix.
        String category = "market" + ((adResponse.getAd().getMetacategory() != null) ? adResponse.getAd().getMetacategory().getName() : "");
        String eventCategory = category + "_vap";
        String eventLabel = "_gallery_click";
        GATracker.trackEvent(category, eventCategory, eventLabel);
        Fragment viewFullSizePictures = new EscrowViewAssessmentImagesSection();
        Bundle arguments = new Bundle();
        // The cast succeeds only when images is an ArrayList at run time. The three group counts
        // travel with the list, so the viewer receives the same index ranges.
        arguments.putStringArrayList("args_url_list", (ArrayList<String>) images);
        arguments.putInt("args_cur_index", position);
        arguments.putInt("args_tab_index", type);
        arguments.putInt("args_product_image_count", lastPosition);
        arguments.putInt("args_dimension_image_count", pageCount);
        arguments.putInt("args_assessment_image_count", selectedPosition);
        arguments.putString("args_title", adResponse.getAd().getTitle());
        arguments.putString("args_from", "EscrowImageSection");
        // The whole ad response is passed as a Gson JSON string.
        String adModel = new Gson().toJson(adResponse);
        arguments.putString("args_admodel", adModel);
        viewFullSizePictures.setArguments(arguments);
        FragmentManager fragmentManager = getFragmentManager();
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        fragmentTransaction.replace(R.id.fragment_container, viewFullSizePictures, "EscrowViewAssessmentImagesSection");
        fragmentTransaction.addToBackStack("EscrowViewAssessmentImagesSection");
        fragmentTransaction.commit();
        GATracker.trackScreen("view_ad_page_image");
    }

    /**
     * EscrowImageSection section tracking event data
     */
    public void trackGalleryEvent(String gaEventLabel) {
        // The event category is this metacategory-based type plus "_vap_image"; the label passes
        // through unchanged.
        String GAType = "market" + ((adResponse.getAd().getMetacategory() != null) ? adResponse.getAd().getMetacategory().getName() : "");
        String GACategory = GAType + "_vap_image";
        GATracker.trackEvent(GAType, GACategory, gaEventLabel);
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        // Every tab opens the viewer at index 0 with its own tab index; clicks from any other view
        // do nothing.
        switch (id) {
            case R.id.product_images_tab:
                trackGalleryEvent("view_ad_page_image_productimages");
                openGallery(0, 0);
                break;
            case R.id.assessment_tab:
                trackGalleryEvent("view_ad_page_image_assessmentimages");
                openGallery(0, 1);
                break;
            case R.id.dimensions_tab:
                trackGalleryEvent("view_ad_page_image_dimensionstab");
                openGallery(0, 2);
                break;
        }
    }

    /**
     * Requires populate's empty-state branch to have run first, because it uses the views found
     * there. It replaces the title and message with the pending-request text.
     */
    public void showNoImagesMessage() {
        noImagesContainer.setVisibility(View.VISIBLE);
        noImagesText.setText(getResources().getString(2131756274));
        noImagesText.setVisibility(View.VISIBLE);
        emptyStateMessage.setVisibility(View.GONE);
        emptyStateTitle.setVisibility(View.GONE);
    }

    @Override
    public void onDestroyView() {
        // Cancels network requests tagged with this section before the view is destroyed.
        LannovelNetwork.getManager().cancelRequests(this);
        super.onDestroyView();
    }
}
