/*
 * Fetches ads similar to one ad, looks up chat presence for each of them, and then fills a
 * container with one row per ad. The flow runs from the constructor through the static network
 * loader to getChatPresense and the presence request, then into the no-argument loadSimilarAds,
 * which calls populateSimilarAds and then fillAd for each row. Up to five rows are shown first,
 * and a view-all button appends the rest. Clicking a row opens VAPActivity with the ids of all
 * rows now shown. Two static maps are shared across instances: mSimilarAdMap, keyed by reply page
 * position, and ChatHelper.chatpresence, keyed by ad id.
 */
package com.lannovel.old.ui;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lannovel.R;
import com.lannovel.android.api.LannovelRequest;
import com.lannovel.android.network.Callback;
import com.lannovel.android.network.Method;
import com.lannovel.android.network.NetworkException;
import com.lannovel.android.network.NetworkImageView;
import com.lannovel.android.network.Response;
import com.lannovel.android.network.converter.GsonResponseBodyConverter;
import com.lannovel.chat.ChatHelper;
import com.lannovel.chat.ChatHelper.AdPresenceDetail;
import com.lannovel.chat.view.SmallChatButton;
import com.lannovel.models.ad.SimilarAd;
import com.lannovel.models.ad.similarads.Ad;
import com.lannovel.models.ad.similarads.SimilarAdsResponse;
import com.lannovel.models.chat.ChatPresence;
import com.lannovel.network.LannovelNetworkRequest;
import com.lannovel.old.utils.GATracker;
import com.lannovel.old.utils.Utils;
import com.lannovel.ui.vapv2.VAPActivity;
import com.lannovel.utils.DisplayUtils;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

/**
 * One listener serves both the view-all button and every row, and onClick tells them apart by view
 * id.
 */
public class SimilarAdsManager implements Button.OnClickListener {
    /**
     * Number of rows added by populateSimilarAds. The remaining rows are added only when view-all
     * is clicked.
     */
    private static final int INITIAL_SIMILAR_ADS_COUNT = 5;
    public ViewGroup mContaner;
    public LayoutInflater mInflater;
    /**
     * Set to true once populateSimilarAds has added rows.
     */
    boolean similarAdsDisplayed = false;
    /**
     * Set to true on any click that reaches onClick.
     */
    boolean similarAdsInteracted = false;
    private TextView mEmptyView;
    private ArrayList<SimilarAd> mSimilarAds;
    private int mPosition;
    private SimilarAdsGATracker mSimilarAdsGAListener;
    private int replyPagePosition;
    private Button mViewAllButton;
    private TextView similarTitle;
    private String categoryName = "";
    /**
     * Static, so it outlives each instance. It records, per replyPagePosition, whether that
     * position had similar ads, and isSimilarAdsAvailable reads it.
     */
    private static HashMap<Integer, Boolean> mSimilarAdMap = new HashMap<Integer, Boolean>();
    /**
     * Held per instance and replaced on each populateSimilarAds call. It holds metacategory gids in row
     * order, so index i matches the i-th row passed to VAPActivity.
     */
    private ArrayList<String> categoryList = null;
    /**
     * The activity is held only weakly, and cleanupSimilarAds clears this reference. onClick
     * starts VAPActivity only while the referent is still present.
     */
    private WeakReference<Activity> mActivityRef;
    private ProgressDialog mProgressDialog;

    /**
     * Starts the network load right away, so the container, empty view and title must already be
     * valid views when this runs.
     */
    public SimilarAdsManager(Activity activity, ViewGroup container, String adId, TextView emptyView, TextView title, SimilarAdsGATracker SimilarAdsGATracker, int replyPagePosition) {

        mContaner = container;
        mInflater = LayoutInflater.from(mContaner.getContext());
        mEmptyView = emptyView;
        mSimilarAdsGAListener = SimilarAdsGATracker;
        this.replyPagePosition = replyPagePosition;

        similarTitle = title;

        mActivityRef = new WeakReference<>(activity);

        // The dialog cannot be cancelled and is shown only while showMoreSimilarAds appends rows.
        mProgressDialog = new ProgressDialog(activity);
        mProgressDialog.setCancelable(false);
        mProgressDialog.setMessage(activity.getString(R.string.loading));
        // Uses the application context, which becomes the request tag.
        loadSimilarAds(getContext().getApplicationContext(), adId);
    }

