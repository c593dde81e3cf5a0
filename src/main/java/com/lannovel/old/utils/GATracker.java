package com.lannovel.old.utils;

import android.content.Context;

import com.google.analytics.tracking.android.GoogleAnalytics;
import com.google.analytics.tracking.android.Tracker;
import com.google.android.apps.analytics.GoogleAnalyticsTracker;
import com.lannovel.old.BaseActivity;

/**
 * Sends every page view and event to two trackers at once, the newer Tracker and the legacy
 * GoogleAnalyticsTracker, held in static fields. initGATracker must run before any track method,
 * and again after stopGATracker. The track methods use these fields without a null check, so
 * calling one first throws NullPointerException.
 */
public class GATracker {

	private static GoogleAnalytics gaInstance;
	private static Tracker gaTrackerNew;
	private static GoogleAnalyticsTracker tracker;
	
	/**
	 * Screen and event names sent to analytics. toString returns the stored string, not the
	 * constant name. Constants can be renamed freely, but changing a string changes what is
	 * reported.
	 */
	public static enum CODE {
		ABOUT("about_page"),
		ABOUT_MENU_LCLK("about_menu_left_click"),
		AD_IMGi_SUCCESS("ad_image_success"),
		ADDFR_MYACC_CLK("addfriends_myaccount_click"),
		ADDFR_MYCIRCLE_CLK("addfriends_mycircle_click"),
		AUTO_SCRL_HOME("Auto_scroll_homepage"),
		BRW_HOME_CLK("browse_homepage_click"),
		CALL_BRW_AD("call_browse_ad"),
		CALL_BRW_AD_CHAT_ONLINE("call_browse_ad_chat_online"),
		CALL_BRW_AD_CHAT_OFFLINE("call_browse_ad_chat_offline"),
		CALL_BRW_AD_CHAT_REPLY_ONLINE("call_browse_ad_chat_reply_online"),
		CALL_BRW_AD_CHAT_REPLY_OFFLINE("call_browse_ad_chat_reply_offline"),
		CALL_FEED_AD("call_feed_ad"),
		CALL_FEED_AD_CHAT_ONLINE("call_feed_ad_chat_online"),
		CALL_FEED_AD_CHAT_OFFLINE("call_feed_ad_chat_offline"),
		CALL_FEED_AD_CHAT_REPLY_ONLINE("call_feed_ad_chat_reply_online"),
		CALL_FEED_AD_CHAT_REPLY_OFFLINE("call_feed_ad_chat_reply_offline"),
		CALL_FEED_REPLY("call_feed_reply"),
		CALL_SRCH_AD("call_search_ad"),
		CALL_SRCH_AD_CHAT_ONLINE("call_search_ad_chat_online"),
		CALL_SRCH_AD_CHAT_OFFLINE("call_search_ad_chat_offline"),
		CALL_SRCH_AD_CHAT_REPLY_ONLINE("call_search_ad_chat_reply_online"),
		CALL_SRCH_AD_CHAT_REPLY_OFFLINE("call_search_ad_chat_reply_offline"),
		CHAT_PAGELOAD_VAP_CHAT_ONLINE("pageload_vap_browse_chat_online"),
		CHAT_PAGELOAD_VAP_CHAT_OFFLINE("pageload_vap_browse_chat_offline"),
		CHAT_PAGELOAD_VAP_CHAT_REPLY_ONLINE("pageload_vap_browse_chat_reply_online"),
		CHAT_PAGELOAD_VAP_CHAT_REPLY_OFFLINE("pageload_vap_browse_chat_reply_offline"),
		CHAT_PAGELOAD_VAP_SEARCH_CHAT_ONLINE("pageload_vap_search_chat_online"),
		CHAT_PAGELOAD_VAP_SEARCH_CHAT_OFFLINE("pageload_vap_search_chat_offline"),
		CHAT_PAGELOAD_VAP_SEARCH_CHAT_REPLY_ONLINE("pageload_vap_search_chat_reply_online"),
		CHAT_PAGELOAD_VAP_SEARCH_CHAT_REPLY_OFFLINE("pageload_vap_search_chat_reply_offline"),
		CHAT_HOMEPAGE_HEADER("chat_homepage_click"),
		CHAT_MENU_CLICK("chat_menu_click"),
		CHAT_NOTIF_CLICK("chat_chatThread_click"),
		CHAT_VAP_FOOTER_CLICK("chat_vap_footer_click_chat_reply"),
		CHAT_VAP_FOOTER_CLICK_B("chat_vap_footer_click_chat"),
		CHAT_VAP_CONTACT_CLICK("chat_vap_contact_click_chat_reply"),
		CHAT_VAP_CONTACT_CLICK_B("chat_vap_contact_click_chat"),
		CHAT_PAYLOAD_MYCHAT("pageload_myChat"),
		CHAT_PAYLOAD_CONVERSATION("pageload_chatThread"),
		CHAT_INIT_DIALOG("chat_start_click"),
		CHAT_INIT_CHAT_REPLY("chat_initiate_chat_reply"),
		CHAT_INIT_CHAT("chat_initiate_chat"),
		CHAT_INIT_CANCEL_CHAT_REPLY("chat_initiate_cancel_chat_reply"),
		CHAT_INIT_CANCEL_CHAT("chat_initiate_cancel_chat"),
		CHAT_IMG_UPLOAD_INIT("chat_image_upload_initiate"),
		CHAT_IMG_UPLOAD_SUCCESS("chat_image_upload_success"),
		CHAT_IMG_DWNLD_INIT("chat_image_download_initiate"),
		CREATE_INT_FEEDBACK("create_intent_feedpage_initiate"),
		CREATE_INT_MORE("create_intent_more_initiate"),
		CRT_ALERT_MENU_SUCCESS("create_alert_menu_success"),
		CRT_ALERT_XPR_SUCCESS("create_alert_xpromo_suceess"),
		CRT_INT_BRW_INIT("create_intent_browse_initiate"),
		CRT_INT_FEED_SUCCESS("create_intent_feedpage_success"),
		CRT_INT_HOME_INIT("create_intent_homepage_initiate"),
		CRT_INT_HOME_SUCCESS("create_intent_homepage_success"),
		CRT_INT_MORE_SUCCESS("create_intent_more_success"),
		CRT_INT_SAVESRCH_INIT("create_intent_savesearch_initiate"),
		CRT_INT_XPR_INIT("create_intent_xpromo_initiate"),
		DEL_ADD("delete_ad"),
		DEL_ALERT_MENU_INIT("delete_alert_menu_initiate"),
		DEL_ALERT_MENU_SUCCESS("delete_alert_menu_success"),
		DEL_INT("delete_intent"),
		DONE_MY_ADS_CLK("done_my_ads_click"),
		DONE_PREV_CLK("done_preview_click"),
		EDIT_AD("edit_ad"),
		EDIT_AD_SUCCESS("edit_ad_success"),
		EDIT_MY_AD_CLK("edit_my_ads_click"),
		EDIT_PREV_CLK("edit_preview_click"),
		EMAIL_VAP_CLK("email_VAP_click"),
		FEED_HOME_CLK("feed_homepage_click"),
		FEED_MENU_LEFT_CLK("feedback_menu_left_click"),
		FLT_APP_BRW_CLK("filter_apply_browse_click"),
		FLT_APP_FEED_GLB_CLK("filter_apply_feed_global_click"),
		FLT_APP_FEED_IND_CLK("filter_apply_feed_individual_click"),
		FLT_APP_SRCHRS_CLK("filter_apply_searchresults_click"),
		FLT_CLEAR("filter_clear"),
		FLT_ICO_BRW_CLK("filter_icon_browse_click"),
		FLT_ICO_FEED_GLB_CLK("filter_icon_feed_global_click"),
		FLT_ICO_FEED_IND_CLK("filter_icon_feed_individual_click"),
		FLT_ICO_SRCHRS_CLK("filter_icon_searchresults_click"),
		FORGET_PASS("forget_password"),
		GA_CODE("ga_code"),
		HELP("help_page"),
		HOME("home_page"),
		HOME_ALERT("home_page_alert"),
		HOME_FAV("home_page_favorites"),
		HOME_FRM_WELC("home_page_from_welcome_page"),
		HOME_LOAD("pageload_homepage"),
		HOME_POST_SUCCESS_CLK("home_postad_success_click"),
		HOME_REPLY("home_page_replies"),
		LOCATION_DETECT_YES("locationdetect_yes"),
		LOCATION_DETECT_EDIT("locationdetect_edit"),
		LOCATION_DETECT_FAIL("locationdetect_fail"),
		LOCATION_DETECT_SKIP("locationdetect_skip"),
		IMG_UPL_SUCCESS("Image_upload_success"),
		INIT("_initiate"),
		INT_CREATION("intent_creation"),
		LOG_CLK_ACC_SET("login_click_acc_settings"),
		LOG_CLK_MY_ADS("login_click_my_ads"),
		LOG_PG("login_page"),
		LOG_SUCCESS("login_success"),
		MAN_ADS("manage_ads_page"),
		MAN_INTS("manage_intents_page"),
		MOB_VAP_CLK("mobile_VAP_click"),
		MORE_CITY_CLK("more_city_click"),
		MORE_CLK_SRCHBRW("more_click_searchbrowse"),
		MORE_POST_CLK("more_postad_click"),
		MORE_SRCH_CLK("more_search_click"),
		MOV_TOP_MY_ADS_CLK("move_to_top_my_ads_click"),
		MSP_HP_INIT("msp_hp_initiate"),
		MSP_MENU_INIT("msp_menu_initiate"),
		MYACC("myaccount"),
		MYADS_MENU_LCLK("myads_menu_left_click"),
		MYALERTS_MENU_LCLK("myalerts_menu_left_click"),
		NOTIF_RECD("notification_received"),
		NOTIF_SET("notification_settings_page"),
		PAGELOAD_GALLERY("upload_image_gallery"),
		PAGELOAD_SRCHBRW_FEED("pageload_searchbrowse_feedpage"),
		PAGELOAD_SHORTLIST("pageload_shortlist"),
		PAGELOAD_VAP_BRW("pageload_vap_browse"),
		PAGELOAD_VAP_FEED("pageload_vap_feeds"),
		PAGELOAD_VAP_SEARCH("pageload_vap_search"),
		PG_ABT("pageload_about"),
		PG_ACCSET("pageload_accountsettings"),
		PG_BRWRS("pageload_browseresults"),
		PG_FEED_HOME("pageload_feedpage_homepage"),
		PG_FEED_MENU("pageload_feedpage_menu"),
		PG_FEED_NEWALERT("pageload_feedpage_newalert"),
		PG_NOSRCHRS("pageload_nosearchresults"),
		PG_PAP_ALERT("pageload_pap_alert"),
		PG_SELCAT_SMRTSRCH("pageload_selectcategory_smartsearch"),
		PG_SRCHRS_SELCAT_HEAD("pageload_searchresults_selectcategory_header"),
		PG_SRCHRS_SMRTSEL("pageload_searchresults_smartselect"),
		PG_SRCHRS_SUG("pageload_searchresults_suggested"),
		PG_SYNC_ALRTCRT("pageload_sync_alertcreation"),
		PGLOAD_VAP_FEED_("pageload_vap_feed_"),
		PGLOAD_VAP_SHORTLIST("pageload_vap_shortlist"),
		POST_AD_ICO_CLK("Post_Ad_icon_click"),
		POST_AD_NXT_CLK("post_ad_next_click"),
		POST_BRWRS_SUCCESS("postad_browseresults_success"),
		POST_BUT_CLK("postad_button_click"),
		POST_FEED_CONV_INIT("postad_feedpage_convert_initiate"),
		POST_FEED_CONV_SUCCESS("postad_feedpage_convert_success"),
		POST_HOME_INIT("postad_homepage_initiate"),
		POST_HOME_SUB_CLK("postad_homepage_submit_click"),
		POST_HOME_SUCCESS("postad_homepage_success"),
		POST_MENU_INIT("postad_menu_initiate"),
		POST_MORE_CONV_INIT("postad_more_convert_initiate"),
		POST_MORE_CONV_SUCCESS("postad_more_convert_success"),
		POST_SRCHRS_SUCCESS("postad_searchresults_success"),
		POST_XPR_CONV_INIT("postad_xpromo_convert_initiate"),
		POST_XPR_CONV_SUCCESS("postad_xpromo_convert_success"),
		RATEUS_CLK("rateus_click"),
		RATEUS_YES("rateus_yes"),
		RATEUS_NO("rateus_no"),
		REC_MENU_CLK("recommended_menu_click"),
		REG_PAGE("register_page"),
		REG_SUCCESS("register_success"),
		REP_2_LEED("reply_2_lead"),
		REP_BRW_AD("reply_browse_ad"),
		REP_BRW_AD_CHAT_REPLY("reply_browse_ad_chat_reply"),
		REP_BRW_INIT("reply_browse_initiate"),
		REP_BRW_INIT_CHAT_REPLY("reply_browse_initiate_chat_reply"),
		REP_BRW_INIT_CHAT_ONLINE("reply_browse_initiate_chat_online"),
		REP_BRW_INIT_CHAT_OFFLINE("reply_browse_initiate_chat_offline"),
		REP_FEED_AD("reply_feed_ad"),
		REP_FEED_AD_CHAT_REPLY("reply_feed_ad_chat_reply"),
		REP_FEED_INIT("reply_feed_initiate"),
		REP_FEED_INIT_CHAT_REPLY("reply_feed_initiate_chat_reply"),
		REP_FEED_INIT_CHAT_ONLINE("reply_feed_initiate_chat_online"),
		REP_FEED_INIT_CHAT_OFFLINE("reply_feed_initiate_chat_offline"),
		REP_FEED_REPLY("reply_feed_reply"),
		REP_MY_ADS_CLK("replies_my_ads_click"),
		REP_SRCH_AD("reply_search_ad"),
		REP_SRCH_AD_CHAT_REPLY("reply_search_ad_chat_reply"),
		REP_SRCH_AD_CHAT("reply_search_ad_chat"),
		REP_SRCH_INIT("reply_search_initiate"),
		REP_SRCH_INIT_CHAT_REPLY("reply_search_initiate_chat_reply"),
		REP_SRCH_INIT_CHAT_ONLINE("reply_search_initiate_chat_online"),
		REP_SRCH_INIT_CHAT_OFFLINE("reply_search_initiate_chat_offline"),
		REPOST_PREV_CLK("repost_preview_click"),
		SAVESET_ACCSET_INIT("savesettings_accountsettings_initiate"),
		SAVESET_ACCSET_SUCCESS("savesettings_accountsettings_success"),
		SEL_SORT_HIGH_PRICE_FEED("select_sort_high_price_feedpage"),
		SEL_SORT_LOW_PRICE_FEED("select_sort_low_price_feedpage"),
		SEL_SORT_PIC_FEED("select_sort_picture_feedpage"),
		SEL_SORT_PIC_SNB("select_sort_picture_snb"),
		SEL_SORT_PRICE_SNB("select_sort_price_snb"),
		SEL_SORT_REC_FEED("select_sort_recent_feedpage"),
		SEL_SORT_REC_SNB("select_sort_recent_snb"),
		SEL_SORT_STARD_FEED("select_sort_starred_feedpage"),
		SEL_SORT_UNREAD_FEED("select_sort_unread_feedpage"),
		SENDFEEDK_LIKEPG_CLK("sendfeedback_likepage_click"),
		SET_MENU_LCLK("settings_menu_left_click"),
		SET_UPD("settings_update"),
		SETUP_ALERT_ICO_CLK("setup_alert_icon_click"),
		SHARE_VAP_INIT("share_vap_initiate"),
		SHORTLIST_HOMEPAGE_HEADER("shortlist_homepage_click"),
		SHORTLIST_MENU_CLICK("shortlist_menu_click"),
		SHR_AD_MYADS_ICOCLK("share_ad_myads_iconclick"),
		SHR_AD_PAP_FB_INIT("share_ad_pap_facebook_initiate"),
		SHR_AD_PAP_FB_SUCCESS("share_ad_pap_facebook_success"),
		SHR_AD_PAP_PHBK_INIT("share_ad_pap_phonebook_initiate"),
		SHR_AD_PAP_WHTS_INIT("share_ad_pap_whatsapp_initiate"),
		SHR_FB_XPR("share_facebook_XPromo"),
		SHR_GPL_XPR("share_google_plus_XPromo"),
		SHR_PHBK_XPR("share_phonebook_XPromo"),
		SHR_TWIT_XPR("share_twitter_XPromo"),
		SHR_WHTS_XPR("share_whatsapp_XPromo"),
		SHRAPP_CLK("shareapp_click"),
		SKIP_POST_AD("skip_post_ad"),
		SMS_2_LEAD("sms_2_lead"),
		SMS_BRW_AD("sms_browse_ad"),
		SMS_FEED_AD("sms_feed_ad"),
		SMS_FEED_REPLY("sms_feed_reply"),
		SMS_SRCH_AD("sms_search_ad"),
		SORT_FEED_CLK("sort_feedpage_click"),
		SORT_SNB_CLK("sort_snb_click"),
		SRCH_HOME_CLK("search_homepage_click"),
		SRCH_SRCHHIST_CLK("search_searchhistory_click"),
		STAR_ADD_FEEDPAGE("star_add_feedpage"),
		STAR_REMOVE_FEEDPAGE("star_remove_feedpage"),
		STAR_ADD_SEARCH("star_add_search"),
		STAR_REMOVE_SEARCH("star_remove_search"),
		STAR_ADD_BROWSE("star_add_browse"),
		STAR_REMOVE_BROWSE("star_remove_browse"),
		STAR_ADD_SHORTLIST("star_add_shortlist"),
		STAR_REMOVE_SHORTLIST("star_remove_shortlist"),
		SWTCHUSR_ACCSET_CLK("switchuser_accountsettings_click"),
		SYNC_MYACC_INIT("sync_myaccount_initiate"),
		SYNC_MYCIRCLE_INIT("sync_mycircles_initiate"),
		SYNC_XPR_INIT("sync_xpromo_initiate"),
		TAB_MYCIRCLE_CLK("tab_mycircle_click"),
		TEMP("temp"),
		UPL_IMG_PAGE("upload_image_page"),
		USER_AD_IMGS("user_ad_images"),
		VAP_NXT_CLK("vap_next_click"),
		VAP_PREV_CLK("vap_previous_click"),
		VER_CHK_PG("version_check_page"),
		VIEW_AD_POST_SUCCESS_CLK("view_ad_postad_success_click"),
		VIEW_EDIT_MY_ADS_CLK("view_edit_my_ads_click"),
		VIEW_USER_ALERT_PG("view_user_alert_page"),
		VIEW_USR_AD_PG("view_user_ad_page"),
		WELC_PG_SUCCESS("welcome_page_success"),
		APP_LOAD_NOTIF_("app_load_notification_"),
		AUTO_SCROLL_("Auto_scroll_"),
		PG("page"),
		PGLOAD_BRWRS_("pageload_browseresults_"),
		/**
		 * The trailing space is part of the sent name. These three report separately from
		 * PAGELOAD_VAP_BRW, PAGELOAD_VAP_FEED and PAGELOAD_VAP_SEARCH.
		 */
		PGLOAD_VAP_BRW("pageload_vap_browse "),
		PGLOAD_VAP_FEED("pageload_vap_feeds "),
		PGLOAD_VAP_SRCH("pageload_vap_search "),
		SHARE("share"),
		SNB_MENU_POST_AD("menu_postad_click"),
		MENU_LEFT_HOME_CLK("menu_left_homepage_click"),
		MENU_LEFT_SNB_CLK("menu_left_SnB_click"),
		MENU_LEFT_CHAT_CLK("menu_left_chat_click"),
		CAROUSAL_RECENTLY_VIEWED_CLK("recentlyviewed_recommended_click"),
		MENU_RECENTLY_VIEWED_CLK("recentlyviewed_menu_left_click");

