/*
 * Binds ad data into the item views of horizontal home-screen rows and opens the ad view screen
 * when an item is tapped. The row binders clear a LinearLayout and ask DisplayUtils for an item
 * width and a maximum count. They then inflate one item layout per ad until that count is reached,
 * filling each item through a view holder kept in the view's tag. A tap first records the ad
 * through saveAds into the search/browse content provider table, then starts VAPActivity with the
 * list's ad ids and the tapped position. Chat presence comes from the shared
 * ChatHelper.chatpresence map; it drives the online indicator and lets the "ask for price" text
 * open a chat.
 */
package com.lannovel.utils;

import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lannovel.R;
import com.lannovel.chat.ChatHelper;
import com.lannovel.database.DataProvider;
import com.lannovel.models.ad.Images;
import com.lannovel.models.ad.Metadata;
import com.lannovel.models.ad.LannovelAd;
import com.lannovel.models.ad.RecommendedAds;
import com.lannovel.models.ad.TMPopularAd;
import com.lannovel.models.chat.ChatPresence;
import com.lannovel.old.BaseActivity;
import com.lannovel.old.utils.GATracker;
import com.lannovel.ui.vapv2.VAPActivity;
import com.lannovel.ui.widget.LannovelImageView;
import com.lannovel.ui.widget.RoundRectTextView;

import java.io.Serializable;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Iterator;
import java.util.List;

public class LannovelAdUtils
{
    /**
     * Lower and upper bounds passed to DisplayUtils.getItemWidth by every row binder here.
     */
    public static final int GROUP_ITEM_MIN_SIZE = 100;
    public static final int GROUP_ITEM_MAX_SIZE = 150;

    private LannovelAdUtils()
    {
        // prevent instantiation
    }

    /**
     * Caches the child views of an ad item layout, so rebinding a view that already carries this
     * tag skips the findViewById lookups. updateChatPresenceUi accepts one of these as a plain
     * Object.
     */
    private static class AdViewHolder
    {
        private TextView tvLocation;
        private TextView tvTitle;
        private TextView tvSubtitle;
        private LannovelImageView imageView;
        private ImageView ivUserOnline;
    }

    /**
     * The same caching for a section header: its title and its "more" button.
     */
    private static class HeaderViewHolder
    {
        private TextView title;
        private RoundRectTextView more;
    }

    /**
     * Shared by every price line. DecimalFormat uses only the last grouping interval, so digits
     * are grouped in threes. With no fraction digits the value is rounded to a whole number, e.g.
     * a dispprice of "1234567.6" shows as 1,234,568.
     */
    private static final DecimalFormat sFormatter = new DecimalFormat("##,##,###");

