/*
 * Keeps the user's profile, flags and settings behind static helpers over three places: the
 * KeyValue store, the "user_preferences" file written by saveUserData, and the application class's
 * static e-mail fields. Context-free methods mostly delegate to a few core readers with the
 * application context, so one value has several names, while some same-named pairs read different
 * stores. Fonts load lazily from assets and stay cached. loadCategoriesinBG checks the server's
 * version, opens the upgrade screen at most once per process and starts app initialisation on a
 * new thread. clearUserData wipes both stores, then restores the device e-mail and app version.
 */
package com.lannovel.old.utils;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.app.Activity;
import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.os.Bundle;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Patterns;
import android.widget.Toast;

import com.lannovel.LannovelApplication;
import com.lannovel.database.DataProvider;
import com.lannovel.old.BaseActivity;
import com.lannovel.old.HomePageActivity;
import com.lannovel.old.NotificationAlarmService;
import com.lannovel.old.models.ABTestModule;
import com.lannovel.old.models.AlertModel;
import com.lannovel.old.models.Category;
import com.lannovel.old.models.KeyValue;
import com.lannovel.old.models.LeadReplyModel;
import com.lannovel.old.ui.TextViewCustom;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.regex.Pattern;

import org.xmlpull.v1.XmlPullParser;

import common.AppUtils;

public class UserUtils
{
	
	/**
	 * 86,400,000 ms, one day. It is both the repeat interval of the notification alarm and the
	 * shift that moves an already passed start time to the next day, and it fits well within int
	 * range.
	 */
	private static final int notificationPeriodicAlarmTime = 86400*1000;/*24hours*/
	private static final int one_day_mili = 60*60*24*1000;
	
	/**
	 * The dp-to-pixel scale of the application's resources; at 2.0, for example, 10 dp cover 20
	 * px.
	 */
	public static float getDeviceDensity()
	{
		return LannovelApplication.context.getResources().getDisplayMetrics().density;
	}

	/**
	 * Static, so every caller in the process shares it. loadCategoriesinBG flips it with
	 * getAndSet, and nothing here sets it back to false, so the upgrade screen is launched at most
	 * once per process.
	 */
	static AtomicBoolean _bUpgradeDlgShown = new AtomicBoolean( false );
	
	/**
	 * Each font field starts null and is filled by its getter on first use; later calls get the
	 * same Typeface whatever context they pass.
	 */
	private static Typeface RobotoRegularFont = null;
	private static Typeface RobotoBoldFont = null;

	public static Typeface getRobotoRegularFont( Context context )
	{
		// Assets are read only while the cache is empty; the context only supplies the asset
		// manager.
		if( RobotoRegularFont == null )
				RobotoRegularFont = Typeface.createFromAsset(context.getAssets(), "RobotoRegular.ttf");
		
		return RobotoRegularFont;
	}
	
	public static Typeface getRobotoBoldFont( Context context )
	{
		if( RobotoBoldFont == null )
				RobotoBoldFont = Typeface.createFromAsset(context.getAssets(), "RobotoBold.ttf");
		
		return RobotoBoldFont;
	}
	
	/**
	 * The same lazy cache as the Roboto fonts, for an OpenType asset.
	 */
	private static Typeface MyFontQ = null;

	public static Typeface getMyFontQFont( Context context )
	{
		if( MyFontQ == null )
			MyFontQ = Typeface.createFromAsset(context.getAssets(), "MyFontQ.otf");

		return MyFontQ;
	}
	/**
	 * Lists each device account whose name matches the standard e-mail pattern, in the order
	 * AccountManager returns them. Non-e-mail names are skipped, and no accounts yield an empty
	 * list.
	 */
	public static ArrayList<String> getUserAccountEmails( Context context )
	{
		Pattern emailPattern = Patterns.EMAIL_ADDRESS;
		AccountManager accountManager = AccountManager.get( context );
		Account[] accounts = accountManager.getAccounts();
		
		ArrayList<String> emails = new ArrayList<String>();
		
		for (Account account : accounts)
		{
			if( emailPattern.matcher( account.name ).matches() )
			{
				// Several accounts of different types can share one address; it is kept once, at
				// its first position.
				if( emails.contains( account.name ) == false )
					emails.add( account.name );
			}
		}
		
		return emails;
	}
	
	/**
	 * A null view is ignored. Otherwise the font is read from assets anew on each call, unlike the
	 * cached Roboto fonts, and iStyle is a Typeface style such as Typeface.BOLD.
	 */
	public static void setTextFont1( Context context, TextViewCustom tv, int iStyle)
	{
		if( tv != null )
		{
			Typeface font = Typeface.createFromAsset(context.getAssets(), "HelveticaFont.ttf");
			tv.setTypeface( font, iStyle);
		}
	}
	
	/**
	 * Returns the in-memory copy kept by setUserEmail; refreshUserDetails reloads it from the
	 * store.
	 */
	public static String getUserEmail()
	{
		return LannovelApplication.EMAIL;
	}
	/**
	 * Filled by setUserDemail, which clearUserData also calls after a wipe.
	 */
	public static String getUserDemail()
	{
		return LannovelApplication.DEMAIL;
	}
	public static void setUserEmail( Context context, String email )
	{
		// The literal text "null", in any letter case, clears the key and the memory copy just as
		// a real null does; for example, "NULL" leaves no e-mail.
		if(email != null && !email.equalsIgnoreCase("null")){
			KeyValue.insertKeyValue( context, "email", email );
			LannovelApplication.EMAIL = email;
		}
		else{
			KeyValue.insertKeyValue( context, "email", null );
			LannovelApplication.EMAIL = null;
		}
		
	}
	public static String getUserType( Context context )
	{
		String strUserType = KeyValue.getValue( context, "user_type");
		// An empty or missing type reads as "Individual" without being written back.
		if( TextUtils.isEmpty( strUserType ))
			strUserType = "Individual";
		
		return strUserType;
	}

	public static void setUserType( Context context, String type )
	{
		KeyValue.insertKeyValue( context, "user_type",type); 
	}
	
	/**
	 * No stored value gives 0. A stored value that is not a decimal long throws
	 * NumberFormatException to the caller, since only emptiness is checked.
	 */
	public static long getUserEmailCRC( Context context )
	{
		long lResult = 0;
		
		String strUserEmailCrc = KeyValue.getValue( context, "email_crc" );
		if( TextUtils.isEmpty( strUserEmailCrc ) == false )
		{
			lResult = Long.parseLong( strUserEmailCrc );
		}
		
		return lResult;
	}

	public static void setUserEmailCRC( Context context, String emailCrc )
	{
		KeyValue.insertKeyValue( context, "email_crc", emailCrc ); 
	}

	/**
	 * The session, password, mobile, location and city-name getters below return the KeyValue
	 * entry exactly as stored, with no default or parsing.
	 */
	public static String getUserSession( Context context )
	{
		String strUserSession = KeyValue.getValue( context, "sess");
		return strUserSession;
	}

	public static void setUserSession( Context context, String currentSession )
	{
		KeyValue.insertKeyValue( context, "sess", currentSession ); 
	}

	public static String getUserPassword( Context context )
	{
		String strPassword = KeyValue.getValue( context, "user_password");
		return strPassword;
	}

	public static void setUserPassword( Context context, String password )
	{
		KeyValue.insertKeyValue( context, "user_password", password ); 
	}
	
	public static String getUserMobileNumber( Context context )
	{
		String strMobileNumber = KeyValue.getValue( context, "mob");
		return strMobileNumber;
	}
	
	public static void setUserMobile(Context context, String mobile )
	{
		KeyValue.insertKeyValue(context, "mob", mobile); 
	}
	
	public static String getUserLocation( Context context )
	{
		String strUserLocation = KeyValue.getValue( context, "loc");
		return strUserLocation;
	}
	
