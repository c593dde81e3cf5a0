/*
 * Static helpers with no instance state: two hard-coded tables (a two-level category tree keyed by
 * numeric ids, and a city list with priority values), a check on item codes, and a builder of
 * search extras. Three update methods take a HashMap of string fields from a response and copy
 * them key by key into per-user storage through UserUtils, AlertUtils, SettingsUtils,
 * NotificationUtils, Utils and KeyValue. Each of the three, when app_notif_status is "4", also
 * parses notif_alarmtime as a 12-hour time and schedules an alarm. getSearchBundle reads the city
 * from LannovelApplication._gUser and the alert count from User, so both must be ready before it
 * is called. initialize loads the stored e-mail values into LannovelApplication fields and starts
 * AuthenticationManager; init only forwards to it.
 */
package com.lannovel.old.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.text.TextUtils;

import com.lannovel.LannovelApplication;
import com.lannovel.authentication.AuthenticationManager;
import com.lannovel.old.models.KeyValue;
import com.lannovel.old.models.User;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;

/**
 * Every member is static, so no instance is ever needed, although Java still gives the class an
 * implicit public no-argument constructor; call everything through the class name. The only state
 * it holds is the two public tables. They live as long as the class is loaded and are shared by
 * every caller in the process.
 */
public class StaticHelper {

	/**
	 * Item codes compared as plain ints. Fields declared in an interface are implicitly public
	 * static final, so each value here is a compile-time constant that the compiler copies into
	 * calling code; changing a value means recompiling the callers too. The numbering runs from 0
	 * to 10 with 5 left out, so no constant maps to 5.
	 */
	public interface ITEM {
		/**
		 * Zero is a real code here, so an int field left at its default value compares equal to
		 * _LR_ALL rather than meaning "no code"; isAlertTypeLead gives false for it.
		 */
		public int _LR_ALL= 0;
		public int _REPLY = 1;
		public int _LEAD = 2;
		public int _NEWS = 3;
		public int _FOTW = 4;
		/**
		 * _EVENTS jumps from 4 to 6. Code that loops over 0 to 10, or indexes an array by these
		 * values, meets a gap at 5 with no constant behind it.
		 */
		public int _EVENTS = 6;
		/**
		 * _PREMIUM, _VERIFIED and _VERIFIED_NEW, together with _LEAD, form the set that
		 * isAlertTypeLead accepts. That check lists its members by hand, so adding a code to the
		 * group needs an edit there as well.
		 */
		public int _PREMIUM = 7;
		public int _VERIFIED = 8;
		public int _VERIFIED_NEW = 9;
		/**
		 * _PVALL, 10, is the highest code; isAlertTypeLead returns false for it.
		 */
		public int _PVALL = 10;
	}

	/**
	 * Returns true only for the four codes 2, 7, 8 and 9 (_LEAD, _PREMIUM, _VERIFIED,
	 * _VERIFIED_NEW) and false for every other int, including negative numbers and values with no
	 * constant, such as 5. For example, _NEWS (3) gives false and _VERIFIED (8) gives true.
	 */
	public static boolean isAlertTypeLead(int nItemId) {
		// Plain == tests joined by ||, so evaluation stops at the first match; the order of the
		// terms has no effect on the result.
		boolean bret = (nItemId == StaticHelper.ITEM._LEAD ||
				nItemId == StaticHelper.ITEM._PREMIUM ||
				nItemId == StaticHelper.ITEM._VERIFIED ||
				nItemId == StaticHelper.ITEM._VERIFIED_NEW);

		return bret;
	}

