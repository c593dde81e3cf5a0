/*
 * Reads and writes chat conversations, messages and ad records through a content provider, and as
 * an instance opens and logs into an XMPP connection with Smack. Conversation rows (URI_CHATS) are
 * keyed by ad id and remote JID, message rows point to them by conversation_id, and ad rows
 * (URI_CHAT_ADS) are shared by every conversation on the same ad id. createConversation adds the
 * ad row when it is missing, and purgeConversation removes it once no conversation on that ad is
 * left. The constructor derives the username, password, self JID and resource, and execute() then
 * connects, registers if needed, logs in and creates the chat manager. markOnline and
 * enableArchiving send on the connection field, so they need execute() to have set it, and the
 * static needAuth and doneOnce carry state across instances.
 */
package com.lannovel.utils;

import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.text.format.DateFormat;
import android.util.Log;

import com.lannovel.LannovelApplication;
import com.lannovel.LannovelApplication.STATUS;
import com.lannovel.constant.Production;
import com.lannovel.database.DataProvider;
import com.lannovel.models.ChatAdModel;
import com.lannovel.models.ChatModel;
import com.lannovel.models.MessageModel;
import com.lannovel.old.models.KeyValue;
import com.lannovel.ui.ChatActivity;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

import javax.security.sasl.SaslException;
import org.jivesoftware.smack.AccountManager;
import org.jivesoftware.smack.ChatManager;
import org.jivesoftware.smack.ConnectionConfiguration;
import org.jivesoftware.smack.ConnectionConfiguration.SecurityMode;
import org.jivesoftware.smack.PacketListener;
import org.jivesoftware.smack.SmackAndroid;
import org.jivesoftware.smack.SmackConfiguration;
import org.jivesoftware.smack.SmackException.NotConnectedException;
import org.jivesoftware.smack.XMPPException;
import org.jivesoftware.smack.packet.IQ;
import org.jivesoftware.smack.packet.Packet;
import org.jivesoftware.smack.packet.Presence;
import org.jivesoftware.smack.packet.Presence.Mode;
import org.jivesoftware.smack.tcp.XMPPTCPConnection;
import org.jivesoftware.smack.util.StringUtils;
import org.json.JSONException;
import org.json.JSONObject;

public class ChatUtils
{
	private final static String TAG = "CHATC";
	/**
	 * Shared by all instances. It is set after a login fails with not-authorized, and if the
	 * registration retry in that call does not finish it stays true, so the next execute()
	 * registers before it logs in.
	 */
	private static boolean needAuth = false;
	private static final String RESOURCE_BASE = "android";
	/**
	 * The constructor replaces this with a fresh genResource() value. Because it is static, the
	 * most recently constructed instance decides the resource that every instance logs in with.
	 */
	private static String RESOURCE = RESOURCE_BASE;
	/**
	 * Set after a fully successful execute(). A later execute() only logs that it is running
	 * again; it still does all the work.
	 */
	public static volatile boolean doneOnce = false;
	public static final String VCARD_ID = "vcard";
	public static final String SOURCE_SEEKER = "1";
	Context mContext;
	AccountManager mAccount;
	String USERNAME;
	String PASSWORD;
	public XMPPTCPConnection connection;
	ChatManager chatMng;
	/**
	 * Built in the constructor from USERNAME and exposed by getJID. It holds only a node, and the
	 * domain is the fixed default.
	 */
	JID selfJID;

	/**
	 * Holds only the node part of an address. The domain is fixed, so equality between two JIDs
	 * depends on the node alone, and the node must be set before hashing or comparing.
	 */
	public static class JID
	{
		private String node;
		private String domain = "chat.classifieds.example";

		public JID(String jid)
		{
			// parseName keeps only the text before '@', so any domain or resource in the argument
			// is dropped.
			node = StringUtils.parseName(jid);
		}

		public JID()
		{
		}

		public void setUsername(String username)
		{
			node = username;
		}

		@Override
		public String toString()
		{
			return node + "@" + domain;
		}

		@Override
		public boolean equals(Object obj)
		{

			// A String is compared against the full node@domain text, so a string that carries a
			// resource such as user@host/res does not match.
			if (obj instanceof String)
			{
				return toString().equals(obj);
			}
			else if (obj instanceof JID)
			{
				return node.equals(((JID) obj).node);
			}
			else
			{
				return false;
			}

		}

		@Override
		public int hashCode()
		{
			return node.hashCode();
		}
	}

	/**
	 * Message media kinds, each written as one letter; get maps the media letter of a packet id
	 * back to a kind.
	 */
	public enum MediaType
	{
		TEXT("t"), IMAGE("i"), VIDEO("v");
		private final String name;

		private MediaType(String s)
		{
			name = s;
		}

		@Override
		public String toString()
		{
			return this.name;
		}

		public static MediaType get(char type)
		{
			MediaType ret;
			// Any character other than 'i' or 'v' gives TEXT, so unknown codes fall back to plain
			// text.
			switch (type)
			{
			case 'i':
				ret = IMAGE;
				break;
			case 'v':
				ret = VIDEO;
				break;
			case 't':
			default:
				ret = TEXT;
				break;
			}
			return ret;
		}

	}

	/**
	 * Positions of the first six columns of a chats row in the provider's default projection.
	 * getChatModel reads these positions by number, plus 6 to 8 for the online flag, the unread
	 * count and last seen.
	 */
	public static class CHATS_INDEX
	{
		static final int _ID = 0;
		static final int AD_ID = 1;
		static final int R_JID = 2;
		static final int NAME = 3;
		static final int LAST_MSG = 4;
		static final int TIME_STAMP = 5;
	}

