/*
 * Lists the user's ads from a cursor whose columns follow MYADS_PROJECTION and the matching
 * MYADS_INDEX_* positions. newView inflates the item layout and stores a ViewHolder as the tag.
 * bindView fills in the title, a status message with one word colored through HTML, the action
 * views that fit the status, a premium icon, and a square photo. It also tags each action view
 * with the ad id. Filtering re-queries the ads URI and passes the constraint as the sort order.
 */
package com.lannovel.adapters;

import android.content.Context;
import android.database.Cursor;
import android.text.Html;
import android.text.TextUtils;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.CursorAdapter;
import android.widget.Filterable;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.lannovel.R;
import com.lannovel.database.DataProvider;
import com.lannovel.old.lazyloader.ImageLoader;
import com.lannovel.old.ui.TextViewCustom;

public class MyAdsAdapter extends CursorAdapter implements Filterable{
	
	/**
	 * Side length of the square photo, in pixels: 35% of the display width, computed once in the
	 * constructor.
	 */
	private int width = 0;
	/**
	 * Column order here must match the MYADS_INDEX_* constants below. For example, "status" is
	 * tenth, so its index is 9.
	 */
	public static final String[] MYADS_PROJECTION = {"_id", "title",
								"adtype", "ispaid", 
								"created", "imgurl",
								"replycount", "statusmsg",
								"delreasons", "status"
								};
	public static final int MYADS_INDEX_ID = 0, MYADS_INDEX_TITLE = 1, MYADS_INDEX_ADTYPE = 2, MYADS_INDEX_PAID = 3,
							MYADS_INDEX_CREATETS = 4, MYADS_INDEX_IMGURL = 5, MYADS_INDEX_REPLYCOUNT = 6,
							MYADS_INDEX_STATUS_MSG = 7, MYADS_INDEX_DELREAS = 8, MYADS_INDEX_STATUS = 9;

	private final Context mContext;
	private final LayoutInflater inflater;
	/**
	 * One LayoutParams instance is built in the constructor and applied to every row's photo.
	 */
	private final RelativeLayout.LayoutParams layParams;
	private final ImageLoader imageLoader;
	
	public MyAdsAdapter(Context context, Cursor c){
		super(context, c);
		mContext = context;
		inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		final WindowManager wm = (WindowManager) context
                .getSystemService(Context.WINDOW_SERVICE);
        final Display display = wm.getDefaultDisplay();
        // Truncated to an int. For example, a 1080 px wide display gives 1080 × 0.35 = 378 px.
        width = (int)(display.getWidth() * 0.35);
        layParams = new RelativeLayout.LayoutParams(width, width);
        imageLoader = new ImageLoader(context.getApplicationContext());
	}
	
