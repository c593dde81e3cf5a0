/*
 * Constant tables for the app's ad categories, kept as parallel arrays indexed alike, plus
 * interfaces naming each category's numeric id, its string form and its single-character code.
 * Lookups go by index: a category's position in menuText selects the same slot in IDS_TEXT_ARRAY
 * and FONTS_ARRAY, and drawableIndexMap turns a menu name back into that position. The arrays do
 * not all share one order or length: IDS_ARRAY and HEADER hold twelve entries with a different
 * order, while the name, text-id, home-page and my-ads arrays hold thirteen.
 */
package com.lannovel.old.utils;

import com.lannovel.R;

public class CategoryUtils {
    /**
     * Same order as menuText and FONTS_ARRAY: index 5 is JOBS, "Jobs" and "5".
     */
    public static final String[] IDS_TEXT_ARRAY = {IdText.MOBILE, IdText.ELECTRONICS, IdText.LIFESTYLE, IdText.REAL_ESTATE, IdText.CARS_BIKES, IdText.JOBS, IdText.SERVICES, IdText.ENTERTAINMENT, IdText.EDUCATION, IdText.PET, IdText.COMMUNITY, IdText.EVENTS, IdText.MATRIMONIAL};

    public static final String[] menuText = {"Mobile Phones", "Electronics","Lifestyle","Real Estate","Cars & Bike","Jobs","Services","Entertainment","Education","Pets","Community","Events","Matrimonial"};

	public static final String[] FONTS_ARRAY = {"0", "1", "2", "3", "4", "5", "6", "7", "8", "9", "a", "b", "c"};

	/**
	 * A category's icon index (its index in menuText and FONTS_ARRAY) by its name; "Default", -1,
	 * for a name not listed.
	 */
	public static final java.util.Map<String, Integer> drawableIndexMap = new java.util.HashMap<>();

	static {
		// Runs at class load after menuText is set, since static initializers run in textual
		// order; "Jobs" maps to 5.
		for (int i = 0; i < menuText.length; i++) {
			drawableIndexMap.put(menuText[i], i);
		}
		drawableIndexMap.put("Default", -1);
	}

	/**
	 * Twelve entries, cars and bikes first and no EVENTS, so its indexes do not match menuText.
	 */
	public static final long[] IDS_ARRAY = {Ids.CARS_BIKES,
		Ids.MOBILE,
		Ids.ELECTRONICS,
		Ids.REAL_ESTATE,
		Ids.LIFESTYLE,
		Ids.JOBS,
		Ids.SERVICES,
		Ids.ENTERTAINMENT,
		Ids.EDUCATION,
		Ids.PET,
		Ids.COMMUNITY,
		Ids.MATRIMONIAL};

	/**
	 * English category names as deep links and my-ads links name them (matched by substring);
	 * HP_IDS_ARRAY (home page ids) and MYADS_IDS_ARRAY (my ads ids) hold the id at the same index.
	 */
	public static final String[] ENG_CATEGORY = {"Mobile Phones", "Electronics & Appliances", "Home & Lifestyle",
		"Real Estate", "Cars & Bikes", "Jobs", "Services", "Entertainment", "Education", "Pets & Pet Care",
		"Community", "Events", "Matrimonial"};

	public static final long[] HP_IDS_ARRAY = {Ids.MOBILE, Ids.ELECTRONICS, Ids.LIFESTYLE, Ids.REAL_ESTATE,
		Ids.CARS_BIKES, Ids.JOBS, Ids.SERVICES, Ids.ENTERTAINMENT, Ids.EDUCATION, Ids.PET, Ids.COMMUNITY,
		Ids.EVENTS, Ids.MATRIMONIAL};

	/**
	 * An int array because the Ids constants are int; HP_IDS_ARRAY holds the same values widened
	 * to long.
	 */
	public static final int[] MYADS_IDS_ARRAY = {Ids.MOBILE, Ids.ELECTRONICS, Ids.LIFESTYLE, Ids.REAL_ESTATE,
		Ids.CARS_BIKES, Ids.JOBS, Ids.SERVICES, Ids.ENTERTAINMENT, Ids.EDUCATION, Ids.PET, Ids.COMMUNITY,
		Ids.EVENTS, Ids.MATRIMONIAL};

	/**
	 * Matches the twelve entries of IDS_ARRAY and HEADER, not the thirteen of menuText or
	 * ENG_CATEGORY.
	 */
	public static int NO_OF_CATEGORIES = 12;

	/**
	 * Community and events share one string resource here, which is why this holds twelve entries.
	 */
	public static final int[] HEADER = {R.string.category_mobile_phones,
		R.string.category_electronics,
		R.string.category_lifestyle,
		R.string.category_real_estate,
		R.string.category_cars_bike,
		R.string.category_jobs,
		R.string.category_services,
		R.string.category_entertainment,
		R.string.category_education,
		R.string.category_pet,
		R.string.category_community_events,
		R.string.category_matrimonial};

	/**
	 * String forms of the Ids values for the same categories, plus page ids that have no int
	 * counterpart.
	 */
	public interface IdText 
	{
		final String MOBILE = "269";
		final String ELECTRONICS = "247";
		final String LIFESTYLE = "40";
		final String REAL_ESTATE = "20";
		final String CARS_BIKES = "60";
		/** Cars and bikes (the "cnb" vertical), the same id as CARS_BIKES. */
		final String CNB = CARS_BIKES;
		final String JOBS = "93";
		final String SERVICES = "123";
		final String ENTERTAINMENT = "179";
		final String EDUCATION = "194";
		final String PET = "246";
		final String COMMUNITY = "1";
		final String EVENTS = "144";
		final String MATRIMONIAL = "161";
		final String STUDY_ABROAD = "311002";
		/** A study-abroad course page (its ad list's category id). */
		final String STUDY_ABROAD_COURSE = "311003";
		/** Education's institute and course pages (their ad lists' category ids). */
		final String INSTITUTE = "194001";
		final String COURSE = "-101";
	}

	/**
	 * Numeric ids equal to the IdText strings parsed, e.g. JOBS is 93 and "93".
	 */
	public interface Ids 
	{
		final int MOBILE = 269;
		final int ELECTRONICS = 247;
		final int LIFESTYLE = 40;
		final int REAL_ESTATE = 20;
		final int CARS_BIKES = 60;
		final int JOBS = 93;
		final int SERVICES = 123;
		final int ENTERTAINMENT = 179;
		final int EDUCATION = 194;
		final int PET = 246;
		final int COMMUNITY = 1;
		final int EVENTS = 144;
		final int MATRIMONIAL = 161;
	}

	/**
	 * Single-character codes per category, in the same order and with the same values as
	 * FONTS_ARRAY.
	 */
	public interface Fonts
	{
		final String MOBILE = "0";
		final String ELECTRONICS = "1";
		final String LIFESTYLE = "2";
		final String REAL_ESTATE = "3";
		final String CARS_BIKES = "4";
		final String JOBS = "5";
		final String SERVICES = "6";
		final String ENTERTAINMENT = "7";
		final String EDUCATION = "8";
		final String PET = "9";
		final String COMMUNITY = "a";
		final String EVENTS = "b";
		final String MATRIMONIAL = "c";		
	}
}