	/**
	 * Contact details carried as the body of a vcard message. They are parsed from JSON and
	 * written back with toString.
	 */
	public static class VCardModel
	{
		public String phone;
		public String name;
		public String email;

		public VCardModel(String vcard)
		{
			// Unparseable or null input leaves all three fields null. optString gives an empty
			// string for a missing key.
			try
			{
				JSONObject json = new JSONObject(vcard);
				name = json.optString("name");
				email = json.optString("email");
				phone = json.optString("phone");
			}
			catch (JSONException e)
			{
			}
			catch (NullPointerException nu)
			{
			}
		}

		public VCardModel(String name, String mail, String phone)
		{
			this.name = name;
			email = mail;
			this.phone = phone;
		}

		@Override
		public String toString()
		{
			// Builds a JSON-like object with single-quoted keys and values. Name and phone are
			// left out when empty, but email is always written, so a null email comes out as
			// 'null'. Example: name Ann, email a@b and an empty phone give {'name':
			// 'Ann','email':'a@b'}.
			StringBuilder builder = new StringBuilder();
			builder.append("{");

			builder.append(TextUtils.isEmpty(name) ? "" : ("'name': '" + quote(name) + "',"));
			builder.append("'email':'" + quote(email) + "'");
			builder.append(TextUtils.isEmpty(phone) ? "" : ",'phone': '" + quote(phone) + "'");

			builder.append("}");
			return builder.toString();

		}

		private static String quote(String value)
		{
			// Backslashes are escaped before quotes so that the backslash added for a quote is not
			// doubled. Example: O'Neil becomes O\'Neil.
			return value == null ? null : value.replace("\\", "\\\\").replace("'", "\\'");
		}
	}

	/**
	 * Answers every subscribe presence with a subscribed presence sent to the sender's bare
	 * address. Other presence types are ignored.
	 */
	public static class PresenceListener implements PacketListener
	{
		XMPPTCPConnection connection;

		public PresenceListener(XMPPTCPConnection conn)
		{
			connection = conn;
		}

		@Override
		public void processPacket(Packet packet) throws NotConnectedException
		{
			// The cast requires that every packet passed to this listener is a Presence.
			Presence pres = (Presence) packet;
			String from = StringUtils.parseBareAddress(pres.getFrom());

			if (pres.getType() == Presence.Type.subscribe)
			{
				Presence subscribed = new Presence(Presence.Type.subscribed);
				subscribed.setTo(from);
				connection.sendPacket(subscribed);

			}

		}

	}


	/**
	 * Resource-binding IQ whose resource is generated each time its XML is built, so building the
	 * same packet twice asks for two different resources.
	 */
	public class ResourceIQ extends IQ
	{
		@Override
		public CharSequence getChildElementXML()
		{
			StringBuilder bindNode = new StringBuilder();
			bindNode.append("<bind xmlns=\"urn:ietf:params:xml:ns:xmpp-bind\">");
			bindNode.append("<resource>" + genResource() + "</resource>");
			bindNode.append("</bind>");
			return bindNode.toString();
		}
	}

	public static VCardModel parseVCard(String vcard)
	{
		// Null or malformed input gives a model with null fields, not a null result.
		return new VCardModel(vcard);
	}

	public static class CHAT_ACK
	{
		public static final String RECV = "recv";
		public static final String SENT = "sent";
		public static final String SEEN = "seen";
		public static final String RECV_SEEN = "recv_seen";
	}

	/**
	 * Delivery states stored in a message's to_send column. insertMessage and updateMessage do not
	 * write the column when the value is UNSPECIFIED.
	 */
	public static class TOSEND
	{
		public static final int UNSPECIFIED = -1;
		public static final int SENT = 0;
		public static final int UNSENT = 1;
		public static final int DELIVERED = 2;
		public static final int SEEN = 3;
		public static final int UNABLE_TO_SEND = 4;
		public static final int UNACKNOWLEDGED = 5;
		public static final int UPLOADING = 6;
		public static final int UNUPLOADED = 7;
		public static final int FROZEN = 9;
	}

	public static MediaType getMediaType(String packetId)
	{
		// The media letter sits at index 4 of a packet id. Ids shorter than five characters and
		// the fixed ids typing, presence and vcard count as text. Example: an id whose fifth
		// character is 'i' gives IMAGE.
		MediaType type = MediaType.TEXT;
		if (packetId != null && packetId.length() >= 5)
		{
			if (!packetId.equals("typing") && !packetId.equals("presence") && !packetId.equals(VCARD_ID))
			{
				type = MediaType.get(packetId.charAt(4));
			}
		}
		return type;
	}

	public static void purgeConversation(Context cxt, int conversation_id)
	{
		// Deletes the conversation's messages, then its chats row, then the ad row if no other
		// conversation still uses the same ad id.
		ContentResolver cResolver = cxt.getContentResolver();
		cResolver.delete(DataProvider.URI_MESSAGES, "conversation_id=?", new String[]
		{ Integer.toString(conversation_id) });

		Cursor cursor = cResolver.query(DataProvider.URI_CHATS, new String[]
		{ "ad_id" }, "_id=?", new String[]
		{ Integer.toString(conversation_id) }, null);
		// If there is no chats row, the message delete still stands and only the cursor is closed.
		if (cursor.moveToFirst())
		{
			// The ad id is read before its row is deleted because the later reference check needs
			// it.
			String ad_id = cursor.getString(0);
			cursor.close();
			cResolver.delete(DataProvider.URI_CHATS, "_id=?", new String[]
			{ Integer.toString(conversation_id) });

			cursor = cResolver.query(DataProvider.URI_CHATS, new String[]
			{ "ad_id" }, "ad_id=?", new String[]
			{ ad_id }, null);
			// This runs after the delete, so the removed row does not count as a remaining
			// reference.
			if (!cursor.moveToFirst())
			{
				cResolver.delete(DataProvider.URI_CHAT_ADS, "ad_id=?", new String[]
				{ ad_id });
			}
			cursor.close();

		}
		else
		{
			cursor.close();
		}

	}

