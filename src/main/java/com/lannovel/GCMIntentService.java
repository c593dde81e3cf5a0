package com.lannovel;

import android.annotation.SuppressLint;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import androidx.core.app.NotificationCompat;
import android.text.TextUtils;

import com.google.android.gcm.GCMBaseIntentService;
import com.lannovel.feeds.FeedsActivity;
import com.lannovel.models.ChatAdModel;
import com.lannovel.models.ChatModel;
import com.lannovel.models.MessageModel;
import com.lannovel.old.AdListActivity;
import com.lannovel.old.DialogRepo;
import com.lannovel.old.HomePageActivity;
import com.lannovel.old.ViewAdReplyActivity;
import com.lannovel.old.models.KeyValue;
import com.lannovel.old.models.LeadReplyModel;
import com.lannovel.old.utils.NotificationUtils;
import com.lannovel.old.utils.SettingsUtils;
import com.lannovel.old.utils.UserUtils;
import com.lannovel.old.utils.Utils;
import com.lannovel.ui.ChatActivity;
import com.lannovel.utils.ChatUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;

import org.json.JSONObject;

public class GCMIntentService extends GCMBaseIntentService {
	
	private static final String[] mSenderId = { "YOUR_GCM_SENDER_ID" };
	
	public static final String NEW_FEEDS_ARRIVED = "new_feeds_arrived";
	public final static String DEFAULT_NOTIFICATION_ACTION = "com.lannovel.GCM.NOTIF_SELECTED";
	public static final int DEFAULT_NOTIFICATION_ID = 21;
	public final static String REPLY_NOTIFICATION_ACTION = "com.lannovel.GCM.REPLY_NOTIF_SELECTED";
	public static final int REPLY_NOTIFICATION_ID = 21;
	public final static String CHAT_NOTIFICATION_ACTION = "com.lannovel.GCM.CHAT_NOTIF_SELECTED";
	public static final int CHAT_NOTIFICATION_ID = 21;
	public static final int VERIFIED_NOTIFICATION_ID = 21;
	public static final int NORMAL_NOTIFICATION_ID = 21;
	public static final int BGS_NEW_REPLIES_COUNT = 1;
	public static final int BGS_NEW_VERIFIED_COUNT = 2;
	public static final int BGS_NEW_PREMIUM_COUNT = 3;
	public static final int BGS_NEW_PREMIUM_REPLIES_COUNT = 4;
	public final static String FMA_NOTIFICATION_ACTION = "com.lannovel.GCM.FMA_NOTIFICATION";
	public static final int FMA_NOTIFICATION_ID = 21;
	public final static String CROSS_PROMO_POP_UP_ACTION = "com.lannovel.GCM.CROSS_PROMO";
	public static final int CROSS_PROMO_ID = 21;
	public static final int CROSS_PROMO_POP_UP_TYPE = 1002;
	public static final int CHAT_NOTIFICATION_TYPE = 1003;
	public static final int FMA_NOTIFICATION_TYPE = 1001;
	public static final int REPLY_NOTIFICATION_TYPE = 1000;
	
	static String headline;
	static String[] chatMsgs;
	static boolean showMyChatsFlag;
	static boolean showMyChatsFlagJid;
	
	public GCMIntentService() {
		super("YOUR_GCM_SENDER_ID");
	}
	
	@Override
	protected String[] getSenderIds(Context context) {
		return mSenderId;
	}
	
	@Override
	protected void onRegistered(Context context, String registrationId) {
		KeyValue.insertKeyValue(context, "gcm_regID", registrationId);
		
		handleRegistration(context, registrationId);
	}

	@Override
	protected void onUnregistered(Context context, String registrationId) {
		
	}

	@Override
    protected void onMessage(Context context, Intent intent) {
        if (intent != null) {
            String action = intent.getAction();
            if (action != null) {
                if (action.equals("com.lannovel.C2DM.NOTIF_SELECTED")) {
                    NotificationManager nm = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
                    nm.cancel(DEFAULT_NOTIFICATION_ID);

                    Intent homeIntent = new Intent(context, FeedsActivity.class);
                    homeIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    homeIntent.putExtra("type", 0);
                    context.startActivity(homeIntent);

                } else {
                    if (action.equals("com.google.android.c2dm.intent.REGISTRATION")) {

                    } else if (action.equals("com.google.android.c2dm.intent.RECEIVE")) {
                        notifyUser(context, intent);

                    }
                }
			}
		}
	}

