/*
 * Sends app analytics to two Google Analytics trackers at once: a newer Tracker and a legacy
 * GoogleAnalyticsTracker. Both live in static fields that initGATracker fills and stopGATracker
 * clears. Page views go through trackGA or trackGAExactValue, which build a path starting with a
 * slash; events go through trackEventGA and timings through trackSpeed. The many short wrappers
 * lead into trackEvent, trackTiming and trackScreen, which call init first so the trackers start
 * lazily, while the lower-level methods expect them to be running already. The class also keeps
 * custom dimensions, a shared parameter map, the current page and a bounded trail of recent
 * screens.
 */
package com.lannovel.old.utils;

import android.content.Context;

import com.google.analytics.tracking.android.GoogleAnalytics;
import com.google.analytics.tracking.android.Tracker;
import com.google.android.apps.analytics.GoogleAnalyticsTracker;
import com.lannovel.LannovelApplication;
import com.lannovel.old.BaseActivity;

import java.util.HashMap;
import java.util.concurrent.ArrayBlockingQueue;

public class GATracker {

	/**
	 * Factory for the newer tracker; set in initGATracker before gaTrackerNew is taken from it,
	 * and nulled by stopGATracker.
	 */
	private static GoogleAnalytics gaInstance;
	/**
	 * The newer-API tracker that every sendView, sendEvent and sendTiming here goes to. A null
	 * value makes init start both trackers again.
	 */
	private static Tracker gaTrackerNew;
	/** The app's GA tracker (the one events are logged to); null before initGATracker. */
	public static Tracker analytics;
	/**
	 * Points to the same Tracker as gaTrackerNew and analytics after initGATracker; cleared
	 * together with them.
	 */
	public static Tracker defaultTracker;
	/**
	 * Legacy tracker that gets the same page views and events as gaTrackerNew. A null value here
	 * also makes init restart both trackers.
	 */
	private static GoogleAnalyticsTracker tracker;
	
