/*
 * Stores app settings as pairs of strings in a key-value table reached through
 * DataProvider.URI_KEY_VALUE, with Constants holding the key texts. The typed getters all read
 * through getValue and turn its text into a boolean, int, long, float or string. Each falls back
 * to a default when the key is absent or the text does not parse. insertKeyValue writes by
 * updating first and inserting only when no row matched, while deleteKeyValue and clearKeys remove
 * one key or all of them.
 */
package com.lannovel.old.models;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.text.TextUtils;

import com.lannovel.database.DataProvider;

public class KeyValue {
	
	/**
	 * Each constant is the text stored in the thekey column, so renaming one leaves values saved
	 * under the old text out of reach of the new key.
	 */
	public static class Constants {
		
		// App constants
	    public static final String IS_REDIRECT_HOME = "is_home";
		public static final String IS_FIRST_TIME_USER = "isFirstTimeUser"; 
		public static final String IS_FIRST_TIME_HOME_PAGE_USER = "isFirstTimeHomePageUser";
		public static final String IS_FIRST_TIME_SNB_PAGE_USER = "isfirsttime_snb_visitor";
		public static final String IS_FIRST_TIME_BROWSE_PAGE_USER = "isfirsttime_browse_visitor";
		public static final String LS_FIRST_TIME_SNB_PAGE_USER = "lsfirsttime_snb_visitor";
		public static final String IS_NEW_VERSION_AVAILABLE = "is_new_version_available";
		public static final String UPGRADE_POPUP_TXT = "popupTxt";
		public static final String APP_VERSION = "app_version";
		public static final String APP_INSTALLED_NEW = "app_installed_new";
		
		// User Information
		public static final String USER_NAME = "uname";
		public static final String EMAIL = "email";
		public static final String EMAIL_CRC = "email_crc";
		public static final String MOBILE = "mob";
		public static final String USER_TYPE = "user_type";
		public static final String DEMAIL = "demail";
		public static final String LOGIN_CHECK = "login_check";
		public static final String USER_SESSION = "sess"; // user session for auto login
		public static final String ALERT_COUNT = "alert_count";
		public static final String USER_AD_COUNT = "user_ad_count";
		public static final String USER_PASSWORD = "user_password";
		public static final String IS_REG_ON_LANNOVEL = "is_reg_on_lannovel";
		public static final String IS_LANNOVEL_REGISTRATION_IN_PROGRESS = "is_lannovel_reg_prog";

		// Category information
		public static final String META_CATEGORY_ID = "mcatid";
		public static final String CATEGORY_NAME = "catname";
		public static final String SUB_CATEGORY_ID = "subcatid";
		public static final String SUB_CATEGORY_NAME = "subcatname";
		public static final String CAT_VERSION = "catv";
		public static final String SUB_CATEGORY_POS = "subcatpos";
		
		// City information
		public static final String CITY_ID = "ctid";
		public static final String CITY_NAME = "ctname";
		public static final String CITY_VERSION = "ctv";
		public static final String LOC_VERSION = "lv";
		public static final String MULTI_CITY = "ctmulti";
		public static final String MULTI_CATEGORY = "catmulti";
		public static final String LOCATION = "loc";

		public static final String LOCAL_ADS = "la";
		
		public static final String SENDER_ID = "YOUR_SENDER_ID";
		public static final String SEARCH_HISTORY = "search_history";
		public static final String FUTURE_TS = "ft"; // future timestamp
		public static final String NOTIF_COUNT = "ncount";