		private final String name;

		private CODE(String s) {
			name = s;
		}

		/**
		 * trackGA and trackGAExactValue build the path from this, so it must stay the raw string.
		 */
		public String toString() {
			return this.name;
		}
	}
	
	/**
	 * Creates both trackers. The legacy tracker is started with a 30 second dispatch period, so
	 * its hits are queued and sent in batches rather than one at a time. Calling this again
	 * replaces the static references.
	 */
	public static void initGATracker(Context context) {
		gaInstance = GoogleAnalytics.getInstance(context);
		gaTrackerNew = gaInstance.getTracker("YOUR_GA_TRACKING_ID_NEW");
		tracker = GoogleAnalyticsTracker.getInstance();
		tracker.start("YOUR_GA_TRACKING_ID", 30, context);
	}

	/**
	 * Flushes the legacy tracker's queued hits with dispatch before dropping it, so hits recorded
	 * since the last batch are sent. The null checks make a second call harmless. After this,
	 * every track method throws until initGATracker runs again.
	 */
	public static void stopGATracker() {
		if (gaTrackerNew != null) {
			gaTrackerNew.close();
			gaTrackerNew = null;
		}
		if (tracker != null) {
			tracker.dispatch();
			tracker = null;
		}
		gaInstance = null;
	}


	/**
	 * Sends the same event to both trackers. value must not be null. It is unboxed for the legacy
	 * tracker only after the newer tracker has sent the event, so a null reaches the newer tracker
	 * and then throws NullPointerException. The legacy tracker takes an int, so values outside the
	 * int range wrap; for example, 3000000000 becomes -1294967296.
	 */
	public static void trackEventGA(Context context, String category,
			String action, String label, Long value) {
		gaTrackerNew.sendEvent(category, action, label, value);
		tracker.trackEvent(category, action, label, value.intValue());
	}
	
