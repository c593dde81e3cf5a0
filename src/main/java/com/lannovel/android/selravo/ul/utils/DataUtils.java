/*
 * Static helpers that reformat strings from listing data: hour values, numbers, image file names
 * and location placeholders. Some also pull fields out of ContentDetail and Service lists. The
 * image URL and placeholder helpers read shared state from AppContextImpl and the FilterSession
 * singleton.
 */
package com.lannovel.android.selravo.ul.utils;

import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.lannovel.android.selravo.base.LogUtils;
import com.lannovel.android.selravo.base.manager.QsBaseModuleManager;
import com.lannovel.android.selravo.ul.models.remote.pageinfo.MetaData;
import com.lannovel.android.selravo.ul.models.remote.smelisting.ContentDetail;
import com.lannovel.android.selravo.ul.models.remote.smelisting.Data;
import com.lannovel.android.selravo.ul.models.remote.smelisting.Service;
import com.lannovel.android.selravo.ul.session.FilterSession;
import com.lannovel.selravo.di.AppContextImpl;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.regex.Pattern;

public class DataUtils {

	// Converts an hour value such as "14.3" into a 12-hour string such as "2.30PM".
	public static String to12HourTime(String milHourStartTime) {
		// More traces: "0.5" gives "12.50AM" and "12" gives "12PM". Text that does not parse,
		// including null, is caught and returned unchanged.
		try {
			int hour = 0;
			if (milHourStartTime.contains(".")) {
				hour = Integer.parseInt(milHourStartTime.split(Pattern.quote("."))[0]);
			} else {
				hour = Integer.parseInt(milHourStartTime);
			}

			if (hour < 12) {
				milHourStartTime = appendDecimalPadding(milHourStartTime, String.valueOf(hour == 0 ? 12 : hour)) + "AM";
			} else {
				milHourStartTime = appendDecimalPadding(milHourStartTime, String.valueOf(hour == 12 ? 12 : hour - 12)) + "PM";
			}

		} catch (Exception e) {
			e.printStackTrace();
		}

		return milHourStartTime;
	}

	/**
	 * Takes the text after the first dot and adds a literal "0", so "14.3" with appendTo "2" gives
	 * "2.30". Input without a dot returns appendTo as it is.
	 */
	public static String appendDecimalPadding(String str, String appendTo) {
		String minutes = "";

		try {
			if (str.contains(".")) {
				minutes = str.split(Pattern.quote("."))[1];
				appendTo = appendTo + "." + minutes + "0";
			}
		} catch (Exception e) {

		}


		return appendTo;
	}

	/**
	 * Whole values drop their fraction, so "5.0" gives "5", while "2.5" stays "2.5". Input that
	 * does not parse, including null, is returned as given.
	 */
	public static String normalizeNumberString(String in) {
		String out = "";

		try {
			double size = Double.parseDouble(in);

			if (size == (long) size) {
				out = String.format(Locale.getDefault(), "%d", (long) size);
			} else {
				out = "" + size;
			}
		} catch (Exception e) {
			out = in;
		}

		return out;
	}

	/**
	 * Inserts "_sm" before the last dot, so "a/b.jpg" becomes "a/b_sm.jpg". Empty or dotless input
	 * is returned unchanged.
	 */
	public static String getSmallImageName(String url) {
		String resultPath;

		if (!TextUtils.isEmpty(url) && url.contains(".")) {
			String modifiedName =  url.substring(0, url.lastIndexOf('.')) + "_sm"
					+ url.substring(url.lastIndexOf("."));
			resultPath = modifiedName;
		} else {
			resultPath = url;
		}

		return resultPath;
	}

	/**
	 * Same rule as getSmallImageName but with "_md", so "a/b.jpg" becomes "a/b_md.jpg".
	 */
	public static String getMediumImageName(String url) {
		String resultPath;

		if (!TextUtils.isEmpty(url) && url.contains(".")) {
			String modifiedName =  url.substring(0, url.lastIndexOf('.')) + "_md"
					+ url.substring(url.lastIndexOf("."));
			resultPath = modifiedName;
		} else {
			resultPath = url;
		}

		return resultPath;
	}

	/**
	 * Each value is the lower bound printed in its label, so LEVEL_THREE is 10 with the label "10
	 * - 50".
	 */
	public enum EMPLOYEE_COUNT {

		LEVEL_ONE(1,"1 - 5"),LEVEL_TWO(5,"5 - 10"),LEVEL_THREE(10,"10 - 50"),
		LEVEL_FOUR(50,"50 - 100"), LEVEL_FIVE(100,"100 - 500"), LEVEL_SIX(500,"500+");

		private int value;
		private String label;

		EMPLOYEE_COUNT(int value, String label){
			this.value  = value;
			this.label = label;
		}

		public String getLabel(){
			return label;
		}

		public int getValue(){
			return value;
		}
	}

	/**
	 * Returns the content of the first detail typed TEXT with subtype ABOUT_COMPANY. A null list
	 * or no match gives "".
	 */
	public static String getAboutCompanyText(List<ContentDetail> contentDetails){
		String description = "";
		if(contentDetails!=null){
			for(ContentDetail detail : contentDetails){
				if("TEXT".equals(detail.getContentType())){
					if("ABOUT_COMPANY".equals(detail.getContentSubType())){
						description = detail.getContent();
						break;
					}
				}
			}
		}
		return description;
	}

	/**
	 * Builds a raw list of strings, the base image URL joined to each IMAGE detail's content, kept
	 * in detail order. A null service or null details give an empty list.
	 */
	public static ArrayList getImageUrls(Service service){
		ArrayList urls = new ArrayList();

		if(service!=null) {
			List<ContentDetail> contentDetails = service.getContentDetails();
			if (contentDetails != null) {
				for (ContentDetail detail : contentDetails) {
					if ("IMAGE".equals(detail.getContentType())) {
						QsBaseModuleManager.instance.getClass();
						urls.add(AppContextImpl.INSTANCE.getBaseImageUrl() + detail.getContent());
					}
				}
			}
		}
		return urls;
	}

	/**
	 * Returns the first service whose name matches exactly. smeData must be non-null, and
	 * serviceName must be non-null whenever services exist.
	 */
	@Nullable
	public static Service findServiceByName(Data smeData, String serviceName){
		List<Service> services = smeData.getServices();
		if(services!=null){
			for(Service s : services) {
				if(serviceName.equals(s.getServiceName())){
					return s;
				}
			}
		}
		return null;
	}

	public static String replaceLocationPlaceholders(String demoText) {
		LogUtils.makeLogTag("DataUtils");
		MetaData metaData = FilterSession.getInstance().getMetaData();
		// The text changes only when it contains "${" and the session metadata has a geo name.
		// "Shops in ${locality}, ${city}" with the geo name Pune becomes "Shops in Pune".
		if (!TextUtils.isEmpty(demoText) && demoText.contains("${") && metaData != null && !TextUtils.isEmpty(metaData.getGeoName())) {
			demoText = demoText.replace("${locality}, ", "");
			demoText = demoText.replace("${city}", metaData.getGeoName());
		}
		return demoText;
	}
}
