/*
 * Handles taps on service search suggestions. It first makes sure the user has a city, and opens a
 * city picker if not. It then posts the keyword to a suggestion endpoint while a blocking progress
 * dialog is shown. The parsed response goes to a callback built with this listener, the query and
 * the chosen result. handleSearchSelection either hands the tap to the base class or builds
 * service-type parameters, opens service details and records the keyword in search history.
 * selectedResult carries the tap across the city-picker round trip, while searchRequest and dialog
 * hold the latest request and its progress dialog.
 */
package com.lannovel.ui.searchv2.Services;

import helpers.ViewInflater;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.measurement.internal.CommonHelpers;
import com.lannovel.LannovelApplication;
import com.lannovel.R;
import com.lannovel.android.api.LannovelRequest;
import com.lannovel.android.network.Method;
import com.lannovel.android.network.Request;
import com.lannovel.android.network.converter.GsonResponseBodyConverter;
import com.lannovel.android.network.converter.ToStringRequestBodyConverter;
import com.lannovel.old.models.AutoSuggestKeywordModelNew.SearchResult;
import com.lannovel.old.models.KeyValue;
import com.lannovel.old.utils.StaticHelper;
import com.lannovel.old.utils.UserUtils;
import com.lannovel.selravo.ServicesHelper;
import com.lannovel.selravo.instaconnect.helpers.APIHelper;
import com.lannovel.selravo.instaconnect.helpers.ToastSingleton;
import com.lannovel.selravo.model.SearchResponseModel;
import com.lannovel.selravo.model.ServiceTypeModel;
import com.lannovel.selravo.ui.ServiceTypeLauncherActivity;
import com.lannovel.selravo.utils.Utils;
import com.lannovel.ui.controls.CitySelectionActivity;
import com.lannovel.ui.searchv2.Base.BaseSearchItemClickListener;
import com.lannovel.utils.LogUtils;

import java.util.HashMap;

public class ServicesSearchItemClickListener extends BaseSearchItemClickListener
{
    public final String tag = LogUtils.buildTag("ServicesSearchItemClickListener");
    /**
     * Progress dialog of the latest fetch; any earlier one is dismissed before a new one replaces
     * it.
     */
    public Dialog dialog;
    /**
     * Latest suggestion request; an earlier request still held here is cancelled before a new one
     * replaces it.
     */
    public LannovelRequest searchRequest;
    public final AppCompatActivity activity;
    /**
     * The result tapped last, kept so onActivityResult can run the fetch again after the user
     * picks a city.
     */
    public SearchResult selectedResult;

    public ServicesSearchItemClickListener(AppCompatActivity activity)
    {
        super(activity);
        this.activity = activity;
    }

    /**
     * Static entry point that reaches the base class's launchSearch through launchSearchInBase,
     * skipping this class's city check and network fetch.
     */
    public static void selectViaSuper(ServicesSearchItemClickListener listener, SearchResult searchResult)
    {
        listener.launchSearchInBase(searchResult);
    }

    public static void handleSearchSelection(ServicesSearchItemClickListener listener, String query, final SearchResponseModel.SuggestionSet suggestionSet, final SearchResult searchResult)
    {
        final SearchResponseModel.SuggestionSet.MetaData metaData = suggestionSet.getMetaData();
        final boolean hasConnectOption = ServicesHelper.hasConnectOption(suggestionSet.getConnectOptions());
        // Without metadata or a connect option, the tap goes to the base class's search handling
        // and nothing below runs.
        if (metaData == null || !hasConnectOption)
        {
            listener.launchSearchInBase(searchResult);
            return;
        }

        String keywords = metaData.getKeywords();
        String subcat = metaData.getSubCategory();
        // When the subcategory name is empty, the service type is used in its place for the subcat
        // params and extras below.
        if (TextUtils.isEmpty(subcat))
        {
            subcat = metaData.getServiceType(); //Only used in case of no subcategory
        }
        // Empty keywords become null rather than an empty string before going into the params
        // bundle.
        final String finalKeywords = TextUtils.isEmpty(keywords) ? null : keywords;
        final AppCompatActivity context = listener.activity;
        Bundle params = StaticHelper.createParamsBundle(context, "search", finalKeywords);
        params.putLong("catid_gId", metaData.getmGlobalId());
        params.putLong("catId", 123L);
        params.putInt("srchtype", 1);
        StringBuilder builder = new StringBuilder();
        // catid starts as the global id followed by a dash, so a global id of 42 gives "42-". The
        // builder is then passed, with the session city id, to putAppendedString under the key
        // catid.
        builder = builder.append(metaData.getmGlobalId() + "-");
        CommonHelpers.putAppendedString( builder , LannovelApplication.session._lCityId, params, "catid");
        params.putString("searchword", query);
        params.putLong("subcatid", metaData.getSubCatId());
        params.putString("subcat", subcat);
        ServiceTypeModel model = ServicesHelper.toServiceTypeModel(suggestionSet);

        final Intent serviceTypesIntent;

        // Helper-type models use the intent from createBookNowIntent, and others go to
        // ServiceTypeLauncherActivity with the model as an extra; both get the same extras below.
        if (model.isLannovelHelper())
        {
            serviceTypesIntent = Utils.createBookNowIntent(context, metaData, model);
        }
        else
        {
            serviceTypesIntent = new Intent(context, ServiceTypeLauncherActivity.class);
            serviceTypesIntent.putExtra("model", model);
        }

        serviceTypesIntent.putExtra("params", params).putExtra("self", false);
        serviceTypesIntent.putExtra("subcatid", metaData.getSubCatId());
        serviceTypesIntent.putExtra("subcat", subcat);
        serviceTypesIntent.putExtra("extra_subcat_id", metaData.getSubCatId());
        serviceTypesIntent.putExtra("extra_subcat_name", subcat);
        // The screen-of-origin extra is added only when the subcategory id is non-zero.
        if (metaData.getSubCatId().longValue() != 0L)
            serviceTypesIntent.putExtra("extra_from_screen",
                    ServicesHelper.ServiceScreen.SERVICES_SEARCH_SCREEN.getType());
        serviceTypesIntent.putExtra("from", "search");
        ServicesHelper.openServiceDetails(metaData.getServiceId(), context);
        final String searchKeyword = searchResult.getSearchKeyword();
        // Skipped when the result has no keyword. Otherwise the keyword, tagged ":en" with a "|"
        // separator, is placed before the history string already stored under search_history, so
        // the newest entry comes first.
        if (searchKeyword != null)
        {
            String word = searchKeyword;
            final String search_ky;
            search_ky = "search_history";
            final String input = ViewInflater.concatToBuilder(word + ":en", "|")
                    .append(KeyValue.getString(LannovelApplication.context, search_ky, ""))
                    .toString();
            KeyValue.insertKeyValue(LannovelApplication.context, search_ky, input);
        }
    }

