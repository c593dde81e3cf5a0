/*
 * Fills a similar-ads carousel inside a given container. The constructor clears the container,
 * shows a shimmer placeholder and starts one request for page 1: follower ads by model id when
 * showLoading is set, otherwise similar ads by ad id. onAdsLoaded takes a manager and a loaded
 * list. It does nothing once the activity is gone or finishing, hides the section on an empty
 * list, and otherwise stops the shimmer, sets the count label and builds a horizontal carousel
 * through setupCarousel. Two static fields are shared by all instances: categoryId, which each
 * constructor overwrites and fetchSimilarAds reads, and loadedCategories.
 */
package com.lannovel.old.ui;

import chatgroups.UpdateGrpUsersTask;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.lannovel.R;
import com.lannovel.android.api.LannovelRequest;
import com.lannovel.android.network.Callback;
import com.lannovel.android.network.Method;
import com.lannovel.android.network.converter.GsonResponseBodyConverter;
import com.lannovel.chat.ChatHelper;
import com.lannovel.escrow.EscrowHelper;
import com.lannovel.jobs.vapv2.JobsSimilarAdsManager;
import com.lannovel.models.ad.SimilarAd;
import com.lannovel.models.ad.similarads.FollowerAdsResponse;
import com.lannovel.models.ad.similarads.SimilarAdsResponse;
import com.lannovel.old.utils.Utils;
import com.lannovel.ui.vapv2.AdsCarouselAdapter;
import com.lannovel.ui.vapv2.sections.SimilarAdsSection;
import com.lannovel.utils.LogUtils;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class SimilarAdsManagerV2 {

    public String           tag                   = "";

    /**
     * Held weakly, so a pending request does not keep the activity alive. onAdsLoaded checks it
     * before touching any view.
     */
    public WeakReference<FragmentActivity> activityRef;

    public final int position;
    public final TextView countView;
    public final ViewGroup container;
    public ArrayList similarAds;
    public ArrayList adPresenceList;

    public RecyclerView recyclerView;
    public final ShimmerFrameLayout shimmerLayout;
    public ArrayList gids;

    /**
     * This is static, so the most recently constructed manager decides the value that every later
     * fetchSimilarAds call sees.
     */
    public static Integer categoryId;

    public final boolean showLoading;

    public SimilarAdsManagerV2(FragmentActivity fragmentActivity, ViewGroup container, String adId, TextView countView, SimilarAdsSection.SimilarAdsListener listener, int position, Integer categoryId, String jobFavAdModelId, boolean showLoading) {

        LogUtils.buildTag("SimilarAdsManagerV2");
        this.container = container;
        this.position = position;
        this.countView = countView;
        this.activityRef = new WeakReference<>(fragmentActivity);
        SimilarAdsManagerV2.categoryId = categoryId;
        this.showLoading = showLoading;
        LayoutInflater mInflater = LayoutInflater.from(container.getContext());
        // Any earlier content is removed before the shimmer layout is added, so constructing a
        // manager twice on the same container does not stack layouts.
        container.removeAllViews();
        container.setBackgroundColor(Color.parseColor("#ebebeb"));
        View v = LayoutInflater.from(container.getContext()).inflate(R.layout.layout_recyclerview_shimmer, null);
        container.addView(v);
        shimmerLayout =  v.findViewById(R.id.offers_shimmer_layout);
        if (showLoading) {
            Context context = this.container.getContext().getApplicationContext();
            if (shimmerLayout != null) {
                // The placeholder is made visible only if it is not already shimmering.
                // startShimmer is still called in both cases.
                if (!shimmerLayout.isShimmerStarted()) {
                    shimmerLayout.setVisibility(View.VISIBLE);
                }
                shimmerLayout.startShimmer();
            }
            vap.FollowerAdsHandler callback = new vap.FollowerAdsHandler(this);
            HashMap<String, String> params = new HashMap<>();
            int RQ_CODE = EscrowHelper.requestCode;
            params.put("adId", adId);
            params.put("modelId", jobFavAdModelId);
            params.put("source", "Api");
            // The follower request asks for page 1 with 8 items. Its result goes through a
            // FollowerAdsHandler wrapped in a FeedbackCallback tagged 1.
            int size = 8;
            params.put("size", String.valueOf(size));
            int page = 1;
            params.put("page", String.valueOf(page));
            LannovelRequest.Builder builder = requests.BuilderFactory.createBuilder("from", "0", params);
            builder.request.method = Method.GET;
            builder.request.url = Utils.buildUrl("https://api.lannovel.com/mqdp/v1/ad/followerAdsByModelId", params);
            builder.addDefaultHeaders = true;
            builder.addDefaultParams = true;
            builder.context = context;
            builder.signRequest = true;
            new LannovelRequest(builder).execute(new vap.FeedbackCallback(callback, 1), new GsonResponseBodyConverter<FollowerAdsResponse>(FollowerAdsResponse.class));
        } else {
            Context context = this.container.getContext().getApplicationContext();
            if (shimmerLayout != null) {
                if (!shimmerLayout.isShimmerStarted()) {
                    shimmerLayout.setVisibility(View.VISIBLE);
                }
                shimmerLayout.startShimmer();
            }
            // The plain similar-ads path passes this manager itself to a FeedbackCallback tagged
            // 0.
            Callback callback = new vap.FeedbackCallback(this, 0);
            int page = 1;
            fetchSimilarAds(context, adId, page, callback);
        }
    }

    public SimilarAdsManagerV2(FragmentActivity fragmentActivity, ViewGroup container, String adId, TextView countView, SimilarAdsSection.SimilarAdsListener listener, int position) {
        this(fragmentActivity, container, adId, countView, listener, position, null, null, false);
    }

    /**
     * show/hide the views accordingly
     */
    public static void onAdsLoaded(SimilarAdsManagerV2 similarAdsManager, List<SimilarAd> similarAds) {
        // Nothing runs if the reference or the activity is gone, or the activity is finishing. In
        // that case the shimmer keeps running and loadedCategories is left untouched.
        if (similarAdsManager.activityRef != null && similarAdsManager.activityRef.get() != null && !similarAdsManager.activityRef.get().isFinishing()){
            ShimmerFrameLayout shimmerLayout = similarAdsManager.shimmerLayout;
            HashMap loadedCategories = SimilarAdsManagerV2.loadedCategories;
            int position = similarAdsManager.position;
            TextView countView = similarAdsManager.countView;
            // Both null and an empty list count as "no ads". The position is recorded as false,
            // and the whole section and its count label are hidden.
            if (similarAds == null || similarAds.isEmpty()) {
                loadedCategories.put(position, false);
                similarAdsManager.hideViews();
                countView.setVisibility(View.GONE);
            } else {
                loadedCategories.put(position, true);
                // gids is rebuilt on every successful load. It gets one metacategory gid per ad,
                // in list order, and duplicates are kept.
                similarAdsManager.gids = new ArrayList();
                if (shimmerLayout != null) {
                    if (shimmerLayout.isShimmerStarted()) {
                        shimmerLayout.stopShimmer();
                    }
                    shimmerLayout.setVisibility(View.GONE);
                }
                // The ads are copied into a new list, so later changes to the caller's list do not
                // reach similarAds.
                similarAdsManager.similarAds = new ArrayList(similarAds);
                for (SimilarAd similarAd : similarAds) {
                    similarAdsManager.gids.add(similarAd.ad.getMetacategory().getGid());
                }
                if (similarAdsManager.showLoading) {
                    Context context = similarAdsManager.container.getContext();
                    if (similarAds.size() > 0) {
                        // A single ad uses the singular string. Otherwise the count is formatted
                        // in, e.g. 5 ads gives the plural text with 5. The label text is set only
                        // on the showLoading path, but the label is shown in both cases.
                        if (similarAds.size() == 1) {
                            countView.setText(context.getResources().getString(R.string.jobs_desc_similar_jobs_count_one));
                        } else {
                            countView.setText(String.format(context.getString(R.string.jobs_desc_similar_jobs_count), similarAds.size()));
                        }
                    }
                }
                countView.setVisibility(View.VISIBLE);
                compare.CompareResponseHandler clickListener = new compare.CompareResponseHandler(similarAdsManager, 16);
                // The stub is inflated only while it is still in the hierarchy. After inflation it
                // is replaced, findViewById returns null, and a repeated load skips this step.
                ViewStub viewStub = (ViewStub) similarAdsManager.container.findViewById(R.id.btn_ads);
                if (viewStub != null) {
                    viewStub.inflate();
                }
                similarAdsManager.container.findViewById(R.id.premium_ads).setVisibility(View.GONE);
                // recyclerView must be assigned before setupCarousel, which uses it directly.
                similarAdsManager.recyclerView = (RecyclerView) similarAdsManager.container.findViewById(R.id.recyclerView);
                similarAdsManager.setupCarousel(similarAds, clickListener);
            }
        }
    }
    /**
     * Builds a paged similar-ads request of 8 per page, with "from" as the 1-based index of the
     * page's first item. For example, page 1 gives from=1, and page 3 gives (3-1)*8+1 = 17. The
     * extra sendFullResponse flag is added only when the shared categoryId is 93.
     */
    public static void fetchSimilarAds(Context context, String metaCategoryId, int i, Callback callback) {
        HashMap  hashMap = com.google.android.gms.measurement.internal.CommonHelpers.mapOf("adId", metaCategoryId, "source", "Api");
        int pageSize = 8;
        hashMap.put("size", pageSize + "");
        hashMap.put("page", (i) + "");
        hashMap.put("from", ((i - 1) * pageSize + 1) + "");
        if (SimilarAdsManagerV2.categoryId != null && SimilarAdsManagerV2.categoryId.intValue() == 93) {
            hashMap.put("sendFullResponse", "true");
        }
        LannovelRequest.Builder builder = new LannovelRequest.Builder();
        builder.request.method = Method.GET;
        builder.request.url = Utils.buildUrl("https://api.lannovel.com/mqdp/v1/ad/similarAdsById", hashMap);
        builder.addDefaultHeaders = true;
        builder.addDefaultParams = true;
        builder.context = context;
        builder.signRequest = true;
        new LannovelRequest(builder).execute(new UpdateGrpUsersTask(callback, 1), new GsonResponseBodyConverter<SimilarAdsResponse>(SimilarAdsResponse.class));
    }

    /**
     * False only for JobsSimilarAdsManager and its subclasses. setupCarousel uses it to decide
     * whether the carousel shows online status.
     */
    public boolean isGeneralSimilarAds() {
        return !(this instanceof JobsSimilarAdsManager);
    }

    /**
     * Each element of gids must be a SimilarAd, or the cast throws. One presence detail is sent
     * per element, with id, email, an empty third field and referrer.
     */
    public void checkAdPresence(ArrayList gids, listeners.SelectionChangedListener listener) {
        ArrayList details = new ArrayList();
        for (Object obj : gids) {
            details.add(new ChatHelper.AdPresenceDetail(((SimilarAd) obj).ad.getId(), ((SimilarAd) obj).ad.getEmail(), "", ((SimilarAd) obj).ad.getReferrer()));
        }
        ChatHelper.getInstance().sendAdPresence(details, new vap.InternalStorageTask(listener), null);
    }


    public void setupCarousel(List<SimilarAd> items, compare.CompareResponseHandler clickListener) {
        AdsCarouselAdapter adapter = new AdsCarouselAdapter();
        adapter.getItemCount();
        adapter.ads = items;
        adapter.showOnlineStatus = isGeneralSimilarAds();
        adapter.clickListener = clickListener;
        Context context = this.container.getContext();
        // Horizontal and not reversed, so the first ad sits at the start edge.
        LinearLayoutManager layoutManager = new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false);
        this.recyclerView.setLayoutManager(layoutManager);
        this.recyclerView.setAdapter(adapter);
    }

    public final void hideViews() {
        container.setVisibility(View.GONE);
        countView.setVisibility(View.GONE);
    }

    /**
     * Shared by all instances, keyed by position: true when ads were found, false when the list
     * was empty. A later load for the same position overwrites the entry.
     */
    public static final HashMap loadedCategories = new HashMap();
}
