/*
 * Binds the rows of a chat message cursor to list item views, picking a view type for each row
 * from its packet_id media type and its from_me flag. getItemViewType sorts each row into a type,
 * newView inflates the layout for that type and caches its child views in a holder kept as the
 * view's tag, and bindView reads the row's columns by fixed index and sets up the holder for one
 * media branch. Promotional and server alert rows parse their content as JSON into a ServerMessage
 * and wire up to two link buttons through bindActionButton. State shared across rows includes the
 * static downloadProgress map keyed by content, the first aid seen, the fileSize scratch value and
 * lastCount, which is used to detect added rows.
 */
package com.lannovel.chat.adapter;

import listeners.FragmentClickListener;

import android.Manifest;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.media.MediaPlayer;
import android.os.AsyncTask;
import android.text.Spannable;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.method.MovementMethod;
import android.text.style.URLSpan;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CursorAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;

import com.github.ankushsachdeva.emojicon.EmojiconTextView;
import com.github.ankushsachdeva.emojicon.Sticker;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.lannovel.R;
import com.lannovel.chat.ChatActivityUseCaseHandler;
import com.lannovel.chat.ChatManager;
import com.lannovel.chat.ChatUtils;
import com.lannovel.chat.activities.ChatActivity;
import com.lannovel.chat.model.ServerMessage;
import com.lannovel.education.util.URLSpanNoUnderline;
import com.lannovel.homes.network.image.CircularNetworkImageView;
import com.lannovel.models.ChatModel;
import com.lannovel.old.models.KeyValue;
import com.lannovel.old.ui.Audioplayer;
import com.lannovel.old.ui.TextViewCustom;
import com.lannovel.old.utils.FileUtils;
import com.lannovel.old.utils.UserUtils;
import com.lannovel.selravo.instaconnect.customview.TextViewRobotoMedium;
import com.lannovel.ui.widget.LannovelImageView;
import com.lannovel.utils.OpenChatAdapterInterface;

import java.io.File;
import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.nio.charset.Charset;
import java.text.DecimalFormat;
import java.util.HashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import actions.ActionMenuClickListener;
import text.ExpandCollapseRunnable;
import graphics.DrawableTintUtils;
import chatadapter.AdLinkClickListener;
import chatadapter.ApiClickListener;
import chatadapter.CategorySelectionListener;
import chatadapter.ContactClickListener;
import chatadapter.ActionClickListener;
import chatadapter.DetailsClickListener;
import chatadapter.MediaClickListener;
import chatadapter.ResumeClickListener;
import chatadapter.RoleCheckChangeListener;
import chatadapter.ScrollListener;
import chatadapter.SelectionChangeListener;
import chatadapter.ViewHandler;
import chatadapter.ViewIndexClickListener;
import chatadapter.ViewMoreClickListener;

public class ChatCursorAdapter extends CursorAdapter
{
	/**
	 * The order of these names fixes the indexes that getItemViewType and bindView read: 0 _id, 1
	 * conversation_id, 2 packet_id, 3 content, 4 from_me, 5 to_send, 6 time_stamp, 7 extra_param,
	 * 8 file_length, 9 file_duration. A cursor given to this adapter must project the columns in
	 * this order for those reads to line up.
	 */
	public final static String[] COLUMNS = {
			"_id", 
			"conversation_id", 
			"packet_id", 
			"content", 
			"from_me",
			"to_send", 
			"time_stamp",
			"extra_param",
			"file_length",
			"file_duration" };

	public static class INDEX
	{
	}
	
	public interface UnlockContactListener{
	}
	
	/**
	 * Scratch value that the document branch of bindView overwrites on every document row; it
	 * holds the size after scaling to KB or MB, so it only reflects the last document row bound.
	 */
	public double fileSize;
	
	/**
	 * Static, so every adapter instance shares it, and it is keyed by the message content string.
	 * The video branch of bindView checks it: when an entry exists, the row shows that entry's
	 * progress field as a percentage and on the progress bar instead of the download or upload
	 * icon.
	 */
	public final static HashMap<String, ResumeClickListener>  downloadProgress = new HashMap<String, ResumeClickListener> ();
	
	public final LayoutInflater inflater;
	public final ContextWrapper wrapper;
	
	/**
	 * Row count seen by the previous getCount call; a larger count on the next call triggers a
	 * chat list refresh.
	 */
	public int lastCount = 0;
	/**
	 * Set from the first server alert that carries an aid; later values are ignored while this one
	 * is non-empty.
	 */
	public String aid;
	public ChatActivity chatActivity;
	/**
	 * When false, bindServerMessage neither appends contact details nor shows the unlock button.
	 */
	public boolean showContacts=true;
	public final Object listener;
	
	public final ExecutorService executor = Executors.newFixedThreadPool(2);

	/**
	 * Passes a null cursor with auto-requery off, so the list stays empty until a cursor is
	 * supplied later. The wrapper is kept for color lookups and refresh calls, and the inflater
	 * for newView.
	 */
	public ChatCursorAdapter(ContextWrapper context, OpenChatAdapterInterface listnr)
	{
		super(context, null, false);
		wrapper = context;
		inflater = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		listener = listnr;
	}

	/**
	 * Returns 3 for promotional rows and 4 for chat alert rows; otherwise it returns the raw
	 * from_me value, so 0 and 1 select the incoming and outgoing bubble layouts. Every returned
	 * value must stay below the 5 from getViewTypeCount, because the list uses these values to
	 * index its recycling pools.
	 */
	@Override
	public final int getItemViewType(int position)
	{
		// getItem moves the adapter's cursor to the given position and returns it. When called
		// from newView or bindView the position is the cursor's current one, so the move changes
		// nothing.
		Cursor cursor = (Cursor) getItem(position);
		String packetId = cursor.getString(2); // packet_id
		ChatUtils.MediaType mediaType = ChatUtils.getMediaType(packetId);
	
		if (mediaType == ChatUtils.MediaType.PROMOTIONAL_MSG)
		{
			return 3;
		}
		if (mediaType == ChatUtils.MediaType.CHAT_IMA_ALERT)
		{
			return 4;
		}
		
		// For example, a plain text message with from_me 1 gets type 1 and the outgoing layout.
		return cursor.getInt(4);// from_me
	}

	@Override
	public final int getViewTypeCount()
	{
		// Has to be greater than every value getItemViewType can return, because ListView sizes
		// its per-type recycling pools from it.
		return 5;
	}

	/**
	 * Each call compares the current count with the previous one and asks ChatActivity to refresh
	 * with code 1101 when rows were added. Going from 10 to 11 rows triggers one refresh, while 11
	 * to 11 or 11 to 9 does not. lastCount is updated on every call, so the next growth is
	 * measured from the new count.
	 */
	@Override
	public final int getCount()
	{
		int newCount = super.getCount();
		
		if(lastCount < newCount)
		{
			ChatActivity.refreshChatList(1101, wrapper);
		}
		
		lastCount = newCount;
		return newCount;
	}

	/**
	 * Sets the link color and posts an ExpandCollapseRunnable with 11, so it runs after the view
	 * has been laid out. It also installs a long-click handler that carries i. Callers pass 3 for
	 * promotional rows, 4 for server alerts and -1 for ordinary message text views.
	 */
	public final void styleTextView(TextView textView, int i)
	{
		textView.setLinkTextColor(ContextCompat.getColor(wrapper, R.color.chatlink));
		textView.post(new ExpandCollapseRunnable(textView,11));
		textView.setOnLongClickListener(new ViewHandler(this, textView, i));
	}

