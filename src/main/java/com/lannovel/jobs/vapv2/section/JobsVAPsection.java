/*
 * Renders the body of a job ad: title, posting date, role, attribute rows, location, description,
 * view count, ad id, an optional image and a not-found state. onCreateView inflates the layout
 * once and gathers its widgets into the views holder. onDestroyView clears the holder, and bindAd
 * then skips its work until the view is created again. bindAd fills the widgets from adHolder and
 * caches the role and minimum salary in Util.cache under the ad id; JobsContactSection.getRole
 * later reads this entry. onActivityCreated reads a stored value from shared preferences. If that
 * value is present and the user is logged in, it posts a request with the value as the
 * Authorization header, and the response is handed to an AnimationEndListener bound to this
 * section.
 */
package com.lannovel.jobs.vapv2.section;

import C5.ContainerClickListener;
import C5.DelayedAdsLoader;
import C5.AnimationEndListener;
import C5.EmptyButtonListener;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.ads.admanager.AdManagerAdView;
import com.lannovel.LannovelApplication;
import com.lannovel.R;
import com.lannovel.android.api.LannovelRequest;
import com.lannovel.android.network.Method;
import com.lannovel.android.network.Request;
import com.lannovel.android.network.converter.GsonResponseBodyConverter;
import com.lannovel.homes.models.BannerAdDetailsModel;
import com.lannovel.jobs.Util;
import com.lannovel.models.GetAdModel;
import com.lannovel.old.utils.FieldManager;
import com.lannovel.old.utils.UserUtils;
import com.lannovel.ui.vapv2.VapSection;
import com.lannovel.ui.widget.LannovelImageView;

import java.util.HashMap;

import org.json.JSONObject;

public class JobsVAPsection extends VapSection
{
    /**
     * Holds the widget references. onCreateView fills it and onDestroyView sets it to null, so
     * code that runs after the view is gone has to check it for null.
     */
    public EmptyButtonListener views;
    /**
     * Defaults to an empty string, so the cache gets "" under jobs_salary when the ad has no Min
     * Salary attribute.
     */
    public String minSalary = "";
    public GetAdModel          adResponse;
    /**
     * Holds the URL of the ad's first image. When the ad has no images it stays "", and the image
     * view is hidden.
     */
    public String imageUrl = "";
    public String role;
    public GetAdModel.GetAd ad;

    @Override
    public final void onActivityCreated(Bundle savedInstanceState)
    {
        super.onActivityCreated(savedInstanceState);

        SharedPreferences sharedPreferences1 = LannovelApplication.context.getSharedPreferences("__anValueInShared", Context.MODE_PRIVATE);
        // The default is an empty string, so a missing entry takes the first branch below and no
        // request is sent.
        String an    = sharedPreferences1.getString("__anValue", "");

        // The alerts layout is hidden before the branches run, and none of the branches here make
        // it visible again.
        views.alertsLayout.setVisibility(View.GONE);

        if (an.equals(""))
        {
            views.alertsLayout.setVisibility(View.GONE);
        }
        else if (!UserUtils.isLoggedIn(LannovelApplication.context))
        {
            // With a stored value but no logged-in user, the method shows a toast and returns
            // before the click listener at the end is attached.
            Toast.makeText(LannovelApplication.context, R.string.You_need_to_be_logged_in_to_add_alert, Toast.LENGTH_SHORT).show();
            return;
        }
        else
        {
            // Builds a POST request with the basic headers and basic params, plus an Authorization
            // header carrying the stored value.
            LannovelRequest.Builder builderNew = new LannovelRequest.Builder();
            HashMap             sap         = new HashMap();
            sap.put("Authorization", an);
            Request.Builder requestBuilder = builderNew.requestBuilder;
            requestBuilder.method = Method.POST;
            requestBuilder.url = "https://www.classifieds.example/api/u/niro/generic-offer";
            builderNew.appendBasicHeaders = true;
            builderNew.addHeaders(sap);
            builderNew.appendBasicParams = true;
            // The response body is converted to BannerAdDetailsModel with Gson and passed to the
            // listener created with this section.
            new LannovelRequest(builderNew).execute(new AnimationEndListener(this), new GsonResponseBodyConverter(BannerAdDetailsModel.class));
        }
        // Runs only on the empty-value path and on the request path; the not-logged-in path has
        // already returned.
        views.alertsLayout.setOnClickListener(new ContainerClickListener(this));
    }

