/*
 * Turns a list of ads into swipeable cards for an adapter-backed view. getView wraps each card in
 * a FrameLayout tagged with its ad, and getCardView inflates or reuses the card layout through a
 * ViewHolder. fillAdDetails then binds title, locality, price, image count, main image, posted
 * time and chat state onto that holder. Chat state is read from the shared ChatHelper.chatpresence
 * map, keyed by ad id, and the chat button gets its Bundle from getChatInfoBundle. The adapter
 * reads the caller's list in place, so changes to that list show on the next bind.
 */
package com.lannovel.ui.snbv2.cardswipe;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.lannovel.R;
import com.lannovel.chat.ChatHelper;
import com.lannovel.chat.view.SmallChatButton;
import com.lannovel.models.chat.ChatPresence;
import com.lannovel.old.models.SNBAdModel;
import com.lannovel.old.utils.FieldManager;
import com.lannovel.old.utils.Utils;
import com.lannovel.ui.postadv2.base.JsonHelper;
import com.lannovel.ui.widget.LannovelImageView;

import java.text.DecimalFormat;
import java.util.List;

public class CardSwipeAdapter extends BaseAdapter
{

    /**
     * The caller's list itself, not a copy; getData hands the same reference back.
     */
    private List<SNBAdModel> mData;
    private final Context mContext;
    /**
     * Guards the list read in getAdModel; no other shown method takes this lock.
     */
    private final Object mLock = new Object();
    /**
     * Application context taken once in the constructor; the price text reads its resource string
     * through it.
     */
    private Context applicationContext;

    public CardSwipeAdapter(Context context, List<SNBAdModel> itemSet) {
        mContext = context;
        mData = itemSet;
        applicationContext = mContext.getApplicationContext();
    }

