/*
 * Shows a server-defined popup dialog built from a JSON string and then carries out the action
 * tied to its main button. dispGenericNotification parses and checks the JSON, fills the inflated
 * layout, and stores the action URI, popup id and show position in static fields. It also reports
 * a "show" event to the server. The cancel link reports "cancel", while the main button hands over
 * to makeIntent. makeIntent reads the same static fields, reports "action", and then, by the URI's
 * host and its "do" parameter, fires a server call, starts an activity or opens a web page. The
 * static fields always hold the values of the most recently prepared popup.
 */
package com.lannovel.old.utils;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.UnderlineSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.Toast;

import com.lannovel.R;
import com.lannovel.feeds.FeedsActivity;
import com.lannovel.old.AdListActivity;
import com.lannovel.old.AlertListActivity;
import com.lannovel.old.DialogRepo;
import com.lannovel.old.HomePageActivity;
import com.lannovel.userv2.account.MyAccount;
import com.lannovel.old.PostAdActivity_A;
import com.lannovel.old.ShareActivity;
import com.lannovel.old.models.KeyValue;
import com.lannovel.old.ui.TextViewCustom;
import com.lannovel.ui.MyAdsActivity;
import com.lannovel.ui.PostAdActivity;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;
import org.xmlpull.v1.XmlPullParser;

public class Generic_Popup_Util {

    /**
     * The popup's "action" URI. makeIntent parses it, so dispGenericNotification must have set it
     * first.
     */
    static String uriString;
    /**
     * Popup id from "upid", appended to every setPopupResponse report (show, cancel and action).
     */
    static String upid;
	/**
	 * Value of "showPosition". When it is "2", cancelling also finishes the host activity.
	 */
	static String position;
	/**
	 * Assigned before the emptiness check, so it takes the new value even when the popup is then
	 * rejected.
	 */
	static String actionText;
	