	// Values without a '/' are treated as URL-encoded and decoded
	public static String decodeUrl(String value)
	{
		// For example, "a%3Db" becomes "a=b", while "x/y%20" comes back unchanged because it
		// contains a slash. A null value throws NullPointerException here.
		if(value.indexOf('/') < 0) {
			try {
				// A malformed escape such as a lone trailing '%' makes URLDecoder throw
				// IllegalArgumentException, which this method does not catch.
				value = URLDecoder.decode(value, Charset.forName("UTF-8").name());
			} catch (UnsupportedEncodingException e) {
				// If the checked encoding exception occurs, the value is returned undecoded.
				e.printStackTrace();
			}

		}
		return value;
	}

	/**
	 * CursorAdapter calls this only when no recyclable view of the type exists, and bindView then
	 * fills the view. Every child lookup happens here, because bindView reads the holder fields
	 * without searching the view again.
	 */
	@Override
	public final View newView(Context context, Cursor cursor, ViewGroup parent)
	{
		// The cursor is already positioned on the row being created, so its own position picks the
		// layout.
		final int type = getItemViewType(cursor.getPosition());
		final View view;
		
		// Holds references to the row's child views and is stored as the view's tag, so bindView
		// avoids repeated findViewById calls.
		final ViewMoreClickListener holder = new ViewMoreClickListener();
		
		switch (type)
		{
		case 0:
			// For incoming rows only the right time label is looked up in this case; the fields
			// both bubble layouts share are filled after the switch.
			view = inflater.inflate(R.layout.chat_cursor_list_item_left, parent, false);
			holder.timeRight = (TextViewCustom) view.findViewById(R.id.chat_time_right);
			ViewGroup headerLayout = (ViewGroup) view.findViewById(R.id.ad_holder);
			
			break;

		case 1:
			// Outgoing rows also need the status layout, the tick icon and the left and right
			// containers, which bindView switches between for image and video rows.
			view = inflater.inflate(R.layout.chat_cursor_list_item_right, parent, false);
			holder.statusLayout = (LinearLayout) view.findViewById(R.id.right_message_info_layout);
			final TextViewCustom statusLbl = (TextViewCustom) view.findViewById(R.id.chat_message_status_lbl);
			final TextViewCustom timeLbl = (TextViewCustom) view.findViewById(R.id.chat_message_time_lbl);
			holder.timeRight = (TextViewCustom) view.findViewById(R.id.chat_time_right);
			holder.ticksIcon = (ImageView)view.findViewById(R.id.status_icon_right_tick);
			holder.rightContainer = (ViewGroup) view.findViewById(R.id.right_layout);
			holder.leftContainer = (ViewGroup) view.findViewById(R.id.left_layout);
			holder.statusIconContainer = view.findViewById(R.id.status_icon_container);
			headerLayout = (ViewGroup) view.findViewById(R.id.ad_holder);
			break;

		case 2:
			view = null;
			break;

		case 3:
			// The promotional and alert layouts get only holder.root; the bind methods search root
			// for their own child views on each bind.
			view = inflater.inflate(R.layout.chat_cursor_list_item_promotional, parent, false);
			break;
		
		case 4:
			view = inflater.inflate(R.layout.chat_cursor_list_item_chat_ima_alert, parent, false);
			break;
			
		default:
			view = null;
			break;
		}

		if (view != null)
		{
			// Both bubble layouts use the same IDs for these views, so they are looked up once for
			// either type.
			if (type == 0 || type == 1)
			{
				holder.timeLeft = (TextViewCustom) view.findViewById(R.id.chat_time_left);
				holder.messageText = (EmojiconTextView) view.findViewById(R.id.chat_message_text);
				holder.image = (LannovelImageView) view.findViewById(R.id.chat_list_item_image_view);
				holder.mediaContainer = (LinearLayout) view.findViewById(R.id.media_container);
				holder.downloadIcon = (ImageView) view.findViewById(R.id.download_icon);
				holder.uploadIcon = (ImageView) view.findViewById(R.id.upload_icon);
				holder.statusIcon = (ImageView) view.findViewById(R.id.status_icon);
				holder.progressText = (TextViewCustom) view.findViewById(R.id.textProgress);
				holder.progressBar = (ProgressBar) view.findViewById(R.id.progressBar);
				holder.sizeText = (TextViewCustom) view.findViewById(R.id.fileSize);
				holder.durationText = (TextViewCustom) view.findViewById(R.id.fileDuration);
				holder.stickerView = (ImageView) view.findViewById(R.id.sticker);
				holder.locationContainer = (RelativeLayout) view.findViewById(R.id.location_container); 
				holder.docContainer = (RelativeLayout) view.findViewById(R.id.doc_container);
				holder.mapImage = (LannovelImageView) view.findViewById(R.id.location_map);
				holder.mapProgress = (ProgressBar) view.findViewById(R.id.progress_map);
				holder.mapText = (TextViewCustom) view.findViewById(R.id.locaiton_text);
				holder.contactContainer =(RelativeLayout) view.findViewById(R.id.contact_container); 
				holder.bubble = (LinearLayout) view.findViewById(R.id.bubble);
				// The contact fields are looked up inside the bubble and the document fields
				// inside docContainer, so both containers must be present in the layout.
				holder.contactName = (TextViewCustom) holder.bubble.findViewById(R.id.text_name);
				holder.contactLink = (TextViewCustom)  holder.bubble.findViewById(R.id.text_link);
				holder.contactPhone = (TextViewCustom)  holder.bubble.findViewById(R.id.text_phone);
				holder.docName = (TextViewCustom) holder.docContainer.findViewById(R.id.title);
				holder.docSize = (TextViewCustom) holder.docContainer.findViewById(R.id.size);
				holder.docIcon =  (ImageView) holder.docContainer.findViewById(R.id.doc_icn);
			
				// Each tappable container gets its own ViewIndexClickListener, told apart by the
				// index 0 to 3: 0 message text, 1 location, 2 document, 3 contact.
				holder.messageText.setOnClickListener(new ViewIndexClickListener(this, 0));
				holder.locationContainer.setOnClickListener(new ViewIndexClickListener(this, 1));
				holder.docContainer.setOnClickListener(new ViewIndexClickListener(this, 2));
				holder.contactContainer.setOnClickListener(new ViewIndexClickListener(this, 3));
			}
			// Every inflated layout needs a parentLayout LinearLayout, because both bind methods
			// and bindView set its visibility.
			holder.root = LinearLayout.class.cast(view.findViewById(R.id.parentLayout));

			view.setTag(holder);
		}
		return view;
	}
	