	/**
	 * Each row holds five strings: id, parent id and alert type as marked inline, then the display
	 * name, then a column holding only "0" or "1". The first twelve rows have parent "0", and
	 * every other row's parent is one of those twelve, so the tree has two levels. Children are
	 * not always next to their parent's other children: 1401 has parent 1325 yet sits among the
	 * 1397 rows, so find children by the parent column. Ids such as 18222212654 exceed
	 * Integer.MAX_VALUE (2147483647), so parse them with Long.parseLong. Names repeat ("Everything
	 * Else" has three parents), so match rows by id.
	 */
	public static String[][] CATEGORIES = new String[][] {
		new String [] { "1397" /* cat id */ , "0" /* parent id */, "60" /* alert type */, "Cars & Bikes", "0"},
		new String [] { "18224025" /* cat id */ , "0" /* parent id */, "269" /* alert type */, "Mobiles & Tablets", "1"},
		new String [] { "18222212654" /* cat id */ , "0" /* parent id */, "247" /* alert type */, "Electronics & Appliances", "1"},
		new String [] { "1405" /* cat id */ , "0" /* parent id */, "20" /* alert type */, "Real Estate", "1"},
		new String [] { "1371" /* cat id */ , "0" /* parent id */, "40" /* alert type */, "Home & Lifestyle", "1"},
		new String [] { "1345" /* cat id */ , "0" /* parent id */, "93" /* alert type */, "Jobs", "1"},
		new String [] { "1325" /* cat id */ , "0" /* parent id */, "123" /* alert type */, "Services", "1"},
		new String [] { "1427" /* cat id */ , "0" /* parent id */, "179" /* alert type */, "Entertainment", "1"},
		new String [] { "18222208005" /* cat id */ , "0" /* parent id */, "194" /* alert type */, "Education & Learning", "1"},
		new String [] { "18222212613" /* cat id */ , "0" /* parent id */, "246" /* alert type */, "Pets & Pet Care", "1"},
		new String [] { "1417" /* cat id */ , "0" /* parent id */, "1" /* alert type */ , "Community & Events", "1"},
		new String [] { "1424" /* cat id */ , "0" /* parent id */, "161" /* alert type */, "Matrimonial", "1"},

		new String [] { "1399" /* cat id */ , "1397" /* parent id */, "71" /* alert type */, "Cars", "1"},
		new String [] { "1402" /* cat id */ , "1397" /* parent id */, "72" /* alert type */, "Motorcycles", "1"},
		new String [] { "18222213023" /* cat id */ , "1397" /* parent id */, "256" /* alert type */, "Scooters", "1"},
		new String [] { "18222213146" /* cat id */ , "1397" /* parent id */, "260" /* alert type */, "Bicycles", "1"},
		new String [] { "1398" /* cat id */ , "1397" /* parent id */, "139" /* alert type */, "Buses - Trucks - Commercial Vehicles", "1"},
		new String [] { "18223117" /* cat id */ , "1397" /* parent id */, "268" /* alert type */, "Construction Vehicles", "1"},
		new String [] { "18222212203" /* cat id */ , "1397" /* parent id */, "236" /* alert type */, "Other Vehicles", "0"},
		new String [] { "1404" /* cat id */ , "1397" /* parent id */, "74" /* alert type */, "Spare Parts - Accessories", "1"},
		new String [] { "1401" /* cat id */ , "1325" /* parent id */, "92" /* alert type */, "Motor Service - Repair", "1"},
		new String [] { "18238386" /* cat id */ , "1417" /* parent id */, "281" /* alert type */, "Events", "1"},
		new String [] { "1420" /* cat id */ , "1417" /* parent id */, "12" /* alert type */, "Charity - Donate - NGO", "1"},
		new String [] { "1418" /* cat id */ , "1417" /* parent id */, "10" /* alert type */, "Announcements", "1"},
		new String [] { "1419" /* cat id */ , "1417" /* parent id */, "110" /* alert type */, "Car Pool - Bike Ride", "0"},
		new String [] { "18222212244" /* cat id */ , "1417" /* parent id */, "237" /* alert type */, "Tender Notices", "1"},
		new String [] { "1422" /* cat id */ , "1417" /* parent id */, "120" /* alert type */, "Lost - Found", "1"},
		new String [] { "18222208081" /* cat id */ , "18222208005" /* parent id */, "198" /* alert type */, "Distance Learning Courses", "1"},
		new String [] { "18222208043" /* cat id */ , "18222208005" /* parent id */, "196" /* alert type */, "Coaching & Tuitions", "1"},
		new String [] { "18222208100" /* cat id */ , "18222208005" /* parent id */, "199" /* alert type */, "Professional & Short Term Courses", "1"},
		new String [] { "18222212982" /* cat id */ , "18222208005" /* parent id */, "255" /* alert type */, "Text books & Study Material", "1"},
		new String [] { "18222208024" /* cat id */ , "18222208005" /* parent id */, "195" /* alert type */, "Career Counseling", "1"},
		new String [] { "18222212408" /* cat id */ , "18222208005" /* parent id */, "241" /* alert type */, "Workshops", "1"},
		new String [] { "18222212285" /* cat id */ , "18222208005" /* parent id */, "238" /* alert type */, "Hobby Classes", "1"},
		new String [] { "18222208062" /* cat id */ , "18222208005" /* parent id */, "197" /* alert type */, "Dance - Music Classes", "1"},
		new String [] { "18222212449" /* cat id */ , "18222208005" /* parent id */, "242" /* alert type */, "Play Schools - Creche", "0"},
		new String [] { "1378" /* cat id */ , "18222212654" /* parent id */, "147" /* alert type */, "Laptops - Computers", "1"},
		new String [] { "1382" /* cat id */ , "18222212654" /* parent id */, "111" /* alert type */, "Home - Kitchen Appliances", "1"},
		new String [] { "18222211272" /* cat id */ , "18222212654" /* parent id */, "213" /* alert type */, "Computer Peripherals", "1"},
		new String [] { "1379" /* cat id */ , "18222212654" /* parent id */, "51" /* alert type */, "TV - DVD - Multimedia", "1"},
		new String [] { "18222211670" /* cat id */ , "18222212654" /* parent id */, "223" /* alert type */, "Music Systems - Home Theatre", "1"},
		new String [] { "18222209978" /* cat id */ , "18222212654" /* parent id */, "205" /* alert type */, "Video Games - Consoles", "1"},
		new String [] { "1385" /* cat id */ , "18222212654" /* parent id */, "150" /* alert type */, "iPods, MP3 Players", "1"},
		new String [] { "1393" /* cat id */ , "18222212654" /* parent id */, "112" /* alert type */, "Cameras - Digicams", "1"},
		new String [] { "18222208870" /* cat id */ , "18222212654" /* parent id */, "201" /* alert type */, "Camera Accessories", "1"},
		new String [] { "1395" /* cat id */ , "18222212654" /* parent id */, "113" /* alert type */, "Tools - Machinery - Industrial", "1"},
		new String [] { "18222212695" /* cat id */ , "18222212654" /* parent id */, "248" /* alert type */, "Inverters, UPS & Generators", "1"},
		new String [] { "1391" /* cat id */ , "18222212654" /* parent id */, "122" /* alert type */, "Fax, EPABX, Office Equipment", "1"},
		new String [] { "18222211202" /* cat id */ , "18222212654" /* parent id */, "211" /* alert type */, "Security Equipment - Products", "1"},
		new String [] { "18222211307" /* cat id */ , "18222212654" /* parent id */, "214" /* alert type */, "Office Supplies", "1"},
		new String [] { "18222213064" /* cat id */ , "18222212654" /* parent id */, "257" /* alert type */, "Everything Else", "0"},
		new String [] { "18222212531" /* cat id */ , "1427" /* parent id */, "244" /* alert type */, "Acting - Modeling Roles", "1"},
		new String [] { "1484" /* cat id */ , "1427" /* parent id */, "182" /* alert type */, "Modeling Agencies", "1"},
		new String [] { "1655" /* cat id */ , "1427" /* parent id */, "191" /* alert type */, "Acting Schools", "1"},
		new String [] { "1674" /* cat id */ , "1427" /* parent id */, "192" /* alert type */, "Musicians", "1"},
		new String [] { "1617" /* cat id */ , "1427" /* parent id */, "189" /* alert type */, "Photographers - Cameraman", "1"},
		new String [] { "1503" /* cat id */ , "1427" /* parent id */, "183" /* alert type */, "Script Writers", "1"},
		new String [] { "18222212572" /* cat id */ , "1427" /* parent id */, "245" /* alert type */, "Actor - Model Portfolios", "1"},
		new String [] { "1522" /* cat id */ , "1427" /* parent id */, "184" /* alert type */, "Art Directors - Editors", "1"},
		new String [] { "1598" /* cat id */ , "1427" /* parent id */, "188" /* alert type */, "Make Up - Hair", "1"},
		new String [] { "1579" /* cat id */ , "1427" /* parent id */, "187" /* alert type */, "Fashion Designers - Stylists", "1"},
		new String [] { "1636" /* cat id */ , "1427" /* parent id */, "190" /* alert type */, "Studios - Locations for hire", "1"},
		new String [] { "1560" /* cat id */ , "1427" /* parent id */, "186" /* alert type */, "Sound Engineers", "1"},
		new String [] { "1541" /* cat id */ , "1427" /* parent id */, "185" /* alert type */, "Set Designers", "1"},
		new String [] { "1693" /* cat id */ , "1427" /* parent id */, "193" /* alert type */, "Other Entertainment", "0"},
		new String [] { "1380" /* cat id */ , "1371" /* parent id */, "56" /* alert type */, "Home - Office Furniture", "1"},
		new String [] { "1373" /* cat id */ , "1371" /* parent id */, "145" /* alert type */, "Clothing - Garments", "1"},
		new String [] { "1394" /* cat id */ , "1371" /* parent id */, "53" /* alert type */, "Sport - Fitness Equipment", "1"},
		new String [] { "18222211167" /* cat id */ , "1371" /* parent id */, "210" /* alert type */, "Health - Beauty Products", "1"},
		new String [] { "1383" /* cat id */ , "1371" /* parent id */, "171" /* alert type */, "Home Decor - Furnishings", "1"},
		new String [] { "1384" /* cat id */ , "1371" /* parent id */, "54" /* alert type */, "Household", "1"},
		new String [] { "1374" /* cat id */ , "1371" /* parent id */, "170" /* alert type */, "Baby - Infant Products", "1"},
		new String [] { "1396" /* cat id */ , "1371" /* parent id */, "57" /* alert type */, "Toys - Games", "1"},
		new String [] { "18222209945" /* cat id */ , "1371" /* parent id */, "204" /* alert type */, "Coins - Stamps", "1"},
		new String [] { "1372" /* cat id */ , "1371" /* parent id */, "146" /* alert type */, "Antiques - Handicrafts", "1"},
		new String [] { "18222211027" /* cat id */ , "1371" /* parent id */, "206" /* alert type */, "Paintings", "1"},
		new String [] { "1377" /* cat id */ , "1371" /* parent id */, "169" /* alert type */, "Collectibles", "1"},
		new String [] { "1381" /* cat id */ , "1371" /* parent id */, "167" /* alert type */, "Gifts - Stationary", "1"},
		new String [] { "18222211062" /* cat id */ , "1371" /* parent id */, "207" /* alert type */, "Bags - Luggage", "1"},
		new String [] { "1390" /* cat id */ , "1371" /* parent id */, "148" /* alert type */, "Musical Instruments", "1"},
		new String [] { "18222209387" /* cat id */ , "1371" /* parent id */, "202" /* alert type */, "Watches", "1"},
		new String [] { "1386" /* cat id */ , "1371" /* parent id */, "168" /* alert type */, "Jewellery", "1"},
		new String [] { "18222209664" /* cat id */ , "1371" /* parent id */, "203" /* alert type */, "Fashion Accessories", "1"},
		new String [] { "18222211132" /* cat id */ , "1371" /* parent id */, "209" /* alert type */, "Wholesale - Bulk", "0"},
		new String [] { "18222211097" /* cat id */ , "1371" /* parent id */, "208" /* alert type */, "Discounted - Sale Items", "1"},
		new String [] { "1375" /* cat id */ , "1371" /* parent id */, "121" /* alert type */, "Barter - Exchange", "0"},
		new String [] { "1389" /* cat id */ , "1371" /* parent id */, "55" /* alert type */, "Music - Movies", "1"},
		new String [] { "1376" /* cat id */ , "1371" /* parent id */, "52" /* alert type */, "Books - Magazines", "1"},
		new String [] { "1387" /* cat id */ , "1371" /* parent id */, "137" /* alert type */, "Everything Else", "0"},
		new String [] { "1425" /* cat id */ , "1424" /* parent id */, "162" /* alert type */, "Brides", "0"},
		new String [] { "1426" /* cat id */ , "1424" /* parent id */, "163" /* alert type */, "Grooms", "0"},
		new String [] { "18222211711" /* cat id */ , "1424" /* parent id */, "224" /* alert type */, "Wedding Planners", "1"},
		new String [] { "1388" /* cat id */ , "18224025" /* parent id */, "149" /* alert type */, "Mobile Phones", "1"},
		new String [] { "18222211237" /* cat id */ , "18224025" /* parent id */, "212" /* alert type */, "Mobile Accessories", "1"},
		new String [] { "18237461" /* cat id */ , "18224025" /* parent id */, "280" /* alert type */, "Tablets", "1"},
		new String [] { "18222212777" /* cat id */ , "18222212613" /* parent id */, "250" /* alert type */, "Pets", "1"},
		new String [] { "1423" /* cat id */ , "18222212613" /* parent id */, "166" /* alert type */, "Pet Adoption", "1"},
		new String [] { "1392" /* cat id */ , "18222212613" /* parent id */, "152" /* alert type */, "Pet Care - Accessories", "1"},
		new String [] { "18222212900" /* cat id */ , "18222212613" /* parent id */, "253" /* alert type */, "Pet Training & Grooming", "1"},
		new String [] { "18222212859" /* cat id */ , "18222212613" /* parent id */, "252" /* alert type */, "Pet Foods", "1"},
		new String [] { "18222212941" /* cat id */ , "18222212613" /* parent id */, "254" /* alert type */, "Pet Clinics", "1"},
		new String [] { "1406" /* cat id */ , "1405" /* parent id */, "31" /* alert type */, "Houses - Apartments for Sale", "1"},
		new String [] { "1410" /* cat id */ , "1405" /* parent id */, "32" /* alert type */, "Houses - Apartments for Rent", "1"},
		new String [] { "18222211424" /* cat id */ , "1405" /* parent id */, "217" /* alert type */, "Land - Plot For Sale", "1"},
		new String [] { "1409" /* cat id */ , "1405" /* parent id */, "114" /* alert type */, "Paying Guest - Hostel", "1"},
		new String [] { "1407" /* cat id */ , "1405" /* parent id */, "138" /* alert type */, "Flatmates", "1"},
		new String [] { "18222211383" /* cat id */ , "1405" /* parent id */, "216" /* alert type */, "Service Apartments", "1"},
		new String [] { "18228586" /* cat id */ , "1405" /* parent id */, "271" /* alert type */, "Villas/Bungalows for Sale", "1"},
		new String [] { "18227663" /* cat id */ , "1405" /* parent id */, "270" /* alert type */, "Villas/Bungalows for Rent", "1"},
		new String [] { "18222211342" /* cat id */ , "1405" /* parent id */, "215" /* alert type */, "Commercial Property for Rent", "1"},
		new String [] { "1408" /* cat id */ , "1405" /* parent id */, "33" /* alert type */, "Commercial Property for Sale", "1"},
		new String [] { "1411" /* cat id */ , "1405" /* parent id */, "115" /* alert type */, "Vacation Rentals - Timeshare", "1"},
		new String [] { "1328" /* cat id */ , "1325" /* parent id */, "126" /* alert type */, "Business Offers", "1"},
		new String [] { "18222217814" /* cat id */ , "1325" /* parent id */, "264" /* alert type */, "Retail", "1"},
		new String [] { "1332" /* cat id */ , "1325" /* parent id */, "129" /* alert type */, "Event -Party Planners - DJ", "1"},
		new String [] { "1333" /* cat id */ , "1325" /* parent id */, "130" /* alert type */, "Loans - Insurance", "1"},
		new String [] { "18222211957" /* cat id */ , "1325" /* parent id */, "230" /* alert type */, "Investment - Financial Planning", "1"},
		new String [] { "18222211916" /* cat id */ , "1325" /* parent id */, "229" /* alert type */, "Taxation - Audit", "1"},
		new String [] { "18222212326" /* cat id */ , "1325" /* parent id */, "239" /* alert type */, "Lawyers - Advocates", "1"},
		new String [] { "18222211834" /* cat id */ , "1325" /* parent id */, "227" /* alert type */, "Travel Agents", "1"},
		new String [] { "18222211793" /* cat id */ , "1325" /* parent id */, "226" /* alert type */, "Vacation - Tour Packages", "1"},
		new String [] { "18222211752" /* cat id */ , "1325" /* parent id */, "225" /* alert type */, "Airline - Train - Bus Tickets", "1"},
		new String [] { "1344" /* cat id */ , "1325" /* parent id */, "136" /* alert type */, "Hotels - Resorts", "1"},
		new String [] { "1330" /* cat id */ , "1325" /* parent id */, "153" /* alert type */, "Computer - Web Services", "1"},
		new String [] { "18222212039" /* cat id */ , "1325" /* parent id */, "232" /* alert type */, "Electronics - Appliances Repair", "1"},
		new String [] { "1335" /* cat id */ , "1325" /* parent id */, "131" /* alert type */, "Household Repairs - Renovation", "1"},
		new String [] { "18222209" /* cat id */ , "1325" /* parent id */, "267" /* alert type */, "DTH & Set Top Boxes", "1"},
		new String [] { "18222212121" /* cat id */ , "1325" /* parent id */, "234" /* alert type */, "Plumbers - Electricians", "1"},
		new String [] { "18222212080" /* cat id */ , "1325" /* parent id */, "233" /* alert type */, "Carpenters - Upholstery", "1"},
		new String [] { "1334" /* cat id */ , "1325" /* parent id */, "154" /* alert type */, "Health - Fitness", "1"},
		new String [] { "1340" /* cat id */ , "1325" /* parent id */, "173" /* alert type */, "Parlours and Salons", "1"},
		new String [] { "18222222446" /* cat id */ , "1325" /* parent id */, "266" /* alert type */, "Doctors", "1"},
		new String [] { "18222213282" /* cat id */ , "1325" /* parent id */, "262" /* alert type */, "Drivers", "1"},
		new String [] { "1331" /* cat id */ , "1325" /* parent id */, "128" /* alert type */, "Maids & Housekeeping", "1"},
		new String [] { "18222213241" /* cat id */ , "1325" /* parent id */, "261" /* alert type */, "Cooks", "1"},
		new String [] { "18222213105" /* cat id */ , "1325" /* parent id */, "259" /* alert type */, "Baby Sitters - Nanny", "1"},
		new String [] { "1336" /* cat id */ , "1325" /* parent id */, "174" /* alert type */, "Interior Designers - Architects", "1"},
		new String [] { "1326" /* cat id */ , "1325" /* parent id */, "125" /* alert type */, "Advertising - Design", "1"},
		new String [] { "18222211875" /* cat id */ , "1325" /* parent id */, "228" /* alert type */, "Car Rentals - Taxi Services", "1"},
		new String [] { "18222217748" /* cat id */ , "1325" /* parent id */, "263" /* alert type */, "Courier Services", "1"},
		new String [] { "1339" /* cat id */ , "1325" /* parent id */, "133" /* alert type */, "Movers & Packers", "1"},
		new String [] { "1400" /* cat id */ , "1325" /* parent id */, "91" /* alert type */, "Driving Schools", "1"},
		new String [] { "1329" /* cat id */ , "1325" /* parent id */, "127" /* alert type */, "Catering -Tiffin Services", "1"},
		new String [] { "1342" /* cat id */ , "1325" /* parent id */, "172" /* alert type */, "Restaurants - Coffee Shops", "1"},
		new String [] { "1327" /* cat id */ , "1325" /* parent id */, "124" /* alert type */, "Astrology - Numerology", "1"},
		new String [] { "18222211998" /* cat id */ , "1325" /* parent id */, "231" /* alert type */, "Vaastu", "1"},
		new String [] { "1337" /* cat id */ , "1325" /* parent id */, "258" /* alert type */, "Everything Else", "0"},
		new String [] { "18230061" /* cat id */ , "1345" /* parent id */, "272" /* alert type */, "Full Time Jobs", "1"},
		new String [] { "18230986" /* cat id */ , "1345" /* parent id */, "273" /* alert type */, "Part Time Jobs", "1"},
		new String [] { "1341" /* cat id */ , "1345" /* parent id */, "134" /* alert type */, "Placement - Recruitment Agencies", "1"},
		new String [] { "18234686" /* cat id */ , "1345" /* parent id */, "277" /* alert type */, "Work From Home", "1"},
		new String [] { "18233761" /* cat id */ , "1345" /* parent id */, "276" /* alert type */, "Freelancers", "1"},
		new String [] { "18236536" /* cat id */ , "1345" /* parent id */, "279" /* alert type */, "Non-Profit NGOs", "1"},
		new String [] { "18232836" /* cat id */ , "1345" /* parent id */, "275" /* alert type */, "Summer Trainees - Interns", "1"},
		new String [] { "18231911" /* cat id */ , "1345" /* parent id */, "274" /* alert type */, "Other Jobs", "0"},
		};

