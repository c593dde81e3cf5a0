/*
 * Static helpers for the services screens. They keep the in-memory subcategory cache and its
 * stored copy in ServicePreference, and supply day stamps for cache-age checks. Other helpers
 * format Unix-second timestamps, size list views to their full content height, and mask phone
 * numbers. The rest build intents for booking and service deep links and walk nested search
 * attributes to find a complete selection. ServicesManager relies on loadSubCategoryMap,
 * setSubCategories, clearCachedData, getCurrentDateString and isCityAttributeCacheValid to keep
 * the cache tied to one city and one calendar day.
 */
package com.lannovel.selravo.utils;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Adapter;
import android.widget.ExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.google.android.gms.measurement.internal.CommonHelpers;
import com.lannovel.LannovelApplication;
import com.lannovel.R;
import com.lannovel.old.models.KeyValue;
import com.lannovel.old.utils.UserUtils;
import com.lannovel.selravo.ServicesHelper;
import com.lannovel.android.selravo.ul.models.local.ConsumerDetails;
import com.lannovel.selravo.booknow.ui.BookNowLauncherActivity;
import com.lannovel.selravo.instaconnect.helpers.GsonHelper;
import com.lannovel.selravo.instaconnect.models.SearchAttributeModel;
import com.lannovel.selravo.instaconnect.models.SearchValueModel;
import com.lannovel.selravo.model.CategoryAttributeModel;
import com.lannovel.selravo.model.SearchResponseModel;
import com.lannovel.selravo.model.ServiceTypeModel;
import com.lannovel.selravo.model.servicesmetacategory.BookNowModel;
import com.lannovel.selravo.persistence.ServicePreference;
import com.lannovel.ui.activity.DeeplinkRedirectionActivity;

import java.text.SimpleDateFormat;
import java.util.AbstractMap;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import helpers.IdentifierClickListener;

public class Utils 
{
    /**
     * Long-keyed cache of subcategories. ServicesManager replaces it through setSubCategories and
     * empties it through clearCachedData.
     */
    public static HashMap<Long, CategoryAttributeModel.Data.SubCategory> subCategories = new HashMap<Long, CategoryAttributeModel.Data.SubCategory>();

    static
    {
        new AtomicInteger(1);
        AbstractMap serviceIcon = new IdentifierClickListener();
        serviceIcon.put(1002l, R.drawable.ic_electronics);
        serviceIcon.put(1003l, R.drawable.ic_acrepair);
        serviceIcon.put(1004l, R.drawable.ic_homeappliance);
        serviceIcon.put(1005l, R.drawable.ic_computer);
        serviceIcon.put(1006l, R.drawable.ic_hometutor);
        serviceIcon.put(1007l, R.drawable.ic_pestmanagement);
    }

    /**
     * Emptying the stored attribute date means the later same-day checks see the cache as stale
     * until a new fetch saves today's date. clear() empties the current map object in place, so
     * any holder of that reference sees it empty.
     */
    public static void clearCachedData()
    {
        subCategories.clear();
        ServicePreference.getInstance(LannovelApplication.context).setAttributeJson("");
        ServicePreference.getInstance(LannovelApplication.context).setDataAttrInfo1("");
        KeyValue.insertKeyValue(LannovelApplication.context, "instaconnect","false");
    }

    /**
     * The reference is swapped, not copied, so later changes to the passed map show up here.
     */
    public static synchronized void setSubCategories(HashMap<Long, CategoryAttributeModel.Data.SubCategory> subCats) {
        subCategories = subCats;
    }

    /**
     * The argument is in seconds: 90 becomes 90000 ms before formatting as day, short month and
     * year in the default time zone.
     */
    public static String formatDate(long currentTimeStamp) {
        Date date = new Date(currentTimeStamp * 1000L);
        SimpleDateFormat dateFormat = new SimpleDateFormat("dd MMM yyyy");
        return dateFormat.format(date);
    }

