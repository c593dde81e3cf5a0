/*
 * Parses an XML list of ads with a pull parser and writes each ad into the DataProvider.URI_MYADS
 * table. Fields from an ad start tag and its child tags build up in one ContentValues. At the
 * matching end tag, an existing row with the same _id is updated when its 'created' value differs,
 * a missing row is inserted, and the values are then cleared for the next ad. The result counts
 * inserted rows.
 */
package com.lannovel.parser;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;

import com.lannovel.database.DataProvider;

import java.io.StringReader;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;
import org.xmlpull.v1.XmlPullParserFactory;

public class ApiParser {

	public static int parseMyApi(Context activity, String xmlStr) {
		// Starts at -1 and gets one extra increment only when the whole document parses. So a full
		// parse with 3 inserts returns 3, while an exception after 2 inserts returns 1.
		int count = -1;
		try {
			XmlPullParserFactory factory = XmlPullParserFactory.newInstance();
			XmlPullParser xpp = factory.newPullParser();
			xpp.setInput(new StringReader(xmlStr));
			// Moves off START_DOCUMENT to the first real event before the loop reads its type.
			xpp.next();
			int eventType = xpp.getEventType();
			StringBuffer sDeleteReason = null;
			ContentValues values = new ContentValues();
			while (eventType != XmlPullParser.END_DOCUMENT) {
				String name=xpp.getName();
				// Non-start events matter only when they close an ad; all other non-start events
				// just advance the parser.
				if (eventType != XmlPullParser.START_TAG) {
					if(eventType == XmlPullParser.END_TAG && name.equals("ad")){
						//check if Ad is new/updated or existing
						int iStatus = values.getAsInteger("status");
						String sStatusMsg = values.getAsString("statusmsg");
						// Status 0 with a message lacking "Active" is stored as 2. For example,
						// status "0" with the message "Expired" gives 2.
						if((iStatus == 0) && (sStatusMsg != null) && !sStatusMsg.contains("Active"))
							values.put("status", 2);
						Cursor c = activity.getContentResolver().query(DataProvider.URI_MYADS, new String[]{"created"}, "_id=?", new String[]{values.getAsString("_id")}, null);
						Long lPrevCreated = 0l;
						Long lCurCreated = 0l;
						lCurCreated = values.getAsLong("created");
						if(c != null){
							try {
							if(c.moveToNext()){
								lPrevCreated = c.getLong(0);
								// An existing row is rewritten only when its 'created' value
								// differs from the incoming one; equal values skip the update.
								if(!(lPrevCreated.longValue() == lCurCreated.longValue())){
									activity.getContentResolver().update(DataProvider.URI_MYADS, values, "_id=?", new String[]{values.getAsString("_id")});
								}
							} else {
								// Zeroing marks an ad with no stored row for the insert below.
								lCurCreated = 0l;
							}
							} finally {
							c.close();
							}
						} else {
							lCurCreated = 0l;
						}
						//insert into DB
						if(lCurCreated == 0){
							activity.getContentResolver().insert(DataProvider.URI_MYADS, values);
							count++;
						}
						// Clearing here keeps one ad's fields from carrying into the next ad.
						values.clear();
					}
					eventType = xpp.next();
					continue;
				}
				if(name.equals("title")){
					values.put("title", xpp.nextText());
				}
				else if(name.equals("limitedAttributes") ||
						name.equals("locationForm1") ||
						name.equals("attributesForm1") ||
						name.equals("location")) {
					//do nothing
				}
				else if(name.equals("city")){
					values.put("city", xpp.getAttributeValue(null, "name"));
				}
				else if(name.equals("subcategory")){
					values.put("gscatid", xpp.getAttributeValue(null, "name"));
				}
				else if(name.equals("description")){
					//do nothing
				}
				else if(name.equals("metacategory")){
					values.put("gmetacat", xpp.getAttributeValue(null, "name"));
				}
				else if(name.equals("image1")){
					values.put("imgurl", xpp.nextText());
				}
				else if(name.equals("image2") ||
						name.equals("image3") ||
						name.equals("image4") ||
						name.equals("image5") ||
						name.equals("image6") ||
						name.equals("image7") ||
						name.equals("image8")) {
					//do nothing
				}
				else if(name.equals("deleteAdReasons")){
					// Builds the delete reasons as JSON text. This tag opens the reasons array,
					// each deleteAdReason adds an object with a trailing comma, and
					// unsubscribeAlert closes the array with an empty {} so the last comma stays
					// valid. The tags must come in that order, because the buffer is null before
					// deleteAdReasons and after unsubscribeAlert.
					sDeleteReason = new StringBuffer();
					sDeleteReason.append("{\"reasons\":[");
				}
				else if(name.equals("deleteAdReason")){
					sDeleteReason.append("{\"required\":\""+xpp.getAttributeValue(null, "required")+"\", \"type\":\""+xpp.getAttributeValue(null, "type")+"\", \"value\":\""+escapeJson(xpp.nextText())+"\"},");
				}
				else if(name.equals("unsubscribeAlert")){
					sDeleteReason.append("{}],\"unsubalert\":{\"type\":\""+xpp.getAttributeValue(null, "type")+"\",\"required\":\""+xpp.getAttributeValue(null, "required")+"\",\"value\":\""+escapeJson(xpp.nextText())+"\"}}");
					values.put("delreasons", sDeleteReason.toString());
					sDeleteReason = null;

				}
				else if(name.equals("statusMsg")){
					values.put("statusmsg", xpp.nextText());
				}
				else if(name.equals("metadata")){
					//do nothing
				}
				else if(name.equals("attributes")){
					//do nothing
				}
				else if(name.equals("ad")){
					// Start-tag attributes go in as strings. 'modified' becomes the 'created'
					// column compared at the end tag.
					values.put("_id", xpp.getAttributeValue(null, "id"));
					values.put("created", xpp.getAttributeValue(null, "modified"));
					values.put("ispaid", xpp.getAttributeValue(null, "isPaidAd"));
					values.put("status", xpp.getAttributeValue(null, "status"));
					values.put("replycount", xpp.getAttributeValue(null, "replyCount"));
					// contact flags: 1 = mobile, 2 = email, 4 = sms
					int adtype = 0;
					// If any of the three attributes is missing or not a number, adtype is not
					// stored for this ad. For example, mobile 1, email 0 and sms 2 give 1|4 = 5.
					try{
						int mobile = Integer.parseInt(xpp.getAttributeValue(null, "mobile"));
						int email = Integer.parseInt(xpp.getAttributeValue(null, "email"));
						int sms = Integer.parseInt(xpp.getAttributeValue(null, "sms"));
						if(mobile > 0)
							adtype |= 1;
						if(email > 0)
							adtype |= 2;
						if(sms > 0)
							adtype |= 4;
						values.put("adtype", adtype);
					}catch(NumberFormatException e){}
					catch(NullPointerException e){}
				} 

				eventType = xpp.next();
			}
			count++;
		} catch (XmlPullParserException e) {
		}
		catch (Exception e) {
		}
		return count;
	}

	/**
	 * Backslashes are escaped before quotes, so the backslash added for a quote is not doubled
	 * again. For example, the text a"b becomes a\"b. Other control characters pass through
	 * unchanged.
	 */
	private static String escapeJson(String s) {
		return s.replace("\\", "\\\\").replace("\"", "\\\"");
	}

}