	// id - "nm" - priority
	// city_popular = 100
	// city_major = 90
	// city_others = 1
	public static String CITIES[][] = new String [][] {
		new String [] { "-1", "Popular Cities", "100" },
		new String [] { "-2", "Major Cities", "90" },
		new String [] { "-3", "Other Cities", "1" },
		new String [] { "22", "Ahmedabad", "99" },
		new String [] { "23", "Bangalore", "99" },
		new String [] { "24", "Chandigarh", "99" },
		new String [] { "25", "Chennai", "99" },
		new String [] { "26", "Coimbatore", "99" },
		new String [] { "27", "Delhi", "99" },
		new String [] { "132222", "Gurgaon", "99" },
		new String [] { "28", "Hyderabad", "99" },
		new String [] { "152222", "Jaipur", "99" },
		new String [] { "29", "Kochi", "99" },
		new String [] { "30", "Kolkata", "99" },
		new String [] { "162222", "Lucknow", "99" },
		new String [] { "31", "Mumbai", "99" },
		new String [] { "33", "Pune", "99" },
		new String [] { "695001", "Trivandrum", "99" },
		new String [] { "282002", "Agra", "89" },
		new String [] { "1066783", "Ahmednagar", "89" },
		new String [] { "305001", "Ajmer", "89" },
		new String [] { "444001", "Akola", "89" },
		new String [] { "211001", "Allahabad", "89" },
		new String [] { "1088023", "Alwar", "89" },
		new String [] { "143104", "Amritsar", "89" },
		new String [] { "431001", "Aurangabad", "89" },
		new String [] { "243001", "Bareilly", "89" },
		new String [] { "590001", "Belgaum", "89" },
		new String [] { "393110", "Bharuch", "89" },
		new String [] { "462001", "Bhopal", "89" },
		new String [] { "751001", "Bhubaneswar", "89" },
		new String [] { "334001", "Bikaner", "89" },
		new String [] { "495001", "Bilaspur", "89" },
		new String [] { "753001", "Cuttack", "89" },
		new String [] { "248003", "Dehradun", "89" },
		new String [] { "826001", "Dhanbad", "89" },
		new String [] { "121001", "Faridabad", "89" },
		new String [] { "382010", "Gandhinagar", "89" },
		new String [] { "201002", "Ghaziabad", "89" },
		new String [] { "403108", "Goa", "89" },
		new String [] { "781001", "Guwahati", "89" },
		new String [] { "474003", "Gwalior", "89" },
		new String [] { "125001", "Hisar", "89" },
		new String [] { "580020", "Hubli", "89" },
		new String [] { "142222", "Indore", "89" },
		new String [] { "482004", "Jabalpur", "89" },
		new String [] { "144001", "Jalandhar", "89" },
		new String [] { "180001", "Jammu", "89" },
		new String [] { "361001", "Jamnagar", "89" },
		new String [] { "831001", "Jamshedpur", "89" },
		new String [] { "342001", "Jodhpur", "89" },
		new String [] { "421301", "Kalyan", "89" },
		new String [] { "208001", "Kanpur", "89" },
		new String [] { "721301", "Kharagpur", "89" },
		new String [] { "416001", "Kolhapur", "89" },
		new String [] { "1055982", "Kottayam", "89" },
		new String [] { "673003", "Kozhikode", "89" },
		new String [] { "141001", "Ludhiana", "89" },
		new String [] { "625001", "Madurai", "89" },
		new String [] { "575001", "Mangalore", "89" },
		new String [] { "281001", "Mathura", "89" },
		new String [] { "250002", "Meerut", "89" },
		new String [] { "140110", "Mohali", "89" },
		new String [] { "244302", "Moradabad", "89" },
		new String [] { "32", "Mysore", "89" },
		new String [] { "172222", "Nagpur", "89" },
		new String [] { "422001", "Nashik", "89" },
		new String [] { "400701", "NaviMumbai", "89" },
		new String [] { "524101", "Nellore", "89" },
		new String [] { "201301", "Noida", "89" },
		new String [] { "134102", "Panchkula", "89" },
		new String [] { "800001", "Patna", "89" },
		new String [] { "605001", "Pondicherry", "89" },
		new String [] { "1026101", "Raipur", "89" },
		new String [] { "360001", "Rajkot", "89" },
		new String [] { "834002", "Ranchi", "89" },
		new String [] { "636001", "Salem", "89" },
		new String [] { "415002", "Satara", "89" },
		new String [] { "1012061", "Secunderabad", "89" },
		new String [] { "171206", "Shimla", "89" },
		new String [] { "413001", "Solapur", "89" },
		new String [] { "190001", "Srinagar", "89" },
		new String [] { "182222", "Surat", "89" },
		new String [] { "400601", "Thane", "89" },
		new String [] { "680001", "Thrissur", "89" },
		new String [] { "620015", "Trichy", "89" },
		new String [] { "313001", "Udaipur", "89" },
		new String [] { "390001", "Vadodara", "89" },
		new String [] { "221002", "Varanasi", "89" },
		new String [] { "632001", "Vellore", "89" },
		new String [] { "520001", "Vijayawada", "89" },
		new String [] { "531001", "Vizag", "89" },
		new String [] { "1095403", "Aarani", "0" },
		new String [] { "1082803", "Abohar", "0" },
		new String [] { "1066603", "Achalpur", "0" },
		new String [] { "1000001", "Adilabad", "0" },
		new String [] { "1042302", "Adityapur", "0" },
		new String [] { "1000181", "Adoni", "0" },
		new String [] { "1108183", "Agartala", "0" },
		new String [] { "796001", "Aizawl", "0" },
		new String [] { "1066963", "Akot", "0" },
		new String [] { "1054182", "Alappuzha", "0" },
		new String [] { "1108363", "Aligarh", "0" },
		new String [] { "1126363", "Alipurduar", "0" },
		new String [] { "263601", "Almora", "0" },
		new String [] { "1000361", "Amalapuram", "0" },
		new String [] { "1067143", "Amalner", "0" },
		new String [] { "1067323", "Ambajogai", "0" },
		new String [] { "1037621", "Ambala", "0" },
		new String [] { "1037801", "AmbalaSadar", "0" },
		new String [] { "1095583", "Ambasamudram", "0" },
		new String [] { "1024121", "Ambikapur", "0" },
		new String [] { "1095763", "Ambur", "0" },
		new String [] { "1067503", "Amravati", "0" },
		new String [] { "1027541", "Amreli", "0" },
		new String [] { "1108543", "Amroha", "0" },
		new String [] { "1000541", "Anakapalle", "0" },
		new String [] { "1027721", "Anand", "0" },
		new String [] { "1000721", "Anantapur", "0" },
		new String [] { "1041402", "Anantnag", "0" },
		new String [] { "1067683", "Anjangaon", "0" },
		new String [] { "1027901", "Anjar", "0" },
		new String [] { "1028081", "Ankleshwar", "0" },
		new String [] { "1095943", "Arakkonam", "0" },
		new String [] { "1126543", "Arambag", "0" },
		new String [] { "1018181", "Araria", "0" },
		new String [] { "1096123", "Arcot", "0" },
		new String [] { "1018361", "Arrah", "0" },
		new String [] { "1096303", "Aruppukkottai", "0" },
		new String [] { "1126723", "Asansol", "0" },
		new String [] { "1058322", "Ashoknagar", "0" },
		new String [] { "1126903", "AshoknagarKalyangarh", "0" },
		new String [] { "1096483", "Attur", "0" },
		new String [] { "1108723", "Auraiya", "0" },
		new String [] { "1096663", "Avaniapuram", "0" },
		new String [] { "1108903", "Azamgarh", "0" },
		new String [] { "1067863", "Badlapur", "0" },
		new String [] { "1018541", "Bagaha", "0" },
		new String [] { "1046082", "Bagalkot", "0" },
		new String [] { "1042482", "Bagbera", "0" },
		new String [] { "1037981", "Bahadurgarh", "0" },
		new String [] { "1127083", "Baharampur", "0" },
		new String [] { "1109083", "Baheri", "0" },
		new String [] { "1109263", "Bahraich", "0" },
		new String [] { "1127263", "Baidyabati", "0" },
		new String [] { "1058502", "Balaghat", "0" },
		new String [] { "1078843", "Balangir", "0" },
		new String [] { "1079023", "Balasore", "0" },
		new String [] { "1068043", "Ballarpur", "0" },
		new String [] { "1109443", "Ballia", "0" },
		new String [] { "1127443", "Bally", "0" },
		new String [] { "1088203", "Balotra", "0" },
		new String [] { "1109623", "Balrampur", "0" },
		new String [] { "1127623", "Balurghat", "0" },
		new String [] { "1109803", "Banda", "0" },
		new String [] { "1127803", "Bankura", "0" },
		new String [] { "1127983", "Bansberia", "0" },
		new String [] { "1088383", "Banswara", "0" },
		new String [] { "1000901", "Bapatla", "0" },
		new String [] { "1068223", "Baramati", "0" },
		new String [] { "225402", "Barabanki", "0" },
		new String [] { "1041582", "Baramulla", "0" },
		new String [] { "1088563", "Baran", "0" },
		new String [] { "1128163", "Baranagar", "0" },
		new String [] { "1128343", "Barasat", "0" },
		new String [] { "1109983", "Baraut", "0" },
		new String [] { "1079203", "Barbil", "0" },
		new String [] { "1128523", "Bardhaman", "0" },
		new String [] { "1028261", "Bardoli", "0" },
		new String [] { "1079383", "Bargarh", "0" },
		new String [] { "1088743", "Bari", "0" },
		new String [] { "1079563", "Baripada", "0" },
		new String [] { "1088923", "Barmer", "0" },
		new String [] { "1082983", "Barnala", "0" },
		new String [] { "1128703", "Barrackpore", "0" },
		new String [] { "1068403", "Barshi", "0" },
		new String [] { "1128883", "Baruipur", "0" },
		new String [] { "1046262", "Basavakalyan", "0" },
		new String [] { "1129063", "Basirhat", "0" },
		new String [] { "1068583", "Basmath", "0" },
		new String [] { "1110163", "Basti", "0" },
		new String [] { "1083163", "Batala", "0" },
		new String [] { "1083343", "Bathinda", "0" },
		new String [] { "1089103", "Beawar", "0" },
		new String [] { "1068763", "Beed", "0" },
		new String [] { "1018721", "Begusarai", "0" },
		new String [] { "1110343", "BehtaHajipur", "0" },
		new String [] { "1110523", "BelaPratapgarh", "0" },
		new String [] { "1129243", "Beldanga", "0" },
		new String [] { "1001081", "Bellampalle", "0" },
		new String [] { "1046442", "Bellary", "0" },
		new String [] { "1018901", "Bettiah", "0" },
		new String [] { "1058682", "Betul", "0" },
		new String [] { "1110703", "Bhadohi", "0" },
		new String [] { "1079743", "Bhadrak", "0" },
		new String [] { "1046622", "Bhadravathi", "0" },
		new String [] { "1068943", "Bhadravati", "0" },
		new String [] { "1129423", "Bhadreswar", "0" },
		new String [] { "1019081", "Bhagalpur", "0" },
		new String [] { "1069123", "Bhandara", "0" },
		new String [] { "1089283", "Bharatpur", "0" },
		new String [] { "1024301", "Bhatapara", "0" },
		new String [] { "1129603", "Bhatpara", "0" },
		new String [] { "1096843", "Bhavani", "0" },
		new String [] { "1028441", "Bhavnagar", "0" },
		new String [] { "1079923", "Bhawanipatna", "0" },
		new String [] { "1024481", "Bhilai", "0" },
		new String [] { "1024661", "BhilaiCharoda", "0" },
		new String [] { "1089463", "Bhilwara", "0" },
		new String [] { "1001261", "Bhimavaram", "0" },
		new String [] { "1058862", "Bhind", "0" },
		new String [] { "1038161", "Bhiwani", "0" },
		new String [] { "1028621", "Bhuj", "0" },
		new String [] { "1042662", "Bhuli", "0" },
		new String [] { "1069303", "Bhusawal", "0" },
		new String [] { "1046802", "Bidar", "0" },
		new String [] { "1129783", "Bidhannagar", "0" },
		new String [] { "1046982", "Bijapur", "0" },
		new String [] { "1110883", "Bijnor", "0" },
		new String [] { "1028801", "Bilimora", "0" },
		new String [] { "1059042", "BinaEtawa", "0" },
		new String [] { "1129963", "Birnagar", "0" },
		new String [] { "1111063", "Bisalpur", "0" },
		new String [] { "1130143", "Bishnupur", "0" },
		new String [] { "1001441", "Bobbili", "0" },
		new String [] { "1001621", "Bodhan", "0" },
		new String [] { "1097023", "Bodinayakkanur", "0" },
		new String [] { "1042842", "BokaroSteelCity", "0" },
		new String [] { "1130323", "BolpurSantiniketan", "0" },
		new String [] { "1015661", "Bongaigaon", "0" },
		new String [] { "1130503", "Bongaon", "0" },
		new String [] { "1028981", "Borsad", "0" },
		new String [] { "1029161", "Botad", "0" },
		new String [] { "1080103", "Brahmapur", "0" },
		new String [] { "1080283", "Brajarajnagar", "0" },
		new String [] { "1111243", "Budaun", "0" },
		new String [] { "1130683", "BudgeBudge", "0" },
		new String [] { "1111423", "Bulandshahr", "0" },
		new String [] { "1069483", "Buldhana", "0" },
		new String [] { "1089643", "Bundi", "0" },
		new String [] { "1059222", "Burhanpur", "0" },
		new String [] { "1019261", "Buxar", "0" },
		new String [] { "1043022", "Chaibasa", "0" },
		new String [] { "1130863", "Chakdaha", "0" },
		new String [] { "1043202", "Chakradharpur", "0" },
		new String [] { "1069663", "Chalisgaon", "0" },
		new String [] { "1131043", "Champdani", "0" },
		new String [] { "1047162", "Chamrajnagar", "0" },
		new String [] { "1131223", "Chandannagar", "0" },
		new String [] { "1111603", "Chandausi", "0" },
		new String [] { "1029341", "Chandkheda", "0" },
		new String [] { "1029521", "Chandlodiya", "0" },
		new String [] { "1111783", "Chandpur", "0" },
		new String [] { "1069843", "Chandrapur", "0" },
		new String [] { "1131403", "Chandrokona", "0" },
		new String [] { "1054362", "Changanacherry", "0" },
		new String [] { "1047342", "Channapatna", "0" },
		new String [] { "1019441", "Chapra", "0" },
		new String [] { "1097203", "Chengalpattu", "0" },
		new String [] { "1054542", "Cherthala", "0" },
		new String [] { "1059402", "Chhatarpur", "0" },
		new String [] { "1111963", "Chhibramau", "0" },
		new String [] { "1059582", "Chhindwara", "0" },
		new String [] { "1097383", "Chidambaram", "0" },
		new String [] { "1047522", "Chikkaballapur", "0" },
		new String [] { "1047702", "Chikmagalur", "0" },
		new String [] { "1001801", "Chilakalurupet", "0" },
		new String [] { "1001981", "Chinnachowk", "0" },
		new String [] { "1047882", "Chintamani", "0" },
		new String [] { "1002161", "Chirala", "0" },
		new String [] { "1043382", "Chirkunda", "0" },
		new String [] { "1024841", "Chirmiri", "0" },
		new String [] { "1048062", "Chitradurga", "0" },
		new String [] { "1002341", "Chittoor", "0" },
		new String [] { "1089823", "Chittorgarh", "0" },
		new String [] { "1054722", "Chittur", "0" },
		new String [] { "1090003", "Chomu", "0" },
		new String [] { "1070023", "Chopda", "0" },
		new String [] { "1090183", "Churu", "0" },
		new String [] { "1131583", "Contai", "0" },
		new String [] { "1131763", "CoochBehar", "0" },
		new String [] { "1097563", "Coonoor", "0" },
		new String [] { "1131943", "CoopersCamp", "0" },
		new String [] { "1097743", "Cuddalore", "0" },
		new String [] { "1002521", "Cuddapah", "0" },
		new String [] { "1029701", "Dabhoi", "0" },
		new String [] { "1059762", "Dabra", "0" },
		new String [] { "1112143", "Dadri", "0" },
		new String [] { "1029881", "Dahod", "0" },
		new String [] { "1132123", "Dainhat", "0" },
		new String [] { "176304", "Dalhousie", "0" },
		new String [] { "1132303", "Dalkhola", "0" },
		new String [] { "1025021", "DalliRajhara", "0" },
		new String [] { "1043562", "Daltonganj", "0" },
		new String [] { "1026641", "Daman", "0" },
		new String [] { "1059942", "Damoh", "0" },
		new String [] { "1048242", "Dandeli", "0" },
		new String [] { "1019621", "Darbhanga", "0" },
		new String [] { "1132483", "Darjeeling", "0" },
		new String [] { "1060122", "Datia", "0" },
		new String [] { "1090363", "Dausa", "0" },
		new String [] { "1048422", "Davanagere", "0" },
		new String [] { "1030061", "Deesa", "0" },
		new String [] { "1019801", "DehrionSone", "0" },
		new String [] { "1112323", "Deoband", "0" },
		new String [] { "1043742", "Deoghar", "0" },
		new String [] { "1070203", "Deolali", "0" },
		new String [] { "1112503", "Deoria", "0" },
		new String [] { "1097923", "Devarshola", "0" },
		new String [] { "1060302", "Dewas", "0" },
		new String [] { "1025201", "Dhamtari", "0" },
		new String [] { "1060482", "Dhanpuri", "0" },
		new String [] { "1060662", "Dhar", "0" },
		new String [] { "1098103", "Dharapuram", "0" },
		new String [] { "176215", "Dharamsala", "0" },
		new String [] { "1098283", "Dharmapuri", "0" },
		new String [] { "1002701", "Dharmavaram", "0" },
		new String [] { "1080463", "Dhenkanal", "0" },
		new String [] { "1030241", "Dholka", "0" },
		new String [] { "1090543", "Dholpur", "0" },
		new String [] { "1030421", "Dhoraji", "0" },
		new String [] { "1030601", "Dhrangadhra", "0" },
		new String [] { "1015841", "Dhubri", "0" },
		new String [] { "1070383", "Dhule", "0" },
		new String [] { "1132663", "Dhulian", "0" },
		new String [] { "1132843", "Dhupguri", "0" },
		new String [] { "1133023", "DiamondHarbour", "0" },
		new String [] { "1016021", "Dibrugarh", "0" },
		new String [] { "1078663", "Dimapur", "0" },
		new String [] { "1019981", "DinapurNizamat", "0" },
		new String [] { "1098463", "Dindigul", "0" },
		new String [] { "1016201", "Diphu", "0" },
		new String [] { "1016381", "Dispur", "0" },
		new String [] { "1026821", "Diu", "0" },
		new String [] { "1048602", "Doddaballapur", "0" },
		new String [] { "1133203", "Dubrajpur", "0" },
		new String [] { "1133383", "Dumdum", "0" },
		new String [] { "1025381", "Durg", "0" },
		new String [] { "1133563", "Durgapur", "0" },
		new String [] { "361335", "Dwarka", "0" },
		new String [] { "1054902", "Edathala", "0" },
		new String [] { "1133743", "Egra", "0" },
		new String [] { "1002881", "Eluru", "0" },
		new String [] { "1133923", "EnglishBazar", "0" },
		new String [] { "1098643", "Erode", "0" },
		new String [] { "1112683", "Etah", "0" },
		new String [] { "1112863", "Etawah", "0" },
		new String [] { "1113043", "Faizabad", "0" },
		new String [] { "1083523", "Faridkot", "0" },
		new String [] { "1113223", "Faridpur", "0" },
		new String [] { "1113403", "Farrukhabad", "0" },
		new String [] { "1038341", "Fatehabad", "0" },
		new String [] { "1113583", "Fatehpur", "0" },
		new String [] { "1083703", "Fazilka", "0" },
		new String [] { "1113763", "Firozabad", "0" },
		new String [] { "1083883", "Firozpur", "0" },
		new String [] { "1084063", "FirozpurCantonment", "0" },
		new String [] { "1048782", "Gadag", "0" },
		new String [] { "1003061", "GaddiAnnaram", "0" },
		new String [] { "1003241", "Gadwal", "0" },
		new String [] { "1030781", "Gandhidham", "0" },
		new String [] { "1113943", "Gangaghat", "0" },
		new String [] { "1090723", "Ganganagar", "0" },
		new String [] { "1090903", "GangapurCity", "0" },
		new String [] { "1134103", "Gangarampur", "0" },
		new String [] { "1048962", "Gangavathi", "0" },
		new String [] { "1114123", "Gangoh", "0" },
		new String [] { "1095223", "Gangtok", "0" },
		new String [] { "1134283", "Garulia", "0" },
		new String [] { "1020161", "Gaya", "0" },
		new String [] { "1134463", "Ghatal", "0" },
		new String [] { "1030961", "Ghatlodiya", "0" },
		new String [] { "1114303", "Ghazipur", "0" },
		new String [] { "1043922", "Giridih", "0" },
		new String [] { "1134643", "Gobardanga", "0" },
		new String [] { "1098823", "Gobichettipalayam", "0" },
		new String [] { "1031141", "Godhra", "0" },
		new String [] { "1049142", "Gokak", "0" },
		new String [] { "1114483", "GolaGokarannath", "0" },
		new String [] { "1114663", "Gonda", "0" },
		new String [] { "1031321", "Gondal", "0" },
		new String [] { "1070563", "Gondia", "0" },
		new String [] { "1020341", "Gopalganj", "0" },
		new String [] { "1114843", "Gorakhpur", "0" },
		new String [] { "201310", "GreaterNoida", "0" },
		new String [] { "1003421", "Gudivada", "0" },
		new String [] { "1099003", "Gudiyatham", "0" },
		new String [] { "1003601", "Gudur", "0" },
		new String [] { "1049322", "Gulbarga", "0" },
		new String [] { "1060842", "Guna", "0" },
		new String [] { "1003781", "Guntakal", "0" },
		new String [] { "1003961", "Guntur", "0" },
		new String [] { "1084243", "Gurdaspur", "0" },
		new String [] { "1134823", "Guskara", "0" },
		new String [] { "1135003", "Habra", "0" },
		new String [] { "1020521", "Hajipur", "0" },
		new String [] { "1135183", "Haldia", "0" },
		new String [] { "1135363", "Haldibari", "0" },
		new String [] { "1125283", "Haldwani", "0" },
		new String [] { "1135543", "Halisahar", "0" },
		new String [] { "1038521", "Hansi", "0" },
		new String [] { "1091083", "Hanumangarh", "0" },
		new String [] { "1115023", "Hapur", "0" },
		new String [] { "1061022", "Harda", "0" },
		new String [] { "1115203", "Hardoi", "0" },
		new String [] { "1125463", "Hardwar", "0" },
		new String [] { "1049502", "Harihar", "0" },
		new String [] { "1115383", "Hasanpur", "0" },
		new String [] { "1049682", "Hassan", "0" },
		new String [] { "1115563", "Hathras", "0" },
		new String [] { "1049862", "Haveri", "0" },
		new String [] { "1044102", "Hazaribag", "0" },
		new String [] { "1031501", "Himatnagar", "0" },
		new String [] { "1091263", "Hindaun", "0" },
		new String [] { "1004141", "Hindupur", "0" },
		new String [] { "1070743", "Hinganghat", "0" },
		new String [] { "1070923", "Hingoli", "0" },
		new String [] { "1061202", "Hoshangabad", "0" },
		new String [] { "1084423", "Hoshiarpur", "0" },
		new String [] { "1050042", "Hospet", "0" },
		new String [] { "1099183", "Hosur", "0" },
		new String [] { "1135723", "Howrah", "0" },
		new String [] { "1135903", "HugliChuchura", "0" },
		new String [] { "1071103", "Ichalkaranji", "0" },
		new String [] { "1050222", "Ilkal", "0" },
		new String [] { "1078303", "Imphal", "0" },
		new String [] { "1136083", "Islampur", "0" },
		new String [] { "1015481", "Itanagar", "0" },
		new String [] { "1061382", "Itarsi", "0" },
		new String [] { "1038701", "Jagadhri", "0" },
		new String [] { "1025561", "Jagdalpur", "0" },
		new String [] { "1084603", "Jagraon", "0" },
		new String [] { "1004321", "Jagtial", "0" },
		new String [] { "1115743", "Jahangirabad", "0" },
		new String [] { "1091443", "Jaisalmer", "0" },
		new String [] { "1071283", "Jalgaon", "0" },
		new String [] { "1071463", "Jalna", "0" },
		new String [] { "1136263", "Jalpaiguri", "0" },
		new String [] { "1050402", "Jamakhandi", "0" },
		new String [] { "1020701", "Jamalpur", "0" },
		new String [] { "1020881", "Jamui", "0" },
		new String [] { "1136443", "Jamuria", "0" },
		new String [] { "1061562", "Jaora", "0" },
		new String [] { "1080643", "Jatani", "0" },
		new String [] { "1115923", "Jaunpur", "0" },
		new String [] { "1136623", "JaynagarMazilpur", "0" },
		new String [] { "1021061", "Jehanabad", "0" },
		new String [] { "1031681", "Jetpur", "0" },
		new String [] { "1080823", "Jeypore", "0" },
		new String [] { "124103", "Jhajjar", "0" },
		new String [] { "1136803", "Jhalda", "0" },
		new String [] { "1116103", "Jhansi", "0" },
		new String [] { "1136983", "Jhargram", "0" },
		new String [] { "1044282", "Jharia", "0" },
		new String [] { "1081003", "Jharsuguda", "0" },
		new String [] { "1044462", "JhumriTelaiya", "0" },
		new String [] { "1091623", "Jhunjhunu", "0" },
		new String [] { "1137163", "JiaganjAzimganj", "0" },
		new String [] { "1038881", "Jind", "0" },
		new String [] { "1044642", "Jorapokhar", "0" },
		new String [] { "1016561", "Jorhat", "0" },
		new String [] { "1031861", "Junagadh", "0" },
		new String [] { "1099363", "Kadayanallur", "0" },
		new String [] { "1032041", "Kadi", "0" },
		new String [] { "1004501", "Kadiri", "0" },
		new String [] { "1004681", "Kagaznagar", "0" },
		new String [] { "1116283", "Kairana", "0" },
		new String [] { "1039061", "Kaithal", "0" },
		new String [] { "1004861", "Kakinada", "0" },
		new String [] { "1137343", "Kaliaganj", "0" },
		new String [] { "1137523", "Kalimpong", "0" },
		new String [] { "1005041", "Kallur", "0" },
		new String [] { "1137703", "Kalna", "0" },
		new String [] { "1032221", "Kalol", "0" },
		new String [] { "1137883", "Kalyani", "0" },
		new String [] { "1138063", "Kamarhati", "0" },
		new String [] { "1099543", "Kambam", "0" },
		new String [] { "1071643", "Kamthi", "0" },
		new String [] { "1099723", "Kanchipuram", "0" },
		new String [] { "1138243", "Kanchrapara", "0" },
		new String [] { "1138423", "Kandi", "0" },
		new String [] { "370210", "Kandla", "0" },
		new String [] { "1055082", "Kanhangad", "0" },
		new String [] { "1116463", "Kannauj", "0" },
		new String [] { "1055262", "Kannur", "0" },
		new String [] { "629161", "Kanyakumari", "0" },
		new String [] { "1005221", "Kapra", "0" },
		new String [] { "1084783", "Kapurthala", "0" },
		new String [] { "1071823", "Karad", "0" },
		new String [] { "1082443", "Karaikal", "0" },
		new String [] { "1099903", "Karaikudi", "0" },
		new String [] { "1072003", "Karanja", "0" },
		new String [] { "1091803", "Karauli", "0" },
		new String [] { "1016741", "Karimganj", "0" },
		new String [] { "1005401", "Karimnagar", "0" },
		new String [] { "1039241", "Karnal", "0" },
		new String [] { "1100083", "Karur", "0" },
		new String [] { "1050582", "Karwar", "0" },
		new String [] { "1055442", "Kasaragod", "0" },
		new String [] { "1116643", "Kasganj", "0" },
		new String [] { "1125643", "Kashipur", "0" },
		new String [] { "1041762", "Kathua", "0" },
		new String [] { "1021241", "Katihar", "0" },
		new String [] { "483775", "Katni", "0" },
		new String [] { "1044822", "Katras", "0" },
		new String [] { "1138603", "Katwa", "0" },
		new String [] { "1005581", "Kavali", "0" },
		new String [] { "1058142", "Kavaratti", "0" },
		new String [] { "1055622", "Kayamkulam", "0" },
		new String [] { "1081183", "Kendujhar", "0" },
		new String [] { "1032401", "Keshod", "0" },
		new String [] { "1032581", "Khambhat", "0" },
		new String [] { "1072183", "Khamgaon", "0" },
		new String [] { "1005761", "Khamman", "0" },
		new String [] { "1061743", "Khandwa", "0" },
		new String [] { "1084963", "Khanna", "0" },
		new String [] { "1138783", "Kharar", "0" },
		new String [] { "1138963", "Khardaha", "0" },
		new String [] { "1061923", "Khargone", "0" },
		new String [] { "1116823", "Khatauli", "0" },
		new String [] { "1139143", "Khirpai", "0" },
		new String [] { "1072363", "Khopoli", "0" },
		new String [] { "1117003", "Khurja", "0" },
		new String [] { "1117183", "Kiratpur", "0" },
		new String [] { "1021421", "Kishanganj", "0" },
		new String [] { "1091983", "Kishangarh", "0" },
		new String [] { "797001", "Kohima", "0" },
		new String [] { "1050762", "Kolar", "0" },
		new String [] { "1055802", "Kollam", "0" },
		new String [] { "1050942", "Kollegal", "0" },
		new String [] { "1100263", "Komarapalayam", "0" },
		new String [] { "1117363", "Konch", "0" },
		new String [] { "1139323", "Konnagar", "0" },
		new String [] { "1072543", "Kopargaon", "0" },
		new String [] { "1051122", "Koppal", "0" },
		new String [] { "1005941", "Koratla", "0" },
		new String [] { "1025741", "Korba", "0" },
		new String [] { "1092163", "Kota", "0" },
		new String [] { "1085143", "Kotkapura", "0" },
		new String [] { "1006121", "Kottagudem", "0" },
		new String [] { "1100443", "Kovilpatti", "0" },
		new String [] { "1100623", "Krishnagiri", "0" },
		new String [] { "1139503", "Krishnanagar", "0" },
		new String [] { "1092343", "Kuchaman", "0" },
		new String [] { "1139683", "Kulti", "0" },
		new String [] { "175101", "Kullu", "0" },
		new String [] { "1100803", "Kumbakonam", "0" },
		new String [] { "1006301", "Kurnool", "0" },
		new String [] { "1139863", "Kurseong", "0" },
		new String [] { "136118", "Kurukshetra", "0" },
		new String [] { "1092523", "Ladnun", "0" },
		new String [] { "1117543", "Laharpur", "0" },
		new String [] { "1117723", "Lakhimpur", "0" },
		new String [] { "1021601", "Lakhisarai", "0" },
		new String [] { "1117903", "Lalitpur", "0" },
		new String [] { "1072723", "Latur", "0" },
		new String [] { "194101", "Leh", "0" },
		new String [] { "1072903", "Lonavla", "0" },
		new String [] { "1118083", "Loni", "0" },
		new String [] { "1016921", "Lumding", "0" },
		new String [] { "1006481", "Machilipatnam", "0" },
		new String [] { "1006661", "Madanapalle", "0" },
		new String [] { "1027001", "Madgaon", "0" },
		new String [] { "1021781", "Madhubani", "0" },
		new String [] { "1140043", "Madhyamgram", "0" },
		new String [] { "1006841", "Mahbubnagar", "0" },
		new String [] { "1140223", "Maheshtala", "0" },
		new String [] { "1118263", "Mahoba", "0" },
		new String [] { "1032761", "Mahuva", "0" },
		new String [] { "1118443", "Mainpuri", "0" },
		new String [] { "1092703", "Makrana", "0" },
		new String [] { "1056162", "Malappuram", "0" },
		new String [] { "1140403", "Malbazar", "0" },
		new String [] { "1073083", "Malegaon", "0" },
		new String [] { "1085323", "Malerkotla", "0" },
		new String [] { "1073263", "Malkapur", "0" },
		new String [] { "1085503", "Malout", "0" },
		new String [] { "175131", "Manali", "0" },
		new String [] { "1007021", "Mancherial", "0" },
		new String [] { "1007201", "Mandamarri", "0" },
		new String [] { "1039421", "MandiDabwali", "0" },
		new String [] { "1085683", "MandiGobindgarh", "0" },
		new String [] { "1062103", "Mandla", "0" },
		new String [] { "1062283", "Mandsaur", "0" },
		new String [] { "1032941", "Mandvi", "0" },
		new String [] { "1051302", "Mandya", "0" },
		new String [] { "1007381", "Mangalagiri", "0" },
		new String [] { "1033121", "Mangrol", "0" },
		new String [] { "1056342", "Manjeri", "0" },
		new String [] { "1073443", "Manmad", "0" },
		new String [] { "1100983", "Mannargudi", "0" },
		new String [] { "1085863", "Mansa", "0" },
		new String [] { "1007561", "Markapur", "0" },
		new String [] { "1140583", "Mathabhanga", "0" },
		new String [] { "1118623", "Mau", "0" },
		new String [] { "1118803", "Mauranipur", "0" },
		new String [] { "1118983", "Mawana", "0" },
		new String [] { "1101163", "Mayiladuthurai", "0" },
		new String [] { "1033301", "Mehsana", "0" },
		new String [] { "1140763", "Mekliganj", "0" },
		new String [] { "1140943", "Memari", "0" },
		new String [] { "1101343", "Mettupalayam", "0" },
		new String [] { "1101523", "Mettur", "0" },
		new String [] { "1062463", "Mhow", "0" },
		new String [] { "1141123", "Midnapore", "0" },
		new String [] { "1073623", "Miraj", "0" },
		new String [] { "1141303", "Mirik", "0" },
		new String [] { "1007741", "Miryalguda", "0" },
		new String [] { "1119163", "Mirzapur", "0" },
		new String [] { "1033481", "Modasa", "0" },
		new String [] { "1119343", "Modinagar", "0" },
		new String [] { "1086043", "Moga", "0" },
		new String [] { "1021961", "Mokama", "0" },
		new String [] { "1033661", "Morbi", "0" },
		new String [] { "1062643", "Morena", "0" },
		new String [] { "1027181", "Mormugoa", "0" },
		new String [] { "1022141", "Motihari", "0" },
		new String [] { "1119523", "Mubarakpur", "0" },
		new String [] { "1119703", "Mughalsarai", "0" },
		new String [] { "1022321", "Munger", "0" },
		new String [] { "1119883", "Muradnagar", "0" },
		new String [] { "1141483", "Murshidabad", "0" },
		new String [] { "248179", "Mussoorie", "0" },
		new String [] { "1120063", "Muzaffarnagar", "0" },
		new String [] { "1022501", "Muzaffarpur", "0" },
		new String [] { "1141663", "Nabadwip", "0" },
		new String [] { "1086223", "Nabha", "0" },
		new String [] { "1033841", "Nadiad", "0" },
		new String [] { "1017101", "Nagaon", "0" },
		new String [] { "1101703", "Nagapattinam", "0" },
		new String [] { "1092883", "Nagaur", "0" },
		new String [] { "1062823", "Nagda", "0" },
		new String [] { "1101883", "Nagercoil", "0" },
		new String [] { "1120243", "Nagina", "0" },
		new String [] { "1141843", "Naihati", "0" },
		new String [] { "263001", "Nainital", "0" },
		new String [] { "1120423", "Najibabad", "0" },
		new String [] { "1007921", "Nalgonda", "0" },
		new String [] { "1142023", "Nalhati", "0" },
		new String [] { "1102063", "Namakkal", "0" },
		new String [] { "1073803", "Nanded", "0" },
		new String [] { "1073983", "Nandurbar", "0" },
		new String [] { "1008101", "Nandyal", "0" },
		new String [] { "1008281", "Narasaraopet", "0" },
		new String [] { "1039601", "Narnaul", "0" },
		new String [] { "1008461", "Narsapur", "0" },
		new String [] { "1063003", "Narsinghpur", "0" },
		new String [] { "1039781", "Narwana", "0" },
		new String [] { "1074163", "NavgharManikpur", "0" },
		new String [] { "1034021", "Navsari", "0" },
		new String [] { "1120603", "Nawabganj", "0" },
		new String [] { "1022681", "Nawada", "0" },
		new String [] { "1093063", "Nawalgarh", "0" },
		new String [] { "1056522", "Nedumangad", "0" },
		new String [] { "1142203", "NewBarrackpur", "0" },
		new String [] { "1102243", "Neyveli", "0" },
		new String [] { "1056702", "Neyyattinkara", "0" },
		new String [] { "1063183", "Nimach", "0" },
		new String [] { "1093243", "Nimbahera", "0" },
		new String [] { "1051482", "Nipani", "0" },
		new String [] { "1008641", "Nirmal", "0" },
		new String [] { "1008821", "Nizamabad", "0" },
		new String [] { "1017281", "NorthLakhimpur", "0" },
		new String [] { "1009001", "Nuzvid", "0" },
		new String [] { "1120783", "Obra", "0" },
		new String [] { "1009181", "Ongole", "0" },
		new String [] { "1102423", "Ooty", "0" },
		new String [] { "1120963", "Orai", "0" },
		new String [] { "1074343", "Osmanabad", "0" },
		new String [] { "1082623", "Ozhukarai", "0" },
		new String [] { "1056882", "Palakkad", "0" },
		new String [] { "1009361", "Palakol", "0" },
		new String [] { "1102603", "Palani", "0" },
		new String [] { "1034201", "Palanpur", "0" },
		new String [] { "1074523", "Palghar", "0" },
		new String [] { "1093423", "Pali", "0" },
		new String [] { "1034381", "Palitana", "0" },
		new String [] { "1102783", "Pallavaram", "0" },
		new String [] { "1039961", "Palwal", "0" },
		new String [] { "1009541", "Palwancha", "0" },
		new String [] { "1027361", "Panaji", "0" },
		new String [] { "1074703", "Pandharpur", "0" },
		new String [] { "1142383", "Panihati", "0" },
		new String [] { "1040142", "Panipat", "0" },
		new String [] { "1063363", "Panna", "0" },
		new String [] { "1102963", "Panruti", "0" },
		new String [] { "1142563", "Panskura", "0" },
		new String [] { "1074883", "Panvel", "0" },
		new String [] { "1081363", "Paradip", "0" },
		new String [] { "1103143", "Paramakudi", "0" },
		new String [] { "1063543", "Parasia", "0" },
		new String [] { "1075063", "Parbhani", "0" },
		new String [] { "1075243", "Parli", "0" },
		new String [] { "1034561", "Patan", "0" },
		new String [] { "1086403", "Pathankot", "0" },
		new String [] { "1086583", "Patiala", "0" },
		new String [] { "1103323", "Pattukkottai", "0" },
		new String [] { "1057062", "Payyannur", "0" },
		new String [] { "1034741", "Petlad", "0" },
		new String [] { "1086763", "Phagwara", "0" },
		new String [] { "1075423", "Phaltan", "0" },
		new String [] { "1022861", "PhulwariSharif", "0" },
		new String [] { "1045002", "Phusro", "0" },
		new String [] { "1121143", "Pilibhit", "0" },
		new String [] { "1121323", "Pilkhuwa", "0" },
		new String [] { "1075603", "PimpriChinchwad", "0" },
		new String [] { "1009721", "Pitapuram", "0" },
		new String [] { "1063723", "Pithampur", "0" },
		new String [] { "1103503", "Pollachi", "0" },
		new String [] { "1057242", "Ponnani", "0" },
		new String [] { "1009901", "Ponnur", "0" },
		new String [] { "1034921", "Porbandar", "0" },
		new String [] { "1146883", "PortBlair", "0" },
		new String [] { "1010081", "Proddatur", "0" },
		new String [] { "1103683", "Pudukkottai", "0" },
		new String [] { "1142743", "Pujali", "0" },
		new String [] { "1103863", "Puliyankudi", "0" },
		new String [] { "1081543", "Puri", "0" },
		new String [] { "1023041", "Purnia", "0" },
		new String [] { "1142923", "Purulia", "0" },
		new String [] { "1075783", "Pusad", "0" },
		new String [] { "305002", "Pushkar", "0" },
		new String [] { "1010261", "Qutubullapur", "0" },
		new String [] { "1051662", "RabkaviBanhatti", "0" },
		new String [] { "1121503", "Raebareli", "0" },
		new String [] { "1143103", "Raghunathpur", "0" },
		new String [] { "1051842", "Raichur", "0" },
		new String [] { "1143283", "Raiganj", "0" },
		new String [] { "402305", "Raigad", "0" },
		new String [] { "1025921", "Raigarh", "0" },
		new String [] { "1010441", "Rajahmundry", "0" },
		new String [] { "1104043", "Rajapalayam", "0" },
		new String [] { "1010621", "Rajendranagar", "0" },
		new String [] { "1093603", "Rajgarh", "0" },
		new String [] { "1026281", "RajNandgaon", "0" },
		new String [] { "1086943", "Rajpura", "0" },
		new String [] { "1143463", "RajpurSonarpur", "0" },
		new String [] { "1093783", "Rajsamand", "0" },
		new String [] { "1010801", "Ramachandrapuram", "0" },
		new String [] { "1010981", "Ramagundam", "0" },
		new String [] { "1052022", "Ramanagaram", "0" },
		new String [] { "1104223", "Ramanathapuram", "0" },
		new String [] { "1045182", "Ramgarh", "0" },
		new String [] { "1121683", "Rampur", "0" },
		new String [] { "1143643", "Rampurhat", "0" },
		new String [] { "1143823", "Ranaghat", "0" },
		new String [] { "1052202", "Ranebennur", "0" },
		new String [] { "1144003", "Raniganj", "0" },
		new String [] { "1035101", "Ranip", "0" },
		new String [] { "1093963", "Ratangarh", "0" },
		new String [] { "1121863", "Rath", "0" },
		new String [] { "1063903", "Ratlam", "0" },
		new String [] { "1075963", "Ratnagiri", "0" },
		new String [] { "1011161", "Rayachoti", "0" },
		new String [] { "1011341", "Rayadurg", "0" },
		new String [] { "1081723", "Rayagada", "0" },
		new String [] { "1122043", "Renukoot", "0" },
		new String [] { "1064083", "Rewa", "0" },
		new String [] { "1040322", "Rewari", "0" },
		new String [] { "1125823", "Rishikesh", "0" },
		new String [] { "1144183", "Rishra", "0" },
		new String [] { "1052382", "Robertsonpet", "0" },
		new String [] { "1040502", "Rohtak", "0" },
		new String [] { "1126003", "Roorkee", "0" },
		new String [] { "1081903", "Rourkela", "0" },
		new String [] { "1126183", "Rudrapur", "0" },
		new String [] { "1064263", "Sagar", "0" },
		new String [] { "1052562", "Sagara", "0" },
		new String [] { "1122223", "Saharanpur", "0" },
		new String [] { "1023221", "Saharsa", "0" },
		new String [] { "1122403", "Sahaswan", "0" },
		new String [] { "1045362", "Sahebganj", "0" },
		new String [] { "1144363", "Sainthia", "0" },
		new String [] { "1011521", "Samalkota", "0" },
		new String [] { "1023401", "Samastipur", "0" },
		new String [] { "1082083", "Sambalpur", "0" },
		new String [] { "1122583", "Sambhal", "0" },
		new String [] { "1076143", "Sangamner", "0" },
		new String [] { "1011701", "Sangareddy", "0" },
		new String [] { "1076323", "Sangli", "0" },
		new String [] { "1087123", "Sangrur", "0" },
		new String [] { "1104403", "Sankarankoil", "0" },
		new String [] { "1094143", "Sardarshahar", "0" },
		new String [] { "1064443", "Sarni", "0" },
		new String [] { "1023581", "Sasaram", "0" },
		new String [] { "1064623", "Satna", "0" },
		new String [] { "1011881", "Sattenapalle", "0" },
		new String [] { "1045542", "Saunda", "0" },
		new String [] { "1035281", "Savarkundla", "0" },
		new String [] { "1094323", "SawaiMadhopur", "0" },
		new String [] { "1064803", "Sehore", "0" },
		new String [] { "1064983", "Seoni", "0" },
		new String [] { "1144543", "Serampore", "0" },
		new String [] { "1012241", "Serilingampally", "0" },
		new String [] { "1122763", "Shahabad", "0" },
		new String [] { "1065163", "Shahdol", "0" },
		new String [] { "1122943", "Shahjahanpur", "0" },
		new String [] { "1065343", "Shajapur", "0" },
		new String [] { "1123123", "Shamli", "0" },
		new String [] { "1144723", "Shantipur", "0" },
		new String [] { "1076503", "Shegaon", "0" },
		new String [] { "1065523", "Sheopur", "0" },
		new String [] { "1123303", "Sherkot", "0" },
		new String [] { "1123483", "Shikohabad", "0" },
		new String [] { "793001", "Shillong", "0" },
		new String [] { "1052742", "Shimoga", "0" },
		new String [] { "1076683", "Shirpur", "0" },
		new String [] { "1065703", "Shivpuri", "0" },
		new String [] { "1076863", "Shrirampur", "0" },
		new String [] { "1012421", "Siddipet", "0" },
		new String [] { "1035461", "Sidhpur", "0" },
		new String [] { "1123663", "Sikandrabad", "0" },
		new String [] { "1094503", "Sikar", "0" },
		new String [] { "1017461", "Silchar", "0" },
		new String [] { "1144903", "Siliguri", "0" },
		new String [] { "1026461", "Silvassa", "0" },
		new String [] { "1052922", "Sindhnur", "0" },
		new String [] { "1045722", "Sindri", "0" },
		new String [] { "1065883", "Singrauli", "0" },
		new String [] { "1053102", "Sira", "0" },
		new String [] { "1087303", "Sirhind", "0" },
		new String [] { "125055", "Sirsa", "0" },
		new String [] { "1053282", "Sirsi", "0" },
		new String [] { "1012601", "Sirsilla", "0" },
		new String [] { "1023761", "Sitamarhi", "0" },
		new String [] { "1123843", "Sitapur", "0" },
		new String [] { "1104583", "Sivakasi", "0" },
		new String [] { "1017641", "Sivasagar", "0" },
		new String [] { "1145083", "Sonamukhi", "0" },
		new String [] { "1040682", "Sonipat", "0" },
		new String [] { "1041942", "Sopore", "0" },
		new String [] { "1012781", "Srikakulam", "0" },
		new String [] { "1012961", "Srikalahasti", "0" },
		new String [] { "1087483", "SriMuktsarSahib", "0" },
		new String [] { "1104763", "Srivilliputhur", "0" },
		new String [] { "1094683", "Sujangarh", "0" },
		new String [] { "1124023", "Sultanpur", "0" },
		new String [] { "1082263", "Sunabeda", "0" },
		new String [] { "1087663", "Sunam", "0" },
		new String [] { "1023941", "Supaul", "0" },
		new String [] { "1094863", "Suratgarh", "0" },
		new String [] { "1035641", "Surendranagar", "0" },
		new String [] { "1145263", "Suri", "0" },
		new String [] { "1013141", "Suryapet", "0" },
		new String [] { "1013321", "Tadepalligudem", "0" },
		new String [] { "1013501", "Tadpatri", "0" },
		new String [] { "1145443", "Taherpur", "0" },
		new String [] { "1145623", "Taki", "0" },
		new String [] { "1057422", "Taliparamba", "0" },
		new String [] { "1145803", "Tamluk", "0" },
		new String [] { "1124203", "Tanda", "0" },
		new String [] { "1013681", "Tandur", "0" },
		new String [] { "1013861", "Tanuku", "0" },
		new String [] { "1145983", "Tarakeswar", "0" },
		new String [] { "1087843", "TarnTaranSahib", "0" },
		new String [] { "1014041", "Tenali", "0" },
		new String [] { "1104943", "Tenkasi", "0" },
		new String [] { "1017821", "Tezpur", "0" },
		new String [] { "1057602", "Thalassery", "0" },
		new String [] { "1040862", "Thanesar", "0" },
		new String [] { "1105123", "Thanjavur", "0" },
		new String [] { "1105303", "TheniAllinagaram", "0" },
		new String [] { "1105483", "Thiruvarur", "0" },
		new String [] { "1105663", "Thoothukudi", "0" },
		new String [] { "1066063", "Tikamgarh", "0" },
		new String [] { "1124383", "Tilhar", "0" },
		new String [] { "1105843", "Tindivanam", "0" },
		new String [] { "1018001", "Tinsukia", "0" },
		new String [] { "1053462", "Tiptur", "0" },
		new String [] { "1106023", "Tiruchendur", "0" },
		new String [] { "1106203", "Tiruchengode", "0" },
		new String [] { "1106383", "Tirunelveli", "0" },
		new String [] { "1106563", "Tirupathur", "0" },
		new String [] { "1014221", "Tirupati", "0" },
		new String [] { "1106743", "Tirupur", "0" },
		new String [] { "1057782", "Tirur", "0" },
		new String [] { "1057962", "Tiruvalla", "0" },
		new String [] { "1106923", "Tiruvannamalai", "0" },
		new String [] { "1045902", "Tisra", "0" },
		new String [] { "1146163", "Titagarh", "0" },
		new String [] { "1041042", "Tohana", "0" },
		new String [] { "1095043", "Tonk", "0" },
		new String [] { "1146343", "Tufanganj", "0" },
		new String [] { "1053642", "Tumkur", "0" },
		new String [] { "1124563", "Tundla", "0" },
		new String [] { "1014401", "Tuni", "0" },
		new String [] { "1078483", "Tura", "0" },
		new String [] { "1077043", "Udgir", "0" },
		new String [] { "1042122", "Udhampur", "0" },
		new String [] { "1107103", "Udumalaipettai", "0" },
		new String [] { "1053822", "Udupi", "0" },
		new String [] { "1124743", "Ujhani", "0" },
		new String [] { "1066243", "Ujjain", "0" },
		new String [] { "1146523", "Uluberia", "0" },
		new String [] { "1035821", "Una", "0" },
		new String [] { "1036001", "Unjha", "0" },
		new String [] { "1124923", "Unnao", "0" },
		new String [] { "1036181", "Upleta", "0" },
		new String [] { "1014581", "Uppal", "0" },
		new String [] { "1077223", "UranIslampur", "0" },
		new String [] { "1146703", "Uttarpara", "0" },
		new String [] { "1107283", "Valparai", "0" },
		new String [] { "1036361", "Valsad", "0" },
		new String [] { "1107463", "Vaniyambadi", "0" },
		new String [] { "1036541", "Vapi", "0" },
		new String [] { "1077403", "VasaiVirar", "0" },
		new String [] { "1036721", "Vejalpur", "0" },
		new String [] { "1036901", "Veraval", "0" },
		new String [] { "1066423", "Vidisha", "0" },
		new String [] { "1037081", "Vijalpor", "0" },
		new String [] { "1107643", "Viluppuram", "0" },
		new String [] { "1014761", "Vinukonda", "0" },
		new String [] { "1037261", "Viramgam", "0" },
		new String [] { "1107823", "Virudhachalam", "0" },
		new String [] { "1108003", "Virudhunagar", "0" },
		new String [] { "1037441", "Visnagar", "0" },
		new String [] { "1014941", "Vizianagaram", "0" },
		new String [] { "1125103", "Vrindavan", "0" },
		new String [] { "1015121", "Wanaparthi", "0" },
		new String [] { "1077583", "Wani", "0" },
		new String [] { "506002", "Warangal", "0" },
		new String [] { "1077763", "Wardha", "0" },
		new String [] { "1077943", "Washim", "0" },
		new String [] { "1054002", "Yadgir", "0" },
		new String [] { "1041222", "Yamunanagar", "0" },
		new String [] { "1078123", "Yavatmal", "0" },
		new String [] { "1015301", "Yemmiganur", "0" },
	};