    /**
     * Fills one ad item with its location, title, price line, thumbnail and online dot. ad.images
     * must be non-null. A non-empty dispprice must parse as a number, because Double.valueOf
     * throws otherwise. The view must be an item layout with the expected ids, since its tag is
     * reused as the AdViewHolder.
     */
    public static void bindAdView(final View adView, final LannovelAd ad, String from)
    {
        // The tracker value is updated even when the view or the ad is null and nothing gets
        // bound.
        GATracker.updateMapValue(5, from);
        if (adView == null || ad == null)
        {
            return; // we don't bind null ad
        }

        // Copies the latest presence from the shared map onto the ad so the online dot below
        // reflects it. An ad missing from the map keeps whatever presence it already carried.
        if(ChatHelper.chatpresence !=null && ChatHelper.chatpresence.containsKey(ad.id)) {
            ChatPresence chatPresence = ChatHelper.chatpresence.get(ad.id);
            ad.chatPresence = chatPresence;
        }

        // bind ad view: location, title, subtitle and image view.
        AdViewHolder holder = (AdViewHolder)adView.getTag();
        // On the first bind of this view, the children are looked up once and stored in the tag.
        if (holder == null)
        {
            holder = new AdViewHolder();
            holder.tvLocation = (TextView)adView.findViewById(R.id.tv_location);
            holder.tvTitle    = (TextView)adView.findViewById(R.id.title);
            holder.tvSubtitle = (TextView)adView.findViewById(R.id.subtitle);
            holder.imageView  = (LannovelImageView)adView.findViewById(R.id.imageview);
            holder.ivUserOnline  = (ImageView)adView.findViewById(R.id.iv_user_online);
            adView.setTag(holder);
        }
        // Falls back to the city name when location is empty. With neither available, the text is
        // set to null.
        holder.tvLocation.setText(TextUtils.isEmpty(ad.location) ? (ad.city != null ? ad.city.name : null) : ad.location);
        holder.tvTitle.setText(ad.title);
        // attributes is a "::"-separated string, and only its second segment is checked below; for
        // "a::b", arr[1] is "b".
        String arr[] = null;
        if(ad.attributes != null){
            arr =ad.attributes.split("::");
        }
        // Ask-for-price handling runs only when both the flag and the attributes are present.
        // Otherwise the plain price is shown, or an empty subtitle.
        if(ad.askForPrice != null && arr != null){
            // The flag is "1" (compared ignoring case) and the second segment lacks "want". A
            // price still wins if one exists; otherwise the ask-for-price text is shown.
            if(ad.askForPrice.equalsIgnoreCase("1") && arr.length > 1 && !arr[1].contains("want")){
                if(ad.metadata != null && !TextUtils.isEmpty(ad.metadata.dispprice)){
                    // For example, dispprice "25000" becomes "25,000" and is inserted into the
                    // R.string.price format.
                    holder.tvSubtitle.setText(String.format(adView.getContext().getString(R.string.price), sFormatter.format(Double.valueOf(ad.metadata.dispprice))));
                } else {
                    holder.tvSubtitle.setText(adView.getContext().getString(R.string.ask_for_price));
                    // Counts each display of the ask-for-price text, so rebinding the same view
                    // counts again.
                    GATracker.trackEventGA("lannovel", "lannovel_askforprice", GATracker.CODE.DISPLAY.toString());
                    // The tap looks the presence up again in the shared map rather than using
                    // ad.chatPresence, and opens a chat only if an entry exists at tap time.
                    holder.tvSubtitle.setOnClickListener(new View.OnClickListener()
                    {
                        @Override
                        public void onClick(View v)
                        {
                            GATracker.trackEventGA("lannovel", "lannovel_askforprice", GATracker.CODE.CLICK.toString());
                            if(ChatHelper.chatpresence != null){
                                ChatPresence chatPresence = ChatHelper.chatpresence.get(ad.id);
                                if(chatPresence != null){
                                    // getChatInfoBundle returns null when the presence has no
                                    // email.
                                    ChatHelper.getInstance().openChatScreen(v.getContext(), getChatInfoBundle(chatPresence, adView.getContext()));
                                }
                            }
                        }
                    });
                }
            } else if(ad.metadata != null && !TextUtils.isEmpty(ad.metadata.dispprice)){
                // Reached when the flag is not "1" or the second segment mentions "want": only a
                // price is shown. Without a price, the subtitle keeps whatever text it already
                // had.
                holder.tvSubtitle.setText(String.format(adView.getContext().getString(R.string.price), sFormatter.format(Double.valueOf(ad.metadata.dispprice))));
            }

        } else {
            if(ad.metadata != null && !TextUtils.isEmpty(ad.metadata.dispprice)){
                holder.tvSubtitle.setText(String.format(adView.getContext().getString(R.string.price), sFormatter.format(Double.valueOf(ad.metadata.dispprice))));
            }else {
                // Clears text left over from an earlier bind of a reused view.
                holder.tvSubtitle.setText("");
            }


        }
        // The stub drawable shows until image1 loads.
        holder.imageView.setDefaultResId(R.drawable.imagestub).startLoading(ad.images.image1);
        // INVISIBLE rather than GONE keeps the dot's space, so the row layout does not shift as
        // presence changes.
        holder.ivUserOnline.setVisibility(isUserOnline(ad.chatPresence) ? View.VISIBLE : View.INVISIBLE);
    }