	/**
	 * A body of "v2", ignoring case and surrounding spaces, hides the whole root and stops. Any
	 * other body is parsed as JSON; on success the title, message, image and up to two links fill
	 * their views. If parsing fails or a view is missing, a non-empty body is shown as plain text
	 * in the message view. A null body throws at the trim call.
	 */
	public final void bindPromotionalMessage(Context context, ViewMoreClickListener holder, String body, int position){

		if(body.trim().equalsIgnoreCase("v2")){
			holder.root.setVisibility(View.GONE);
			return ;
		}
		
		ServerMessage serverMessage = null;
			
        try {
            Gson gson = new Gson();
            // Gson returns null for an empty body instead of throwing, which leads to the fallback
            // branch. Malformed JSON is caught just below and also leaves serverMessage null.
            serverMessage = gson.fromJson(body, ServerMessage.class);
        }catch (JsonSyntaxException exception){
			
		}

		// Made visible here because bindView hides root before delegating in the actionable
		// branch, and an earlier "v2" bind may have hidden this recycled view.
		holder.root.setVisibility(View.VISIBLE);

		CircularNetworkImageView image = CircularNetworkImageView.class.cast(holder.root.findViewById(R.id.style_img));
		TextViewRobotoMedium textTitle = TextViewRobotoMedium.class.cast(holder.root.findViewById(R.id.txt_action_msg_title));
		TextViewCustom textMsg = TextViewCustom.class.cast(holder.root.findViewById(R.id.txt_action_msg));
		TextViewRobotoMedium btn_top = TextViewRobotoMedium.class.cast(holder.root.findViewById(R.id.btn_link_top));
		TextViewRobotoMedium btn_bottom = TextViewRobotoMedium.class.cast(holder.root.findViewById(R.id.btn_link_bottom));

		// All five views must exist. A layout missing any of them, or a body that did not parse,
		// goes to the raw-text branch at the end.
		if(serverMessage!=null && textTitle !=null && textMsg!=null && image!=null && btn_top!=null && btn_bottom!=null) {

			if (!TextUtils.isEmpty(serverMessage.getTitle())) {
				textTitle.setVisibility(View.VISIBLE);
				textTitle.setText(serverMessage.getTitle());
				styleTextView(textTitle, 3);
			}else
				textTitle.setVisibility(View.GONE);
			if(!TextUtils.isEmpty(serverMessage.getMsg())){
				textMsg.setVisibility(View.VISIBLE);
				textMsg.setText(serverMessage.getMsg());
				styleTextView(textMsg, 3);
			}else
				textMsg.setVisibility(View.GONE);
			if (serverMessage.getImage() != null && !TextUtils.isEmpty(serverMessage.getImage().getImageUrl())) {

				String imageURl = null;
                try {
                    // Any exception while decoding or binding the image is printed, and the image
                    // stays in whatever state it had reached.
                    imageURl = URLDecoder.decode(serverMessage.getImage().getImageUrl(), "UTF-8");

					if(imageURl != null) {
						image.setImageUrl(imageURl);
						image.setVisibility(View.VISIBLE);
					}else
						image.setVisibility(View.GONE);

					if(serverMessage.getImage().getAction() != null){
						// The image's action goes through decodeUrl and is bound with caching off
						// and an empty tracking label, so tapping the image uses the same action
						// handling as a link button.
						String actionUrl = ChatCursorAdapter.decodeUrl(serverMessage.getImage().getAction());
						bindActionButton(context, serverMessage.getImage().getActionType(), actionUrl, false, position, image, "");
					}
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }catch(Exception e){
                	e.printStackTrace();
				}
            }else
				image.setVisibility(View.GONE);

            // The first link feeds the top button and the second link the bottom one; links after
            // index 1 are ignored. A non-zero isDeletable value becomes the isCachable flag that
            // bindActionButton passes on.
            if (serverMessage.getLinks() != null && serverMessage.getLinks().size() > 0) {
                ServerMessage.Link link = serverMessage.getLinks().get(0);
				btn_top.setVisibility(View.VISIBLE);
				btn_top.setText(link.getTitle());
				String actionUrl = ChatCursorAdapter.decodeUrl(link.getAction());
				bindActionButton(context, link.getActionType(), actionUrl, link.getIsDeletable()!=0, position, btn_top, link.getTitle());
            }else
				btn_top.setVisibility(View.GONE);

            if(serverMessage.getLinks() != null && serverMessage.getLinks().size() > 1 ){
                ServerMessage.Link link = serverMessage.getLinks().get(1);
				btn_bottom.setVisibility(View.VISIBLE);
				btn_bottom.setText(link.getTitle());
				String actionUrl = ChatCursorAdapter.decodeUrl(link.getAction());
				bindActionButton(context, link.getActionType(), actionUrl, link.getIsDeletable()!=0, position, btn_bottom, link.getTitle());
            }else
				btn_bottom.setVisibility(View.GONE);
		}else if(!TextUtils.isEmpty(body)){
			// Reached when parsing failed or a view is missing. The message view, if present,
			// shows the raw body styled like other promotional text.
			if(textMsg != null) {
				textMsg.setText(body);
				styleTextView(textMsg, 3);
				textMsg.setVisibility(View.VISIBLE);
			}
		}
		}