	public static void setUserLocation(Context context, String val )
	{
		KeyValue.insertKeyValue( context, "loc", val ); 
	}
	
	public static String getUserCityName( Context context )
	{
		String strUserCity = KeyValue.getValue( context, "ctname");
		return strUserCity;
	}
	
	/**
	 * The ids the user's list holds (stored comma-separated under "user_list"), e.g. the bike points
	 * the cars pages check an ad's bike point against; empty when none is stored.
	 */
	public static java.util.ArrayList<String> getUserList()
	{
		// Splitting "" gives one empty piece, which the emptiness check drops, so nothing stored
		// yields an empty list. For example, " 4, 7,,9" gives ["4","7","9"], and repeats are kept.
		String stored = SharedPreferenceManager.getString(LannovelApplication.context, "user_list", "");
		java.util.ArrayList<String> list = new java.util.ArrayList<>();
		for (String id : stored.split(",")) {
			if (!id.trim().isEmpty()) {
				list.add(id.trim());
			}
		}
		return list;
	}

	/** The user's city name; called without a context. */
	public static String getUserCityName()
	{
		// Context-free form of the city-name reader, using the application context.
		return getUserCityName(LannovelApplication.context);
	}

	/** The user's city name; called without a context. */
	public static String getUserCity()
	{
		// This returns the city's name text; the numeric id comes from getUserCity(Context) or
		// getCityId.
		return getUserCityName(LannovelApplication.context);
	}

	public static void setUserCityName(Context context, String val )
	{
		KeyValue.insertKeyValue( context, "ctname", val ); 
	}
	
	/**
	 * A missing value also lands in the catch, because Long.parseLong(null) throws
	 * NumberFormatException, so both a missing and a non-numeric "ctid" give 0.
	 */
	public static long getUserCity( Context context )
	{
		long lCityId = 0;
		
		String strCity = KeyValue.getValue( context, "ctid" );
		try
		{
			lCityId = Long.parseLong( strCity );
		}
		catch( NumberFormatException e )
		{
		}
		
		return lCityId;
	}
	
	/**
	 * The in-memory user object is updated before the store, so readers of _lCityId see the new id
	 * at once. The stored form is the decimal text, e.g. 42 becomes "42".
	 */
	public static void setUserCity( Context context, long id )
	{
		LannovelApplication._gUser._lCityId = id;
		KeyValue.insertKeyValue( context, "ctid", Long.toString( id )); 
	}
	
	public static String getLanguage(Context context){
		// Returns "English" when nothing is stored; the returned name also drives the lookup in
		// getLanguageCode.
		return KeyValue.getString(context, "language", "English");
	}
	
	public static void setLanguage(Context context, String language){
		KeyValue.insertKeyValue(context, "language", language);
	}

	/**
	 * Like getUserCity(Context), a missing or non-numeric "mcatid" gives 0, which
	 * isUserMultiCategory reads as no category chosen.
	 */
	public static long getUserCategoryId( Context context )
	{
		long lUserCategoryId = 0;
		
		String strUserCategoryId = KeyValue.getValue( context, "mcatid");
		try{
			lUserCategoryId = Long.parseLong( strUserCategoryId );	
		}
		catch( NumberFormatException e )
		{
		}
		
		return lUserCategoryId;
	}

	public static void setUserCategoryId(Context context, long categoryId )
	{
		// Stored as decimal text, e.g. 15 becomes "15", so the getter's parse reverses it.
		KeyValue.insertKeyValue( context, "mcatid", ""+ categoryId); 
	}

	/**
	 * A missing or non-numeric "subcatid" gives 0.
	 */
	public static long getUserSubCategoryId( Context context )
	{
		long lUserSubCategoryId = 0;
		
		String strUserSubCategoryId = KeyValue.getValue( context, "subcatid" );
		try
		{
			lUserSubCategoryId = Long.parseLong( strUserSubCategoryId );
		}
		catch( NumberFormatException e )
		{
		}
		
		return lUserSubCategoryId;
	}
	
	public static void setUserSubCategoryId(Context context, long subCategoryId )
	{
		KeyValue.insertKeyValue( context, "subcatid", ""+subCategoryId ); 
	}

	public static String getUserSubCategoryName( Context context )
	{
		String strUserSubCategoryName = KeyValue.getValue( context, "subcatname");
		return strUserSubCategoryName;
	}
	
	public static void setUserSubCategoryName( Context context, String subCategoryName )
	{
		KeyValue.insertKeyValue( context, "subcatname", subCategoryName ); 
	}
	
	/**
	 * Only the text "true", in any case, parses to true; anything else counts as false and then
	 * depends on the city. Stored "false" with ctid 0 returns true without writing it back, so the
	 * store still says "false". Stored "false" with ctid 42 returns false.
	 */
	public static boolean isUserMultiCity( Context context )
	{
		Boolean bCityMulti = true;
		
		String strUserMultiCity = KeyValue.getValue( context, "ctmulti" );
		if( TextUtils.isEmpty( strUserMultiCity ) == false )
		{
			bCityMulti = Boolean.valueOf( strUserMultiCity );
			if( bCityMulti == false )
			{
				// Check user's last selected city. If there is none, switch to multi city mode.
				long lUserCityId = getUserCity( context );
				if( lUserCityId <= 0 )
				{
					// user's last selected city is also not available. ie. user has not selected any city.
					// For switching user to multi city mode bCityMulti must be true.
					bCityMulti = true;
				}
			}
		}
		else
		{
			// By default user's multi city mode is on.
			// Insert this new value to db.
			bCityMulti = true;
			// Only this first-read path saves the default; later reads find the key and skip it.
			KeyValue.insertKeyValue( context, "ctmulti", Boolean.toString( bCityMulti )); 
		}
		
		return bCityMulti;
	}
	
	public static void setUserMultiCity( Context context, boolean val )
	{
		KeyValue.insertKeyValue( context, "ctmulti", Boolean.toString( val )); 
	}

	/**
	 * Mirrors isUserMultiCity with "catmulti" and the category id: stored "false" with category id
	 * 0 returns true, while "false" stays stored.
	 */
	public static boolean isUserMultiCategory( Context context )
	{
		boolean bCategoryMulti = false;
		
		String strUserMultiCategory = KeyValue.getValue( context, "catmulti" );
		if( TextUtils.isEmpty( strUserMultiCategory ) == false )
		{
			bCategoryMulti = Boolean.valueOf( strUserMultiCategory );
			if( bCategoryMulti == false )
			{
				// No category selected yet: switch to multi category mode.
				long lUserCategoryId = UserUtils.getUserCategoryId( context );
				if( lUserCategoryId <= 0 )
				{
					bCategoryMulti = true;
				}
			}
		}
		else
		{
			// By default user's multi category mode is on.
			// Insert this new value to db.
			bCategoryMulti = true;
			KeyValue.insertKeyValue( context, "catmulti", Boolean.toString( bCategoryMulti )); 
		}

		return bCategoryMulti;
	}
	
	public static void setUserMultiCategory( Context context, boolean val )
	{
		KeyValue.insertKeyValue( context, "catmulti", Boolean.toString( val )); 
	}
	
	/**
	 * Counts as logged in when either store has a non-empty "sess": the KeyValue entry or the one
	 * saveUserData writes to the user file. isUserLoggedIn checks only the latter.
	 */
	public static boolean isLoggedIn(Context context)
	{
		return !TextUtils.isEmpty(getUserSession(context))
				|| !TextUtils.isEmpty(SharedPreferenceManager.getString(context, USER_PREFS, "sess", ""));
	}
	