	/**
	 * Analytics names for screens and actions. Each constant stores its wire string, and toString
	 * returns that string, so trackGA(Context, CODE) sends the string rather than the constant's
	 * name.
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
		DLVRME_ENTRY("dlvrme_entry"),
		CALL_CLICK_1("call_click_1"),
		CALL_CLICK_1_1("call_click_1_1"),
		CALL_CLICK_2("call_click_2"),
		CALL_CLICK_2_1("call_click_2_1"),
		AD_IMG("ad_img"),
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
		 * The value ends in a space, so its page path differs from the one PAGELOAD_VAP_BRW sends;
		 * the same holds for the next two entries.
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
		MENU_RECENTLY_VIEWED_CLK("recentlyviewed_menu_left_click"),
		// Named by the screens and helpers that report them; each sends its name in lower case.
		ADCREDITS("adcredits"),
		ADDSHORTLIST("addshortlist"),
		APPLIED("applied"),
		APPLY("apply"),
		APPLY_SUBMIT("apply_submit"),
		APP_LAUNCHED_NOTIF("app_launched_notif"),
		APP_PROFILE_NOTHANKS("app_profile_nothanks"),
		ASSUREDTOGGLE_OFF("assuredtoggle_off"),
		ASSUREDTOGGLE_ON("assuredtoggle_on"),
		BUYNOW_CLICK("buynow_click"),
		CALCULATE_MSP("calculate_msp"),
		CALL_CLICK("call_click"),
		CAPTURE_PHOTO("capture_photo"),
		CATEGORY_CLICK("category_click"),
		CAT_CLICK("cat_click"),
		CHAT_CLICK("chat_click"),
		CHOOSE_GALLERY("choose_gallery"),
		CLICK("click"),
		CLK_APPLY_SUBMIT_SNB("clk_apply_submit_snb"),
		CLK_APPLY_SUBMIT_VAP("clk_apply_submit_vap"),
		DELETE_REASONS("delete_reasons"),
		DISPLAY("display"),
		EDIT_AD_ATTRIBUTE_FORMAT_ERROR("edit_ad_attribute_format_error"),
		EDIT_AD_DROP("edit_ad_drop"),
		EDIT_AD_FAILED("edit_ad_failed"),
		EMAIL_CLICK("email_click"),
		ENTITY_SECTION_CLICK("entity_section_click"),
		ENTITY_SECTION_VIEW("entity_section_view"),
		ESCROW_MOBILE_HOME_PAGE_ACCESSORIES_SUBCAT_CLICKED("escrow_mobile_home_page_accessories_subcat_clicked"),
		ESCROW_MOBILE_HOME_PAGE_MOBILES_SUBCAT_CLICKED("escrow_mobile_home_page_mobiles_subcat_clicked"),
		ESCROW_MOBILE_HOME_PAGE_MSP_MOBILE_CLICKED_NEW_EVENT("escrow_mobile_home_page_msp_mobile_clicked_new_event"),
		ESCROW_MOBILE_HOME_PAGE_PRICE_10000_15000_CLICKED("escrow_mobile_home_page_price_10000_15000_clicked"),
		ESCROW_MOBILE_HOME_PAGE_PRICE_15000_20000_CLICKED("escrow_mobile_home_page_price_15000_20000_clicked"),
		ESCROW_MOBILE_HOME_PAGE_PRICE_2000_5000_CLICKED("escrow_mobile_home_page_price_2000_5000_clicked"),
		ESCROW_MOBILE_HOME_PAGE_PRICE_5000_10000_CLICKED("escrow_mobile_home_page_price_5000_10000_clicked"),
		ESCROW_MOBILE_HOME_PAGE_PRICE_ABOVE_20000_CLICKED("escrow_mobile_home_page_price_above_20000_clicked"),
		ESCROW_MOBILE_HOME_PAGE_PRICE_BELOW_2000_CLICKED("escrow_mobile_home_page_price_below_2000_clicked"),
		ESCROW_MOBILE_HOME_PAGE_TABLETS_SUBCAT_CLICKED("escrow_mobile_home_page_tablets_subcat_clicked"),
		ESCROW_MOBILE_HOME_PAGE_WEARABLES_SUBCAT_CLICKED("escrow_mobile_home_page_wearables_subcat_clicked"),
		FILTERS("filters"),
		FILTER_CLICK("filter_click"),
		GA_CATEGORY_PARAM("ga_category_param"),
		GET_MORE_RESPONSES("get_more_responses"),
		GET_MORE_RESPONSES_SCREEN("get_more_responses_screen"),
		HP("hp"),
		IS_NEW_VAP("is_new_vap"),
		LANGUAGE_SETTINGS("language_settings"),
		LANNOVEL_APP_LAUNCHED("lannovel_app_launched"),
		LANNOVEL_HOMEPAGE("lannovel_homepage"),
		LAUNCH("launch"),
		MAKEPREMIMUM("makepremimum"),
		MAKE_PREMIMUM_CONTINUE_PLAN("make_premimum_continue_plan"),
		MAO_CLICK("mao_click"),
		MARK_ALL_READ("mark_all_read"),
		MOBILE_CLICK("mobile_click"),
		MOVE_TO_TOP("move_to_top"),
		MOVE_TO_TOP_NEW("move_to_top_new"),
		NEARBY_CLICKED("nearby_clicked"),
		NEARBY_LIST("nearby_list"),
		NEARBY_MAP("nearby_map"),
		NETBANKING("netbanking"),
		NOTIFICATION_CENTER("notification_center"),
		NOTIF_CLK("notif_clk"),
		PAGE_LOAD_VAP("page_load_vap"),
		PAYTM("paytm"),
		PA_IC_EDIT_FILTER_BEAUTIFY("pa_ic_edit_filter_beautify"),
		PA_IC_EDIT_FILTER_CROP("pa_ic_edit_filter_crop"),
		PA_IC_EDIT_FILTER_DELETE("pa_ic_edit_filter_delete"),
		PA_IC_EDIT_FILTER_NONE("pa_ic_edit_filter_none"),
		PA_IC_EDIT_FILTER_ROTATE("pa_ic_edit_filter_rotate"),
		PGLOAD_APPLY_SNB("pgload_apply_snb"),
		PGLOAD_APPLY_VAP("pgload_apply_vap"),
		POPULAR_CLICKED("popular_clicked"),
		POSTAD_SUCCESS("postad_success"),
		POST_AD_ATTRIBUTE_FORMAT_ERROR("post_ad_attribute_format_error"),
		POST_AD_FAILED("post_ad_failed"),
		POST_AD_SUCCESS_NEW("post_ad_success_new"),
		QUIKRASSISTANT("quikrassistant"),
		QUIKRX_CERTIFIED_BRAND_FILTER("quikrx_certified_brand_filter"),
		QUIKRX_CERTIFIED_PRICE_FILTER("quikrx_certified_price_filter"),
		QUIKRX_EXCHANGE_BRAND_FILTER("quikrx_exchange_brand_filter"),
		QUIKRX_EXCHANGE_PRICE_FILTER("quikrx_exchange_price_filter"),
		QUIKRX_MODULE_LOADING("quikrx_module_loading"),
		QUIKRX_NEW_BRAND_FILTER("quikrx_new_brand_filter"),
		QUIKRX_NEW_PRICE_FILTER("quikrx_new_price_filter"),
		RATE_ON_PLAYSTORE("rate_on_playstore"),
		RATE_US_DISPLAY("rate_us_display"),
		RATING_DISPLAYED("rating_displayed"),
		RECENTLY_VIEWED_ADS("recently_viewed_ads"),
		RECOMMENDED_CLICK("recommended_click"),
		RECOMMENDED_DISPLAYED("recommended_displayed"),
		REMOVESHORTLIST("removeshortlist"),
		REPORTAD("reportad"),
		REPORT_AD("report_ad"),
		REQUESTOFFER_CLICK("requestoffer_click"),
		ROLE("role"),
		SEARCH_CLICK("search_click"),
		SELL_TO_LANNOVEL_PROMOTION_PAGE("sell_to_lannovel_promotion_page"),
		SESSION_ERROR("session_error"),
		SESSION_TIMEOUT("session_timeout"),
		SHARE_CLICK("share_click"),
		SHARE_LOCATION("share_location"),
		SHORTLISTED_ADS("shortlisted_ads"),
		SHOWLESS("showless"),
		SHOWMORE("showmore"),
		SNBV3_BROWSE("snbv3_browse"),
		SNBV3_RESULTS("snbv3_results"),
		SNBV3_SEARCH("snbv3_search"),
		SNB_BROWSE("snb_browse"),
		SNB_RESULTS("snb_results"),
		SNB_SEARCH("snb_search"),
		SNS_RUN_TEST_NEW("sns_run_test_new"),
		SORT("sort"),
		SWIPE("swipe"),
		TRENDING_TAG_CLICK("trending_tag_click"),
		TUTORIAL_BROWSE("tutorial_browse"),
		TUTORIAL_POSTAD("tutorial_postad"),
		TUTORIAL_SEARCH("tutorial_search"),
		USERPROFILE("userprofile"),
		USER_PROFILE_CLICK("user_profile_click"),
		VAP_CLICK("vap_click"),
		VIEW_AD_PAGE("view_ad_page");

		/**
		 * The string sent for this code; it is what toString and valueFor see.
		 */
		private final String name;