	public static String md5(String s)
	{
		// Hex digest of the string's bytes in the platform default charset. Null is returned only
		// when MD5 is unavailable.
		String hash = null;
		try
		{
			MessageDigest m = MessageDigest.getInstance("MD5");
			m.reset();
			m.update(s.getBytes());
			byte[] digest = m.digest();
			StringBuilder hexString = new StringBuilder();
			for (int i = 0; i < digest.length; i++)
			{
				hexString.append(Integer.toHexString(0xFF & digest[i]));
			}
			hash = hexString.toString();
		}
		catch (NoSuchAlgorithmException e)
		{
			return hash;
		}
		return hash;
	}

	public static String encodeString(String s)
	{
		return StringUtils.escapeNode(s.replace("@", "-"));
	}

	/**
	 * Generates a string depicting the time elapsed from current time
	 */
	public static String formatTime(Long time)
	{
		String ret;
		// Buckets are half-open on elapsed seconds: 59 s gives Now, 150 s gives 2 mins, 7300 s
		// gives 2 hours, and 12 hours or more gives day and month. A future time gives a negative
		// difference, which shows as Now.
		long difference = (System.currentTimeMillis() - time) / 1000;
		// seconds
		if (difference < 60)
		{
			ret = "Now";
		}
		// 1 min to 2 mins
		else if (difference < 120)
		{
			ret = "1 min";
		}
		// 2 mins to 1 hour
		else if (difference < 3600)
		{
			ret = Long.toString(difference / 60) + " mins";
		}
		// 1 hour to 2 hours
		else if (difference < 7200)
		{
			ret = "1 hour";
		}
		// 2 hours to 12 hours
		else if (difference < 43200)
		{
			ret = Long.toString(difference / 3600) + " hours";
		}
		else
		{
			ret = DateFormat.format("dd MMM", time).toString();
		}
		return ret;
	}

	/**
	 * Wrapper to URLDecode
	 * 
	 * @param url
	 * @return the given url on failure
	 */

	public static String urlDecode(String url)
	{
		// Starts as the input, so the original string is returned if UTF-8 is not supported. A
		// malformed percent sequence throws IllegalArgumentException out of this method instead.
		String returnString = url;
		try
		{
			returnString = URLDecoder.decode(url, "UTF-8");
		}
		catch (UnsupportedEncodingException uee)
		{
		}
		return returnString;
	}

	/**
	 * Returns the intent to open the chat activity from any context
	 * 
	 * @param cxt
	 * @param jid
	 * @param ad_id
	 * @param Conv_id
	 * @param msgBundle
	 * @return
	 */
	public static Intent getChatActivityIntent(Context cxt, String jid, String ad_id, int Conv_id, Bundle msgBundle)
	{
		// All values travel in one nested 'details' bundle rather than as top-level extras.
		// msgBundle is nested a second time under 'extras', and only when it is given.
		Intent i = new Intent(cxt, ChatActivity.class);
		// Prepare details
		Bundle details = new Bundle();
		details.putString("jid", jid);
		details.putString("ad_id", ad_id);
		details.putInt("conv_id", Conv_id);
		if (msgBundle != null)
		{
			details.putBundle("extras", msgBundle);
		}

		i.putExtra("details", details);
		return i;
	}

	/**
	 * Function to be used solely to insert data into the messages table
	 * 
	 * @param cxt
	 * @param messagemod
	 * @return
	 */
	public static int insertMessage(Context cxt, MessageModel messagemod)
	{
		// Writes every message field and stores the new row id back into the model. _id is taken
		// from the last path segment of the URI that the provider returns.
		ContentValues contentValues = new ContentValues();
		contentValues.put("content", messagemod.body);
		contentValues.put("conversation_id", messagemod.convId);
		contentValues.put("from_me", messagemod.from_me ? 1 : 0);
		contentValues.put("is_read", messagemod.is_read ? 1 : 0);
		contentValues.put("packet_id", messagemod.packetId);
		contentValues.put("time_stamp", messagemod.time);
		// For UNSPECIFIED the column is left out, so the row gets whatever the provider uses for a
		// missing to_send.
		if (messagemod.to_send != ChatUtils.TOSEND.UNSPECIFIED)
		{
			contentValues.put("to_send", messagemod.to_send);
		}
		Uri uri = cxt.getContentResolver().insert(DataProvider.URI_MESSAGES, contentValues);
		contentValues.clear();
		messagemod._id = (int) ContentUris.parseId(uri);
		return messagemod._id;
	}

	/**
	 * Update the message to the db, -1 interpreted as No update for field
	 * 
	 * @param cxt
	 * @param messagemod
	 * @return -1 on failure
	 */
	public static synchronized int updateMessage(Context cxt, MessageModel messagemod)
	{
		String where;
		String[] args;
		// Without a row id, the message is found by its packet id within its conversation. -1 is
		// returned only when neither key is usable; otherwise the result is the provider's count
		// of updated rows.
		if (messagemod._id == -1)
		{
			if (messagemod.packetId == null || messagemod.convId < 0)
			{
				return -1;
			}
			where = "packet_id=? AND conversation_id=?";
			args = new String[]
			{ messagemod.packetId, Integer.toString(messagemod.convId) };
		}
		else
		{
			where = "_id=?";
			args = new String[]
			{ Integer.toString(messagemod._id) };
		}

		ContentValues contentValues = new ContentValues();
		// An empty body and a negative time mean "leave unchanged". is_read is written every time,
		// so callers must carry the current read flag or it is overwritten.
		if (!TextUtils.isEmpty(messagemod.body))
		{
			contentValues.put("content", messagemod.body);
		}
		if (messagemod.time >= 0)
		{
			contentValues.put("time_stamp", messagemod.time);
		}
		contentValues.put("is_read", messagemod.is_read ? 1 : 0);

		if (messagemod.to_send != ChatUtils.TOSEND.UNSPECIFIED)
		{
			contentValues.put("to_send", messagemod.to_send);
		}
		int ret = cxt.getContentResolver().update(DataProvider.URI_MESSAGES, contentValues, where, args);
		return ret;
	}