	/**
	 * Inflates swipe_card only when no view is given, and stores a new ViewHolder as its tag. A
	 * reused view must carry that tag, because its holder is cast back from it. When a view is
	 * passed in, that same view is returned, and getView relies on this to decide whether to swap
	 * the frame's child.
	 */
	public View getCardView(int position, SNBAdModel item, View convertView, ViewGroup parent) {
		ViewHolder holder;
		if(convertView == null) {
			LayoutInflater inflater = LayoutInflater.from(getContext());
			convertView = inflater.inflate(R.layout.swipe_card, parent, false);
			holder = getholder(convertView);
			convertView.setTag(holder);
				 
		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		fillAdDetails(holder, item);

		return convertView;

	}
	
	/**
	 * Binds one ad onto the holder's views, overwriting or hiding each view that has a branch,
	 * because a recycled card still shows the last ad's values. An exception at any step stops the
	 * remaining steps and is only printed.
	 */
	private void fillAdDetails(ViewHolder holder, SNBAdModel item) {
		try{
			holder.adTitle.setText(item.getTitle());
            holder.adLocation.setText(item.getLocation());

			//Attributes
            holder.adPrice.setText(JsonHelper.getStringFromJson(item.attributes, "Price"));

            String dispPrice = null;
            if(item.metadata != null) {
                dispPrice = String.valueOf(item.metadata.getDispprice());
            }

            // INVISIBLE rather than GONE keeps the price's space in the card layout.
            if (dispPrice == null || dispPrice.trim().length() <= 0  || dispPrice.equalsIgnoreCase("0")) {
                holder.adPrice.setVisibility(View.INVISIBLE);
            } else {
                holder.adPrice.setVisibility(View.VISIBLE);
                String value_without_paise = null;
                // The pattern has no fraction digits, so a display price of 2500.75 becomes
                // "2,501" before the price_hint prefix is added.
                DecimalFormat formatter = new DecimalFormat("##,##,###");
                Double d = Double.valueOf(dispPrice);
                value_without_paise = formatter.format(d);
                holder.adPrice.setText(applicationContext.getResources().getString(R.string.price_hint) + value_without_paise);
            }

            if (item.getImgCount() != null && holder.adImageCount != null) {
                // The count is shown only for more than one image: "3" shows 3, while "1" hides
                // it. A non-numeric count throws and ends the bind.
                int imgCount = Integer.parseInt(item.getImgCount());
                if (imgCount > 1) {
                    holder.adImageCount.setVisibility(View.VISIBLE);
                    holder.adImageCount.setText(String.valueOf(imgCount));
                } else {
                    holder.adImageCount.setVisibility(View.GONE);
                }
            }

            List<String> imageUrls = item.images;
            // With no image URLs the card shows the stub image, not the previous ad's image.
            if(imageUrls != null && imageUrls.size()>0) {
                holder.adImage.setDefaultResId(R.drawable.imagestub).startLoading(imageUrls.get(0));
            } else {
                holder.adImage.setDefaultResId(R.drawable.imagestub).startLoading(null);
            }

            // Posted time is the relative span of the ad's modified value, as formatted by
            // FieldManager.
            holder.adPostedTimestamp.setText(FieldManager.getRelativeTimeSpan(item.modified));

            // Chat views are touched only when the shared presence map exists; otherwise they are
            // left as they are.
            if(ChatHelper.chatpresence != null){
                // The map is keyed by the ad id as a string, so an id of 42 looks up "42".
                ChatPresence chatpresence = ChatHelper.chatpresence.get(item.getId()+"");
                boolean isUserPoster=false;
                // Only the exact string "1" marks the viewer as the ad's poster, which sends the
                // bind to the branch that hides chat.
                if ("1".equals(item.isPoster)) {
                    isUserPoster = true;
                }
                // There are three outcomes. Presence "on", in any letter case, shows the status
                // line and the chat button. Any other presence status shows only the button. No
                // presence, or the poster's own ad, hides both.
                if (chatpresence != null && !isUserPoster && chatpresence.status.equalsIgnoreCase("on")) {
                    if(holder.txtRowOnlineStatus!=null)
                        holder.txtRowOnlineStatus.setVisibility(View.VISIBLE);
                    if(holder.smallChatButton!=null){
                        holder.smallChatButton.setVisibility(View.VISIBLE);
                        holder.smallChatButton.setChatInfoBundle(getChatInfoBundle(item, chatpresence),new View.OnClickListener(){

                            @Override
                            public void onClick(View view) {

                            }});
                    }
                    // A last-online value of 0 shows the plain "Online" label; any other value is
                    // shown as a relative time through Utils.
                    Long astOnTime= JsonHelper.getLongFromJson(item.attributes, "last online");
                    if(holder.txtRowOnlineStatus!=null){

                        if(astOnTime.longValue()==0l)
                            holder.txtRowOnlineStatus.setText("Online");
                        else
                            holder.txtRowOnlineStatus.setText("Last Active "+Utils.getRelativeTimeSpanForOnline(astOnTime.longValue()));

                    }else{
                        if(holder.txtRowOnlineStatus!=null)
                            holder.txtRowOnlineStatus.setVisibility(View.INVISIBLE);
                    }

                }else if(chatpresence != null && !isUserPoster){
                    if(holder.txtRowOnlineStatus!=null)
                        holder.txtRowOnlineStatus.setVisibility(View.INVISIBLE);
                    if(holder.smallChatButton!=null){
                        holder.smallChatButton.setVisibility(View.VISIBLE);
                        holder.smallChatButton.setChatInfoBundle(getChatInfoBundle(item, chatpresence),new View.OnClickListener(){

                            @Override
                            public void onClick(View view) {

                            }});
                    }


                }else {
                    if(holder.smallChatButton!=null){
                        holder.smallChatButton.setVisibility(View.GONE);
                    }
                    if(holder.txtRowOnlineStatus!=null)
                        holder.txtRowOnlineStatus.setVisibility(View.INVISIBLE);
                }
            }



		}catch (Exception e) {
			e.printStackTrace();
		}
		
	}

    /**
     * Looks up each card view once per inflation, so later binds need no findViewById calls. The
     * image count, online status and chat button views are null-checked before use in the bind.
     */
    private ViewHolder getholder(View convertView) {
        ViewHolder holder = new ViewHolder();

        holder.adTitle = (TextView) convertView.findViewById(R.id.ad_title);
        holder.adLocation = (TextView) convertView.findViewById(R.id.ad_locality);
        holder.adPrice = (TextView) convertView.findViewById(R.id.ad_price);
        holder.adImageCount = (TextView) convertView.findViewById(R.id.ad_image_count);
        holder.adPostedTimestamp = (TextView) convertView.findViewById(R.id.ad_posted_time);
        holder.adImage = (LannovelImageView) convertView.findViewById(R.id.big_ad_image);
        holder.txtRowOnlineStatus=(TextView)convertView.findViewById(R.id.online);
        holder.smallChatButton = (SmallChatButton)convertView.findViewById(R.id.chat_reply_button);

        return holder;
    }

	/**
	 * Always false for this adapter.
	 */
	public boolean shouldFillCardBackground(){
		return false;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		FrameLayout cardFrame;
		// A new frame gets the inflated card as its only child. A reused frame passes its first
		// child back to getCardView, and the child is swapped only if a different view comes back.
		if(convertView == null){
			cardFrame=new FrameLayout(mContext);
			View innerView=getCardView(position, getAdModel(position), null, parent);
			// The frame's tag is the bound ad and is refreshed on every bind, so code holding the
			// frame can read its current ad from the tag.
			cardFrame.setTag(getAdModel(position));
			cardFrame.addView(innerView);
		} else{
			cardFrame=(FrameLayout) convertView;
			View innerView=cardFrame.getChildAt(0);
			innerView=getCardView(position, getAdModel(position), innerView, parent);
			if(innerView != cardFrame.getChildAt(0)){
				cardFrame.removeView(cardFrame.getChildAt(0));
				cardFrame.addView(innerView);
			}
			cardFrame.setTag(getAdModel(position));
		}

		return cardFrame;
	}

	@Override
	public Object getItem(int position) {
		return getAdModel(position);
	}

    /**
     * A position outside the list throws IndexOutOfBoundsException, as List.get does.
     */
    public SNBAdModel getAdModel(int position) {
		synchronized (mLock) {
			return mData.get(position);
		}
	}

	@Override
	public int getCount() {
		return mData.size();
	}

	@Override
	public long getItemId(int position) {
		// Ids come from the ad model's hashCode, so two ads with equal hash codes share an id.
		return getItem(position).hashCode();
	}

    public Context getContext() {
		return mContext;
	}


    /**
     * Returns null when the ad has no email, so no chat bundle is built. Otherwise the bundle
     * carries the presence status and jid, the ad id and fixed source keys.
     */
    protected Bundle getChatInfoBundle(SNBAdModel SNBAdModel,ChatPresence chatPresence) {
        long adId = -1l;
         if (TextUtils.isEmpty(SNBAdModel.email)) {
            return null;
        }
        // An empty or null id leaves adId at -1, which is sent as "-1". An id such as "42" is
        // parsed and sent back as "42", and a non-numeric id throws.
        if ( SNBAdModel.id != null && SNBAdModel.id.length() > 0) {
            adId = Long.parseLong(SNBAdModel.id);
        }

        Bundle bundle = new Bundle();
        bundle.putBoolean("is_seeker", true);
        bundle.putString("status", chatPresence.status);
        bundle.putString("from", "snb");
        bundle.putString("target", chatPresence.jid);
        bundle.putString("adId", Long.toString(adId));
        bundle.putString("snb_bucket","listview");

        return bundle;

    }

    /**
     * Holds the card's child views so a reused card is rebound without new lookups.
     */
    public static class ViewHolder {
        public TextView adTitle;
        public TextView adLocation;
        public TextView adPrice;
        public TextView adImageCount;
        public TextView adPostedTimestamp;
        public LannovelImageView adImage;
        public TextView txtRowOnlineStatus;
        public SmallChatButton smallChatButton;
    }

    /**
     * This is the same list the adapter reads, so edits through it change what getCount and
     * getView see.
     */
    public List<SNBAdModel> getData(){
        return mData;
    }

}