    @Override
    public final void launchSearch(Object searchResult)
    {
        // The cast throws ClassCastException for anything other than a SearchResult. The result is
        // stored before the city check so it is still available after the picker returns.
        selectedResult = (SearchResult) searchResult;


        // A city id of zero or below means no city is set. The picker is started with request code
        // 10005, which onActivityResult matches in order to resume the fetch.
        if (UserUtils.getUserCityId() <= 0)
        {
            activity.startActivityForResult(new Intent(activity, CitySelectionActivity.class), 10005);
        }

        else
        {

            fetchSuggestions(selectedResult);
        }
    }

    public final void fetchSuggestions(final SearchResult searchResult) {
        final String query = searchResult.getSearchKeyword();


        // Cancels an earlier request that is still held before it is replaced below.
        if (searchRequest != null)
        {
            searchRequest.cancel();
        }

        HashMap<String, String> requestParams = new HashMap<>();
        // The keyword is trimmed for the request body, while query keeps the untrimmed value for
        // the callback.
        requestParams.put("keyword", searchResult.getSearchKeyword().trim());
        requestParams.put("cityId", ViewInflater.appendToString(new StringBuilder(), LannovelApplication.session._lCityId, ""));
        requestParams.put("count", "5");
        requestParams.put("consumerVersion", String.valueOf(562));
        LannovelRequest.Builder requestBuilder = new LannovelRequest.Builder();
        Request.Builder innerBuilder = requestBuilder.requestBuilder;
        innerBuilder.method = Method.POST;
        innerBuilder.url = "https://api.listings.example/services/v1/suggestion/keywords";
        requestBuilder.addHeaders(APIHelper.getHeaders());
        requestBuilder.appendBasicHeaders = true;
        requestBuilder.appendBasicParams = true;
        requestBuilder.requestBuilder.contentType = "application/json";
        String body = com.lannovel.old.utils.Utils.toJsonString(requestParams);
        ToStringRequestBodyConverter converter = new ToStringRequestBodyConverter<>();
        // The map is sent as a JSON string through a to-string converter with a JSON content type,
        // and basic headers and params are appended as well.
        searchRequest = CommonHelpers.buildWithBody(requestBuilder.requestBuilder, body, converter, requestBuilder);


        // Any dialog from an earlier fetch is dismissed first, so only one stays on screen.
        dismissDialog();



        dialog = new Dialog(activity);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.layout_progressbar);
        TextView textView = dialog.findViewById(R.id.textLoaderCancel);
        textView.setVisibility(View.GONE);
        // Neither an outside touch nor back cancels it; it stays until dismissDialog or dismiss is
        // called.
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(false);
        dialog.getWindow().setGravity(Gravity.CENTER);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.getWindow().setLayout(WindowManager.LayoutParams.WRAP_CONTENT,
                WindowManager.LayoutParams.WRAP_CONTENT);

        dialog.show();

        // The response is parsed into SearchResponseModel and handed to the CardFormWatcher
        // callback along with this listener, the query and the result.
        searchRequest.execute(new callbacks.CardFormWatcher(ServicesSearchItemClickListener.this,query,searchResult), new GsonResponseBodyConverter<>(SearchResponseModel.class));
    }




    /**
     * Does nothing when no dialog exists or when it is already hidden.
     */
    public final void dismissDialog() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        // Only the city picker's request code with an OK result and non-null data is handled; any
        // other result is ignored.
        if (requestCode == 10005 && resultCode == Activity.RESULT_OK && data != null)
        {
            long cityId = data.getLongExtra("selected_city_id", 0);
            String cityName = data.getStringExtra("selected_item");
            // An id of 0, which is also the default when the extra is missing, counts as no city
            // picked and shows a toast instead.
            if (cityId != 0)
            {
                UserUtils.setUserCityId(cityId, activity);
                UserUtils.setUserCityName(cityName);

                Intent homeCityIntent = new Intent("home_city_changed");
                homeCityIntent.putExtra("cityId", cityId);
                homeCityIntent.putExtra("cityName", cityName);
                // The broadcast is delivered only to receivers that hold the custom permission.
                activity.sendBroadcast(homeCityIntent, "com.lannovel.permission.CUSTOM_BROADCAST");

                // Runs the fetch that launchSearch put off, using the remembered result.
                fetchSuggestions(selectedResult);
            }
            else
            {
                ToastSingleton.getInstance().showMessage("Please Select City");
            }

        }
    }

    // Runs the base class handling, bypassing this class's override.
    private void launchSearchInBase(Object searchResult)
    {
        super.launchSearch(searchResult);
    }
}