	/**
	 * Builds the extras for a basic search starting at page "0". The page is a String, not an int,
	 * so readers must use getString. The city comes from LannovelApplication._gUser, which must be
	 * set before this is called, or the dereference throws NullPointerException.
	 */
	public static Bundle getSearchBundle(Context context, String fromHeader, String q) {


		// A fresh Bundle is made on each call, so a caller may add or change extras without
		// touching any other screen's copy.
		Bundle gputBundle = new Bundle();

		// Stored under fromFlag exactly as given, null included, since Bundle accepts null string
		// values. Together with q, it is the only input that changes the bundle's contents, so the
		// wrapper methods below differ only in what their callers pass here.
		gputBundle.putString("fromFlag", fromHeader);
		// When q is null the key is left out rather than stored as null. A reader's getString("q")
		// returns null either way, but containsKey("q") tells the cases apart: false here, true if
		// an empty string was passed.
		if (q != null) {
			gputBundle.putString("q", q);
		}
		// self is always false, from is always "search" and display is always "basic", even when
		// fromHeader names a browse screen. A reader that needs to know which screen built the
		// bundle must look at fromFlag instead.
		gputBundle.putBoolean("self", false);
		gputBundle.putString("page", "0");
		gputBundle.putString("from", "search");
		gputBundle.putString("display","basic");
		// The city id goes in as a long, so readers must use getLong; getInt on this key finds a
		// Long, logs a type warning and returns the default. The value is read from the in-memory
		// _gUser field at call time, so it shows whatever that object holds at that moment.
		gputBundle.putLong("cityid", LannovelApplication._gUser._lCityId);
		
		// Stored as an int flag: 1 when User.getAlertCount(context) is above zero, otherwise 0. A
		// count of 3 gives 1, and a count of 0 or a negative count gives 0. Readers must use
		// getInt, not getBoolean. This is the only use of the context argument.
		gputBundle.putInt("isExistingUser", (User.getAlertCount(context)>0)?1:0);

		return gputBundle;

	}