    /**
     * Refreshes only the online dot of an already bound item when the presence for adId changes;
     * obj is expected to be that item's tag. It does nothing for any other object, or when the
     * shared map has no entry for adId.
     */
    public static void updateChatPresenceUi(Object obj, String adId){
        if(obj instanceof AdViewHolder){
            if(ChatHelper.chatpresence !=null && ChatHelper.chatpresence.containsKey(adId)) {
                ChatPresence chatPresence = ChatHelper.chatpresence.get(adId);
                AdViewHolder holder = (AdViewHolder)obj;
                if(holder != null){
                    holder.ivUserOnline.setVisibility(isUserOnline(chatPresence) ? View.VISIBLE : View.INVISIBLE);
                }
            }
        }
    }

    /**
     * Builds the extras for ChatHelper.openChatScreen from a presence entry, returning null when
     * the presence has no email. adId is parsed before the email check, so it must be a decimal
     * number or Long.parseLong throws. The round trip normalizes the id, e.g. "00123" becomes
     * "123".
     */
    protected static Bundle getChatInfoBundle(ChatPresence chatPresence, Context context)
    {
        Bundle b = null;
        long adId = Long.parseLong(chatPresence.adId);

        if (TextUtils.isEmpty(chatPresence.email) == false)
        {
            b = new Bundle();
            b.putBoolean("is_seeker", true);
            b.putString("status", chatPresence.status);
            b.putString("from", "snb");
            b.putString("target", chatPresence.jid);
            b.putString("adId", Long.toString(adId));
            b.putString("message", context.getString(R.string.default_message));
        }
        return b;
    }

    /**
     * Only a status of "on", in any letter case, counts as online. A null presence or null status
     * gives false; e.g. "ON" is true and "away" is false.
     */
    public static boolean isUserOnline(ChatPresence presence) {
        String status = null;
        if (presence != null) {
            status = presence.status;
        }
        return "on".equalsIgnoreCase(status);
    }

