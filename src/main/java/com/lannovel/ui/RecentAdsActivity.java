/*
 * Lists the ads the user recently viewed, newest first, from the local recent-ads content
 * provider, and fills each row with its sold or promotion band, price, location, inspection badges
 * and chat or escrow offer controls. onCreate and onActivityResult each call displayRecentAds to
 * bind or rebind the cursor-backed adapter, then getAdIdList to rebuild the id and category lists
 * used on row taps and to request chat presence for ads not yet in the shared static
 * ChatHelper.chatpresence map. A successful presence response fills that map and redraws the list.
 * For each row, getView lets checkEscrowCondition set up request-offer, buy-now or make-offer
 * controls before falling back to the plain chat button. Tapping a row opens VAPActivity with the
 * id lists and the tapped position.
 */
package com.lannovel.ui;

import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Color;
import android.os.Bundle;
import androidx.cursoradapter.widget.SimpleCursorAdapter;
import android.text.TextUtils;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.newrelic.agent.android.NewRelic;
import com.lannovel.LannovelApplication;
import com.lannovel.R;
import com.lannovel.android.network.NetworkImageView;
import com.lannovel.chat.ChatHelper;
import com.lannovel.chat.view.SmallChatButton;
import com.lannovel.database.DataProvider;
import com.lannovel.escrow.EscrowHelper;
import com.lannovel.escrow.utils.EscrowUtils;
import com.lannovel.homepage.helper.HomePageActivity_new;
import com.lannovel.homepage.helper.HomePageTabs;
import com.lannovel.models.chat.ChatPresence;
import com.lannovel.network.LannovelNetworkRequest;
import com.lannovel.old.BaseActivity;
import com.lannovel.old.LocalyticsTracker;
import com.lannovel.old.ui.TextViewCustom;
import com.lannovel.old.utils.CategoryUtils;
import com.lannovel.old.utils.FieldManager;
import com.lannovel.old.utils.GATracker;
import com.lannovel.old.utils.Utils;
import com.lannovel.ui.vapv2.VAPActivity;
import com.lannovel.ui.widget.LannovelEmptyLayout;
import com.lannovel.utils.GoogleAdMobUtitlity;

import java.io.Serializable;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Screen activity that is also the list's click listener; its inner adapter reads the shared
 * ChatHelper.chatpresence map filled by getAdIdList.
 */
public class RecentAdsActivity extends LocalyticsTracker implements AdapterView.OnItemClickListener {
    /**
     * Created in onCreate and handed to each new RecentAdsAdapter.
     */
    HashMap<String, ChatPresence> chatPresenceMap;
    /**
     * Columns queried from the recent-ads provider. Code reads them as RECENT_PROJECTION[n] using
     * the index in each trailing comment, so reordering changes which column every index reads.
     * The two uncommented entries are indexes 21 and 22, and getView reads isAuctionAd as [22].
     */
    public final static String[] RECENT_PROJECTION = new String[]{
            "_id",                    // 0
            "adid",                // 1
            "title",                // 2
            "price",                // 3
            "time_stamp",            // 4
            "location",                // 5
            "image_url",            // 6
            "inspected",            // 7
            "premium",                // 8
            "sold_status",            // 9
            "isposter",                // 10
            "last_online",            //11
            "txtemail",                //12
            "subcat_id",            //13
            "cat_id",                //14
            "adStyle",                //15
            "ad_type",                //16
            "min_price",            //17
            "city_id",                //18
            "cat_name",                //19
            "subcat_name",            //20
            "sync_and_scan_report_id",
            "isAuctionAd"
    };
    ListView lstMyShortlist;
    /**
     * Set to the row count after each non-empty query; left unchanged when the query is empty.
     */
    private int mAdCount = 0;
    /**
     * Looked up only when a query returns no rows, so it stays null until then; displayRecentAds
     * checks for null before hiding it.
     */
    LannovelEmptyLayout noDataView;
    /**
     * Visibility values passed to Utils.setVisibilityForView; 0 is the value of View.VISIBLE.
     */
    private int visible = 0;
    private int invisible = View.INVISIBLE;
    private int gone = View.GONE;

    /**
     * These four lists are filled in the same order by getAdIdList, one entry per row of its
     * query. They are null until the first call and replaced with new lists on every call.
     */
    ArrayList<Long> adIdList;
    List<String> categoryList;
    ArrayList<String> adIdStringsList;
    ArrayList<String> subcatIdList;