	/** The categories stored on the device (see Category.getAllCategoryRows). */
	public static java.util.List<com.lannovel.old.models.getAllCategories.Category> getCategories() {
		// Goes through the process-wide LannovelApplication.context rather than a parameter, so it
		// can be called without a Context in hand, but only once that static field has been
		// assigned. This method adds no caching of its own; each call goes back to
		// getAllCategoryRows.
		return com.lannovel.old.models.Category.getAllCategoryRows(LannovelApplication.context);
	}

	/* The extras of a search or browse screen (fromHeader: "search" or "browse"; q: the query or
	 * null), under the names the screens call them by; all are getSearchBundle. */
	public static Bundle createParamsBundle(Context context, String fromHeader, String q) {
		return getSearchBundle(context, fromHeader, q);
	}

	public static Bundle createBrowseParams(Context context, String fromHeader, String q) {
		return getSearchBundle(context, fromHeader, q);
	}

	/**
	 * Every wrapper forwards its three arguments unchanged, so an edit to getSearchBundle changes
	 * what all of them return. A screen that needs different extras needs its own builder rather
	 * than a change to the shared one.
	 */
	public static Bundle createBundle(Context context, String fromHeader, String q) {
		return getSearchBundle(context, fromHeader, q);
	}

	public static Bundle createParams(Context context, String fromHeader, String q) {
		return getSearchBundle(context, fromHeader, q);
	}

