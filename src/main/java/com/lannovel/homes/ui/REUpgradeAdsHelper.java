/*
 * Builds the list of the user's own ads for the real estate home page, optionally headed by a card
 * for a half-filled post-ad form. loadAds first reads the saved post-ad session and, when its
 * Category has server value "20", fills resumeHelper with a REResumeAdModel. It then sends a
 * request for the user's active ads, whose result arrives in onAdsLoaded. onAdsLoaded keeps only
 * ads whose metacategory gid is "20", puts the resume card first, and either shows the list or
 * hides the section. loadAds must run before onAdsLoaded, because the callback reads resumeHelper.
 */
package com.lannovel.homes.ui;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.lannovel.R;
import com.lannovel.LannovelApplication;
import com.lannovel.android.api.LannovelRequest;
import com.lannovel.android.network.Method;
import com.lannovel.android.network.Request;
import com.lannovel.android.network.converter.GsonResponseBodyConverter;
import com.lannovel.homepage.helper.v2.PostAdResumeFragment;
import com.lannovel.homes.Utils;
import com.lannovel.homes.adapters.REUpgradsAdsAdapter;
import com.lannovel.homes.interfaces.RealEstateHomePageModule;
import com.lannovel.homes.models.REResumeAdModel;
import com.lannovel.homes.requests.MyAdsRequest;
import com.lannovel.models.myads.MyAdsResponse;
import com.lannovel.models.postad.FormAttributes;
import com.lannovel.old.models.KeyValue;
import com.lannovel.old.utils.GATracker;
import com.lannovel.old.utils.UserUtils;
import com.lannovel.ui.postadv2.base.JsonHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class REUpgradeAdsHelper implements RealEstateHomePageModule, MyAdsRequest.CallBack
{
    public View view;
    public RecyclerView recyclerView;
    public ProgressBar progressBar;
    public RelativeLayout container;

    public Context context;

    /**
     * Created once and reused; its request field holds the call in flight, so freshLoad and the
     * next loadAds can cancel it.
     */
    public MyAdsRequest myAdsRequest;

    /**
     * Replaced on every loadAds call; its isResumed flag says whether it holds a card to show.
     */
    public REResumePostAdHelper resumeHelper;

    public REUpgradeAdsHelper(Context context, View view)
    {
        this.context = context;
        this.view = view;
        container = view.findViewById(R.id.re_upgrade_ads_container);
        recyclerView = view.findViewById(R.id.re_upgrade_ads_list);
        progressBar = view.findViewById(R.id.re_upgrade_ads_progress);
    }

    /**
     * Drops the ads request while the page is paused; the page loads the ads again on resume.
     */
    public final void freshLoad()
    {
        if (myAdsRequest != null && myAdsRequest.request != null)
        {
            myAdsRequest.request.cancel();
        }
    }

    public final void loadAds()
    {
        REResumePostAdHelper helper = new REResumePostAdHelper();
        // A fresh helper starts with no card; the flag turns true only when the saved form passes
        // every check below.
        helper.isResumed = false;
        resumeHelper = helper;
        // The saved post-ad form is read from stored key-values; without one, the card step is
        // skipped.
        String savedSession = KeyValue.getString(LannovelApplication.context, "post_ad_session", null);
        if(savedSession != null)
        {
            try
            {
                // A failed parse leaves formAttributes as it was, and the null check below decides
                // from that.
                helper.formAttributes = PostAdResumeFragment.parseFormAttributes(savedSession);
            }
            catch (Exception e)
            {
                // a saved session that cannot be read is treated as absent
            }
            FormAttributes formAttributes = helper.formAttributes;
            if(formAttributes != null)
            {
                // Both a Category and a SubCategory entry are needed to build the card.
                JsonObject category = formAttributes.toMapOfAttributes().get("Category");
                JsonObject subCategory = helper.formAttributes.toMapOfAttributes().get("SubCategory");
                if(category != null && subCategory != null)
                {
                    String categoryId = JsonHelper.getString(category, "serverValue", "");
                    // The server value must equal "20", ignoring case; the same code is matched
                    // against each ad's gid in onAdsLoaded.
                    if(!TextUtils.isEmpty(categoryId) && categoryId.equalsIgnoreCase("20"))
                    {
                        helper.resumeAdModel = new REResumeAdModel();
                        helper.isResumed = true;
                        String categoryName = helper.category = JsonHelper.getDisplayValue(category);
                        helper.resumeAdModel.setPostAdCategory(categoryName);
                        String subCategoryName = helper.subCategory = JsonHelper.getDisplayValue(subCategory);
                        helper.resumeAdModel.setPostAdSubCategory(subCategoryName);
                        helper.resumeAdModel.setSavedPostAdFormAttributes(helper.formAttributes);
                        // The completion percent is stored both as a number and as text, so 60
                        // becomes "60%".
                        int percentage = PostAdResumeFragment.getCompletionPercent(helper.formAttributes);
                        helper.resumeAdModel.setFilledPercentage(percentage);
                        String percentageText = String.valueOf(percentage) + "%";
                        helper.resumeAdModel.setPercentageFilled(percentageText);
                        // The event label joins both display names, so category A and subcategory
                        // B give "_recent_display_postad_A_B".
                        GATracker.trackEvent("marketplace", "real_estate_home_page",
                                "_recent_display_postad_" + helper.category + "_" + helper.subCategory);
                    }
                }
            }
        }

        // Offline, no request is sent and the section is hidden, so any resume card is not shown
        // either.
        if(UserUtils.isNetworkAvailable(context))
        {
            if(myAdsRequest == null)
            {
                MyAdsRequest request = new MyAdsRequest();
                request.callback = this;
                myAdsRequest = request;
            }

            // cancel any request still running before starting a new one
            LannovelRequest previousRequest = myAdsRequest.request;
            if(previousRequest != null)
            {
                previousRequest.cancel();
            }

            LannovelRequest.Builder builder = new LannovelRequest.Builder();
            builder.appendBasicHeaders = true;
            // Only page 1 with 25 rows of active ads is requested.
            HashMap<String , String> params = com.google.android.gms.measurement.internal.CommonHelpers.mapOf("adStatus", "active",
                    "myAdCTAFromServer", "true");
            params.put("rows", "25");
            params.put("page", "1");
            String url = UserUtils.buildMyAdsUrl(params);
            Request.Builder requestBuilder = builder.requestBuilder;
            requestBuilder.url = url;
            requestBuilder.method = Method.GET;
            builder.appendBasicParams = true;
            // The new call is stored in myAdsRequest.request before it runs, and its reply is
            // parsed into MyAdsResponse.
            requestBuilder.contentType = "application/json";
            (myAdsRequest.request = new LannovelRequest(builder)).execute(myAdsRequest,
                    new GsonResponseBodyConverter<>(MyAdsResponse.class));
        }
        else
        {
            container.setVisibility(View.GONE);
        }
    }

    @Override
    public final void onAdsLoaded(int status, List ads)
    {
        // Stays empty when status is not 1, so a failed fetch can still show the resume card
        // alone.
        List<MyAdsResponse.MyAdsApplication.Ad> filteredAds = new ArrayList<>();

        if(status == 1)
        {
            List<MyAdsResponse.MyAdsApplication.Ad> data = ads;
            for(MyAdsResponse.MyAdsApplication.Ad ad : data)
            {
                // Ads with an empty or null gid are skipped; ad.metacategory itself must be
                // non-null.
                if(!Utils.isEmptyOrNull(ad.metacategory.gid))
                {
                    if(ad.metacategory.gid.equalsIgnoreCase("20"))
                    {
                        filteredAds.add(ad);
                    }
                }
            }

            // The progress bar is hidden only on status 1.
            progressBar.setVisibility(View.GONE);
        }

        ArrayList<Object> itemList = new ArrayList<>();

        // The resume card always sits at position 0, ahead of the filtered ads.
        if(resumeHelper.isResumed)
        {
            itemList.add(resumeHelper.resumeAdModel);
            for (MyAdsResponse.MyAdsApplication.Ad ad : filteredAds)
            {
                itemList.add(ad);
            }
        }
        else
        {
            itemList.addAll(filteredAds);
        }

        // For example, no saved form and no ad with gid "20" leave the list empty and hide the
        // section.
        if(itemList.size() > 0)
        {
            REUpgradsAdsAdapter adapter = new REUpgradsAdsAdapter(context, itemList);
            recyclerView.setAdapter(adapter);
            recyclerView.setVisibility(View.VISIBLE);
            container.setVisibility(View.VISIBLE);
        }
        else
        {
            container.setVisibility(View.GONE);
        }
    }
}
