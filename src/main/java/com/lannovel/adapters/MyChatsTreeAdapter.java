/*
 * Shows chats grouped by ad in an expandable list. Group rows come from the chat-ads cursor laid
 * out as CHAT_ADS_INDEX. For each group, getChildrenCursor queries the chats with that group's ad
 * id, newest first, read through CHATS_INDEX. Group views are built in code as a single-line
 * title, while child views inflate a layout and cache its views in a MessageHolder. Filtering
 * re-queries the chat-ads URI using the constraint as the selection, ordered by timestamp
 * descending.
 */
package com.lannovel.adapters;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CursorTreeAdapter;
import android.widget.Filterable;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.lannovel.R;
import com.lannovel.database.DataProvider;
import com.lannovel.old.lazyloader.ImageLoader;
import com.lannovel.old.ui.TextViewCustom;
import com.lannovel.utils.ChatUtils;

public class MyChatsTreeAdapter extends CursorTreeAdapter implements Filterable{
	LayoutInflater mInflater;
	ImageLoader mImageLoader;
	Context mContext;

	/**
	 * Column positions in a child (chat) cursor returned by getChildrenCursor.
	 */
	public static final class CHATS_INDEX{
		public static final int _ID = 0;
		public static final int AD_ID =1;
		public static final int R_JID = 2;
		public static final int VCARD = 3;
		public static final int LAST_MSG = 4;
		public static final int TIME_STAMP = 5;
		public static final int IS_ONLINE = 6;
		public static final int IS_READ = 7;
		public static final int LAST_SEEN = 8;
	}
	
	/**
	 * Column positions in the group (chat-ads) cursor.
	 */
	public static final class CHAT_ADS_INDEX{
		public static final int _ID =0;
		public static final int AD_ID = 1;
		public static final int IMAGE_URL = 2;
		public static final int TITLE = 3;
		public static final int PRICE = 4;
		public static final int TIME_STAMP = 5;
		public static final int INIT = 6;
	}

	public MyChatsTreeAdapter(Cursor cursor, Context context,
			boolean autoRequery) {
		super(cursor, context, autoRequery);
		mInflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		mImageLoader = new ImageLoader(context);
		mContext = context;
	}

	/**
	 * Returning true for every child lets ExpandableListView deliver child click events for all
	 * chat rows.
	 */
	@Override
	public boolean isChildSelectable(int groupPosition, int childPosition) {
		return true;
	}
	/**
	 * CursorTreeAdapter calls this with the group cursor positioned on the group's row. The ad id
	 * is read as a string, bound into "ad_id=?", and the group's chats come back sorted by
	 * time_stamp, newest first.
	 */
	@Override
	protected Cursor getChildrenCursor(Cursor groupCursor) {
		String adid = groupCursor.getString(CHAT_ADS_INDEX.AD_ID);
		return mContext.getContentResolver().query(DataProvider.URI_CHATS, null, "ad_id=?", new String[] {adid}, "time_stamp desc");
	}
	
	@Override
	protected View newGroupView(final Context context, final Cursor cursor,
			boolean isExpanded, ViewGroup parent) {
		GroupViewHolder viewHolder = new GroupViewHolder();
		LinearLayout layout = new LinearLayout(context);
		// Padding values are raw pixels, not dp, so the 50 px top gap looks smaller on dense
		// screens.
		layout.setPadding(10, 50, 10, 10);
		viewHolder.adTitle = new TextViewCustom(context);
		LinearLayout.LayoutParams params =new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
		viewHolder.adTitle.setLayoutParams(params);
		// This setTextSize overload takes sp units.
		viewHolder.adTitle.setTextSize(17f);
		viewHolder.adTitle.setEllipsize(TextUtils.TruncateAt.END);
		viewHolder.adTitle.setMaxLines(1);
		layout.addView(viewHolder.adTitle);
		layout.setTag(viewHolder);
		return layout;
	}

	@Override
	protected void bindGroupView(View view, final Context context, final Cursor cursor,
			boolean isExpanded) {
		GroupViewHolder holder = (GroupViewHolder) view.getTag();
		String title = cursor.getString(CHAT_ADS_INDEX.TITLE);
		// INIT is compared as a string. "0" gives the "Your Ad:" prefix, and any other value gives
		// the plain "Ad:" prefix.
		String flag = cursor.getString(CHAT_ADS_INDEX.INIT);
		if(flag.equals("0")){
			//Ad created by this user.
			holder.adTitle.setText("Your Ad: "+ title);
		}else{
			holder.adTitle.setText("Ad: "+ title);
		}
	}
	