	public static Bundle createSearchBundle(Context context, String fromHeader, String q) {
		return getSearchBundle(context, fromHeader, q);
	}

	public static Bundle createSearchParams(Context context, String fromHeader, String q) {
		return getSearchBundle(context, fromHeader, q);
	}

	public static Bundle getBrowseBundle(Context context, String fromHeader, String q) {
		return getSearchBundle(context, fromHeader, q);
	}

	public static Bundle buildBundle(Context context, String fromHeader, String q) {
		return getSearchBundle(context, fromHeader, q);
	}

	/**
	 * Copies profile fields from a response map into stored user settings. It always returns 0, so
	 * the result carries no success signal, and failures show up only as exceptions. The map
	 * itself must not be null. lannovelApp serves only as the context for scheduling the alarm;
	 * every other write uses context. Fields are applied in order, so an exception part-way leaves
	 * the earlier ones written and the later ones untouched.
	 */
	public static int updateUserProfile(Context context, LannovelApplication lannovelApp, HashMap<String,String> objectMap) {
		String s;
		String alertCount = null;

		// A missing name is turned into an empty string, so setUserName always receives a non-null
		// value. The other fields below each follow their own null rule.
		s = objectMap.get("name");
		if (s == null) {
			s = "";
		}
		UserUtils.setUserName(context, s);
		// totalAds is passed through unchecked, so a missing key hands null to setUserAdCount.
		// updateLoginSuccess and updateUserDetails instead skip the ad-count write when their
		// value is empty.
		alertCount = objectMap.get("totalAds");
		UserUtils.setUserAdCount(context, alertCount);

		// The same local is reused for the alert count, which is parsed as an int and written only
		// when present and numeric. "12" stores 12, while "12.0" or "abc" throws
		// NumberFormatException; the empty catch swallows it and the stored count stays as it was.
		alertCount = objectMap.get("totalMobileAlerts");

		try {
			if (alertCount != null) {
				AlertUtils.setAlertCount(context, Integer.parseInt(alertCount));
			}
		} catch (NumberFormatException e) {
		}

		// mobile and cityName are written even when absent, so a response without them passes null
		// to UserUtils. By contrast, userClassification and the later fields are skipped when
		// empty.
		s = objectMap.get("mobile");
		UserUtils.setUserMobile(context, s);

		s = objectMap.get("cityName");
		UserUtils.setUserCityName(context, s);

		// cityId is parsed only when present and non-empty, and outside any try block. "31" stores
		// 31L, but a non-numeric value throws NumberFormatException out of this method; the fields
		// above are already written by then, and the ones below are never reached.
		String cityId = objectMap.get("cityId");
		if (cityId != null && cityId.length() > 0) {
			UserUtils.setUserCity(context, Long.parseLong(cityId));
		}

		String type = objectMap.get("userClassification");
		// TextUtils.isEmpty is true for both null and "", so an empty classification leaves the
		// stored type unchanged instead of clearing it.
		if (!TextUtils.isEmpty(type)) {
			UserUtils.setUserType(context, type);
		}
		// sound_preference is fetched twice, once for the test and once for the write. Nothing
		// changes the map in between, so both calls see the same value.
		if (!TextUtils.isEmpty(objectMap.get("sound_preference"))) {
			SettingsUtils.setSoundPreference(
					context, 
					objectMap.get("sound_preference"));
		}
		// Kept in a local because it is needed twice: stored as text here whenever non-empty,
		// whatever the status, and parsed again below to schedule the alarm when app_notif_status
		// is "4".
		String amtime = objectMap.get("notif_alarmtime");
		if (!TextUtils.isEmpty(amtime)) {
			NotificationUtils.setNotificationAlarmTime(context, amtime);
		}
		// Only the string "1" turns the flag on (equalsIgnoreCase makes no difference for a
		// digit). "0", "true", an empty string or a missing key all store false, so every call
		// overwrites the flag rather than leaving it as it was.
		String fb = objectMap.get("isSharedFB");
		if(fb != null && fb.equalsIgnoreCase("1"))
			Utils.setIsFacebookUploaded(context, true);
		else
			Utils.setIsFacebookUploaded(context, false);
		// Same rule as isSharedFB, applied to the phone-book flag.
		String pb = objectMap.get("isSharedPB");
		if(pb != null && pb.equalsIgnoreCase("1"))
			Utils.setPhoneBookUploaded(context, true);
		else
			Utils.setPhoneBookUploaded(context, false);
		// The status string is stored whatever its value; only "4" also schedules an alarm from
		// notif_alarmtime. With status "4" but no alarm time, nothing is scheduled and no error is
		// raised.
		if (!TextUtils.isEmpty(objectMap.get("app_notif_status"))) {
			String m = objectMap.get("app_notif_status");
			NotificationUtils.setNotificationTab(context, m);
			if (m.equals("4")) {
				if (amtime != null && amtime.length() > 0) {

					// hh:mm a reads a 12-hour time followed by an AM/PM marker, so "07:30 PM"
					// parses to 19:30 and "12:15 AM" to 00:15. A 24-hour string such as "19:30"
					// has no marker and fails to parse. The parser uses the default locale, so the
					// marker text must match that locale's AM/PM strings.
					SimpleDateFormat dateFormat1 = new SimpleDateFormat(
					"hh:mm a");
					// date stays null when parsing fails, because the catch block is empty. The
					// null check below is what turns a bad time into a silent no-op.
					Date date = null;
					try {
						date = dateFormat1.parse(amtime);
					} catch (ParseException e) {
					}
					if (date != null) {
						// Calendar.getInstance and SimpleDateFormat both use the default time
						// zone, so HOUR_OF_DAY and MINUTE give back the hour and minute as
						// written. The date part of the parsed value, the epoch day, plays no
						// part.
						Calendar getcal = Calendar.getInstance();
						getcal.setTime(date);
						// HOUR_OF_DAY runs from 0 to 23, so setNotificationAlarm receives a
						// 24-hour value: "07:30 PM" becomes (19, 30). Here the application object
						// is the context, while the other two update methods pass the plain
						// context.
						NotificationUtils.setNotificationAlarm(
								lannovelApp, 
								getcal.get(Calendar.HOUR_OF_DAY), 
								getcal.get(Calendar.MINUTE));
					}
				}
			}
		}

		// Always 0; callers cannot tell a partial update from a full one by the return value.
		return 0;
	}

