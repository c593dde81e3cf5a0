/*
 * Static helpers for the LannovelX shopping flow. They turn a search bundle into filter and sort
 * JSON, post the chosen payment mode to the stored quote, map category and page pairs to browse
 * intents, build an online-discount message, record an added product and refresh per-city flags
 * from stored comma lists. State passes through KeyValue storage. onProductAdded writes
 * "quikrx_quote_id" and "quikrx_product_cart_count", which updatePaymentMethodToQuote and the cart
 * screen read. updateCityFlags writes "IS_QUIKRX_SELLER_CITY", which buildSortJson reads, so the
 * flags must be refreshed before sorting for the seller-city branch to apply. showToast does
 * nothing until getInstance has created the shared Toast.
 */
package com.lannovel.quikrx;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import android.app.Activity;
import listeners.GoodsAttributeCallback;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.BaseBundle;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.Toast;

import androidx.fragment.app.FragmentActivity;

import com.lannovel.LannovelApplication;
import com.lannovel.R;
import com.lannovel.android.api.LannovelRequest;
import com.lannovel.android.network.Callback;
import com.lannovel.android.network.Method;
import com.lannovel.android.network.converter.ToStringRequestBodyConverter;
import com.lannovel.android.network.converter.ToStringResponseBodyConverter;
import com.lannovel.models.FilterModelNew;
import com.lannovel.old.BaseActivity;
import com.lannovel.old.models.KeyValue;
import com.lannovel.old.ui.TextViewCustom;
import com.lannovel.old.utils.GATracker;
import com.lannovel.old.utils.SharedPreferenceManager;
import com.lannovel.old.utils.StaticHelper;
import com.lannovel.ui.snbv2.SearchAndBrowseActivity;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Objects;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class LannovelXHelper {

    /**
     * One Toast made with the application context and reused by showToast, so a new message
     * replaces the text of the current one instead of queueing another toast.
     */
    public static Toast toast;
    /**
     * Assigned only by getInstance on its first call; the class keeps no instance state, so this
     * mainly guards the one-time Toast creation.
     */
    public static LannovelXHelper instance;

    /**
     * Posts {"quoteId": stored quote id, "paymentModeList": [paymentMode], "source":
     * "AndroidOnlineDiscount"} with auth and common headers, and the String answer reaches
     * callback through GoodsAttributeCallback. The quote id comes from KeyValue "quikrx_quote_id",
     * which onProductAdded stores. An exception while building or sending is only printed, so
     * callback is not invoked in that case.
     */
    public static void updatePaymentMethodToQuote(FragmentActivity context, Callback<String> callback, String paymentMode) {
        try {
            JSONObject jsonObject = new JSONObject();
            JSONArray jsonArray = new JSONArray();
            // The single mode is wrapped in an array because the body field is a list.
            jsonArray.put(paymentMode);
            jsonObject.put("quoteId", KeyValue.getValue(context, "quikrx_quote_id"));
            jsonObject.put("paymentModeList", jsonArray);
            jsonObject.put("source", "AndroidOnlineDiscount");
            LannovelRequest.Builder builderAddToQuote = new LannovelRequest.Builder();
            builderAddToQuote.requestBuilder.url = "https://api.classifieds.example/classifiedsX/updatePaymentMethodToQuote";
            builderAddToQuote.requestBuilder.method = Method.POST;
            builderAddToQuote.addCommonHeaders = true;
            builderAddToQuote.context = context;
            builderAddToQuote.addAuthHeaders = true;
            builderAddToQuote.requestBuilder.contentType = "application/json";
            // The JSON text goes through the plain string converter; the content type set above is
            // what marks it as JSON.
            builderAddToQuote.requestBuilder.setBody(jsonObject.toString(), new ToStringRequestBodyConverter());
            new LannovelRequest(builderAddToQuote).execute(new GoodsAttributeCallback(0, callback, context, false), new ToStringResponseBodyConverter());
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Edits json's "filters" object in place by adding a "subcategory_name" array. json must be
     * non-null and hold a "filters" object; otherwise the JSONException is printed and nothing
     * changes. With a null bundle, or a missing nested bundle or value, it returns with json
     * untouched.
     */
    public static void applySubcategoryFilter(Bundle bundle, JSONObject json) {
        try {
            if (null != bundle) {
                JSONObject filter_json = json.getJSONObject("filters");
                // The id is compared through toString, so a numeric 57 and the string "57" both
                // take this fixed ["new","unboxed"] branch.
                if (json.has("parent_cat_id") && json.get("parent_cat_id").toString().equals("57")) {
                    JSONArray subcategory_values = new JSONArray();
                    subcategory_values.put("new");
                    subcategory_values.put("unboxed");
                    filter_json.put("subcategory_name", subcategory_values);
                } else {
                    Bundle filterBundle = bundle.getBundle("filter_bundle");
                    if (null == filterBundle) return;
                    BaseBundle subilterBundleData = filterBundle.getBundle("filter_data");
                    if (null == subilterBundleData) return;
                    // The comma list comes from filter_bundle → filter_data → "attr_Phone_Type",
                    // e.g. "Refurbished,Unboxed".
                    String subcategory_names = subilterBundleData.getString("attr_Phone_Type", "");
                    if (TextUtils.isEmpty(subcategory_names)) return;
                    String[] subcategory_values_string = subcategory_names.split(",");
                    JSONArray subcategory_values = new JSONArray();
                    // The array is attached before it is filled; org.json keeps the array object
                    // itself, so the entries added below still appear in filters.
                    filter_json.put("subcategory_name", subcategory_values);
                    for (String phone_type : subcategory_values_string) {
                        // Entries are lowercased but not trimmed: "Refurbished, Unboxed" gives
                        // "refurbished" and " unboxed".
                        subcategory_values.put(phone_type.toLowerCase());
                    }
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Replaces a fixed English spec label with its localized string resource. Matching is exact
     * and case-sensitive, and a null, empty or unknown label leaves the view's text unchanged.
     */
    public static void setSpecLabel(Context context, TextViewCustom mSpecs, String label) {
        if(!TextUtils.isEmpty(label) && label.equals("No of sims"))
            mSpecs.setText(context.getResources().getString(R.string.nubor_of_sims));
        else if(!TextUtils.isEmpty(label) && label.equals("Screen size"))
            mSpecs.setText(context.getResources().getString(R.string.screen_size));
        else if(!TextUtils.isEmpty(label) && label.equals("Operating system"))
            mSpecs.setText(context.getResources().getString(R.string.operating_system));
        else if(!TextUtils.isEmpty(label) && label.equals("Form"))
            mSpecs.setText(context.getResources().getString(R.string.form));
        else if(!TextUtils.isEmpty(label) && label.equals("Model name"))
            mSpecs.setText(context.getResources().getString(R.string.model_name));
        else if(!TextUtils.isEmpty(label) && label.equals("Sim type"))
            mSpecs.setText(context.getResources().getString(R.string.sim_type));
        else if(!TextUtils.isEmpty(label) && label.equals("Brand name"))
            mSpecs.setText(context.getResources().getString(R.string.brand_name));
        else if(!TextUtils.isEmpty(label) && label.equals("Secondary camera"))
            mSpecs.setText(context.getResources().getString(R.string.secondry_camera));
        else if(!TextUtils.isEmpty(label) && label.equals("Processor"))
            mSpecs.setText(context.getResources().getString(R.string.processor));
        else if(!TextUtils.isEmpty(label) && label.equals("Primary camera"))
            mSpecs.setText(context.getResources().getString(R.string.primary_camera));
        else if(!TextUtils.isEmpty(label) && label.equals("Ram"))
            mSpecs.setText(context.getResources().getString(R.string.ram));
    }

    /**
     * Always starts from {"type_id":"simple","isInStock":"true"}, and that base is what a null
     * bundle or a bundle without filter data returns. Each of brand, model, price and fulfilled
     * adds its key only when present and non-empty in filter_bundle → filter_data. Returns null on
     * a JSONException from the outer block, so callers must handle null.
     */
    public static JSONObject buildFilterJson(final Bundle bundle) {
        String value="";
        JSONObject jsonObjectGetParams=null;
        String filterString = null;String FilterUseString = null;
        try {
            jsonObjectGetParams = new JSONObject();
            jsonObjectGetParams.put("type_id","simple"); // Only Simple products
            jsonObjectGetParams.put("isInStock","true"); // only in stocks
            if (null != bundle) {
                if(bundle.containsKey("filter_bundle")) {
                    Bundle filterBundle = bundle.getBundle("filter_bundle");
                    if(null != filterBundle && filterBundle.containsKey("filter_data")) {
                        BaseBundle filterDataBundle = filterBundle.getBundle("filter_data");
                        // Each nested getBundle is checked before "lannovelXFrom" is read. The
                        // value picks the tracking codes below.
                        if (bundle.containsKey("query_bundle") && bundle.getBundle("query_bundle") != null &&
                                bundle.getBundle("query_bundle").containsKey("params") && bundle.getBundle("query_bundle").getBundle("params") != null &&
                                bundle.getBundle("query_bundle").getBundle("params").containsKey("lannovelXFrom") &&
                                bundle.getBundle("query_bundle").getBundle("params").getString("lannovelXFrom") != null) {
                            String quickrXPage = bundle.getBundle("query_bundle").getBundle("params").getString("lannovelXFrom");
                            // Only the three page names set tracking codes. For any other page,
                            // brand, model and price tracking is skipped, but the filters are
                            // still added.
                            if (!TextUtils.isEmpty(quickrXPage) && quickrXPage.equals("quikrx_certified")) {
                                filterString = GATracker.CODE.QUIKRX_CERTIFIED_BRAND_FILTER.toString();
                                FilterUseString = GATracker.CODE.QUIKRX_CERTIFIED_PRICE_FILTER.toString();
                            } else if (!TextUtils.isEmpty(quickrXPage) && quickrXPage.equals("quikrx_exchange")) {
                                filterString = GATracker.CODE.QUIKRX_EXCHANGE_BRAND_FILTER.toString();
                                FilterUseString = GATracker.CODE.QUIKRX_EXCHANGE_PRICE_FILTER.toString();
                            } else if (!TextUtils.isEmpty(quickrXPage) && quickrXPage.equals("quikrx_buy_new")) {
                                filterString = GATracker.CODE.QUIKRX_NEW_BRAND_FILTER.toString();
                                FilterUseString = GATracker.CODE.QUIKRX_NEW_PRICE_FILTER.toString();
                            }
                        }
                        if (filterDataBundle != null && filterDataBundle.containsKey("attr_Brand_name")) {
                            if (!TextUtils.isEmpty(filterDataBundle.getString("attr_Brand_name"))) {
                                if (!TextUtils.isEmpty(filterString))
                                    GATracker.trackEvent("quikrx", filterString, filterDataBundle.getString("attr_Brand_name"));
                                value = filterDataBundle.getString("attr_Brand_name");
                                if (null != value) {
                                    // A comma list such as "A,B" becomes ["A","B"] under
                                    // attr_brand_name_value, kept as given with no trimming or
                                    // case change.
                                    String brand[] = value.split(",");
                                    JSONArray jsonArrayBrand = new JSONArray();
                                    for (int i = 0; i < brand.length; i++) {
                                        jsonArrayBrand.put(brand[i]);
                                    }
                                    jsonObjectGetParams.put("attr_brand_name_value", jsonArrayBrand);
                                }
                            }
                        }
                        if (filterDataBundle != null && filterDataBundle.containsKey("attr_Model_name")) {
                            if (!TextUtils.isEmpty(filterDataBundle.getString("attr_Model_name"))) {
                                if (!TextUtils.isEmpty(filterString))
                                    GATracker.trackEvent("quikrx", filterString, filterDataBundle.getString("attr_Model_name"));
                                value = filterDataBundle.getString("attr_Model_name");
                                if (null != value) {
                                    // Same split as brand, stored under attr_model_name_value.
                                    String model[] = value.split(",");
                                    JSONArray jsonArrayModel = new JSONArray();
                                    for (int i = 0; i < model.length; i++) {
                                        jsonArrayModel.put(model[i]);
                                    }
                                    jsonObjectGetParams.put("attr_model_name_value", jsonArrayModel);
                                }
                            }
                        }
                        if (filterDataBundle != null && filterDataBundle.containsKey("attr_Price")) {
                            if (!TextUtils.isEmpty(filterDataBundle.getString("attr_Price"))) {
                                if (!TextUtils.isEmpty(FilterUseString))
                                    GATracker.trackEvent("quikrx", FilterUseString, filterDataBundle.getString("attr_Price"));
                                value = filterDataBundle.getString("attr_Price");
                                if (null != value) {
                                    // The price filter is "min,max". For "-1,15000" this gives
                                    // {"0":"15000"} and for "10000,-1" it gives {"10000":"0"}, min
                                    // as key and max as value. A value without a comma adds
                                    // nothing.
                                    String price[] = value.split(",");
                                    JSONObject jsonObject = new JSONObject();
                                    if (price != null && price.length > 1) {
                                        // This inner catch only drops the price entry on failure,
                                        // so the fulfilled check below still runs.
                                        try {
                                            jsonObject.put(price[0].replace("-1", "0"), price[1].replace("-1", "0"));
                                            jsonObjectGetParams.put("preferred_seller_price", jsonObject);
                                        } catch (JSONException e) {
                                            e.printStackTrace();
                                        }
                                    }
                                }
                            }
                        }
                        if (filterDataBundle != null && filterDataBundle.containsKey("attr_Lannovel_Fulfilled")) {
                            if (!TextUtils.isEmpty(filterDataBundle.getString("attr_Lannovel_Fulfilled"))) {
                                // This event is tracked with a fixed name whatever page is set,
                                // unlike brand, model and price.
                                GATracker.trackEvent("quikrx", "quikrx_search_filter_lannovel_fulfilled", filterDataBundle.getString("attr_Lannovel_Fulfilled"));
                                value = filterDataBundle.getString("attr_Lannovel_Fulfilled");
                                JSONArray jsonArrayisQuickr = new JSONArray();
                                // Only the exact value "On" adds the sellers_rank array. Any other
                                // non-empty value is tracked but adds no filter.
                                if(!TextUtils.isEmpty(value) && value.equals("On")) {
                                    jsonArrayisQuickr.put("1064");
                                    jsonObjectGetParams.put("sellers_rank", jsonArrayisQuickr);
                                }
                            }
                        }
                    }
                }
            }

        }catch (JSONException e){
            e.printStackTrace();
            Objects.toString(bundle);
            return null;
        }
        return jsonObjectGetParams;

    }

    /**
     * Returns a one-key object {attribute: order}; with no "sort_model" the result is
     * {"attr_popularity":"desc"}. The order is the first child display value of the model, so that
     * array, when non-null, must be non-empty. A non-popularity key is used only when the stored
     * seller-city flag is "1"; otherwise the key falls back to product_price_after_skudiscount.
     * Example: key "attr_price", order "asc", flag "0" gives
     * {"product_price_after_skudiscount":"asc"}.
     */
    public static JSONObject buildSortJson(BaseActivity context, final Bundle bundle) {
        String value;
        String childAttributeorder = "desc";
        JSONObject jsonObjectSortParams = null;
        try {
            jsonObjectSortParams = new JSONObject();
            Objects.toString(bundle);
            String attrText = "attr_popularity";
            if (bundle != null && bundle.containsKey("sort_model")) {
                FilterModelNew filterModelNew = (FilterModelNew) bundle.getParcelable("sort_model");
                if(filterModelNew != null && filterModelNew.getChildDispText_values() != null) {
                    childAttributeorder = filterModelNew.getChildDispText_values()[0];
                }
                if (filterModelNew != null) {
                    value = filterModelNew.server_send_key_child_attr;
                    if(null != value && !value.equals("attr_popularity")){
                        boolean isSameCitySeller = false;
                        // The flag is written by updateCityFlags; a missing or empty value counts
                        // as not a seller city.
                        value = KeyValue.getValue(context,"IS_QUIKRX_SELLER_CITY");
                        if (TextUtils.isEmpty(value)) {
                            isSameCitySeller = false;
                        } else {
                            isSameCitySeller = value.equals("1");
                        }
                        if(isSameCitySeller){
                            attrText = filterModelNew.server_send_key_child_attr;
                        } else {
                            attrText = "product_price_after_skudiscount";
                        }
                    } else {
                        attrText = "attr_popularity";
                    }
                }
            }
            jsonObjectSortParams.put(attrText,childAttributeorder);
        } catch (JSONException e) {
            e.printStackTrace();
            return null;
        }
        return jsonObjectSortParams;
    }

    /**
     * Creating the Toast needs LannovelApplication.context to be set. Like any Toast, it needs a
     * Looper thread, so the first call belongs on the main thread.
     */
    public static LannovelXHelper getInstance() {
        if (instance == null) {
            instance = new LannovelXHelper();
            toast = Toast.makeText(LannovelApplication.context, "", Toast.LENGTH_LONG);
        }
        return instance;
    }

    /**
     * Prices are parsed after stripping commas ("1,800" → 1800), so non-numeric text throws
     * NumberFormatException. Returns "" when the computed percentage is below 1; otherwise it
     * returns HTML that the caller must render as HTML. The percentage is a double, so it prints
     * as e.g. "10.0%".
     */
    public static String getAdditionalDiscountText(String productMrp, String productPrice, Double finalproductPrice, DecimalFormat priceFormat) {
        String html ="";
        Double productPriceDouble = Double.parseDouble(productPrice.replace(",", ""));
        // With mrp "2,000", price "1,800" and final 1700: 1800/2000*100 = 90, so 10% off, and the
        // effective price is (int)(1700 − 0.1*1700) = 1530.
        if (finalproductPrice < productPriceDouble) {
            double SkuPercentDiscount = (Double.parseDouble(productPrice.replace(",", "")) / Double.parseDouble(productMrp.replace(",", ""))) * 100;
            // The cast truncates the ratio first, so 90.6 becomes 90 and gives 10% rather than
            // 9.4%.
            double percentage_discount = 100 - (int) SkuPercentDiscount;
            if (percentage_discount >= 1)
                html = "Pay online and avail <b><font color='#007fbf'>" + percentage_discount
                        + "%</font></b> ADDITIONAL DISCOUNT.<br>(Effective Price <b><font color='#007fbf'>" + LannovelApplication.context.getResources().getString(R.string.rs) + " "
                        + (int) (finalproductPrice - (percentage_discount / 100) * finalproductPrice) + "</font></b>)";
        } else {
            // With price 1800 and final 2000: 1800/2000*100 = 90, so 10% off. The effective price
            // shown here is productPrice itself, formatted with priceFormat.
            double SkuPercentDiscount = (Double.parseDouble(productPrice.replace(",", "")) / finalproductPrice) * 100;
            double percentage_discount = 100 - (int) SkuPercentDiscount;
            if (percentage_discount >= 1)
                html = "Pay online and avail <b><font color='#007fbf'>" + percentage_discount
                        + "%</font></b> ADDITIONAL DISCOUNT.<br>(Effective Price <b><font color='#007fbf'>" + LannovelApplication.context.getResources().getString(R.string.rs) + " "
                        + (priceFormat.format(productPriceDouble)) + "</font></b>)";
        }
       return html;
    }

    /**
     * Does nothing until getInstance has created the shared Toast.
     */
    public static void showToast(String message) {
        if (null != toast) {
            toast.setText(message);
            toast.show();
        }
    }

    /**
     * Maps a category id and LannovelX page name to a search-and-browse intent. The path defaults to
     * "/certified" with exchangeCertified 0. The pairs 58+quikrx_exchange, 66+quikrx_accessories
     * and 58+quikrx_buy_new switch the path and set the flag to 1. categoryGId must parse as a
     * long, and categoryName must be non-null.
     */
    public static Intent buildBrowseIntent(Context context, String categoryGId, String categoryName) {
        String refurbishformatted = "/certified";
        int snb_version = 0;
        // Category 58 with "quikrx_exchange" (any case) switches to /exchange and normalizes the
        // name to lowercase.
        if(categoryGId.equals("58")) {
            if(categoryName.equalsIgnoreCase("quikrx_exchange")) {
                refurbishformatted = "/exchange";
                snb_version = 1;
                categoryName = "quikrx_exchange";
            }
        }
        TextUtils.isEmpty("/certified");
        // Category 66 with "quikrx_accessories" switches to /accessories, again normalizing the
        // name.
        if(categoryGId.equals("66")) {
            if(categoryName.equalsIgnoreCase("quikrx_accessories")) {
                refurbishformatted = "/accessories";
                categoryName = "quikrx_accessories";
                snb_version = 1;
            }
        }
        if((categoryGId.equals("58") && categoryName.equalsIgnoreCase("quikrx_buy_new")) || (!TextUtils.isEmpty(refurbishformatted) && refurbishformatted.contains("/buy_new"))) {
            refurbishformatted = "/buy_new";
            categoryName = "quikrx_buy_new";
            snb_version = 1;
        }
        new Constants();
        // The base bundle comes from StaticHelper for a "browse" search; the keys below are added
        // to it.
        Bundle data = StaticHelper.buildBundle(context, "browse", null);
        // This check must stay before the rename on the next statement. After that rename
        // "quikrx_unboxed" becomes "quikrx_certified" and the unboxed flag could no longer be set.
        if (!TextUtils.isEmpty(categoryName) && categoryName.equalsIgnoreCase("quikrx_unboxed")) {
            data.putBoolean("unboxed_mobiles", true);
        }
        categoryName = categoryName.equalsIgnoreCase("quikrx_unboxed") || categoryName.equalsIgnoreCase("quikrx_certified") ? "quikrx_certified"
                : categoryName;
        // The same parsed id fills catid_gId, catId and the subcatid extra.
        data.putLong("catid_gId", Long.parseLong(categoryGId));
        data.putLong("catId", Long.parseLong(categoryGId));
        data.putString("adListHeader", "ClassifiedsX");
        data.putInt("srchtype", 0);
        data.putString("lannovelXFrom", categoryName);
        com.google.android.gms.measurement.internal.CommonHelpers.putAppendedString(new StringBuilder().append(categoryGId).append("-"), LannovelApplication.session._lCityId, data, "catid");
        StringBuilder url = new StringBuilder();
        url.append("classifieds://www.classifieds.example/snb");
        url.append(refurbishformatted);
        Intent intent = SearchAndBrowseActivity.createSearchV3Intent(context);
        intent.putExtra("params", data).putExtra("self", false)
                .putExtra("subcatid", Long.parseLong(categoryGId)).putExtra("subcat", "ClassifiedsX").putExtra("from", "browse")
                .setData(Uri.parse(url.toString())).putExtra("exchangeCertified", snb_version);

        return intent;
    }

    /**
     * A product went into the cart (the answer of addProducts or addProductsWithExchange): the
     * cart count read before the request goes up by one, the session and quote ids of the answer
     * ("sessId", "quoteId", at the top or in "data") are kept, the cart badges are told and the
     * cart opens.
     */
    public static void onProductAdded(Activity activity, int cartCountBefore, String body) {
        if (activity == null) {
            return;
        }
        try {
            JSONObject json = new JSONObject(body);
            JSONObject data = json.optJSONObject("data");
            // Ids are read from "data" when the answer has that object, otherwise from the top
            // level.
            JSONObject ids = data != null ? data : json;
            // optString yields "" for a missing key, so an answer without ids leaves the stored
            // ids unchanged.
            if (!TextUtils.isEmpty(ids.optString("sessId"))) {
                KeyValue.insertKeyValue(activity, "quikrx_session_id", ids.optString("sessId"));
            }
            if (!TextUtils.isEmpty(ids.optString("quoteId"))) {
                KeyValue.insertKeyValue(activity, "quikrx_quote_id", ids.optString("quoteId"));
            }
        } catch (JSONException | NullPointerException e) {
            // an answer without ids keeps the stored ones
        }
        // The count is written even when the answer could not be parsed, based on the value the
        // caller read before the request.
        KeyValue.insertKeyValue(activity, "quikrx_product_cart_count", String.valueOf(cartCountBefore + 1));
        // Local broadcast so that any registered receiver can refresh its cart badge before the
        // cart screen opens.
        LocalBroadcastManager.getInstance(activity).sendBroadcast(new Intent("QUIKRX_UPDATE_CART_COUNT"));
        activity.startActivity(new Intent(activity, LannovelXMyCartActivity.class));
    }

    /**
     * Accepts null and dialogs that are already hidden.
     */
    public static void dismissDialog(ProgressDialog progressDialog) {
        if (progressDialog != null && progressDialog.isShowing())
            progressDialog.dismiss();
    }

    /**
     * Opens the certified listing deep link with the Phone_Type filter preset. Like any
     * startActivity, it throws ActivityNotFoundException if nothing handles the link.
     */
    public static void openCertifiedPage(Context context) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setData(Uri.parse("classifieds://www.classifieds.example/snb/certified?Phone_Type=Refurbished,Unboxed"));
        context.startActivity(intent);
    }

    /**
     * Checks cityName against four stored comma lists. Each flag is rewritten only when its list
     * is non-empty, so a missing list keeps the previous flag. Matching is exact and
     * case-sensitive, with no trimming of entries.
     */
    public static void updateCityFlags(Context ctx, String cityName) {
        String lannovelXSellerCities = KeyValue.getValue(ctx, "QUIKRX_SELLER_CITIES");
        if (!TextUtils.isEmpty(lannovelXSellerCities)) {
            String lannovelXSellerCitiesList[] = lannovelXSellerCities.split(",");
            ArrayList<String> items = new ArrayList<>(Arrays.asList(lannovelXSellerCitiesList));
            // A "false" entry turns the flag off for every city, and a "true" entry turns it on
            // for every city. Examples: "true" gives "1", "CityA,false" gives "0", "CityA,CityB"
            // with CityB gives "1".
            if (!items.contains("false") && (items.contains("true") || items.contains(cityName))) {
                KeyValue.insertKeyValue(ctx, "IS_QUIKRX_SELLER_CITY", "1");
            } else {
                KeyValue.insertKeyValue(ctx, "IS_QUIKRX_SELLER_CITY", "0");
            }
        }
        String lannovelCities = KeyValue.getValue(ctx, "quikrx_cities");
        if (!TextUtils.isEmpty(lannovelCities)) {
            String quikrxCitiesList[] = lannovelCities.split(",");
            ArrayList<String> items = new ArrayList<String>(Arrays.asList(quikrxCitiesList));
            if (items.contains(cityName)) {
                SharedPreferenceManager.putBoolean(ctx, "escrow_config", "is_quikrx_present", true);
            } else {
                SharedPreferenceManager.putBoolean(ctx, "escrow_config", "is_quikrx_present", false);
            }
        }
        String quikrxOldForNewCities = KeyValue.getValue(ctx, "quikrx_oldfornew_cities");
        if (!TextUtils.isEmpty(quikrxOldForNewCities)) {
            String quikrxOldForNewCitiesList[] = quikrxOldForNewCities.split(",");
            ArrayList<String> items = new ArrayList<String>(Arrays.asList(quikrxOldForNewCitiesList));
            if (items.contains(cityName)) {
                // This flag is written through LannovelApplication.context rather than ctx.
                SharedPreferenceManager.putBoolean(LannovelApplication.context, "escrow_config", "is_quikrx_oldfornew_present", true);
            } else {
                SharedPreferenceManager.putBoolean(LannovelApplication.context, "escrow_config", "is_quikrx_oldfornew_present", false);
            }
        }

        String quikrxBuyNewCities = KeyValue.getValue(ctx, "quikrx_buy_new_cities");
        if (!TextUtils.isEmpty(quikrxBuyNewCities)) {
            String quikrxBuyNewCitiesList[] = quikrxBuyNewCities.split(",");
            ArrayList<String> items = new ArrayList<String>(Arrays.asList(quikrxBuyNewCitiesList));
            if (items.contains(cityName)) {
                SharedPreferenceManager.putBoolean(ctx, "escrow_config", "is_quikrx_buy_new_present", true);
            } else {
                SharedPreferenceManager.putBoolean(ctx, "escrow_config", "is_quikrx_buy_new_present", false);
            }
        }
    }
}