	/**
	 * Get the message-row id from packet_id and conversation_id
	 * 
	 * @param cxt
	 * @param packetId
	 * @param cId
	 * @return -1 on failure
	 */
	public static int getMessageId(Context cxt, String packetId, int cId)
	{

		// If the packet id occurs more than once in the conversation, the first row returned wins.
		Cursor cursor = cxt.getContentResolver().query(DataProvider.URI_MESSAGES, new String[]
		{ "_id" }, "packet_id=? AND conversation_id=?", new String[]
		{ packetId, Integer.toString(cId) }, null);
		if (cursor != null)
		{
			if (cursor.moveToFirst())
			{
				int id = cursor.getInt(0);
				cursor.close();
				return id;
			}
			cursor.close();
		}
		return -1;

	}

	/**
	 * Get the full message model
	 * 
	 * @param cxt
	 * @param module_id
	 * @param get_complete
	 *            Put false if you are not using from, to and adId
	 * @return null on failure
	 */

	public static MessageModel getMessageModel(Context cxt, int module_id, boolean get_complete)
	{
		// -1 is the "no message" id, as passed by updateLastSeen when there is no last_seen.
		if (module_id == -1)
		{
			return null;
		}
		MessageModel messageModel = new MessageModel();
		messageModel._id = module_id;
		// The null projection yields the provider's default columns, which are read by position: 1
		// conversation, 2 packet id, 3 content, 4 from_me, 5 is_read, 6 to_send and 7 time_stamp.
		Cursor cursor = cxt.getContentResolver().query(DataProvider.URI_MESSAGES, null, "_id=?", new String[]
		{ Integer.toString(module_id) }, null);
		if (cursor != null)
		{
			if (cursor.moveToFirst())
			{
				messageModel.convId = cursor.getInt(1);
				messageModel.from_me = cursor.getInt(4) == 1;
				// With get_complete, the conversation must exist or the whole result is null. The
				// peer side becomes the conversation's remote JID and the local side becomes the
				// literal "me".
				if (get_complete)
				{
					ChatModel chatModel = getChatModel(cxt, messageModel.convId);
					if (chatModel == null)
					{
						cursor.close();
						return null;
					}
					messageModel.adId = chatModel.adId;
					messageModel.to = messageModel.from_me ? chatModel.rJid : "me";
					messageModel.from = messageModel.from_me ? "me" : chatModel.rJid;

				}
				messageModel.is_read = cursor.getInt(5) == 1 ? true : false;
				messageModel.time = cursor.getLong(7);
				messageModel.body = cursor.getString(3);
				messageModel.packetId = cursor.getString(2);
				messageModel.to_send = cursor.getInt(6);
			}
			else
			{
				// A missing row gives null, but a null cursor returns the model with only _id set.
				messageModel = null;
			}
			cursor.close();
		}

		return messageModel;
	}

	/**
	 * Delete message from message table
	 * 
	 * @param cxt
	 * @param msg_id
	 * @return
	 */
	public static boolean deleteMessage(Context cxt, int msg_id)
	{

		int deleted = cxt.getContentResolver().delete(DataProvider.URI_MESSAGES, "_id=?", new String[]
		{ Integer.toString(msg_id) });
		return deleted == 1;

	}

	/**
	 * Retrieve the conversation ID between two participants
	 * 
	 * @param cxt
	 * @param ad_id
	 * @param remote_jid
	 * @return -1 on failure
	 */
	public static int getConversation(Context cxt, String ad_id, String remote_jid)
	{
		int conv_id = -1;
		// An empty ad id or remote JID skips the query and gives -1.
		if (!TextUtils.isEmpty(ad_id) && !TextUtils.isEmpty(remote_jid))
		{

			Cursor cursor = cxt.getContentResolver().query(DataProvider.URI_CHATS, new String[]
			{ "_id" }, "ad_id=? AND remote_jid=?", new String[]
			{ ad_id, remote_jid }, null);
			if (cursor != null)
			{
				if (cursor.moveToFirst())
				{
					conv_id = cursor.getInt(0);
				}
				cursor.close();
			}

		}
		return conv_id;
	}

	/**
	 * Get the chat model given the conversation id
	 * 
	 * @param cxt
	 * @param chat_module_id
	 * @return null on failure
	 */
	public static ChatModel getChatModel(Context cxt, int chat_module_id)
	{
		return getChatModel(cxt, chat_module_id, null, null);
	}

	/**
	 * Retrieve chat model given AdId and RemoteJid pair
	 * 
	 * @param cxt
	 * @param ad_id
	 * @param rJid
	 * @return null on failure
	 */
	public static ChatModel getChatModel(Context cxt, String ad_id, String rJid)
	{
		return getChatModel(cxt, -1, ad_id, rJid);
	}