		public static final String NOTIF_REPLY_COUNT = "nrcount";
		public static final String NOTIF_NEWS_COUNT = "nncount";
		public static final String NOTIF_CHAT_COUNT = "nccount";
		public static final String NOTIF_LEAD_COUNT = "nlcount";
		public static final String REPLY_TOKEN = "rt";
		public static final String ALERT_TOKEN = "at";
		public static final String USER_MSG_DURATION = "msg_duration";
		public static final String IS_BGS = "isBGS";
		public static final String IS_CONTINUE_AS_FREE = "cont_as_bgs";
		public static final String USER_MSG_DESC = "msg_desc";
		public static final String USER_MSG_TYPE = "msg_type";
		public static final String USER_MSG_TITLE = "msg_title";
		public static final String USER_MSG_LAST_SHOWN = "l_msg_shown";
		public static final String USER_MSG_COUNT = "msg_count";
		public static final String USER_BTN = "msg_btn_txt";
		public static final String IS_UPGRADATION_DONE = "is_upgradation_done";
		public static final String CHAT_FIRST_LAUNCH_HACK = "chat_first_launch_hack";
		public static final String LAST_TIME_DELETED_NEEDS = "last_time_deleted_needs";
		public static final String IS_POP_UP = "is_pop_up";
		public static final String DELETED_ADS = "deleted_ads";
		public static final String DELETED_NEEDS = "deleted_needs";
		public static final String LAST_TIME_DELETED_ADS = "last_time_deleted_ads";
		
		// Campaign information
		public static final String CAMPAIGN = "campaign";
		public static final String CAMPAIGN_WEB = "camp_web";
		public static final String CAMPAIGN_ICON = "camp_icon";
		public static final String CAMPAIGN_GA = "camp_ga";
		public static final String CAMPAIGN_LABEL = "camp_label";
		public static final String IS_APP_SHORTCUT = "isAppShortcut";
		
		public static final String REG_ID = "gcm_regID";
	    public static final String PRIORITY_EXPTS = "prioexpts";
		public static final String CURR_NOTIF_PRIORITY = "currnp";
	    public static final String SOUND_PREFERENCE = "sound_pref";
	    public static final String NOTIFICATION_TAB = "notif_tab_on_off";
	    public static final String IS_NEW_APP_USER = "0";
	    public static final String LANGUAGE = "language";
	    public static final String LOAD_IMAGES = "li";
	    public static final String SMS_QUALIFIERS= "sms_qualifiers";
		public static final String SMS_PARSE_SENDERS = "sms_parse_senders";
		public static final String OTHER_SMS_SENDERS = "other_sms_senders";
		public static final String VOLUME_SETTING = "lannovel_vol_set";	
		public static final String PUSH_NOTIF = "push_notifs";
		public static final String PHONEBOOK_UPLOAD = "is_phonebook_upload";
		public static final String FACEBOOK_UPLOAD = "is_facebook_upload";
		public static final String CALL_SEND_DEVICE_INFO_AFTER_REG = "call_senddeviceinfo_after_reg";
		public static final String SEND_CHAT_DATA = "chat_data_analysis";

		public static final String GCM_NOTIF_COUNT = "gcm_notif_count";
		public static final String BGS_GCM_NOTIF_COUNT_PREMIUM = "pre_gcm_count";
		public static final String BGS_GCM_NOTIF_COUNT_VERIFIED = "veri_gcm_count";
		public static final String BGS_GCM_NOTIF_COUNT_PREMIUM_REPLIES = "premium_replies_gcm_count";
		public static final String BGS_GCM_NOTIF_COUNT_REPLIES = "replies_gcm_count";
		public static final String VAP_TUTORIAL_TIMING = "vap_tutorial_timing";
		public static final String REPLY_VAP_TUTORIAL_TIMING = "reply_vap_tutorial_timing";
		public static final String HAS_SEEN_TUT = "is_tut";

		public static final String NOTIF_CHAT_JIDS = "chatjids";
		public static final String NOTIF_CHAT_ADIDS = "chatadids";
		public static final String NOTIF_CHAT_MSGS = "chatmsgs";
		public static final String NOTIFICATION_ALARMTIME = "notif_alarmtime";

		public static final String CHAT_UNREAD_COUNT = "chat_unread_count";
		public static final String CHAT_NOTIF_CONV = "chat_notif_conv";