    /**
     * Order matters: the layout must be set before any findViewById, and displayRecentAds runs
     * before getAdIdList so a presence response can find an adapter to refresh.
     */
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        NewRelic.setInteractionName("RecentAdsActivity");
        // Cleared to 0 again in onPause.
        BaseActivity.isAppOnScr = 1;
        setContentView(R.layout.activity_my_recentads);
        // The banner loaded here is paused, resumed and destroyed in the matching lifecycle
        // methods.
        GoogleAdMobUtitlity.loadAdMob(this, GoogleAdMobUtitlity.SCREEN_TYPE.RECENTLY_ADS);
        chatPresenceMap = new HashMap<>();
        lstMyShortlist = (ListView) findViewById(R.id.lstShortlistAds);
        lstMyShortlist.setOnItemClickListener(this);
        displayRecentAds();
        getAdIdList();
        sendGA();
    }

    /**
     * Chooses the traffic source for GA slot 5. A VIEW intent that carries data counts as
     * "deeplink". Otherwise a true fromNotification extra counts as "notification". Otherwise the
     * "from" extra is used, which is null if the caller did not set it. The screen hit is sent
     * afterwards, so it carries that value.
     */
    private void sendGA() {
        Intent i = getIntent();
        if (Intent.ACTION_VIEW.equals(i.getAction()) && i.getData() != null) {
            GATracker.updateMapValue(5, "deeplink");
        } else if (i.getBooleanExtra("fromNotification", false)) {
            GATracker.updateMapValue(5, "notification");
        } else {
            GATracker.updateMapValue(5, i.getStringExtra("from"));
        }
        GATracker.trackGA(com.lannovel.LannovelApplication.context, GATracker.CODE.RECENTLY_VIEWED_ADS.toString());
    }

    /**
     * Pauses the ad before the superclass pause and clears the on-screen flag set in onCreate.
     */
    protected void onPause() {
        GoogleAdMobUtitlity.pauseAdMob(this);
        super.onPause();
        BaseActivity.isAppOnScr = 0;
    }

    protected void onResume() {
        super.onResume();
        GoogleAdMobUtitlity.resumeAdMob(this);
    }

    /**
     * Ignores the request and result codes. Any return to this screen re-runs both queries, so
     * rows, tap lists and presence requests match the table as it is now.
     */
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        displayRecentAds();
        getAdIdList();
    }

    /**
     * Closes the cursor the adapter currently holds. Cursors replaced earlier through changeCursor
     * were already closed by the adapter.
     */
    protected void onDestroy() {
        GoogleAdMobUtitlity.destroyAdMob(this);
        if (_adapter != null && _adapter.getCursor() != null) _adapter.getCursor().close();
        super.onDestroy();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The action-bar home button finishes the screen; every other item goes to the superclass.
        switch (item.getItemId()) {
            case android.R.id.home:
                finish();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    /**
     * Null whenever the last query was empty. displayRecentAds builds it only when null, and the
     * presence callback refreshes it only when non-null.
     */
    RecentAdsAdapter _adapter;

    /**
     * Queries only rows whose isposter is "0", sorted by time_stamp descending, then hides the
     * loading view whatever the result.
     */
    private void displayRecentAds() {
        String selection = "isposter=?";
        String[] selectionArgs = {"0"};
        Cursor c = getContentResolver().query(
                DataProvider.URI_RECENT_ADS,
                RECENT_PROJECTION,
                selection,
                selectionArgs,
                "time_stamp DESC "
        );
        findViewById(R.id.loading).setVisibility(View.GONE);
        // With rows, the empty layout is hidden if it was ever shown, and the list becomes
        // visible.
        if (c.getCount() > 0) {
            mAdCount = c.getCount();
            if (noDataView != null) {
                noDataView.setVisibility(View.INVISIBLE);
            }
            lstMyShortlist.setVisibility(View.VISIBLE);
            // The first non-empty query builds the adapter, which then owns the cursor. Later
            // queries swap it in with changeCursor, which closes the cursor it replaces.
            if (_adapter == null) {
                _adapter = new RecentAdsAdapter(getApplicationContext(),
                        R.layout.ad_in_list,
                        c,
                        RECENT_PROJECTION,
                        new int[]{R.id.thetitle, R.id.price, R.id.thecreated, R.id.attrs, R.id.theimage, R.id.imgInspected, R.id.snb_premium_band},
                        0,
                        chatPresenceMap);
            } else {
                _adapter.changeCursor(c);
            }

            // Set every time, including when the same adapter was reused.
            lstMyShortlist.setAdapter(_adapter);
        } else {
            // Dropping the adapter means the next non-empty query builds a fresh one, and presence
            // responses skip the redraw in the meantime.
            _adapter = null;
            lstMyShortlist.setAdapter(null);
            noDataView = (LannovelEmptyLayout) findViewById(R.id.txtNoData);
            noDataView.setVisibility(View.VISIBLE);
            noDataView.setButtonClickListener(new LannovelEmptyLayout.ButtonClickListener() {
                @Override
                public void onBtnClicked(LannovelEmptyLayout.MODE mode, View v) {
                    // The empty-state button goes to the home screen. CLEAR_TOP finishes
                    // activities above an existing instance, and the pager index opens the HOME
                    // tab.
                    Intent intent = new Intent(mInstance, HomePageActivity_new.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    intent.putExtra("com.lannovel.intent.extra.PAGER_INDEX", HomePageTabs.HOME.ordinal());
                    startActivity(intent);
                }
            });

            // No adapter owns this empty cursor, so it is closed here.
            if (c != null) {
                c.close();
            }
        }
    }

    public void goBack(View v) {
        finish();
    }

    /**
     * Rows are built entirely in the overridden getView, which never calls the superclass. The
     * from/to mapping passed to the constructor is therefore not what fills the row views.
     */
    public class RecentAdsAdapter extends SimpleCursorAdapter {

        Context context;
        HashMap<String, ChatPresence> chatPresenceMap;
        /**
         * Cursor given at construction; getView moves it to each row position and reads from it.
         */
        Cursor c;

        /**
         * Thumbnails are square at 35% of the screen width. For example, a 1080-pixel-wide display
         * gives width 378 and a 378 by 378 layout, shared by every row.
         */
        public RecentAdsAdapter(Context context, int layout, Cursor c,
                                String[] from, int[] to, int flags, HashMap<String, ChatPresence> chatPresenceMap) {
            super(context, layout, c, from, to, flags);
            this.chatPresenceMap = chatPresenceMap;
            this.c = c;
            this.context = context;
            WindowManager wm = (WindowManager) context
                    .getSystemService(Context.WINDOW_SERVICE);
            Display display = wm.getDefaultDisplay();
            width = (int) (display.getWidth() * 0.35);
            lytParams = new FrameLayout.LayoutParams(width, width);
        }

        ViewGroup.LayoutParams lytParams;
        int width;

        /**
         * Reuses convertView when the list recycles a row, otherwise inflates ad_in_list. It moves
         * the cursor to the position and reads every value from that row before setting views.
         */
        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            View v = convertView;
            if (v == null) {
                LayoutInflater vi = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                v = vi.inflate(R.layout.ad_in_list, null);
            }
            c.moveToPosition(position);
            v.setTag(Integer.valueOf(c.getColumnIndex(RECENT_PROJECTION[1])));
            String categoryId = c.getString(c.getColumnIndex(RECENT_PROJECTION[14]));
            String theTitle = c.getString(c.getColumnIndex(RECENT_PROJECTION[2]));
            String thePrice = c.getString(c.getColumnIndex(RECENT_PROJECTION[3]));
            long timeStamp = c.getLong(c.getColumnIndex(RECENT_PROJECTION[4]));
            String theLocation = c.getString(c.getColumnIndex(RECENT_PROJECTION[5]));
            String theImgUrl = c.getString(c.getColumnIndex(RECENT_PROJECTION[6]));
            String theInspected = c.getString(c.getColumnIndex(RECENT_PROJECTION[7]));
            // The promotion value comes from adStyle (index 15), not from the premium column at
            // index 8.
            String thePremium = c.getString(c.getColumnIndex(RECENT_PROJECTION[15]));
            ImageView premiumBand = (ImageView) v.findViewById(R.id.snb_premium_band);
            LinearLayout lytSold = (LinearLayout) v.findViewById(R.id.lytSold);
            String isAuctionAd = c.getString(c.getColumnIndex(RECENT_PROJECTION[22]));

            String status = c.getString(c.getColumnIndex(RECENT_PROJECTION[9]));
            String txtEmail = c.getString(c.getColumnIndex(RECENT_PROJECTION[12]));
            // A sold_status of "1" shows the sold overlay and hides any band. Otherwise adStyle
            // "H" shows the urgent band and "T", "HT" or "1" shows the premium tag, all
            // case-insensitive. Any other value shows the easy-buy tag only if EscrowHelper
            // accepts the seller email, and hides the band if not.
            if (status.equals("1")) {
                premiumBand.setVisibility(View.GONE);
                lytSold.setVisibility(View.VISIBLE);
            } else {
                lytSold.setVisibility(View.GONE);
                if (thePremium != null && (thePremium.equalsIgnoreCase("H"))) {
                    premiumBand.setVisibility(View.VISIBLE);
                    premiumBand.setImageResource(R.drawable.urgent_band);
                } else if (thePremium != null && (thePremium.equalsIgnoreCase("T") || thePremium.equalsIgnoreCase("HT") || thePremium.equalsIgnoreCase("1"))) {
                    premiumBand.setVisibility(View.VISIBLE);
                    premiumBand.setImageResource(R.drawable.premium_tag_new);
                } else {
                    if (EscrowHelper.isSfmRmMailId(premiumBand.getContext(), txtEmail)) {
                        premiumBand.setVisibility(View.VISIBLE);
                        premiumBand.setImageResource(R.drawable.easy_buy_tag);
                    } else {
                        premiumBand.setVisibility(View.GONE);
                    }
                }
            }

            // The inspected badge shows only for the exact value "1"; null, empty and all other
            // values hide it.
            if (!TextUtils.isEmpty(theInspected) && theInspected.equals("1")) {
                v.findViewById(R.id.imgInspected).setVisibility(View.VISIBLE);
            } else {
                v.findViewById(R.id.imgInspected).setVisibility(View.GONE);
            }
            final NetworkImageView thumbnail = ((NetworkImageView) v.findViewById(R.id.theimage));
            // Applies the shared square size, then shows the logo drawable as the default while
            // the image URL loads.
            thumbnail.setLayoutParams(lytParams);
            thumbnail.setDefaultResId(R.drawable.logo_plain).startLoading(theImgUrl);
            ((TextViewCustom) v.findViewById(R.id.thetitle)).setText(theTitle);

            // DecimalFormat groups by the interval after the last comma, so this pattern groups in
            // threes. It has no fraction digits, so 2500000 becomes "2,500,000", shown after the
            // price_hint text.
            if (!TextUtils.isEmpty(thePrice)) {
                DecimalFormat formatter = new DecimalFormat("##,##,###");
                String formatedPrice = formatter.format(Double.valueOf(thePrice));
                ((TextViewCustom) v.findViewById(R.id.price)).setText(context.getString(R.string.price_hint) + formatedPrice);
                v.findViewById(R.id.price).setVisibility(View.VISIBLE);
            } else {
                // INVISIBLE rather than GONE keeps the price line's space, so rows without a price
                // keep the same layout.
                v.findViewById(R.id.price).setVisibility(View.INVISIBLE);
            }
            ((TextViewCustom) v.findViewById(R.id.thecreated)).setText(FieldManager.getRelativeTimeSpan(timeStamp));

            ((TextViewCustom) v.findViewById(R.id.attrs)).setLines(1);
            // Location holds pipe-separated parts. "A|B" shows as "A...", "A" shows as "A", and a
            // null location shows nothing. An empty string splits into one empty part and also
            // shows nothing.
            String[] theAttrs;
            if (theLocation != null) {
                theAttrs = theLocation.split("\\|");
            } else {
                theAttrs = null;
            }
            if (theAttrs != null && theAttrs.length > 1) {
                ((TextViewCustom) v.findViewById(R.id.attrs)).setText(theAttrs[0] + "...");
            } else if (theAttrs != null && theAttrs.length == 1) {
                ((TextViewCustom) v.findViewById(R.id.attrs)).setText(theAttrs[0]);
            } else {
                ((TextViewCustom) v.findViewById(R.id.attrs)).setText("");
            }
            ((View) thumbnail.getParent().getParent()).setBackgroundColor(Color.WHITE);

            // The inspected view shows only when the row has a sync_and_scan_report_id. Both
            // branches check for null because the layout may not contain that view.
            long adId = c.getLong(c.getColumnIndex(RECENT_PROJECTION[1]));
            String syncRpartReprotId = c.getString(c.getColumnIndex("sync_and_scan_report_id"));
            View view = v.findViewById(R.id.inspected);
            if (TextUtils.isEmpty(syncRpartReprotId) && view != null) {
                view.setVisibility(View.GONE);
            } else if (view != null) {
                view.setVisibility(View.VISIBLE);
            }

            SmallChatButton chatButton = (SmallChatButton) v.findViewById(R.id.chat_reply_button);

            // Until presence has been loaded at least once, or for services-category ads, the chat
            // button and online status are hidden. This happens only when all three views exist in
            // the row.
            if (ChatHelper.chatpresence == null || CategoryUtils.IdText.SERVICES.equals(categoryId)) {
                TextViewCustom txtRowOnlineStatus = (TextViewCustom) v.findViewById(R.id.txtRowOnlineStatus);
                ImageView imgRowOnlineStatus = (ImageView) v.findViewById(R.id.imgRowOnlineStatus);
                if (txtRowOnlineStatus != null && imgRowOnlineStatus != null && chatButton != null) {
                    imgRowOnlineStatus.setVisibility(View.INVISIBLE);
                    txtRowOnlineStatus.setVisibility(View.INVISIBLE);
                    chatButton.setVisibility(View.GONE);
                }
            } else {
                // Ads whose isAuctionAd is non-empty and not "0" are auction ads. They get no chat
                // button, status or offer controls.
                if (!TextUtils.isEmpty(isAuctionAd) && (TextUtils.isEmpty(isAuctionAd) || !isAuctionAd.equals("0"))) {
                    Utils.setVisibilityForView(chatButton, gone);
                    Utils.setVisibilityForView(v.findViewById(R.id.txtRowOnlineStatus), invisible);
                    Utils.setVisibilityForView(v.findViewById(R.id.imgRowOnlineStatus), invisible);
                    Utils.setVisibilityForView(v.findViewById(R.id.txtRequestOffer), gone);
                    Utils.setVisibilityForView(v.findViewById(R.id.txtMAO), gone);

                } else {
                    // Presence is keyed by the ad id as a string, the same key getAdIdList uses
                    // when storing responses.
                    String presence_regid = String.valueOf(adId);
                    ChatPresence presence = ChatHelper.chatpresence.get(presence_regid);
                    boolean isPoster = "1".equals(c.getString(c.getColumnIndex(RecentAdsActivity.RECENT_PROJECTION[10])));

                    // When checkEscrowCondition returns true it has already set up the offer
                    // controls. On false, both offer views are hidden, and the chat button is
                    // shown only if this ad has presence.
                    if (!checkEscrowCondition(v, getCursor(), position, presence)) {
                        View reqOfferView = v.findViewById(R.id.txtRequestOffer);
                        TextView makeOfferView = (TextView) v.findViewById(R.id.txtMAO);
                        reqOfferView.setVisibility(View.GONE);
                        makeOfferView.setVisibility(View.GONE);
                        if (presence != null) {
                            showSmallChatButton(v, c, presence);
                        }
                    }

                    // Online status appears only for a presence whose status is "on" on an ad the
                    // user did not post. A null last_online becomes -1, a value of 0 shows
                    // "Online", and anything else shows "Last Active" with a relative time.
                    if (presence != null && !isPoster && presence.status.equalsIgnoreCase("on")) {
                        Utils.setVisibilityForView(v.findViewById(R.id.txtRowOnlineStatus), visible);
                        Utils.setVisibilityForView(v.findViewById(R.id.imgRowOnlineStatus), visible);

                        String last_online = c.getString(c.getColumnIndex(RECENT_PROJECTION[11]));
                        long last_online_time;
                        if (last_online != null) {
                            last_online_time = Long.parseLong(last_online);
                        } else {
                            last_online_time = -1;
                        }
                        if (v.findViewById(R.id.txtRowOnlineStatus) != null) {
                            if (last_online_time == 0) {
                                ((TextViewCustom) v.findViewById(R.id.txtRowOnlineStatus)).setText("Online");
                            } else {
                                ((TextViewCustom) v.findViewById(R.id.txtRowOnlineStatus)).setText("Last Active " + Utils.getRelativeTimeSpanForOnline(last_online_time));
                            }
                        } else {
                            // Reached only when the status text view is missing from the row.
                            Utils.setVisibilityForView(v.findViewById(R.id.txtRowOnlineStatus), invisible);
                            Utils.setVisibilityForView(v.findViewById(R.id.imgRowOnlineStatus), invisible);
                        }
                    } else if (presence != null && !isPoster) {
                        Utils.setVisibilityForView(v.findViewById(R.id.txtRowOnlineStatus), invisible);
                        Utils.setVisibilityForView(v.findViewById(R.id.imgRowOnlineStatus), invisible);
                    } else {
                        Utils.setVisibilityForView(chatButton, gone);
                        Utils.setVisibilityForView(v.findViewById(R.id.txtRowOnlineStatus), invisible);
                        Utils.setVisibilityForView(v.findViewById(R.id.imgRowOnlineStatus), invisible);
                    }
                }
            }
            return (v);
        }

    }

    /**
     * Does nothing until getAdIdList has produced at least one id. The full lists go to
     * VAPActivity along with the tapped list position, and SINGLE_TOP reuses that activity if it
     * is already on top.
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        if (adIdStringsList != null && adIdStringsList.size() > 0) {
            Intent intent = new Intent(this, VAPActivity.class);
            intent.putExtra("ad_id_list", adIdStringsList);
            intent.putExtra("subCatIds", subcatIdList);
            intent.putExtra("KEY_CATEGORY_LIST", (Serializable) categoryList);
            intent.putExtra("position", position);
            intent.putExtra("from", "recentads");
            intent.putExtra("gacode", GATracker.CODE.PGLOAD_VAP_SHORTLIST);
            intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
            startActivity(intent);
        }

    }

    /**
     * Rebuilds the four lists from every recent-ads row, newest first. Unlike displayRecentAds it
     * applies no isposter filter. Any exception in the query or the loop is caught and discarded,
     * leaving the lists with whatever had been added before it.
     */
    private void getAdIdList() {
        Cursor c = null;
        ArrayList<ChatHelper.AdPresenceDetail> adPresenceDetails = new ArrayList<>();
        String presenceRegId;
        String sellerEmail = "";
        adIdList = new ArrayList<Long>();
        categoryList = new ArrayList<String>();
        adIdStringsList = new ArrayList<String>();
        subcatIdList = new ArrayList<>();
        try {
            c = LannovelApplication.context.getContentResolver().query(
                    DataProvider.URI_RECENT_ADS,
                    new String[]{"adid", "txtemail", "subcat_id", "cat_id"},
                    null,
                    null,
                    "time_stamp DESC ");
            if (c != null) {
                while (c.moveToNext()) {
                    long adId = c.getLong(0);
                    String subCatId = c.getString(2);
                    String categoryId = c.getString(3);
                    // A null subcategory is stored as "-1", while an empty one is kept. Category
                    // is stored as "-1" when null or empty.
                    if (subCatId != null) {
                        subcatIdList.add(subCatId);
                    } else {
                        subcatIdList.add("-1");
                    }
                    if (TextUtils.isEmpty(categoryId)) {
                        categoryId = "-1";
                    }
                    adIdList.add(adId);
                    adIdStringsList.add(String.valueOf(adId));
                    categoryList.add(categoryId);

                    presenceRegId = String.valueOf(adId);
                    // Only ads with no cached presence are requested; when the shared map was
                    // never created, every ad is requested.
                    if (ChatHelper.chatpresence == null || ChatHelper.chatpresence.get(presenceRegId) == null) {
                        sellerEmail = c.getString(1);
                        ChatHelper.AdPresenceDetail adPresenceDetail = new ChatHelper.AdPresenceDetail(String.valueOf(adId), sellerEmail, "", "");
                        adPresenceDetails.add(adPresenceDetail);
                    }
                }

                // The request is sent even when no ad needs presence, with an empty list. onError
                // leaves the map and rows as they are.
                ChatHelper.getInstance().callEmailBasedPresenceApi(adPresenceDetails, new LannovelNetworkRequest.Callback<List<ChatPresence>>() {
                    @Override
                    public void onSuccess(List<ChatPresence> chatPresences) {
                        // The response list is cast to ArrayList before iterating.
                        ArrayList<ChatPresence> presences = (ArrayList<ChatPresence>) chatPresences;
                        // Creates the shared map on the first response, then stores each presence
                        // by its adId, overwriting earlier entries. The adapter is then redrawn so
                        // getView can show chat state.
                        if (ChatHelper.chatpresence == null) {
                            ChatHelper.chatpresence = new HashMap<>();
                        }
                        for (ChatPresence presence : presences) {
                            ChatHelper.chatpresence.put(presence.adId, presence);
                        }
                        if (_adapter != null) {
                            _adapter.notifyDataSetChanged();
                        }
                    }

                    @Override
                    public void onError(int errorCode, String errorMsg) {

                    }
                });
            }
        } catch (Exception e) {
        } finally {
            // The cursor is closed here whether or not the loop finished; the presence callback
            // never reads it.
            if (c != null) {
                c.close();
            }
        }
    }

    /**
     * Shows the chat button with the chat_now label and a bundle built from the current cursor
     * row. That bundle is null when the row has no seller email. The click listener passed with it
     * does nothing.
     */
    public void showSmallChatButton(View v, Cursor c, ChatPresence presence) {
        SmallChatButton chatButton = (SmallChatButton) v.findViewById(R.id.chat_reply_button);
        chatButton.setVisibility(View.VISIBLE);
        chatButton.setButtonText(getResources().getString(R.string.chat_now));
        Bundle bundle = getChatInfoBundle(c, presence);
        chatButton.setChatInfoBundle(bundle, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
    }


    /**
     * Reads min_price from the cursor's current row, trims it and strips commas, so " 12,500 "
     * becomes "12500". If nothing is left, EscrowUtils.noValue is stored as a string instead.
     */
    public static void putChatExtras(final Cursor cursor, Bundle bundle) {
        String bid = cursor.getString(cursor.getColumnIndex(RECENT_PROJECTION[17]));
        bid = bid.trim();
        bid = bid.replace(",", "");
        if (!TextUtils.isEmpty(bid)) {
            bundle.putString("reservePrice", bid);
        } else {
            bundle.putString("reservePrice", String.valueOf(EscrowUtils.noValue));
        }
    }


    /**
     * Returns null when the row's seller email is empty. Otherwise the bundle marks the user as
     * seeker, copies status and jid from presence, and adds the ad id, the "snb" source and a
     * reservePrice. presence must be non-null whenever the email is present.
     */
    protected static Bundle getChatInfoBundle(Cursor cursor, ChatPresence presence) {

        long adId = 0;
        adId = cursor.getLong(cursor.getColumnIndex(RECENT_PROJECTION[1]));
        Bundle bundle = null;
        String seller_email = cursor.getString(cursor.getColumnIndex(RECENT_PROJECTION[12]));
        if (!TextUtils.isEmpty(seller_email)) {
            bundle = new Bundle();
            bundle.putBoolean("is_seeker", true);
            bundle.putString("status", presence.status);
            bundle.putString("from", "snb");
            bundle.putString("target", presence.jid);
            bundle.putString("adId", Long.toString(adId));
            putChatExtras(cursor, bundle);
        }
        return bundle;
    }

    /**
     * Same as getChatInfoBundle except the source is "feeds", the seller email is added and no
     * reservePrice is set. It also returns null for an empty email.
     */
    protected static Bundle getReplyInfoBundle(Cursor cursor, ChatPresence presence) {

        long adId = 0;
        Bundle bundle = null;
        String seller_email = cursor.getString(cursor.getColumnIndex(RECENT_PROJECTION[12]));
        if (!TextUtils.isEmpty(seller_email)) {
            adId = cursor.getLong(cursor.getColumnIndex(RECENT_PROJECTION[1]));
            bundle = new Bundle();
            bundle.putBoolean("is_seeker", true);
            bundle.putString("status", presence.status);
            bundle.putString("from", "feeds");
            bundle.putString("target", presence.jid);
            bundle.putString("adId", Long.toString(adId));
            bundle.putString("email", seller_email);
        }
        return bundle;
    }

    /**
     * True only when the row's city is in the escrowChatCities config and its category passes the
     * escrow check. The second flag already includes the first, so the result equals
     * isValidCategoryToChat.
     */
    public boolean checkEscrowChatCondition(Cursor c) {
        String categoryId = c.getString(c.getColumnIndex(RECENT_PROJECTION[14]));
        long city_id = Long.valueOf(c.getString(c.getColumnIndex(RECENT_PROJECTION[18])));

        boolean isValidCityToChat = EscrowHelper.isCityInConfigKey(city_id, "escrowChatCities");
        boolean isValidCategoryToChat = isValidCityToChat && EscrowHelper.isSubcategoryEscrow(categoryId);

        if (isValidCityToChat && isValidCategoryToChat) {
            return true;
        }
        return false;
    }

    /**
     * Returns true only after it has set up one of three controls. That requires the city to be in
     * escrowC2CCities, the category to pass the escrow check, a price that is neither empty nor
     * "0", non-empty category name and subcategory, and a chat bundle, which needs both presence
     * and a seller email. Every other case returns false and leaves the views untouched.
     */
    public boolean checkEscrowCondition(View v, final Cursor c, final int position, ChatPresence presence) {

        String city_id = c.getString(c.getColumnIndex(RECENT_PROJECTION[18]));
        final String categoryId = c.getString(c.getColumnIndex(RECENT_PROJECTION[14]));
        final String subCategory = c.getString(c.getColumnIndex(RECENT_PROJECTION[13]));

        boolean isValidCityToC2C = EscrowHelper.isCityInConfigKey(Long.valueOf(city_id), "escrowC2CCities");
        boolean isValidCategory = isValidCityToC2C && EscrowHelper.isSubcategoryEscrow(categoryId);

        if (isValidCityToC2C && isValidCategory) {
            final String adType = c.getString(c.getColumnIndex(RECENT_PROJECTION[16]));
            String givenPrice = c.getString(c.getColumnIndex(RECENT_PROJECTION[3]));
            String minPrice = c.getString(c.getColumnIndex(RECENT_PROJECTION[17]));
            if (TextUtils.isEmpty(givenPrice) || givenPrice.equals("0")) {
                return false;
            } else {

                final String categoryName = c.getString(c.getColumnIndex(RECENT_PROJECTION[19]));
                final String subCategoryName = c.getString(c.getColumnIndex(RECENT_PROJECTION[20]));
                final Bundle chatInfoBundle = presence == null ? null : getChatInfoBundle(c, presence);
                if (!TextUtils.isEmpty(categoryName) && !TextUtils.isEmpty(subCategory) && chatInfoBundle != null) {
                    int intGivenPrice = EscrowHelper.convertToInt(givenPrice);
                    int intMinPrice;
                    // An empty min price or "-1" counts as 0. For example, price "15000" with min
                    // "15000" gives buy-now, while min "-1" gives 0 and falls through to
                    // make-offer.
                    if (TextUtils.isEmpty(minPrice)) {
                        intMinPrice = 0;
                    } else if (minPrice.equals("-1")) {
                        intMinPrice = 0;
                    } else {
                        intMinPrice = EscrowHelper.convertToInt(minPrice);
                    }

                    final View reqestOffer = v.findViewById(R.id.txtRequestOffer);
                    TextView buyNow = (TextView) v.findViewById(R.id.txtMAO);
                    SmallChatButton chatButton = (SmallChatButton) v.findViewById(R.id.chat_reply_button);
                    // Hidden first; only the make-offer branch shows it again.
                    chatButton.setVisibility(View.GONE);

                    // "want" ads, case-insensitive, show only request-offer, and the buy-now
                    // listener is removed so a recycled row cannot keep an old one.
                    if (!TextUtils.isEmpty(adType) && adType.equalsIgnoreCase("want")) {
                        reqestOffer.setVisibility(View.VISIBLE);
                        buyNow.setVisibility(View.GONE);
                        buyNow.setOnClickListener(null);
                        reqestOffer.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Event category is "lannovel" plus the category name. The action
                                // adds "_recent" here and "_snb" for make-offer clicks.
                                String category = "lannovel" + categoryName;
                                String action = category + "_recent";
                                updateMapValue(categoryName, subCategoryName);
                                GATracker.trackEventGA(category, action, "_" + GATracker.CODE.REQUESTOFFER_CLICK.toString());
                                EscrowHelper.onRequestOfferClick(RecentAdsActivity.this, category, subCategory, chatInfoBundle);
                            }
                        });
                    } else if (intMinPrice == intGivenPrice && intMinPrice != 0) {
                        reqestOffer.setVisibility(View.GONE);
                        buyNow.setVisibility(View.VISIBLE);
                        buyNow.setText(LannovelApplication.context.getResources().getString(R.string.vap_buynow));
                        reqestOffer.setOnClickListener(null);
                        buyNow.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                updateMapValue(categoryName, subCategoryName);
                                String category = "lannovel" + categoryName;
                                String action = category + "_recent";
                                GATracker.trackEventGA(category, action, GATracker.CODE.BUYNOW_CLICK.toString());
                                // The adapter's cursor may be on another row by click time, so it
                                // is moved back to this row before the form reads it.
                                c.moveToPosition(position);
                                // true sends "YES" for adPriceDisable, so the offer form opens
                                // with the price field disabled.
                                openMAOForm(c, true);
                            }
                        });
                    } else {
                        buyNow.setVisibility(View.GONE);
                        reqestOffer.setVisibility(View.GONE);
                        chatButton.setVisibility(View.VISIBLE);
                        // getChatInfoBundle reads the current row, so the cursor is repositioned
                        // first. The result is non-null because the same row already produced a
                        // bundle in the check above.
                        c.moveToPosition(position);
                        Bundle bundle = getChatInfoBundle(c, presence);
                        // The makeoffer flag marks this chat as a make-offer chat, and the button
                        // label changes to match.
                        bundle.putBoolean("makeoffer", true);
                        chatButton.setButtonText(getResources().getString(R.string.vap_make_an_offer));
                        chatButton.setChatInfoBundle(bundle, new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                String category = "lannovel" + categoryName;
                                String action = category + "_snb";
                                updateMapValue(categoryName, subCategoryName);
                                GATracker.trackEventGA(category, action, GATracker.CODE.MAO_CLICK.toString());
                            }
                        });

                    }

                    return true;

                } else {
                    return false;
                }
            }
        } else {
            return false;
        }
    }

    /**
     * Writes category and subcategory into GA slots 2 and 3 before each click event is sent, so
     * the event carries them.
     */
    private void updateMapValue(String categoryName, String subCategoryName) {
        GATracker.updateMapValue(2, categoryName);
        GATracker.updateMapValue(3, subCategoryName);
    }

    /**
     * Builds the offer form's extras from the cursor's current row, so the caller must position
     * the cursor first.
     */
    private void openMAOForm(final Cursor c, boolean disablePrice) {

        final Intent makeOfferIntent = new Intent(RecentAdsActivity.this, MakeAnOfferActivity.class);
        makeOfferIntent.putExtra("adId", c.getLong(c.getColumnIndex(RecentAdsActivity.RECENT_PROJECTION[1])));
        makeOfferIntent.putExtra("catTitle", c.getString(c.getColumnIndex(RecentAdsActivity.RECENT_PROJECTION[19])));
        makeOfferIntent.putExtra("adTitle", c.getString(c.getColumnIndex(RecentAdsActivity.RECENT_PROJECTION[2])));
        makeOfferIntent.putExtra("city", c.getString(c.getColumnIndex(RecentAdsActivity.RECENT_PROJECTION[18])));
        makeOfferIntent.putExtra("adPriceDisable", disablePrice ? "YES" : "NO");
        makeOfferIntent.putExtra("adPrice", c.getString(c.getColumnIndex(RecentAdsActivity.RECENT_PROJECTION[3])));
        makeOfferIntent.putExtra("adReservedPrice", c.getString(c.getColumnIndex(RecentAdsActivity.RECENT_PROJECTION[17])));
        makeOfferIntent.putExtra("subCatId", c.getString(c.getColumnIndex(RecentAdsActivity.RECENT_PROJECTION[13])));
        startActivity(makeOfferIntent);

    }
}
