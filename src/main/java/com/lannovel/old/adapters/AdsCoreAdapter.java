/*
 * Shows rows of the search-and-browse cursor as ad list items, with a thumbnail, price, relative
 * time, badges and a band for the ad style. newView inflates each row once and caches its child
 * views in a ViewHolder stored as the row's tag. bindView reads the columns by position, in the
 * order of SEARCH_BROWSE_PROJECTION. It fills the holder, loads the thumbnail through the shared
 * ImageLoader and takes seller presence from ViewAdReplyActivity's static map.
 * runQueryOnBackgroundThread re-queries the content provider when the list is filtered. Thumbnail
 * size is worked out once, in the constructor, from the display width.
 */
package com.lannovel.old.adapters;

import android.annotation.SuppressLint;
import android.content.Context;
import android.database.Cursor;
import android.text.TextUtils;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.CursorAdapter;
import android.widget.Filterable;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.lannovel.R;
import com.lannovel.database.DataProvider;
import com.lannovel.old.ViewAdReplyActivity;
import com.lannovel.old.lazyloader.ImageLoader;
import com.lannovel.old.models.ChatPresenceModel;
import com.lannovel.old.ui.TextViewCustom;
import com.lannovel.old.utils.FieldManager;

import java.text.DecimalFormat;

public class AdsCoreAdapter extends CursorAdapter implements Filterable {
	/**
	 * Filled by newView and read back in bindView, so recycled rows skip findViewById on every
	 * bind.
	 */
	static class ViewHolder {
		public TextViewCustom title;
		public TextViewCustom modified;
		public TextViewCustom attrs;
		public TextViewCustom price;
		public TextViewCustom imgCount;
		public TextViewCustom txtRowOnlineStatus;
		public ImageView img;
		public ImageView imgRowOnlineStatus;
		public ViewGroup imageContainer;
        ImageView band;
		/** near-by rows (NearByAdsCoreAdapter): distance to the ad and the seller's last-seen time */
		public TextViewCustom distance;
		public TextViewCustom lastseen;
	}

	/**
	 * Values of the ad_style column, compared ignoring case in bindView: URGENT shows the urgent
	 * band, PREMIUM or URGENT_PREMIUM shows the premium band, and any other value hides the band.
	 */
	public static final String FREE_AD = "B";
	public static final String URGENT = "H";
	public static final String PREMIUM = "T";
	public static final String URGENT_PREMIUM = "HT";

	/**
	 * Column positions in SEARCH_BROWSE_PROJECTION. bindView also reads some columns by literal
	 * index (0 to 4), so reordering the projection means changing those reads as well.
	 */
	public static final int SEARCH_BROWSE_ID_INDEX = 0;
	public static final int SEARCH_BROWSE_TITLE_INDEX = 1;
	public static final int SEARCH_BROWSE_PRICE_INDEX = 2;
	public static final int SEARCH_BROWSE_TIME_STAMP_INDEX = 3;
	public static final int SEARCH_BROWSE_IMAGE_URL_INDEX = 4;
	public static final int SEARCH_BROWSE_IMAGE_COUNT_INDEX = 5;
	public static final int SEARCH_BROWSE_ATTRIBUTES_INDEX = 6;
	public static final int SEARCH_BROWSE_AD_STYLE_INDEX = 7;

	public static final int AD_BLOCK = 10;

	public static final String[] SEARCH_BROWSE_PROJECTION = new String[] { "_id", "title",
			"price", "time_stamp", "image_url", "image_count",
			"attributes", "ad_style" };

	private final LayoutInflater inflater;
	private final ImageLoader imageLoader;
	/**
	 * Side of the square thumbnail in pixels; for example, a display 1080 pixels wide gives (int)
	 * 378.0 = 378.
	 */
	private int width = 0;
	private final ViewGroup.LayoutParams layParams;
	private Context mContext = null;
	/**
	 * Online indicators are shown only when this is exactly 1; any other value hides them.
	 */
	private int showOnlineStatusFlag;

	@SuppressLint("NewApi")
	public AdsCoreAdapter(Context context, Cursor c, int showOnlineStatusFlag) {
		// The false argument turns off automatic requery, so new data arrives only through a new
		// cursor or a filter query.
		super(context, c, false);
		this.mContext = context;
		this.showOnlineStatusFlag = showOnlineStatusFlag;
		inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

		WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
		Display display = wm.getDefaultDisplay();

		// thumbnails take 35% of the screen width
		width = (int) (display.getWidth() * 0.35);

		// One square LayoutParams instance, shared by every row's image view.
		layParams = new FrameLayout.LayoutParams(width, width);
		imageLoader = new ImageLoader(context.getApplicationContext());
	}

	/**
	 * Lets the owner drop cached bitmaps, for example when memory runs low, without losing the
	 * adapter.
	 */
	public void clearMemoryCache() {
		if (imageLoader != null)
			imageLoader.clearMemoryCache();
	}

	public void setOnlineStatusFlag(int showOnlineStatusFlag) {
		this.showOnlineStatusFlag = showOnlineStatusFlag;
	}

