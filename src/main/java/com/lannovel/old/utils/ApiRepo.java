/*
 * Static parsers that each take an XmlPullParser over one server reply, walk its events until
 * END_DOCUMENT, and turn chosen tags and attributes into maps, lists, model objects, a string or a
 * flag for the caller. Most methods first seed defaults, then overwrite them when the matching tag
 * is met. XmlPullParser.getAttributeValue returns null for an absent attribute, so a matched tag
 * can replace a default with null. The methods share no state, and each one consumes the parser it
 * is given, so a parser serves a single call. On failure, most methods log or swallow the
 * exception and return what was read so far; convertedAd, doPostAd, doFODPostAd, doDeleteAlert,
 * doEditAd, doDeleteAd, getReplies and doLogin rethrow it, while parseVersions, getVersions and
 * storeAdList also write data through KeyValue or a content resolver.
 */
package com.lannovel.old.utils;

import android.content.ContentValues;
import android.content.Context;
import android.text.TextUtils;
import android.text.format.DateFormat;

import com.lannovel.database.DataProvider;
import com.lannovel.old.models.ABTestModule;
import com.lannovel.old.models.AlertModel;
import com.lannovel.old.models.AutosuggestKeywordModel;
import com.lannovel.old.models.FilterModel;
import com.lannovel.old.models.KeyValue;
import com.lannovel.old.models.ViewAlertModel;

import java.util.ArrayList;
import java.util.HashMap;

import org.xmlpull.v1.XmlPullParser;

/**
 * Holds no fields; every method is static and keeps its working state in locals, so nothing
 * carries over from one parse to the next.
 */
public class ApiRepo {
	
	/**
	 * Parse GCM registration check xml and return doGenerate and showPopup flags.
	 */
	public static HashMap<String, String> checkGcmRegId(XmlPullParser xpp) {
		// Defaults are seeded first, so a reply that lacks either tag still yields "0" for it
		// rather than a missing key.
		HashMap<String, String> response = new HashMap<String, String>();
		response.put("status", "0");
		response.put("doGenerate", "0");
		response.put("showPopup", "0");

		try {
			// next() moves off the current event before anything is inspected, so the parser
			// should sit at the document start: a parser already on a wanted start tag would have
			// that tag skipped. getEventType() then just repeats the event that next() returned.
			int event = xpp.next();
			event = xpp.getEventType();
			
			while (event != XmlPullParser.END_DOCUMENT) {

				// getName() is null for non-tag events such as text, and the START_TAG test placed
				// before equals() keeps that null from being dereferenced.
				String name = xpp.getName();
				if (event == XmlPullParser.START_TAG && name.equals("doGenerate")) {
					// nextText() reads the element's text and leaves the parser on its end tag, so
					// the next() at the bottom of the loop continues after the whole element.
					response.put("doGenerate", xpp.nextText());
				}
				if (event == XmlPullParser.START_TAG && name.equals("showPopup")) {
					response.put("showPopup", xpp.nextText());
				}
				event = xpp.next();
			}
		} catch (Exception e) {
			// A parse failure is logged and the map is still returned, holding the defaults plus
			// whatever was read before the failure.
			e.printStackTrace();		
		}
		return response;
	}
	
	/**
	 * Parse notification setting response and return its status attribute.
	 */
	public static String notificationSettingRespo(XmlPullParser xpp) {
		// Starts at the current event rather than calling next() first, so a parser already
		// positioned on the response start tag is still matched. The result is null when there is
		// no response tag or the tag has no status attribute.
		String status = null;

		try {
			int event = xpp.getEventType();
			while (event != XmlPullParser.END_DOCUMENT) {
				if (event == XmlPullParser.START_TAG
						&& xpp.getName().equalsIgnoreCase("response")) {
					status = xpp.getAttributeValue(null, "status");
					// Only the first response tag counts, and the loop stops there without reading
					// the rest of the document.
					break;
				}
				event = xpp.next();
			}
		} catch (Exception e) {
			// Because status is set only right before the break, a failure while advancing leaves
			// it null.
			e.printStackTrace();
		}
		return status;
	}
	
	/**
	 * Parse save filter response and return true if its status is "Success".
	 */
	public static boolean saveFilterResponse(XmlPullParser xpp) {
		String status = null;

		try {
			int event = xpp.getEventType();
			while (event != XmlPullParser.END_DOCUMENT) {
				if (event == XmlPullParser.START_TAG
						&& xpp.getName().equalsIgnoreCase("response")) {
					status = xpp.getAttributeValue(null, "status");
					break;
				}
				event = xpp.next();
			}
		} catch (Exception e) {
			// Unlike notificationSettingRespo, a parse failure is reported as false rather than
			// logged.
			return false;
		}
		// The comparison ignores case, so "SUCCESS" also gives true; a missing response tag or
		// missing status attribute gives false.
		return status != null && status.equalsIgnoreCase("Success") ? true : false;
	}

	/**
	 * Parse autosuggest xml and return the list of search suggestions.
	 */
	public static ArrayList<AutosuggestKeywordModel> AutosuggestKeyResponse(XmlPullParser xpp) {

		// Each searchSuggestion element becomes one model: its start tag creates the object, its
		// child tags fill it, and its end tag appends it, so suggestions keep document order.
		ArrayList<AutosuggestKeywordModel> alAutosuggestKeywordModel = new ArrayList<AutosuggestKeywordModel>();
		AutosuggestKeywordModel adAutosuggestKeywordModelObj = null;
		try {
			int event = xpp.getEventType();
			while (event != XmlPullParser.END_DOCUMENT) {

				if (event == XmlPullParser.START_TAG
						&& xpp.getName().equalsIgnoreCase("response")) {
					
					String totalSuggestions = xpp.getAttributeValue(null, "total");
					// A missing or zero total ends the walk at once with an empty list. A
					// non-numeric total throws NumberFormatException, which the empty catch below
					// turns into a return of the suggestions collected so far.
					if(totalSuggestions == null || Integer.parseInt(totalSuggestions)==0){
						break;
					}
				} else if (event == XmlPullParser.START_TAG
						&& xpp.getName().equalsIgnoreCase("searchSuggestion")) {
					adAutosuggestKeywordModelObj = new AutosuggestKeywordModel();
				} else if (event == XmlPullParser.END_TAG
						&& xpp.getName().equalsIgnoreCase("searchSuggestion")) {
					alAutosuggestKeywordModel.add(adAutosuggestKeywordModelObj);
				} else if (event == XmlPullParser.START_TAG
						&& xpp.getName().equalsIgnoreCase("search_keyword")) {
					// Child fields are written into the current object; a child tag met before any
					// searchSuggestion start finds it null, and the resulting exception ends
					// parsing with the list gathered up to then.
					adAutosuggestKeywordModelObj.search_keyword = xpp.nextText(); 
				} else if (event == XmlPullParser.START_TAG
						&& xpp.getName().equalsIgnoreCase("metacat_name")) {
					adAutosuggestKeywordModelObj.metacat_name = xpp.nextText(); 
				}else if (event == XmlPullParser.START_TAG
						&& xpp.getName().equalsIgnoreCase("subcat_name")) {
					adAutosuggestKeywordModelObj.subcat_name = xpp.nextText(); 
				} else if (event == XmlPullParser.START_TAG
						&& xpp.getName().equalsIgnoreCase("global_metacat_id")) {
					// The three numeric fields use Integer.parseInt, so a blank or non-numeric
					// value also ends parsing, and the suggestion under construction is not added.
					adAutosuggestKeywordModelObj.global_metacat_id = Integer.parseInt(xpp.nextText()); 
				}else if (event == XmlPullParser.START_TAG
						&& xpp.getName().equalsIgnoreCase("global_subcat_id")) {
					adAutosuggestKeywordModelObj.global_subcat_id = Integer.parseInt(xpp.nextText());
				}else if (event == XmlPullParser.START_TAG
						&& xpp.getName().equalsIgnoreCase("search_count")) {
					adAutosuggestKeywordModelObj.search_count = Integer.parseInt(xpp.nextText());
				}
				
				event = xpp.next();
			}
		} catch (Exception e) {}
		// Every failure is swallowed without logging, so callers see only a shorter list, never
		// null.
		return alAutosuggestKeywordModel;
	}

	/**
	 * Parse response of register user and observe an alert request.
	 * <p>
	 * check status of registration and also user is already registered or not.
	 * </p>
	 * 
	 * @param xpp
	 *            XmlPullParser
	 * @return HashMap<String, String>
	 */