    /**
     * Sets the header title and routes taps on its "more" button to onClickListener. The argument
     * passed is the header view rather than the button. Each call replaces the previous button
     * listener. onClickListener must be non-null by the time the button is tapped.
     */
    public static void bindAdHeader(View header, String text, final View.OnClickListener onClickListener)
    {
        if (header == null)
        {
            return; // we don't bind null header
        }
        HeaderViewHolder holder = (HeaderViewHolder)header.getTag();
        if (holder == null)
        {
            holder = new HeaderViewHolder();
            holder.title = (TextView)header.findViewById(R.id.header_text);
            holder.more  = (RoundRectTextView)header.findViewById(R.id.btn_more);
            header.setTag(holder);
        }
        holder.title.setText(text);
        holder.more.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                onClickListener.onClick(header);
            }
        });
    }

    /**
     * Works whether or not bindAdHeader has run, because without a cached holder it looks the
     * button up directly. Hidden means GONE, so the button takes no space.
     */
    public static void setMoreButtonVisibility(View header, boolean visible)
    {
        if (header == null)
        {
            return; // we don't bind null header
        }
        HeaderViewHolder holder = (HeaderViewHolder)header.getTag();
        if (holder != null)
        {
            holder.more.setVisibility(visible ? View.VISIBLE : View.GONE);
        }
        else
        {
            View more = header.findViewById(R.id.btn_more);
            if (more != null)
            {
                more.setVisibility(visible ? View.VISIBLE : View.GONE);
            }
        }
    }


    /**
     * Fills a row with up to sizes[1] popular items from a separate model. Both viewGroup and ads
     * must be non-null, and an empty list leaves the row empty. Unlike bindAds it returns nothing;
     * instead it toggles a btn_more view found inside viewGroup.
     */
    public static void bindTMPopularAds(ViewGroup viewGroup, final ArrayList<TMPopularAd> ads)
    {
        viewGroup.removeAllViews();
        final LayoutInflater inflater = LayoutInflater.from(viewGroup.getContext());
        // sizes[0] is used as each item's slot width, and sizes[1] as the most items the row
        // holds.
        int sizes[] = DisplayUtils.getItemWidth(viewGroup, GROUP_ITEM_MIN_SIZE, GROUP_ITEM_MAX_SIZE);
        int padding = viewGroup.getContext().getResources().getDimensionPixelSize(R.dimen.margin_xxsmall);
        // Margins on both sides come out of the slot; e.g. a 120 slot with padding 4 gives items
        // 112 wide, plus 4 on each side.
        int width = sizes[0] - (2 * padding);
        for (TMPopularAd item: ads)
        {
            // Checked before each inflate, so the row never exceeds sizes[1] children and any
            // leftover ads are ignored.
            if (viewGroup.getChildCount() == sizes[1])
            {
                break;
            }
            // Inflated without a parent, so the LayoutParams below supply its size.
            final View itemLayout = inflater.inflate(R.layout.home_category_group_item_s, null, false);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(width, LinearLayout.LayoutParams.WRAP_CONTENT);
            params.setMargins(padding, 0, padding, 0);
            // The view is added before the null check, so a null item still leaves an empty item
            // view in the row.
            viewGroup.addView(itemLayout, params);
            final TMPopularAd adModel = item;
            if(itemLayout != null && adModel != null)
            {
                AdViewHolder holder = (AdViewHolder)itemLayout.getTag();
                if (holder == null)
                {
                    holder = new AdViewHolder();
                    holder.tvLocation = (TextView)itemLayout.findViewById(R.id.tv_location);
                    holder.tvTitle    = (TextView)itemLayout.findViewById(R.id.title);
                    holder.tvSubtitle = (TextView)itemLayout.findViewById(R.id.subtitle);
                    holder.imageView  = (LannovelImageView)itemLayout.findViewById(R.id.imageview);
                    holder.ivUserOnline  = (ImageView)itemLayout.findViewById(R.id.iv_user_online);
                    itemLayout.setTag(holder);
                }

                String[] itemRating = null;
                String location = null;
                // itemRating is "^"-separated, and its third field becomes the location; e.g.
                // "x^y^z" gives "z". With fewer than three fields, the location line is hidden.
                if (adModel.itemRating != null && !adModel.itemRating.isEmpty() && (itemRating = adModel.itemRating.split("\\^")).length >= 3) {
                    location = itemRating[2];
                }
                holder.tvLocation.setText(location);
                holder.tvLocation.setVisibility(location == null ? View.GONE : View.VISIBLE);
                holder.tvTitle.setText(adModel.itemTitle);
                // A missing, empty or "0" price shows a fixed ask-for-price text. Any other price
                // string is shown as given, without formatting.
                if(adModel.itemPrice == null || adModel.itemPrice.isEmpty() || adModel.itemPrice.equals("0")) {
                    holder.tvSubtitle.setText("Ask For Price");

                    GATracker.trackEventGA("lannovel", "lannovel_askforprice", GATracker.CODE.DISPLAY.toString());
                    holder.tvSubtitle.setOnClickListener(new View.OnClickListener()
                    {
                        @Override
                        public void onClick(View v)
                        {
                            GATracker.trackEventGA("lannovel", "lannovel_askforprice", GATracker.CODE.CLICK.toString());
                            if(ChatHelper.chatpresence != null){
                                // Presence is looked up by itemId in the shared map. With no
                                // entry, the tap only logs the event.
                                ChatPresence chatPresence = ChatHelper.chatpresence.get(adModel.itemId);
                                if(chatPresence != null){
                                    ChatHelper.getInstance().openChatScreen(v.getContext(), getChatInfoBundle(chatPresence, itemLayout.getContext()));
                                }
                            }
                        }
                    });
                }else {
                    holder.tvSubtitle.setText(adModel.itemPrice);
                }
                holder.imageView.setDefaultResId(R.drawable.imagestub).startLoading(adModel.itemImage);
            }
            else
            {
                // a missing item stops binding altogether, without click handlers
                return;
            }
        }

        // Child index i equals the index into ads, because the row was cleared and one child was
        // added per item, in order.
        for (int i = 0; i < viewGroup.getChildCount(); i++)
        {
            final int position = i;
            viewGroup.getChildAt(i).setOnClickListener(new View.OnClickListener()
            {
                @Override
                public void onClick(View v)
                {
                    // Records the tapped item in the browse table before opening it; saveAds uses
                    // only the tm_ads list here.
                    saveAds(v.getContext(), position, null, null, ads);
                    Intent intent = new Intent(v.getContext(), VAPActivity.class);
                    // The list holds the ids of every ad in the input, including those beyond the
                    // row capacity, and position indexes into it.
                    intent.putExtra("ad_id_list", getAdIds(ads));
                    intent.putExtra("position", position);
                    intent.putExtra("from", "browse");
                    intent.putExtra("tm_adtype", "tm_adtype_popular");
                    intent.putExtra("adid", ads.get(position).itemId);
                    // FLAG_ACTIVITY_SINGLE_TOP reuses a VAPActivity already at the top of the
                    // stack, delivering the intent to it instead of creating another.
                    intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                    BaseActivity.GLOBAL_FROM_FLAG = "browse";
                    v.getContext().startActivity(intent);
                }
            });
        }
        // Shown only when the row reached sizes[1] items; with fewer ads it is hidden.
        View more = viewGroup.findViewById(R.id.btn_more);
        if (more != null)
        {
            more.setVisibility(viewGroup.getChildCount() == sizes[1] ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * Returns the ids in list order, or null for a null list.
     */
    private static ArrayList<String> getAdIds(ArrayList<TMPopularAd> list) {
        ArrayList<String> adIds = null;
        if (list != null) {
            adIds = new ArrayList<String>();
            for (TMPopularAd ad : list) {
                adIds.add(ad.itemId);
            }
        }
        return adIds;
    }

    /**
     * Fills a row from LannovelAd items via bindAdView and wires taps through onAdClick. Returns
     * false for a null row or an empty list; otherwise returns whether the row reached capacity.
     * With room for 4, six ads give true and three give false.
     */
    public static boolean bindAds(LinearLayout viewGroup, final List<LannovelAd> ads, String gaKey, final String from)
    {
        if (viewGroup == null)
        {
            return false;
        }
        viewGroup.removeAllViews();
        if (ads == null || ads.isEmpty())
        {
            return false;
        }

        Context context = ((ViewGroup) viewGroup).getContext();
        final LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        int sizes[] = DisplayUtils.getItemWidth(viewGroup, GROUP_ITEM_MIN_SIZE, GROUP_ITEM_MAX_SIZE);
        int padding = context.getResources().getDimensionPixelSize(R.dimen.margin_xxsmall);
        int width = sizes[0] - (2 * padding);
        for (LannovelAd item: ads)
        {
            if (viewGroup.getChildCount() == sizes[1])
            {
                break;
            }
            final View itemLayout = inflater.inflate(R.layout.home_category_group_item_s, null, false);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(width, LinearLayout.LayoutParams.WRAP_CONTENT);
            params.setMargins(padding, 0, padding, 0);
            viewGroup.addView(itemLayout, params);
            final LannovelAd ad = item;
            // from is only the tracker value in bindAdView, while gaKey separately selects the
            // click event.
            bindAdView(itemLayout, ad, from);
        }
        // Handlers are attached after all items exist, so each child index maps to the same index
        // in ads.
        onAdClick(viewGroup, ads, gaKey );

        return viewGroup.getChildCount() == sizes[1];
    }

    /**
     * Gives each child a tap handler that maps tag to a tracked event and an origin, records the
     * ad, then opens it. tag must be non-null. Any tag other than "popular" or "ads_near_you"
     * opens with origin "browse" and no event.
     */
    private static void onAdClick(LinearLayout viewGroup, final List<LannovelAd> ads, final String tag)
    {
        for (int i = 0; i < viewGroup.getChildCount(); i++)
        {
            final int position = i;
            viewGroup.getChildAt(i).setOnClickListener(new View.OnClickListener()
            {
                @Override
                public void onClick(View v)
                {
                    String from = "browse";
                    if (tag.equalsIgnoreCase("popular"))
                    {
                        GATracker.trackEventGA("lannovel", "lannovel_hp", GATracker.CODE.POPULAR_CLICKED.toString());
                        from = "popular";
                    }
                    else if (tag.equalsIgnoreCase("ads_near_you"))
                    {
                        from = "nearby";
                        GATracker.trackEventGA("lannovel", "lannovel_hp", GATracker.CODE.NEARBY_CLICKED.toString());
                    }

                    final List<String> list = new ArrayList<String>();
                    for (int i = 0; i < ads.size(); i++)
                    {
                        if(ads.get(i).metacategory != null){
                            list.add(ads.get(i).metacategory.gid);
                        }
                    }

                    // Records the tapped ad, so ads must still hold it at position when the tap
                    // happens.
                    saveAds(v.getContext(), position, ads, null);
                    Intent intent = new Intent(v.getContext(), VAPActivity.class);
                    intent.putExtra("ad_id_list", getAdIds(ads));
                    intent.putExtra("position", position);
                    intent.putExtra("from", from);
                    intent.putExtra("tm_adtype", "inhouse_adtype_popular");
                    // Category ids are sent only when every ad had a metacategory, which keeps
                    // their indices aligned with ad_id_list.
                    if(list.size() == ads.size()){
                        intent.putExtra("KEY_CATEGORY_LIST", (Serializable)list);
                    }
                    intent.putExtra("adid", ads.get(position).id);
                    intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                    BaseActivity.GLOBAL_FROM_FLAG = "browse";
                    v.getContext().startActivity(intent);

                }
            });
        }
    }

    /**
     * Same as the popular-ad overload, for LannovelAd ids.
     */
    private static ArrayList<String> getAdIds(List<LannovelAd> list)
    {
        ArrayList<String> adIds = null;
        if (list != null)
        {
            adIds = new ArrayList<String>();
            for (LannovelAd ad : list)
            {
                adIds.add(ad.id);
            }
        }
        return adIds;
    }


    /**
     * Convenience overload without the popular-ad list.
     */
    private static void saveAds(Context context, int position, List<LannovelAd> list, ArrayList<RecommendedAds> ads) {
        saveAds(context, position, list, ads, null);
    }

    /**
     * Upserts one ad into the table at DataProvider.URI_SEARCH_BROWSE. Each call in this class
     * passes exactly one non-null list. If several were non-null, later blocks would overwrite the
     * same keys, and each block would delete and insert.
     */
    private static void saveAds(Context context, int position, List<LannovelAd> list, ArrayList<RecommendedAds> ads, ArrayList<TMPopularAd> tm_ads)
    {
        ContentValues values = new ContentValues();
        
        long timeStamp;
        try
        {
            if(list != null){
                values.put("_id", list.get(position).id);
                values.put("title", list.get(position).title);
                values.put("image_url", list.get(position).images.image1);
                values.put("image_count", list.get(position).imgCount);
                // Milliseconds divided by 1000 and truncated, so the column holds whole seconds.
                timeStamp = Calendar.getInstance().getTimeInMillis()/1000;
                values.put("time_stamp", timeStamp);
                // The attributes column holds the location text here, the same field
                // bindRecommendedAds treats as location.
                values.put("attributes", list.get(position).location);
                // metadata must be non-null; a failure here is caught below, with the earlier keys
                // already set.
                values.put("price", list.get(position).metadata.dispprice);
                values.put("ad_style", list.get(position).adStyle);
                values.put("txtemail", list.get(position).email);
            }
            if(ads != null){
                values.put("_id", ads.get(position).item_id);
                values.put("title", ads.get(position).item_data);
                values.put("image_url", ads.get(position).image1);
                timeStamp = Calendar.getInstance().getTimeInMillis()/1000;
                values.put("time_stamp", timeStamp);
                values.put("attributes", ads.get(position).metadata.attributes);
                values.put("price", ads.get(position).metadata.price);
                values.put("ad_style", ads.get(position).adStyle);
                values.put("txtemail", ads.get(position).email);
            }
            // Popular items carry no timestamp, style or email, so those columns are left out.
            if(tm_ads != null){
                values.put("_id", tm_ads.get(position).itemId);
                values.put("title", tm_ads.get(position).itemTitle);
                values.put("image_url", tm_ads.get(position).itemImage);
                values.put("price", tm_ads.get(position).itemPrice);
            }
        }
        catch (Exception e) {
            e.printStackTrace();
        }
        // Deleting by id before inserting keeps one row per ad; for the first two lists, that row
        // also gets a fresh time_stamp on every open.
        String[] selectArgs = new String[1];
        if(list != null){
            selectArgs[0] = String.valueOf(list.get(position).id);
            context.getContentResolver().delete(DataProvider.URI_SEARCH_BROWSE, "_id = ?", selectArgs);
            context.getContentResolver().insert(DataProvider.URI_SEARCH_BROWSE, values);
        }
        if(ads != null){
            selectArgs[0] = String.valueOf(ads.get(position).item_id);
            context.getContentResolver().delete(DataProvider.URI_SEARCH_BROWSE, "_id = ?", selectArgs);
            context.getContentResolver().insert(DataProvider.URI_SEARCH_BROWSE, values);
        }
        if(tm_ads != null) {
            selectArgs[0] = String.valueOf(tm_ads.get(position).itemId);
            context.getContentResolver().delete(DataProvider.URI_SEARCH_BROWSE, "_id = ?", selectArgs);
            context.getContentResolver().insert(DataProvider.URI_SEARCH_BROWSE, values);
        }
    }

    /**
     * Converts each recommended ad into a LannovelAd and binds it. It also builds parallel lists for
     * the ad view screen. A failure on one item is printed. That item's view stays added but gets
     * no click handler. Returns true only when the row filled to capacity.
     */
    public static boolean bindRecommendedAds(LinearLayout recommendationGroup, final ArrayList<RecommendedAds> ads,final String from) {

        // Recorded before any checks, so it runs even when nothing gets bound.
        GATracker.updateMapValue(5, from);
        // Parallel lists for the ad view screen. An entry goes into all five only when an item
        // converts fully, so their indices match each other but can fall behind i after a failure.
        final ArrayList<String> adList = new ArrayList<String>();
        final ArrayList<String> nidList = new ArrayList<String>();
        final ArrayList<String> starredList = new ArrayList<String>();
        final ArrayList<Integer> typeList = new ArrayList<Integer>();
        final List<String> catIds = new ArrayList<String>();

        if (recommendationGroup == null) {
            return false;
        }

        recommendationGroup.removeAllViews();

        if (ads == null || ads.isEmpty()) {
            return false;
        }

        // Counted once per bind with a non-empty list.
        GATracker.trackEventGA("lannovel", "lannovel_hp", GATracker.CODE.RECOMMENDED_DISPLAYED.toString());
        final ArrayList<RecommendedAds> ads1 = ads;
        final Context context = ((ViewGroup) recommendationGroup).getContext();
        final LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        int sizes[] = DisplayUtils.getItemWidth(recommendationGroup, GROUP_ITEM_MIN_SIZE, GROUP_ITEM_MAX_SIZE);
        int padding = context.getResources().getDimensionPixelSize(R.dimen.margin_xxsmall);
        int width = sizes[0] - (2 * padding);
        for (int i = 0; i < ads.size(); i++) {
            if (recommendationGroup.getChildCount() == sizes[1]) {
                break;
            }
            final View itemLayout = inflater.inflate(R.layout.home_category_group_item_s, null, false);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(width, LinearLayout.LayoutParams.WRAP_CONTENT);
            params.setMargins(padding, 0, padding, 0);
            recommendationGroup.addView(itemLayout, params);

            try {
                // Builds a minimal LannovelAd that bindAdView can render, setting only id, title,
                // location, price, first image and the ask-for-price flag. Attributes stay null,
                // so bindAdView shows the plain price or clears the subtitle.
                final LannovelAd lannovelAd = new LannovelAd();
                Images image = new Images();
                Metadata metadata = new Metadata();

                lannovelAd.id = ads.get(i).item_id;
                lannovelAd.title = ads.get(i).item_data;
                lannovelAd.location = ads.get(i).metadata.attributes;
                metadata.dispprice = ads.get(i).metadata.price;
                image.image1 = ads.get(i).image1;
                lannovelAd.images = image;
                lannovelAd.metadata = metadata;
                lannovelAd.askForPrice = ads.get(i).askForPrice;
                // Bound before the type is parsed, so an item whose type fails still shows its
                // content.
                bindAdView(itemLayout, lannovelAd, from);

                // Named types map to numeric codes, and any other value must already be a decimal
                // number. Otherwise parseInt throws, and the item is left out of the lists and
                // gets no click handler. A null type fails the same way.
                String typeStr = ads.get(i).type;
                if (typeStr.equals("reply")) {
                    typeStr = "1";
                } else if (typeStr.equals("lead")) {
                    typeStr = "2";
                } else if(typeStr.equals("vad")) {
                    typeStr = "8";
                } else if(typeStr.equals("pad")) {
                    typeStr = "7";
                }else if(typeStr.equals("vadnew")) {
                    typeStr = "9";
                }else if(typeStr.equals("fad")) {
                    typeStr = "11";
                }
                int type = Integer.parseInt(typeStr);
                // metacategory must be non-null, and this is the first list add, so a null here
                // leaves all five lists untouched and aligned.
                catIds.add(ads.get(i).metacategory.gid);
                adList.add(ads.get(i).item_id);
                nidList.add(ads.get(i).id);
                starredList.add(ads.get(i).star);
                typeList.add(type);
                // A raw index into ads, used for saveAds and the adid extra; the screen's position
                // comes from adList instead.
                final  int position = i;

                itemLayout.setOnClickListener(new View.OnClickListener()
                {

                    @Override
                    public void onClick(View v)
                    {
                        // Records the tapped ad from the raw list by its original index.
                        saveAds(v.getContext(), position, null, ads1);
                        GATracker.trackEventGA("lannovel", "lannovel_hp", GATracker.CODE.RECOMMENDED_CLICK.toString());
                        Intent intent = new Intent(context, VAPActivity.class);
                        intent.putExtra("from", from);
                        intent.putExtra("ad_id_list", adList);
                        intent.putExtra("KEY_CATEGORY_LIST", (Serializable)catIds);
                        intent.putExtra("nid_list", nidList);
                        intent.putExtra("starred_list", starredList);
                        intent.putExtra("type_list", typeList);
                        // The position within adList, which skips failed items; if item 0 failed,
                        // item 1 is at position 0. indexOf returns the first match, so duplicate
                        // ids map to the first one.
                        intent.putExtra("position", adList.indexOf(lannovelAd.id));
                        // Replaces the from extra put above, so the screen receives "recommended".
                        intent.putExtra("from", "recommended");
                        intent.putExtra("adid", ads1.get(position).item_id);
                        intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                        context.startActivity(intent);
                    }
                });


            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        // True when the row holds sizes[1] items, counting items whose binding failed, since their
        // views stay added.
        return recommendationGroup.getChildCount() == sizes[1];

    }
}