    /**
     * Rows and the view-all button are built with the container's context, not the activity's.
     */
    private Context getContext() {
        return mContaner.getContext();
    }

    /**
     * Always asks for page 1. On success the body goes to the presence lookup, and on error the
     * whole section is hidden.
     */
    private void loadSimilarAds(Context context, String adId) {
        loadSimilarAds(context, adId, 1, new Callback<SimilarAdsResponse>() {
            @Override
            public void onSuccess(Response<SimilarAdsResponse> response) {
                getChatPresense(response.getBody());
            }

            @Override
            public void onError(NetworkException e) {
                hideSimilarAdsSection();
            }
        });
    }

    /**
     * Page numbers start at 1 and the page size is fixed at 20. "from" is the 1-based index of the
     * first item, (page-1)*20+1, so page 1 gives 1 and page 3 gives 41.
     */
    public static void loadSimilarAds(Context context, final String adId, final int page, final Callback<SimilarAdsResponse> callback) {

        int size = 20;
        HashMap<String,String> parameters = new HashMap<>();
        parameters.put("adId", adId);
        parameters.put("source", "Api");
        parameters.put("size", String.valueOf(size));
        parameters.put("page", String.valueOf(page));
        int from = ((page - 1) * size) + 1;
        parameters.put("from", String.valueOf(from));

        LannovelRequest lannovelRequest = new LannovelRequest.Builder()
                .setMethod(Method.GET)
                .setUrl(Utils.appendParams("https://api.lannovel.com/mqdp/v1/ad/similarAdsById",parameters))
                .appendBasicParams(true)
                .appendBasicHeaders(true)
                .setTag(context)
                .setQDP(true)
                .build();
        // Both outcomes are passed unchanged to the caller's callback. The body is parsed into
        // SimilarAdsResponse by the Gson converter.
        lannovelRequest.execute(new Callback<SimilarAdsResponse>() {

            @Override
            public void onSuccess(Response<SimilarAdsResponse> response) {
                callback.onSuccess(response);
            }

            @Override
            public void onError(NetworkException error) {
                callback.onError(error);
            }
        }, new GsonResponseBodyConverter<>(SimilarAdsResponse.class));

    }

    /**
     * Removes the rows and drops the inflater, which fillAd recreates on demand, along with the ad
     * list and the activity reference.
     */
    public void cleanupSimilarAds() {
        mContaner.removeAllViews();
        mInflater = null;
        if (mSimilarAds != null) {
            mSimilarAds.clear();
            mSimilarAds = null;
        }
        if (mActivityRef != null) {
            mActivityRef.clear();
            mActivityRef = null;
        }
    }

    /**
     * If any link in the response chain is null or the ads list is empty, the container, empty
     * view and title are all hidden and no presence lookup is made.
     */
    private void getChatPresense(final SimilarAdsResponse response) {
        if (response == null
                || response.getSimilarAdsApplicationResponse() == null
                || response.getSimilarAdsApplicationResponse().getSimilarAdsApplication() == null
                || response.getSimilarAdsApplicationResponse().getSimilarAdsApplication().getAds() == null
                || response.getSimilarAdsApplicationResponse().getSimilarAdsApplication().getAds().size() <= 0) {
            mContaner.setVisibility(View.GONE);
            mEmptyView.setVisibility(View.GONE);
            similarTitle.setVisibility(View.GONE);
        } else {
            // Emptiness is checked on getAds, but the rows come from getSimilarAdsList, and
            // loadSimilarAds() checks that list again for null or empty.
            mSimilarAds = response
                    .getSimilarAdsApplicationResponse()
                    .getSimilarAdsApplication()
                    .getSimilarAdsList();
            fetchChatPresence(mSimilarAds, new ChatPresenceApiCallBack() {

                @Override
                public void onFinished() {
                    Iterator<ChatPresence> presenceIterator = ChatHelper.chatpresence.values().iterator();
                    while (presenceIterator.hasNext()) {
                        ChatPresence presence = presenceIterator.next();
                        new StringBuilder("CHAT PRESENSE ").append(presence.toString());
                    }
                    // Rows are built before categoryName is assigned. The click listeners read the
                    // field only when clicked, so they still see the name.
                    loadSimilarAds();
                    categoryName = response
                            .getSimilarAdsApplicationResponse()
                            .getSimilarAdsApplication().getAds().get(0).getMetacategory().getName();
                    // The category name comes from the first ad. For a name "Cars" the label is
                    // "lannovelCars_similarads_displayed".
                    GATracker.trackEventGA(mContaner.getContext(), "lannovel" + categoryName, "lannovel" + categoryName + "_similarads", "lannovel" + categoryName + "_similarads_displayed", 0);
                }
            });
        }
    }

