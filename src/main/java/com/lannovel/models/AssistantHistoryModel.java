/*
 * Parses the assistant-history JSON reply, keeps its pagination flag and the default and current
 * assistant JID and name in public fields, and writes the result into the local assistant
 * conversation through ChatUtils. The conversation is updated with the current JID and a display
 * name, or created when ChatUtils finds none. Then the messages of each session are inserted as
 * read messages of that conversation. processResponse is synchronized, so concurrent calls on one
 * instance run one at a time.
 */
package com.lannovel.models;

import android.content.Context;
import android.text.TextUtils;

import com.newrelic.agent.android.instrumentation.JSONObjectInstrumentation;
import com.lannovel.chat.ChatUtils;
import com.lannovel.models.notifications.OneTOOneChatModel;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AssistantHistoryModel {

	public String defaultAssistantJID = null;
	public String defaultAssistantName = null;
	public String currentAssistantJID = null;
	public String currentAssistantName = null;
	/**
	 * Set from the reply's next key; stays false until a reply carries it.
	 */
	public boolean hasNextForPagination= false;
	

	/**
	 * Each field is overwritten only when its key is present, so a reply without currAssistantJid
	 * keeps the JID from an earlier call on this instance, and that value is what reaches the
	 * conversation below.
	 */
	public synchronized void processResponse(String response, Context context){
		JSONObject msgJsonObj;
		OneTOOneChatModel convModel;
		try {
			msgJsonObj = JSONObjectInstrumentation.init(response);
			if(msgJsonObj.has("next")){
				hasNextForPagination = msgJsonObj.getBoolean("next");
			}
			
			if(msgJsonObj.has("defaultAssistantJid")){
				defaultAssistantJID = msgJsonObj.getString("defaultAssistantJid");
			}
			
			if(msgJsonObj.has("defaultAssistantName")){
				defaultAssistantName = msgJsonObj.getString("defaultAssistantName");
			}
			
			if(msgJsonObj.has("currAssistantJid")){
				currentAssistantJID = msgJsonObj.getString("currAssistantJid");
			}
			
			if(msgJsonObj.has("currAssistantName")){
				currentAssistantName = msgJsonObj.getString("currAssistantName");
			}
			
			// 10001L is the conversation id of the assistant chat
			convModel = ChatUtils.getOneToOneConvModel(context, 10001L);
			if(convModel != null){
				/*
				 * if currentAssistantName is null or empty then we show the defaultAssistantName as the name of the conversation
				 */
				if(!TextUtils.isEmpty(currentAssistantName)){
					convModel.RName = currentAssistantName;
				}else {
					convModel.RName = defaultAssistantName;
				}
				// The JID is assigned whether or not this reply had currAssistantJid, so it is
				// null if no call so far supplied one.
				convModel.JID = currentAssistantJID;
				ChatUtils.updateOneToOneConversation(context, convModel);
			}else{
				// A new conversation gets the current JID and current name, without the fallback
				// to the default name used in the update branch.
				ChatUtils.createOneToOneChatConversation(context, currentAssistantJID, currentAssistantName, 0, 10001L);
			}
			
			/*
			 * updating the chat-conversations
			 */

			if(msgJsonObj.has("sessions")){
				JSONArray sessionsArray = msgJsonObj.getJSONArray("sessions");
				JSONObject sessionJsonObj;
				String assistantNameFromServer = null;
				for(int i=0; i<sessionsArray.length(); i++) {
					sessionJsonObj = sessionsArray.getJSONObject(i);
					// assistantName is required in every session; getString throws JSONException
					// when it is missing, which ends the whole parse.
					assistantNameFromServer = sessionJsonObj.getString("assistantName");

					if(sessionJsonObj.has("messages")){
						JSONArray messages = sessionJsonObj.getJSONArray("messages");
						JSONObject msgJsonObject;
						int direction=0;
						for(int j=0; j<messages.length(); j++){
							msgJsonObject = messages.getJSONObject(j);
							MessageModel msg = new MessageModel();
							msg.packetId = msgJsonObject.getString("msgId");
							msg.time = msgJsonObject.getLong("time");
							direction = msgJsonObject.getInt("direction");

							// Direction 1 marks the user's own message; any other value is treated
							// as the assistant's.
							msg.from_me = direction == 1;
							if(!msg.from_me){
								// Assistant messages carry the session's assistant name after a
								// semicolon, e.g. msg Hi with assistantName Helper gives
								// Hi;Helper.
								msg.body = msgJsonObject.getString("msg").toString()+";"+assistantNameFromServer;
							} else{
								msg.body = msgJsonObject.getString("msg").toString();
							}

							msg.is_read=true;
							// Every message is filed under the assistant conversation id, cast to
							// int.
							msg.convId =(int) 10001L;
							msg.to_send = msg.from_me?0:9;

							ChatUtils.insertMessage(context, msg);
						}
					}
				}
			}
		} catch (JSONException e) {
			// A JSONException anywhere stops processing; fields already set and messages already
			// inserted stay as they are.
			e.printStackTrace();
		}		
	}


}