	private static ChatModel getChatModel(Context cxt, int conversation_id, String ad_id, String rJid)
	{
		String where;
		String[] whereArgs;

		// The pair lookup runs only when both ad id and remote JID are non-null. Otherwise the
		// conversation id is used, and a negative id gives null.
		if (ad_id == null || rJid == null)
		{
			if (conversation_id < 0)
			{
				return null;
			}
			where = "_id=?";
			whereArgs = new String[]
			{ Integer.toString(conversation_id) };
		}
		else
		{
			where = "ad_id=? AND remote_jid=?";
			whereArgs = new String[]
			{ ad_id, rJid };
		}

		Cursor chatCursor = cxt.getContentResolver().query(DataProvider.URI_CHATS, null, where, whereArgs, null);
		if (chatCursor != null)
		{
			ChatModel chat = null;
			// Only the first matching row is read; no match gives null.
			if (chatCursor.moveToFirst())
			{
				// rJid is replaced with the stored value, so the model reflects the row and not
				// the argument.
				rJid = chatCursor.getString(2);
				chat = new ChatModel(chatCursor.getString(1), rJid);
				chat._id = chatCursor.getInt(0);
				chat.is_online = chatCursor.getInt(6) == 1;
				chat.no_unread = chatCursor.getInt(7);
				chat.time = chatCursor.getLong(5);
				chat.lastMsg = chatCursor.getString(4);
				chat.vCard = chatCursor.getString(3);
				chat.last_seen = chatCursor.getInt(8);
			}
			chatCursor.close();
			return chat;
		}

		return null;
	}

	/**
	 * Create a new conversation in chats table
	 * 
	 * @param cxt
	 * @param chatModel
	 * @return the conversation ID created
	 * @return -1 on failure
	 */

	public static int createConversation(Context cxt, ChatModel chatModel)
	{
		// Both keys are required; a missing ad id or remote JID gives -1 and inserts nothing.
		if (chatModel.adId == null || chatModel.rJid == null)
		{
			return -1;
		}

		ContentValues contentValues = new ContentValues();
		contentValues.put("ad_id", chatModel.adId);
		contentValues.put("remote_jid", chatModel.rJid);
		contentValues.put("last_message", chatModel.lastMsg);
		contentValues.put("vcard", chatModel.vCard);
		// The unread count is stored in the is_read column, which updateUnreadCount sums across
		// conversations. A count of -1 leaves the column out.
		if (chatModel.no_unread != -1)
		{
			contentValues.put("is_read", chatModel.no_unread);
		}
		if (chatModel.is_online != null)
		{
			contentValues.put("is_online", chatModel.is_online ? 1 : 0);
		}
		contentValues.put("time_stamp", chatModel.time);
		Uri uri = cxt.getContentResolver().insert(DataProvider.URI_CHATS, contentValues);
		chatModel._id = (int) ContentUris.parseId(uri);

		// Check whether an entry in the chat ads table exists, if not insert
		Cursor cursor = cxt.getContentResolver().query(DataProvider.URI_CHAT_ADS, null, "ad_id=?", new String[]
		{ chatModel.adId }, null);
		// The ad row is created only if none exists. It is built from the conversation, with the
		// seeker flag and the conversation time used as the received time.
		if (cursor != null)
		{
			if (!cursor.moveToFirst())
			{
				ChatAdModel ad = new ChatAdModel(chatModel);
				ad.is_seeker = chatModel.is_seeker;
				ad.received = chatModel.time;
				createChatAd(cxt, ad);
			}
			cursor.close();
		}

		return chatModel._id;
	}

	/**
	 * Update the Conversation to the db, -1 interpreted as No update
	 * 
	 * @param cxt
	 * @param chatModel
	 *            indicates the details of convId and new values
	 * @return -1 on failure
	 */
	public static int updateConversation(Context cxt, ChatModel chatModel)
	{
		// Each field has its own "no change" marker: null for strings and is_online, -1 for the
		// unread count, and negative for time and last_seen. Ad id and remote JID are not updated
		// here.
		if (chatModel._id == -1)
		{
			return -1;
		}

		ContentValues contentValues = new ContentValues();
		if (chatModel.lastMsg != null)
		{
			contentValues.put("last_message", chatModel.lastMsg);
		}
		if (chatModel.vCard != null)
		{
			contentValues.put("vcard", chatModel.vCard);
		}

		if (chatModel.no_unread != -1)
		{
			contentValues.put("is_read", chatModel.no_unread);
		}
		if (chatModel.is_online != null)
		{
			contentValues.put("is_online", chatModel.is_online ? 1 : 0);
		}
		if (chatModel.time >= 0)
		{
			contentValues.put("time_stamp", chatModel.time);
		}
		if (chatModel.last_seen >= 0)
		{
			contentValues.put("last_seen", chatModel.last_seen);
		}

		int ret = cxt.getContentResolver().update(DataProvider.URI_CHATS, contentValues, "_id=?", new String[]
		{ Integer.toString(chatModel._id) });
		return ret;
	}

	public static void updateLastSeen(Context ctx, ChatModel chat)
	{
		// chat.last_seen holds a message row id. A last_seen of -1, or one whose message was
		// deleted, ends here without changes.
		MessageModel last_seen = ChatUtils.getMessageModel(ctx, chat.last_seen, false);
		if (last_seen == null)
		{
			return;
		}
		// _id comes from the lookup, so updateMessage matches the row by id.
		last_seen.to_send = ChatUtils.TOSEND.SEEN;
		ChatUtils.updateMessage(ctx, last_seen);
		// Every earlier outgoing message in the conversation that is still SENT or SEEN becomes
		// FROZEN, so only the latest seen message keeps SEEN. The strict < comparison leaves a
		// message with the same timestamp untouched.
		ContentValues value = new ContentValues(1);
		value.put("to_send", ChatUtils.TOSEND.FROZEN);
		ctx.getContentResolver().update(DataProvider.URI_MESSAGES, value,
				"conversation_id=? AND from_me=? AND (to_send=? OR to_send=? ) AND time_stamp<?",
				new String[]
				{ Integer.toString(chat._id), "1", Integer.toString(ChatUtils.TOSEND.SENT),Integer.toString(ChatUtils.TOSEND.SEEN), Long.toString(last_seen.time) });

	}