	@Override
	public void bindView(View view, Context context, Cursor cursor) {
		ViewHolder holder = (ViewHolder) view.getTag();
		// Boxed Long, because it is stored below as a view tag.
		Long lAdId = cursor.getLong(MYADS_INDEX_ID);
		String sTitle = cursor.getString(MYADS_INDEX_TITLE);
		holder.txtTitle.setText(sTitle);
		int status = cursor.getInt(MYADS_INDEX_STATUS);
		String sStatusMsg = cursor.getString(MYADS_INDEX_STATUS_MSG);
		String sHtmlStatusMsg;
		// Status 0 and any unknown value color "Active" green, 1 colors "Expired" red, 2 colors
		// "Expire" red, and 3 colors "Deleted" gray. The word is colored only where it appears as
		// a whole space-separated word in the status message, ignoring case.
		switch(status){
			case 0:
				sHtmlStatusMsg = getReplacedString(sStatusMsg, "#83C122", 
						"Active");
				break;
			case 3:
				sHtmlStatusMsg = getReplacedString(sStatusMsg, "#A9A9A9", 
						"Deleted");
				break;
			case 1:
				sHtmlStatusMsg = getReplacedString(sStatusMsg, "#CB0800", 
					"Expired");
				break;
			case 2:
				sHtmlStatusMsg = getReplacedString(sStatusMsg, "#CB0800", 
					"Expire");
				break;
			default:
				sHtmlStatusMsg = getReplacedString(sStatusMsg, "#83C122", 
						"Active");
		}
		
		holder.txtCreated.setText(Html.fromHtml(sHtmlStatusMsg));
		// Expired (1) and deleted (3) ads show only the repost action. All other statuses show
		// move-to-top and delete instead.
		if (status != 1 && status != 3) {
			holder.txtMoveToTop.setVisibility(View.VISIBLE);
			holder.txtDeleteIcon.setVisibility(View.VISIBLE);
			holder.txtRepost.setVisibility(View.GONE);
		} else {
			holder.txtMoveToTop.setVisibility(View.GONE);
			holder.txtDeleteIcon.setVisibility(View.GONE);
			holder.txtRepost.setVisibility(View.VISIBLE);
		}
		
		// A paid flag of 1 puts the premium logo left of the status text. Otherwise the drawables
		// are cleared so a recycled row loses the logo.
		if(cursor.getInt(MYADS_INDEX_PAID) == 1){
			holder.txtCreated.setCompoundDrawablesWithIntrinsicBounds(R.drawable.bgs_premium_p_logo, 0, 0, 0);
		} else {
			holder.txtCreated.setCompoundDrawablesWithIntrinsicBounds(0,0,0,0);
		}
		
		holder.imgPhoto.setLayoutParams(layParams);
		final String sImgUrl = cursor.getString(MYADS_INDEX_IMGURL);
		// A null or empty URL still reaches the loader, with null instead of the string.
		if(!TextUtils.isEmpty(sImgUrl)){
			imageLoader.DisplayImage(context, sImgUrl, holder.imgPhoto);
		} else {
			imageLoader.DisplayImage(context, null, holder.imgPhoto);
        }

		// Each action view carries the ad id as its plain tag. The delete icon also keeps the
		// title under the R.id.txtDelete key. The keyed tags on the row itself hold the id and
		// status without replacing the ViewHolder, which stays in the plain tag.
		holder.txtReplies.setTag(lAdId);
		holder.txtRepost.setTag(lAdId);
		holder.txtMoveToTop.setTag(lAdId);
		holder.txtDeleteIcon.setTag(lAdId);
		holder.txtDeleteIcon.setTag(R.id.txtDelete, sTitle);
		view.setTag(R.id.txtReplies, lAdId);
		view.setTag(R.id.txtRepost, status);
	}

	@Override
	public View newView(Context context, Cursor cursor, ViewGroup parent) {
		final View v = inflater.inflate(R.layout.ics_myads_item, parent, false);
        ViewHolder holder = new ViewHolder();
        holder.txtTitle = (TextViewCustom) v.findViewById(R.id.thetitle);
        holder.txtCreated = (TextViewCustom) v.findViewById(R.id.thecreated);
        holder.imgPhoto = (ImageView) v.findViewById(R.id.imgPhoto);
        holder.txtReplies = (TextViewCustom) v.findViewById(R.id.txtReplies);
        holder.txtRepost = (TextViewCustom) v.findViewById(R.id.txtRepost);
        holder.txtMoveToTop = (TextViewCustom) v.findViewById(R.id.txtMoveToTop);
        holder.txtDeleteIcon = (TextViewCustom) v.findViewById(R.id.txtDelete);
        v.setTag(holder);
		return v;
	}
	
	@Override
	public Cursor runQueryOnBackgroundThread(CharSequence constraint) {
		return mContext.getContentResolver().query(DataProvider.URI_MYADS, null, null, null,
				constraint == null ? null : constraint.toString());
	}
	
	public static class ViewHolder {
	    TextViewCustom txtTitle;
	    TextViewCustom txtCreated;
	    ImageView imgPhoto;
	    TextViewCustom txtReplies;
	    TextViewCustom txtRepost;
	    TextViewCustom txtMoveToTop;
	    TextViewCustom txtDeleteIcon;
	 }
	
	/**
	 * Splits on single spaces, wraps each word equal to sWordToChange (ignoring case) in a font
	 * tag with the given color, then rejoins the words with a space in front of each. For example,
	 * "Ad Expired today" with "Expired" gives " Ad <font color=...>Expired</font> today", with a
	 * leading space. A word with punctuation attached, such as "Expired,", does not match.
	 */
	public static String getReplacedString(String date, String sReplacementColor,
			String sWordToChange){
		String sNewString = "";
		String [] arrString = date.split(" ");
		for(String sWord : arrString){
			if(sWord.equalsIgnoreCase(sWordToChange)){
				sWord = "<font color=\"" +  sReplacementColor + "\">" + sWord + "</font>";
			}
			sNewString = sNewString + " " + sWord;
		}
		return sNewString;
	}

}