	@Override
	public void bindView(View view, Context context, Cursor cursor) {
		// The tag is the holder set in newView, so every view passed here must have come from
		// newView.
		ViewHolder holder = (ViewHolder) view.getTag();

		holder.title.setText(cursor.getString(1));
		holder.modified.setText(FieldManager.getRelativeTimeSpan(cursor.getLong(3)).toString());

		// An empty or null attributes string is shown as empty text rather than left over from a
		// recycled row.
		final String meta = cursor.getString(SEARCH_BROWSE_ATTRIBUTES_INDEX);
		if (holder.attrs != null) {
			holder.attrs.setText(TextUtils.isEmpty(meta) ? "" : meta);
		}

		final int imgCount = cursor.getInt(SEARCH_BROWSE_IMAGE_COUNT_INDEX);
		// The count badge appears only for two or more images; a count of 0 or 1 hides it.
		if (holder.imgCount != null && imgCount > 1) {
			holder.imgCount.setVisibility(View.VISIBLE);
			holder.imgCount.setText(imgCount + "");
		} else
			holder.imgCount.setVisibility(View.GONE);

		final String price = cursor.getString(2);
		// The price is hidden when it is null, blank or "0".
		if ((price != null) && (price.trim().length() > 0) && !price.equalsIgnoreCase("0")) {
			holder.price.setVisibility(View.VISIBLE);
			// Java uses only the last grouping interval of a pattern, so this groups by threes:
			// "1234567" becomes "1,234,567". Text that is not a number makes Double.valueOf throw
			// NumberFormatException.
			DecimalFormat formatter = new DecimalFormat("##,##,###");
			String number_string = formatter.format(Double.valueOf(price));
			holder.price.setText(number_string);
		} else
			holder.price.setVisibility(View.GONE);

		// Applied on every bind so that each row, recycled or new, gets the shared square size.
		holder.img.setLayoutParams(layParams);
		if (holder.imageContainer != null) {
			holder.imageContainer.setVisibility(View.VISIBLE);
		}
		holder.img.setVisibility(View.VISIBLE);

		final String simg1 = cursor.getString(4);
		// With no image URL, the loader gets a null URL for this view instead of a stale one from
		// a recycled row.
		if (TextUtils.isEmpty(simg1)) {
			imageLoader.DisplayImage(mContext, null, holder.img);
		} else {
			holder.img.setTag(simg1.hashCode());
			imageLoader.DisplayImage(mContext, simg1, holder.img);
		}

		long adid = cursor.getLong(0);


		//set chatPresence of sellers
		if (ViewAdReplyActivity.chatPresenceMap != null && showOnlineStatusFlag == 1) {

			// The map is keyed by the ad id as a string; a status of "on", ignoring case, shows
			// both indicators.
			ChatPresenceModel temp = ViewAdReplyActivity.chatPresenceMap.get(adid + "");

			if (temp != null && temp.getStatus().equalsIgnoreCase("on")) {
				holder.txtRowOnlineStatus.setVisibility(View.VISIBLE);
				holder.imgRowOnlineStatus.setVisibility(View.VISIBLE);

			}	else {
				holder.txtRowOnlineStatus.setVisibility(View.GONE);
				holder.imgRowOnlineStatus.setVisibility(View.GONE);
			}

		} else {
			holder.txtRowOnlineStatus.setVisibility(View.GONE);
			holder.imgRowOnlineStatus.setVisibility(View.GONE);
		}

        // A null ad_style throws at equalsIgnoreCase, and the catch then hides the band.
        try {
            String adStyle = cursor.getString(SEARCH_BROWSE_AD_STYLE_INDEX);

            if (adStyle.equalsIgnoreCase(AdsCoreAdapter.URGENT)) {
                holder.band.setVisibility(View.VISIBLE);
                holder.band.setImageResource(R.drawable.urgent_band);

            }else if (adStyle.equalsIgnoreCase(AdsCoreAdapter.PREMIUM) || adStyle.equalsIgnoreCase(AdsCoreAdapter.URGENT_PREMIUM)) {
                holder.band.setVisibility(View.VISIBLE);
                holder.band.setImageResource(R.drawable.premium_band );

            } else {
                holder.band.setVisibility(View.GONE);
            }

        }catch(Exception e){
            if ( holder.band != null )
                holder.band.setVisibility(View.GONE);
        }
	}

	@Override
	public View newView(Context context, Cursor cursor, ViewGroup parent) {
		// The parent supplies layout params, and attachToRoot is false because the list view adds
		// the row itself.
		final View v = inflater.inflate(R.layout.ad_in_list, parent, false);

		final ViewHolder holder = new ViewHolder();

		holder.imgCount = (TextViewCustom) v.findViewById(R.id.imgCount);
		holder.img = (ImageView) v.findViewById(R.id.theimage);
		holder.imageContainer = (ViewGroup) v.findViewById(R.id.imgcontainer);
		holder.title = (TextViewCustom) v.findViewById(R.id.thetitle);
		holder.modified = (TextViewCustom) v.findViewById(R.id.thecreated);
		holder.attrs = (TextViewCustom) v.findViewById(R.id.attrs);
		holder.price = (TextViewCustom) v.findViewById(R.id.price);
		holder.txtRowOnlineStatus = (TextViewCustom) v.findViewById(R.id.txtRowOnlineStatus);
		holder.imgRowOnlineStatus = (ImageView) v.findViewById(R.id.imgRowOnlineStatus);
        holder.band = (ImageView)  v.findViewById(R.id.snb_premium_band);
		v.setTag(holder);

		return v;
	}

	@Override
	public Cursor runQueryOnBackgroundThread(CharSequence constraint) {
		// Runs on the filter's worker thread; the constraint text is passed in the sort-order
		// argument of query, with no selection.
		final Cursor c = mContext.getContentResolver().query(DataProvider.URI_SEARCH_BROWSE, SEARCH_BROWSE_PROJECTION,
				null, null, constraint.toString());
		return c;
	}
}