	/**
	 * Track Speed
	 * @param context
	 * @param time
	 * @param category
	 * @param name
	 * @param label
	 */
	public static void trackSpeed(Context context, long time, String category, String name, String label) {
		// Timing goes to the newer tracker only.
		gaTrackerNew.sendTiming(category, time, name, label);
	}

	/**
	 * Builds the page path in three steps. It adds a leading slash unless one is present. It
	 * appends "_BGS" when BaseActivity.sIsBgsUser is set. It appends "_" plus the language unless
	 * the language is English, in any case. For example, "home_page" for a BGS user with language
	 * "Hindi" becomes "/home_page_BGS_Hindi". A null gaString throws NullPointerException.
	 */
	public static void trackGA(Context context, String gaString) {
		String language = UserUtils.getLanguage(context);
		gaString = ((gaString.startsWith("/")) ? "" : "/") + gaString + (BaseActivity.sIsBgsUser ? "_BGS" : "")
				+ ((language.equalsIgnoreCase("English")) ? "" : ("_" + language));
		gaTrackerNew.sendView(gaString);
		tracker.trackPageView(gaString);
	}
	
	/**
	 * Builds the same path as the String overload, but a null code is ignored instead of throwing.
	 */
	public static void trackGA(Context context, CODE ga) {
		if (ga != null) {
			String gaString = ga.toString();
			String language = UserUtils.getLanguage(context);
			gaString = ((gaString.startsWith("/")) ? "" : "/") + gaString + (BaseActivity.sIsBgsUser ? "_BGS" : "")
					+ ((language.equalsIgnoreCase("English")) ? "" : ("_" + language));
			gaTrackerNew.sendView(gaString);
			tracker.trackPageView(gaString);
		}
	}
	
	/**
	 * Works like trackGA but never adds "_BGS", so BGS and other users report under one name. The
	 * slash and language suffix still apply. For example, "help_page" with language "Tamil"
	 * becomes "/help_page_Tamil" whatever sIsBgsUser is.
	 */
	public static void trackGAExactValue(Context context, String gaString) {
		String language = UserUtils.getLanguage(context);
		gaString = ((gaString.startsWith("/")) ? "" : "/") + gaString
				+ ((language.equalsIgnoreCase("English")) ? "" : ("_" + language));
		gaTrackerNew.sendView(gaString);
    	tracker.trackPageView(gaString);
	}
	
	/**
	 * Null codes are ignored, as in trackGA(Context, CODE).
	 */
	public static void trackGAExactValue(Context context, CODE ga) {
		if (ga != null) {
			String gaString = ga.toString();
			String language = UserUtils.getLanguage(context);
			gaString = ((gaString.startsWith("/")) ? "" : "/") + gaString
					+ ((language.equalsIgnoreCase("English")) ? "" : ("_" + language));
			gaTrackerNew.sendView(gaString);
			tracker.trackPageView(gaString);
		}
	}
}
