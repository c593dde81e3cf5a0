/*
 * Binds rows of a shortlisted-ads cursor into ad_in_list rows. The constructor sizes a square
 * thumbnail from the screen width and keeps the cursor, presence map and image loader. getView
 * then moves the cursor to each position and fills the image, title, formatted price, date,
 * shortened location and online badge. Columns are found by the names in
 * ShortlistAdModel.SHORTLIST_PROJECTION, and online status comes from the map, keyed by the ad id
 * as a decimal string.
 */
package com.lannovel.old.adapters;

import android.content.Context;
import android.database.Cursor;
import androidx.cursoradapter.widget.SimpleCursorAdapter;
import android.text.TextUtils;
import android.text.format.DateFormat;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.lannovel.R;
import com.lannovel.old.lazyloader.ImageLoader;
import com.lannovel.old.models.ChatPresenceModel;
import com.lannovel.old.models.ShortlistAdModel;
import com.lannovel.old.ui.TextViewCustom;

import java.text.DecimalFormat;
import java.util.HashMap;

public class MyShortlistAdapter extends SimpleCursorAdapter {
	
	Context 		context;
	ImageLoader 	imageLoader;
	int 			width;
	Cursor			c;
	ViewGroup.LayoutParams lytParams;
	/**
	 * Presence entries keyed by ad id as a string; when this is null, every row hides the online
	 * badge.
	 */
	HashMap<String, ChatPresenceModel> chatPresenceMap;

	public MyShortlistAdapter(Context context, int layout, Cursor c, String[] from, int[] to, int flags, HashMap<String, ChatPresenceModel> chatPresenceMap) {
		super(context, layout, c, from, to, flags);

		this.chatPresenceMap = chatPresenceMap;
		this.c = c;
		this.context = context;

        imageLoader = new ImageLoader(context.getApplicationContext());
		
		WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        Display display = wm.getDefaultDisplay();
        // The thumbnail side is 35% of the display width, so on a 1080-pixel-wide screen each
        // image is 378 by 378.
        width  = (int) (display.getWidth() * 0.35);
    	// One LayoutParams instance is built here and handed to every row's image.
    	lytParams = new FrameLayout.LayoutParams(width, width);
	}
	
	@Override
	public View getView(int position, View view, ViewGroup parent) {
		
        // A recycled row still holds the previous row's content, so each branch below sets every
        // text or visibility it touches.
        View v = view;
        if (v == null) {
            LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            v = inflater.inflate(R.layout.ad_in_list, null);
        }
        // Moves the cursor given to the constructor onto this row before any column is read.
        c.moveToPosition(position);
        
        String adTitle       = c.getString(c.getColumnIndex(ShortlistAdModel.SHORTLIST_PROJECTION[1]));
        String adPrice       = c.getString(c.getColumnIndex(ShortlistAdModel.SHORTLIST_PROJECTION[2]));
        long   adDate        = c.getLong(  c.getColumnIndex(ShortlistAdModel.SHORTLIST_PROJECTION[3]));
        String adLocation    = c.getString(c.getColumnIndex(ShortlistAdModel.SHORTLIST_PROJECTION[4]));
		String adImgUrl      = c.getString(c.getColumnIndex(ShortlistAdModel.SHORTLIST_PROJECTION[5]));
		
		ImageView imgPic = (ImageView) v.findViewById(R.id.theimage);
		
		imgPic.setLayoutParams(lytParams);
		
		// A null or empty URL shows the plain logo instead of loading, which also replaces an
		// image left on a recycled row.
		if(TextUtils.isEmpty(adImgUrl)) {

			imgPic.setImageResource(R.drawable.logo_plain);

		} else {
			
			imageLoader.DisplayImage(context, adImgUrl, imgPic);
		}
		
		// Ad Title
        TextViewCustom tvTitle = (TextViewCustom) v.findViewById(R.id.thetitle);
        tvTitle.setText(adTitle);

        // Ad Price
        if(!TextUtils.isEmpty(adPrice)) {
        	
        	// DecimalFormat groups by the interval after the last comma, so 1234567 prints as
        	// 1,234,567, and with no fraction digits 1500.75 rounds to 1,501. A price that is not
        	// a number makes Double.valueOf throw NumberFormatException.
        	DecimalFormat formatter = new DecimalFormat("##,##,###");
            String number_string = formatter.format(Double.valueOf(adPrice));
        	
            TextViewCustom tvRate  =  (TextViewCustom) v.findViewById(R.id.price);
            tvRate.setText(number_string);
            
            v.findViewById(R.id.price).setVisibility(View.VISIBLE);
            
        } else {
        	
        	v.findViewById(R.id.price).setVisibility(View.GONE);
        }

        // Date        
        TextViewCustom tvDate = (TextViewCustom) v.findViewById(R.id.thecreated);
        // adDate is read as epoch milliseconds and shown as the day and short month name.
        tvDate.setText(DateFormat.format("dd MMM", adDate).toString());
        
        // Location
        ((TextViewCustom) v.findViewById(R.id.attrs)).setLines(1);
        
        // The pipe is escaped because split takes a regular expression.
        String separator = "\\|";

        String[] locArr = null;
        if(adLocation != null) {

        	locArr = adLocation.split(separator);
        }

        // Several locations show the first one with an ellipsis, so "Pune|Mumbai" shows "Pune...".
        // split drops trailing empty pieces, so "Pune|" yields one piece and shows "Pune", while
        // an empty string yields one empty piece.
        if(locArr != null && locArr.length > 1) {

            ((TextViewCustom) v.findViewById(R.id.attrs)).setText(locArr[0] + "...");

        } else if(locArr != null && locArr.length == 1) {

            ((TextViewCustom) v.findViewById(R.id.attrs)).setText(locArr[0]);

        } else {

            ((TextViewCustom) v.findViewById(R.id.attrs)).setText("");
        }
        
        // CHECK ONLINE STATUS        
        long adId = c.getLong(c.getColumnIndex(ShortlistAdModel.SHORTLIST_PROJECTION[0]));
        
        if(chatPresenceMap != null) {
        	
        	// The id becomes a string key, so ad 42 looks up "42".
        	ChatPresenceModel presenceModel = chatPresenceMap.get(adId+ "");
        	
        	if(presenceModel != null) {

        		// The comparison ignores case, so "ON" also shows the badge; any other status
        		// hides it.
        		if(presenceModel.getStatus().equalsIgnoreCase("on")) {

            		v.findViewById(R.id.imgRowOnlineStatus).setVisibility(View.VISIBLE);
            		v.findViewById(R.id.txtRowOnlineStatus).setVisibility(View.VISIBLE);

            	} else {

            		v.findViewById(R.id.imgRowOnlineStatus).setVisibility(View.GONE);
            		v.findViewById(R.id.txtRowOnlineStatus).setVisibility(View.GONE);
            	}

        	} else {

        		v.findViewById(R.id.imgRowOnlineStatus).setVisibility(View.GONE);
        		v.findViewById(R.id.txtRowOnlineStatus).setVisibility(View.GONE);
        	}
        	
        } else {

        	v.findViewById(R.id.imgRowOnlineStatus).setVisibility(View.GONE);
    		v.findViewById(R.id.txtRowOnlineStatus).setVisibility(View.GONE);
        }
        
		return v;
	}
}