		/**
		 * Works like bindPromotionalMessage, without the "v2" check, and adds three things: it
		 * records the first aid, lets an ad link take over the bottom button, and can append
		 * contact email and mobile lines with an unlock button. messageTime goes to the ad and
		 * contact listeners along with the row's _id.
		 */
		public final void bindServerMessage(Context context, ViewMoreClickListener holder, String body, int position, long messageTime){
		
		ServerMessage serverMessage = null;
		try {
			Gson gson = new Gson();
			serverMessage = gson.fromJson(body, ServerMessage.class);
		}catch (JsonSyntaxException exception){
			exception.printStackTrace();
		}
		
		holder.root.setVisibility(View.VISIBLE);
		
		LannovelImageView image = (LannovelImageView) holder.root.findViewById(R.id.style_img);
		TextViewRobotoMedium textTitle = (TextViewRobotoMedium) holder.root.findViewById(R.id.txt_action_msg_title);
		TextViewCustom textMsg = (TextViewCustom) holder.root.findViewById(R.id.txt_action_msg);
		TextViewRobotoMedium btn_top = (TextViewRobotoMedium) holder.root.findViewById(R.id.btn_link_top);
		TextViewRobotoMedium btn_bottom = (TextViewRobotoMedium) holder.root.findViewById(R.id.btn_link_bottom);
		// Found in the same root as the other views; it is shown only when the message carries
		// contact details that are still locked.
		TextViewRobotoMedium unlockBtn = (TextViewRobotoMedium) holder.root.findViewById(R.id.btn_unlock_contact);
		
		if(serverMessage!=null && textTitle !=null && textMsg!=null && image!=null && btn_top!=null && btn_bottom!=null) {
			
			if (!TextUtils.isEmpty(serverMessage.getTitle())) {
				textTitle.setVisibility(View.VISIBLE);
				styleTextView(textTitle, 4);
				textTitle.setText(serverMessage.getTitle());
			}else
				textTitle.setVisibility(View.GONE);
			if(!TextUtils.isEmpty(serverMessage.getMsg())){
				textMsg.setVisibility(View.VISIBLE);	
				styleTextView(textMsg, 4);
				textMsg.setText(serverMessage.getMsg());
			}else
				textMsg.setVisibility(View.GONE);
			if (serverMessage.getImage() != null && !TextUtils.isEmpty(serverMessage.getImage().getImageUrl())) {
				
				String imageURl = null;
				try {
					imageURl = URLDecoder.decode(serverMessage.getImage().getImageUrl(), "UTF-8");
					
					if(imageURl != null) {
						// In this path the image is a LannovelImageView and is loaded through
						// loadImage rather than setImageUrl.
						image.loadImage(imageURl);
						image.setVisibility(View.VISIBLE);
					}else
						image.setVisibility(View.GONE);
					
					if(serverMessage.getImage().getAction() != null){
						String actionUrl = ChatCursorAdapter.decodeUrl(serverMessage.getImage().getAction());
						bindActionButton(context, serverMessage.getImage().getActionType(), actionUrl, false, position, image, "");
					}
				} catch (UnsupportedEncodingException e) {
					e.printStackTrace();
				}catch(Exception e){
					e.printStackTrace();
				}
			}else
				image.setVisibility(View.GONE);
			
			// keep the first AID received
				if(serverMessage.getAid() != null){
					// aid is written only while it is empty, so the first alert bound keeps its
					// value even if later rows carry a different one. Which alert that is depends
					// on the order in which the list binds rows.
					if(TextUtils.isEmpty(aid))
						aid = serverMessage.getAid();
				}

			if (serverMessage.getLinks() != null && serverMessage.getLinks().size() > 0) {
				ServerMessage.Link link = serverMessage.getLinks().get(0);
				btn_top.setVisibility(View.VISIBLE);
				btn_top.setText(link.getTitle());
				String actionUrl = ChatCursorAdapter.decodeUrl(link.getAction());
				bindActionButton(context, link.getActionType(), actionUrl, link.getIsDeletable()!=0, position, btn_top, link.getTitle());
			}else
				btn_top.setVisibility(View.GONE);

			if(serverMessage.getLinks() != null && serverMessage.getLinks().size() > 1 ){
				ServerMessage.Link link = serverMessage.getLinks().get(1);
				btn_bottom.setVisibility(View.VISIBLE);
				btn_bottom.setText(link.getTitle());
				String actionUrl = ChatCursorAdapter.decodeUrl(link.getAction());
				bindActionButton(context, link.getActionType(), actionUrl, link.getIsDeletable()!=0, position, btn_bottom, link.getTitle());
			}else
				btn_bottom.setVisibility(View.GONE);

			// An ad link overrides what the second link set on the bottom button: the label
			// becomes the view_ad string and the click listener is replaced. Without an ad link,
			// the bottom button is hidden only when fewer than two links exist, which leaves a
			// second link's button as set above.
			if(serverMessage.getAdLink() != null){
				btn_bottom.setVisibility(View.VISIBLE);
				final boolean isRegistered = serverMessage.getAdLink().isUnlocked();
				final String adUrl = serverMessage.getAdLink().getUrl();
				btn_bottom.setText(context.getResources().getString(R.string.view_ad));
				btn_bottom.setOnClickListener(new AdLinkClickListener(this,isRegistered, position, messageTime, adUrl, context));
			}else if(serverMessage.getLinks() == null || serverMessage.getLinks().size() < 2)
				btn_bottom.setVisibility(View.GONE);
			
			// Contact lines are appended to the message text already shown. For example, message
			// "Hi" with mobile "99" and no email becomes "Hi\nMobile : 99".
			if (serverMessage.getContact() != null && unlockBtn != null && showContacts){
				StringBuilder contactSb= new StringBuilder();
				contactSb.append(textMsg.getText().toString());
				if(serverMessage.getContact().getEmail() != null){
					contactSb.append("\nEmail   : "+serverMessage.getContact().getEmail());
				}
				if(serverMessage.getContact().getMobile()!=null){
					contactSb.append("\nMobile : " + serverMessage.getContact().getMobile());

				}
				textMsg.setText(contactSb.toString());
				styleTextView(textMsg, 4);

				// The unlock button appears only while the contact is locked. Its listener gets
				// the row _id and the message time.
				if (!serverMessage.getContact().isUnlocked()){
					unlockBtn.setVisibility(View.VISIBLE);
					unlockBtn.setOnClickListener(new ContactClickListener(this, position, messageTime));
				}else{
					unlockBtn.setVisibility(View.GONE);
				}
			}else{
				unlockBtn.setVisibility(View.GONE);
			}
		}else if(!TextUtils.isEmpty(body)){
			if(textMsg != null) {
				textMsg.setText(body);
				styleTextView(textMsg, 4);
				textMsg.setVisibility(View.VISIBLE);
			}
		}
	}
	/**
	 * Chooses a click handler from the type code. Deep links and external URLs both use
	 * ActionClickListener through different constructors, and API URLs use ApiClickListener with
	 * the caching flag and the position. Any other type leaves the view's existing listener in
	 * place.
	 */
	public final void bindActionButton(Context context, int typeCode, String action, boolean isCachable,  int position, View view, String serverTrackingMessage){

		if(!TextUtils.isEmpty(serverTrackingMessage)){
			serverTrackingMessage.replaceAll(" ","_");
		}

		switch (ChatManager.ActionableButtonType.get(typeCode)){

			case DEEPLINK:
				view.setOnClickListener(new ActionClickListener(this,action, context, 0));
				break;

			case EXTERNAL_URL:
				view.setOnClickListener(new ActionClickListener(this, context, action));
				break;

			case API_URL:
				view.setOnClickListener(new ApiClickListener(this,action,isCachable,context, position));
				break;

			default:
				break;
		}

	}