	/**
	 * Reads the KeyValue "uname" and never returns null. The context-free getUserName reads the
	 * user file instead, which is where saveUserData puts the name.
	 */
	public static String getUserName( Context context )
	{
		String strUserName = KeyValue.getValue( context, "uname" );
		if( TextUtils.isEmpty( strUserName ) == true )
			strUserName = "";
		
		return strUserName;
	}
	
	public static void setUserName( Context context, String val )
	{
		KeyValue.insertKeyValue( context, "uname", val ); 
	}
	
	/**
	 * Applies a server response to the stored user type and its message keys. Any exception
	 * inside, whatever its source, ends the update silently, and keys already written stay
	 * written.
	 */
	public static void setUserType(Context context, HashMap<String, String> response)
	{
	  try
	  {
		String bContAsFree = KeyValue.getValue(context, "cont_as_bgs");
		// Updates run only while "cont_as_bgs" holds a value other than "true", as
		// setContinueAsFree(false) stores. A missing key, "true" or a null response returns at
		// once.
		if(bContAsFree == null || bContAsFree.equals("true") || response==null)
			return;
		
		String curr_user_type;
		String curr_msg_type;
		String curr_msg_desc;
		
		curr_user_type = KeyValue.getValue(context, "isBGS");
		curr_msg_type = KeyValue.getValue(context, "msg_type");
		curr_msg_desc = KeyValue.getValue(context, "msg_desc");
		
		final String user_type = response.get("userType");
		final String bgsMsgType = response.get("bgsMsgType");
		final String bgsDesc = response.get("bgsDesc");
		
		//this block will execute only when user type has been changed
		if(!curr_user_type.equals(user_type))  
		{
			// A changed type rewrites the type and every message key, and sets "is_home" to "1".
			KeyValue.insertKeyValue(context, "user_type", user_type);
			KeyValue.insertKeyValue(context, "msg_type", response.get("bgsMsgType"));
			KeyValue.insertKeyValue(context, "msg_title", response.get("bgsTitle"));
			KeyValue.insertKeyValue(context, "msg_desc", response.get("bgsDesc"));
			KeyValue.insertKeyValue(context, "msg_btn_txt", response.get("bgsBtn"));
			KeyValue.insertKeyValue(context, "msg_duration", response.get("bgsDuration"));
			KeyValue.insertKeyValue(context, "msg_count", response.get("bgsCount"));
			KeyValue.insertKeyValue(context, "l_msg_shown", response.get("0"));
			KeyValue.insertKeyValue(context, "is_home", "1");
			
			// A move from "1" to "2" while isLoggedIn(Context) is false also stores
			// "prompt_force_pass" as "1"; other moves leave that key alone.
			if( user_type.equals("2") && curr_user_type.equals("1") && UserUtils.isLoggedIn(context) == false )
			{
				KeyValue.insertKeyValue(context, "prompt_force_pass", "1");
			}
		}
		
		//this block will execute when user type is not changed but msg type is changed
		else if(curr_user_type.equals(user_type) && (curr_msg_type==null || !curr_msg_type.equals(bgsMsgType))) {
			// Same type but a different or missing stored message type: the message keys are
			// replaced, while the type and "is_home" keep their values.
			KeyValue.insertKeyValue(context, "msg_type", response.get("bgsMsgType"));
			KeyValue.insertKeyValue(context, "msg_title", response.get("bgsTitle"));
			KeyValue.insertKeyValue(context, "msg_desc", response.get("bgsDesc"));
			KeyValue.insertKeyValue(context, "msg_btn_txt", response.get("bgsBtn"));
			KeyValue.insertKeyValue(context, "msg_duration", response.get("bgsDuration"));
			KeyValue.insertKeyValue(context, "msg_count", response.get("bgsCount"));
			KeyValue.insertKeyValue(context, "l_msg_shown", response.get("0"));
		}
		
		//this block will execute when user type is not changed and msg type is not changed but msg content is changed
		else if(curr_user_type.equals(user_type) && curr_msg_desc != null && bgsDesc != null && !curr_msg_desc.equals(bgsDesc)) {
			// Same type and message type, with both descriptions present and different: only the
			// title and description change, while button text, duration and count keep their
			// stored values.
			KeyValue.insertKeyValue(context, "msg_title", response.get("bgsTitle"));
			KeyValue.insertKeyValue(context, "msg_desc", response.get("bgsDesc"));
		}
		
	  } catch (Exception e)
	  {
	  }
	}
	
	/**
	 * Writes null for the eight type and message keys and leaves "isBGS", "cont_as_bgs", "is_home"
	 * and "prompt_force_pass" unchanged. Any exception is swallowed.
	 */
	public static void resetUserType(Context context) {
	  try
	  {
		KeyValue.insertKeyValue(context, "user_type", null);
		KeyValue.insertKeyValue(context, "msg_type", null);
		KeyValue.insertKeyValue(context, "msg_title", null);
		KeyValue.insertKeyValue(context, "msg_desc", null);
		KeyValue.insertKeyValue(context, "msg_btn_txt", null);
		KeyValue.insertKeyValue(context, "msg_duration", null);
		KeyValue.insertKeyValue(context, "msg_count", null);
		KeyValue.insertKeyValue(context, "l_msg_shown", null);
	  } catch (Exception e)
	  {
	  }
	}
	
	public static void setGCMregOnstart(Context context, boolean isRegDone) {
		
		// Stored as "1" or "0"; isGCMOnstartDone is true only for "1", so a key never written
		// reads as false.
		if(isRegDone)
		  KeyValue.insertKeyValue(context, "is_gcm_reg_done", "1"); 
		else
		  KeyValue.insertKeyValue(context, "is_gcm_reg_done", "0"); 
	}
	
	/**
	 * Lower-cases whichever text it returns, stored or default, so a stored "AbC" comes back as
	 * "abc".
	 */
	public static String getConfigSMSText( Context context )
	{
		String strConfigSmsText = KeyValue.getValue( context, "config_sms_text" );
		
		if( TextUtils.isEmpty( strConfigSmsText ))
			strConfigSmsText = "http://www.lannovel.com/consumerconf";
		
		return strConfigSmsText.toLowerCase();
	}
	
	public static String getUserAdCount( Context context )
	{
	  return KeyValue.getValue(context, "user_ad_count");
	}
	
	public static void setUserAdCount(Context context, String userAdCount) {
	  KeyValue.insertKeyValue(context, "user_ad_count", userAdCount);
	}
	
	public static boolean isGCMOnstartDone(Context context) {
		
		final String isRegDoneInPrefDb;
		
		isRegDoneInPrefDb = KeyValue.getValue(context, "is_gcm_reg_done");
		if(isRegDoneInPrefDb!=null && isRegDoneInPrefDb.equals("1"))
		  return true;
		else return false;
	}
	
	/**
	 * The raw "isBGS" text. setBGSUser(boolean) writes "2" for true and "1" for false, and isBGS
	 * is true only for "2".
	 */
	public static String getBGSUserValue(Context context)
	{
		return KeyValue.getValue(context, "isBGS");
	}
	
	public static void setBGSUser(Context context, boolean isBGS)
	{
		if (isBGS) 
		  KeyValue.insertKeyValue(context, "isBGS", "2");
		else
		  KeyValue.insertKeyValue(context, "isBGS", "1");
	}
	
	/**
	 * Empty or null input keeps the current value rather than clearing it.
	 */
	public static void setBGSUser(Context context, String bgsValue)
	{
		if (!TextUtils.isEmpty(bgsValue)) 
		  KeyValue.insertKeyValue(context, "isBGS", bgsValue);
		
	}
	public static boolean isBGS(Context context)
	{
		boolean isBGS;
		final String value = KeyValue.getValue(context, "isBGS");
		if (value!=null &&  value.equals("2"))
			isBGS = true;
		else isBGS = false;
		return isBGS;
	}
	