		private CODE(String s) {
			name = s;
		}

		public String toString() {
			return this.name;
		}

		/** The code whose string is s, or null when none has it. */
		public static CODE valueFor(String s) {
			// Linear scan in declaration order that returns the first match; a null s matches
			// nothing because equals(null) is false.
			for (CODE code : values()) {
				if (code.name.equals(s)) {
					return code;
				}
			}
			return null;
		}
	}
	
	/**
	 * Must run before trackEventGA, trackSpeed, trackGA or trackGAExactValue, which use both
	 * trackers directly. Both public aliases end up on the one newer tracker. The 30 given to the
	 * legacy start is its dispatch period in seconds, so that tracker batches hits.
	 */
	public static void initGATracker(Context context) {
		gaInstance = GoogleAnalytics.getInstance(context);
		gaTrackerNew = gaInstance.getTracker("YOUR_GA_TRACKING_ID_NEW");
		analytics = gaTrackerNew;
		defaultTracker = gaTrackerNew;
		tracker = GoogleAnalyticsTracker.getInstance();
		tracker.start("YOUR_GA_TRACKING_ID", 30, context);
	}

	/**
	 * Each tracker is checked for null before it is released, so a call before init or a second
	 * call does nothing harmful. The legacy tracker dispatches its queued hits before stop, so
	 * they go out rather than being dropped. Afterwards, only the methods that call init restart
	 * tracking.
	 */
	public static void stopGATracker() {
		if (gaTrackerNew != null) {
			gaTrackerNew.close();
			gaTrackerNew = null;
		}
		analytics = null;
		defaultTracker = null;
		if (tracker != null) {
			tracker.dispatch();
			tracker.stop();
			tracker = null;
		}
		gaInstance = null;
	}


	/** As the Long form, for an int value. */
	public static void trackEventGA(Context context, String category,
			String action, String label, int value) {
		trackEventGA(context, category, action, label, Long.valueOf(value));
	}

	/**
	 * Sends to both trackers and expects initGATracker to have run. The legacy tracker takes an
	 * int, so a long is narrowed by intValue: 5 stays 5, but 4294967301 (2^32 + 5) also arrives as
	 * 5.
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
		// Only the newer tracker records timings; time is in milliseconds as the caller measured
		// it.
		gaTrackerNew.sendTiming(category, time, name, label);
	}

	/** A page view of the code, as trackGA does for the app's context. */
	public static void trackCode(String code) {
		// A null code is dropped instead of reaching trackGA, where startsWith would fail on it.
		if (code != null) {
			trackGA(LannovelApplication.context, code);
		}
	}

	/**
	 * Builds the path from three parts: a leading slash unless one is already there, "_BGS" for
	 * BGS users, and "_" plus the language unless it equals "English" ignoring case. For example,
	 * "home_page" for a BGS user in Hindi becomes "/home_page_BGS_Hindi", while "/home_page" in
	 * English stays "/home_page".
	 */
	public static void trackGA(Context context, String gaString) {
		String language = UserUtils.getLanguage(context);
		gaString = ((gaString.startsWith("/")) ? "" : "/") + gaString + (BaseActivity.sIsBgsUser ? "_BGS" : "")
				+ ((language.equalsIgnoreCase("English")) ? "" : ("_" + language));
		gaTrackerNew.sendView(gaString);
		tracker.trackPageView(gaString);
	}
	
	/**
	 * Same path rule as the String form, applied to the code's string; a null code sends nothing.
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
	 * Like trackGA but without the BGS suffix, so only the slash and language rules apply: "cars"
	 * in Tamil becomes "/cars_Tamil".
	 */
	public static void trackGAExactValue(Context context, String gaString) {
		String language = UserUtils.getLanguage(context);
		gaString = ((gaString.startsWith("/")) ? "" : "/") + gaString
				+ ((language.equalsIgnoreCase("English")) ? "" : ("_" + language));
		gaTrackerNew.sendView(gaString);
    	tracker.trackPageView(gaString);
	}
	
	/**
	 * Code form of the method above; a null code is ignored.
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

	/** The custom dimensions sent with each hit, by index: 2 the category, 3 the subcategory, 5 the source screen. */
	public static final HashMap<Integer, String> customDimensions = new HashMap<>();

	/** Extra parameters that the screens hand to the next hit; one map under each name they use. */
	public static final HashMap<String, String> eventMap = new HashMap<>();
	/**
	 * The six names all refer to the one eventMap, so a value put under any name is seen under all
	 * of them. The map is a plain HashMap that this class never locks.
	 */
	public static final HashMap<String, String> eventParams = eventMap;
	public static final HashMap<String, String> eventProperties = eventMap;
	public static final HashMap<String, String> extraParams = eventMap;
	public static final HashMap<String, String> gaParams = eventMap;
	public static final HashMap<String, String> trackingParams = eventMap;

	/** The last screen tracked. */
	public static volatile String currentPage = "";

	/** The most recent screens tracked, oldest first (the feedback form sends today's). */
	private static final int SCREEN_TRAIL_SIZE = 20;
	/**
	 * Holds at most SCREEN_TRAIL_SIZE entries; trackScreen drops the oldest to make room, so the
	 * 21st screen pushes out the first.
	 */
	public static final ArrayBlockingQueue<ScreenData> screenTrail = new ArrayBlockingQueue<>(SCREEN_TRAIL_SIZE);

	/** A screen of the trail and when it was shown. */
	public static class ScreenData {
		public final String screenName;
		public final long timestamp;

		public ScreenData(String screenName, long timestamp) {
			this.screenName = screenName;
			this.timestamp = timestamp;
		}
	}

	/** Starts the trackers when they are not running yet. */
	public static synchronized void init() {
		if (tracker == null || gaTrackerNew == null) {
			initGATracker(LannovelApplication.context);
		}
	}

	public static void initialize() {
		init();
	}

	public static void startSession() {
		init();
	}

	/**
	 * All the alias setters below lead here; a later value for the same index replaces the earlier
	 * one.
	 */
	public static void setCustomDimension(int index, String value) {
		synchronized (customDimensions) {
			customDimensions.put(index, value);
		}
	}

	public static void updateCustomDimension(int index, String value) {
		setCustomDimension(index, value);
	}

	public static void setDimension(int index, String value) {
		setCustomDimension(index, value);
	}

	public static void updateDimension(int index, String value) {
		setCustomDimension(index, value);
	}

	public static void updateMapValue(int index, String value) {
		setCustomDimension(index, value);
	}

	public static void updateLevel(int index, String value) {
		setCustomDimension(index, value);
	}

	public static void setTrackerId(int index, String value) {
		setCustomDimension(index, value);
	}

	/** The dimension's value, "" when it has none. */
	public static String getCustomDimension(int index) {
		synchronized (customDimensions) {
			String value = customDimensions.get(index);
			return value == null ? "" : value;
		}
	}

	/**
	 * Index 2 is the category dimension, as the customDimensions comment states;
	 * getCurrentCategory reads the same slot.
	 */
	public static String getCategoryName() {
		return getCustomDimension(2);
	}

	public static String getCurrentCategory() {
		return getCustomDimension(2);
	}

	public static String getDefaultLabel(int index) {
		return getCustomDimension(index);
	}

	public static String getSuffix(int index) {
		return getCustomDimension(index);
	}

	public static String getAbTestVariant(int index) {
		return getCustomDimension(index);
	}

	public static String getScreenName() {
		return currentPage;
	}

	/** Where the activity was opened from: its "from" extra, else its referrer, else "". */
	public static String getReferrer(android.app.Activity activity) {
		// Guards a null activity or intent, either of which would otherwise fail on the next
		// calls.
		if (activity == null || activity.getIntent() == null) {
			return "";
		}
		// A "from" extra wins even when it is empty; the activity's referrer is used only when the
		// extra is absent.
		String from = activity.getIntent().getStringExtra("from");
		if (from != null) {
			return from;
		}
		android.net.Uri referrer = activity.getReferrer();
		return referrer == null ? "" : referrer.toString();
	}

	/** Sends an event to both trackers, starting them first when needed. */
	public static void trackEvent(String category, String action, String label) {
		// A value of 0 is sent, so this event carries no numeric weight.
		trackEventWithValue(0L, category, action, label);
	}

	public static void trackEvent(String category, String action) {
		trackEvent(category, action, "");
	}

	public static void trackEvent(String action) {
		// Events that carry only an action go under the category "lannovel" with an empty label.
		trackEvent("lannovel", action, "");
	}

	public static void trackEvent(long value, String category, String action, String label) {
		trackEventWithValue(value, category, action, label);
	}

	public static void trackEventWithValue(long value, String category, String action, String label) {
		// init runs first, so this works before any explicit start or after stopGATracker. The
		// primitive value is boxed to Long on the way to trackEventGA.
		init();
		trackEventGA(LannovelApplication.context, category, action, label, value);
	}

	public static void trackValueEvent(long value, String category, String action, String label) {
		trackEventWithValue(value, category, action, label);
	}

	public static void sendEvent(String category, String action, String label) {
		trackEvent(category, action, label);
	}

	public static void sendEvent(String action) {
		trackEvent(action);
	}

	public static void logEvent(String category, String action, String label) {
		trackEvent(category, action, label);
	}

	public static void logEvent(String action) {
		trackEvent(action);
	}

	public static void pushEvent(String action) {
		trackEvent(action);
	}

	/**
	 * Uses the same default category as trackEvent(String) but keeps the caller's label.
	 */
	public static void trackAction(String action, String label) {
		trackEvent("lannovel", action, label);
	}

	public static void trackActivityEvent(String category, String action, String label) {
		trackEvent(category, action, label);
	}

	public static void trackAppEvent(String category, String action, String label) {
		trackEvent(category, action, label);
	}

	public static void trackCarsEvent(String category, String action, String label) {
		trackEvent(category, action, label);
	}

	public static void trackCategoryEvent(String category, String action, String label) {
		trackEvent(category, action, label);
	}

	/**
	 * Despite its name, this overload sends an event; the one-argument trackScreen is the one that
	 * records a page view.
	 */
	public static void trackScreen(String category, String action, String label) {
		trackEvent(category, action, label);
	}

	/** A page load time: the time since the app came to the foreground, under the given names. */
	public static void trackTiming(String category, String name, String label) {
		// The time sent is now minus the app's foreground timestamp. If the app came to the
		// foreground at 1000 ms and this runs at 3500 ms, 2500 is reported.
		init();
		trackSpeed(LannovelApplication.context, System.currentTimeMillis() - LannovelApplication.sCurrentForegroundTimestamp,
				category, name, label);
	}

	public static void trackPageLoad(String category, String name, String label) {
		trackTiming(category, name, label);
	}

	public static void trackTimingEvent(String category, String name, String label) {
		trackTiming(category, name, label);
	}

	/** Sends a page view and adds the screen to the trail. */
	public static void trackScreen(String screenName) {
		// After init, the screen first becomes currentPage. It is then appended to the trail under
		// the queue's lock, so the capacity check, poll and offer happen as one step for callers
		// of this method. Finally it is sent as a page view with no BGS suffix.
		init();
		currentPage = screenName;
		synchronized (screenTrail) {
			// Without the poll, offer on a full ArrayBlockingQueue would return false and the
			// newest screen would be lost.
			if (screenTrail.remainingCapacity() == 0) {
				screenTrail.poll();
			}
			screenTrail.offer(new ScreenData(screenName, System.currentTimeMillis()));
		}
		trackGAExactValue(LannovelApplication.context, screenName);
	}

	public static void trackScreenView(String screenName) {
		trackScreen(screenName);
	}

	public static void trackPageView(String screenName) {
		trackScreen(screenName);
	}

	public static void setGaKey(String screenName) {
		trackScreen(screenName);
	}

	/** A page view of the screen under its category, e.g. the jobs screen when resuming one. */
	public static void trackResume(int index, String category) {
		// The dimension is stored before the view is sent, so getCustomDimension(index) already
		// returns the category while the screen is tracked.
		setCustomDimension(index, category);
		trackScreen(category);
	}

	/** trackEventGA without a context and value: the event goes out with value 0. */
	public static void trackEventGA(String category, String action, String label) {
		// Goes through trackEvent, so unlike the five-argument forms it starts the trackers itself
		// if needed.
		trackEvent(category, action, label);
	}
}
