package com.lannovel.chats;

import android.content.Context;

import com.lannovel.LannovelApplication;
import com.lannovel.models.ChatAdModel;
import com.lannovel.models.ChatModel;
import com.lannovel.models.MessageModel;
import com.lannovel.utils.ChatUtils;

/**
 * This class manages helper functions used during xmpp service interaction, such as
 * persisting chat messages in local database.
 *
 */
public class ChatServiceHelper 
{
	
	/**
	 * insert outgoing chat message into the database.
	 * @param context
	 * @param model
	 * @param jid
	 */
	public static void insertOutgoingChat(Context context, MessageModel model, ChatUtils.JID jid)
	{
		//set conversation id, create an entry if not existing.
		model.convId = ChatUtils.getConversation(context, model.adId, model.to);
		
		ChatModel chatModel = new ChatModel(model);
		
		//flag seeker
		chatModel.is_seeker = ChatUtils.trackSource(jid, model);
		
		// -1 means no conversation exists yet. Its id replaces -1 before the read check and the
		// insert below use it.
		if(model.convId == -1 )
			model.convId = ChatUtils.createConversation(context, chatModel);
		
		// packetId must not be null, or this throws before anything is stored.
		if(model.packetId.equalsIgnoreCase("vcard"))
		{
			ChatUtils.updateVCard(context, model); 
		}
		
		// check if message belongs to the current chat window
		// in current chat window you mark all messages read
		if(LannovelApplication.currentChat == model.convId)
			model.is_read = true;
		else
			model.is_read = false;
		
		// save outgoing/incoming message to db
		model._id = ChatUtils.insertMessage (context, model);
		
		chatModel.lastMsg = ChatUtils.formatLastMsg(model);
		chatModel.time = model.time;
				
		ChatUtils.updateConversation(context, chatModel);
		
		// also udpate on ad details page
		ChatAdModel adModel = new ChatAdModel(chatModel);
		adModel.received = chatModel.time;
				
		ChatUtils.updateChatAd(context, adModel);
	}
	
	/**
	 * insert incoming chat message into the database.
	 * @param context
	 * @param model
	 * @param jid
	 */
	public static void insertIncomingChat(Context context, MessageModel model, ChatUtils.JID jid)
	{
		//set conversation id, create an entry if not existing.
		String mpNumber = null;
		// "me" in from marks a message sent by this user, so the other party is in to. model.from
		// must not be null.
		if (model.from.equals("me")) 
		{
			mpNumber = model.to;
		} else {
			mpNumber = model.from;
		}
		
		model.convId = ChatUtils.getConversation(context, model.adId, mpNumber);
		
		ChatModel chatModel = new ChatModel(model);
		
		//flag seeker
		chatModel.is_seeker = ChatUtils.trackSource(jid, model);
		
		if(model.convId == -1 )
			model.convId = ChatUtils.createConversation(context, chatModel);
		
		if(model.packetId.equalsIgnoreCase("vcard"))
		{
			ChatUtils.updateVCard(context, model); 
		}
		
		// check if incoming message belongs to the current chat window
		// in current chat window you mark all messages read
		if(LannovelApplication.currentChat == model.convId)
			model.is_read = true;
		else
			model.is_read = false;
		
		// save outgoing/incoming message to db
		model._id = ChatUtils.insertMessage (context, model);
		
		chatModel.lastMsg = ChatUtils.formatLastMsg(model);
		// The conversation and the ad entry both take the time of this message as their latest
		// activity.
		chatModel.time = model.time;
		
		MessageModel ackModel = new MessageModel(model);
		ackModel.to = ackModel.from;
		
		ChatUtils.updateConversation(context, chatModel);
		
		// also udpate on ad details page
		ChatAdModel adModel = new ChatAdModel(chatModel);
		adModel.received = chatModel.time;
		
		ChatUtils.updateChatAd(context, adModel);
	}

	
}