	/**
	 * Also gates setUserType(Context, HashMap), which skips responses unless this key holds
	 * something other than "true".
	 */
	public static void setContinueAsFree(Context context, boolean considerFreeUser)
	{
		if ( considerFreeUser) 
		  KeyValue.insertKeyValue(context, "cont_as_bgs", "true");
		else
		  KeyValue.insertKeyValue(context, "cont_as_bgs", "false");
	}
	
	/**
	 * True only for the exact text "true"; a missing key gives false.
	 */
	public static boolean isContinueAsFree(Context context)
	{
		boolean contAsFree;
		final String value = KeyValue.getValue(context, "cont_as_bgs");
		if (value!=null && value.equals("true"))
			contAsFree = true;
		else contAsFree = false;
		return contAsFree;
	}
	
	/**
	 * Returns at once; the "getallcategories" request completes later, when the parsed rows go to
	 * Category.insertCategories. On error, only the stack trace is printed.
	 */
	public static void loadCategoriesOnVerUpgrade(final Context context) {
		final Handlers.ResponseHandler handler;
		Bundle theBundle = new Bundle();
		theBundle.putString("method", "getallcategories");
		handler =  new Handlers.ResponseHandler()
		{
			@Override
			public void onComplete(XmlPullParser parser)
			{
			  ArrayList<String[]> serverCategories;
				serverCategories = ApiRepo.getAllCategories(parser);
				Category.insertCategories(context, serverCategories);
			}

			@Override
			public void onError(Exception ex) {
				ex.printStackTrace();
			}
		};
		
		AsyncRequest.doRequest("http://services.lannovel.com/api?", "GET", theBundle, handler);
	}
	
	 
	 /**
	  * Written as "true" or "false"; the reader below is true only for "true", so a never-written
	  * flag means not in progress.
	  */
	 public static void setLannovelRegInProgress(Context context, boolean callSendDeviceInfoAfterReg)
	 {
		 if(callSendDeviceInfoAfterReg)
		   KeyValue.insertKeyValue(context, "is_lannovel_reg_prog", "true");
		 else 
		   KeyValue.insertKeyValue(context, "is_lannovel_reg_prog", "false"); 
	 }
	 
	 public static boolean isLannovelRegInProgress(Context context)
	 {
		 final String value;
		 boolean inProgress;
		 value = KeyValue.getValue(context, "is_lannovel_reg_prog");
		 inProgress = value != null && value.equals("true");
		 
		 return inProgress;
	 }
	 
	 
	 /**
	  * Same "true"/"false" storage; callSendDeviceInfoAfterReg treats a missing key as false.
	  */
	 public static void setSendDeviceInfoAfterReg(Context context, boolean callSendDeviceInfoAfterReg)
	 {
		 if(callSendDeviceInfoAfterReg)
		   KeyValue.insertKeyValue(context, "call_senddeviceinfo_after_reg", "true");
		 else 
		   KeyValue.insertKeyValue(context, "call_senddeviceinfo_after_reg", "false"); 
	 }
	 
	 public static boolean callSendDeviceInfoAfterReg(Context context)
	 {
		 final String value;
		 boolean shouldCall;
		 value = KeyValue.getValue(context, "call_senddeviceinfo_after_reg");
		 shouldCall = value != null && value.equals("true");
		 
		 return shouldCall;
		 
	 }
	 
	 /**
	  * Order matters: clearKeys empties the KeyValue store first, and the device e-mail and app
	  * version are written only afterwards, so those two keys survive the wipe.
	  */
	 public static void clearUserData(Context context)
	 {
		 AlertModel.deleteAllAlerts(context);
		 LeadReplyModel.clearFeeds(context);
		 KeyValue.clearKeys(context);
		 ABTestModule.clearABmodules(context);
		 context.getContentResolver().delete(DataProvider.URI_MYADS , null, null);
		 // Also clears the in-memory e-mail, which clearKeys alone would leave behind.
		 setUserEmail(context, null);
		 // the user a login kept (name, mobile, session, ids, lists)
		 context.getSharedPreferences("user_preferences", Context.MODE_PRIVATE).edit().clear().apply();
		 setUserDemail(context);
		 setAppVersionDB(context);
	 }
	 
	 /**
	  * Stores the text of the float constant, "7.101", under "app_version".
	  */
	 public static void setAppVersionDB(Context context) {	  
		 KeyValue.insertKeyValue(context, "app_version",  String.valueOf( 7.101F ));
	 }
	 
	 /**
	  * Builds the device e-mail from "qa", the ANDROID_ID and the first device account address, or
	  * a fixed domain when there is no account. It lower-cases the whole, then keeps it in memory
	  * and under "demail".
	  */
	 public static void setUserDemail(Context context) {
		 final String android_id;
		 String emailsArray[];
		 emailsArray = getAccountEmails(context);
		 android_id = Settings.Secure.getString(context.getContentResolver(),
				 Settings.Secure.ANDROID_ID); 
		 // getAccountEmails returns an empty array rather than null when no account matches, so
		 // the fallback branch covers that case.
		 if(emailsArray!=null && emailsArray.length > 0)
			 LannovelApplication.DEMAIL = ("qa" + android_id + emailsArray[0]).toLowerCase();
		 else
			 LannovelApplication.DEMAIL = ("qa" + android_id + "@" + "lannovel" + ".com").toLowerCase();
		 
		 KeyValue.insertKeyValue( context, "demail", LannovelApplication.DEMAIL);
	 }
	 
	 
		/**
		 * Resets BaseActivity's static values, then asks the server for its version with the
		 * user's and the device's e-mails. The outcome is handled in the callbacks, which hand r
		 * on to onError or to AppInitializeRunnable.
		 */
		public static void loadCategoriesinBG(final Context context, final Activity actvity, final Runnable r) 
		{
			BaseActivity.resetStaticValues();
			Bundle theBundle;

			theBundle = new Bundle();
			theBundle.putString("method", "getVersions");
			theBundle.putString("email", UserUtils.getUserEmail());
			theBundle.putString("demail", UserUtils.getUserDemail());
						
			final Handlers.ResponseHandler handler;
			handler = new Handlers.ResponseHandler() {

				// A failed request still lets the caller go on with r, unless r is null or the
				// activity is already finishing.
				public void onError(Exception e) {
					// the stored categories stay, as when their fetch fails (AppInitializeRunnable)
					if (r != null && !actvity.isFinishing())
						r.run();
				}

				public void onComplete(XmlPullParser parser) {
						
					String serviceResponse;
					// The "Success" value is read as an integer version; a non-numeric text makes
					// Integer.parseInt throw out of onComplete.
					serviceResponse = ApiRepo.getServiceResponseinfo(parser, "Success");
					if(serviceResponse!=null && serviceResponse.length() > 0)
					{
						int version = Integer.parseInt(serviceResponse);
						if(version > AppUtils.appVersion)
						{
							// The Thread is only handed to runOnUiThread as a Runnable, so its run
							// happens on the UI thread and no new thread is started.
							final Thread upgradeActivityThread = new Thread(new UpgradeActivityRunnable(actvity));
							// to avoid multiple dialogs in first time user's experience
							final boolean bShown = _bUpgradeDlgShown.getAndSet( true );
							if( bShown == false )
								actvity.runOnUiThread( upgradeActivityThread );
						}
						
						// Initialisation starts on a background thread whether or not the upgrade
						// screen was launched.
						Runnable runnable = new AppInitializeRunnable( context, actvity, r);
						new Thread(runnable).start();
					}	
					else
					{
						// An empty or missing version shows a toast with the application context
						// and closes the calling activity; r is not run on this path.
						Toast.makeText(LannovelApplication.context,"Please try again later", Toast.LENGTH_LONG).show();
						actvity.finish();
					}
					
				}
				
			};
			
			AsyncRequest.doRequest("https://services.lannovel.com/api?", "GET", theBundle, handler);
		}
		