	/**
	 * Writes the signed-in user's data from a login response and always returns 0. With bClearAll
	 * true, UserUtils.clearUserData runs first, so fields the response lacks stay in their cleared
	 * state. With false, such fields keep their older values, except those below that are written
	 * even when missing.
	 */
	public static int updateLoginSuccess(Context context, HashMap<String, String> objectMap, boolean bClearAll) {

		if(bClearAll)
		{
			UserUtils.clearUserData(context);
		}

		long temp = 0L;
		// Continue-as-free is switched off on every successful login, whatever the map contains.
		UserUtils.setContinueAsFree(context, false);
		// email, mobile and emailCRC are written as given, null included, so a response without
		// them passes null into storage rather than keeping older values. The key here is
		// emailCRC, while updateUserDetails reads emailCrc.
		UserUtils.setUserEmail(
				context, 
				objectMap.get("email"));

		UserUtils.setUserMobile(
				context, 
				objectMap.get("mobile"));

		UserUtils.setUserEmailCRC(
				context, 
				objectMap.get("emailCRC"));

		// A missing or empty city stores 0L rather than skipping the write, so the stored city is
		// reset. A present value must be numeric: "31" stores 31L, while "abc" throws
		// NumberFormatException out of the method after the writes above are already done.
		temp = 0L;
		if(!TextUtils.isEmpty(objectMap.get("city")))
		{
			temp = Long.parseLong(objectMap.get("city"));
		}
		UserUtils.setUserCity(context, temp);

		// Written as given. A missing UserSession key stores null; note the capital U, unlike the
		// userSession key read by updateUserDetails.
		UserUtils.setUserSession(
				context, 
				objectMap.get("UserSession"));
		// Boolean.valueOf returns true only for "true" in any letter case, so "1" or "2" give
		// false here, whereas updateUserDetails reads the same key as an int and treats 2 as true.
		// The boolean write happens only when the key exists. The String overload on the next line
		// is then called with the raw value, null included, so its write comes last.
		String userTypeTemp = objectMap.get("userType");
		if(userTypeTemp != null){
			UserUtils.setBGSUser(context,  Boolean.valueOf(userTypeTemp).booleanValue());
		}
		UserUtils.setBGSUser(context, userTypeTemp);
		// Runs after the session and the other fields above are written. When the user counts as
		// logged in, prompt_force_pass is stored with a null value; updateUserDetails is the
		// method that stores "1" under the same key.
		if (UserUtils.isLoggedIn(context)) {
			KeyValue.insertKeyValue(context, "prompt_force_pass", null);
		}
		// push_notifs is set to "true" on every login, overriding any earlier stored value.
		KeyValue.insertKeyValue(context, "push_notifs", "true");
		String amtime = objectMap.get("notif_alarmtime");
		if (!TextUtils.isEmpty(amtime)) {
			NotificationUtils.setNotificationAlarmTime(context, amtime);
		}
		// Same alarm handling as in updateUserProfile: the status is always stored, and only "4"
		// with a parsable hh:mm a time schedules an alarm. The only difference is that
		// setNotificationAlarm receives the plain context here.
		if (!TextUtils.isEmpty(objectMap.get("app_notif_status"))) {
			String m = objectMap.get("app_notif_status");
			NotificationUtils.setNotificationTab(context, m);
			if (m.equals("4")) {
				if (amtime != null && amtime.length() > 0) {

					SimpleDateFormat dateFormat1 = new SimpleDateFormat(
					"hh:mm a");
					Date date = null;
					try {
						date = dateFormat1.parse(amtime);
					} catch (ParseException e) {
					}
					if (date != null) {
						Calendar getcal = Calendar.getInstance();
						getcal.setTime(date);
						NotificationUtils.setNotificationAlarm(
								context, 
								getcal.get(Calendar.HOUR_OF_DAY), 
								getcal.get(Calendar.MINUTE));
					}
				}
			}
		}

		// From here down, each field is written only when present and non-empty, so a response
		// without it keeps the stored value.
		if (!TextUtils.isEmpty(objectMap.get("sound_preference"))) {
			SettingsUtils.setSoundPreference(
					context, 
					objectMap.get("sound_preference"));
		}

		String type = objectMap.get("userClassification");
		if (!TextUtils.isEmpty(type)) {
			UserUtils.setUserType(context, type);
		}

		// Parsed as an int only when non-empty. A non-numeric value such as "3a" throws
		// NumberFormatException, which the empty catch swallows, so the old count is kept.
		if (!TextUtils.isEmpty(objectMap.get("numAlerts"))) {

			try {
				AlertUtils.setAlertCount(context, Integer.parseInt(objectMap.get("numAlerts")));
			} catch (NumberFormatException e) {
			}
		}
		// numAds is stored as text without parsing, so any non-empty string is accepted here.
		if (!TextUtils.isEmpty(objectMap.get("numAds"))) {
			UserUtils.setUserAdCount(context, objectMap.get("numAds"));
		}
		
		// Unlike the fields just above, both sharing flags are always written: anything other than
		// "1", a missing key included, stores false.
		String fb = objectMap.get("isSharedFB");
		if(fb != null && fb.equalsIgnoreCase("1"))
			Utils.setIsFacebookUploaded(context, true);
		else
			Utils.setIsFacebookUploaded(context, false);
		String pb = objectMap.get("isSharedPB");
		if(pb != null && pb.equalsIgnoreCase("1"))
			Utils.setPhoneBookUploaded(context, true);
		else
			Utils.setPhoneBookUploaded(context, false);
		
		return 0;
	}

