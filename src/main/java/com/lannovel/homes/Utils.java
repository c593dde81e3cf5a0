/*
 * Static, stateless helpers for a property-listing app. They turn raw listing data (prices, areas,
 * ages, names, emails) into display text, rewrite image and listing URLs, and read the category
 * out of a listing URL. They also wrap small Android tasks: analytics events, the keyboard,
 * connectivity checks, dialogs and opening the reply screen. The methods do not call each other
 * except formatName, which uses isEmptyOrNull. The two time formatters read the device clock on
 * every call, and formatRelativeTime reads its strings from LannovelApplication.context, which
 * must be set before it is called.
 */
package com.lannovel.homes;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.FragmentActivity;

import com.google.android.gms.analytics.HitBuilders;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.lannovel.LannovelApplication;
import com.lannovel.chat.activities.ReplyPageActivity;
import com.lannovel.homes.models.vap.VapMain;
import com.lannovel.models.GetAdModel;
import com.lannovel.old.models.AdModel;
import com.lannovel.old.utils.GATracker;
import com.lannovel.old.utils.UserUtils;
import com.lannovel.ui.postadv2.base.JsonHelper;
import com.lannovel.utils.LogUtils;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.text.DecimalFormat;
import java.util.Calendar;
import java.util.HashMap;
import java.util.concurrent.TimeUnit;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Utils {
    public static final int DEFAULT_VALUE = 0;

    static {
        LogUtils.makeLogTag("Utils");
    }

    public static void trackEvent(String category, String action, String label) {
        // No value is set
        final String VALUE = null;

        // GOOGLE ANALYTICS
        final HitBuilders.EventBuilder eventBuilder = new HitBuilders.EventBuilder().setCategory(category).setAction(action);
        // The label is optional, so an empty or null label leaves it off the event instead of
        // sending a blank one.
        if (!TextUtils.isEmpty(label)) eventBuilder.setLabel(label);
        if (!TextUtils.isEmpty(VALUE)) eventBuilder.setValue(Long.parseLong(VALUE));

        HashMap gaMap = GATracker.gaParams;
    }

    /**
     * Source-retention marker annotations: the compiler drops them from the class files, and they
     * declare no allowed values, so they only document which int a parameter expects.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface ImageSize
    {}

    @Retention(RetentionPolicy.SOURCE)
    public @interface PropertyFor
    {}

    @Retention(RetentionPolicy.SOURCE)
    public @interface Category
    {}

    /**
     * Maps a size code to a size suffix and swaps that suffix into the URL in place of the small
     * one. For example, size 1 with "/a/b_80x80.jpg" gives the image host followed by
     * "/a/b_300x300.jpg". A null URL gives null.
     */
    public static String getResizedImageUrl(@ImageSize int size, final String rawUrl)
    {
        if (rawUrl == null)
        {
            return null;
        }

        // other sizes keep the original url
        String imageSize = null;
        switch (size)
        {
            case 3:
                imageSize = "_80x80";
                break;
            case 1:
                imageSize = "_300x300";
                break;
            case 0:
                imageSize = "_700x700";
                break;
        }

        // A size code other than 0, 1 or 3 leaves the URL untouched, so even a relative path is
        // not given the host prefix.
        if (imageSize == null)
        {
            return rawUrl;
        }

        // Only URLs that already contain the "_80x80" suffix change; any other URL passes through
        // as is.
        String imageUrl = rawUrl.replace("_80x80", imageSize);
        // A leading slash marks a path relative to the image host, so the host is put in front of
        // it.
        if (imageUrl.startsWith("/"))
        {
            imageUrl = "https://images.listings.example" + imageUrl;
        }

        return imageUrl;
    }

    /**
     * Rounds the age of a timestamp in epoch seconds up to the next bucket: 1, 3, 7, 14, 30 or 60
     * days. Beyond 60 days it returns "60+ days".
     */
    public static String formatListingAge(long ageInSeconds)
    {
        final Calendar localCal = Calendar.getInstance();
        final long localTimeInSeconds = localCal.getTimeInMillis() / 1000;
        // Math.abs below makes a timestamp in the future report the same age as one equally far in
        // the past.
        final long diff = localTimeInSeconds - ageInSeconds;
        // Days are truncated, so 1 day 23 hours counts as 1 and gives "1 day". Four days falls in
        // the "age <= 7" bucket and gives "7 days".
        long age = TimeUnit.DAYS.convert(Math.abs(diff), TimeUnit.SECONDS);

        if (age <= 1)
        {
            age = 1;
            return age + " day";
        }
        else if (age <= 3)
        {
            age = 3;
            return age + " days";
        }
        else if (age <= 7)
        {
            age = 7;
            return age + " days";
        }
        else if (age <= 14)
        {
            age = 14;
            return age + " days";
        }
        else if (age <= 30)
        {
            age = 30;
            return age + " days";
        }
        else if (age <= 60)
        {
            age = 60;
            return age + " days";
        }
        else
        {
            return "60+ days";
        }
    }

    /**
     * Keys are lower-cased, so callers must lower-case an amenity name before looking it up.
     * Several names share one id. A name put a second time only replaces its earlier entry, so the
     * map holds one entry per distinct name.
     */
    public static HashMap buildAmenityIconMap()
    {
        HashMap hashMap = new HashMap();
        hashMap.put("Fire Safety".toLowerCase(), Integer.valueOf(2131232170));
        hashMap.put("Earthquake Resistant".toLowerCase(), Integer.valueOf(2131232168));
        hashMap.put("24Hr Backup electricity".toLowerCase(), Integer.valueOf(2131232185));
        hashMap.put("Gated Community".toLowerCase(), Integer.valueOf(2131232172));
        hashMap.put("Gas Pipeline".toLowerCase(), Integer.valueOf(2131232171));
        hashMap.put("Jogging Track".toLowerCase(), Integer.valueOf(2131232178));
        hashMap.put("CCTV Cameras".toLowerCase(), Integer.valueOf(2131232161));
        hashMap.put("Lift".toLowerCase(), Integer.valueOf(2131232181));
        hashMap.put("Landscaped Garden".toLowerCase(), Integer.valueOf(2131232179));
        hashMap.put("Wifi".toLowerCase(), Integer.valueOf(2131232191));
        hashMap.put("Covered Car Parking".toLowerCase(), Integer.valueOf(2131232167));
        hashMap.put("Basement Car Parking".toLowerCase(), Integer.valueOf(2131232160));
        hashMap.put("Car Parking".toLowerCase(), Integer.valueOf(2131232183));
        hashMap.put("Intercom".toLowerCase(), Integer.valueOf(2131232177));
        hashMap.put("Swimming Pool".toLowerCase(), Integer.valueOf(2131232187));
        hashMap.put("Rain Water Harvesting".toLowerCase(), Integer.valueOf(2131232186));
        hashMap.put("Play Area".toLowerCase(), Integer.valueOf(2131232184));
        hashMap.put("Gymnasium".toLowerCase(), Integer.valueOf(2131232173));
        hashMap.put("Indoor Games".toLowerCase(), Integer.valueOf(2131232176));
        hashMap.put("Club House".toLowerCase(), Integer.valueOf(2131232163));
        hashMap.put("Health Facilities".toLowerCase(), Integer.valueOf(2131232174));
        hashMap.put("Maintenance Staff".toLowerCase(), Integer.valueOf(2131232182));
        hashMap.put("Cafeteria".toLowerCase(), Integer.valueOf(2131232159));
        hashMap.put("Basket Ball Court".toLowerCase(), Integer.valueOf(2131232158));
        hashMap.put("AC Lobby".toLowerCase(), Integer.valueOf(2131232154));
        hashMap.put("Badminton Court".toLowerCase(), Integer.valueOf(2131232156));
        hashMap.put("Waste Disposal".toLowerCase(), Integer.valueOf(2131232190));
        hashMap.put("Tennis Court".toLowerCase(), Integer.valueOf(2131232188));
        hashMap.put("Community Hall".toLowerCase(), Integer.valueOf(2131232164));
        hashMap.put("Convenience Store".toLowerCase(), Integer.valueOf(2131232166));
        hashMap.put("Library".toLowerCase(), Integer.valueOf(2131232180));
        hashMap.put("Fire Alarm".toLowerCase(), Integer.valueOf(2131232169));
        hashMap.put("Intercom Facility".toLowerCase(), Integer.valueOf(2131232177));
        hashMap.put("Power Backup".toLowerCase(), Integer.valueOf(2131232185));
        hashMap.put("High Speed Internet".toLowerCase(), Integer.valueOf(2131232175));
        hashMap.put("Security Personnel".toLowerCase(), Integer.valueOf(2131232170));
        hashMap.put("Conference Room".toLowerCase(), Integer.valueOf(2131232165));
        hashMap.put("Reserved Parking".toLowerCase(), Integer.valueOf(2131232268));
        hashMap.put("Service Lift".toLowerCase(), Integer.valueOf(2131232181));
        hashMap.put("Visitor Parking".toLowerCase(), Integer.valueOf(2131232189));
        hashMap.put("Centrally Air Conditioned".toLowerCase(), Integer.valueOf(2131232162));
        hashMap.put("ATM".toLowerCase(), Integer.valueOf(2131232155));
        hashMap.put("Bank Attached Property".toLowerCase(), Integer.valueOf(2131232157));
        hashMap.put("Maintenance Staff".toLowerCase(), Integer.valueOf(2131232182));
        hashMap.put("Waste Disposal".toLowerCase(), Integer.valueOf(2131232190));
        hashMap.put("Food Court".toLowerCase(), Integer.valueOf(2131232159));

        return hashMap;
    }

    /**
     * Joins a configuration count and a built-up area into one line. For example, "3" and "1200"
     * give "3", a space, the unit string, " | 1200 sq ft". With only one value present, only that
     * value is shown. With both null the result is "".
     */
    public static String formatArea(Context context, String builtupArea, String configArea)
    {
        if (configArea == null && builtupArea == null)
        {
            return "";
        }
        else if (configArea != null && builtupArea != null)
        {
            // The ad page passes "3 BHK" (its count with the unit), a listing row a bare "3".
            String unit = context.getString(2131757870);
            // endsWith stops the unit from being doubled when configArea already carries it.
            return configArea + (configArea.endsWith(unit) ? "" : " " + unit) + " | " + builtupArea + " sq ft";
        }
        else if (builtupArea != null)
        {
            return builtupArea + " sq ft";
        }
        else
        {
            return configArea;
        }
    }

    // time in sec
    public static String formatRelativeTime(final long timestamp)
    {
        final Calendar localCal = Calendar.getInstance();
        final long localTimeInSeconds = localCal.getTimeInMillis() / 1000;
        // The absolute difference makes future and past timestamps read the same.
        final long diff = Math.abs(localTimeInSeconds - timestamp);

        long daysAgo = TimeUnit.DAYS.convert(diff, TimeUnit.SECONDS);
        if (daysAgo == 0)
        {
            long hoursAgo = TimeUnit.HOURS.convert(diff, TimeUnit.SECONDS);
            if (hoursAgo == 0)
            {
                long minutesAgo = TimeUnit.MINUTES.convert(diff, TimeUnit.SECONDS);
                if (minutesAgo == 0)
                {
                    // Under one minute the result is a fixed string with no number in front.
                    return LannovelApplication.context.getString(2131757886);
                }
                else
                {
                    // Singular and plural take separate string resources, chosen by whether the
                    // count is exactly 1. The same choice is made for hours and days below.
                    if (minutesAgo == 1)
                    {
                        return minutesAgo + " " + LannovelApplication.context.getString(2131757901);
                    }
                    else
                    {
                        return minutesAgo + " " + LannovelApplication.context.getString(2131757902);
                    }
                }
            }
            else
            {
                if (hoursAgo == 1)
                {
                    return hoursAgo + " " + LannovelApplication.context.getString(2131757892);
                }
                else
                {
                    return hoursAgo + " " + LannovelApplication.context.getString(2131757893);
                }
            }
        }
        else
        {
            if (daysAgo == 1)
            {
                return daysAgo + " " + LannovelApplication.context.getString(2131757881);
            }
            else
            {
                return daysAgo + " " + LannovelApplication.context.getString(2131757882);
            }
        }
    }

    /**
     * Inserts "xs" just before the last dot, so "a/b.jpg" becomes "a/bxs.jpg". The URL must
     * contain a dot. With none, lastIndexOf returns -1 and the append throws
     * IndexOutOfBoundsException.
     */
    public static String getExtraSmallImageUrl(String baseUrl)
    {
        if (baseUrl == null)
        {
            return null;
        }

        final StringBuilder stringBuilder = new StringBuilder();
        int index = baseUrl.lastIndexOf(".");
        stringBuilder.append(baseUrl, 0, index);
        stringBuilder.append("xs");
        stringBuilder.append(baseUrl.substring(index));
        return stringBuilder.toString();
    }

    /**
     * Codes 4 and 5 have their own names. Every other code, including negatives, falls to the
     * default "Residential".
     */
    public static String getPropertyTypeName(final int propertyType)
    {
        String typeName;
        switch (propertyType)
        {
            case 0:
            case 1:
            case 2:
            case 3:
            default:
                typeName = "Residential";
                break;
            case 4:
                typeName = "Commercial";
                break;
            case 5:
                typeName = "Agriculture";
                break;
        }

        return typeName;
    }

    /**
     * Only 1 and 3 are mapped. Code 2 and any unknown code give "sale".
     */
    public static String getListingTypeName(int listingType)
    {
        String listingForName;
        switch (listingType)
        {
            case 0:
            default:
                listingForName = "sale";
                break;
            case 1:
                listingForName = "rent";
                break;
            case 3:
                listingForName = "pg";
                break;
        }

        return listingForName;
    }

    /**
     * Picks the unit from the number of digits, not by dividing. Six digits are lakhs, seven are
     * tens of lakhs, eight are crores. The decimal is the next digit, truncated, and it is dropped
     * when it is 0. For example, 250000 gives "2.5 L", 200000 gives "2 L", 1259999 gives "12.5 L"
     * and 34000000 gives "3.4 CR".
     */
    public static String formatPrice(final long price, boolean symbol)
    {
        String formatedPrice;
        String priceString = String.valueOf(price);
        switch (priceString.length())
        {
            case 6: // 1L to 9.9L
                formatedPrice = priceString.substring(0, 1) + " L";
                if (!priceString.substring(1, 2).equals("0"))
                {
                    formatedPrice = priceString.substring(0, 1) + "." + priceString.substring(1, 2) + " L";
                }
                break;

            case 7: // 10L to 99.9L
                formatedPrice = priceString.substring(0, 2) + " L";
                if (!priceString.substring(2, 3).equals("0"))
                {
                    formatedPrice = priceString.substring(0, 2) + "." + priceString.substring(2, 3) + " L";
                }
                break;

            case 8: // 1CR to 9.9CR
                formatedPrice = priceString.substring(0, 1) + " CR";
                if (!priceString.substring(1, 2).equals("0"))
                {
                    formatedPrice = priceString.substring(0, 1) + "." + priceString.substring(1, 2) + " CR";
                }
                break;

            case 9: // 10CR
                // Any nine-digit price gives "10 CR" whatever its digits, so 123456789 also shows
                // as "10 CR".
                formatedPrice = "10" + " CR";
                break;

            // Prices of five or fewer digits, or ten or more, are shown as the plain number with
            // no unit.
            default:
                if (price == 0)
                {
                    formatedPrice = "0";
                }
                else
                {
                    formatedPrice = price + "";
                }
        }

        if (symbol)
        {
            // The rupee sign is followed by a space before the amount.
            formatedPrice = "\u20B9 " + formatedPrice; // Rs sign
        }

        return formatedPrice;
    }

    /**
     * Without a specific locality (empty, null or "All Localities") the URL names only the city
     * and city id. Otherwise it names the locality and city, then the city id and the locality id.
     */
    public static String buildPgListingUrl(String locality, String city, String localityId, String cityId)
    {
        String url;

        if (TextUtils.isEmpty(locality) || locality.equals("All Localities"))
        {
            url = "https://www.listings.example/homes/property/residential-for-pg_flatmates-in-" + city + "-cid_" + cityId;
        }
        else
        {
            url = "https://www.listings.example/homes/property/residential-for-pg_flatmates-in-" + locality + "-" + city + "-cid_" + cityId
                    + "lid_" + localityId;
        }
        float apiVersion = LannovelApplication.apiVersion;
        String sess = UserUtils.getSessionId();
        // The session id is appended as the only query parameter, and only when the user has one.
        if (!TextUtils.isEmpty(sess))
        {
            url += "?sess=" + sess;
        }

        return url;
    }

    /**
     * Scales a numeric string into thousands (K), lakhs (lac) or crores (Cr), with at most one
     * decimal digit, prefixed by the rupee sign. For example, "12345" gives 12.345, which is "₹
     * 12.3 K". "2500000" gives "₹ 25 lac". "15000000" gives 150 lakhs, which becomes "₹ 1.5 Cr".
     */
    public static String formatPriceCompact(String costString)
    {
        double cost = 0;
        try
        {
            cost = Double.parseDouble(costString);
        }
        catch (NumberFormatException e)
        {
            // A string that is not a number leaves cost at 0, so the method returns "₹ 0 K"
            // instead of failing.
            e.printStackTrace();
        }

        double formatCost;
        String unit;

        if (cost < 100000)
        {
            formatCost = cost / 1000;
            unit = "K";
        }
        else
        {
            formatCost = cost / 100000;
            // 100 lakhs make one crore, so values of 100 lakhs or more are divided again by 100
            // and labelled Cr.
            if (formatCost >= 100)
            {
                unit = "Cr";
                formatCost = formatCost / 100;
            }
            else
            {
                unit = "lac";
            }
        }

        String[] valueforma = {formatCost + "", unit};

        Double d = Double.parseDouble(valueforma[0]);
        DecimalFormat df = new DecimalFormat("##,##,##,##,###.#");
        String priceToBeDisplayed = "\u20B9 " + df.format(d) + " " + valueforma[1];
        return priceToBeDisplayed;
    }


    /**
     * Reads the category from substrings of the URL. It returns {type, "sale", isProject} with
     * three elements for residential sale or project URLs, two elements {type, listing} for the
     * other known kinds, and null when nothing matches. Callers must check both null and length.
     * The checks run in order, so a URL containing "projects" is always treated as residential
     * sale, and "commercial" wins over "agriculture_sale". listingUrl must be non-null.
     */
    public static String[] parseCategory(String listingUrl)
    {
        String[] categoryParsed = new String[3];

        if (listingUrl.contains("residential_sale") || listingUrl.contains("projects"))
        {
            // category
            categoryParsed[0] = "Residential";
            categoryParsed[1] = "sale";
            if (listingUrl.contains("projects"))
            {
                categoryParsed[2] = "true";
            }
            else
            {
                categoryParsed[2] = "false";
            }
        }
        else if (listingUrl.contains("residential_rent"))
        {
            categoryParsed = new String[2];
            categoryParsed[0] = "Residential";
            categoryParsed[1] = "rent";
        }
        else if (listingUrl.contains("residential_pg"))
        {
            categoryParsed = new String[2];
            categoryParsed[0] = "Residential";
            categoryParsed[1] = "pg";
        }
        else if (listingUrl.contains("commercial"))
        {
            categoryParsed = new String[2];
            categoryParsed[0] = "Commercial";
            categoryParsed[1] = "sale";
        }
        else if (listingUrl.contains("agriculture_sale"))
        {
            categoryParsed = new String[2];
            categoryParsed[0] = "Agriculture";
            categoryParsed[1] = "sale";
        }
        else
        {
            return null;
        }

        return categoryParsed;
    }

    /**
     * Returns epoch seconds for this moment, daysAgo days back, as a string. Adding to DAY_OF_YEAR
     * lets Calendar roll across year boundaries.
     */
    public static String getTimestampDaysAgo(int daysAgo)
    {
        Calendar cal = Calendar.getInstance();
        cal.add(Calendar.DAY_OF_YEAR, -daysAgo);
        return (cal.getTimeInMillis() / 1000) + "";
    }

    /**
     * Builds the share message in this order: intro text and the listing link, a blank line, the
     * title, an optional location line, a blank line, then the store text and link.
     */
    public static String buildShareText(Context context, long adid, boolean localityHidden, String title, String city, String locality)
    {
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append(context.getResources().getString(2131758376));
        stringBuilder.append("http://www.listings.example/homes/listing/" + adid);
        stringBuilder.append("\n\n");

        stringBuilder.append(title).append("\n");

        // The location line is written only when it is not hidden and at least one of locality or
        // city is present. For example, "Andheri" and "Mumbai" give "Andheri, Mumbai", and a city
        // alone gives ", Mumbai".
        if (!localityHidden&&(!TextUtils.isEmpty(locality) || !TextUtils.isEmpty(city)))
        {
            stringBuilder.append(context.getResources().getString(2131758377));
            if (!TextUtils.isEmpty(locality))
            {
                stringBuilder.append(locality);
            }
            if (!TextUtils.isEmpty(city))
            {
                stringBuilder.append(", ").append(city);
            }

            stringBuilder.append("\n");
        }

        stringBuilder.append("\n").append(context.getResources().getString(2131758378)).append("http://play.google.com/store/apps/details?id=YOUR_APP_ID");

        return stringBuilder.toString();
    }

    /**
     * Returns true as soon as one entry in the result's "attributes" array has a selected value. A
     * missing or malformed array is caught as JSONException and gives false.
     */
    public static boolean hasMatchingAttribute(JSONObject result, Intent filterIntent)
    {
        try
        {
            JSONArray attributes = result.getJSONArray("attributes");
            for (int i = 0; i < attributes.length(); i++)
            {
                // Each org.json entry is re-parsed from its string form into a Gson JsonObject,
                // because JsonHelper works on Gson types.
                JsonObject attribute = (JsonObject) JsonParser.parseString(attributes.getJSONObject(i).toString());
                if (JsonHelper.hasSelectedValue(attribute))
                {
                    return true;
                }
            }

        }
        catch (JSONException e)
        {
            e.printStackTrace();
        }

        return false;
    }


    public static String maskEmail(final String email)
    {
        if (email != null && email.length() > 0)
        {
            if (email.contains("@"))
            {
                int index = email.lastIndexOf("@");
                String start = email.substring(0, index);
                int len = start.length();
                if (len > 3)
                {
                    String start1 = email.substring(0, len - 3);
                    start = start1 + "***";
                }
                else
                {
                    start += "***";
                }

                String end = email.substring(index, email.length());
                return start + end;
            }
            else if (email.equalsIgnoreCase("null"))
            {
                return "";
            }
            else
            {
                return email;
            }
        }

        return "";
    }


    public static void hideKeyboard(FragmentActivity activity)
    {
        InputMethodManager inputManager = (InputMethodManager)
                activity.getSystemService(Context.INPUT_METHOD_SERVICE);

        // With no focused view, a new View built on the activity gives hideSoftInputFromWindow a
        // view whose window token it can pass.
        View view = activity.getCurrentFocus();
        if (view == null)
        {
            view = new View(activity);
        }
        inputManager.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    /**
     * Treats the text "null", in any case, as empty as well as a null or zero-length string.
     */
    public static boolean isEmptyOrNull(String input)
    {
        return (input == null || input.length() == 0 || input.equalsIgnoreCase("null"));
    }

    /**
     * A poster's name as shown on a listing: trimmed, each word starting with a capital letter
     * ("ravi  kumar" gives "Ravi Kumar"). An empty or "null" name gives null.
     */
    public static String formatName(String name)
    {
        // The trim check catches names made only of spaces. Trimming before the split also stops a
        // leading empty word, on which charAt(0) would throw.
        if (isEmptyOrNull(name) || name.trim().length() == 0)
        {
            return null;
        }
        StringBuilder formatted = new StringBuilder();
        for (String word : name.trim().split("\\s+"))
        {
            if (formatted.length() > 0) formatted.append(' ');
            // Only the first letter of each word changes; the rest keeps its case, so "mcDONALD"
            // gives "McDONALD".
            formatted.append(Character.toUpperCase(word.charAt(0))).append(word.substring(1));
        }
        return formatted.toString();
    }

    public static boolean isNetworkConnected(Context context)
    {
        // Reports connected only when an active network exists and says it is connected. A missing
        // active network counts as offline.
        ConnectivityManager connectivityManager =(ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetwork = connectivityManager.getActiveNetworkInfo();
        return !(activeNetwork == null || !activeNetwork.isConnected());
    }

    /**
     * Returns true if model is instance of VapMain and model has whatsapp available
     */
    public static boolean isWhatsappLeadPackEnabled(GetAdModel model) {
        if(model instanceof VapMain) {
            VapMain vapMain = (VapMain) model;
            // Every step of the getter chain must be non-null. Only the exact string "1" counts as
            // enabled, and a null flag gives false.
            if (vapMain.getData().getVertical().getPropertySnippet().getMetadata().getWhatsappLeadPackEnabled() != null) {
                final String whatsappLeadPackEnabled = vapMain.getData().getVertical().getPropertySnippet().getMetadata().getWhatsappLeadPackEnabled();
                return whatsappLeadPackEnabled.equals("1");
            }
        }
        return false;
    }

    /**
     * Starts {@link com.lannovel.chat.activities.ReplyPageActivity}
     */
    public static void openReplyPage(long adId, ContextWrapper context,String city,String email) {
        // The ad model carries fixed category and subcategory values plus the city and email
        // given, and is passed to the reply screen as the "adModel" extra.
        AdModel adModel = new AdModel();
        adModel.adId = adId;
        adModel.cat = "Real Estate";
        adModel.subcat = "Real Estate";
        adModel.loc = city;
        adModel.email = email;
        Intent mail = new Intent(context, ReplyPageActivity.class);
        mail.putExtra("adModel", adModel);
        mail.putExtra("mFrom", "realEstateVAP");
        mail.putExtra("jid", "off");
        context.startActivity(mail);
    }


    /**
     * The product is cast to int, which truncates. For example, 10 dp at density 2.75 gives 27.5
     * and then 27 px.
     */
    public static int dpToPx(Context context, float dp){
        float density = context.getResources().getDisplayMetrics().density;
        return (int) (dp * density);
    }

    /**
     * Shows a two-button dialog, or a one-button dialog when negativeButton is empty. Nothing is
     * shown for a null or finishing activity.
     */
    public static void showAlertDialog(final Activity activity, final String title, final String message, final String positiveButton, final String negativeButton, final DialogInterface.OnClickListener onPositiveClicked, final DialogInterface.OnClickListener onNegativeClicked) {
        if(activity == null || activity.isFinishing()) {
            return;
        }
        final AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(activity);
        alertDialogBuilder.setTitle(title).setPositiveButton(positiveButton,onPositiveClicked);
        if(!TextUtils.isEmpty(negativeButton)) {
            alertDialogBuilder.setNegativeButton(negativeButton,onNegativeClicked);
        }
        final AlertDialog dialog = alertDialogBuilder.create();
        dialog.setMessage(message);
        // A touch outside the dialog does not dismiss it, so the user has to press a button.
        dialog.setCanceledOnTouchOutside(false);
        // An exception from show() is swallowed, so a window that is no longer valid leaves the
        // dialog unshown without crashing.
        try{
            dialog.show();
        }catch (Exception e){

        }

    }

}