    /**
     * Returns null when the ad has no email. An empty id becomes "-1", and a non-numeric id makes
     * Long.parseLong throw NumberFormatException. The caller passes a presence that is not null.
     */
    protected Bundle getChatInfoBundle(SimilarAd ad, ChatPresence presence) {
        Bundle b = null;
        String email = ad.ad.getEmail();

        if (TextUtils.isEmpty(email)) {
            return null;
        }
        //set ad_id
        long id = -1L;
        if (ad.ad.getId() != null && ad.ad.getId().length() > 0) {
            id = Long.parseLong(ad.ad.getId());
        }
        b = new Bundle();
        b.putString("email", email);
        b.putBoolean("is_seeker", true);
        b.putString("status", presence.status);
        b.putString("from", "SimilarAdsManager");
        b.putString("target", presence.jid);
        b.putString("adId", Long.toString(id));

        return b;
    }

    /**
     * Rebuilds the container from scratch. The availability flag is stored in mSimilarAdMap before
     * the GA listener is told about this position.
     */
    private void loadSimilarAds() {
        mContaner.removeAllViews();
        if (mSimilarAds == null || mSimilarAds.isEmpty()) {
            if (mSimilarAdsGAListener != null) {
                mSimilarAdsGAListener.sendGAEvent(replyPagePosition, false);
            }
            mSimilarAdMap.put(replyPagePosition, false);
            mContaner.setVisibility(View.GONE);
            mEmptyView.setVisibility(View.GONE);
            similarTitle.setVisibility(View.GONE);

        } else {
            mSimilarAdMap.put(replyPagePosition, true);
            populateSimilarAds();
            if (mSimilarAdsGAListener != null) {
                mSimilarAdsGAListener.sendGAEvent(replyPagePosition, true);
            }
        }
    }

    /**
     * Used when the similar-ads request fails.
     */
    private void hideSimilarAdsSection() {
        mContaner.setVisibility(View.GONE);
        mEmptyView.setVisibility(View.GONE);
        similarTitle.setVisibility(View.GONE);
    }

    /**
     * Signals that the presence lookup has ended, whether it succeeded or failed, so rendering can
     * go on.
     */
    private interface ChatPresenceApiCallBack {
        void onFinished();
    }

    /**
     * Builds one presence entry per ad from its id, email and referrer, in ad order.
     */
    private void fetchChatPresence(ArrayList<SimilarAd> ads,
                                   ChatPresenceApiCallBack callback) {
        ArrayList<AdPresenceDetail> details = new ArrayList<AdPresenceDetail>();
        for (SimilarAd ad : ads) {
            details.add(new AdPresenceDetail(ad.ad.getId(), ad.ad.getEmail(), "",
                    ad.ad.getReferrer()));
        }

        makePresenceRequest(details, callback);
    }