	public static HashMap<String, String> isUserRegistered(XmlPullParser xpp) {
		HashMap<String, String> map = new HashMap<String, String>();

		// initializing map with default values....
		map.put("status", "0");
		// These defaults last only until a user tag is met: every listed key is then overwritten,
		// with null for any attribute the tag lacks.
		map.put("email", "0");
		map.put("emailCrc", "");
		map.put("alertsCount", "0");
		map.put("userType", "0");

		try {
			
			int event = xpp.getEventType();
			while (event != XmlPullParser.END_DOCUMENT) {

				if (event == XmlPullParser.START_TAG
						&& xpp.getName().equalsIgnoreCase("user")) 
				{
					// isNew, userSession and the notification keys have no defaults, so they are
					// absent from the map unless a user tag appears.
					map.put("isNew" ,xpp.getAttributeValue(null, "isNew"));
					map.put("status", xpp.getAttributeValue(null, "reg_status"));
					map.put("email", xpp.getAttributeValue(null, "email"));
					map.put("emailCrc", xpp.getAttributeValue(null, "email_crc"));
					map.put("alertsCount", xpp.getAttributeValue(null, "numAlerts"));
					map.put("userSession", xpp.getAttributeValue(null, "userSession"));
					map.put("sound_preference", xpp.getAttributeValue(null, "sound_preference"));
					map.put("notif_alarmtime", xpp.getAttributeValue(null, "notif_alarmtime"));
					map.put("app_notif_status", xpp.getAttributeValue(null, "app_notif_status"));
					map.put("userType", xpp.getAttributeValue(null, "userType"));
					map.put("isSharedFB", xpp.getAttributeValue(null, "isSharedFB"));
					map.put("isSharedPB", xpp.getAttributeValue(null, "isSharedPB"));
				}
				else if (event == XmlPullParser.START_TAG && xpp.getName().equalsIgnoreCase("usermode")) {
					// Each usermode tag adds one entry keyed by its module attribute with its
					// variant as the value, e.g. module "X" and variant "B" give map["X"] = "B",
					// in the same map as the fixed keys.
					map.put(xpp.getAttributeValue(null, "module"), xpp.getAttributeValue(null, "variant"));
				}
				
				// This check runs for every start tag, apart from the if/else chain above; the six
				// listed child tags are copied under their own names with their element text.
				if (event == XmlPullParser.START_TAG) 
				{
					String tag = xpp.getName();
					// compareTo(...) == 0 is an exact, case-sensitive match, so a tag spelled
					// "Name" would not be copied.
					if(tag.compareTo("name")==0 || 
							tag.compareTo("mobile") ==0 || 
							tag.compareTo("cityName") ==0 || 
							tag.compareTo("cityId") ==0 || 
							tag.compareTo("userClassification") ==0 ||
							tag.compareTo("numAds") ==0)
						map.put(tag, xpp.nextText());
				}
				
				event = xpp.next();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return map;
	}

 

	/**
	 * Parse Myquikr Versions Xml and return the versions in a map; campaign
	 * details are stored through KeyValue.
	 * 
	 * @param context
	 *            Context
	 * @param xpp
	 *            XmlPullParser
	 */
	public static HashMap<String, String> parseVersions(Context context,
			XmlPullParser xpp) {
		// The result is flat: fixed keys from the versions tag and one key per usermode module sit
		// side by side in this map.
		HashMap<String, String> data = new HashMap<String, String>();
		try {
			// Uses the same next()-first start as the other parsers, so the root must not already
			// be the current event.
			int event = xpp.next();
			event = xpp.getEventType();
			while (event != XmlPullParser.END_DOCUMENT) {

				if (event == XmlPullParser.START_TAG
						&& event != XmlPullParser.END_TAG
						&& xpp.getName().equals("versions")) {
					// Each attribute here is put even when absent, so a versions tag without, for
					// example, chat_domain maps that key to null instead of leaving it out.
					data.put("category", xpp.getAttributeValue(null, "category"));
					data.put("city", xpp.getAttributeValue(null, "city"));
					data.put("location", xpp.getAttributeValue(null, "location"));
					data.put("version", xpp.getAttributeValue(null, "android"));
					// The imgflow attribute is stored under the ABTestModule.MODULE_IMG_U constant
					// rather than a literal key, so readers of the map look it up through that
					// constant.
					data.put(ABTestModule.MODULE_IMG_U, xpp.getAttributeValue(null, "imgflow"));
					data.put("chat_cities", xpp.getAttributeValue(null, "chat_cities"));
					data.put("chat_domain" , xpp.getAttributeValue(null, "chat_domain"));
					data.put("chat_presence_domain" , xpp.getAttributeValue(null, "chat_presence_domain"));
					
					// chat_data_analysis, unlike the neighbouring attributes, is added to the map
					// and passed to KeyValue only when present; when it is absent, no
					// insertKeyValue call is made for it.
					String sSendChatData = xpp.getAttributeValue(null, "chat_data_analysis");
					if(sSendChatData != null){
						data.put("chat_data_analysis", sSendChatData);
						KeyValue.insertKeyValue(context, "chat_data_analysis", sSendChatData);
					}
						
					data.put("offline_mode", xpp.getAttributeValue(null, "offline_mode"));
					
					// The campaign block has its own catch, so a failure while storing campaign
					// details skips only the remaining stores, and the usermode tags that follow
					// are still parsed.
					try {
						// Campaign details
						
						String campaign = xpp.getAttributeValue(null, "campaign");
						// campaign is handed to KeyValue even when null, while the camp_* values
						// are stored only when campaign is present and not "0", compared ignoring
						// case.
						KeyValue.insertKeyValue(context, "campaign", campaign);
						
						if(campaign != null && !campaign.equalsIgnoreCase("0")){
							KeyValue.insertKeyValue(context, "camp_label", xpp.getAttributeValue(null, "camp_label"));
							KeyValue.insertKeyValue(context, "camp_icon", xpp.getAttributeValue(null, "camp_icon"));
							KeyValue.insertKeyValue(context, "camp_web", xpp.getAttributeValue(null, "camp_web"));
							// The attribute is read as camp_GA but stored under the lowercase key
							// camp_ga.
							KeyValue.insertKeyValue(context, "camp_ga", xpp.getAttributeValue(null, "camp_GA"));
						}
						
					} catch(Exception e){}
						
					
				} else if (event == XmlPullParser.START_TAG
						&& event != XmlPullParser.END_TAG
						&& xpp.getName().equals("usermode")) {

					// A usermode tag without a module attribute is skipped, so no null key enters
					// the map.
					String module = xpp.getAttributeValue(null, "module"); 
					if(module != null)
						data.put(module, xpp.getAttributeValue(null, "variant"));
					
				}
				event = xpp.next();

			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return data;
	}
	
	/**
	 * Parse Myquikr Versions Xml into the given map; AB test modules are put
	 * under "ABmodule" and campaign details are stored through KeyValue.
	 * 
	 * @param context
	 *            Context
	 * @param xpp
	 *            XmlPullParser
	 * @param data
	 *            map to fill
	 */
	public static HashMap<String, Object> getVersions(Context context,XmlPullParser xpp, HashMap<String, Object> data) {
		// Unlike parseVersions, usermode pairs go into this separate map, which is stored under
		// "ABmodule" once the walk ends; the caller's data map is filled in place and also
		// returned.
		HashMap<String, String> ABmodule = new HashMap<String, String>();
		
		try {

			int event = xpp.next();
			event = xpp.getEventType();
			while (event != XmlPullParser.END_DOCUMENT) {

				if (event == XmlPullParser.START_TAG
						&& event != XmlPullParser.END_TAG
						&& xpp.getName().equals("versions")) {
					// This variant does not read the imgflow attribute that parseVersions stores.
					data.put("category", xpp.getAttributeValue(null, "category"));
					data.put("city", xpp.getAttributeValue(null, "city"));
					data.put("location", xpp.getAttributeValue(null, "location"));
					data.put("version", xpp.getAttributeValue(null, "android"));
					data.put("chat_cities", xpp.getAttributeValue(null, "chat_cities"));
					data.put("chat_domain" , xpp.getAttributeValue(null, "chat_domain"));
					data.put("chat_presence_domain" , xpp.getAttributeValue(null, "chat_presence_domain"));
					data.put("offline_mode", xpp.getAttributeValue(null, "offline_mode"));
					
					String sSendChatData = xpp.getAttributeValue(null, "chat_data_analysis");
					if(sSendChatData != null){
						data.put("chat_data_analysis", sSendChatData);
						KeyValue.insertKeyValue(context, "chat_data_analysis", sSendChatData);
					}
					
					try {
						// Campaign details
						
						String campaign = xpp.getAttributeValue(null, "campaign");
						KeyValue.insertKeyValue(context, "campaign", campaign);
						
						if(campaign != null && !campaign.equalsIgnoreCase("0")){
							KeyValue.insertKeyValue(context, "camp_label", xpp.getAttributeValue(null, "camp_label"));
							KeyValue.insertKeyValue(context, "camp_icon", xpp.getAttributeValue(null, "camp_icon"));
							KeyValue.insertKeyValue(context, "camp_web", xpp.getAttributeValue(null, "camp_web"));
							KeyValue.insertKeyValue(context, "camp_ga", xpp.getAttributeValue(null, "camp_GA"));
						}
						
					} catch(Exception e){}
					
				}

				else if (event == XmlPullParser.START_TAG
						&& event != XmlPullParser.END_TAG
						&& xpp.getName().equals("usermode")) {

					// module is not checked for null here, so a usermode tag without it puts a
					// null key, which HashMap accepts.
					ABmodule.put(xpp.getAttributeValue(null, "module"),	xpp.getAttributeValue(null, "variant"));

				}
				event = xpp.next();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

		// This is placed after the try, so "ABmodule" is present even when parsing failed, holding
		// the pairs read before the failure.
		data.put("ABmodule", ABmodule);
		return data;
	}

	/**
	 * Parse location list xml and store names in an ArrayList.
	 * 
	 * @param xpp
	 *            XmlPullParser
	 * @return ArrayList<String>
	 */
	public static ArrayList<String> getLocations(XmlPullParser xpp) {
		// Builds one flat list in document order: a localityList tag contributes its cityid and
		// each locality contributes its name, e.g. <localityList cityid="5"><locality
		// name="A"/></localityList> gives ["5", "A"], so the two kinds of entry are told apart
		// only by position.
		ArrayList<String> locations = new ArrayList<String>();
		try {
			int event = xpp.next();
			event = xpp.getEventType();

			while (event != XmlPullParser.END_DOCUMENT) {

				if (event == XmlPullParser.START_TAG
						&& xpp.getName().equals("locality")) {
					locations.add(xpp.getAttributeValue(null, "name"));

				} else if (event == XmlPullParser.START_TAG
						&& xpp.getName().equals("localityList")) {
					locations.add(xpp.getAttributeValue(null, "cityid"));
				}
				event = xpp.next();
			}

		} catch (Exception e) {
			e.printStackTrace();
		}
		return locations;
	}

	/**
	 * Parse city list xml and return an arraylist with the id, name and type
	 * of each city.
	 * 
	 * @param xpp
	 * @return ArrayList of {id,name,type}
	 */
	public static ArrayList<String[]> getCities(XmlPullParser xpp) {
		// Adds one three-element array per city tag in the order {id, name, type}; a missing
		// attribute leaves null in its slot.
		ArrayList<String[]> locations = new ArrayList<String[]>();
		try {
			int event = xpp.next();
			event = xpp.getEventType();

			while (event != XmlPullParser.END_DOCUMENT) {

				if (event == XmlPullParser.START_TAG
						&& xpp.getName().equals("city")) {
					locations.add(new String[] { xpp.getAttributeValue(null, "id") , xpp.getAttributeValue(null, "name"), xpp.getAttributeValue(null, "type") });
				}
				event = xpp.next();
			}

		} catch (Exception e) {
			e.printStackTrace();
		}
		return locations;
	}
	
	
	/**
	 * Parse category list xml and return an arraylist with the details of categories.
	 * 
	 * @param xpp
	 * @return ArrayList of {id,name,globalid,pid,showinalert}
	 */
	public static ArrayList<String[]> getAllCategories(XmlPullParser xpp) {
		ArrayList<String[]> categoryName = new ArrayList<String[]>();
		try {
			int event = xpp.next();
			event = xpp.getEventType();

			while (event != XmlPullParser.END_DOCUMENT) {

				if (event == XmlPullParser.START_TAG
						&& xpp.getName().equals("category")) {
					// Slots follow the fixed order id, name, globalid, pid, showinalert, so
					// readers must index into each array by that order.
					categoryName.add(new String[]{
							xpp.getAttributeValue(null, "id"),
							xpp.getAttributeValue(null, "name"), 
							xpp.getAttributeValue(null, "globalid"),
							xpp.getAttributeValue(null, "pid"),
							xpp.getAttributeValue(null, "showinalert")
					});

				}

				event = xpp.next();
			}

		} catch (Exception e) {
			e.printStackTrace();
		}
		return categoryName;
	}

	/**
	 * Parse locations list xml and return an arraylist where each array is of
	 * two values the city id and location name.
	 * 
	 * @param xpp
	 * @return ArrayList<String[]>
	 */
	public static ArrayList<String[]> getAllLocations(XmlPullParser xpp) {
		// Unlike getLocations, each locality yields its own pair {cityid, name} read from the
		// locality tag itself, and localityList tags are ignored.
		ArrayList<String[]> locationName = new ArrayList<String[]>();
		try {
			int event = xpp.next();
			event = xpp.getEventType();

			while (event != XmlPullParser.END_DOCUMENT) {

				if (event == XmlPullParser.START_TAG
						&& xpp.getName().equals("locality")) {
					locationName.add(new String[] {
							xpp.getAttributeValue(null, "cityid"), xpp.getAttributeValue(null, "name") });

				}

				event = xpp.next();
			}

		} catch (Exception e) {
			e.printStackTrace();
		}
		return locationName;
	}

	/**
	 * Parse device registration response; true if the response code is "1".
	 * 
	 */
	public final static boolean doDeviceRegistration(XmlPullParser xpp) {
		
		// The flag becomes true once any response tag has code "1" and is never reset, so a later
		// response with another code does not undo it.
		boolean regged = false;

		try {
			
			int event = xpp.next();
			event = xpp.getEventType();
			while (event != XmlPullParser.END_DOCUMENT) {

				if (event == XmlPullParser.START_TAG
						&& xpp.getName().equals("response") ) 
				{
					// equals is called on the attribute value, so a response without code throws
					// NullPointerException, which is logged before the flag is returned as it
					// stands.
					if( xpp.getAttributeValue(null, "code").equals("1"))
						regged  = true;
				}

				event = xpp.next();
			}
		} catch (Exception e) {
			e.printStackTrace();			
		}
		
		return regged;
	}

	/**
	 * Parse device unregistration response; true if the response code is "1".
	 * 
	 */
	public final static boolean doDeviceUnRegistration(XmlPullParser xpp) {
		// Same logic as doDeviceRegistration: the flag becomes true once any response tag carries
		// code "1" and then stays true.
		boolean regged = false;

		try {
			
			int event = xpp.next();
			event = xpp.getEventType();
			while (event != XmlPullParser.END_DOCUMENT) {

				if (event == XmlPullParser.START_TAG
						&& xpp.getName().equals("response") ) 
				{
					if( xpp.getAttributeValue(null, "code").equals("1"))
						regged  = true;
				}

				event = xpp.next();
			}
		} catch (Exception e) {
			e.printStackTrace();			
		}
		
		return regged;
	}

	/**
	 * Parse filter attributes xml and return an arraylist.
	 * 
	 * @param xpp
	 * @return ArrayList<FilterModel>
	 */
	public static ArrayList<FilterModel> getFilterAttributes(XmlPullParser xpp) {
		// Each attribute tag becomes one FilterModel, built from its attributes and its text and
		// appended in document order.
		ArrayList<FilterModel> arrFilterModels = new ArrayList<FilterModel>();
		
		try {
			int event = xpp.next();
			event = xpp.getEventType();

			while (event != XmlPullParser.END_DOCUMENT) {

				if (event == XmlPullParser.START_TAG && xpp.getName().equals("attribute")) {

					FilterModel filterModel = new FilterModel();
					filterModel.display_name = xpp.getAttributeValue(null, "title");
					filterModel.element_type = xpp.getAttributeValue(null, "type");
					filterModel.server_send_key = xpp.getAttributeValue(null, "name");
					filterModel.dispAs = xpp.getAttributeValue(null, "dispas");
					filterModel.atype = xpp.getAttributeValue(null, "atype");

					// limited counts only when it is exactly "1"; any other value, or its absence,
					// leaves the model's default.
					String isLimit = xpp.getAttributeValue(null, "limited");
					
					String attrDispName = xpp.getAttributeValue(null, "attrDispName");
					if (attrDispName != null && attrDispName.length() > 0) {
						 // Display names are separated by "|", so "Red|Blue" gives {"Red",
						 // "Blue"}; split takes a regex, hence the escaped bar.
						 String[] Values = attrDispName.split("\\|");
						 filterModel.child_disp_values = Values;
					}
					
					if (isLimit != null && isLimit.equals("1")) {
						filterModel.isLimited = true;
					}
					
					String selected = xpp.getAttributeValue(null, "selected");
					if (selected != null && selected.length() > 0) {
						 // selected holds comma-separated integers, e.g. "2,5" adds 2 and then 5.
						 // A non-numeric entry throws NumberFormatException, which ends the whole
						 // parse and drops this model and every later one.
						 String[] Values = selected.split("\\,");
						 for(String value : Values) {
							 filterModel.selectedValuesArray.add(Integer.parseInt(value));
						 }
					}

					// The element's text is the pipe-separated list of child values, e.g. "1|2|3".
					// It is read after all attributes because attributes are available only while
					// the parser sits on the start tag; nextText also fails on an element with
					// nested tags, which likewise ends the parse.
					String selectedValues = xpp.nextText();
					if(selectedValues != null)
						filterModel.child_values = selectedValues.split("\\|");
					
					
					arrFilterModels.add(filterModel);
				}
				event = xpp.next();
			}

		} catch (Exception e) {
			e.printStackTrace();
		}
		return arrFilterModels;
	}

	/**
	 * Parse All Attributes and return a list with one map per 'attribute' tag
	 * of xml; if more is set, an 'attributes' tag adds a map with its 'more'
	 * value as name.
	 * 
	 * @param xpp
	 *            XmlPullParser
	 * @param more
	 *            boolean
	 * @return ArrayList<HashMap<String, String>>
	 */
	public static ArrayList<HashMap<String, String>> getAllAttributes(XmlPullParser xpp,boolean more) {
		// Adds one map per attribute tag in document order. When more is set, an attributes tag
		// also adds a map holding only "name" (its more attribute), at the position where that tag
		// occurs.
		ArrayList<HashMap<String, String>> catAttributes = new ArrayList<HashMap<String, String>>();

		try {

			int event = xpp.next();
			event = xpp.getEventType();

			while (event != XmlPullParser.END_DOCUMENT) {

				if (event == XmlPullParser.START_TAG
						&& xpp.getName().equals("attribute")) {

					HashMap<String, String> singleAttribute = new HashMap<String, String>();
					singleAttribute.put("name", xpp.getAttributeValue(null, "name"));
					singleAttribute.put("key", xpp.getAttributeValue(null, "key"));
					singleAttribute.put("type", xpp.getAttributeValue(null, "type"));
					singleAttribute.put("required", xpp.getAttributeValue(null, "required"));
					singleAttribute.put("title", xpp.getAttributeValue(null, "title"));
					singleAttribute.put("hideOnSMBApp", xpp.getAttributeValue(null, "hideOnSMBApp"));
					singleAttribute.put("attributeMapping", xpp.getAttributeValue(null, "attributeMapping"));

					singleAttribute.put("selected", xpp.getAttributeValue(null, "selected"));
					singleAttribute.put("atype", xpp.getAttributeValue(null, "atype"));
					// opts is read last because nextText moves the parser to the end tag, after
					// which the start tag's attributes are no longer available.
					singleAttribute.put("opts", xpp.nextText());
					catAttributes.add(singleAttribute);

				}
				// Add additional tag to setup more ads
				else if (more	&& event == XmlPullParser.START_TAG	&& xpp.getName().equals("attributes")) {

					HashMap<String, String> singleAttribute = new HashMap<String, String>();
					singleAttribute.put("name", xpp.getAttributeValue(null, "more"));
					catAttributes.add(singleAttribute);

				}
				event = xpp.next();
			}
		} catch (Exception e) {
		}

		// Errors are swallowed silently, so a broken reply yields the maps collected up to the
		// failure.
		return catAttributes;
	}

	/**
	 * Parse response from <Alerts/> or similar xml and return a string array of
	 * length 2 containing column names as String a[0] and column values with a
	 * separator '|' as String a[1].
	 * 
	 * @param xpp
	 *            XmlPullParser
	 * @return String[]
	 */
	public static String[] getAlerts(XmlPullParser xpp) {
		String[] data = new String[2];
		// data[0] stays null when no string tag appears, while data[1] starts empty so the appends
		// below always have a base.
		data[1] = "";

		try {
			int event = xpp.next();
			event = xpp.getEventType();

			while (event != XmlPullParser.END_DOCUMENT) {

				if (event == XmlPullParser.START_TAG && xpp.getName().equals("string")) {
					data[0] = xpp.nextText();
				}
				if (event == XmlPullParser.START_TAG
						&& xpp.getName().equals("option")) {

					// Each option is prefixed with "|" and the leading bar is removed afterwards:
					// options "a" and "b" build "|a|b", which becomes "a|b".
					data[1] += "|" + xpp.nextText();

				}
				event = xpp.next();
			}
		} catch (Exception e) {

		}
		// replaceFirst takes a regex, hence the escape; with no options the empty string passes
		// through unchanged.
		data[1] = data[1].replaceFirst("\\|", "");
		return data;
	}

	/**
	 * Parse feed xml and return an array list of 'ModelAlert'.
	 * <p>
	 * Calling function should manage this returned data.
	 * </p>
	 * 
	 * @param xpp
	 *            XmlPullParser
	 * @return SetResponse
	 */
	public static ApiResponse.SetResponse getFeedList(XmlPullParser xpp) {
		// Feed entries and the response attributes come back together in one SetResponse; the map
		// starts with success defaults that a response tag overwrites.
		ArrayList<AlertModel> newsFeed = new ArrayList<AlertModel>();
		HashMap<String, String> map = new HashMap<String, String>();
		map.put("code", "success");// intializing with default value
		map.put("count", "1");
		map.put("email", "ok@mail.example");

		try {
			int event = xpp.next();
			event = xpp.getEventType();
			while (event != XmlPullParser.END_DOCUMENT) {

				if (event == XmlPullParser.START_TAG
						&& xpp.getName().equals("feed")) {

					// id and created must be numeric: a missing or bad value throws, is logged,
					// and ends parsing with the feed entries read so far.
					long alertId = Long.parseLong(xpp.getAttributeValue(null,
							"id"));
					int created = Integer.parseInt(xpp.getAttributeValue(null,
							"created"));
					AlertModel alert = new AlertModel();
					alert.alertId = alertId;
					alert.created = created;
					// Feed items get fixed values that mark them as news feed entries with no
					// category and no offer.
					alert.gMetaCatId = 0;
					alert.intent = "Feed";
					alert.isOffer= 0;
					alert.isNewsFeed = true;
					// The entry's text is the feed element's own text, read after its attributes.
					alert.alertText = xpp.nextText();
					newsFeed.add(alert);

				}
				if (event == XmlPullParser.START_TAG
						&& xpp.getName().equals("response")) {

					// All three defaults are replaced, with null for any attribute the response
					// tag lacks.
					map.put("code", xpp.getAttributeValue(null, "code"));
					map.put("email", xpp.getAttributeValue(null, "email"));
					map.put("count", xpp.getAttributeValue(null, "count"));

				}
				event = xpp.next();
			}
			
		} catch (Exception e) {
			e.printStackTrace();
		}

		ApiResponse.SetResponse result = new ApiResponse.SetResponse();
		result.set = newsFeed;
		result.properties = map;
		return result;
	}

	/**
	 * Parse unsubscribe response and return a map with the keys
	 * <ul>
	 * <li>code
	 * <li>id
	 * <li>msg
	 * </ul>
	 * parsed from xml.
	 */
	public static HashMap<String, String> getUnsubscribeResponse(	XmlPullParser xpp) {
		// These defaults describe a failure; "msg" has no default and is absent unless a response
		// tag is read.
		HashMap<String, String> props = new HashMap<String, String>();
		props.put("code", "failure");
		props.put("id", "0");

		try {

			int event = xpp.next();
			event = xpp.getEventType();

			while (event != XmlPullParser.END_DOCUMENT) {

				if (event == XmlPullParser.START_TAG
						&& xpp.getName().equals("response")) {

					String code = xpp.getAttributeValue(null, "code");
					// id is parsed before anything is stored, so a missing or non-numeric id
					// leaves all three entries at their defaults. A valid id is stored in
					// normalised form, e.g. "007" becomes "7".
					int id = Integer.parseInt(xpp.getAttributeValue(null, "id"));
					String msg = xpp.nextText();
					props.put("code", code);
					props.put("id", String.valueOf(id));
					props.put("msg", msg);
				}
				event = xpp.next();
			}

		} catch (Exception e) {
			e.printStackTrace();
		}
		return props;
	}

	/**
	 * Parse myLannovel alerts list xml and return the alerts with the attributes
	 * of the response tag as properties.
	 * 
	 * @param xpp
	 * @return SetResponse of alerts and response properties
	 */
	public static ApiResponse.SetResponse getAlertList(XmlPullParser xpp) {
		ArrayList<AlertModel> list = new ArrayList<AlertModel>();
		HashMap<String, String> props = new HashMap<String, String>();
		// tp and auth start as "0" and "1"; "next" has no default and appears only once a response
		// tag is read.
		props.put("tp", "0");
		props.put("auth", "1");
		try {

			int event = xpp.next();
			event = xpp.getEventType();
			while (event != XmlPullParser.END_DOCUMENT) {

				if (event == XmlPullParser.START_TAG
						&& xpp.getName().equals("alert")) {
					
					// A missing or bad id or created throws and ends the walk; alerts already
					// added stay in the list.
					long alertId = Long.parseLong(xpp.getAttributeValue(null,"id"));
					int created = Integer.parseInt(xpp.getAttributeValue(null,"created"));
					AlertModel alert = new AlertModel();
					alert.alertId = alertId;
					alert.created = created;
					
					alert.isPaidAlert = xpp.getAttributeValue(null, "isPaidAlert"); 
					alert.smallTitle = xpp.getAttributeValue(null, "title");
					alert.cityName = xpp.getAttributeValue(null, "cityName");
					
					
					// metacatgid is parsed only when non-empty, so a blank value keeps the model's
					// default category id.
					String meta = xpp.getAttributeValue(null,"metacatgid");
					if(!TextUtils.isEmpty(meta))
					{
						alert.gMetaCatId = Long.parseLong(meta);
					}
					alert.intent = xpp.getAttributeValue(null, "intent");
					
					String adType = xpp.getAttributeValue(null,"type"); 
					// Any type containing "offer" in any case marks the alert as an offer, e.g.
					// "SpecialOffer" sets isOffer to 1; otherwise the model default stands.
					if(!TextUtils.isEmpty(adType) && adType.toLowerCase().indexOf("offer") > -1)
						alert.isOffer = 1;
					
					// isFilter becomes "Y" only for exactly "1" and "N" for any other value,
					// including absence.
					String isFilter = xpp.getAttributeValue(null, "isFilter");
					if (isFilter == null)
						alert.is_filter = "N"; // default
					else if (isFilter.equals("1"))
						alert.is_filter = "Y";
					else
						alert.is_filter = "N";
					
					alert.keyword = xpp.getAttributeValue(null, "filterKeywords");
					alert.price = xpp.getAttributeValue(null, "filterPrice");
					// The alert's text is read last because nextText leaves the start tag, after
					// which its attributes cannot be read.
					alert.alertText = xpp.nextText();
					alert.isNewsFeed = false;
					
					list.add(alert);
				}
				if (event == XmlPullParser.START_TAG
						&& xpp.getName().equals("response")) {

					// hasNext is stored under "next"; the tp and auth defaults are overwritten,
					// with null if the attribute is absent.
					props.put("next", xpp.getAttributeValue(null, "hasNext"));
					props.put("tp", xpp.getAttributeValue(null, "tp"));
					props.put("auth", xpp.getAttributeValue(null, "auth"));

				}
				event = xpp.next();
			}

		} catch (Exception e) {
			e.printStackTrace();

		}
		// The result is built outside the try, so a failed parse still returns a SetResponse with
		// the partial list and the properties read so far.
		ApiResponse.SetResponse result = new ApiResponse.SetResponse();
		result.set = list;
		result.properties = props;
		return result;
	}

	/**
	 * Parse verified ad details xml and return a list holding the response
	 * status map and the map of ad attributes.
	 * 
	 * @param xpp
	 *            XmlPullParser
	 * @return ArrayList
	 */
	public static ArrayList<HashMap<String, String>> getVerifiedAdDetails(	XmlPullParser xpp) {

		// The returned list holds exactly two maps, status first and attributes second, or none at
		// all when parsing fails, because both are added only after the walk ends.
		ArrayList<HashMap<String, String>> ads = new ArrayList<HashMap<String, String>>();
		HashMap<String, String> ad = new HashMap<String, String>();
		HashMap<String, String> status = new HashMap<String, String>();

		try {
			int event = xpp.next();
			event = xpp.getEventType();

			while (event != XmlPullParser.END_DOCUMENT) {

				if (event == XmlPullParser.START_TAG
						&& xpp.getName().equals("response")) {
					status.put("title", xpp.getAttributeValue(null, "title"));
					status.put("status", xpp.getAttributeValue(null, "status"));
					status.put("created_time", xpp.getAttributeValue(null, "created_time"));

				}

				else if (event == XmlPullParser.START_TAG
						&& xpp.getName().equals("attr")) {

					// Each attr tag's first attribute names the key and its second attribute holds
					// the value, both looked up by their names, so attribute order matters: <attr
					// k="Brand" v="X"/> gives ad["Brand"] = "X". A tag with fewer than two
					// attributes throws, which leaves the list empty.
					String key = xpp.getAttributeName(0);
					String keyName = xpp.getAttributeValue(null, key);
					key = xpp.getAttributeName(1);
					String keyValue = xpp.getAttributeValue(null, key);
					ad.put(keyName, keyValue);
				}
				event = xpp.next();
			}

			ads.add(status);
			ads.add(ad);
		} catch (Exception e) {
			e.printStackTrace();
		}

		return ads;
	}

	/**
	 * Parse replyAd xml and return a hash map containing following fields.
	 * <ul>
	 * <li>status
	 * <li>msg
	 * </ul>
	 * 
	 * @param xpp
	 *            XmlPullParser
	 * @return HashMap
	 */
	public static HashMap<String, String> doReplyAd(XmlPullParser xpp) {
		// These defaults describe a failed reply: a message tag overrides msg, and the replyAd
		// tag's errorstatus overrides status.
		HashMap<String, String> response = new HashMap<String, String>();
		StringBuilder errors = new StringBuilder();
		response.put("msg", "Error replying.Sorry for inconvinience");
		response.put("status", "false");

		try {
			int event = xpp.next();
			event = xpp.getEventType();

			while (event != XmlPullParser.END_DOCUMENT) {

				if (event == XmlPullParser.START_TAG) {

					if (xpp.getName().equals("message"))
						response.put("msg", xpp.nextText());
					else if (xpp.getName().equals("error"))
						errors.append("\n").append(xpp.nextText());
					else if (xpp.getName().equals("replyAd")) {
						response.put("status", xpp.getAttributeValue(null, "errorstatus"));
					}
				}

				event = xpp.next();
			}

		} catch (Exception e) {
			e.printStackTrace();
		}

		// Collected errors take precedence over any message: "\nA\nB" loses its first character
		// and becomes "A\nB".
		if (errors.length() > 0)
			response.put("msg", errors.replace(0, 1, "").toString());
		return response;
	}

	/**
	 * Parse xml and gather excution information and error message.
	 * <p>
	 * Calling function must manage the response, return hashmap containes
	 * following keys.
	 * <ul>
	 * <li>status
	 * <li>alertid
	 * <li>seed
	 * <li>error
	 * <li>message
	 * <li>info
	 * <li>title
	 * <li>desc
	 * <li>alertModel
	 * </ul>
	 * or return default set of values.
	 * </p>
	 * 
	 * @param xpp
	 *            XmlPullParser
	 */
	public static HashMap<String, Object> createAlert(XmlPullParser xpp) {
		// The map mixes types, with strings for the tag fields and an AlertModel under
		// "alertModel", so readers must cast each value.
		HashMap<String, Object> response = new HashMap<String, Object>();
		response.put("status", "error");// default value, overwritten by the createalert tag

		StringBuilder error = new StringBuilder();
		try {
			int event = xpp.next();
			event = xpp.getEventType();

			while (event != XmlPullParser.END_DOCUMENT) {
				if (event == XmlPullParser.START_TAG) 
				{
					if (xpp.getName().equals("createalert")) {
						response.put("status", xpp.getAttributeValue(null, "code"));
						response.put("alertid", xpp.getAttributeValue(null, "alertid"));
						response.put("seed", xpp.getAttributeValue(null, "seed"));
					} 
					else if (xpp.getName().equals("error"))
						error.append("\n").append("-" + xpp.getAttributeValue(null, "direct"));
					else if (xpp.getName().equals("message"))
						response.put("message", xpp.nextText());
					else if (xpp.getName().equals("string"))
						response.put("info", xpp.nextText());
					else if(xpp.getName().equals("title"))
						response.put("title", xpp.nextText());
					else if(xpp.getName().equals("desc"))
						response.put("desc", xpp.nextText());

					// This is a separate if, not part of the chain above, so an alert tag is
					// checked whatever the branches before it did.
					if (xpp.getName().equals("alert"))
					{
						String alert = xpp.getAttributeValue(null, "id");
						
						// An alert tag with a blank or missing id adds no model.
						if(alert!=null && alert.trim().length()>0)
						{
							try
							{
								long alertId = Long.parseLong(alert);
								int created = Integer.parseInt(xpp.getAttributeValue(null, "created"));
								AlertModel alertObj = new AlertModel();
								alertObj.alertId = alertId;
								alertObj.created = created;
								alertObj.isPaidAlert = xpp.getAttributeValue(null, "isPaidAlert"); 
								alertObj.cityName = xpp.getAttributeValue(null, "cityName");					
								String meta = xpp.getAttributeValue(null,"metacatgid");
								if(!TextUtils.isEmpty(meta))
								{
									alertObj.gMetaCatId = Long.parseLong(meta);
								}
								alertObj.intent = xpp.getAttributeValue(null, "intent");
								
								String adType = xpp.getAttributeValue(null,"type"); 
								if(!TextUtils.isEmpty(adType) && adType.toLowerCase().indexOf("offer") > -1)
									alertObj.isOffer = 1;
								
								String isFilter = xpp.getAttributeValue(null, "isFilter");
								if (isFilter == null)
									alertObj.is_filter = "N"; // default
								else if (isFilter.equals("1"))
									alertObj.is_filter = "Y";
								else
									alertObj.is_filter = "N";
								alertObj.keyword = xpp.getAttributeValue(null, "filterKeywords");
								alertObj.price = xpp.getAttributeValue(null, "filterPrice");
								// Here the alert text comes from the subcatName attribute, not
								// element text, so the parser stays on the start tag.
								alertObj.alertText = xpp.getAttributeValue(null, "subcatName");
								alertObj.isNewsFeed = false;
								response.put("alertModel", alertObj);
							}
							catch(Exception e)
							{
								// Rethrowing sends the failure to the outer catch, which logs it
								// and stops the walk; the error string is still assembled and
								// returned afterwards.
								throw e;
							}
						}
					}
				}
				event = xpp.next();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

		// With errors "a" and "b" the builder holds "\n-a\n-b", and removing the first character
		// gives "-a\n-b".
		if (error.length() > 0)
			error.replace(0, 1, "");
		response.put("error", error.toString());
		return response;
	}

	/**
	 * Parse converted Ad xml response.
	 * <p>
	 * Returns a hash map containing following keys and values
	 * <ul>
	 * <li>status
	 * <li>adId
	 * <li>errors
	 * <li>desc
	 * <li>title
	 * <li>msg
	 * </ul>
	 * </p>
	 * 
	 * @param xpp
	 *            XmlPullParser
	 * @return HashMap
	 * @throws Exception
	 */
	public static HashMap<String, String> convertedAd(XmlPullParser xpp)throws Exception {
		HashMap<String, String> response = new HashMap<String, String>();
		// status starts as a readable failure text and adId as "0"; a response tag replaces both,
		// possibly with null.
		response.put("status", "Ad Conversion Failed. Try Again.");
		response.put("adId", "0");
		StringBuilder sb = new StringBuilder();

		try {
			// Begins at the current event without calling next(), so a parser already on the
			// response tag still has it read.
			int event = xpp.getEventType();
			while (event != XmlPullParser.END_DOCUMENT) {

				if (event == XmlPullParser.START_TAG && xpp.getName().equalsIgnoreCase("response")) {
					response.put("status", xpp.getAttributeValue(null, "status"));
					response.put("adId" , xpp.getAttributeValue(null, "adId"));
				}
				else if (event == XmlPullParser.START_TAG && xpp.getName().equals("error")) {
					// Each error is followed by a newline, and the trailing one is kept: errors
					// "a" and "b" give "a\nb\n".
					sb.append(xpp.nextText()).append("\n");
				}
				else if (event == XmlPullParser.START_TAG && xpp.getName().equals("title")) {
					response.put("title", xpp.nextText());
				}
				else if (event == XmlPullParser.START_TAG && xpp.getName().equals("desc")) {
					response.put("desc", xpp.nextText());
				}
				else if (event == XmlPullParser.START_TAG && xpp.getName().equals("message")) {
					response.put("msg", xpp.nextText());
				}
				
				event = xpp.next();
			}
		} catch (Exception e) {
			// Failures propagate to the caller instead of yielding a partial map, which is why the
			// method declares throws Exception.
			throw e;
		}
		// "errors" is always present, and empty when no error tag was read.
		response.put("errors", sb.toString());

		return response;
	}

	/**
	 * Parse post ads response xml and return a map containing response
	 * values as created or not or error infromations.
	 * 
	 * @param xpp
	 *            XmlPullParser
	 * @return HashMap
	 * @throws Exception
	 */
	public static HashMap<String, String> doPostAd(XmlPullParser xpp) throws Exception {

		HashMap<String, String> response = new HashMap<String, String>();
		StringBuilder errros = new StringBuilder();
		// These defaults stand for a failed post; the addetails tag supplies code, ids and seeds,
		// with null for any attribute it lacks.
		response.put("code", "fail");
		response.put("msg", "Error in posting ad\nsorry for the inconvinience");
		response.put("alertid", "0");
		response.put("atext", "");

		try {

			int event = xpp.next();
			event = xpp.getEventType();
			while (event != XmlPullParser.END_DOCUMENT) {

				if (event == XmlPullParser.START_TAG) {

					if (xpp.getName().equals("addetails")) {
						response.put("code", xpp.getAttributeValue(null, "code"));
						// This method writes the key "adid", while convertedAd writes "adId", so
						// callers must use the casing of the method they called.
						response.put("adid", xpp.getAttributeValue(null, "adid"));
						response.put("seed", xpp.getAttributeValue(null, "seed"));
						response.put("alertid",	xpp.getAttributeValue(null, "alertid"));
						response.put("alertSeed", xpp.getAttributeValue(null, "alertSeed"));
					}
					else if (xpp.getName().equals("error")) {
						String error = xpp.nextText();

						// Empty error texts are dropped, so a bare "-" line is never appended.
						if (error != null && error.length() > 0)
							errros.append("\n").append("-" + error);
					}
					else if (xpp.getName().equals("message")) {
						response.put("msg", xpp.nextText());
					}
					else if (xpp.getName().equals("verifyNoText")) {
						response.put("verifyNoText", xpp.nextText());

					}
					else if (xpp.getName().equals("vnum")) {
						response.put("vnum", xpp.nextText());

					}
					else if (xpp.getName().equals("alertString")) {
						response.put("alertString", xpp.nextText());

					}
					else if (xpp.getName().equals("title")) {
						response.put("title", xpp.nextText());

					}
					else if (xpp.getName().equals("desc")) {
						response.put("desc", xpp.nextText());

					}
					else if (xpp.getName().equals("whatsapp")) {
						// The whatsapp, facebook and phonebook texts are stored under keys with a
						// Msg suffix.
						response.put("whatsappMsg", xpp.nextText());

					}
					else if (xpp.getName().equals("facebook")) {
						response.put("facebookMsg", xpp.nextText());

					}
					else if (xpp.getName().equals("phonebook")) {
						response.put("phonebookMsg", xpp.nextText());

					}

				}

				event = xpp.next();
			}
		} catch (Exception e) {
			throw e;
		}
		// Any collected error replaces msg: the lines are joined by newlines, each prefixed "-",
		// with the leading newline removed.
		if (errros.length() > 0) {
			errros.replace(0, 1, "");
			response.put("msg", errros.toString());
		}
		return response;
	}
	
	
	/**
	 * Parse post FOD ads response xml and return a map containing response
	 * values as created or not or error infromations.
	 * 
	 * @param xpp
	 *            XmlPullParser
	 * @return HashMap
	 * @throws Exception
	 */
	public static HashMap<String, String> doFODPostAd(XmlPullParser xpp) throws Exception {
		HashMap<String, String> response = new HashMap<String, String>();
		StringBuilder errros = new StringBuilder();
		// Uses the same defaults as doPostAd, but here only a response tag supplies code, and
		// alertid and atext keep their defaults because no tag in this method sets them.
		response.put("code", "fail");
		response.put("msg", "Error in posting ad\nsorry for the inconvinience");
		response.put("alertid", "0");
		response.put("atext", "");

		try {
			
			int event = xpp.next();
			event = xpp.getEventType();
			while (event != XmlPullParser.END_DOCUMENT) {
				
				if (event == XmlPullParser.START_TAG) {
					
					if(xpp.getName().equals("response")) {
						response.put("code", xpp.getAttributeValue(null, "code"));
					}
					else if(xpp.getName().equals("message")) {
						response.put("msg", xpp.nextText());
					} else if(xpp.getName().equals("error")) {
						// Unlike doPostAd, an empty error text is still appended as a bare "-".
						errros.append("\n").append("-" + xpp.nextText());
					} else if(xpp.getName().equals("titleMessage")) {
						response.put("titleMessage", xpp.nextText());
					} 
				}
				
				event = xpp.next();
			}
		} catch (Exception e) {
			throw e;
		}
		
		if (errros.length() > 0) {
			errros.replace(0, 1, "");
			response.put("msg", errros.toString());
		}
		return response;
	}	

	/**
	 * Parse deleteAlert myqikr xml and return its auth, code and msg.
	 * 
	 * @param xpp
	 * @return HashMap
	 * @throws Exception
	 */
	public static HashMap<String, String> doDeleteAlert(XmlPullParser xpp)	throws Exception {
		HashMap<String, String> response = new HashMap<String, String>();
		// code has no default and is absent unless a response tag appears, while auth defaults to
		// "1".
		response.put("msg", "Could not delete alert.");
		response.put("auth", "1");
		try {
			int event = xpp.next();
			event = xpp.getEventType();
			while (event != XmlPullParser.END_DOCUMENT) {
				if (event == XmlPullParser.START_TAG) {
					if (xpp.getName().equals("response")) {
						response.put("auth", xpp.getAttributeValue(null, "auth"));
						response.put("code", xpp.getAttributeValue(null, "code"));
					} else if (xpp.getName().equals("message"))
						response.put("msg", xpp.nextText());
				}
				event = xpp.next();
			}
		} catch (Exception e) {
			throw e;
		}
		return response;
	}

	/**
	 * Parse edit myqikr ad response xml.
	 * 
	 * @param xpp
	 *            XmlPullParser
	 * @return HashMap
	 * @throws Exception
	 */
	public static HashMap<String, String> doEditAd(XmlPullParser xpp) throws Exception {
		HashMap<String, String> response = new HashMap<String, String>();

		// These defaults describe an internal failure; addetails supplies auth, code and adid, and
		// collected errors replace msg at the end.
		response.put("code", "error");
		response.put("auth", "1");
		response.put("msg", "Internal error!!\nTry again");
		StringBuilder errros = new StringBuilder();

		try {
			int event = xpp.next();
			event = xpp.getEventType();
			while (event != XmlPullParser.END_DOCUMENT) {

				if (event == XmlPullParser.START_TAG) {

					if (xpp.getName().equals("addetails")) {
						response.put("auth", xpp.getAttributeValue(null, "auth"));
						response.put("code", xpp.getAttributeValue(null, "code"));
						response.put("adid", xpp.getAttributeValue(null, "adid"));

					}

					else if (xpp.getName().equals("error"))
						errros.append("\n").append("-" + xpp.nextText());

					else if (xpp.getName().equals("message"))
						response.put("msg", xpp.nextText());

					else if (xpp.getName().equals("vnum"))
						response.put("vnum", xpp.nextText());

					else if (xpp.getName().equals("verifyNoText"))
						response.put("verifyNoText", xpp.nextText());

					else if (xpp.getName().equals("error")) {
						String error = xpp.nextText();
						if (error != null && error.length() > 0)
							errros.append("\n").append("-" + error);
					}
				}
				event = xpp.next();
			}

		} catch (Exception e) {
			throw e;
		}
		if (errros.length() > 0) {
			errros.replace(0, 1, "");
			response.put("msg", errros.toString());
		}
		return response;
	}

	/**
	 * Parse delete ad response xml. Return response and status.
	 * 
	 * @param xpp
	 * @return HashMap
	 * @throws Exception
	 */
	public static HashMap<String, String> doDeleteAd(XmlPullParser xpp) throws Exception {
		// The later put replaces "fail", so code starts as "1" until a deletead tag supplies its
		// own value.
		HashMap<String, String> response = new HashMap<String, String>();
		response.put("code", "fail");
		response.put("msg", "Error deleting ad!!\nPlease type again");
		response.put("code", "1");

		try {

			int event = xpp.next();
			// Unlike most methods here, the loop starts from the event that next() returned
			// without calling getEventType(), which gives the same value.
			while (event != XmlPullParser.END_DOCUMENT) {
				// name is null for non-tag events, but it is dereferenced only inside the
				// START_TAG branch.
				String name = xpp.getName();

				if (event == XmlPullParser.START_TAG) {
					if (name.equals("deletead")) {
						response.put("auth", xpp.getAttributeValue(null, "auth"));
						response.put("code", xpp.getAttributeValue(null, "code"));
					} else if (name.equals("message"))
						response.put("msg", xpp.nextText());
				}

				event = xpp.next();
			}
		} catch (Exception e) {
			throw e;
		}
		return response;
	}

	/**
	 * Parse myquikr ad replies xml; the first entry holds the response
	 * properties, the rest one map per reply.
	 * 
	 * @param xpp
	 *            XmlPullParser
	 * @return ArrayList<HashMap<String, String>>
	 * @throws Exception
	 */
	public static ArrayList<HashMap<String, String>> getReplies(XmlPullParser xpp)	throws Exception {
		ArrayList<HashMap<String, String>> replies = new ArrayList<HashMap<String, String>>();
		HashMap<String, String> props = new HashMap<String, String>();
		props.put("tp", "0");
		props.put("auth", "1"); // initialize with default value
		// The props map is added as element 0 before parsing and filled later through the same
		// reference, so the replies start at index 1.
		replies.add(props);
		
		try {

			int event = xpp.next();

			while (event != XmlPullParser.END_DOCUMENT) {
				String name = xpp.getName();
				if (event == XmlPullParser.START_TAG) {
					if (name.equals("response")) {
						props.put("auth", xpp.getAttributeValue(null, "auth"));
						props.put("next", xpp.getAttributeValue(null, "hasNext"));
						props.put("tp", xpp.getAttributeValue(null, "tp"));
					} else if (name.equals("reply")) {
						HashMap<String, String> theReply = new HashMap<String, String>();
						theReply.put("id",	xpp.getAttributeValue(null, "id"));
						theReply.put("mobile", xpp.getAttributeValue(null,"mobile"));
						theReply.put("email", xpp.getAttributeValue(null,"email"));
						// created is in seconds and is multiplied by 1000 because DateFormat takes
						// milliseconds; a missing or bad value throws, and the exception reaches
						// the caller.
						theReply.put("mod", DateFormat.format("MMM dd, yyyy",(Long.parseLong(xpp.getAttributeValue(null,"created")) * 1000)).toString());
						// content is read last because nextText leaves the start tag.
						theReply.put("content", xpp.nextText());
						replies.add(theReply);
					}
				}
				event = xpp.next();
			}
		} catch (Exception e) {
			throw e;
		}
		return replies;
	}
	
	public static HashMap<String, String> getUserTypeDetails (XmlPullParser xpp) {
		HashMap<String, String> details = new HashMap<String, String>();
		// Starts from the same three defaults as checkGcmRegId; a status tag overwrites status,
		// while doGenerate and showPopup have no matching tag here and keep "0".
		details.put("status", "0");
		details.put("doGenerate", "0");
		details.put("showPopup", "0");

		try {
			xpp.next();			
			int event = xpp.getEventType();
			while (event != XmlPullParser.END_DOCUMENT) {

				// Non-tag events get an empty name, so the equals checks below never see null.
				String name = event == XmlPullParser.START_TAG ? xpp.getName() : "";
				if (name.equals("status")){
					details.put("status", xpp.nextText());
				}
				if (name.equals("userType")){
					details.put("userType", xpp.nextText());
				}	
				if (name.equals("bgsMsgType")){
					details.put("bgsMsgType", xpp.nextText());
				}
				if (name.equals("bgsTitle")){
					details.put("bgsTitle", xpp.nextText());
				}
				if (name.equals("bgsDesc")){
					details.put("bgsDesc", xpp.nextText());
				}	
				if (name.equals("bgsBtn")){
					details.put("bgsBtn", xpp.nextText());
				}
				if (name.equals("bgsDuration")){
					details.put("bgsDuration", xpp.nextText());
				}	
				if (name.equals("bgsCount")){
					details.put("bgsCount", xpp.nextText());
				}	
				event = xpp.next();
			}
		} catch (Exception e) {
		}
		// Failures are swallowed silently, so the map holds whatever was read before them.
		return details;
	}
	
	public static String storeAdList(Context context,XmlPullParser xpp, HashMap<String, String> params) {
		// params is the caller's map and is changed in place; these defaults are replaced by the
		// response tag's attributes, with null for any it lacks.
		params.put("tp","0"); // initialization with default values
		params.put("auth", "1");
		params.put("code", "error");
		String categroy = null;
		
		try {
			int event = xpp.next();
			String name;
			// One ContentValues gathers the fields of the current ad across its child tags and is
			// emptied after each insert, so fields read between ads carry into the next inserted
			// row.
			ContentValues values = new ContentValues();

			while (event != XmlPullParser.END_DOCUMENT) {

				name = xpp.getName();
				if (event == XmlPullParser.START_TAG) {

					if (name.equals("title")) {
						values.put("title", xpp.nextText());
					} 
					else if (name.equals("image1")) {
						values.put("image_url", xpp.nextText());
					}
					else if (name.equals("metadata")) {
						// metadata's dispkeywords and dispprice become the row's attributes and
						// price columns.
						values.put("attributes", xpp.getAttributeValue(null, "dispkeywords"));
						values.put("price", xpp.getAttributeValue(null, "dispprice"));
					} 
					else if (name.equals("response")) {
						String showingResults = xpp.getAttributeValue(null, "showing");
						if( !TextUtils.isEmpty(showingResults)){
							if(showingResults.contains("-"))
								showingResults = showingResults.substring((showingResults.indexOf("-") + 1), showingResults.length());
						}
						
						params.put("text",	xpp.getAttributeValue(null, "text"));
						params.put("auth", xpp.getAttributeValue(null, "auth"));
						params.put("alerts", xpp.getAttributeValue(null,"numAlerts"));
						params.put("next", xpp.getAttributeValue(null, "hasNext"));
						params.put("tp", xpp.getAttributeValue(null, "tp"));
						params.put("code", xpp.getAttributeValue(null, "code"));
						params.put("adType", xpp.getAttributeValue(null, "adType"));
						params.put("isAdType", xpp.getAttributeValue(null, "isAdType"));
					}
					
					else if (name.equals("ad")) {
						try {
							// A missing or non-numeric id is skipped, so that row is inserted
							// without _id.
							values.put("_id", Long.parseLong(xpp.getAttributeValue(null, "id")));
						} catch (NumberFormatException e) {}

						values.put("ad_style", xpp.getAttributeValue(null, "adStyle"));

						try {
							// The raw modified value is kept before parsing, so the method returns
							// the last ad's value even when it is not numeric, or null when the
							// attribute is missing.
							categroy = xpp.getAttributeValue(null, "modified");
							// Seconds are scaled to milliseconds, e.g. "1500" gives 1500000.
							values.put("time_stamp", (Long.parseLong(categroy) * 1000));
						} catch (NumberFormatException e) {}

						values.put("image_count",xpp.getAttributeValue(null, "imgCount"));
					}
					
					else if (name.equals("facets"))
						params.put("facets", xpp.nextText());
				}

				else if (event == XmlPullParser.END_TAG && name.equals("ad")) {
					try {
						// Rows are inserted at each ad end tag, one per ad, and only when some
						// field was collected.
						if (values != null && values.size() > 0) {
							// Rows go to DataProvider.URI_SEARCH_BROWSE. An insert failure is
							// logged, the values are cleared and parsing continues.
							context.getContentResolver().insert(DataProvider.URI_SEARCH_BROWSE, values);
							values.clear();
						}
					} 
					catch (Exception e) {
						e.printStackTrace();
						values.clear();
					}
				}
				event = xpp.next();
			}
		} catch (Exception e) {
		}
		// Returns the modified value of the last ad read, or null if there was none; any failure
		// during parsing is swallowed without logging.
		return categroy;
	}
	
	/**
	 * Parse Sync status response. Parses Sync status of ads.
	 * 
	 * @param xpp
	 *            XmlPullParser
	 * @return Hashmap
	 */
	public static HashMap<String, String> syncStatus(XmlPullParser xpp) {
		HashMap<String, String> response = new HashMap<String, String>();
		// All three statuses default to "0" and are replaced together by a response tag, with null
		// for any attribute it lacks.
		response.put("starStatus", "0");
		response.put("unStarStatus","0");
		response.put("readStatus", "0");

		try {
			int event = xpp.next();
			event = xpp.getEventType();

			while (event != XmlPullParser.END_DOCUMENT) {

				if (event == XmlPullParser.START_TAG
						&& xpp.getName().equals("response")) {

					response.put("starStatus",xpp.getAttributeValue(null, "starStatus"));
					response.put("unStarStatus",xpp.getAttributeValue(null, "unStarStatus"));
					response.put("readStatus", xpp.getAttributeValue(null,"readStatus"));
				}
				event = xpp.next();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

		return response;
	}
	
	public static HashMap<String, String> doLogin(XmlPullParser xpp)	throws Exception {

		HashMap<String, String> response = new HashMap<String, String>();
		// code defaults to "notfound" until a login tag is read; the other keys exist only when
		// their tags appear.
		response.put("code", "notfound");

		try {
			int event = xpp.next();
			event = xpp.getEventType();

			while (event != XmlPullParser.END_DOCUMENT) {

				String tag = "";
				if (event == XmlPullParser.START_TAG) {
					tag = xpp.getName();

					if (tag.equals("login")) {
						response.put("code",			xpp.getAttributeValue(null, "code"));
						response.put("email",			xpp.getAttributeValue(null, "email"));
						response.put("emailCRC",		xpp.getAttributeValue(null, "emailCRC"));
						response.put("mobile",			xpp.getAttributeValue(null, "mobile"));
						response.put("city", xpp.getAttributeValue(null,"city"));
						response.put("userType", xpp.getAttributeValue(null,"userType"));
						response.put("isSharedFB", xpp.getAttributeValue(null,"isSharedFB"));
						response.put("isSharedPB", xpp.getAttributeValue(null,"isSharedPB"));
					} 
					else if(tag.compareTo("UserSession")==0 || 
							tag.compareTo("app_notif_status")==0 || 
							tag.compareTo("sound_preference")==0 ||
							tag.compareTo("notif_alarmtime")==0 || 
							tag.compareTo("userClassification")==0 || 
							tag.compareTo("numAlerts")==0 ||
							tag.compareTo("numAds")==0)
					{
						// The listed tags are copied under their own names with their text,
						// matched case-sensitively.
						response.put(tag, xpp.nextText());
					}
				}

				event = xpp.next();
			}

		} catch (Exception e) {
			// Failures go to the caller rather than returning a partial map.
			throw e;
		}

		return response;
	}

	/**
	 * Parses an alert for editing (viewMobileAlert): index 0 holds the alert's basic fields
	 * (email, mobile, cityid, cat, metacatgid, subcatgid, paid, status, more, locations, error)
	 * and each attribute tag adds one map (name, key, type, value, title, opts) after it. A null
	 * parser returns just the empty basics map.
	 */
	public static ArrayList<HashMap<String, String>> getAlert(XmlPullParser xpp) {
		HashMap<String, String> basics = new HashMap<String, String>();
		ArrayList<HashMap<String, String>> alert = new ArrayList<HashMap<String, String>>();
		// basics is placed at index 0 before parsing and filled through the same reference, so the
		// attribute maps follow from index 1.
		alert.add(0, basics);
		if (xpp == null)
			return alert;
		try {
			xpp.next();
			int event = xpp.getEventType();
			while (event != XmlPullParser.END_DOCUMENT) {
				String name = xpp.getName();
				if (event == XmlPullParser.START_TAG) {
					if (name.equals("alert")) {
						basics.put("email", xpp.getAttributeValue(null, "email"));
						basics.put("mobile", xpp.getAttributeValue(null, "mobile"));
						basics.put("cityid", xpp.getAttributeValue(null, "cityid"));
						basics.put("cat", xpp.getAttributeValue(null, "cat"));
						basics.put("paid", xpp.getAttributeValue(null, "paid"));
						basics.put("status", xpp.getAttributeValue(null, "status"));
					} else if (name.equals("metacategory")) {
						basics.put("metacatgid", xpp.getAttributeValue(null, "gid"));
					} else if (name.equals("subcategory")) {
						basics.put("subcatgid", xpp.getAttributeValue(null, "gid"));
					} else if (name.equals("attributes")) {
						basics.put("more", xpp.getAttributeValue(null, "more"));
					} else if (name.equals("locations")) {
						// locations and error come from element text, while the other basics come
						// from attributes.
						basics.put("locations", xpp.nextText());
					} else if (name.equals("error")) {
						basics.put("error", xpp.nextText());
					} else if (name.equals("attribute")) {
						HashMap<String, String> attribute = new HashMap<String, String>();
						attribute.put("name", xpp.getAttributeValue(null, "name"));
						attribute.put("key", xpp.getAttributeValue(null, "key"));
						attribute.put("type", xpp.getAttributeValue(null, "type"));
						attribute.put("value", xpp.getAttributeValue(null, "value"));
						// title is read from the atitle attribute; opts is read last since
						// nextText leaves the start tag.
						attribute.put("title", xpp.getAttributeValue(null, "atitle"));
						attribute.put("required", xpp.getAttributeValue(null, "required"));
						attribute.put("opts", xpp.nextText());
						alert.add(attribute);
					}
				}
				event = xpp.next();
			}
		} catch (Exception e) {
			// a broken answer keeps what was read
		}
		return alert;
	}

	/**
	 * Parse xml and store ad details in a list.
	 * 
	 * @param xpp
	 *            XmlPullParser
	 * @return ArrayList<HashMap<String, String>>
	 */
	public static ArrayList<HashMap<String, String>> getAdDetails(XmlPullParser xpp) {
		HashMap<String, String> adBasics = new HashMap<String, String>();
		ArrayList<HashMap<String, String>> ad = new ArrayList<HashMap<String, String>>();
		// As in getAlert, the basics map sits at index 0 and the attribute maps follow in document
		// order.
		ad.add(0, adBasics);

		try {
			// A null parser returns the list holding only the empty basics map; the check sits
			// inside the try but returns before any parsing.
			if(xpp==null)
				return ad;
				
			xpp.next();
			int event = xpp.getEventType();
			String name;
			while (event != XmlPullParser.END_DOCUMENT) {

				name = xpp.getName();
				if (event == XmlPullParser.START_TAG) {
					if (name.equals("ad")) {

						adBasics.put("email", xpp.getAttributeValue(null, "txtemail"));
						adBasics.put("mobile", xpp.getAttributeValue(null, "txtmobile"));
						adBasics.put("paid", xpp.getAttributeValue(null, "isPaidAd"));
						adBasics.put("status", xpp.getAttributeValue(null, "status"));

					} else if (name.equals("attribute")) {

						HashMap<String, String> attribute = new HashMap<String, String>();

						attribute.put("name", xpp.getAttributeValue(null, "name"));
						attribute.put("key", xpp.getAttributeValue(null, "key"));
						attribute.put("type", xpp.getAttributeValue(null, "type"));
						attribute.put("value", xpp.getAttributeValue(null, "value"));
						attribute.put("title", xpp.getAttributeValue(null, "atitle"));
						attribute.put("hideOnSMBApp", xpp.getAttributeValue(null, "hideOnSMBApp"));
						attribute.put("attributeMapping", xpp.getAttributeValue(null, "attributeMapping"));
						attribute.put("opts", xpp.nextText());
						ad.add(attribute);
					} else if (name.equals("title")) {
						adBasics.put("title", xpp.nextText());
					} else if (name.equals("description"))
						adBasics.put("desc", xpp.nextText());
						else if (name.equals("location")){
							adBasics.put("loc", xpp.nextText());
							}
							else if (name.equals("subcategory")) {
								adBasics.put("subcat", xpp.getAttributeValue(null,"id"));
								adBasics.put("gid", xpp.getAttributeValue(null,"gid"));
								adBasics.put("subcatname",xpp.getAttributeValue(null, "name"));
							} else if (name.equals("metacategory")) {

								adBasics.put("meta", xpp.getAttributeValue(null,"id"));
								adBasics.put("metagid", xpp.getAttributeValue(null,"gid"));
								adBasics.put("metaname",xpp.getAttributeValue(null, "name"));

							} else if (name.equals("error"))
								adBasics.put("error", xpp.nextText());
							else if (name.equals("attributes")) {
								adBasics.put("more",xpp.getAttributeValue(null, "more"));

							} else if (name.equals("image1")) {
								// Each image tag gives two keys, its value attribute under
								// imageNvalue and its text under imageN, read in that order
								// because nextText leaves the start tag.
								adBasics.put("image1value", xpp.getAttributeValue(null,"value"));
								adBasics.put("image1", xpp.nextText());
							} else if (name.equals("image2")) {
								adBasics.put("image2value", xpp.getAttributeValue(null,"value"));
								adBasics.put("image2", xpp.nextText());
							} else if (name.equals("image3")) {
								adBasics.put("image3value", xpp.getAttributeValue(null,"value"));
								adBasics.put("image3", xpp.nextText());
							} else if (name.equals("image4")) {
								adBasics.put("image4value", xpp.getAttributeValue(null,"value"));
								adBasics.put("image4", xpp.nextText());
							} else if (name.equals("image5")) {
								adBasics.put("image5value", xpp.getAttributeValue(null,"value"));
								adBasics.put("image5", xpp.nextText());
							} else if (name.equals("image6")) {
								adBasics.put("image6value", xpp.getAttributeValue(null,"value"));
								adBasics.put("image6", xpp.nextText());
							} else if (name.equals("image7")) {
								adBasics.put("image7value", xpp.getAttributeValue(null,"value"));
								adBasics.put("image7", xpp.nextText());
							} else if (name.equals("image8")) {
								adBasics.put("image8value", xpp.getAttributeValue(null,"value"));
								adBasics.put("image8", xpp.nextText());
							} else if(name.equals("city")){
								// The city tag supplies both its name and its id as attributes.
								adBasics.put("city",xpp.getAttributeValue(null, "name"));
								adBasics.put("cityid", xpp.getAttributeValue(null, "id"));
							}
							else if(name.equals("posterName")){
								adBasics.put("posterName", xpp.nextText());
							}
				}
				event = xpp.next();
			}

		} catch (Exception e) {
			// A failure is logged and the list keeps whatever basics and attributes were read.
			e.printStackTrace();
		}
		return ad;
	}

	/**
	 * Parse Mobile alert and its details from xml and return an instance of
	 * 'ViewAlertModel'.
	 * <p>
	 * Instance contains:
	 * <ul>
	 * <li>status
	 * <li>alert id
	 * <li>cat and subcat
	 * <li>created display text
	 * <li>city
	 * <li>locations
	 * <li>location form
	 * <li>attributes form
	 * <li>attributes
	 * <li>string
	 * </ul>
	 * 
	 * @param xpp
	 *            XmlPullParser
	 * @return ViewAlertModel
	 */
	public static ViewAlertModel getMobileAlert(XmlPullParser xpp) {

		ViewAlertModel myAlert = new ViewAlertModel();
		// status starts at 0 and is replaced by the response tag's status parsed as a long; a
		// missing or bad status ends parsing silently.
		myAlert.status = 0;

		try {
			int event = xpp.next();
			event = xpp.getEventType();

			while (event != XmlPullParser.END_DOCUMENT) {

				if (event == XmlPullParser.START_TAG) {
					if (xpp.getName().equals("response"))
						myAlert.status = Long.parseLong(xpp.getAttributeValue(null, "status"));

					else if (xpp.getName().equals("alert")) {
						// The alert id is parsed as a long, so a missing or bad id also stops the
						// walk and leaves the later fields unset.
						myAlert.alertId = Long.parseLong(xpp.getAttributeValue(null,"id"));
						myAlert.subcat = xpp.getAttributeValue(null, "subcat");
						myAlert.cat = xpp.getAttributeValue(null, "cat");
						myAlert.createdDisplay = xpp.getAttributeValue(null, "createdDisplay");
						myAlert.city = xpp.getAttributeValue(null, "city");
					} else if (xpp.getName().equals("locations"))
						myAlert.locations = xpp.nextText();

					else if (xpp.getName().equals("attributesForm1"))
						myAlert.atrsform1 = xpp.nextText();

					else if (xpp.getName().equals("locationForm1"))
						myAlert.locform1 = xpp.nextText();

					else if (xpp.getName().equals("attributes"))
						myAlert.attributes = xpp.nextText();

					else if (xpp.getName().equals("string"))
						myAlert.string = xpp.nextText();
				}
				event = xpp.next();
			}

		} catch (Exception e) {
		}

		// Failures are swallowed, so fields not yet reached keep the model's defaults.
		return myAlert;
	}

	/**
	 * Parse an XMl and return a hash map string.
	 * 
	 * @param xpp
	 * @return HashMap<String, String>
	 */
	public static HashMap<String, String> doApiCall(XmlPullParser xpp) {
		HashMap<String, String> response = new HashMap<String, String>();
		response.put("status", "Failure");
		// These failure defaults stay until a response tag is met.
		response.put("successMsg", "Please try again");

		try {
			String name;
			int event = xpp.next();
			event = xpp.getEventType();

			while (event != XmlPullParser.END_DOCUMENT) {

				name = xpp.getName();
				if (event == XmlPullParser.START_TAG
						&& name.equals("response")) {
					// Both defaults are replaced once a response tag appears, possibly with null.
					response.put("status", xpp.getAttributeValue(null, "status"));
					response.put("successMsg",xpp.getAttributeValue(null, "successMsg"));
				}
				event = xpp.next();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

		return response;
	}
	
	/**
	 * @param xpp
	 * 
	 * Parses xml and in Hash of name,value, and return in the hash.
	 */
	public static HashMap<String, String> getUserDetails(XmlPullParser xpp) {
	
		// There are no defaults here, so a key is present only when its tag was met.
		HashMap<String, String> userDetails = new HashMap<String, String>();
		try {

			int event = xpp.next();
			event = xpp.getEventType();
			String tagname;
			
			while (event != XmlPullParser.END_DOCUMENT) {
				
				tagname = xpp.getName();
				if (event == XmlPullParser.START_TAG) {
					
					// The first four tags match ignoring case but are stored under fixed keys,
					// e.g. <EMAIL> is stored as "email"; the remaining tags must match exactly.
					if(tagname.equalsIgnoreCase("email")) {
						userDetails.put("email", xpp.nextText());
					}
					else if(tagname.equalsIgnoreCase("name")) {
						userDetails.put("name", xpp.nextText());
					}
					else if(tagname.equalsIgnoreCase("mobile")) {
						userDetails.put("mobile", xpp.nextText());
					}
					else if(tagname.equalsIgnoreCase("cityId")) {
						userDetails.put("cityId", xpp.nextText());
					}
					else if(tagname.equals("cityName")) {
						userDetails.put("cityName", xpp.nextText());
					}
					else if(tagname.equals("userId")) {
						userDetails.put("userId", xpp.nextText());
					}
					else if(tagname.equals("isMobileVerified")) {
						userDetails.put("isMobileVerified", xpp.nextText());
					}
					else if(tagname.equals("vnum")) {
						userDetails.put("vnum", xpp.nextText());
					}
					else if(tagname.equals("verifyNoText")) {
						userDetails.put("verifyNoText", xpp.nextText());
					}
					else if(tagname.equals("userClassification")) {
						userDetails.put("userClassification", xpp.nextText());
					}
					else if(tagname.compareTo("sound_preference")==0||
							tagname.compareTo("notif_alarmtime")==0||
							tagname.compareTo("app_notif_status")==0||
							tagname.compareTo("isSharedFB")==0||
							tagname.compareTo("isSharedPB")==0||
							tagname.compareTo("totalMobileAlerts")==0||
							tagname.compareTo("totalAds")==0)
					{
						// These tags are stored under their own exact names with their text.
						userDetails.put(tagname, xpp.nextText());
					}
				}
				event = xpp.next();
			}

		} catch (Exception e) {
		}
		return userDetails;
	}

	public static HashMap<String, String> getMoveToTopResponse(XmlPullParser xpp) {
		// Returns an empty map when neither tag appears; a response tag adds status and a msg tag
		// adds its text.
		HashMap<String, String> response = new HashMap<String, String>();
		try {
			xpp.next();
			int event = xpp.getEventType();
			while (event != XmlPullParser.END_DOCUMENT) {
				if (event == XmlPullParser.START_TAG) {
					if(xpp.getName().equals("response"))
						response.put("status", xpp.getAttributeValue(null, "status"));
					// These are two separate ifs, so both names are checked for every start tag.
					if(xpp.getName().equals("msg"))
						response.put("msg", xpp.nextText());
				}
				event = xpp.next();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return response;
	}

	/**
	 * The text of the response tag when its status is the one expected (e.g. "Success"), else
	 * null. A response without text gives its "version" attribute.
	 */
	public static String getServiceResponseinfo(XmlPullParser xpp, String expectedStatus) {
		try {
			// Starts at the current event, like convertedAd, so a parser already on the response
			// tag is handled.
			int event = xpp.getEventType();
			while (event != XmlPullParser.END_DOCUMENT) {
				if (event == XmlPullParser.START_TAG && "response".equalsIgnoreCase(xpp.getName())) {
					String status = xpp.getAttributeValue(null, "status");
					// status must match expectedStatus ignoring case; a missing status or any
					// mismatch returns null at once without reading further.
					if (status == null || !status.equalsIgnoreCase(expectedStatus)) {
						return null;
					}
					// version is read before nextText because attributes are available only while
					// the parser sits on the start tag.
					String version = xpp.getAttributeValue(null, "version");
					String text = xpp.nextText();
					// The text is trimmed, so "  abc " gives "abc"; blank or empty text falls back
					// to the version attribute, which may itself be null.
					return text != null && text.trim().length() > 0 ? text.trim() : version;
				}
				event = xpp.next();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		// Reached when there is no response tag or when parsing failed.
		return null;
	}
}