		public static final String MOVE_TO_TOP_DURATION = "moveToTopDuration";

        public static final String FACEBOOK_FRIEND_COUNT = "facebook_friend_count";

		public static final String CONFIG_SMS_TEXT = "config_sms_text";

		public static final String CUST_SUPPORT_NUM = "cust_support_number";

        // chat stuff
        public static final String CHAT_CITIES = "chat_cities";
        public static final String CHAT_DOMAIN = "chat_domain";
        public static final String CHAT_PRESENCE_DOMAIN = "chat_presence_domain";
		public static final String CHAT_OFFLINE_MODE = "offline_mode";
		public static final String CHAT_WAKE_TIME = "chat_waketime";
		
		public static final String IS_AUTO_DETCT_CITY_POPUP_SHOWN = "is_auto_city_pop_shown";

	    public static final String POST_AD_EMAILS = "postad_emails";

		public static final String IS_DEVICE_INFO_SENT = "is_device_info_send";
		public static final String IS_HISTORY_PRESENT = "is_history_present";
		public static final String IS_GCM_REG_DONE = "is_gcm_reg_done";

		public static final String PROMPT_FORCE_PASSWORD = "prompt_force_pass";

    }

	/**
	 * Reads the same way as getValue, but returns "0" instead of null when the key is null, no row
	 * matches, or the query throws.
	 */
	public static String getIsNewUserValue(Context context, String key) {
		Cursor cursor = null;
		String returnValue = "0";
		if(key != null){
			try{
				cursor = context.getContentResolver().query(DataProvider.URI_KEY_VALUE,
						new String[]{"thekey", "thevalue"}, "thekey = ? ", new String[]{key}, null);
				// moveToNext on a fresh cursor moves to the first row, so only the first match is
				// read.
				if(cursor != null && cursor.moveToNext()){
					returnValue = cursor.getString(1);
				}
			}catch (Exception e) {
			}finally {
				if(cursor != null){
					cursor.close();
				}
			}
		}
		return returnValue;
	}

	/**
	 * Returns the value of the first row for the key. It returns null when the key is null, when
	 * no row matches, or when the query throws; the exception is swallowed, so a failed read looks
	 * the same as a missing key.
	 */
	public static String getValue(Context context, String key) {
	    Cursor cursor = null;
	    String returnValue = null;
	    if(key != null){
	        try{
	            cursor = context.getContentResolver().query(DataProvider.URI_KEY_VALUE, new String[]{"thekey","thevalue"}, "thekey = ? ", new String[]{key}, null);
	            if(cursor != null && cursor.moveToNext()){
					returnValue = cursor.getString(1);
				}
	        }catch (Exception e) {
	        }finally {
	            if(cursor != null){
	                cursor.close();
	            }
	        }
	    }
	    return returnValue;
	}
	
	/**
	 * Works as an upsert in two steps: it updates the row for the key and, only if no row changed,
	 * inserts a new one. For example, two calls with "ctid" leave one row holding the second
	 * value.
	 */
	public static void insertKeyValue(Context context, String key, String val) {
        int rows = 0;
		ContentValues linkedContentValues = null;
        // Only thevalue is set for the update; the key is matched through the where clause.
        linkedContentValues = new ContentValues(1);
        linkedContentValues.put("thevalue", val);
        try{
            rows = context.getContentResolver().update(DataProvider.URI_KEY_VALUE, linkedContentValues, "thekey = ?", new String[]{key});
        }finally {
            linkedContentValues.clear();
            linkedContentValues = null;
        }
        // no existing row for this key, so insert one
        if(rows == 0){
            try{
				linkedContentValues = new ContentValues(2);
                linkedContentValues.put("thekey", key);
                linkedContentValues.put("thevalue", val);
                context.getContentResolver().insert(DataProvider.URI_KEY_VALUE, linkedContentValues);
            }finally {
                linkedContentValues.clear();
            }
        }
    }

	
	/**
	 * Returns true when the delete ran, even if it removed zero rows. It returns false when no
	 * value was found for the key or when the delete threw.
	 */
	public static boolean deleteKeyValue(Context context, String key) {
		int res = -1;
		try{
			// Because of this lookup, an unknown key returns false without delete ever being
			// called.
			if(getValue(context, key) != null) {
				res = context.getContentResolver().delete(DataProvider.URI_KEY_VALUE, "thekey= ?", new String[]{key});
			}
		}catch (Exception e) {}
		
		if(res > -1) {
			return true;
		}else {
			return false;
		}
	}

