/*
 * Renders chat messages from a cursor as list rows, picking a left or right layout from the
 * FROM_ME column. newView inflates the layout for the row's type and stores its child views in a
 * holder as the view tag. bindView reads that holder back and fills in the timestamp, a delivery
 * status (only on type 1 rows), and either an image loaded through ImageLoader or the message
 * text. Columns are read by the fixed positions in INDEX, so the cursor's projection must list
 * them in that order. Tapping an image passes its content string to the supplied listener.
 */
package com.lannovel.adapters;

import android.content.Context;
import android.database.Cursor;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CursorAdapter;
import android.widget.ImageView;

import com.lannovel.R;
import com.lannovel.old.lazyloader.ImageLoader;
import com.lannovel.old.ui.TextViewCustom;
import com.lannovel.utils.ChatUtils;
import com.lannovel.utils.OpenChatImageInterface;

public class ChatCursorAdapter extends CursorAdapter {

	LayoutInflater mInflater;

	/**
	 * Created once per adapter from the application context and shared by every row this adapter
	 * binds.
	 */
	private final ImageLoader imageLoader;

	private OpenChatImageInterface _listenerOpenImage;

	public ChatCursorAdapter(Context context, Cursor c, boolean autoRequery,
			OpenChatImageInterface listener) {
		super(context, c, autoRequery);
		mInflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		this.imageLoader = new ImageLoader(context.getApplicationContext());
		_listenerOpenImage = listener;
	}

	@SuppressWarnings("deprecation")
	public ChatCursorAdapter(Context context, Cursor c, int flags,
			OpenChatImageInterface listener) {
		super(context, c, flags);
		mInflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		this.imageLoader = new ImageLoader(context.getApplicationContext());
		_listenerOpenImage = listener;
	}

	/**
	 * Empties the loader's in-memory image cache. Rows bound after this call request their images
	 * from the loader again.
	 */
	public void clearMemoryCache() {
		if (imageLoader != null) {
			imageLoader.clearMemoryCache();
		}
	}

	/**
	 * The type comes straight from FROM_ME. It must be 0 or 1, because ListView needs every type
	 * to fall in 0..getViewTypeCount()-1. getItem moves the cursor to the given position, so
	 * newView and bindView pass cursor.getPosition() to stay on the row they are building.
	 */
	@Override
	public int getItemViewType(int position) {
		Cursor messageCursor = (Cursor) getItem(position);
		return messageCursor.getInt(INDEX.FROM_ME); // based on cursor's data.
	}

	@Override
	public int getViewTypeCount() {
		return 2;
	}

	@Override
	public View newView(Context context, Cursor cursor, ViewGroup parent) {

		int type = getItemViewType(cursor.getPosition());

		View v;
		// Type 0 inflates the left layout. Any other value falls through to the right layout.
		switch (type) {
		case 0:
			v = mInflater.inflate(R.layout.chat_message, parent, false);
			break;
		default:
			v = mInflater.inflate(R.layout.chat_message_right, parent, false);
		}
		MessageViewHolder viewHolder = new MessageViewHolder();

		viewHolder.timestamp = (TextViewCustom) v.findViewById(R.id.chat_time);

		viewHolder.message = (TextViewCustom) v.findViewById(R.id.chat_message);

		viewHolder.image = (ImageView) v.findViewById(R.id.img);

		viewHolder.status = (TextViewCustom) v
				.findViewById(R.id.message_status);

		// Caching the holder as the tag lets bindView skip findViewById each time a recycled row
		// is rebound.
		v.setTag(viewHolder);
		return v;
	}

	@Override
	public void bindView(View view, Context context, Cursor cursor) {

		int type = getItemViewType(cursor.getPosition());

		MessageViewHolder holder = (MessageViewHolder) view.getTag();

		final String content = cursor.getString(INDEX.CONTENT);

		Long time = cursor.getLong(INDEX.TIME_STAMP);

		holder.timestamp.setText(ChatUtils.formatTime(time));

		int toSend = cursor.getInt(INDEX.TO_SEND);

		// Only rows of type 1 get a status text. On other rows the status view is left as it is.
		if (type == 1) {
			// The color is reset to black first because a recycled view may still carry the red
			// from a failed message.
			holder.status.setTextColor(context.getResources().getColor(
					android.R.color.black));
			// TO_SEND codes map to a status: 0 sent, 2 delivered, 3 seen, 1 and 5 sending, 4 and 7
			// unable to send (shown in red), 6 uploading. Any other code shows blank text.
			switch (toSend) {
			case 0:
				holder.status.setText(R.string.chat_status_sent);
				break;
			case 2:
				holder.status.setText("Message Delivered");
				break;
			case 3:
				holder.status.setText(R.string.chat_status_seen);
				break;
			case 1:
			case 5:
				holder.status.setText(R.string.chat_status_sending);
				break;
			case 4:
			case 7:
				holder.status.setText(R.string.chat_status_unable_to_send);
				holder.status.setTextColor(context.getResources().getColor(
						android.R.color.holo_red_dark));
				break;
			case 6:
				holder.status.setText(R.string.chat_uploading);
				break;
			default:
				holder.status.setText("");
			}
		}
		// Every bind turns row long-click back on, so an image row that disabled it cannot leave a
		// recycled text row without it.
		view.setLongClickable(true);
		/**
		 * check if the message is image or text
		 */
		String packetId = cursor.getString(INDEX.PACKET_ID);
		// Whether a message is an image is decided from its packet id, not from its content.
		ChatUtils.MediaType mediaType = ChatUtils.getMediaType(packetId);
		if (mediaType == ChatUtils.MediaType.IMAGE) {
			// For a failed image (TO_SEND 4 or 7), the image itself becomes long-clickable. Any
			// other image row turns off long-click for the whole row.
			switch (toSend) {
			case 7:
			case 4:
				holder.image.setLongClickable(true);
				break;
			default:
				view.setLongClickable(false);
				break;
			}
			// For image messages, content holds the image reference. The same value goes to the
			// loader here and to the listener on tap.
			imageLoader.DisplayImage(context, content, holder.image);
			holder.image.setVisibility(View.VISIBLE);
			holder.message.setVisibility(View.GONE);

			// A new listener is attached on each bind, capturing this row's final content so a
			// recycled view opens the right image.
			holder.image.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					_listenerOpenImage.onShowChatImage(content);
				}
			});
		} else {
			// Text rows still call the loader with null for the reused ImageView, then hide it and
			// show the message text.
			imageLoader.DisplayImage(context, null, holder.image);
			holder.message.setText(content);
			holder.image.setVisibility(View.GONE);
			holder.message.setVisibility(View.VISIBLE);
		}
	}

	/**
	 * Child views looked up once in newView and reused by every later bindView on the same row
	 * view.
	 */
	private class MessageViewHolder {
		public TextViewCustom timestamp;
		public TextViewCustom message;
		public TextViewCustom status;
		public ImageView image;
	}

	/**
	 * Column positions in the message cursor. They must match the order of the query that feeds
	 * this adapter, or getInt/getString will read the wrong columns.
	 */
	public static class INDEX {
		public static final int _ID = 0;
		public static final int CONV_ID = 1;
		public static final int PACKET_ID = 2;
		public static final int CONTENT = 3;
		public static final int FROM_ME = 4;
		public static final int IS_READ = 5;
		public static final int TO_SEND = 6;
		public static final int TIME_STAMP = 7;
	}

}
