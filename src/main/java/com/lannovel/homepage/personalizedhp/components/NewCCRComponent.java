/*
 * Shows cross-category recommendations as a horizontally scrolling row of chips.
 * loadRecommendations sends a request built from profile info, page type and the "GOOGLE" source.
 * The callback keeps only products that have both a deeplink and a name, then fills chipGroup with
 * one CCRChip per product, or hides ccr_container when nothing usable arrives. The parsed request
 * is stored in ccrRequest, which click, scroll and display tracking all require. Each of these
 * sends a GA event in the "google_ccr" category. chipGroup and ccrContainer are bound in
 * setUpView, and a response that arrives while they are null adds no chips.
 */
package com.lannovel.homepage.personalizedhp.components;

import dialogs.DialogHost;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.google.gson.JsonObject;
import com.lannovel.R;
import com.lannovel.android.network.Callback;
import com.lannovel.android.network.NetworkException;
import com.lannovel.android.network.Response;
import com.lannovel.homepage.helper.CustomChipGroup;
import com.lannovel.homepage.personalizedhp.components.comm.BaseCommunicatorProvider;
import com.lannovel.homepage.personalizedhp.components.helper.CrossCatHelper;
import com.lannovel.homepage.personalizedhp.components.helper.CrossCatPageType;
import com.lannovel.homepage.personalizedhp.components.models.response.CrossCategoryApiResponse;
import com.lannovel.homepage.personalizedhp.components.models.response.Payload;
import com.lannovel.old.utils.GATracker;
import com.lannovel.old.utils.UserUtils;
import com.lannovel.ui.crosscategory.CCRChip;
import com.lannovel.ui.crosscategory.ChipActionListener;
import com.lannovel.ui.widget.LannovelHorizontalScrollView;
import com.lannovel.utils.DisplayUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class NewCCRComponent extends CrossCategoryRecommendationComponent implements ChipActionListener, LannovelHorizontalScrollView.HorizontalScrollListener {
    /**
     * Bound in setUpView and refilled on each valid response.
     */
    public CustomChipGroup chipGroup;
    public View ccrContainer;
    /**
     * Set after the first counted scroll, so the scroll event is sent at most once per instance.
     */
    public boolean hasTrackedScroll;
    // keeps the displayed-items event from being tracked more than once
    public boolean hasLoggedRequest;
    /**
     * The constructor's context; new chips are created with it.
     */
    @NonNull
    public final Context hostContext;
    public NewCCRComponent(@NonNull Context context, @NonNull JSONObject componentData, @NonNull BaseCommunicatorProvider communicatorProvider) {
        super(context, componentData, communicatorProvider);
        this.hostContext = context;
    }

    @Override
    public final View createView(Context context, ViewGroup container, JSONObject componentData) {
        final View view = LayoutInflater.from(context).inflate(R.layout.layout_google_new_ccr, container, false);
        return view;
    }

    @Override
    public void loadRecommendations(@NonNull final Context context) {
        JsonObject payload = buildRequestJson(context);
        String payloadJson = payload.toString();
        CrossCatHelper.fetchRecommendations(new CrossCatAPICallback(payload), this, payloadJson);
    }

    @NonNull
    @Override
    public JsonObject buildRequestJson(@NonNull Context context) {
        CrossCatPageType pageType = getPageType();
        JsonObject requestBody = CrossCatHelper.buildRequest(context, CrossCatHelper.getProfileInfo(context), pageType, "GOOGLE");
        return requestBody;
    }

    @Override
    public final void onChipClick(View view, Payload payload) {
        CrossCatHelper.openPayload(view.getContext(), payload);
        if (ccrRequest != null) {
            trackItemClick(view.getContext(), ccrRequest, payload);
        }
    }

    @Override
    public boolean supportsLoader() {
        return !(this instanceof DialogHost);
    }

    @Override
    public final void trackGaEvent(@NonNull String ccrType, @NonNull String gaAction) {
        GATracker.trackEvent("google_ccr", ccrType, gaAction);
    }

    @Override
    public final void onHorizontalScrolled(LannovelHorizontalScrollView scrollView, int l, int oldl) {
        if (!hasTrackedScroll && ccrRequest != null && (l - oldl) != 0) {
            trackScrolled(scrollView.getContext(), ccrRequest);
            hasTrackedScroll = true;
        }
    }

    @Override
    public final void setUpView(@NonNull View view) {
        super.setUpView(view);

        final CustomChipGroup chipGroup = (CustomChipGroup) view.findViewById(R.id.chip_group);
        this.chipGroup = chipGroup;

        this.ccrContainer = view.findViewById(R.id.ccr_container);
        final LannovelHorizontalScrollView scrollView = (LannovelHorizontalScrollView) view.findViewById(R.id.scroll_view);
        this.rootView = view;
        scrollView.setScrollListener(this);
    }

    @Override
    public final void trackItemClick(@NonNull Context context, @NonNull CrossCatHelper.CCRRequest request, @NonNull Payload clickedItem) {
        // The default flag is true when the request lacks a category gid, a subcategory gid or any
        // products. The label prefix is "google_ccr_fc=", and the action comes from the clicked
        // item and that flag.
        final boolean defaultFlag = TextUtils.isEmpty(request.categoryGid) || TextUtils.isEmpty(request.subCategoryGid) || request.products.isEmpty();
        final String categoryType = buildTrackingLabel(context, request, "google_ccr_fc=");
        final String subAction = buildClickLabel(clickedItem, defaultFlag);
        trackGaEvent(categoryType, subAction);
    }

    @Override
    public final void trackItemsDisplayed(@NonNull Context context, @NonNull List<Payload> items, @NonNull CrossCatHelper.CCRRequest request) {
        final boolean defaultFlag = TextUtils.isEmpty(request.categoryGid) || TextUtils.isEmpty(request.subCategoryGid) || request.products.isEmpty();
        final String categoryType = buildTrackingLabel(context, request, "google_ccr_fc=");
        final String subAction = buildDisplayedLabel(items, defaultFlag);
        trackGaEvent(categoryType, subAction);
    }

    @Override
    public final void trackScrolled(@NonNull Context context, @NonNull CrossCatHelper.CCRRequest request) {
        final boolean defaultFlag = TextUtils.isEmpty(request.categoryGid) || TextUtils.isEmpty(request.subCategoryGid) || request.products.isEmpty();
        final String categoryType = buildTrackingLabel(context, request, "google_ccr_fc=");

        // The action is "_scrolled", or "_scrolled_default" when the request lacks a category, a
        // subcategory or products.
        final StringBuilder subActionBuilder = new StringBuilder("_scrolled");
        if (defaultFlag) {
            subActionBuilder.append("_default");
        }
        final String subAction = subActionBuilder.toString();
        trackGaEvent(categoryType, subAction);
    }

    /**
     * An inner, non-static class so it can update the outer component's views, ccrRequest and
     * tracking flag. It keeps the request body it was created with.
     */
    public class CrossCatAPICallback implements Callback<CrossCategoryApiResponse> {
        public final JsonObject requestBody;

        public CrossCatAPICallback(@NonNull JsonObject requestBody) {
            this.requestBody = requestBody;
        }

        @Override
        public final void onSuccess(Response<CrossCategoryApiResponse> response) {
            // Products missing a deeplink or a name are dropped. For example, 5 products with 2
            // lacking a deeplink give 3 chips. If all are dropped, or the response is invalid,
            // onError hides the container.
            if (CrossCatHelper.isValidResponse(response)) {
                List<Payload> productList = response.body.getCrossCategoryProductsResponse().getCrossCategoryProducts().getPayload();
                List<Payload> validList = new ArrayList<>();
                for (Payload product : productList) {
                    if (!TextUtils.isEmpty(product.getDeeplink()) && !TextUtils.isEmpty(product.getProductName())) {
                        validList.add(product);
                    }
                }
                if (!validList.isEmpty()) {
                    if (ccrContainer != null) {
                        ccrContainer.setVisibility(View.VISIBLE);
                    }
                    if (chipGroup != null) {
                        int index = 0;
                        int total = validList.size();
                        if (total > 0) {
                            // Parsed from the same body that was sent. A null result skips the
                            // display tracking, but chips are still added.
                            ccrRequest = CrossCatHelper.parseRequest(requestBody);
                            if (!hasLoggedRequest && ccrRequest != null) {
                                trackItemsDisplayed(chipGroup.getContext(), validList, ccrRequest);
                                hasLoggedRequest = true;
                            }
                            // Clearing first means a repeated response replaces the chips instead
                            // of appending to them.
                            chipGroup.removeAllViews();
                            for (; index < total; index++) {
                                Payload product = validList.get(index);
                                final CCRChip chip = new CCRChip(hostContext);
                                final Context context = chip.getContext();
                                chip.setTypeface(UserUtils.getTypeface(context));
                                chip.setChipStrokeWidth(DisplayUtils.dpToPx(context, 1.0F));
                                chip.setChipStrokeColorResource(R.color.c1_4_gray_33);
                                chip.setChipBackgroundColorResource(R.color.holo_light_bg);
                                chip.setTextColor(Color.parseColor("#666666"));
                                chip.setChipStrokeColorResource(R.color.ccr_pressed_color);
                                chip.setPayload(product);
                                // Routes chip taps to onChipClick on the outer component.
                                chip.setClickListener(NewCCRComponent.this);

                                chipGroup.addView(chip);
                            }
                        }
                    }
                } else {
                    onError(new NetworkException("Invalid response"));
                }
            } else {
                onError(new NetworkException("Invalid response"));
            }
        }

        @Override
        public final void onError(NetworkException e) {
            if (ccrContainer != null) {
                ccrContainer.setVisibility(View.GONE);
            }
        }
    }
}