	/**
	 * The handler is passed on to makeIntent, which uses it to post UI work from a network
	 * callback. Nothing is shown if the JSON fails to parse, if a key is missing, or if title,
	 * desc, actiontext or action is empty.
	 */
	public static void dispGenericNotification(final Activity activity, final Handler handler,String JsonGenericString) {
		
		 final AlertDialog.Builder notificationBuilder = new AlertDialog.Builder(activity);
		    // The dialog is created up front so that the click listener below can dismiss it.
		    final AlertDialog genericSettingDialog = notificationBuilder.create();
		    LayoutInflater settingInflater = (LayoutInflater) activity.getSystemService(
					Context.LAYOUT_INFLATER_SERVICE);
			View genericSettingView = settingInflater.inflate(R.layout.generic_notification, null);
			
			try {
				JSONObject genericSettingJsonObject = new JSONObject(JsonGenericString);
				// getString throws JSONException when a key is absent, so a missing "upid",
				// "showPosition" or "footer" also ends in the catch with no dialog.
				actionText=genericSettingJsonObject.getString("actiontext");
				// All four fields must be non-empty. For example, an empty "desc" returns here
				// before uriString, upid or position change.
				if(!TextUtils.isEmpty(genericSettingJsonObject.getString("title")) && !TextUtils.isEmpty(genericSettingJsonObject.getString("desc"))
						&& !TextUtils.isEmpty(genericSettingJsonObject.getString("actiontext")) && !TextUtils.isEmpty(genericSettingJsonObject.getString("action"))){
				uriString = genericSettingJsonObject.getString("action"); 
				upid = genericSettingJsonObject.getString("upid");
				position = genericSettingJsonObject.getString("showPosition");
				
				((TextViewCustom) genericSettingView.findViewById(R.id.generic_title)).setText(genericSettingJsonObject.getString("title"));
				((TextViewCustom) genericSettingView.findViewById(R.id.generic_desc_1)).setText(genericSettingJsonObject.getString("desc"));
				((Button) genericSettingView.findViewById(R.id.generic_button_1)).setText(genericSettingJsonObject.getString("actiontext"));
				
				// Fixed, fully underlined text for the cancel link, independent of the JSON.
				SpannableString spanString = new SpannableString("Some other time >");
				spanString.setSpan(new UnderlineSpan(), 0, spanString.length(), 0);
				((TextViewCustom) genericSettingView.findViewById(R.id.generic_button_2)).setText(spanString);
				
				
				((TextViewCustom) genericSettingView.findViewById(R.id.generic_footer_1)).setText(genericSettingJsonObject.getString("footer"));
				}else
					return;
				
			} catch (JSONException e) {
				e.printStackTrace();
				return;
			}
				
			
			// Showing is skipped for a finishing activity, but the listeners, the stored-key
			// removal and the "show" report below still run.
			if(!activity.isFinishing()){
			    // Zero spacing lets the custom layout fill the dialog.
			    genericSettingDialog.setView(genericSettingView, 0, 0, 0, 0);
			    genericSettingDialog.show();
			}
		    final Button btn1 = (Button)genericSettingView.findViewById(R.id.generic_button_1);
		    final TextViewCustom txtCancel = (TextViewCustom) genericSettingView.findViewById(R.id.generic_button_2);
		    
		    View.OnClickListener listener = new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					
					// One listener serves both controls and branches on the clicked view's id.
					if(v.getId()==R.id.generic_button_1){
						genericSettingDialog.dismiss();
						// The dialog is dismissed before makeIntent, which may start another
						// activity or hide btn1.
						makeIntent(activity,btn1, handler);
					}else if(v.getId()==R.id.generic_button_2){
						// Reports the cancel to the server. Both the result and any error are
						// ignored.
						AsyncRequest.doRequest("http://services.marketplace.example/api?method=setPopupResponse&pop_action=cancel&upid="
								+ upid, "GET", null, new Handlers.ResponseHandler() {
							
							@Override
							public void onError(Exception e) {
								
							}
							
							@Override
							public void onComplete(XmlPullParser parser) {

							}
						});
						genericSettingDialog.dismiss();
						// Only showPosition "2" closes the activity on cancel. Any other value
						// just dismisses the dialog.
						if(position.equals("2"))
							activity.finish();
						
					}
				}
			};
			
			btn1.setOnClickListener(listener);
			txtCancel.setOnClickListener(listener);
			// These two calls run for every popup that passed validation, whichever stored key it
			// came from.
			KeyValue.deleteKeyValue(activity, "start_popup");
			KeyValue.deleteKeyValue(activity, "exit_popup");
			// Reports "show" with the upid read from this popup's JSON.
			AsyncRequest.doRequest("http://services.marketplace.example/api?method=setPopupResponse&pop_action=show&upid="
					+ upid, "GET", null, new Handlers.ResponseHandler() {
				
				@Override
				public void onError(Exception e) {
					
				}
				
				@Override
				public void onComplete(XmlPullParser parser) {

				}
			});
		
	}
	
	
	/**
	 * Routing example: an action URI with host "app" and query "do=myads" gives host "app" and
	 * action "myads", which starts MyAdsActivity. The "do" values "api_call" and "syncPhoneBook"
	 * trigger work before the host routing, and both steps can apply to one URI.
	 */
	static void makeIntent(final Context context, Button btn1, final Handler handler) {
		Uri uri = Uri.parse(uriString);
		String host = uri.getHost();
		final String action = uri.getQueryParameter("do");
		
		// Reports "action" before any routing, whatever the action turns out to be.
		AsyncRequest.doRequest("http://services.marketplace.example/api?method=setPopupResponse&pop_action=action&upid="
				+ upid, "GET", null, new Handlers.ResponseHandler() {
			
			@Override
			public void onError(Exception e) {

			}
			
			@Override
			public void onComplete(XmlPullParser parser) {

				
			}
		});
		
		if(action != null && action.equals("api_call")) {
			// The API method name comes from the "method" parameter and defaults to "0" when it is
			// absent or empty.
			String apiurl = uri.getQueryParameter("method");
			if(TextUtils.isEmpty(apiurl)) apiurl = "0";
			
			String feedId = uri.getQueryParameter("feedId");
			if(TextUtils.isEmpty(feedId)) feedId = "0";
			Bundle param = new Bundle();
			
			// The POST body carries the user's email and the feedId, with feedId defaulting to
			// "0".
			param.putString("email", UserUtils.getUserEmail());
			param.putString("feedId", feedId);
			AsyncRequest.doRequest("https://services.marketplace.example/api?method=" + apiurl, "POST", param,new Handlers.ResponseHandler() {

				@Override
				public void onError(Exception e) {

				}

				@Override
				public void onComplete(XmlPullParser parser) {
					// ApiRepo turns the XML response into a map. A "status" of "Success", compared
					// without case, shows the success message.
					HashMap<String, String> m = ApiRepo.doApiCall(parser);
					final String msg = m.get("successMsg");

					String status = m.get("status");
					if (status.equalsIgnoreCase("Success")) {

						// The alert is posted through the caller's handler so that it runs on that
						// handler's thread rather than in the network callback.
						handler.post(new Runnable() {
							@Override
							public void run() {
								if(action.equals("api_call")) {
									DialogRepo.showCustomAlert(context, 
											"Lannovel", 
											msg, 
											"OK", 
											false, null);
								}
							}
						});
					} else {
						// Any status other than Success shows a generic toast instead.
						Toast.makeText(context, "Error Occured.", Toast.LENGTH_SHORT).show();
					}
				}
			});
		}else if(action != null && action.equals("syncPhoneBook")){
			// Tracks the sync start, then begins the phone book upload.
			GATracker.trackGAExactValue(context, GATracker.CODE.SYNC_XPR_INIT);
			Utils.phonebookUpload(context, true);
		}
		// Host routing runs for every action, including api_call and syncPhoneBook. If nothing
		// below sets a class, no activity is started.
		try {
			
			
			
			if (!TextUtils.isEmpty(host)) {
				// Host "app" maps the "do" value to a screen inside this app. Any other host
				// except "web" does nothing.
				if(host.equals("app")) {
					String catid = uri.getQueryParameter("catid");
					String subcatid = uri.getQueryParameter("subcatid");
					String dialer_called_number = uri.getQueryParameter("dialer_called_number");
					// Missing ids default to "0" so that Long.parseLong succeeds. A non-numeric id
					// throws NumberFormatException, which the catch at the end swallows.
					if(TextUtils.isEmpty(catid)) catid = "0";
					if(TextUtils.isEmpty(subcatid)) subcatid = "0";
					
					Intent intent = new Intent();
					if (!TextUtils.isEmpty(action)) {
						if(action.equals("create_intent")) {
							intent.setClass(context, PostAdActivity_A.class).
							putExtra("catId", Long.parseLong(catid)).
							putExtra("subcatId", Long.parseLong(subcatid)).
							putExtra("from", "xpromo");
						}else if(action.equals("post_ad")){
							intent.setClass(context, PostAdActivity.class).
							putExtra("catId", Long.parseLong(catid)).
							putExtra("subcatId", Long.parseLong(subcatid)).
							putExtra("from", "xpromo");
						} else if(action.equals("create_alert")) {
							intent.setClass(context, PostAdActivity_A.class).
							putExtra("catId", Long.parseLong(catid)).
							putExtra("subcatId", Long.parseLong(subcatid)).
							putExtra("from", "xpromo");
						}else if(action.equals("dialer")) {
							// The dialer is started directly. The outer intent keeps no component,
							// so the check at the bottom starts nothing more.
							Intent dialer_intent = new Intent(Intent.ACTION_DIAL);   
							dialer_intent.setData(Uri.parse("tel:"+dialer_called_number));
							context.startActivity(dialer_intent);
						}
						else if(action.equals("filter")) {
							intent.setClass(context, FeedsActivity.class).putExtra("invokeFilterCrossPromo", true);
						}
						else if(action.equals("browse")) {
							// The search text defaults to empty when "q" is absent, and is
							// otherwise passed through unchanged.
							String searchText = "";
							if(TextUtils.isEmpty(uri.getQueryParameter("q"))) {
								searchText = "";
							}else searchText = uri.getQueryParameter("q");
							intent.setClass(context, AdListActivity.class);
							// The search parameters travel as a nested "params" bundle. "self" and
							// "from" are also set as top-level extras.
							Bundle b = new Bundle();
							b.putBoolean("self", false);
							b.putString("from", "search");
							b.putString("page", "0");
							b.putString("method", "search");
							b.putString("catid", catid);
							b.putString("display", "basic");
							b.putString("q", searchText);
							intent.putExtra("params", b).putExtra("self", false).putExtra("from", "search");
						}else if(action.equals("notification_setting")) {
							intent.setClass(context, MyAccount.class); 
						}else if(action.equals("profile")) {
							intent.setClass(context, MyAccount.class);
						} else if(action.equals("language_preference")) {
							intent.setClass(context, MyAccount.class).putExtra("disp_lang_pref",true);
						}else if(action.equals("myads")) {
							intent.setClass(context, MyAdsActivity.class); 
						}else if(action.equals("myalerts")) {
							intent.setClass(context, AlertListActivity.class); 
						} else if(action.equals("no_op")) {
							// no_op only hides the button of the already dismissed dialog, and no
							// activity starts.
							btn1.setVisibility(View.GONE); 
						} else if(action.equals("call_api")) {
							intent.setClass(context, FeedsActivity.class);
						} else if(action.equals("share_app")) {
							
							// The share text is a fixed message followed by the store link. The
							// link's referrer embeds the user's email as the source and "popup_id"
							// as the medium.
							String tag = "Checkout Lannovel app on Google Play Store... ";
							StringBuilder s = new StringBuilder(tag);
							String useremail = UserUtils.getUserEmail();
							String popup_id = uri.getQueryParameter("popup_id");
							// play store link with referrer: utm_source = user email, utm_medium = popup id
							String url = 
							"http://play.google.com/store/apps/details?id=com.lannovel"+ 
							"&referrer=" + "utm_source%3D" + useremail + "%26utm_medium%3D" +popup_id + "%26utm_campaign%3D+" +
							"Email_App_Referral_XPromo";
							
							s.append(url);
						
							// Replaces the intent with an explicit one for ShareActivity, which
							// carries the text under "sms_body".
							intent = new Intent(context, ShareActivity.class);
							intent.putExtra("sms_body", s.toString());
							
						}else if(action.equals("invoke_msp")) {
							intent.setClass(context, HomePageActivity.class);
							intent.putExtra("invoke_msp", true);
							
						} else if(action.equals("deletead")) { 
							// Setting the intent to null keeps the check below from starting
							// anything. The ad named by "adid" is deleted instead.
							intent=null;
							String adId = uri.getQueryParameter("adid");
							MyAdsActivity.deleteSingleAd(context,adId);
							
						}
						
						// An activity starts only when a branch has set a target class. Unknown
						// actions fall through with none.
						if(intent != null && intent.getComponent() != null)
						context.startActivity(intent);
					}
				} else if(host.equals("web")) {
					// Host "web" opens the "url" parameter with ACTION_VIEW. An empty or missing
					// url does nothing.
					String url = uri.getQueryParameter("url");
					if(!TextUtils.isEmpty(url)) {
						Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
						context.startActivity(browserIntent);
					}
				}
			}
		} catch(Exception e) {
			// Any routing failure, such as a bad number or no activity to handle an intent, is
			// printed and swallowed.
			e.printStackTrace();
		}
	}
}