	/**
	 * Creating a new entry in adModel tables
	 * 
	 * @param cxt
	 * @param adModel
	 */
	public static void createChatAd(Context cxt, ChatAdModel adModel)
	{
		// An ad id of 0 means there is no ad, and nothing is inserted. init is left out when the
		// seeker flag is unknown.
		if (adModel.adId == 0)
		{
			return;
		}
		ContentValues contentValues = new ContentValues();
		contentValues.put("ad_id", adModel.adId);
		contentValues.put("timestamp", adModel.received);
		contentValues.put("image_url", adModel.img1);
		contentValues.put("price", adModel.price);
		contentValues.put("title", adModel.title);
		if (adModel.is_seeker != null)
		{
			contentValues.put("init", adModel.is_seeker ? 1 : 0);
		}
		cxt.getContentResolver().insert(DataProvider.URI_CHAT_ADS, contentValues);
	}

	/**
	 * Update fields of the table using the adModel passed
	 * 
	 * @param cxt
	 * @param adModel
	 * @return -1 on failure
	 */
	public static int updateChatAd(Context cxt, ChatAdModel adModel)
	{
		// Same 0 guard as createChatAd. A negative received time and empty strings are left
		// unchanged.
		if (adModel.adId == 0)
		{
			return -1;
		}
		ContentValues contentValues = new ContentValues();
		if (adModel.received >= 0)
		{
			contentValues.put("timestamp", adModel.received);
		}
		if (!TextUtils.isEmpty(adModel.img1))
		{
			contentValues.put("image_url", adModel.img1);
		}
		if (!TextUtils.isEmpty(adModel.price))
		{
			contentValues.put("price", adModel.price);
		}
		if (!TextUtils.isEmpty(adModel.title))
		{
			contentValues.put("title", adModel.title);
		}

		// When nothing remains to write, -1 is returned without calling the provider.
		if (contentValues.size() == 0)
		{
			return -1;
		}

		return cxt.getContentResolver().update(DataProvider.URI_CHAT_ADS, contentValues, "ad_id=?", new String[]
		{ Long.toString(adModel.adId) });
	}

	/**
	 * Forms an adModel from the ad details table
	 * 
	 * @param cxt
	 * @param ad_id
	 * @return null on failure
	 */
	public static ChatAdModel getChatAdModel(Context cxt, String ad_id)
	{

		if (ad_id == null)
		{
			return null;
		}
		// Columns are read by position: 0 id, 1 ad id, 2 image, 3 title, 4 price, 5 timestamp, 6
		// init.
		Cursor adCursor = cxt.getContentResolver().query(DataProvider.URI_CHAT_ADS, null, "ad_id=?", new String[]
		{ ad_id }, null);
		if (adCursor != null)
		{
			ChatAdModel adModel = null;
			if (adCursor.moveToFirst())
			{
				adModel = new ChatAdModel();
				try
				{
					// A stored ad id that is not a number gives null, the same result as when no
					// row exists.
					adModel.adId = Long.parseLong(adCursor.getString(1));
				}
				catch (NumberFormatException e)
				{
					adCursor.close();
					return null;
				}
				adModel.img1 = adCursor.getString(2);
				adModel.price = adCursor.getString(4);
				adModel.title = adCursor.getString(3);
				adModel.is_seeker = adCursor.getInt(6) == 1;
				adModel.received = adCursor.getLong(5);
				adModel._id = adCursor.getInt(0);
			}
			adCursor.close();
			return adModel;
		}
		return null;
	}

	/**
	 * Returns true is message is to be tracked
	 * 
	 * @param self
	 * @param messageModel
	 * @return
	 */
	public static boolean trackSource(JID self, MessageModel messageModel)
	{

		// vcard ids, ids starting with "reply" and ids whose third character is 's' are tracked
		// only when self sent them; any other id is tracked only when someone else did. from is
		// compared as the full node@domain text, so a resource suffix makes the sender count as
		// not self. packetId must be non-null, and at least three characters long unless it is
		// vcard or starts with reply.
		if (messageModel.packetId.equalsIgnoreCase(VCARD_ID))
		{
			if (!self.equals(messageModel.from))
			{
				return false;
			}
		}
		else if (messageModel.packetId.startsWith("reply"))
		{
			if (!self.equals(messageModel.from))
			{
				return false;
			}
		}
		else if (messageModel.packetId.charAt(2) == 's')
		{
			if (!self.equals(messageModel.from))
			{
				return false;
			}
		}
		else
		{
			if (self.equals(messageModel.from))
			{
				return false;
			}
		}
		return true;
	}

	public static void updateVCard(Context ctx, MessageModel messageModel)
	{
		// Keeps one vcard message per conversation and direction. The existing row's content is
		// replaced; if there is none, a new row is inserted with time 0, so it is older than any
		// other message.
		String fromme = messageModel.from_me ? "1" : "0";

		ContentValues values = new ContentValues();
		values.put("content", messageModel.body);
		String[] args = new String[]
		{ Integer.toString(messageModel.convId), VCARD_ID, fromme };
		String where = "conversation_id=? AND packet_id=? AND from_me=?";

		int ret = ctx.getContentResolver().update(DataProvider.URI_MESSAGES, values, where, args);
		if (ret == 0)
		{
			messageModel.time = 0;
			ChatUtils.insertMessage(ctx, messageModel);
		}
		values.clear();

		// Only an incoming vcard updates the conversation, through a ChatModel built from the
		// message.
		if (!messageModel.from_me)
		{
			ChatUtils.updateConversation(ctx, new ChatModel(messageModel));
		}

	}