    /**
     * Only the text "1" counts as true; "true", "2", an empty value or a missing key all give
     * false.
     */
    public static boolean getBooleanByInteger(Context context, String key) {
        boolean returnValue = false;
        String receivedValue = getValue(context, key);
        if(!TextUtils.isEmpty(receivedValue) && receivedValue.equalsIgnoreCase("1")) {
            returnValue = true;
        }else {
            returnValue = false;
        }
        return returnValue;
    }
    
	/**
	 * Any non-empty value other than "true" (in any case) gives false, so a stored "1" reads as
	 * false here. Only a missing or empty value yields defaultValue.
	 */
	public static boolean getBooleanByString(Context context, String key, boolean defaultValue) {
		String receivedValue = getValue(context, key);
		if(!TextUtils.isEmpty(receivedValue)) {
			if(receivedValue.equalsIgnoreCase("true")) {
			    defaultValue = true;
			}else {
			    defaultValue = false;
			}
		}
		return defaultValue;
	}

	public static int getInt(Context context, String key, int defaultValue) {

		String valStr = getValue(context, key);
        int val = defaultValue;
        // The trim is used only for the emptiness test, and the untrimmed text is what gets
        // parsed. So " 5" makes parseInt throw, and defaultValue is returned.
        if (valStr != null && valStr.trim().length() > 0) {
            try {
                val = Integer.parseInt(valStr);
            } catch (NumberFormatException nfe) {
                val = defaultValue;
            }
        }

        return val;
	}
	/**
	 * Follows the same rules as getInt: "12" gives 12, while "" or "abc" give defaultValue.
	 */
	public static long getLong(Context context, String key, long defaultValue) {
		String valStr = getValue(context, key);
		long val = defaultValue;
		if (valStr != null && valStr.trim().length() > 0) {
			try {
				val = Long.parseLong(valStr);
			} catch (NumberFormatException nfe) {
				val = defaultValue;
			}
		}
		return val;
	}

	/**
	 * Only null is replaced by defaultValue; a stored empty string is returned as it is.
	 */
	public static String getString(Context context, String key, String defaultValue) {
		String valStr = getValue(context, key);
		if(valStr == null) {
			valStr = defaultValue;
		}
		return valStr;
	}
	
	public static String getUpgradeVersionPopupTxt(Context context) {
		String requird_text = getValue(context, Constants.UPGRADE_POPUP_TXT);
		// A missing or empty stored text falls back to the built-in prompt on the next line.
		if(TextUtils.isEmpty(requird_text)) {
			requird_text= "New version of Tradely Android Application is available!!\nDo you want to download and install?";
		}
		return requird_text;
	}

	public static float getFloat(Context context, String key, float defaultValue) {
		String value = getValue(context, key);
		try {
			// Unlike getInt, Float.parseFloat trims whitespace, so " 1.5" gives 1.5. An empty
			// string throws and yields defaultValue.
			return value == null ? defaultValue : Float.parseFloat(value);
		} catch (NumberFormatException e) {
			return defaultValue;
		}
	}

	/**
	 * Deletes every row in the table, covering every key in Constants.
	 */
	public static void clearKeys(Context context) {
		context.getContentResolver().delete(DataProvider.URI_KEY_VALUE, null, null);
	}
}