	@Override
	protected View newChildView(Context context, Cursor cursor,
			boolean isLastChild, ViewGroup parent) {
		MessageHolder mHolder = new MessageHolder();
			View view = mInflater.inflate(R.layout.chat_unread_message, parent,
					false);
			mHolder.chatMessage = (TextViewCustom) view
					.findViewById(R.id.chat_unread_message);
			mHolder.chatName = (TextViewCustom) view
					.findViewById(R.id.chat_unread_name);
			mHolder.convId = (TextViewCustom) view
					.findViewById(R.id.chat_unread_conv_id);
			mHolder.jid = (TextViewCustom) view
					.findViewById(R.id.chat_unread_jid);
			mHolder.adId = (TextViewCustom) view
					.findViewById(R.id.chat_unread_adid);
			mHolder.onlineImage = (ImageView) view
					.findViewById(R.id.chat_unread_image);
			mHolder.timeStamp = (TextViewCustom) view
					.findViewById(R.id.txtTimeStamp);
			mHolder.unreadCount = (TextViewCustom) view
					.findViewById(R.id.txtBlueCircleChat);
			view.setTag(mHolder);
		return view;
	}

	@Override
	protected void bindChildView(View view, Context context, final Cursor cursor,
			boolean isLastChild) {
		
		MessageHolder mHolder = (MessageHolder) view.getTag();

		final int convid = cursor.getInt(CHATS_INDEX._ID);

		// The display name starts as the vCard email and is cut to the part before "@" when one is
		// present (for example "user@host" becomes "user"). A non-empty vCard name then replaces
		// it.
		final ChatUtils.VCardModel vc = ChatUtils.parseVCard(cursor
				.getString(CHATS_INDEX.VCARD));
		final String email = vc.email;
		String chatName = email;
		if (!TextUtils.isEmpty(email) && email.contains("@")) {
			chatName = email.substring(0, vc.email.indexOf("@"));
		}

		if (!TextUtils.isEmpty(vc.name)) {
			chatName = vc.name;
		}
		mHolder.chatName.setText(chatName);
		// Conversation id, JID and ad id are written into text views of the row, so these values
		// stay with the row view.
		mHolder.convId.setText(Integer.toString(convid));
		mHolder.timeStamp.setText(ChatUtils.formatTime(cursor
				.getLong(CHATS_INDEX.TIME_STAMP)));
		mHolder.jid.setText(cursor
				.getString(CHATS_INDEX.R_JID));

		mHolder.adId.setText(cursor
				.getString(CHATS_INDEX.AD_ID));
		// IS_ONLINE 0 shows the offline icon, and any other value shows the online icon.
		int availability = cursor.getInt(CHATS_INDEX.IS_ONLINE);
		if (availability == 0) {
			mHolder.onlineImage
					.setImageResource(R.drawable.chat_offline);
		} else {
			mHolder.onlineImage
					.setImageResource(R.drawable.chat_online);
		}
		String lastMsg = cursor.getString(CHATS_INDEX.LAST_MSG);
		// A non-empty last message without "{" is shown as is. One containing "{" is replaced by
		// the vCard name. A null or empty message shows blank text, which also clears text left
		// from a recycled row.
		if(!TextUtils.isEmpty(lastMsg) && !lastMsg.contains("{")){
			mHolder.chatMessage.setText(lastMsg);
		}else if(!TextUtils.isEmpty(lastMsg)){
			mHolder.chatMessage.setText(vc.name);
		}
		else{
			mHolder.chatMessage.setText("");
		}

		// IS_READ is treated as an unread count. Zero hides the badge with INVISIBLE, which keeps
		// its space in the layout, and any other value shows it.
		int unreadCount = cursor.getInt(CHATS_INDEX.IS_READ);
		if (unreadCount == 0) {
			mHolder.unreadCount.setVisibility(View.INVISIBLE);
		} else {
			mHolder.unreadCount.setVisibility(View.VISIBLE);
		}
	}

	@Override
	public Cursor runQueryOnBackgroundThread(CharSequence constraint) {
		 String where = null;
		 if(constraint!=null){
			 where = constraint.toString();
		 }
	     Uri uri = DataProvider.URI_CHAT_ADS;
	     return mContext.getContentResolver().query(uri, null, where, null,  "timestamp desc");
	}
	
	/**
	 * Stored as the group layout's tag. newGroupView creates adTitle, and bindGroupView reads it
	 * back.
	 */
	public static class GroupViewHolder{
		TextViewCustom adTitle;
		TextViewCustom adPrice;
		ImageView adImage;
		ListView conversations;
	}
	
	/**
	 * Stored as each child view's tag by newChildView and read back in bindChildView.
	 */
	public static class MessageHolder {
		public TextViewCustom convId;
		public TextViewCustom adId;
		public TextViewCustom jid;
		TextViewCustom chatName;
		TextViewCustom chatMessage;
		ImageView onlineImage;
		TextViewCustom unreadCount;
		TextViewCustom timeStamp;
	}
	
}