		/**
		 * Opens the file named after the package plus "_preferences", e.g. package "a.b" gives
		 * "a.b_preferences", which is the name Android's default shared preferences use.
		 */
		public static SharedPreferences getSharedPrefs(Context context)
		{
			SharedPreferences prefs;
			prefs = context.getSharedPreferences(context.getPackageName()
					+ "_preferences", Context.MODE_PRIVATE);
			return prefs;
		}
		
		/**
		 * Cached so cancelNotificationAlarm can reuse them. When they are null, it rebuilds an
		 * equal PendingIntent (same service, request code 0), which AlarmManager matches when
		 * cancelling.
		 */
		private static AlarmManager alarmManager = null;
		private static PendingIntent pendingIntent = null;
		  
		public static void setNotificationAlarmTime(Context context, String currentTime)
		{
			KeyValue.insertKeyValue(context, "notif_alarmtime", currentTime);
		}
		
		public static String getNotificationAlarmTime(Context context)
		{
			String lastAlarmTime = KeyValue.getValue(context, "notif_alarmtime");
			return lastAlarmTime;
		}
		
		/**
		 * Any exception is swallowed; the stored alarm time is cleared only when the cancel itself
		 * ran.
		 */
		public static void cancelNotificationAlarm(Context context)
		{
			try{
				if(alarmManager==null)
					alarmManager = (AlarmManager)context.getSystemService(Context.ALARM_SERVICE);
				if(pendingIntent==null)
					pendingIntent = PendingIntent.getService(context, 0, new Intent(context, NotificationAlarmService.class), 0);
				if(alarmManager!=null && pendingIntent!=null)
				{
					alarmManager.cancel(pendingIntent);
					KeyValue.insertKeyValue(context, "notif_alarmtime", null);
				}
			}
			catch(Exception e){}
		}
		
		public static String getNotificationTab(Context context)
		{
			return KeyValue.getValue(context, "notif_tab_on_off");
		}
		
		public static void setNotificationTab(Context context, String visibility)
		{
			KeyValue.insertKeyValue(context, "notif_tab_on_off", visibility);
		}
		
		/**
		 * A repeating alarm set with a matching PendingIntent replaces the earlier schedule rather
		 * than adding a second one.
		 */
		public static void setNotificationAlarm(Context context, int alarmHour, int alarmMinute)
		{			
			Intent myIntent = new Intent(context, NotificationAlarmService.class);
			alarmManager = (AlarmManager)context.getSystemService(Context.ALARM_SERVICE);
			pendingIntent = PendingIntent.getService(context, 0, myIntent,0);    		
			Calendar calendar = Calendar.getInstance();
			// Seconds are zeroed, but milliseconds keep their current value, so the start lands
			// within one second after hh:mm:00.
			calendar.set(Calendar.SECOND,0);
			calendar.set(Calendar.MINUTE, alarmMinute);
			calendar.set(Calendar.HOUR_OF_DAY,alarmHour);
			// At 21:30, a request for 20:00 gives today's 20:00, which has passed, so the start
			// moves to tomorrow at 20:00; a request for 22:15 starts today.
			long firstTime = calendar.getTimeInMillis();
			// time already passed today: start tomorrow
			if ( firstTime < Calendar.getInstance().getTimeInMillis() ) 
			{
				firstTime = firstTime + notificationPeriodicAlarmTime;
			}
			
			// RTC_WAKEUP fires on wall-clock time and wakes the device; the repeat interval is the
			// same one-day constant.
			alarmManager.setRepeating(AlarmManager.RTC_WAKEUP, firstTime, notificationPeriodicAlarmTime, pendingIntent);
		}
		
		/**
		 * Instance methods, unlike the rest of the class, so they need a UserUtils object.
		 */
		public void setNotificationPopUp(Context context, String popUp)
		{
			KeyValue.insertKeyValue(context, "is_pop_up", popUp);
		}
		
		public String getNotificationPopUp(Context context)
		{
			return KeyValue.getValue(context, "is_pop_up");
		}
		
		/**
		 * Array form of getUserAccountEmails, with the same filtering and order; it returns an
		 * empty array when no account matches.
		 */
		public static String[] getAccountEmails(Context context) {
			Pattern emailPattern = Patterns.EMAIL_ADDRESS;
			AccountManager accountManager = AccountManager.get(context);

			String srrAccounts[];
			Account[] accounts = accountManager.getAccounts();
			ArrayList<String> listAccounts = new ArrayList<String>();

			for (Account account : accounts) {
				if (emailPattern.matcher(account.name).matches()) {
					if(listAccounts.contains( account.name )  == false)
						listAccounts.add(account.name);
				}
			}
			
			srrAccounts = new String[listAccounts.size() ];
			listAccounts.toArray(srrAccounts );

			return srrAccounts;
		}
		
		 /**
		  * Sets the home page's auto-detection flag and records "1", which isAutoDetectPopUpShown
		  * compares case-insensitively, defaulting to "0".
		  */
		 public static void setAutoDetetPopupShown(Context ctx)
		{
			HomePageActivity.setAutoCityDetetction(true);
			KeyValue.insertKeyValue( ctx, "is_auto_city_pop_shown", "1" );
		}
		
		public static boolean isAutoDetectPopUpShown(Context ctx) {
			return KeyValue.getString(ctx,"is_auto_city_pop_shown", "0").equalsIgnoreCase("1");
		}

	// ---- The logged-in user, as a login stores it (AuthenticationManager.saveUserData and
	// saveUserData below write the "user_preferences" file; clearUserData empties it). ----

	private static final String USER_PREFS = "user_preferences";

	/**
	 * The application-wide context behind every context-free method below.
	 */
	private static Context appContext() {
		return LannovelApplication.context;
	}