	private void notifyUser(Context context, Intent received) {
		int notificationType = 0;

		int count = 1;
		String text = "";
		String contentText = "";
		String notifTitle = "";
		boolean showNotification = false;
		long nid = 0L;
		int notifyBarId = DEFAULT_NOTIFICATION_ID;
		int AdType = 0;
		inboxStyleNotif = 0;

		Intent intent = new Intent();
		Bundle payload = received.getExtras();
		try {
			String email = UserUtils.getUserEmail();
			String demail = UserUtils.getUserDemail();

			String payloadEmail = payload.getString("email");
			String adDEmail = payload.getString("demail");
			if (payloadEmail != null || payload.getString("t").equals("chat")) {
				if (payload.getString("t").equals("chat") || ((email != null && payloadEmail != null && email.equals(payloadEmail))
						|| (demail != null && adDEmail != null && demail.equals(adDEmail))
						|| (demail != null && payloadEmail != null && demail.equals(payloadEmail)))) {

					int showNotificationIntPayload = 1;
					int isHPNotifFlag = 1;
					int payLoadPriority = 0;
					if (!TextUtils.isEmpty(payload.getString("priority"))) {
						payLoadPriority = Integer.parseInt(payload.getString("priority"));
					}
					String strCreatedTime = payload.getString("created_time");
					String strPriorityExpTime = payload.getString("priority_exptime");

                    String ntype = payload.getString("t");
                    if (TextUtils.isEmpty(ntype)) {
                        ntype = "";
                    }

					if (ntype.equals("rep")) {
						
						NotificationUtils.incNotifCount(context, BGS_NEW_REPLIES_COUNT, 1);
						notificationType = REPLY_NOTIFICATION_TYPE;
						
						notifyBarId = REPLY_NOTIFICATION_ID;
						nid = Long.parseLong(payload.getString("nid"));
						String imgCount = payload.getString("imgCount");
						long actionId = Long.parseLong(payload.getString("adId"));
						long itemId = Long.parseLong(payload.getString("repId"));
						String title = payload.getString("tlt");
						String itemEmail = payload.getString("item_email");

						String mobile = payload.getString("mob");
						String crc = payload.getString("crc");
						String adTitle = payload.getString("title");
						long freeAd = 1;
						String is_free_ad = payload.getString("isFreeAd");
						if (!TextUtils.isEmpty(is_free_ad)) {
							freeAd = Long.parseLong(is_free_ad);
							NotificationUtils.incNotifCount(context, BGS_NEW_PREMIUM_REPLIES_COUNT, 1);
						}
						long crcLong = 0;
						if (!TextUtils.isEmpty(crc)) {
							crcLong = Long.parseLong(crc);
						}
						String gmcatid = payload.getString("gmcatid");
						long metacatId = 0;
						if (!TextUtils.isEmpty(gmcatid)) {
							metacatId = Long.parseLong(gmcatid);
						}
						String ts = payload.getString("ts");
						int created = 0;
						if (!TextUtils.isEmpty(ts)) {
							created = Integer.parseInt(ts);
						}

						if(title == null) {
							title = "";
						}

						intent.putExtra("dest", 1);

						ArrayList<String> chatCitiesArray = null;
						if (!TextUtils.isEmpty(KeyValue.getString(context, "chat_cities", null))) {
							String[] chatCities = KeyValue.getString(context, "chat_cities", null).split(",");
							chatCitiesArray = new ArrayList<String>(Arrays.asList(chatCities));
						}

						String adCityId = payload.getString("cid");
						if (!TextUtils.isEmpty(adCityId) && chatCitiesArray != null && chatCitiesArray.contains(adCityId)) {
							saveToMessageDB(payload, actionId);
						}

						LeadReplyModel model = new LeadReplyModel();
						model.nid = nid;
						model.emailCRC = crcLong;
						model.imgCount = imgCount;
						model.gMetaCategoryId = metacatId;
						model.itemId = itemId;
						model.actionId = actionId;
						model.type = 1;
						AdType = model.type;
						model.content = title;
						model.adTitleForReply = adTitle;
						model.email = itemEmail;
						model.isFreeAd = freeAd;

						if (!TextUtils.isEmpty(mobile)) {
							mobile = mobile.replaceAll("[^0-9]", "");
						}
						model.mobile = mobile;
						model.created = created;


						if (model.saveHelper(context)) {

							showNotification = true;
							NotificationUtils.insertNotification(context, 1);

							String notifText = payload.getString("notifText");
							String notifBarLine1 = payload.getString("notifBarLine1");
							String notifBarLine2 = payload.getString("notifBarLine2");

							if (!TextUtils.isEmpty(notifText)) {
								text = notifText;
							}
							if (!TextUtils.isEmpty(notifBarLine1)) {
								notifTitle = notifBarLine1;
							}
							if (!TextUtils.isEmpty(notifBarLine2)) {
								contentText = notifBarLine2;
							}

							String cnt = payload.getString("totalUnreadCount");
							count = Integer.parseInt(cnt);
						}

					} else if (ntype.equals("ad") || ntype.equals("pad") || ntype.equals("vad")
							|| ntype.equals("vadnew") || ntype.equals("fad")) {
						
						if (ntype.equals("pad")) {
							NotificationUtils.incNotifCount(context, BGS_NEW_PREMIUM_COUNT, 1);
						} else if (ntype.equals("vad") || ntype.equals("vadnew")) {
							NotificationUtils.incNotifCount(context, BGS_NEW_VERIFIED_COUNT, 1);
						}
						
						if (ntype.equals("vad") || ntype.equals("vadnew")) {
							notifyBarId = VERIFIED_NOTIFICATION_ID;
						}
						
						notificationType = 2;
						
						String oldToken = null;
						oldToken = KeyValue.getValue(context, "at");
						
						if (oldToken == null) oldToken = "";

						String imgCount = payload.getString("imgCount");
						String newToken = payload.getString("z");

						if (oldToken != null && newToken != null && !oldToken.equals(newToken)) {

							KeyValue.insertKeyValue(context, "at", newToken);
							nid = Long.parseLong(payload.getString("nid"));
							long itemId = Long.parseLong(payload.getString("adId"));
							long actionId = 0;
							
							String alertid = payload.getString("alertId");
							if (alertid != null && alertid.length() > 0 && TextUtils.isDigitsOnly(alertid)) {
								actionId = Long.parseLong(payload.getString("alertId"));
							}
							String gmcatid = payload.getString("gmcatid");
							String img = null;
							if (!TextUtils.isEmpty(payload.getString("img"))) {
								img = payload.getString("img");
							}
							long metacatId = 0;
							if (!TextUtils.isEmpty(gmcatid)) {
								metacatId = Long.parseLong(gmcatid);
							}
							String title = payload.getString("tlt");
							String itemEmail = payload.getString("item_email");
							String mobile = payload.getString("mob");
							String ts = payload.getString("ts");
							int created = 0;
							String crc = payload.getString("crc");
							long crcLong = 0;
							if (!TextUtils.isEmpty(crc)) {
								crcLong = Long.parseLong(crc);
							}
							if (!TextUtils.isEmpty(ts)) {
								created = Integer.parseInt(ts);
							}
														
							intent.putExtra("dest", 1);
							
							if(title == null) {
								title = "";
							}
							
							String isVisible = payload.getString("isVisible");
							LeadReplyModel model = new LeadReplyModel();
							model.price = payload.getString("price");
							model.attributes = payload.getString("attributes");
							model.emailCRC = crcLong;
							model.nid = nid;
							model.imgCount = imgCount;
							model.itemId = itemId;
							model.actionId = actionId;
							model.gMetaCategoryId = metacatId;
                            try {
                                model.sm_type = Integer.parseInt(payload.getString("smType"));
                            } catch (NumberFormatException e) {
                            }
                            if (model.sm_type != 0) {
                                notificationType = 1001;
                                notifyBarId = FMA_NOTIFICATION_ID;
                            }
                            model.sm_email_address = payload.getString("smEmail");
                            model.sm_uname = payload.getString("smUname");


							if (isVisible == null) {
								model.isVisible = true;
							} else if (isVisible.equalsIgnoreCase("Y")) {
								model.isVisible = true;
							} else {
								model.isVisible = false;
							}
							if (ntype.equals("ad")) {
								model.type = 2;
							} else if (ntype.equals("fotw")) {
							} else if (ntype.equals("pad")) {
								model.type = 7;
							} else if (ntype.equals("vad")) {
								model.type = 8;
							} else if (ntype.equals("vadnew")) {
								model.type = 9;
							} else if (ntype.equals("fad")) {
								model.type = 11;
							}


							AdType = model.type;
							model.content = title;

							model.email = itemEmail;

							model.imgUrl = img;

							if (!TextUtils.isEmpty(mobile)) {
								mobile = mobile.replaceAll("[^0-9]", "");
							}
							model.mobile = mobile;
							model.created = created;
							model.meta_attributes = payload.getString("filter");

							if (model.saveHelper(context)) {

								showNotification = true;
								NotificationUtils.insertNotification(context, 2);

								String notifText = payload.getString("notifText");
								String notifBarLine1 = payload.getString("notifBarLine1");
								String notifBarLine2 = payload.getString("notifBarLine2");

								if (!TextUtils.isEmpty(notifText)) {
									text = notifText;
								}
								if (!TextUtils.isEmpty(notifBarLine1)) {
									notifTitle = notifBarLine1;
								}
								if (!TextUtils.isEmpty(notifBarLine2)) {
									contentText = notifBarLine2;
								}
								count = Integer.parseInt(payload.getString("totalUnreadCount"));
							}
						}

                    } else if (ntype.equals("upgrade")) {
                        notificationType = 3;
                        float version = 7.101F;
                        try {
                            version = Float.parseFloat(received.getExtras().getString("version"));
                        } catch (Exception e) {}

                        if (version != 7.101F) {
                            String popupTxt = payload.getString("popupTxt");
                            if (!TextUtils.isEmpty(popupTxt)) {
                                KeyValue.insertKeyValue(context, "popupTxt", popupTxt);
                            }

                            text = payload.getString("text");
                            if (TextUtils.isEmpty(text)) {
                                text = "New version of Lannovel Application is available";
                            }
                            contentText = text;

                            String notifText = payload.getString("notifText");
                            String notifBarLine1 = payload.getString("notifBarLine1");
                            String notifBarLine2 = payload.getString("notifBarLine2");

                            if (!TextUtils.isEmpty(notifText)) {
                                text = notifText;
                            }
                            if (!TextUtils.isEmpty(notifBarLine1)) {
                                notifTitle = notifBarLine1;
                            }
                            if (!TextUtils.isEmpty(notifBarLine2)) {
                                contentText = notifBarLine2;
                            }

                            KeyValue.insertKeyValue(context, "ft", "0");

                            intent.putExtra("dest", 20);
                            showNotification = true;
                            String cnt = KeyValue.getValue(context, "ncount");
                            if (!TextUtils.isEmpty(cnt)) {
                                count = Integer.parseInt(cnt);
                            } else {
                                count = 0;
                            }

                        }
                    } else if (ntype.equals("conf_setting")) {
                        String key = received.getExtras().getString("key");
                        String value = received.getExtras().getString("value");
                        if (!TextUtils.isEmpty(key)) {
                            KeyValue.insertKeyValue(context, key, value);
                        }
                    } else if (ntype.equals("generic_popup")) {

                        HashMap<String, String> popupMap = new HashMap<String, String>();
                        popupMap.put("showPosition", payload.getString("showPosition"));
                        popupMap.put("title", payload.getString("title"));
                        popupMap.put("upid", payload.getString("upid"));
                        popupMap.put("pid", payload.getString("pid"));
                        popupMap.put("desc", payload.getString("desc"));
                        popupMap.put("actiontext", payload.getString("actiontext"));
                        popupMap.put("action", payload.getString("action"));
                        popupMap.put("expiry", payload.getString("expiry"));
                        popupMap.put("footer", payload.getString("footer"));
                        popupMap.put("email", payload.getString("email"));
                        popupMap.put("q", payload.getString("q"));
                        popupMap.put("expiry", payload.getString("expiry"));
                        popupMap.put("notif_text1", payload.getString("notif_text1"));
                        popupMap.put("notif_text2", payload.getString("notif_text2"));
                        popupMap.put("notif_title", payload.getString("notif_title"));

                        JSONObject json = new JSONObject(popupMap);

                        String showPositionPayload = payload.getString("showPosition");
                        if (!TextUtils.isEmpty(showPositionPayload) && showPositionPayload.equals("1")) {
                            KeyValue.insertKeyValue(context, "start_popup", json.toString());
                        } else if (!TextUtils.isEmpty(showPositionPayload) && showPositionPayload.equals("2")) {
                            KeyValue.insertKeyValue(context, "exit_popup", json.toString());
                        }
                        showNotification = true;
                        contentText = payload.getString("notif_text1");
                        text =  payload.getString("notif_text1");
                        notifTitle = payload.getString("notif_title");
                        notifyBarId = CROSS_PROMO_ID;
                        notificationType = CROSS_PROMO_POP_UP_TYPE;
                    } else if(ntype.equals("chat")) {
                        inboxStyleNotif = 1;
                        notificationType = CHAT_NOTIFICATION_TYPE;
                        notifyBarId = CHAT_NOTIFICATION_ID;
                        long actionId = Long.parseLong(payload.getString("adId"));
                        String title = payload.getString("tlt");

                        if (title == null) {
                            title = "";
                        }

                        showMyChatsFlag = NotificationUtils.insertChatNotiAdid(context, actionId);
                        showMyChatsFlagJid = NotificationUtils.insertChatNotiJid(context, payload.getString("fromEmail"));

                        intent.putExtra("dest", 1);
                        Bundle b = new Bundle();
                        b.putString("jid", payload.getString("fromJID"));
                        b.putString("adid", payload.getString("adId"));
                        int convId = saveToMessageDB(payload, actionId);
                        b.putInt("convId", convId);
                        b.putBoolean("popup", false);
                        b.putString("from", "notif");
                        b.putLong("ga_ts", System.currentTimeMillis());
                        b.putString("pacid", payload.getString("packetId"));

                        if (convId != LannovelApplication.currentChat) {
                            showNotification = true;
                            NotificationUtils.insertNotification(context, 4);
                            count = KeyValue.getInt(this, "chat_unread_count", 0) + 1;
                            KeyValue.insertKeyValue(this, "chat_unread_count", Integer.toString(count));
                        }else {
                            showNotification = false;
                        }
                        if (!showMyChatsFlag && !showMyChatsFlagJid) {
                            b.putBoolean("showMyChatsFlag", false);
                        } else {
                            b.putBoolean("showMyChatsFlag", true);
                        }
                        intent.putExtra("extras", b);

						String notifText = payload.getString("notifText");
						String notifBarLine1 = payload.getString("notifBarLine1");
						String notifBarLine2 = payload.getString("notifBarLine2");

						if (!TextUtils.isEmpty(notifText)) {
							text = notifText;
						}
						if (!TextUtils.isEmpty(notifBarLine1)) {
							notifTitle = notifBarLine1;
						}

                        String msgpackId = payload.getString("packetId");
                        if(ChatUtils.getMediaType(msgpackId) == ChatUtils.MediaType.IMAGE || ChatUtils.getMediaType(msgpackId) == ChatUtils.MediaType.VIDEO) {
                            if( ChatUtils.getMediaType(msgpackId) == ChatUtils.MediaType.IMAGE) {
                                contentText = "Image";
                                text = "Image";
                                title = "Image";
                            } else if( ChatUtils.getMediaType(msgpackId) == ChatUtils.MediaType.VIDEO) {
                                contentText = "Video";
                                text = "Video";
                                title = "Video";
                            }
                        } else {

                            if (!TextUtils.isEmpty(notifBarLine2)) {
                                contentText = notifBarLine2;

                            } else {
                                contentText = title;
                            }
                        }
                        chatMsgs = NotificationUtils.insertChatNotiMsg(context, title);
                    }

					String showNotificationPayload = payload.getString("showNotification");
					if (!TextUtils.isEmpty(showNotificationPayload)) {
						showNotificationIntPayload = Integer.parseInt(showNotificationPayload);
					}
					
					isHPNotifFlag = isHigherPriorityNotification(context, payLoadPriority, strCreatedTime, strPriorityExpTime);

					if (showNotification && (showNotificationIntPayload == 1) && (isHPNotifFlag == 1)) {
						int doPlaySound = 0;
						showNotification(context, intent, count, contentText, text, doPlaySound, notificationType, nid, notifTitle, notifyBarId, AdType);
					}					
				} else {
					return;
				}
			} else {
				return;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

		intent = new Intent();
		intent.setAction(NEW_FEEDS_ARRIVED);
		context.sendBroadcast(intent);
	}

	private long epocResolve(long serverTime) {
		if(serverTime < 1000000000000L) {
			serverTime = serverTime * 1000;
		}

		return serverTime;
	}
	
	private int saveToMessageDB(Bundle payload, long actionId) {
		int convId = 0;

		String convTarget = payload.getString("fromJID");

		if (convTarget == null || convTarget.length() == 0) return -1;

		MessageModel msg = new MessageModel();

		msg.adId = Long.toString(actionId);
		msg.to = convTarget;
		msg.from = "me";
		msg.packetId = payload.getString("packetId");
	
		msg.body = payload.getString("tlt");

		long lts = System.currentTimeMillis();
		try { lts = Long.parseLong(payload.getString("ts")); }
		catch (NumberFormatException e) {} catch (NullPointerException e) {}


		msg.time = epocResolve(lts);

		msg.convId = ChatUtils.getConversation(this, msg.adId, convTarget);

		msg._id = ChatUtils.getMessageId(this, msg.packetId, msg.convId);
		if(msg._id != -1) {
			//already exists or inserted - do nothing
			convId = msg.convId;
			return convId;
		}

		// have a model ready for change in conversation.
		ChatModel conv = new ChatModel(msg);
		conv.is_seeker = "poster".equals(payload.getString("fromFlag"));

		if (msg.convId == -1) {
			msg.convId = ChatUtils.createConversation(this, conv);
		} 

		if(msg.packetId.equalsIgnoreCase("vcard")){

			ChatUtils.updateVCard(this, msg);
			
		} else {
			msg.is_read = (LannovelApplication.currentChat == msg.convId);
			msg._id = ChatUtils.insertMessage(this, msg);
			conv.lastMsg = ChatUtils.formatLastMsg(msg);
			conv.time = msg.time;

			if (LannovelApplication.currentChat != msg.convId) {
				ChatModel old = ChatUtils.getChatModel(this, msg.convId);
				conv.no_unread = old.no_unread + 1;
			}

			ChatUtils.updateConversation(this, conv);

			ChatAdModel chatAd = new ChatAdModel(conv);
			chatAd.received = conv.time;
			ChatUtils.updateChatAd(this, chatAd);

			if (AdListActivity.onCallBack != null) {
				AdListActivity.onCallBack.onCallBack();
			}
			if (ViewAdReplyActivity.onCallBack != null) 
				ViewAdReplyActivity.onCallBack.onCallBack();
			
			if (HomePageActivity.callBackListener != null)
				HomePageActivity.callBackListener.onCallBack();

			if (ChatActivity.onCallBack != null)
				ChatActivity.onCallBack.onCallBack();

			convId = msg.convId;
		}
		return  convId;
	}


    public int isHigherPriorityNotification(Context context, int payLoadPriority, String strCreatedTime, String strPriorityExpTime) {
        // 1 -- higher priority; 0 -- lower priority
        int isHPNotifFlag = 1;
        int currPriority = NotificationUtils.getCurrentNotificationPriority(context);
        if (!TextUtils.isEmpty(strCreatedTime) && !TextUtils.isEmpty(strPriorityExpTime)) {
            long pl_createdTime = Long.parseLong(strCreatedTime);
            String lsPriorityExpTime = KeyValue.getValue(context, "prioexpts");

            long lsPriorityExpTS = 0;
            if (!TextUtils.isEmpty(lsPriorityExpTime)) {
                lsPriorityExpTS = Long.parseLong(lsPriorityExpTime);
            }
            if (pl_createdTime > lsPriorityExpTS) {
                currPriority = -1;
            }
        }

        if (currPriority == -1 || payLoadPriority <= currPriority) {
            NotificationUtils.setCurrentNotifPriority(context, payLoadPriority);
            if (!TextUtils.isEmpty(strPriorityExpTime)) {
                NotificationUtils.setPriorityExpiryTime(context, strPriorityExpTime);
            }
            isHPNotifFlag = 1;
        } else {
            isHPNotifFlag = 0;
        }
        return isHPNotifFlag;
    }


	@SuppressLint("NewApi")
	public static void showNotification(Context context, Intent intent, int count, CharSequence contentText, CharSequence text, int doPlaySound, int notificationType, long nid, CharSequence notifTitle, int notifyBarId, int AdType) {

		NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);

        if (notificationType == FMA_NOTIFICATION_TYPE) {
            intent.setAction(FMA_NOTIFICATION_ACTION);
        } else if (notificationType == CROSS_PROMO_POP_UP_TYPE){
            intent.setAction(CROSS_PROMO_POP_UP_ACTION);
        } else if (notificationType == CHAT_NOTIFICATION_TYPE) {
            intent.setAction(CHAT_NOTIFICATION_ACTION);
        } else if (notificationType == REPLY_NOTIFICATION_TYPE) {                                                
            intent.setAction(REPLY_NOTIFICATION_ACTION);
        } else {
            intent.setAction(DEFAULT_NOTIFICATION_ACTION);
        }
		
		if (doPlaySound == 1) {
			makeNoise(context);
		}

		// From Android 12 (S) every PendingIntent must state its mutability.
		PendingIntent contentIntent = PendingIntent.getBroadcast(context, notifyBarId, intent, PendingIntent.FLAG_CANCEL_CURRENT | PendingIntent.FLAG_IMMUTABLE);

        int icon;
        if (AdType == 8 || AdType == 9) {
            icon = R.drawable.ic_verified_lead;
        } else {
            icon = R.drawable.ic_notification;
            if (notifyBarId == FMA_NOTIFICATION_ID) {
                icon = R.drawable.ic_frnd_act_notify;
            }
        }

        Uri alarmSound = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);

        if(inboxStyleNotif == 0 || (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN)) {
            Notification c2dmNotification = new NotificationCompat.Builder(context)
                    .setSmallIcon(icon)
                    .setTicker(text)
                    .setWhen(System.currentTimeMillis())
                    .setContentTitle(notifTitle)
                    .setContentText(contentText)
                    .setContentIntent(contentIntent)
                    .build();
            c2dmNotification.number = count;
            c2dmNotification.contentIntent = contentIntent;

            if (inboxStyleNotif == 1) {
                c2dmNotification.sound = alarmSound;
            }
            if(count >= 1)
			{
				((NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE)).cancel(notifyBarId);
			}
            c2dmNotification.flags |= Notification.FLAG_AUTO_CANCEL;

            notificationManager.notify(notifyBarId, c2dmNotification);
        } else {
            Notification c2dmNotification = null;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                NotificationCompat.Builder builder = new NotificationCompat.Builder(context)
                        .setContentTitle(notifTitle)
                        .setContentText(contentText)
                        .setContentIntent(contentIntent)
                        .setSmallIcon(icon)
                        .setSound(alarmSound);

                NotificationCompat.InboxStyle inboxStyle = new NotificationCompat.InboxStyle();
                inboxStyle.setSummaryText(chatMsgs.length + " messages");
                for(int i =0; i < chatMsgs.length; i++) {
                    if (i <= 4) {
                        inboxStyle.addLine(chatMsgs[i]);
                    } else {
                        inboxStyle.setSummaryText("+" + (chatMsgs.length - 5) + "more messages");
                    }
                }
                builder.setStyle(inboxStyle);

                c2dmNotification = builder.build();
                c2dmNotification.flags |= Notification.FLAG_AUTO_CANCEL;
            }
            notificationManager.notify(notifyBarId, c2dmNotification);
        }
		
	}
		
	static int inboxStyleNotif = 0;
	
	public static String getNotifTitle(Context context) {
		int replyCount = NotificationUtils.getNotificationReplyCount(context);
		int leadCount = NotificationUtils.getNotificationLeadCount(context);
		int newsCount = NotificationUtils.getNotificationNewsCount(context);
		
		StringBuilder notifTitle = new StringBuilder();
		notifTitle.append("Lannovel");
		
		int c = replyCount + leadCount + newsCount;
		String noun;
		if (c > 10) {
			if (c == 1) {
				noun = "new item";
			} else {
				noun = "new items";
			}			
			notifTitle.append(" [").append("10+ ").append(noun).append("]");
		} else if (c > 0) {
			if (c == 1) {
				noun = "new item";
			} else {
				noun = "new items";
			}			
			notifTitle.append(" [").append(c + " ").append(noun).append("]");
		}
		return notifTitle.toString();
	}
	
	public static String getContentString(Context context) {		
		int replyCount = NotificationUtils.getNotificationReplyCount(context);
		int leadCount = NotificationUtils.getNotificationLeadCount(context);
		int newsCount = NotificationUtils.getNotificationNewsCount(context);
		
		StringBuilder txt = new StringBuilder();
		txt.append("You've ");
		
		if (newsCount > 0) {
			String s = "";
			if (newsCount > 1) s = "s";
			txt.append(newsCount + " new ");
			txt.append("news feed" + s);
		}
		if (leadCount > 0) {
			String s = "";
			if (leadCount > 1) s = "s";
			if (newsCount > 0) {
				txt.append(" and " + leadCount + " new ");
			} else {
				txt.append(" " + leadCount + " new ");
			}
			txt.append("post" + s);
		}
		if (replyCount > 0) {
			String s = "ies";
			if (replyCount == 1) s = "y";
			
			if (leadCount > 0 || newsCount > 0) {
				txt.append(" and " + replyCount + " new ");
			} else {
				txt.append(" " + replyCount + " new ");
			}
			txt.append("repl" + s);
		} 
		
		txt.append(".");
		
		return txt.toString();
	}
	
	public static void makeNoise(Context context) {
		SharedPreferences shared = UserUtils.getSharedPrefs(context);
		boolean isInCall =false;
		boolean isRinging =false;
		AudioManager audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
		
		if(audioManager.getMode() == AudioManager.MODE_IN_CALL)
	    {
			isInCall = true;
	    }
		if(audioManager.getMode() == AudioManager.MODE_RINGTONE)
		{
			isRinging = true;
		}
		
		boolean isPhoneSilentMode = false;
		boolean isPhoneVibrateMode = false;
		
		if(audioManager.getRingerMode() == AudioManager.RINGER_MODE_SILENT)
		{
			isPhoneSilentMode = true;
		}
		if(audioManager.getRingerMode() == AudioManager.RINGER_MODE_VIBRATE)
		{
			isPhoneVibrateMode = true;
		}
		
		if(isInCall || isRinging)
		{
			return;
		}
		
		if (isPhoneSilentMode || !shared.getBoolean("push_sound", true))  return;
		
		if(!isPhoneVibrateMode && !isInCall && !isRinging)
		{
			MediaPlayer mp = null;
			try
			{
				mp = new MediaPlayer();
				String notificationTab = NotificationUtils.getNotificationTab(context);
				if (notificationTab != null && notificationTab.equals("1")) {
					String vol = SettingsUtils.getVolume(context);
					if(vol != null && vol.length() > 0) {
						float volume = Float.valueOf(vol);
						mp.setVolume(volume, volume);
					}
				}
			}
			catch(Exception e)
			{
				e.printStackTrace();
				if (mp != null) mp.release();
				return;
			}

			try
			{
				Uri alert = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
				if (alert != null) {
					mp.setDataSource(context, alert);

					AudioManager manager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
					int maxValue = manager.getStreamVolume(AudioManager.STREAM_ALARM);
					if(maxValue != 0)
					{
						mp.setAudioStreamType(AudioManager.STREAM_ALARM);
						// the player is released once the sound has played
						mp.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
							@Override
							public void onCompletion(MediaPlayer player) {
								player.release();
							}
						});
						mp.prepare();
						mp.start();
						return;
					}
				}
			}
			catch(Exception ex)
			{

			}
			mp.release();
		}
	}
		
	private void handleRegistration(Context context, String regID) {
		if (regID != null) {
			
			KeyValue.insertKeyValue(context, "gcm_regID", regID);
			Utils.setGCMregOnstart(context, true);
			
			if (!Utils.isLannovelRegInProgress(context)) {
				// GCM reg went fine but lannovel registration was not in progress, hence we do it for lannovel now.
				Utils.sendDeviceInfoToLannovel(context);
			} else {
				// GCM reg went fine but lannovel reg is in progress, hence we get lannovel reg call after it.
				Utils.setSendDeviceInfoAfterReg(context, true);
			}
		}
	}

	@Override
	protected void onError(Context context, String errorId) {
		if(errorId != null && errorId.equals("ACCOUNT_MISSING")) {
			DialogRepo.showCustomAlert(context, "Lannovel", "Please login to your google account on this phone to receive notifications from Lannovel", "Ok", false, null);
		}
	}

	@Override
	protected boolean onRecoverableError(Context context, String errorId) {
		return super.onRecoverableError(context, errorId);
	}
}