    @Override
    public final void bindAd()
    {
        adResponse = adHolder;

        // The progress bar is swapped for the content as soon as binding begins, before the code
        // checks whether an ad is present.
        if(isAdded() && views != null) {
            views.progressBar.setVisibility(View.GONE);
            views.contentView.setVisibility(View.VISIBLE);
        }

        // A null ad leads to the not-found branch at the end of the method.
        ad = adResponse.getAd();
        if (ad != null)
        {
            if (views == null || getActivity() == null) return;
            // The modified time is parsed as seconds and multiplied by 1000 to get milliseconds,
            // for example "120" becomes 120000 ms.
            views.postedOnText.setText(getActivity().getString(R.string.posted_on) + FieldManager.getFormattedDate(Long.parseLong(ad.getModified()) * 1000, getActivity()));
            views.titleText.setText(ad.getTitle());

            TableLayout tableLayout;
            tableLayout = views.attributesTable;
            // This local copy shadows the field for the rest of the method.
            GetAdModel.GetAd ad = this.ad;
            TextView selectRole = views.roleText;
            // Attributes are used only when their string form is non-empty, and that string is
            // parsed as a JSON object.
            if (ad.getAttributes() != null && !TextUtils.isEmpty(ad.getAttributes().toString())) {
                views.attributesContainer.setVisibility(View.VISIBLE);
                try {
                    JSONObject jsonObject = null;
                    if (ad.getAttributes() != null) {
                        jsonObject = new JSONObject(ad.getAttributes().toString());
                        // The role is set only when the key is present; if it is absent, role
                        // keeps its earlier value (null on first bind), and that value is what
                        // gets cached below.
                        if (jsonObject.has("Select Role"))
                        {
                            role = jsonObject.optString("Select Role", "");
                            selectRole.setText(role);
                        }
                        // Each attribute that is present adds one key/value row, in this order:
                        // Min Salary, Max Salary, experience, Company Name. The rows are appended
                        // to whatever the table already holds.
                        if (jsonObject.has("Min Salary")) {
                            minSalary = jsonObject.optString("Min Salary", "");
                            TableRow row1 = new TableRow(getActivity());
                            TableLayout.LayoutParams layoutParams1 = new TableLayout.LayoutParams(
                                    TableRow.LayoutParams.MATCH_PARENT, TableRow.LayoutParams.WRAP_CONTENT);
                            // TableLayout margins are given in pixels, so each row has 6 px above
                            // and below it.
                            layoutParams1.setMargins(0, 6, 0, 6);
                            row1.setLayoutParams(layoutParams1);
                            row1.setOrientation(LinearLayout.HORIZONTAL);
                            TextView key1 = (TextView) LayoutInflater.from(tableLayout.getContext())
                                    .inflate(R.layout.veg_nonveg_item_textview, row1, false);
                            TextView value1 = (TextView) LayoutInflater.from(tableLayout.getContext())
                                    .inflate(R.layout.veg_nonveg_item_value_textview, row1, false);
                            key1.setText("Min Salary :");
                            key1.setLayoutParams(
                                    new TableRow.LayoutParams(TableRow.LayoutParams.WRAP_CONTENT, TableRow.LayoutParams.WRAP_CONTENT, 0));
                            value1.setText(minSalary);
                            value1.setLayoutParams(
                                    new TableRow.LayoutParams(TableRow.LayoutParams.WRAP_CONTENT, TableRow.LayoutParams.WRAP_CONTENT, 0));
                            row1.addView(key1);
                            row1.addView(value1);
                            tableLayout.addView(row1);
                        }
                        if (jsonObject.has("Max Salary")) {
                            String maxSalary = jsonObject.optString("Max Salary", "");
                            TableRow row1 = new TableRow(getActivity());
                            TableLayout.LayoutParams layoutParams1 = new TableLayout.LayoutParams(
                                    TableRow.LayoutParams.MATCH_PARENT, TableRow.LayoutParams.WRAP_CONTENT);
                            layoutParams1.setMargins(0, 6, 0, 6);
                            row1.setLayoutParams(layoutParams1);
                            row1.setOrientation(LinearLayout.HORIZONTAL);
                            TextView key1 = (TextView) LayoutInflater.from(tableLayout.getContext())
                                    .inflate(R.layout.veg_nonveg_item_textview, row1, false);
                            TextView value1 = (TextView) LayoutInflater.from(tableLayout.getContext())
                                    .inflate(R.layout.veg_nonveg_item_value_textview, row1, false);
                            key1.setText("Max Salary :");
                            key1.setLayoutParams(
                                    new TableRow.LayoutParams(TableRow.LayoutParams.WRAP_CONTENT, TableRow.LayoutParams.WRAP_CONTENT, 0));
                            value1.setText(maxSalary);
                            value1.setLayoutParams(
                                    new TableRow.LayoutParams(TableRow.LayoutParams.WRAP_CONTENT, TableRow.LayoutParams.WRAP_CONTENT, 0));
                            row1.addView(key1);
                            row1.addView(value1);
                            tableLayout.addView(row1);
                        }
                        // The experience key is read from a string resource, so the JSON key and
                        // the row label are the same localized text.
                        if (jsonObject.has(getActivity().getString(R.string.jobs_experience_section_name))) {
                            String experience = jsonObject.optString(getActivity().getString(R.string.jobs_experience_section_name), "");
                            TableRow row1 = new TableRow(getActivity());
                            TableLayout.LayoutParams layoutParams1 = new TableLayout.LayoutParams(TableRow.LayoutParams.MATCH_PARENT,
                                    TableRow.LayoutParams.WRAP_CONTENT);
                            layoutParams1.setMargins(0, 6, 0, 6);
                            row1.setLayoutParams(layoutParams1);
                            row1.setOrientation(LinearLayout.HORIZONTAL);
                            TextView key1 = (TextView) LayoutInflater.from(tableLayout.getContext())
                                    .inflate(R.layout.veg_nonveg_item_textview, row1, false);
                            TextView value1 = (TextView) LayoutInflater.from(tableLayout.getContext())
                                    .inflate(R.layout.veg_nonveg_item_value_textview, row1, false);
                            key1.setText(getActivity().getString(R.string.jobs_experience_section_name) + " :");
                            key1.setLayoutParams(
                                    new TableRow.LayoutParams(TableRow.LayoutParams.WRAP_CONTENT, TableRow.LayoutParams.WRAP_CONTENT, 0));
                            value1.setText(experience);
                            value1.setLayoutParams(
                                    new TableRow.LayoutParams(TableRow.LayoutParams.WRAP_CONTENT, TableRow.LayoutParams.WRAP_CONTENT, 0));
                            row1.addView(key1);
                            row1.addView(value1);
                            tableLayout.addView(row1);
                        }
                        if (jsonObject.has("Company Name")) {
                            String companyName = jsonObject.optString("Company Name", "");
                            TableRow rowC = new TableRow(getActivity());
                            TableLayout.LayoutParams layoutParamsC = new TableLayout.LayoutParams(
                                    TableRow.LayoutParams.MATCH_PARENT, TableRow.LayoutParams.WRAP_CONTENT);
                            layoutParamsC.setMargins(0, 6, 0, 6);
                            rowC.setLayoutParams(layoutParamsC);
                            rowC.setOrientation(LinearLayout.HORIZONTAL);
                            TextView keyC = (TextView) LayoutInflater.from(tableLayout.getContext())
                                    .inflate(R.layout.veg_nonveg_item_textview, rowC, false);
                            TextView valueC = (TextView) LayoutInflater.from(tableLayout.getContext())
                                    .inflate(R.layout.veg_nonveg_item_value_textview, rowC, false);
                            keyC.setText("Company Name :");
                            keyC.setLayoutParams(
                                    new TableRow.LayoutParams(TableRow.LayoutParams.WRAP_CONTENT, TableRow.LayoutParams.WRAP_CONTENT, 0));
                            valueC.setText(companyName);
                            valueC.setLayoutParams(
                                    new TableRow.LayoutParams(TableRow.LayoutParams.WRAP_CONTENT, TableRow.LayoutParams.WRAP_CONTENT, 0));
                            rowC.addView(keyC);
                            rowC.addView(valueC);
                            tableLayout.addView(rowC);
                        }
                        // These views are shown whenever the JSON parses, even if none of the keys
                        // above matched.
                        views.communicationLabel.setVisibility(View.VISIBLE);
                        views.attributesContainer.setVisibility(View.VISIBLE);
                        views.attributesTable.setVisibility(View.VISIBLE);
                    }
                } catch (Exception e) {
                    // A JSON parse error is printed and the rest of the attribute handling is
                    // skipped, but binding of the other fields continues below.
                    e.printStackTrace();
                }
            } else {
                views.attributesContainer.setVisibility(View.GONE);
            }

            // location
            String location = "";
            if (ad == null) {
                location = null;
            } else {
                // Location and city name are joined with ", " only when both are present. For
                // example "Area" and "City" give "Area, City", "" and "City" give "City", and two
                // empty values give "", which hides the location text.
                String spark = !TextUtils.isEmpty(ad.getLocation()) ?
                        ad.getLocation() : "";
                // The ad's city must not be null here.
                String cityName = !TextUtils.isEmpty(ad.getCity().getName()) ?
                        ad.getCity().getName() : "";
                if (!TextUtils.isEmpty(spark) && !TextUtils.isEmpty(cityName))
                    spark = spark + ", ";

                location = spark + cityName;
            }
            if (TextUtils.isEmpty(location)) {
                views.locationText.setVisibility(View.GONE);
            } else {
                views.locationText.setText(location);
            }

            views.descriptionText.setText(ad.getDescription());
            // The loader is posted to run 500 ms after the description text is set.
            views.descriptionText.postDelayed(new DelayedAdsLoader(this, 0), 500);

            views.viewCountText.setText(getResources().getString(R.string.views) + String.valueOf(ad.getViewCount()));
            views.viewCountText.setSelected(true);
            views.adIdText.setText(getResources().getString(R.string.valueAdId) + ad.getId());
            views.adIdText.setSelected(true);

            // Only the first image of the list is used.
            if (ad.getImages() != null && !ad.getImages().isEmpty()) {
                String s = ad.getImages().get(0);
                imageUrl = s;
            }

            // Ad styles "T" and "HT" show the images label and load the image when there is a URL;
            // all other styles hide both the image and the label.
            if("T".equals(ad.getAdStyle()) || "HT".equals(ad.getAdStyle())){
                if (!TextUtils.isEmpty(imageUrl)) {
                    // The placeholder and error drawables are set before loadImage is called.
                    views.adImage.placeholderResId = R.drawable.white_placeholder;
                    views.adImage.errorResId = R.drawable.white_placeholder;
                    views.adImage.loadImage(imageUrl);
                } else {
                    views.adImage.setVisibility(View.GONE);
                }
                views.imagesLabel.setVisibility(View.VISIBLE);
            } else {
                views.adImage.setVisibility(View.GONE);
                views.imagesLabel.setVisibility(View.GONE);
            }
            //Cache this data
            Util.JobsParams parms = new Util.JobsParams();
            parms.values = new HashMap<>();
            // The cache entry keyed by ad id carries jobs_role and jobs_salary;
            // JobsContactSection.getRole reads jobs_role from it when the apply data is built.
            parms.values.put("jobs_role", role);

            String key = minSalary;
            parms.values.put("jobs_salary", key);
            String id  = ad.getId();
            Util.cache.put(id, parms);

            // The content is shown only while the fragment still has a view.
            if(getView() != null) {
                views.noAdLayout.setVisibility(View.GONE);
                views.contentView.setVisibility(View.VISIBLE);
            }
        } else if (getView() != null) {
            // When there is no ad, the not-found image and message are shown and the content is
            // hidden, provided the view still exists.
            views.noAdImage.setImageResource(R.drawable.no_fav_item);
            views.noAdText.setText("This job is missing from our server\ndo let us know in case you find it ");
            views.noAdLayout.setVisibility(View.VISIBLE);
            views.contentView.setVisibility(View.GONE);
        }
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup parent, Bundle savedInstanceState)
    {
        View view = null;
        // The layout is inflated only when there is no holder yet; after onDestroyView clears the
        // holder, the next call inflates it again.
        if (views == null)
        {
            view = inflater.inflate(R.layout.activity_jobs_vapv2, parent, false);

            views = new EmptyButtonListener();
            // Content widgets are looked up inside the scroll view, while the progress bar,
            // not-found layout, alerts and loading widgets come from the root view.
            ScrollView scrollView = view.findViewById(R.id.remote_vap__jobs_content_view);
            views.contentView = scrollView;
            views.progressBar = view.findViewById(R.id.jobs_progress);

            views.noAdLayout = view.findViewById(R.id.no_ad_found_layout);
            views.noAdImage = view.findViewById(R.id.no_ad_found_imageview);
            views.noAdText = view.findViewById(R.id.no_ad_found_text_view);

            views.titleText = scrollView.findViewById(R.id.remote_vap_jobs_titlevalue);
            views.postedOnText = scrollView.findViewById(R.id.remote_vap_with_images_timeval);
            views.adImage = scrollView.findViewById(R.id.remote_vap_jobs_image);
            views.roleText = scrollView.findViewById(R.id.selectRole_Jobs);
            views.locationText = scrollView.findViewById(R.id.remote_vap_jobs_location_value);
            views.attributesContainer = scrollView.findViewById(R.id.important_information_view);

            // The attributes table is looked up inside the attributes container, and bindAd adds
            // its rows there.
            views.attributesTable = views.attributesContainer.findViewById(R.id.veg_nonveg_table_view);
            views.imagesLabel = scrollView.findViewById(R.id.add_images_layout);
            views.communicationLabel = scrollView.findViewById(R.id.communication_layout);
            views.descriptionText = scrollView.findViewById(R.id.remote_vap_with_images_description_value);
            views.infoText = scrollView.findViewById(R.id.remoteVapJobsRelativeLayout);

            views.separator = scrollView.findViewById(R.id.seperator_horizontal_line_jobs);
            views.viewCountText = scrollView.findViewById(R.id.remote_vap_jobs_views);
            views.adIdText = scrollView.findViewById(R.id.remote_vap_jobs_adid);

            views.applyLayout = scrollView.findViewById(R.id.apply_now_layout);

            AdManagerAdView vapDFPBannerBottomView = view.findViewById(R.id.vap_dfp_banner);
            views.alertsLayout = view.findViewById(R.id.vapAlerts);
            views.loadingImage = view.findViewById(R.id.loadingImageView);
            views.loadingText = view.findViewById(R.id.loadingText);
            views.loadingSecondText = view.findViewById(R.id.loadingSecondText);


        }
        return view;
    }

    @Override
    public final void onDestroyView()
    {
        // The holder is cleared before the superclass call, so a later bindAd returns early
        // instead of touching widgets that no longer exist.
        views = null;
        super.onDestroyView();
    }

}