	/**
	 * Types 3 and 4 hand off to the JSON renderers and return. For bubble rows the method first
	 * resets the time labels, containers, escrow details button, status ticks and all media
	 * widgets, then sets up one branch chosen by the packet_id media type. Views are recycled, so
	 * each branch must set the visibility of every widget it relies on.
	 */
	@Override
	public final void bindView(View view, Context context, Cursor cursor)
	{
		final int type = getItemViewType(cursor.getPosition());
			
		// The tag set in newView; for types 0 and 1 it has every bubble field filled.
		ViewMoreClickListener holder = (ViewMoreClickListener) view.getTag();
		Long time;
		String content = cursor.getString(3); // content

		String size = cursor.getString(8); // file_length
		String duration = cursor.getString(9); // file_duration
		final String packetId = cursor.getString(2);// packet_id
		// The row's _id, not the list position, is what this method passes on as "position".
		final int position = cursor.getInt(0); // _id
		long messageTimeStamp = cursor.getLong(6); // time_stamp
		KeyValue.getString(context, "escrow_cashback", null);
		
		// A null or empty size and duration become "", so the length and equals checks below need
		// no null test.
		if (TextUtils.isEmpty(size))
		{
			size = "";
		}
		
		if (TextUtils.isEmpty(duration))
		{
			duration = "";
		}
		
		if(type == 3){
			bindPromotionalMessage(context, holder, content, position);
			return;
		}

		if(type == 4){
			bindServerMessage(context, holder, content, position, messageTimeStamp);
			return;	
		}
		
		time = cursor.getLong(6); // time_stamp
		String extra = cursor.getString(7); // extra_param
		
		// The left time label is shown and the right one hidden by default; the image and video
		// branches swap them.
		if (holder.timeLeft != null)
		{
			holder.timeLeft.setText(ChatUtils.formatRelativeTime(time));
			holder.timeLeft.setVisibility(View.VISIBLE);
			
		}
		
		if (holder.timeRight != null)
		{
			holder.timeRight.setText(ChatUtils.formatRelativeTime(time));
			holder.timeRight.setVisibility(View.GONE);
			
		}

		// Rows start with the left container shown; image and video rows switch to the right
		// container.
		if (holder.leftContainer != null && holder.rightContainer != null)
		{
			holder.leftContainer.setVisibility(View.VISIBLE);
			holder.rightContainer.setVisibility(View.GONE);
			}
		
		int messageState = cursor.getInt(5); // to_send
		// An earlier escrow bind stores its added details button under this tag; it is removed
		// here so a recycled bubble does not show it for another message.
		TextViewCustom textView = (TextViewCustom) holder.bubble.getTag(R.id.open_chat_location_button);
		if (textView != null) {
			holder.bubble.removeView(textView);
		}
		// For outgoing rows, to_send drives the status icons. States 0 and 4/7 show
		// green_tick_icon, state 3 shows tick_2, and states 1, 5, 6 and 9 hide both icons. Because
		// state 2 falls into case 3, a state-2 row ends up showing tick_2.
		if (type == 1)
		{
			holder.bubble.setBackgroundResource(R.drawable.bg_bubble_2_new);
			holder.statusLayout.setVisibility(View.GONE);
			holder.rightContainer.setVisibility(View.GONE);
			holder.statusIconContainer.setVisibility(View.GONE);
			holder.statusIcon.setVisibility(View.GONE);
			switch (messageState)
			{
			case 0:
				holder.statusIcon.setVisibility(View.VISIBLE);
				holder.ticksIcon.setVisibility(View.VISIBLE);
				holder.statusIcon.setColorFilter(null);
				holder.statusIcon.setImageResource(R.drawable.green_tick_icon);
				((LinearLayout)holder.messageText.getParent()).setBackgroundResource(R.drawable.bg_bubble_2_new);
				break;				
			case 1:
			case 5:
				holder.statusIcon.setVisibility(View.GONE);
				((LinearLayout)holder.messageText.getParent()).setBackgroundResource(R.drawable.bg_bubble_2_new);
				holder.ticksIcon.setVisibility(View.GONE);
				break;
				
			case 2:
				holder.statusIcon.setVisibility(View.VISIBLE);
				holder.statusIcon.setColorFilter(null);
				holder.ticksIcon.setVisibility(View.VISIBLE);
				holder.statusIcon.setImageResource(R.drawable.green_tick_icon);
				((LinearLayout)holder.messageText.getParent()).setBackgroundResource(R.drawable.bg_bubble_2_new);
				// falls through
			case 3:
				holder.statusIcon.setVisibility(View.VISIBLE);
				holder.ticksIcon.setVisibility(View.VISIBLE);
				holder.statusIcon.setColorFilter(null);
				holder.statusIcon.setImageResource(R.drawable.tick_2);
				((LinearLayout)holder.messageText.getParent()).setBackgroundResource(R.drawable.bg_bubble_2_new);
				break;
				
			case 4:
			case 7:
				holder.statusIcon.setVisibility(View.VISIBLE);
				holder.ticksIcon.setVisibility(View.VISIBLE);
				holder.statusIcon.setColorFilter(null);
				holder.statusIcon.setImageResource(R.drawable.green_tick_icon);
				break;
				
			case 6:
				holder.statusIcon.setVisibility(View.GONE);
				holder.ticksIcon.setVisibility(View.GONE);
				((LinearLayout)holder.messageText.getParent()).setBackgroundResource(R.drawable.bg_bubble_2_new);
				break;
				
			case 9:
				holder.statusIcon.setVisibility(View.GONE);
				holder.ticksIcon.setVisibility(View.GONE);
				((LinearLayout)holder.messageText.getParent()).setBackgroundResource(R.drawable.bg_bubble_2_new);
				break;

			default:
				break;
			}
		}
		else
		{
			holder.bubble.setBackgroundResource(R.drawable.bg_bubble_1_new);
		}
		// -1 marks the ordinary message text view for the long-click handler.
		styleTextView(holder.messageText, -1);
		
		view.setLongClickable(true);
		// Every media widget is reset here, and each branch below turns on only what it uses. root
		// is hidden so bubble rows show the promotional block only when the actionable branch
		// shows it again.
		holder.progressText.setVisibility(View.GONE);
		holder.progressBar.setVisibility(View.GONE);
		holder.sizeText.setVisibility(View.GONE);
		holder.durationText.setVisibility(View.GONE);
		holder.downloadIcon.setVisibility(View.GONE);
		holder.uploadIcon.setVisibility(View.GONE);
		holder.stickerView.setVisibility(View.GONE);
		holder.root.setVisibility(View.GONE);
		if (type == 1)
		{
			holder.messageText.setTextColor(Color.parseColor("#ffffff"));
		}
		
		if (ChatUtils.getMediaType(packetId) == ChatUtils.MediaType.IMAGE)
		{		
			// Only states 4 and 7 make the image long-clickable; any other state turns off the
			// row's long click.
			if (messageState == 4 || messageState == 7)
			{
				holder.image.setLongClickable(true);
			}
			else
			{
				view.setLongClickable(false);
			}
			
			holder.image.placeholderDrawable = null;
			holder.image.placeholderResId = R.drawable.loading;
			// Clearing the image first stops a recycled view from showing the previous row's
			// picture while the new one loads.
			holder.image.loadImage(null);

			if (holder.leftContainer != null && holder.rightContainer != null)
			{
				holder.leftContainer.setVisibility(View.GONE);
				holder.rightContainer.setVisibility(View.VISIBLE);
			}

			holder.timeLeft.setVisibility(View.GONE);
			holder.timeRight.setVisibility(View.VISIBLE);

			// A task started by this view's previous bind is stored under this tag and cancelled,
			// so its result does not land on the new row.
			AsyncTask<?, ?, ?> task = (AsyncTask<?, ?, ?>) holder.image.getTag(R.id.chat_list_item_image_view);
			
			if (task != null)
			{
				if (!task.isCancelled())
				{
					task.cancel(true);
				}
			}

			holder.locationContainer.setVisibility(View.GONE);
			holder.docContainer.setVisibility(View.GONE);
			holder.mediaContainer.setVisibility(View.VISIBLE);
			holder.image.setVisibility(View.VISIBLE);
			holder.messageText.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
			holder.messageText.setTag("image");
			holder.messageText.setVisibility(View.GONE);
			holder.contactContainer.setVisibility(View.GONE);
			
			// Content starting with "http" is loaded directly as a remote URL. Anything else is
			// treated as a local path and handed to a ScrollListener task with mode 0, which
			// starts only when storage read permission is granted; otherwise the loading
			// placeholder stays.
			if (content.startsWith("http"))
			{
				holder.image.placeholderResId = R.drawable.loading;
				holder.image.placeholderDrawable = null;
				holder.image.loadImage(content);
			}
			else
			{
				if(ContextCompat.checkSelfPermission(context, Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED){
					task = new ScrollListener(context, content, holder, 0);
					holder.image.setTag(R.id.chat_list_item_image_view, task);
					task.execute();
				}
			}

			// Tapping the image passes the content string to ActionMenuClickListener with code 15.
			holder.image.setOnClickListener(new ActionMenuClickListener(15, this, content));
			holder.timeLeft.setVisibility(View.GONE);
		}
		
		else if (ChatUtils.getMediaType(packetId) == ChatUtils.MediaType.VIDEO)
		{
			if (messageState == 4 || messageState == 7)
			{
				holder.image.setLongClickable(true);
			}
			else
			{
				view.setLongClickable(false);
			}
			
			// The thumbnail name replaces the extension, so "clip/v1.mp4" becomes
			// "clip/v1_sm.jpeg". Content without any '.' gives lastIndexOf -1, and substring then
			// throws.
			String imgContent = content.substring(0, content.lastIndexOf('.')) + "_sm.jpeg";
			
			
			holder.image.placeholderResId = R.drawable.loading;
			holder.image.placeholderDrawable = null;
			holder.image.loadImage(null);

			holder.durationText.setTextColor(Color.WHITE);
			holder.sizeText.setTextColor(Color.WHITE);

				holder.timeLeft.setVisibility(View.GONE);
				holder.timeRight.setVisibility(View.VISIBLE);

			if (holder.leftContainer != null && holder.rightContainer != null) {
				holder.leftContainer.setVisibility(View.GONE);
				holder.rightContainer.setVisibility(View.VISIBLE);
			}

			if(holder.statusIcon != null){
				holder.statusIcon.setColorFilter(Color.WHITE);
			}
			AsyncTask<?, ?, ?> task = (AsyncTask<?, ?, ?>) holder.image.getTag(R.id.chat_list_item_image_view);
			
			if (task != null)
			{
				if (!task.isCancelled())
				{
					task.cancel(true);
				}
			}

			holder.locationContainer.setVisibility(View.GONE);
			holder.docContainer.setVisibility(View.GONE);
			holder.mediaContainer.setVisibility(View.VISIBLE);
			holder.image.setVisibility(View.VISIBLE);
			holder.messageText.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
			// The tag joins content and packet_id with a space, the same form the voice branch
			// compares with the player's current tag.
			holder.messageText.setTag(content+" "+packetId);
			holder.messageText.setVisibility(View.GONE);
			holder.contactContainer.setVisibility(View.GONE);
			
			holder.timeRight.setVisibility(View.GONE);
			holder.durationText.setVisibility(View.GONE);
		
			String sizeText = "";
			String durationText = "";
			
			try
			{			
				// file_length is parsed as an int. A non-numeric value, or one outside int range,
				// throws NumberFormatException, which is caught and leaves the size text empty.
				if (size.length() > 0)
				{
					sizeText = ChatUtils.formatFileSize(Integer.parseInt(size));
					
					
				}
			}
			catch (NumberFormatException e)
			{
				e.printStackTrace();
			}
			
			holder.sizeText.setText(sizeText);
			holder.sizeText.setVisibility(View.GONE);
		
			
			try
			{
				if (duration.length() > 0)
				{
					// file_duration is likewise parsed as an int before formatting, and a bad
					// value leaves the duration text empty.
					durationText = Audioplayer.formatDuration(Integer.parseInt(duration), context);
					
				}
			}
			catch (NumberFormatException e)
			{
				e.printStackTrace();
			}
			
			holder.durationText.setText(durationText);
			holder.durationText.setVisibility(View.GONE);
			
			// A downloaded video is looked up in the media directory as the content's hashCode
			// plus ".mp4"; content with hashCode -123 maps to "-123.mp4".
			File videoFile = new File(FileUtils.getMediaDirectory(context), content.hashCode() + ".mp4");
			
			
			// Three cases follow: a download recorded in downloadProgress, a file already on disk,
			// or neither. The download case dims the thumbnail to half opacity and shows the
			// recorded percentage on the text and the bar.
			if (downloadProgress.containsKey(content))
			{
				if (imgContent != null)
				{
					holder.image.placeholderResId = R.drawable.loading;
					holder.image.placeholderDrawable = null;
					holder.image.loadImage(imgContent);
					holder.image.setAlpha(0.5f);
				}
				
				holder.progressText.setText(downloadProgress.get(content).progress + context.getResources().getString(R.string.value_percentage) );
				holder.progressBar.setProgress(downloadProgress.get(content).progress);
				holder.progressText.setVisibility(View.VISIBLE);
				holder.progressBar.setVisibility(View.VISIBLE);
				holder.durationText.setVisibility(View.GONE);
				holder.timeRight.setVisibility(View.GONE);
				holder.sizeText.setVisibility(View.GONE);
				holder.uploadIcon.setVisibility(View.GONE);
			}
			/* video already stored locally */
			else if (videoFile.exists())
			{
				holder.progressText.setVisibility(View.GONE);
				holder.progressBar.setVisibility(View.GONE);
				holder.sizeText.setVisibility(View.GONE);
				holder.downloadIcon.setVisibility(View.VISIBLE);
				holder.uploadIcon.setVisibility(View.GONE);
				holder.timeRight.setVisibility(View.VISIBLE);
				holder.durationText.setVisibility(View.VISIBLE);
				// The task runs with the local file and mode 2 and is stored on the image, so a
				// later bind of this view can cancel it.
				task = new ScrollListener(context, videoFile, holder, 2);
				task.execute();
					
				holder.image.setTag(R.id.chat_list_item_image_view, task);
			}
			else
			{
				holder.downloadIcon.setVisibility(View.GONE);
				holder.sizeText.setVisibility(View.GONE);
				
				// Outgoing videos in state 6, 7 or 4 hand the local content path to a
				// ScrollListener with mode 1. Other rows show the remote thumbnail, the upload
				// icon, the time and the parsed duration.
				if (type == 1 && (messageState == 6 || messageState == 7 || messageState == 4))
				{
					if (messageState == 6 && extra != null && extra.length() > 0)
					{
						holder.progressText.setText(new StringBuilder().append(extra).append(context.getResources().getString(R.string.value_percentage)).toString());
						// extra must be an integer string here: "40" shows "40" followed by the
						// percentage string and sets the bar to 40. A non-numeric extra throws,
						// and nothing here catches it.
						holder.progressBar.setProgress(Integer.parseInt(extra));
						holder.progressText.setVisibility(View.VISIBLE);
						holder.progressBar.setVisibility(View.VISIBLE);

						holder.durationText.setVisibility(View.GONE);
						holder.timeRight.setVisibility(View.GONE);
						File file = new File(content);
						String str = "";						
						
						// The size comes from the real file length when the file exists and is not
						// empty.
						if(file.exists() && file.length() > 0)
							holder.sizeText.setText(ChatUtils.formatFileSize(file.length()));
						
						// MediaPlayer.create returns null when the file cannot be opened. The
						// duration is in milliseconds, so 95000 becomes 95 before formatting. The
						// player is released right after its duration is read.
						MediaPlayer mp = MediaPlayer.create(context, FileProvider.getUriForFile(context, context.getString(R.string.chat_file_authority),file));
						if(mp != null && mp.getDuration() > 0){
							str = Audioplayer.formatDuration(mp.getDuration() / (1000), context);
							holder.durationText.setText(str);
						}else{
							holder.durationText.setText(str);
						}
						try{
							if(mp != null)
								mp.release();
						}catch(Exception e){
							
						}
					}							

					task = new ScrollListener(context, content, holder, 1);
					task.execute();
					
					holder.image.setTag(R.id.chat_list_item_image_view, task);
				}
				else
				{					
					if (imgContent != null)
					{
						holder.image.placeholderDrawable = null;
						holder.image.placeholderResId = R.drawable.loading;
						holder.image.loadImage(imgContent);
					}
					
					holder.uploadIcon.setVisibility(View.VISIBLE);
					holder.progressText.setVisibility(View.GONE);
					holder.progressBar.setVisibility(View.GONE);
					holder.timeRight.setVisibility(View.VISIBLE);

					holder.sizeText.setText(sizeText);
					holder.durationText.setText(durationText);
					holder.durationText.setVisibility(View.VISIBLE);				
					
				}
			}
			
			// States 4 and 7 override the choices above: upload and progress are hidden, and the
			// download icon, time and duration are shown.
			if (messageState == 4 || messageState == 7)
			{
				holder.uploadIcon.setVisibility(View.GONE);
				holder.progressText.setVisibility(View.GONE);
				holder.progressBar.setVisibility(View.GONE);
				holder.timeRight.setVisibility(View.VISIBLE);
				holder.downloadIcon.setVisibility(View.VISIBLE);
				holder.durationText.setVisibility(View.VISIBLE);
			}
			
			// The click listener receives the content, the send state and the view type.
			holder.image.setOnClickListener(new MediaClickListener(this, content, context, messageState, type));
		}
		else if (ChatUtils.getMediaType(packetId) == ChatUtils.MediaType.VOICE)
		{	
			// As for images and videos, only states 4 and 7 stay long-clickable.
			if (messageState == 4 || messageState == 7)
			{
				holder.messageText.setLongClickable(true);
			}
			else
			{
				view.setLongClickable(false);
			}
			
			holder.locationContainer.setVisibility(View.GONE);
			holder.docContainer.setVisibility(View.GONE);
			// A duration in "mm:ss" form is shown as is unless it contains "00:00". A plain number
			// such as "75" is formatted by formatDuration, and "" or "0" shows only the icon text.
			// A value without a colon that is not numeric throws at parseInt.
			if(duration.contains(":") && !duration.contains("00:00")){
				holder.messageText.setText(context.getResources().getString(R.string.audio_icon_new) + "  " + duration);
			}
			else if(!TextUtils.isEmpty(duration) && !duration.equals("0"))
				holder.messageText.setText(context.getResources().getString(R.string.audio_icon_new) + "  " + Audioplayer.formatDuration(Integer.parseInt(duration), context));	
			else
				holder.messageText.setText(context.getResources().getString(R.string.audio_icon_new) + "  ");	
			holder.messageText.setTag(content+" "+packetId);
			// s holds the same content-plus-packet tag, which is compared with
			// Audioplayer.currentTag to decide whether this row is the one playing.
			String s = (String)holder.messageText.getTag();
			Drawable left = null;
			left = context.getResources().getDrawable(R.drawable.ic_microphone);
			DrawableTintUtils.setTint(left, context.getResources().getColor(R.color.audio_tint));
			// Explicit 24 by 24 pixel bounds matter for setCompoundDrawables in the playing
			// branch, which uses drawables as bounded; the other branch applies intrinsic bounds
			// instead.
			left.setBounds(0, 0, 24, 24);
			String str = null;
			if(Audioplayer.currentTag != null && !Audioplayer.currentTag.isEmpty())
				str = Audioplayer.currentTag;
			else
				str = "";
			
			// playerState 1 with a matching tag selects the g76 drawable; every other row gets
			// g77.
			if(Audioplayer.playerState == 1 && str.equals(s)){
				Drawable right = context.getResources().getDrawable(R.drawable.g76);
				holder.messageText.setCompoundDrawables(left, null, right, null);
			}else{
				Drawable right = context.getResources().getDrawable(R.drawable.g77);
				holder.messageText.setCompoundDrawablesWithIntrinsicBounds(left, null, right, null);
			}
			holder.image.setVisibility(View.GONE);
			holder.mediaContainer.setVisibility(View.GONE);
			holder.messageText.setVisibility(View.VISIBLE);
			holder.contactContainer.setVisibility(View.GONE);
		}
		else if (ChatUtils.getMediaType(packetId) == ChatUtils.MediaType.LOCATION)
		{
			holder.image.setVisibility(View.GONE);
			holder.mediaContainer.setVisibility(View.GONE);
			holder.messageText.setVisibility(View.GONE);
			holder.locationContainer.setVisibility(View.VISIBLE);
			holder.docContainer.setVisibility(View.GONE);
			
			holder.mapImage.loadImage(null);
			
			
			// The coordinate text is everything after the first '='. For example, "loc=12.3,45.6"
			// gives "12.3,45.6", used as both the map center and the marker. With no '=', indexOf
			// returns -1 and the whole content is used.
			String mapURL = (String) content.subSequence(content.indexOf("=")+1,content.length());
			
			holder.mapImage.placeholderDrawable = null;
			holder.mapImage.placeholderResId = R.drawable.loading;
			// Requests a static map image at zoom 15 and 200 by 200 pixels, after the loading
			// placeholder is set.
			holder.mapImage.loadImage("http://maps.google.com/maps/api/staticmap?center=" + mapURL + "&markers=color:red%7C" + mapURL + "&zoom=15&size=200x200&sensor=false");		
			
			AsyncTask<?, ?, ?> task = (AsyncTask<?, ?, ?>) holder.locationContainer.getTag(R.id.location_container);

			if (task != null)
			{
				if (!task.isCancelled())
				{
					task.cancel(true);
				}
			}
			
			holder.mapText.setText("");
			
			if (holder.mapProgress != null)
			{
				holder.mapProgress.setVisibility(View.VISIBLE);
			}
			
			// After the previous task is cancelled above, a new CategorySelectionListener runs for
			// mapURL. It is stored under the location_container tag so the next bind can cancel
			// it, and mapURL is kept under the location_map tag.
			task = new CategorySelectionListener(this, context, mapURL, holder);
			task.execute();
			holder.locationContainer.setTag(R.id.location_container, task);
			holder.locationContainer.setTag(R.id.location_map, mapURL);
			holder.contactContainer.setVisibility(View.GONE);
		}else if(ChatUtils.getMediaType(packetId) == ChatUtils.MediaType.CONTACT){
			holder.locationContainer.setVisibility(View.GONE);
			holder.docContainer.setVisibility(View.GONE);
			try{
				// Contact content is split into three ", "-separated parts, each "label: value".
				// For example, "Name: A, Phone: 98, Link: x" gives name A, phone 98 and link x. A
				// missing part throws ArrayIndexOutOfBoundsException, which is caught and logged
				// below, and the remaining contact views are not updated.
				String[] tempArray = content.split(", ");
				String nmStr,phnStr,lkStr;
				nmStr = tempArray[0].split(": ")[1];
				String[] phn1 = tempArray[1].split(": ");
				// The phone is optional. Without text after ": " the phone view is cleared and no
				// call listener is attached.
				if(phn1.length > 1){
					phnStr = phn1[1];
					holder.contactPhone.setText(phnStr);
					styleTextView(holder.contactName, -1);
					holder.contactPhone.setOnClickListener(new ActionClickListener(this, phnStr,context, 2));
				}
				else
					holder.contactPhone.setText("");
					lkStr = tempArray[2].split(": ")[1];
					holder.contactName.setText(nmStr);
					styleTextView(holder.contactName, -1);
					holder.contactLink.setText(lkStr);
					if(holder.contactLink != null){
						// Each URLSpan in the link text is replaced by a URLSpanNoUnderline over
						// the same range, so the link still works but is drawn without an
						// underline.
						Spannable spannable = (Spannable)holder.contactLink.getText();
						URLSpan[] spans = spannable.getSpans(0, spannable.length(), URLSpan.class);
						for(URLSpan span:spans){
							 int start= spannable.getSpanStart(span);
						     int end=spannable.getSpanEnd(span);
							 spannable.removeSpan(span);
							 span = new URLSpanNoUnderline(span.getURL());
							 spannable.setSpan(span, start, end, 0);
						}
						styleTextView(holder.contactLink, -1);
					}
					holder.contactLink.setOnTouchListener(new FragmentClickListener(this, 11));
					holder.messageText.setVisibility(View.GONE);
					holder.image.setVisibility(View.GONE);
					holder.mediaContainer.setVisibility(View.GONE);
					holder.contactContainer.setVisibility(View.VISIBLE);
			}
			catch(Error | ArrayIndexOutOfBoundsException ee){
				System.out.println("CHATADAPTER:"+ee.getMessage());
			}
		}
		else if(ChatUtils.getMediaType(packetId) == ChatUtils.MediaType.ESCROW){
				
			holder.locationContainer.setVisibility(View.GONE);
			holder.docContainer.setVisibility(View.GONE);
			// The offer state is the sixth packet_id character read as a number. A packet_id
			// shorter than six characters, or a non-digit there, leaves the state at -1.
			int state = -1;
			String seekerString = null;
			String isBuyer = context.getResources().getString(R.string.isBuyer);
			try {
				state = Integer.parseInt((packetId != null && packetId.length() >= 6 ? packetId.charAt(5) + "" : ""));
			} catch (NumberFormatException nfe) {}
			// Each '?' in the content is replaced by the server_rupee string before any matching.
			String server = content.replace("?", context.getString(R.string.server_rupee));
			
			
			// An accepted offer that does not mention the buyer is lowercased and reworded with
			// the confirmed string for non-seekers. Cancelled offers are shown as is. A buyer
			// mention becomes buyerRight for an outgoing counter-offer and buyerLeft otherwise.
			// Every text goes through boldSubstring.
			if(server.toLowerCase().contains(context.getResources().getString(R.string.chat_list_model_accept))
					&& !server.contains(isBuyer)){
				if (!ChatUtils.loadConversation(cursor.getInt(1), context, null, null).is_seeker)
				{
					seekerString = server.toLowerCase().replace(context.getResources().getString(R.string.chat_list_model_accept), context.getResources().getString(R.string.confirmed));
					holder.messageText.setText(ChatActivityUseCaseHandler.boldSubstring(context,seekerString));
				}
				else{
					holder.messageText.setText(ChatActivityUseCaseHandler.boldSubstring(context,server));
				}
			}else if(server.toLowerCase().contains(context.getResources().getString(R.string.offer_cancel))){
				holder.messageText.setText(ChatActivityUseCaseHandler.boldSubstring(context,server));
			}else if(server.contains(isBuyer)){
				if(state == ChatUtils.OfferState.COUNTER_OFFER_MADE.getState() && type == 1){
					seekerString = server.replace(isBuyer, context.getResources().getString(R.string.buyerRight));
				}else
					seekerString = server.replace(isBuyer, context.getResources().getString(R.string.buyerLeft));
				holder.messageText.setText(ChatActivityUseCaseHandler.boldSubstring(context,seekerString));
			}else{
				 holder.messageText.setText(ChatActivityUseCaseHandler.boldSubstring(context,server));
			}
		
			holder.messageText.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
			holder.messageText.setTag("text");
			holder.image.setVisibility(View.GONE);
			holder.mediaContainer.setVisibility(View.GONE);
			holder.messageText.setVisibility(View.VISIBLE);
			holder.contactContainer.setVisibility(View.GONE);
			
			
			// The conversation is loaded from conversation_id so the details button listener has
			// the chat model.
			final ChatModel chatModel =ChatUtils.loadConversation(cursor.getInt(1), context, null, null);
			// A details button is built on every bind, inserted at index 1 in the bubble and saved
			// under the open_chat_location_button tag, so the next bind of this view removes it
			// first. Outgoing rows use RoleCheckChangeListener and incoming rows use
			// DetailsClickListener.
			TextViewCustom btnDetails = new TextViewCustom(context,null,0);
			btnDetails.setTypeface(Typeface.create("sans-serif-medium", Typeface.NORMAL));
			btnDetails.setPadding(UserUtils.dpToPx(6), 0,0,UserUtils.dpToPx(6));
			final int finalState = state;
			btnDetails.setTextSize(TypedValue.COMPLEX_UNIT_DIP,context.getResources().getInteger(R.integer.dip_10));
			btnDetails.setText(R.string.escrow_details);
			btnDetails.setTextColor(Color.parseColor("#FF007EBE"));
			if(type == 1){
				btnDetails.setOnClickListener(new RoleCheckChangeListener(this, btnDetails, finalState, chatModel, context));
				holder.bubble.addView(btnDetails,1);
				holder.bubble.setTag(R.id.open_chat_location_button,btnDetails);
			}
			else{
				btnDetails.setOnClickListener(new DetailsClickListener(this,btnDetails,finalState,chatModel,context));
				holder.bubble.addView(btnDetails,1);
				holder.bubble.setTag(R.id.open_chat_location_button, btnDetails);
			}
			
		}
		else if(ChatUtils.getMediaType(packetId) == ChatUtils.MediaType.DOCS){
			String str = "",sizeUnit="";
			// Names are taken after '|' when the content holds a URL, and after '/' for local
			// paths.
			if(content.contains("http")){
				new ChatActivity();
				str = ChatActivity.getFileName(content, "", "\\|");
			}else{
				new ChatActivity();
				str = ChatActivity.getFileName(content, "","\\/");
			}
			// Sizes are scaled by 1024 up to twice. 2,500,000 bytes gives 2441.4 KB and then 2.38
			// MB, and 900 stays "900 B". An empty size shows "0 " with no unit, and a non-numeric
			// size throws from parseDouble.
			fileSize = 0;
			if(!size.equals("")){
				fileSize = Double.parseDouble(size);
				if(fileSize >1024){
					fileSize = fileSize/1024;
					sizeUnit = "KB";
				}else{
					sizeUnit = "B";
				}
				if(fileSize >1024){
					fileSize = fileSize/1024;
					sizeUnit = "MB";
				}
			}
			
			holder.locationContainer.setVisibility(View.GONE);
			holder.docContainer.setVisibility(View.VISIBLE);
			// Names longer than 15 characters are cut to their first 12 characters plus "...".
			if(str.length() !=0 && str.length() > 15)
				holder.docName.setText(str.substring(0,12) + "...");
			else
				holder.docName.setText(str);
			holder.docSize.setText(new DecimalFormat("##.##").format(fileSize)+" "+sizeUnit);
			holder.messageText.setVisibility(View.GONE);
			// The full content is kept on docContainer for its click listener.
			holder.docContainer.setTag(content);
			holder.image.setVisibility(View.GONE);
			holder.mediaContainer.setVisibility(View.GONE);
			holder.contactContainer.setVisibility(View.GONE);
		}
		else if (ChatUtils.getMediaType(packetId) == ChatUtils.MediaType.ACTIONABLE_MSG)
		{
			// Hides every bubble widget so only the JSON-rendered block in root shows.
			holder.image.setVisibility(View.GONE);
			holder.mediaContainer.setVisibility(View.GONE);
			holder.contactContainer.setVisibility(View.GONE);
			holder.locationContainer.setVisibility(View.GONE);
			holder.docContainer.setVisibility(View.GONE);
			holder.messageText.setVisibility(View.GONE);
			bindPromotionalMessage(context, holder, content, position);
		}
		else if (ChatUtils.getMediaType(packetId) == ChatUtils.MediaType.PROMOTIONAL_MSG)
		{
			bindPromotionalMessage(context, holder, content, position);
		}
		else if (ChatUtils.getMediaType(packetId) == ChatUtils.MediaType.CHAT_IMA_ALERT)
		{
			bindServerMessage(context, holder, content, position, messageTimeStamp);
		}
		else
		{
			holder.locationContainer.setVisibility(View.GONE);
			holder.docContainer.setVisibility(View.GONE);
			int index = -1;
			
			// Only the first six entries of Sticker.codes are compared. A match hides the text and
			// shows the sticker view instead.
			for (int i = 0; i < 6; i++)
			{
				if (content.equals(Sticker.codes[i]))
				{
					index = i;
					
					break;
				}
			}
			
			if (index >= 0)
			{
				holder.messageText.setVisibility(View.GONE);
				holder.stickerView.setVisibility(View.VISIBLE);
				// The matching index picks the drawable at the same place in Sticker.drawables.
				holder.stickerView.setBackgroundResource(Sticker.drawables[index]);
			}
			else
			{
				holder.messageText.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
				holder.messageText.setText(content);
				holder.messageText.setVisibility(View.VISIBLE);
				holder.messageText.setTag("text");
			
				// Matches only when the whole text is a ten-digit number starting with 6 to 9,
				// with an optional 0091, +91 or 0 prefix. "+919876543210" and "9876543210" match,
				// while "5876543210" does not.
				if(content.matches("(?:0091|\\+91|0|)[6-9][0-9]{9}")){
					holder.messageText.makeLinks(content);
					MovementMethod m = holder.messageText.getMovementMethod();
					// LinkMovementMethod is set only when no such method is installed and links
					// are clickable, so taps on the new links reach the link click listener.
					if ((m == null) || !(m instanceof LinkMovementMethod))
					{
						if(holder.messageText.getLinksClickable())
							holder.messageText.setMovementMethod(LinkMovementMethod.getInstance());
					}
					holder.messageText.setOnTextLinkClickListener(new SelectionChangeListener(this,context));
				}
				
			}
			
			holder.image.setVisibility(View.GONE);
			holder.mediaContainer.setVisibility(View.GONE);
			holder.contactContainer.setVisibility(View.GONE);
		}
	}

	/**
	 * The listener is stored as Object, but the constructor only accepts an
	 * OpenChatAdapterInterface, so the cast holds. It is told the chat is loaded after the base
	 * class has notified its observers.
	 */
	@Override
	public final void notifyDataSetChanged()
	{
		super.notifyDataSetChanged();
		if (listener != null)
		{
			((OpenChatAdapterInterface) listener).onChatLoaded();
		}
	}

}