	/**
	 * Applies a user-details response. It returns 0 when the response was applied, and 1 when
	 * emailCrc is missing or empty, in which case nothing at all is written. Several key names
	 * differ from the other two methods: emailCrc, userSession and alertsCount.
	 */
	public static int updateUserDetails(Context context, HashMap<String, String> objectMap) {

		// Starts at 1 and becomes 0 only at the end of the emailCrc branch. An exception thrown
		// inside the branch leaves the method without any return value.
		int res = 1;
		
		if (!TextUtils.isEmpty(objectMap.get("emailCrc"))) {
			String temp;
			// Raised before any write and lowered near the end of the branch, after the
			// device-info step, so code that reads it in between sees true.
			Utils.setLannovelRegInProgress(context, true);
			temp = objectMap.get("userSession");
			if (!TextUtils.isEmpty(temp)) {
				UserUtils.setUserSession(context, temp);
			}
			// alertsCount is parsed as an int when non-empty. A non-numeric value is swallowed by
			// the catch and the old count is kept.
			temp = objectMap.get("alertsCount");
			if (!TextUtils.isEmpty(temp)) {

				try {
					AlertUtils.setAlertCount(context, Integer.parseInt(temp));
				} catch (NumberFormatException e) {
				}
			}
			// name, mobile, cityName, userClassification and numAds are each written only when
			// non-empty, so a blank value never clears what is stored.
			temp = objectMap.get("name");

			if (!TextUtils.isEmpty(temp)) {
				UserUtils.setUserName(context, temp);
			}

			temp = objectMap.get("mobile");

			if (!TextUtils.isEmpty(temp)) {
				UserUtils.setUserMobile(context, temp);
			}
			// cityId is only looked at when cityName is non-empty, so a response that carries an
			// id without a name leaves the stored city id unchanged. Here a non-numeric id is
			// caught and ignored, whereas in updateUserProfile and updateLoginSuccess it
			// propagates.
			temp = objectMap.get("cityName");

			if (!TextUtils.isEmpty(temp)) {

				UserUtils.setUserCityName(context, temp);
				temp = objectMap.get("cityId");
				if (!TextUtils.isEmpty(temp)) {
					try {

						UserUtils.setUserCity(context, Long.parseLong(temp));
					} catch (NumberFormatException e) {
					}
				}
			}

			temp = objectMap.get("userClassification");

			if (!TextUtils.isEmpty(temp)) {
				UserUtils.setUserType(context, temp);
			}

			temp = objectMap.get("numAds");

			if (!TextUtils.isEmpty(temp)) {
				UserUtils.setUserAdCount(context, temp);
			}

			// status is required: a missing key makes get return null, and the equals call then
			// throws NullPointerException. Only "1" stores "true"; any other value, including "0"
			// or "", stores "false".
			if ((objectMap.get("status")).equals("1")) {
				KeyValue.insertKeyValue(context, "is_reg_on_lannovel", "true");
			} else {
				KeyValue.insertKeyValue(context, "is_reg_on_lannovel", "false");
			}
			if (!TextUtils.isEmpty(objectMap.get("sound_preference"))) {

				SettingsUtils.setSoundPreference(
						context, 
						objectMap.get("sound_preference"));
			}
			// Same alarm handling as updateUserProfile: the text is stored when non-empty, and an
			// alarm is scheduled only when app_notif_status is "4" and the time parses as hh:mm a.
			String amtime = objectMap.get("notif_alarmtime");
			if (!TextUtils.isEmpty(amtime)) {
				NotificationUtils.setNotificationAlarmTime(context, amtime);
			}

			if (!TextUtils.isEmpty(objectMap.get("app_notif_status"))) {
				String m = objectMap.get("app_notif_status");
				NotificationUtils.setNotificationTab(context, m);
				if (m.equals("4")) {
					if (amtime != null && amtime.length() > 0) {

						SimpleDateFormat dateFormat1 = new SimpleDateFormat(
						"hh:mm a");
						Date date = null;
						try {
							date = dateFormat1.parse(amtime);
						} catch (ParseException e) {
						}
						if (date != null) {
							Calendar getcal = Calendar.getInstance();
							getcal.setTime(date);
							NotificationUtils.setNotificationAlarm(
									context, 
									getcal.get(Calendar.HOUR_OF_DAY), 
									getcal.get(Calendar.MINUTE));
						}
					}
				}
			}

			// email and emailCrc are written without an emptiness check. emailCrc is known to be
			// non-empty here because the branch requires it, but a missing email stores null.
			UserUtils.setUserEmail(
					context, 
					objectMap.get("email"));
			UserUtils.setUserEmailCRC(
					context, 
					objectMap.get("emailCrc"));

			// Only "1" stores true; anything else, a missing key included, stores false for each
			// sharing flag.
			if(objectMap.get("isSharedFB")!=null && objectMap.get("isSharedFB").equalsIgnoreCase("1"))
				Utils.setIsFacebookUploaded(context, true);	
			else
				Utils.setIsFacebookUploaded(context, false);
			if(objectMap.get("isSharedPB")!=null && objectMap.get("isSharedPB").equalsIgnoreCase("1"))
				Utils.setPhoneBookUploaded(context, true);	
			else
				Utils.setPhoneBookUploaded(context, false);

			// Device info is sent at most once per raised flag: when callSendDeviceInfoAfterReg
			// reports true, the info goes out and the flag is cleared straight away, so later
			// calls skip the send until something sets the flag again.
			if(Utils.callSendDeviceInfoAfterReg(context))
			{	
				Utils.sendDeviceInfoToLannovel(context);
				Utils.setSendDeviceInfoAfterReg(context,false);	
			}
			// The flag is lowered only on this path. The userType parse below comes after this
			// point, so a bad userType no longer affects the flag.
			Utils.setLannovelRegInProgress(context, false);

			// Parsed with Integer.parseInt and no catch, so "abc" throws NumberFormatException and
			// res never becomes 0. A value of 1 sets the flag false, 2 sets it true, and any other
			// number, such as 3, leaves it untouched.
			if (objectMap.get("userType") != null) {
				int userType = Integer.parseInt(objectMap.get("userType"));
				if(userType == 1){
					UserUtils.setBGSUser(context, false);
				}

				else if (userType == 2) {
					UserUtils.setBGSUser(context, true);
					// if no pass, then set prompt_force_pass
					String pass = KeyValue.getString(context, "user_password", null);
					// For userType 2, a null or empty stored user_password sets prompt_force_pass
					// to "1"; a stored password leaves the key as it was.
					if (pass == null || pass.length() == 0) {
						KeyValue.insertKeyValue(context, "prompt_force_pass", "1");
					}
				}
			}

			// Reached only when every step above completed without an exception.
			res = 0;
		}

		return res;
	}


	
	/**
	 * Returns true as soon as any network reported by ConnectivityManager is in the CONNECTED
	 * state; CONNECTING, SUSPENDED and DISCONNECTED do not count. A null service or a null array
	 * gives false. The test stops at the connection state and sends no request, so a connected
	 * network with no route onward still gives true.
	 */
	public static boolean isInternetAvailable(Context context) {
	    ConnectivityManager connectivity = (ConnectivityManager) context
	            .getSystemService(Context.CONNECTIVITY_SERVICE);
	    // getSystemService can return null, so this guards the call below; with no service the
	    // method falls through to false.
	    if (connectivity != null) {
	        NetworkInfo[] info = connectivity.getAllNetworkInfo();

	        if (info != null) {
	            // The loop returns on the first connected entry, so the order of the array does
	            // not change the result, and an empty array gives false.
	            for (int i = 0; i < info.length; i++) {
	                if (info[i].getState() == NetworkInfo.State.CONNECTED) {
	                    return true;
	                }
	            }
	        }

	    }
	    return false;
	}

	/**
	 * The cold-start set-up of the user's identity: the e-mail and device e-mail held in memory
	 * are read back from storage (a device e-mail is made on the first start), and the sign-in
	 * providers are set up, so a user who logged in before is found logged in.
	 */
	public static void initialize() {
		// Uses the process-wide context rather than a parameter, so LannovelApplication.context
		// must be assigned before this runs.
		Context context = LannovelApplication.context;
		// handleVersionUpgrade runs before the reads below, so they see whatever it leaves in
		// storage.
		AuthenticationManager.INSTANCE.handleVersionUpgrade(context);
		// EMAIL receives whatever getValue returns for the stored key, possibly null or empty when
		// nothing is stored; no default is substituted.
		LannovelApplication.EMAIL = KeyValue.getValue(context, KeyValue.Constants.EMAIL);
		String demail = KeyValue.getValue(context, KeyValue.Constants.DEMAIL);
		// When no device e-mail is stored yet, setUserDemail is called to create one. This method
		// assigns LannovelApplication.DEMAIL only in the other branch, so on a first start that
		// field's value depends on what setUserDemail does.
		if (TextUtils.isEmpty(demail)) {
			UserUtils.setUserDemail(context);
		} else {
			LannovelApplication.DEMAIL = demail;
		}
		// AuthenticationManager is initialised last, after the e-mail fields above hold their
		// stored values.
		AuthenticationManager.INSTANCE.init(context);
	}

	/**
	 * Forwards to initialize with nothing added. Both names run the same set-up, so calling both
	 * repeats every step, the AuthenticationManager calls included.
	 */
	public static void init() {
		initialize();
	}
}