    /**
     * On success the results are merged into the static ChatHelper.chatpresence map, which is
     * created if it is null. On error the map is only created. Both paths call onFinished, so rows
     * are always rendered, and fillAd can call get on the map without it being null.
     */
    private void makePresenceRequest(ArrayList<AdPresenceDetail> details,
                                     final ChatPresenceApiCallBack chatPresenceApiCallBack) {
        ChatHelper.getInstance().callEmailBasedPresenceApi(details, new LannovelNetworkRequest.Callback<List<ChatPresence>>() {
            @Override
            public void onSuccess(List<ChatPresence> chatPresences) {
                // The cast requires the helper to deliver an ArrayList.
                ArrayList<ChatPresence> mChatPresenceList = (ArrayList<ChatPresence>) chatPresences;

                if (ChatHelper.chatpresence == null)
                    ChatHelper.chatpresence = new HashMap<>();

                // Entries are keyed by ad id, so a later presence for the same id replaces an
                // earlier one.
                for (ChatPresence chatPresence : mChatPresenceList) {
                    ChatHelper.chatpresence.put(chatPresence.adId, chatPresence);
                }
                chatPresenceApiCallBack.onFinished();
            }

            @Override
            public void onError(int errorCode, String message) {
                if (ChatHelper.chatpresence == null)
                    ChatHelper.chatpresence = new HashMap<>();
                chatPresenceApiCallBack.onFinished();
            }
        });
    }

    /**
     * categoryList is rebuilt with one gid per row, in container order. For example, 8 ads give 5
     * rows plus the view-all button, while exactly 5 ads give 5 rows and no button.
     */
    private void populateSimilarAds() {
        int count = 0;
        categoryList = new ArrayList<String>();
        mContaner.setBackgroundColor(Color.parseColor("#ebebeb"));
        for (SimilarAd ad : mSimilarAds) {
            categoryList.add(ad.ad.getMetacategory().getGid());
            fillAd(ad);
            ++count;
            if (count == INITIAL_SIMILAR_ADS_COUNT)
                break;
        }
        if (mSimilarAds.size() - count > 0) {
            showViewAllButton();
        }
        similarAdsDisplayed = true;
    }