	/**
	 * False when the connectivity service is missing, there is no active network, or it is not
	 * connected.
	 */
	public static boolean isNetworkAvailable(Context context) {
		android.net.ConnectivityManager cm = (android.net.ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		android.net.NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
		return info != null && info.isConnected();
	}

	/**
	 * Uses the system resources' density and rounds to the nearest pixel: 10 dp at 2.625 is 26.25,
	 * giving 26 px.
	 */
	public static int dpToPx(int dp) {
		return Math.round(dp * android.content.res.Resources.getSystem().getDisplayMetrics().density);
	}

	/**
	 * These context-free setters write the same KeyValue keys as their context forms;
	 * setUserCity(String) sets the city name, not the id.
	 */
	public static void setUserEmail(String email) {
		setUserEmail(appContext(), email);
	}

	public static void setUserCity(String cityName) {
		setUserCityName(appContext(), cityName);
	}

	public static void setUserType(String type) {
		setUserType(appContext(), type);
	}

	/**
	 * Read from the user file that saveUserData fills, with "" when absent; getUserName(Context)
	 * reads the KeyValue store instead.
	 */
	public static String getUserName() {
		return SharedPreferenceManager.getString(appContext(), USER_PREFS, "uname", "");
	}

	public static String getUserMobile() {
		return SharedPreferenceManager.getString(appContext(), USER_PREFS, "mob", "");
	}

	/**
	 * "" when no login has stored an id.
	 */
	public static String getUserId() {
		return SharedPreferenceManager.getString(appContext(), USER_PREFS, "user_id", "");
	}

	public static String getUserSession() {
		return SharedPreferenceManager.getString(appContext(), USER_PREFS, "sess", "");
	}

	/**
	 * The session string doubles as the auth token.
	 */
	public static String getAuthToken() {
		return getUserSession();
	}

	/**
	 * Only the user file's session counts here, unlike isLoggedIn(Context), which also accepts the
	 * KeyValue one.
	 */
	public static boolean isUserLoggedIn() {
		return !TextUtils.isEmpty(getUserSession());
	}

	public static boolean isLoggedIn() {
		return isUserLoggedIn();
	}

	/**
	 * Needs a session plus at least one contact: the in-memory e-mail or the stored mobile.
	 */
	public static boolean hasValidLogin(Context context) {
		return isUserLoggedIn() && !(TextUtils.isEmpty(getUserEmail()) && TextUtils.isEmpty(getUserMobile()));
	}

	public static void setUserImageUrl(String imageUrl) {
		SharedPreferenceManager.putString(appContext(), USER_PREFS, "user_image_url", imageUrl);
	}

	/**
	 * Null when never set.
	 */
	public static String getProfileImageUrl() {
		return SharedPreferenceManager.getString(appContext(), USER_PREFS, "user_image_url", null);
	}

	/**
	 * Each list getter reads a named list from the user file and falls back to a new empty list.
	 */
	public static java.util.List<String> getVerifiedEmails() {
		return SharedPreferenceManager.getList(USER_PREFS, "verifiedEmails", new ArrayList<String>());
	}

	public static java.util.List<String> getUnverifiedEmails() {
		return SharedPreferenceManager.getList(USER_PREFS, "unverifiedEmails", new ArrayList<String>());
	}

	public static java.util.List<String> getVerifiedMobiles() {
		return SharedPreferenceManager.getList(USER_PREFS, "verifiedMobiles", new ArrayList<String>());
	}

	/** The push registration token (FCM). */
	public static String getGcmToken() {
		// Null until a token has been stored under "reg_id".
		return SharedPreferenceManager.getString(appContext(), "reg_id", null);
	}

	/** Reloads the user's email held in memory from the stored one. */
	public static void refreshUserDetails() {
		// Overwrites the in-memory e-mail with the stored one directly, without setUserEmail's
		// check for the text "null".
		LannovelApplication.EMAIL = KeyValue.getValue(appContext(), "email");
	}

	/**
	 * Stores the user a login returned: email, name, mobile (the first verified one, else the
	 * first unverified), session, ids, city, type, image and the email and mobile lists.
	 */
	public static void saveUserData(Context context, com.lannovel.models.authentication.NewLoginResponse.LoginApplicationV2 user) {
		// A null user changes nothing.
		if (user == null) {
			return;
		}
		// Goes through setUserEmail, so the text "null" also clears the stored e-mail.
		setUserEmail(context, user.getPrimaryEmail());
		SharedPreferenceManager.putString(context, USER_PREFS, "uname", user.getName());
		// Prefers the verified list when it has entries: verified [] with unverified ["A","B"]
		// keeps "A", and both empty or null store "".
		java.util.List<String> mobiles = user.getVerifiedMobile() != null && !user.getVerifiedMobile().isEmpty()
				? user.getVerifiedMobile() : user.getUnverifiedMobile();
		SharedPreferenceManager.putString(context, USER_PREFS, "mob", mobiles != null && !mobiles.isEmpty() ? mobiles.get(0) : "");
		SharedPreferenceManager.putString(context, USER_PREFS, "sess", user.getUserSession());
		// A null id becomes "" in the user file; the copy written next, to another preferences
		// file, is passed through as is.
		SharedPreferenceManager.putString(context, USER_PREFS, "user_id", user.getUserId() == null ? "" : user.getUserId());
		SharedPreferenceManager.putString(context, "quikrx_config", "quikrx_customer_id", user.getUserId());
		// City name, type and source overwrite only when non-empty, so a login without them keeps
		// the earlier values.
		if (!TextUtils.isEmpty(user.getCityName())) {
			setUserCityName(context, user.getCityName());
		}
		try {
			// A non-numeric city id throws before setUserCity runs, so neither the in-memory id
			// nor the stored id changes.
			if (!TextUtils.isEmpty(user.getCity())) {
				setUserCity(context, Long.parseLong(user.getCity()));
			}
		} catch (NumberFormatException e) {
			// the city stays as it was
		}
		if (!TextUtils.isEmpty(user.getUserType())) {
			setUserType(context, user.getUserType());
		}
		if (!TextUtils.isEmpty(user.getUserSource())) {
			SharedPreferenceManager.putString(context, USER_PREFS, "user_source", user.getUserSource());
		}
		// Written on every save, whatever the login returned.
		setUserImageUrl(user.getUserImageUrl());
		// Null lists are stored as empty ones, so a login without a list replaces any earlier list
		// with an empty one.
		SharedPreferenceManager.putList(USER_PREFS, "verifiedEmails", user.getVerifiedEmail() == null ? new ArrayList<String>() : user.getVerifiedEmail());
		SharedPreferenceManager.putList(USER_PREFS, "unverifiedEmails", user.getUnverifiedEmail() == null ? new ArrayList<String>() : user.getUnverifiedEmail());
		SharedPreferenceManager.putList(USER_PREFS, "verifiedMobiles", user.getVerifiedMobile() == null ? new ArrayList<String>() : user.getVerifiedMobile());
		SharedPreferenceManager.putList(USER_PREFS, "unverifiedMobiles", user.getUnverifiedMobile() == null ? new ArrayList<String>() : user.getUnverifiedMobile());
	}

	// ---- The user's city, contact details and lists, read without a context (the application's
	// context is used). The city is kept where setUserCity/setUserCityName keep it. ----

	public static long getCityId() {
		// The KeyValue "ctid" parsed as a long, 0 when none; the three aliases that follow return
		// the same value.
		return getUserCity(appContext());
	}

	public static long getUserCityId() {
		return getCityId();
	}

	public static long getSavedCityId() {
		return getCityId();
	}

	public static long getBabelCityId() {
		return getCityId();
	}

	/** The city's id as the forms send it. */
	public static String getCityServerValue() {
		// No city gives "0", not "".
		return String.valueOf(getCityId());
	}

	/** The city's name, "" when none is chosen. */
	public static String getCityName() {
		// Gives "" when no city name is stored.
		return getCityName("");
	}

	/** The city's name, defaultName when none is chosen. */
	public static String getCityName(String defaultName) {
		// Null and empty names both fall back to defaultName.
		String name = getUserCityName(appContext());
		return TextUtils.isEmpty(name) ? defaultName : name;
	}

	public static String getCityNameOrDefault(String defaultName) {
		return getCityName(defaultName);
	}

	public static String getCurrentCityName(String defaultName) {
		return getCityName(defaultName);
	}

	public static String getCity() {
		return getCityName();
	}

	public static String getSavedCityName() {
		return getCityName();
	}

	public static String getCityDisplayText() {
		return getCityName();
	}

	/**
	 * Takes the id before the context, the reverse of setUserCity's order.
	 */
	public static void saveCityId(long cityId, Context context) {
		setUserCity(context, cityId);
	}

	public static void setCityId(long cityId, Context context) {
		setUserCity(context, cityId);
	}

	public static void setUserCityId(long cityId, Context context) {
		setUserCity(context, cityId);
	}

	/**
	 * Name-only setters; the city id is untouched.
	 */
	public static void saveCityName(String cityName) {
		setUserCityName(appContext(), cityName);
	}

	public static void setCityName(String cityName) {
		setUserCityName(appContext(), cityName);
	}

	public static void setCity(String cityName) {
		setUserCityName(appContext(), cityName);
	}

	/**
	 * The aliases down to getSessionId map onto the in-memory e-mails and the user file's mobile,
	 * name and session.
	 */
	public static String getEmail() {
		return getUserEmail();
	}

	public static String getDemail() {
		return getUserDemail();
	}

	public static String getDEmail() {
		return getUserDemail();
	}

	public static String getDmail() {
		return getUserDemail();
	}

	public static String getDeviceEmail() {
		return getUserDemail();
	}

	public static String getMobile() {
		return getUserMobile();
	}

	public static String getMobileNumber() {
		return getUserMobile();
	}

	public static String getPhone() {
		return getUserMobile();
	}

	public static String getUserPhone() {
		return getUserMobile();
	}

	public static String getVerifiedMobile() {
		return getUserMobile();
	}

	public static String getName() {
		return getUserName();
	}

	public static String getDisplayName() {
		return getUserName();
	}

	public static String getFullName() {
		return getUserName();
	}

	/** The first word of the user's name. */
	public static String getFirstName() {
		// Trims first, then cuts at the first space: " First Last " gives "First", a one-word name
		// comes back whole, and an empty name gives "".
		String name = getUserName().trim();
		int space = name.indexOf(' ');
		return space < 0 ? name : name.substring(0, space);
	}

	public static String getSessionId() {
		return getUserSession();
	}

	/** The user id as a number, null when there is none or it is not a number. */
	public static Long getNumericUserId() {
		try {
			// getUserId gives "" when unset, which Long.valueOf rejects, so no id and "abc" both
			// return null, while "42" returns 42.
			return Long.valueOf(getUserId());
		} catch (NumberFormatException e) {
			return null;
		}
	}

	/** "logged_in" or "logged_out", as the analytics dimension reports it. */
	public static String getUserState() {
		// Follows isUserLoggedIn, so only the user file's session counts.
		return isUserLoggedIn() ? "logged_in" : "logged_out";
	}

	/** The user's kind ("Individual", or the type the server gave) as the home screens tag it. */
	public static String getUserTag() {
		// "Individual" when no type is stored.
		return getUserType(appContext());
	}

	public static java.util.List<String> getUnverifiedMobiles() {
		return SharedPreferenceManager.getList(USER_PREFS, "unverifiedMobiles", new ArrayList<String>());
	}

	/** The verified e-mails; the current one when none is stored. */
	public static java.util.List<String> getEmails() {
		// Falls back to the in-memory e-mail only when no verified e-mail is stored, adding it to
		// the list just read.
		java.util.List<String> emails = getVerifiedEmails();
		if (emails.isEmpty() && !TextUtils.isEmpty(getUserEmail())) {
			emails.add(getUserEmail());
		}
		return emails;
	}

	public static java.util.List<String> getEmailAddresses() {
		return getEmails();
	}

	public static java.util.List<String> getLannovelEmails() {
		return getEmails();
	}

	/** The e-mails not verified yet. */
	public static java.util.List<String> getSecondaryEmails() {
		return getUnverifiedEmails();
	}

	public static java.util.List<String> getSecondaryEmailAddresses() {
		return getUnverifiedEmails();
	}

	public static java.util.List<String> getOtherEmails() {
		return getUnverifiedEmails();
	}

	/** Every e-mail of the user, verified first, without repeats. */
	public static java.util.List<String> getUserEmails() {
		// Copies first so the additions stay local: verified ["a"] with unverified ["b","a"] gives
		// ["a","b"].
		ArrayList<String> all = new ArrayList<>(getEmails());
		for (String e : getUnverifiedEmails()) {
			if (!all.contains(e)) {
				all.add(e);
			}
		}
		return all;
	}

	public static java.util.List<String> getEmailList() {
		return getUserEmails();
	}

	/** The e-mail addresses of the device's accounts. */
	public static String[] getUserEmails(Context context) {
		return getAccountEmails(context);
	}

	/** The e-mails the user posted ads with on this device. */
	public static java.util.List<String> getSavedEmails() {
		ArrayList<String> saved = new ArrayList<>();
		// Comma-separated; entries are trimmed, and blanks and repeats dropped: " x,,y,x " gives
		// ["x","y"].
		String stored = KeyValue.getValue(appContext(), "postad_emails");
		if (!TextUtils.isEmpty(stored)) {
			for (String e : stored.split(",")) {
				if (!TextUtils.isEmpty(e.trim()) && !saved.contains(e.trim())) {
					saved.add(e.trim());
				}
			}
		}
		return saved;
	}

	/** The verified mobiles; the current one when none is stored. */
	public static java.util.List<String> getMobileNumbers() {
		// Falls back to the stored mobile only when no verified mobile is stored.
		java.util.List<String> mobiles = getVerifiedMobiles();
		if (mobiles.isEmpty() && !TextUtils.isEmpty(getUserMobile())) {
			mobiles.add(getUserMobile());
		}
		return mobiles;
	}

	public static java.util.List<String> getPhones() {
		return getMobileNumbers();
	}

	/** The mobiles not verified yet. */
	public static java.util.List<String> getSecondaryMobileNumbers() {
		return getUnverifiedMobiles();
	}

	/** Every mobile of the user, verified first, without repeats. */
	public static java.util.List<String> getUserMobiles() {
		// Verified (or current) mobiles come first, then unverified ones not already present.
		ArrayList<String> all = new ArrayList<>(getMobileNumbers());
		for (String m : getUnverifiedMobiles()) {
			if (!all.contains(m)) {
				all.add(m);
			}
		}
		return all;
	}

	public static java.util.List<String> getUserMobileNumbers() {
		return getUserMobiles();
	}

	public static java.util.List<String> getPhoneList() {
		return getUserMobiles();
	}

	public static java.util.List<String> getSavedPhones() {
		return getUserMobiles();
	}

	public static boolean checkInternet(Context context) {
		return isNetworkAvailable(context);
	}

	public static boolean isNetworkConnected(Context context) {
		return isNetworkAvailable(context);
	}

	public static boolean isConnected(Context context) {
		return isNetworkAvailable(context);
	}

	/** The language the user picked ("English" until one is). */
	public static String getSelectedLanguage() {
		// Both read the KeyValue "language", defaulting to "English".
		return getLanguage(appContext());
	}

	public static String getUserLanguage() {
		return getLanguage(appContext());
	}

	/** Shows the message in the form's error text. */
	public static void showError(android.widget.TextView errorView, String message) {
		// A null view is ignored; otherwise the text is set and the view made visible, and nothing
		// here hides it again.
		if (errorView != null) {
			errorView.setText(message);
			errorView.setVisibility(android.view.View.VISIBLE);
		}
	}

	public static void showErrorText(android.widget.TextView errorView, String message) {
		showError(errorView, message);
	}

	// ---- The app's fonts (assets): regular for body text, medium and bold for titles. ----

	public static Typeface getTypeface(Context context) {
		// Every regular-style alias below returns the one cached RobotoRegular Typeface.
		return getRobotoRegularFont(context);
	}

	public static Typeface getRegularTypeface(Context context) {
		return getRobotoRegularFont(context);
	}

	public static Typeface getBodyTypeface(Context context) {
		return getRobotoRegularFont(context);
	}

	public static Typeface getUnselectedTypeface(Context context) {
		return getRobotoRegularFont(context);
	}

	public static Typeface getCustomTypeface(Context context) {
		return getRobotoRegularFont(context);
	}

	public static Typeface getAppTypeface(Context context) {
		return getRobotoRegularFont(context);
	}

	public static Typeface getRobotoRegular(Context context) {
		return getRobotoRegularFont(context);
	}

	/**
	 * The bold-style aliases all return the cached RobotoBold Typeface.
	 */
	public static Typeface getBoldTypeface(Context context) {
		return getRobotoBoldFont(context);
	}

	public static Typeface getTitleTypeface(Context context) {
		return getRobotoBoldFont(context);
	}

	public static Typeface getHighlightTypeface(Context context) {
		return getRobotoBoldFont(context);
	}

	public static Typeface getSelectedTypeface(Context context) {
		return getRobotoBoldFont(context);
	}

	public static Typeface getRobotoBold(Context context) {
		return getRobotoBoldFont(context);
	}

	private static Typeface RobotoMediumFont = null;

	/**
	 * Same lazy, process-wide cache as the other Roboto fonts.
	 */
	public static Typeface getRobotoMediumFont(Context context) {
		if (RobotoMediumFont == null)
			RobotoMediumFont = Typeface.createFromAsset(context.getAssets(), "RobotoMedium.ttf");
		return RobotoMediumFont;
	}

	public static Typeface getRobotoMedium(Context context) {
		return getRobotoMediumFont(context);
	}

	public static Typeface getRobotoMediumTypeface(Context context) {
		return getRobotoMediumFont(context);
	}

	/** Whether the server flagged the user's account (kept with the user's data). */
	public static boolean isUserFlagged() {
		// False unless a true value is stored under "user_flagged".
		return SharedPreferenceManager.getBoolean(appContext(), USER_PREFS, "user_flagged", false);
	}

	/**
	 * Whether a "Make an Offer" button may show on an ad of cityId: the ad must allow offers and its
	 * city must be one where offers go through escrow.
	 */
	public static boolean isMakeOfferAllowed(String cityId, boolean isMakeOfferEnabled) {
		// Checks run left to right, so a disabled ad or an empty city never reaches EscrowHelper.
		return isMakeOfferEnabled && !TextUtils.isEmpty(cityId) && com.lannovel.escrow.EscrowHelper.isEscrowCity(cityId);
	}

	/** The code ("en", "hi") of the language the user picked; "en" for any other. */
	public static String getLanguageCode() {
		// supportedLanguages and languageCodes are used as parallel lists: the position of the
		// picked name selects the code at the same position, and a name not in the list gives
		// "en".
		int index = com.lannovel.translate.TranslateConfig.supportedLanguages.indexOf(getSelectedLanguage());
		return index >= 0 ? com.lannovel.translate.TranslateConfig.languageCodes.get(index) : "en";
	}

	/** The language of a code: "hi" gives "Hindi"; an unknown code gives "English". */
	public static String getLanguageName(String languageCode) {
		// The reverse lookup over the same parallel lists.
		int index = com.lannovel.translate.TranslateConfig.languageCodes.indexOf(languageCode);
		return index >= 0 ? com.lannovel.translate.TranslateConfig.supportedLanguages.get(index) : "English";
	}

	/** The user's language, for the app's context. */
	public static String getLanguage() {
		return getLanguage(appContext());
	}

	/** Keeps the name of the user's city, for the app's context. */
	public static void setUserCityName(String val) {
		setUserCityName(appContext(), val);
	}

	/** The user's mobile number, for the app's context. */
	public static String getUserMobileNumber() {
		return getUserMobileNumber(appContext());
	}

	/** The user's type, for the app's context. */
	public static String getUserType() {
		return getUserType(appContext());
	}

	/** The URL of the user's ads list (my ads) with params as its query (userId added). */
	public static String buildUrl(HashMap params) {
		// Builds a new map so the caller's params stay unchanged; the stored user id is added only
		// when one exists and the caller gave no userId.
		HashMap<String, Object> query = new HashMap<String, Object>();
		if (params != null) query.putAll(params);
		if (!TextUtils.isEmpty(getUserId()) && !query.containsKey("userId")) query.put("userId", getUserId());
		return Utils.buildUrl("https://api.classifieds.example/mqdp/v1/user/ads", query);
	}

	public static String buildMyAdsUrl(HashMap params) {
		return buildUrl(params);
	}

	/** The user's area (locality) in the city, as last chosen ("" when none). */
	public static String getAreaDetail() {
		return SharedPreferenceManager.getString(appContext(), USER_PREFS, "area_detail", "");
	}

	/** The id this install is known by to the site (made once, then kept). */
	public static String getCookieId() {
		// Created once as a random UUID and stored, so later calls return the same id until the
		// user file is cleared, as clearUserData does.
		String id = SharedPreferenceManager.getString(appContext(), USER_PREFS, "cookie_id", "");
		if (TextUtils.isEmpty(id)) {
			id = java.util.UUID.randomUUID().toString();
			SharedPreferenceManager.putString(appContext(), USER_PREFS, "cookie_id", id);
		}
		return id;
	}

	/** The user's landline numbers. */
	public static java.util.List<String> getLandlineNumbers() {
		return SharedPreferenceManager.getList(USER_PREFS, "landlineNumbers", new ArrayList<String>());
	}

	/** The id forms are prefilled for: the logged-in user's id ("" when logged out). */
	public static String getPrefillId() {
		// getUserId is never null, so this gives the stored id when a session exists, else "".
		return isUserLoggedIn() && getUserId() != null ? getUserId() : "";
	}

	/** The user's data as JSON: id, name, email, mobile and city. */
	public static String getUserData() {
		// org.json drops a key whose value is null, so a missing e-mail leaves "email" out; cityId
		// is a number, 0 when none is stored.
		org.json.JSONObject data = new org.json.JSONObject();
		try {
			data.put("userId", getUserId());
			data.put("name", getName());
			data.put("email", getEmail());
			data.put("mobile", getMobile());
			data.put("cityId", getCityId());
		} catch (org.json.JSONException e) {
			// keys are fixed
		}
		return data.toString();
	}

	/** The user's info as last loaded from the server ("" before loadUserInfo). */
	public static String getUserInfo() {
		return SharedPreferenceManager.getString(appContext(), USER_PREFS, "user_info", "");
	}

	/** Loads the user's details from the server again (see refreshUserDetails); the info is kept as JSON. */
	public static void loadUserInfo() {
		// Works on local data only: the in-memory e-mail is reloaded first, so the JSON saved
		// under "user_info" carries it.
		refreshUserDetails();
		SharedPreferenceManager.putString(appContext(), USER_PREFS, "user_info", getUserData());
	}

	public static void loadUserDetails() {
		loadUserInfo();
	}

	/** Whether the device has an id (Settings.Secure.ANDROID_ID). */
	public static boolean hasDeviceId(Context context) {
		// A null context falls back to the application context.
		String id = Settings.Secure.getString((context != null ? context : appContext()).getContentResolver(), Settings.Secure.ANDROID_ID);
		return !TextUtils.isEmpty(id);
	}

	/** Whether the user has a verified e-mail or mobile. */
	public static boolean isUserVerified() {
		// True when either verified list has an entry.
		return !getVerifiedEmails().isEmpty() || !getVerifiedMobiles().isEmpty();
	}

	/** The toolbar's home (up) on a screen: the keyboard is closed before the screen goes. */
	public static void onHomePressed(Activity activity) {
		// Only closes the soft keyboard; leaving the screen is up to the caller. A null activity,
		// no focused view or no input service does nothing.
		if (activity == null) return;
		android.view.View focus = activity.getCurrentFocus();
		android.view.inputmethod.InputMethodManager imm = (android.view.inputmethod.InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
		if (focus != null && imm != null) {
			imm.hideSoftInputFromWindow(focus.getWindowToken(), 0);
		}
	}

	/** Which home page the user last saw ("1" = the personalised one). */
	public static void setHomePageType(String type) {
		SharedPreferenceManager.putString(appContext(), USER_PREFS, "home_page_type", type);
	}

	public static String getHomePageType() {
		// "" when never set.
		return SharedPreferenceManager.getString(appContext(), USER_PREFS, "home_page_type", "");
	}

	/** The screen the user is on, for the server's tracking. */
	public static void setScreenInfo(String screen) {
		// Overwritten on each call, so only the latest screen is kept.
		SharedPreferenceManager.putString(appContext(), USER_PREFS, "screen_info", screen);
	}

	public static void setProfileImageUrl(String imageUrl) {
		setUserImageUrl(imageUrl);
	}
}