	/**
	 * Return if the server side will send ack for the packetId
	 * 
	 * @param packetId
	 * @return true if server does not support ack for this supportId
	 */
	public static boolean toSendAck(String packetId)
	{
		boolean toSend = false;
		// A packet id with '-' carries a client code in its first character and a version between
		// the first '-' and the next '_'. Example: a-700_x gives code 'a' and version 700, and 700
		// >= 660 returns true. Ids without '-' or with a non-numeric version return false, and
		// unknown codes return true.
		if (packetId.contains("-"))
		{
			int version = 0;
			try
			{
				version = Integer.parseInt(packetId.split("-")[1].split("_")[0]);
			}
			catch (NumberFormatException e)
			{
				return toSend;
			}

			switch (packetId.charAt(0))
			{
			case 'a':
				toSend = version >= 660;
				break;
			case 'w':
				toSend = version >= 100;
				break;
			case 'd':
				toSend = version >= 100;
				break;
			case 'i':
				toSend = version >= 270;
				break;
			default:
				toSend = true;

			}

		}
		return toSend;
	}

	public static String formatLastMsg(MessageModel me)
	{
		String st;
		// Preview text: media messages get a fixed label and text messages show their body. The
		// three current kinds never reach the default branch.
		switch (ChatUtils.getMediaType(me.packetId))
		{
		case IMAGE:
			st = "Image";
			break;
		case VIDEO:
			st = "Video";
			break;
		case TEXT:
			st = me.body;
			break;
		default:
			st = "New Chat Message";
		}
		return st;
	}

	public static String genResource()
	{
		// A fixed prefix plus five random characters, so each call gives a different resource.
		return "a710-" + StringUtils.randomString(5);
	}

	public static int updateUnreadCount(Context cxt)
	{

		int unread = 0;

		// Sums the per-conversation unread counts held in is_read and also saves the total under
		// chat_unread_count. An empty table sums to NULL, which is read as 0 and saved.
		Cursor cur = cxt.getContentResolver().query(DataProvider.URI_CHATS, new String[]
		{ "SUM(is_read)" }, null, null, null);
		if (cur != null)
		{
			try
			{
				if (cur.moveToFirst())
				{
					unread = cur.getInt(0);
					KeyValue.insertKeyValue(cxt, "chat_unread_count", Integer.toString(unread));

				}
			}
			finally
			{
				cur.close();
			}
		}
		return unread;
	}

	public ChatUtils(Context context)
	{
		mContext = context;

		String chatDomain = KeyValue.getString(mContext, "chat_domain", Production.CHAT_DOMAINS.getXMPPEnd());
		Production.CHAT_DOMAINS.setXMPPEnd(chatDomain);

		USERNAME = encodeString(LannovelApplication.DEMAIL) + "-d";
		if (USERNAME == null)
		{
			USERNAME = "demo";
		}

		PASSWORD = md5(USERNAME);
		if (PASSWORD == null)
		{
			PASSWORD = "demo";
		}
		selfJID = new JID();
		selfJID.setUsername(USERNAME);
		// Overwrites the shared static RESOURCE that is used at login.
		RESOURCE = genResource();
	}

	public XMPPTCPConnection getConnection() throws NullPointerException
	{
		// Throws instead of returning null, so a caller fails at once if execute() has not set a
		// connection.
		if (connection == null)
		{
			throw new NullPointerException();
		}
		return connection;
	}

	public ChatManager getChatManager() throws NullPointerException
	{
		// Checks the connection and not chatMng, so after a failed login that still returned a
		// connection this gives null.
		if (connection == null)
		{
			throw new NullPointerException();
		}
		return chatMng;
	}

	public JID getJID()
	{
		return selfJID;
	}