    /**
     * Inflates one row, fills it and appends it to the container. The row is tagged with its
     * SimilarAd so onClick and getAdIds can read it back.
     */
    public void fillAd(SimilarAd ad) {
        if (mInflater == null) {
            mInflater = LayoutInflater.from(mContaner.getContext());
        }
        View view = mInflater.inflate(R.layout.ad_in_list, null);
        TextViewCustom title = (TextViewCustom) view.findViewById(R.id.thetitle);
        title.setText(ad.itemTitle);

        TextViewCustom date = (TextViewCustom) view.findViewById(R.id.thecreated);
        date.setVisibility(View.GONE);

        // For metacategory gid "123" this block is skipped, so the chat button keeps whatever
        // visibility the layout gives it.
        if (!ad.ad.getMetacategory().getGid().equals("123")) {
            SmallChatButton chatReplyButton = (SmallChatButton) view.findViewById(R.id.chat_reply_button);
            chatReplyButton.setVisibility(View.VISIBLE);

            // Presence is looked up by ad id. With no entry the chat button is hidden.
            ChatPresence chatPresence = ChatHelper.chatpresence.get(ad.ad.getId());
            if (chatPresence != null) {
                chatReplyButton.setChatInfoBundle(getChatInfoBundle(ad, chatPresence), new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        GATracker.trackEventGA(v.getContext(), "lannovel" + categoryName, "lannovel" + categoryName + "_similarads", "lannovel" + categoryName + "_similarads_chat_click", 0);
                    }
                });
            } else {
                chatReplyButton.setVisibility(View.GONE);
            }
        }
        TextViewCustom location = (TextViewCustom) view.findViewById(R.id.location);
        location.setText(ad.ad.getLocation());
        location.setVisibility(View.VISIBLE);

        location.setSingleLine();
        location.setEllipsize(TextUtils.TruncateAt.END);

        ImageView bandImg = null;

        // Ad style "T" shows the premium band, "H" or "HT" shows the urgent band, and any other
        // style shows no band.
        if (ad.ad.getAdStyle().equals("T")) {
            bandImg = (ImageView) view.findViewById(R.id.snb_premium_band);
            bandImg.setVisibility(View.VISIBLE);
        } else if (ad.ad.getAdStyle().equals("H") || ad.ad.getAdStyle().equals("HT")) {
            bandImg = (ImageView) view.findViewById(R.id.snb_urgent_band);
            bandImg.setVisibility(View.VISIBLE);
        }

        TextViewCustom inspected = null;
        inspected = (TextViewCustom) view.findViewById(R.id.inspected);
        if (ad.ad.getIsInspected()) {
            inspected.setVisibility(View.VISIBLE);
        }

        LinearLayout soldLayout = null;
        soldLayout = (LinearLayout) view.findViewById(R.id.lytSold);
        // A sold ad hides any band shown above and shows the sold layout instead.
        if (ad.ad.getIsAttributeSold()) {
            if (bandImg != null) {
                bandImg.setVisibility(View.GONE);
            }

            soldLayout.setVisibility(View.VISIBLE);
        }
        TextViewCustom price = null;
        price = (TextViewCustom) view.findViewById(R.id.price);
        // The price text is set only for a non-empty price, prefixed by the price_hint string.
        // Otherwise the layout's default text stays.
        if (!ad.itemPrice.equals("")) {
            String rs = ad.itemPrice;
            price.setText(view.getContext().getString(R.string.price_hint) + rs);
        }

        //handle image count
        if (Integer.parseInt(ad.ad.getImgCount()) > 0) {

            // Shown only when the count parses to more than zero. A non-numeric count makes the
            // parseInt above throw.
            TextViewCustom imgCount = (TextViewCustom) view.findViewById(R.id.imgCount);
            imgCount.setText(ad.ad.getImgCount());

            imgCount.setVisibility(View.VISIBLE);
        }

        NetworkImageView cover = (NetworkImageView) view.findViewById(R.id.theimage);

        //size the image as a square relative to the screen width
        double averageSimilarAdImageWidthRatio = 0.35;

        // The image is a square 0.35 of the screen width. A 1080-pixel screen gives a 378x378
        // image with a minimum width of 529 (1080*0.49).
        int widthPixels = view.getContext().getResources().getDisplayMetrics().widthPixels;
        double listItemWidth = widthPixels * averageSimilarAdImageWidthRatio;
        double listItemHeight = listItemWidth;

        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams((int) listItemWidth, (int) (listItemHeight));
        cover.setLayoutParams(layoutParams);
        cover.setMinimumWidth((int) (widthPixels * 0.49));

        // Starts a network load only for a non-empty image URL, with a stub shown until it
        // arrives. Otherwise the plain logo is the default.
        if (ad.itemImage != null && !ad.itemImage.isEmpty() && !ad.itemImage.equals("")) {
            cover.setDefaultResId(R.drawable.imagestub).startLoading(ad.itemImage);
        } else {
            cover.setDefaultResId(R.drawable.logo_plain);
        }
        ImageView img = null;
        img = (ImageView) view.findViewById(R.id.imgInspected);
        img.setVisibility(View.GONE);

        view.setTag(ad);
        view.setOnClickListener(this);
        mContaner.addView(view);
    }

    /**
     * The button is added to the container's parent, so removeAllViews on the container leaves it
     * in place. Its id, button1, is how onClick recognises it.
     */
    private void showViewAllButton() {

        mViewAllButton = new Button(getContext());
        mViewAllButton.setId(android.R.id.button1);
        mViewAllButton.setText(getContext().getString(R.string.view_all));
        mViewAllButton.setAllCaps(false);
        mViewAllButton.setBackgroundResource(R.drawable.blue_rounded_border);
        mViewAllButton.setTextColor(getContext().getResources().getColor(R.color.lannovel_logo_blue));

        mViewAllButton.setOnClickListener(this);

        int buttonHorizontalMargin = getContext().getResources().getDimensionPixelSize(R.dimen.margin_medium);

        LinearLayout.LayoutParams buttonParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);

        buttonParams.setMargins(buttonHorizontalMargin, 0, buttonHorizontalMargin, 0);
        buttonParams.gravity = Gravity.CENTER_HORIZONTAL;
        // Top and bottom margins are 10 and 13 dp, converted to pixels.
        buttonParams.topMargin = (int) DisplayUtils.convertDipToPixels(getContext().getApplicationContext(), 10);
        buttonParams.bottomMargin = (int) DisplayUtils.convertDipToPixels(getContext().getApplicationContext(), 13);

        ((ViewGroup) mContaner.getParent()).addView(mViewAllButton, buttonParams);
    }

    /**
     * Dispatches on view id: button1 for view-all and list_item_parent for a row.
     */
    @Override
    public void onClick(View v) {

        similarAdsInteracted = true;
        switch (v.getId()) {
            case android.R.id.button1: {
                //show all similar ads
                GATracker.trackEventGA(v.getContext(), "lannovel" + categoryName, "lannovel" + categoryName + "_similarads", "lannovel" + categoryName + "_similarads_viewall_click", 0);
                ((ViewGroup) mContaner.getParent()).removeView(mViewAllButton);
                // The button is removed first, so view-all can be used only once per button.
                showMoreSimilarAds();
            }
            break;

            // getAdIds must run before "position" is added, because it is what sets mPosition to
            // the clicked row's index.
            case R.id.list_item_parent: {
                GATracker.trackEventGA(v.getContext(), "lannovel" + categoryName, "lannovel" + categoryName + "_similarads", "lannovel" + categoryName + "_similarads_vap_click", 0);
                Intent i = new Intent(v.getContext(), VAPActivity.class);
                i.putExtra("ad_id_list", getAdIds(v));
                i.putExtra("from", "TM_VAP_Similar");
                i.putExtra("tm_adtype", "tm_adtype_similar");
                i.putExtra("adid", ((SimilarAd) v.getTag()).itemId);
                i.putExtra("position", mPosition);

                i.setFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);

                // The category list runs parallel to ad_id_list, with one gid per row in the same
                // order.
                i.putExtra("KEY_CATEGORY_LIST", categoryList);
                i.putExtra("subCatId", ((SimilarAd) v.getTag()).itemCatId);
                Object object = v.getTag();
                if (object instanceof SimilarAd) {
                    SimilarAd similarAd = (SimilarAd) object;
                    Ad ad = similarAd.ad;
                    if (ad != null && ad.getMetacategory() != null) {
                        i.putExtra("gid", ad.getMetacategory().getGid());
                    }
                }
                // The intent is also set on the host activity before the new activity starts.
                if (mActivityRef.get() != null) {
                    mActivityRef.get().setIntent(i);
                    v.getContext().startActivity(i);
                }
            }
            break;
        }
    }

    /**
     * Appends the rows from index 5 onward and extends categoryList, so it stays parallel to the
     * rows in the container.
     */
    private void showMoreSimilarAds() {
        mProgressDialog.show();
        for (int i = INITIAL_SIMILAR_ADS_COUNT; i < mSimilarAds.size(); ++i) {
            categoryList.add(mSimilarAds.get(i).ad.getMetacategory().getGid());
            fillAd(mSimilarAds.get(i));
        }
        mProgressDialog.dismiss();
    }

    /**
     * Walks the container's children in order, and each one must carry a SimilarAd tag. mPosition
     * is set to the index of the last child whose id matches the clicked row.
     */
    private ArrayList<String> getAdIds(View view) {
        ArrayList<String> adIdList = new ArrayList<String>();
        String adId = ((SimilarAd) view.getTag()).itemId;
        for (int i = 0; i < mContaner.getChildCount(); i++) {
            String childAdId = ((SimilarAd) mContaner.getChildAt(i).getTag()).itemId;
            adIdList.add(childAdId);
            if (childAdId.equals(adId)) {
                mPosition = i;
            }
        }
        return adIdList;
    }

    /**
     * Returns false for a position that was never recorded.
     */
    public boolean isSimilarAdsAvailable(int position) {
        boolean isAvailable = false;
        if (mSimilarAdMap != null) {
            if (mSimilarAdMap.get(position) != null)
                isAvailable = mSimilarAdMap.get(position);
        }
        return isAvailable;
    }

}