    /**
     * Scales by the display density, e.g. 16 dp at density 2.0 gives 32.0 px.
     */
    public static float dpToPixels(int dp, Context context) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, context.getResources().getDisplayMetrics());
    }

    /**
     * Same formatting as formatDate, but any exception yields an empty string instead of
     * propagating.
     */
    public static String formatDateOrEmpty(long currentTimeStamp) {
        String formatTimestamp = "";
        try {
            Date date = new Date(currentTimeStamp * 1000L);
            SimpleDateFormat dateFormat = new SimpleDateFormat("dd MMM yyyy");
            formatTimestamp = dateFormat.format(date);
        } catch (Exception e) {

        }
        return formatTimestamp;
    }

    /**
     * Seconds are converted to milliseconds, then shown on a 12-hour clock with an AM/PM marker.
     * Any exception yields an empty string.
     */
    public static String formatTimeOfDay(long currentTimeStamp) {
        String formatTimestamp = "";
        try {
            Date date = new Date(currentTimeStamp * 1000L);
            SimpleDateFormat dateFormat = new SimpleDateFormat("h:mm a");
            formatTimestamp = dateFormat.format(date);
        } catch (Exception e) {

        }
        return formatTimestamp;
    }

    /**
     * Sizes the surrounding LinearLayout to fit every group and every child of expanded groups,
     * plus vertical padding and one divider between each pair of groups. For example, padding 8+8,
     * three 48 px groups, one expanded with two 40 px children, and a 1 px divider give
     * 16+144+80+2 = 242.
     */
    public static void fitLayoutToExpandableList(LinearLayout myList, ExpandableListView listView) {
        ExpandableListAdapter listAdapter = listView.getExpandableListAdapter();
        if (listAdapter == null) {
            // pre-condition
            return;
        }

        int totalHeight = listView.getPaddingTop() + listView.getPaddingBottom();

        for (int i = 0; i < listAdapter.getGroupCount(); i++) {
            View listItem = listAdapter.getGroupView(i, false, null, listView);
            listItem.setLayoutParams(new ViewGroup.LayoutParams(0, 0));
            // A spec of 0 is UNSPECIFIED with size 0, so each view reports its natural height.
            listItem.measure(0, 0);
            totalHeight += listItem.getMeasuredHeight();
            if (listView.isGroupExpanded(i)) {

                for (int childPos = 0; childPos < listAdapter.getChildrenCount(i); childPos++) {
                    View listChildItem = listAdapter.getChildView(i, childPos, false, null, listView);
                    listChildItem.setLayoutParams(new ViewGroup.LayoutParams(0, 0));
                    int widthSpec = View.MeasureSpec.makeMeasureSpec(0,
                            View.MeasureSpec.UNSPECIFIED);
                    int heightSpec = View.MeasureSpec.makeMeasureSpec(0,
                            View.MeasureSpec.UNSPECIFIED);
                    listChildItem.measure(widthSpec, heightSpec);
                    float px = listChildItem.getMeasuredHeight();
                    totalHeight += px;
                }


            }
        }

        ViewGroup.LayoutParams params = myList.getLayoutParams();
        int divider = listView.getDividerHeight();
        int height = totalHeight + (divider * Math.max(0, listAdapter.getGroupCount() - 1));
        params.height = height;
        myList.setLayoutParams(params);
        myList.requestLayout();
    }

    /**
     * Given info string, mask phone numbers in it and return updated String
     *
     * @param info String with phone numbers in it
     * @return Updated string with masked phone numbers
     */
    public static String maskPhoneNumbers(String info) {
        String masked = null;
        if (info == null) {
            return null;
        }
        String cardNumberFinder = "(\\d{1}[- ()]*){10}";
        Pattern pattern = Pattern.compile(cardNumberFinder);
        Matcher matcher = pattern.matcher(info);
        StringBuffer buffer = new StringBuffer(info.length());
        System.out.print(System.currentTimeMillis() + "\n");
        while (matcher.find()) {
            matcher.appendReplacement(buffer, Matcher.quoteReplacement("XXXXXXXXXX "));
        }
        matcher.appendTail(buffer);
        masked = buffer.toString();
        return masked;
    }

    /**
     * Parses the attribute_json preference and returns its subcategory map, or a new empty map
     * when parsing yields nothing usable. A non-empty map also stores the response's city name and
     * id as current_city_name and current_city_id, which ServicesManager compares against later.
     */
    public static HashMap<Long, CategoryAttributeModel.Data.SubCategory> loadSubCategoryMap() {
        HashMap<Long, CategoryAttributeModel.Data.SubCategory> subCategories = new HashMap<>();

        CategoryAttributeModel serviceShiftMetaBlock = (CategoryAttributeModel) CommonHelpers.fromJson(CategoryAttributeModel.class, ServicePreference.getInstance(LannovelApplication.context).preferences.getString("attribute_json", ""));
        if (serviceShiftMetaBlock != null && serviceShiftMetaBlock.getData() != null && serviceShiftMetaBlock.getData().getSubCategoryList() != null) {
            subCategories = serviceShiftMetaBlock.getData().getSubCategoryList();
            if (subCategories.isEmpty()) {
                return subCategories;
            }

            String city = serviceShiftMetaBlock.getData().getCityName();
            KeyValue.insertKeyValue(LannovelApplication.context, "current_city_name", city);
            long cityId = serviceShiftMetaBlock.getData().getCityId();
            KeyValue.insertKeyValue(LannovelApplication.context, "current_city_id", String.valueOf(cityId));
        }

        return subCategories;
    }


    /**
     * Unlike the expandable variants, padding is not added, and null item views are skipped. For
     * example, four 50 px items with a 2 px divider give 200 + 3×2 = 206.
     */
    public static void fitListViewHeight(ListView listView) {
        Adapter adapter = listView.getAdapter();
        // Items are measured no wider than the list itself, so wrapped text gets its real height.
        int desiredWidth = View.MeasureSpec.makeMeasureSpec(listView.getWidth(), View.MeasureSpec.AT_MOST);
        int totalHeight = 0;
        for (int i = 0; i < adapter.getCount(); i++) {
            View mView = adapter.getView(i, null, listView);
            if (mView != null) {
                mView.setLayoutParams(new ViewGroup.LayoutParams(0, 0));

                mView.measure(desiredWidth, 0);
                totalHeight += mView.getMeasuredHeight();
            }
            String.valueOf(totalHeight);

        }
        ViewGroup.LayoutParams params = listView.getLayoutParams();
        int height = totalHeight + (listView.getDividerHeight() * Math.max(0, adapter.getCount() - 1));
        params.height = height;
        listView.setLayoutParams(params);
        listView.requestLayout();
    }

    /**
     * Each child of an expanded group is counted with the expandable_list_divider_size dimension
     * added. The final height is then forced to at least 100 when it comes out under 10.
     */
    public static void fitExpandableListHeight(ExpandableListView listView) {
        ExpandableListAdapter listAdapter = listView.getExpandableListAdapter();
        if (listAdapter == null) {
            // pre-condition
            return;
        }

        int totalHeight = listView.getPaddingTop() + listView.getPaddingBottom();

        for (int i = 0; i < listAdapter.getGroupCount(); i++) {
            View listItem = listAdapter.getGroupView(i, false, null, listView);
            listItem.setLayoutParams(new ViewGroup.LayoutParams(0, 0));
            listItem.measure(0, 0);
            totalHeight += listItem.getMeasuredHeight();
            if (listView.isGroupExpanded(i)) {

                for (int childPos = 0; childPos < listAdapter.getChildrenCount(i); childPos++) {
                    View listChildItem = listAdapter.getChildView(i, childPos, false, null, listView);
                    listChildItem.setLayoutParams(new ViewGroup.LayoutParams(0, 0));
                    int widthSpec = View.MeasureSpec.makeMeasureSpec(0,
                            View.MeasureSpec.UNSPECIFIED);
                    int heightSpec = View.MeasureSpec.makeMeasureSpec(0,
                            View.MeasureSpec.UNSPECIFIED);
                    listChildItem.measure(widthSpec, heightSpec);
                    float px = listChildItem.getMeasuredHeight();
                    // each child also takes the divider space
                    px = px + (listView.getContext().getResources().getDimension(R.dimen.expandable_list_divider_size));
                    // Compound assignment casts the float sum back to int, dropping any fraction
                    // each time: 100 + 41.5 gives 141.
                    totalHeight += px;
                }


            }
        }

        ViewGroup.LayoutParams params = listView.getLayoutParams();
        int divider = listView.getDividerHeight();
        int height = totalHeight + (divider * (listAdapter.getGroupCount() - 1));
        if (height < 10)
            height = 100;
        params.height = height;
        listView.setLayoutParams(params);
        listView.requestLayout();
    }


    //get consumer details
    public static ConsumerDetails getConsumerDetails(Context context) {
        // A null stored string returns a default ConsumerDetails instead of null.
        ServicePreference preference = ServicePreference.getInstance(context);
        String consumerDetailsString = preference.getConsumerDetails();
        ConsumerDetails consumerDetails = new ConsumerDetails();
        if (consumerDetailsString != null) {
            consumerDetails = GsonHelper.gson.fromJson(consumerDetailsString, ConsumerDetails.class);
        }
        return consumerDetails;
    }

    /**
     * The day stamp, in yyyy-MM-dd format and the default time zone, stored and compared by the
     * cache checks. Those equality checks make a cache valid only for the calendar day it was
     * saved.
     */
    public static String getCurrentDateString() {
        Calendar cal = Calendar.getInstance();
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        return sdf.format(cal.getTime());
    }

    public static Intent createBookNowIntent(Context context, SearchResponseModel.SuggestionSet.MetaData serviceResultInfo, ServiceTypeModel serviceTypeModel) {
        Intent intent = new Intent(context, BookNowLauncherActivity.class);
        BookNowModel model = new BookNowModel();
        model.setLinkName(serviceTypeModel.getLinkName());
        // Booking is enabled only for service types that are not partners.
        model.setBookNowEnable(!serviceTypeModel.isPartner());
        model.setHelperCatId(serviceResultInfo.getHelperCatId());
        model.setBookNowUrl(serviceTypeModel.getBookNowUrl());
        int flags = BookNowLauncherActivity.NO_FLAG;

        intent.putExtra("extra_model", model);
        intent.putExtra("extra_from_screen", ServicesHelper.ServiceScreen.SERVICES_SEARCH_SCREEN.getType());
        return intent;
    }

    /**
     * True only when a selection reaches the deepest level: all selected values at one level are
     * gathered, and their child attributes are checked together one level down. For example,
     * attribute A has selected value V, and V has a child attribute C with nothing selected; the
     * recursion on C finds no values and returns false.
     */
    public static boolean hasSelectedOptions(ArrayList<SearchAttributeModel> searchAttributeModels) {//check if any attribute is selected
        ArrayList<SearchValueModel> searchValueModels = new ArrayList<>(); //hold all the options first
        ArrayList<SearchAttributeModel> searchChildAttributModels = new ArrayList<>(); // any child is avilable for the selected options then hold here it for recursive call
        //select the attributes which is selected
        for (SearchAttributeModel attributeModel : searchAttributeModels) {
            if (attributeModel.isAnyOptionsSelected) {
                searchValueModels.addAll(attributeModel.getSelectedValues());
            }
        }

        if (searchValueModels.size() > 0) {
            for (SearchValueModel valueModel : searchValueModels) {
                if (valueModel.isSelected
                        &&
                        valueModel.childAttributes != null &&
                        valueModel.childAttributes.size() > 0) {
                    searchChildAttributModels.addAll(
                            valueModel.childAttributes
                    );
                }
            }

            if (searchChildAttributModels.size() > 0) { //recursive call here
                return hasSelectedOptions(searchChildAttributModels);
            } else {//this is the last node
                return true;
            }
        }

        return false;
    }

    /**
     * Check if cached data belongs to the current city and today; clears the cache otherwise.
     * @return true when the cached data is valid
     */
    public static boolean isCityAttributeCacheValid() {
        boolean response = false;

        if ((ServicePreference.getInstance(LannovelApplication.context).preferences.getLong("key_city_attr_info", 0) == UserUtils.getUserCityId()) &&
                (ServicePreference.getInstance(LannovelApplication.context).preferences.getString("key_data_attr_info_1", "").equals(getCurrentDateString()))) {
            response = true;
        } else {
            response = false;
            clearCachedData();
        }

        return response;
    }

    /**
     * Exceptions from building or starting the intent, such as no matching activity, are printed
     * and not propagated, so the calling activity keeps running.
     */
    public static void openInstaconnectDeeplink(DeeplinkRedirectionActivity activity, Intent intent) {
        try{
            final Intent mIntent = buildInstaconnectIntent(intent);
            activity.startActivity(mIntent);
        }catch (Exception e){
            e.printStackTrace();
        }

    }

    /**
     * The VIEW intent is limited to one package and marked Internal. A missing serviceId query
     * parameter becomes the literal text "null" through String.valueOf.
     */
    public static Intent buildInstaconnectIntent(Intent intent){
        Intent webIntent = new Intent("android.intent.action.VIEW");
        webIntent.putExtra("Internal", true);
        webIntent.setPackage("com.lannovel");
        String serviceID = intent.getData().getQueryParameter("serviceId");
        webIntent.setData(Uri.parse("https://www.home-services.example/app/service_instaconnect").buildUpon().appendQueryParameter("serviceId",String.valueOf(serviceID)).build());
        return webIntent;
    }


}