	public XMPPTCPConnection execute()
	{

		// Connects on port 5222 with TLS required and falls back to the fixed service host. It
		// then logs in, registering the account when the server answers not-authorized. Every
		// login or registration failure marks the app's XMPP status BROKEN. The result is null on
		// most failures, but the disconnected connection is returned when account creation is
		// unsupported or login throws an unexpected exception. Only full success sets chatMng and
		// doneOnce.
		if (doneOnce)
		{
			Log.e(TAG, "Attempting again");
		}

		SmackAndroid.init(mContext.getApplicationContext());

		// Initialize SMACK
		SmackConfiguration.DEBUG_ENABLED = false;
		// A 45 second reply timeout applies to blocking calls such as login and registration.
		SmackConfiguration.setDefaultPacketReplyTimeout(45000);

		Log.d(TAG, "Connecting as " + USERNAME);
		// Create a connection
		Log.d(TAG, "STEP1");
		ConnectionConfiguration connConfig = new ConnectionConfiguration(
				Production.CHAT_DOMAINS.getXMPPEnd(), 5222, "chat.classifieds.example");
		Log.d(TAG, "Connecting to: " + Production.CHAT_DOMAINS.getXMPPEnd());
		connConfig.setSecurityMode(SecurityMode.required);
		connConfig.setReconnectionAllowed(true);
		connConfig.setSendPresence(true);
		connConfig.setCompressionEnabled(true);

		connection = new XMPPTCPConnection(connConfig);
		connection.setPacketReplyTimeout(45000);

		try
		{
			// Connect to server
			Log.d(TAG, "STEP2");
			connection.connect();
		}
		catch (Exception e)
		{
			Log.d(TAG, "Connecting to backup server");
			e.printStackTrace();
			// The fallback uses the service host both as the host to dial and as the service name.
			connConfig = new ConnectionConfiguration("chat.classifieds.example", 5222);
			connConfig.setSecurityMode(SecurityMode.required);
			connConfig.setReconnectionAllowed(true);
			connConfig.setCompressionEnabled(true);

			connection = new XMPPTCPConnection(connConfig);
			connection.setPacketReplyTimeout(45000);
			try
			{
				connection.connect();
			}
			catch (Exception e1)
			{
				Log.e(TAG, "Could not connect to server");
				e1.printStackTrace();
				return null;
			}
		}

		mAccount = AccountManager.getInstance(connection);
		Log.d(TAG, "STEP3");
		// This is true after an earlier call's not-authorized retry did not finish, so the account
		// is registered before login is attempted again.
		if (needAuth)
		{

			Log.d("SMACK", "Registering User");
			try
			{
				mAccount.createAccount(USERNAME, PASSWORD);
				needAuth = false;
			}
			catch (Exception e2)
			{
				e2.printStackTrace();
				Log.e(TAG, "Error Creating Account");
				needAuth = false;
				try
				{
					Log.d(TAG, "Disconnecting");
					connection.disconnect();
				}
				catch (NotConnectedException e3)
				{
				}
				LannovelApplication.XMPP_STATUS = STATUS.BROKEN;
				return null;
			}
			Log.d(TAG, "Creating New account: " + USERNAME);
		}
		try
		{
			Log.d("SMACK", "Logging in User");
			connection.login(USERNAME, PASSWORD, RESOURCE);
		}
		catch (SaslException e)
		{

			LannovelApplication.XMPP_STATUS = STATUS.BROKEN;
			e.printStackTrace();
			try
			{
				Log.d(TAG, "Disconnecting");
				connection.disconnect();
			}
			catch (NotConnectedException e1)
			{
			}

			Log.e(TAG, "Connection Authentication error");
			return null;
		}
		catch (XMPPException e)
		{
			String error = e.getMessage();
			Log.e(TAG, "XMPPException: " + error);
			// The cause is detected from the exception text, so a message without not-authorized
			// is treated as a hard failure.
			if (error.contains("not-authorized"))
			{
				needAuth = true;

				try
				{
					if (mAccount.supportsAccountCreation())
					{

						Log.d(TAG, "STEP3.1");
						Log.d("SMACK", "Registering User");
						mAccount.createAccount(USERNAME, PASSWORD);

						Log.d(TAG, "Creating New account: " + USERNAME);
						Log.d("SMACK", "Logging in User");
						// Login is retried once, on the same connection, right after registration.
						connection.login(USERNAME, PASSWORD, RESOURCE);
						needAuth = false;

					}
					else
					{
						Log.e(TAG, "Account Creation Not supported");
						Log.d(TAG, "Disconnecting");
						connection.disconnect();
						LannovelApplication.XMPP_STATUS = STATUS.BROKEN;
						return connection;

					}
				}
				catch (Exception e2)
				{
					Log.e(TAG, "Error Creating Account");
					e2.printStackTrace();
					try
					{
						Log.d(TAG, "Disconnecting");
						connection.disconnect();
					}
					catch (NotConnectedException e1)
					{
					}
					LannovelApplication.XMPP_STATUS = STATUS.BROKEN;
					return null;
				}
			}
			else
			{
				LannovelApplication.XMPP_STATUS = STATUS.BROKEN;

				try
				{
					Log.d(TAG, "Disconnecting");
					connection.disconnect();
				}
				catch (NotConnectedException e1)
				{
				}
				return null;
			}
		}
		catch (Exception e)
		{
			Log.d(TAG, "Unknown Exception");
			LannovelApplication.XMPP_STATUS = STATUS.BROKEN;
			e.printStackTrace();
			try
			{
				Log.d(TAG, "Disconnecting");
				connection.disconnect();
			}
			catch (NotConnectedException e1)
			{
			}

			return connection;
		}

		Log.d(TAG, "STEP4");

		// Created only after login succeeds; getChatManager returns it.
		chatMng = ChatManager.getInstanceFor(connection);
		
		doneOnce = true;
		return connection;
	}

	public void enableArchiving() throws NotConnectedException
	{
		// Sends a set IQ asking the server to auto-save messages in the archive namespace. No
		// reply is awaited, so a server without support raises no error here.
		IQ archiveIQ = new IQ()
		{

			@Override
			public CharSequence getChildElementXML()
			{
				String xml = "<auto save='true' xmlns='urn:xmpp:archive'/>";
				return xml;
			}
		};
		archiveIQ.setType(IQ.Type.SET);
		connection.sendPacket(archiveIQ);
	}

	// Mark self online
	public void markOnline() throws NotConnectedException
	{
		// Available presence with no status text, priority 1 and mode available.
		connection.sendPacket(new Presence(Presence.Type.available, null, 1, Mode.available));
	}

	public static int getMessageCount()
	{

		int count = 0;
		Cursor messageCursor = null;
		try
		{
			// Uses the application-wide context and fetches only _id, so the cursor count equals
			// the number of message rows.
			messageCursor = LannovelApplication.context.getContentResolver().query(DataProvider.URI_MESSAGES, new String[]
			{ "_id" }, null, null, null);
			count = messageCursor.getCount();
		}
		finally
		{
			if (messageCursor != null)
			{
				messageCursor.close();
			}
		}

		return count;
	}

	public static String getPassword(String sUserName)
	{
		return null;
	}

	public static String getUserName(Context applicationContext)
	{
		return null;
	}

	public static boolean isOfflineMode(Context lannovelChatService)
	{
		return false;
	}

	public static boolean isNetworkConnectionAvailable(Context lannovelChatService)
	{
		return false;
	}
	
	public static long getMinValue(Context lannovelChatService , String chatWakeTime , int minWakeupTime,int defaultWakeupTime)
	{
		return 0;
	}
}
