/*
 * Shows the job applications for one ad in a recycler view, requesting pages of 10 starting at
 * listOffset and keeping them in one list shared with the adapter. onCreate reads the ad id, style
 * and title from the arguments, runs a premium-expiry request only for style "B", and always
 * requests pack info. onCreateView builds the list and requests the first page. Each request goes
 * to a listener object that receives this fragment, and each sendRequest call also gets the
 * fragment as its last argument; onDestroy passes the fragment to cancelAll. onActivityResult
 * updates the SMS and email counts after a communication screen returns and reloads pack info
 * after a payment result.
 */
package com.lannovel.jobs.ui.fragments;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.lannovel.LannovelApplication;
import com.lannovel.R;
import com.lannovel.android.network.Method;
import com.lannovel.jobs.IApplicantsCallBack;
import com.lannovel.jobs.rest.models.applications.ApplicationLimits;
import com.lannovel.jobs.rest.models.applications.ApplicationList;
import com.lannovel.jobs.rest.models.applications.ApplicationResponse;
import com.lannovel.jobs.rest.models.applications.PackInfo;
import com.lannovel.jobs.rest.volley.VolleyHelper;
import com.lannovel.jobs.ui.activities.CommunicationActivity;
import com.lannovel.jobs.ui.adapters.ApplicantsAdapter;
import com.lannovel.network.VolleyManager;
import com.lannovel.old.utils.SharedPreferenceManager;
import com.lannovel.old.utils.UserUtils;
import com.lannovel.old.utils.Utils;
import com.lannovel.ui.controls.EmptySupportRecylcerView;

import java.util.ArrayList;
import java.util.HashMap;

public class ApplicantsFragment extends Fragment implements IApplicantsCallBack
{
    /**
     * Set true by loadApplications just before a page request is sent.
     */
    public boolean loading;
    public View rootView;
    public EmptySupportRecylcerView recyclerView;
    public View loadingView;
    public ApplicantsAdapter adapter;
    public String title;
    /**
     * Static, so these totals are shared by every instance and outlive any one fragment; they go
     * up once for each confirmed SMS or email.
     */
    public static int smsSentCount = 0;
    public static int emailSentCount = 0;
    /**
     * -1 means no row is selected, and onActivityResult then leaves the counts unchanged.
     */
    public int selectedIndex = -1;
    public static ApplicationLimits applicationLimits;
    public int contactUnlockLimit;
    public int retryCount = 0;
    /**
     * Start index sent with each page request; with count fixed at 10, an offset of 20 asks for
     * items 20 to 29.
     */
    public int listOffset = 0;
    public String[] adIds;
    public String[] adStyles;
    /**
     * The adapter is given this same list, so code that changes it must then call
     * notifyDataSetChanged for the rows to redraw.
     */
    public final ArrayList<ApplicationList> applications = new ArrayList<ApplicationList>();

    /**
     * Static flag: set true at once for any style other than "B", and reset to false in onDestroy.
     */
    public static boolean premiumCheckDone;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The limit is stored as a string with a default of "0"; a stored value that is not a
        // number makes parseInt throw NumberFormatException.
        contactUnlockLimit = Integer.parseInt(SharedPreferenceManager.getString(LannovelApplication.context, "contact_unlock", "0"));
        if(getArguments() != null) {
            // getLong returns 0 for a missing key, giving "0", and ""+getString gives the text
            // "null" for a missing style.
            adIds = new String[] {"" + getArguments().getLong("adId")};
            title = getArguments().getString("title");
            adStyles = new String[]{"" + getArguments().getString("adStyle")};
        }


        // Requires arguments, because adStyles is only assigned in the block above.
        if (!adStyles[0].equals("B")) {
            premiumCheckDone = true;
        } else {
            // When offline the check is skipped with a toast, and premiumCheckDone keeps whatever
            // value it had.
            if (Utils.isNetworkAvailable(LannovelApplication.context)) {
                HashMap<String,String> headers=new HashMap<>();
                headers.put("X-Lannovel-Client","monetization");

                headers.put("Content-Type","Application/json");
                String url="https://api.classifieds.example/monetization/premiumAD/v1/checkExpiredPremiumAds?adIds="+adIds[0];
                VolleyHelper.sendRequest(Method.GET, url, Object.class, headers, null, new ExpiredAdsListener(this), this);
            } else {
                Toast.makeText(getActivity(), LannovelApplication.context.getResources().getString(R.string.connection_error), Toast.LENGTH_LONG).show();
            }
        }

        // Pack info is requested whatever the ad style is.
        loadPackInfo();
    }

    @Override
    public View onCreateView(final LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        rootView = inflater.inflate(R.layout.fragment_applications, null);
        recyclerView = (EmptySupportRecylcerView) rootView.findViewById(R.id.list_applicants);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        adapter = new ApplicantsAdapter(getActivity(), applications, this, title);
        recyclerView.setAdapter(adapter);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        loadingView = rootView.findViewById(R.id.myJobsLoadingView);
        // The loading view is shown before the first page request, so it is visible while that
        // request is outstanding.
        loadingView.setVisibility(View.VISIBLE);
        // Runs on every view creation and requests the page at the current listOffset.
        loadApplications();
        recyclerView.addOnScrollListener(new ScrollListener(this));
        setHasOptionsMenu(true);
        return rootView;
    }

    /**
     * position must be a valid index into applications, because its id is put into extra_info. The
     * activity is started with request code 937, so its result comes back to case 937 in
     * onActivityResult.
     */
    public void startCommunication(int position,String mobile,String email) {
        Intent intent = new Intent(getActivity(), CommunicationActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("name", mobile);
        bundle.putString("mobile", null);
        bundle.putString("email", null);
        bundle.putString("type", email);
        bundle.putInt("form", 2);
        Bundle extraInfoBundle = new Bundle();
        extraInfoBundle.putString("ad_id", adIds[0]);
        extraInfoBundle.putString("ad_style",adStyles[0]);
        extraInfoBundle.putStringArray("application_ids", new String[]{applications.get(position).id});
        bundle.putBundle("extra_info", extraInfoBundle);
        intent.putExtras(bundle);
        startActivityForResult(intent, 937);
    }

    public void loadApplications() {
        if(Utils.isNetworkAvailable(LannovelApplication.context)) {
            loading = true;
            HashMap<String, Object> param = new HashMap<String, Object>();
            HashMap<String, String> header = new HashMap<>();
            HashMap<String,String> url = new HashMap<>();
            param.put("offset", listOffset+"");
            param.put("count", "10");
            param.put("adId", adIds[0]);
            header.put("X-Lannovel-Client", "jobs");
            header.put("Content-Type", "Application/json");
            // The request URL is the base address plus the offset, count and adId parameters,
            // built by Utils.buildUrl.
            VolleyHelper.sendRequest(Method.GET, Utils.buildUrl("https://api.classifieds.example/jobs/v3/job/applications", param), ApplicationResponse.class, header, null, new ApplicationsListener(this), this);
        } else {
            Toast.makeText(getActivity(), LannovelApplication.context.getResources().getString(R.string.connection_error), Toast.LENGTH_LONG).show();
        }
    }

    public void loadPackInfo(){
        if(Utils.isNetworkAvailable(LannovelApplication.context)) {
            HashMap<String, String> header = new HashMap<>();
            header.put("X-Lannovel-Client", "jobs");
            header.put("Content-Type", "Application/json");
            // The user id is added to the query string as it is, with no encoding.
            String url = "https://api.classifieds.example/jobs/v1/product/pack?type=3&variant=0&userId=" + UserUtils.getUserId();
            VolleyHelper.sendRequest(Method.GET, url, PackInfo.class, header, null, new PackInfoListener(this), this);
        } else {
            Toast.makeText(getActivity(), LannovelApplication.context.getResources().getString(R.string.connection_error), Toast.LENGTH_LONG).show();
        }
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        switch (requestCode) {
            case 937:
                // Counts change only when the result is OK, data is present and a row is selected.
                // A type other than "SMS" or "EMAIL" matches no case and changes nothing, while a
                // missing type extra makes the string switch throw.
                if (resultCode == Activity.RESULT_OK && data != null && selectedIndex != -1) {
                    String type = data.getExtras().getString("type");
                    switch (type) {
                        case "SMS":
                            ++smsSentCount;
                            applications.get(selectedIndex).smsCount++;
                            break;
                        case "EMAIL":
                            ++emailSentCount;
                            applications.get(selectedIndex).emailCount++;
                            break;
                    }
                }
                // Runs even when the result is cancelled, redrawing every row.
                adapter.notifyDataSetChanged();
                break;
                // check if payment is done!
            case 936:
                if (data != null) {
                    Bundle extras = data.getExtras();
                    Bundle bundle = extras.getBundle("ExtraBundle");
                    String from = bundle.getString("from");
                    // Pack info is reloaded only when the returned bundle's from tag matches this
                    // payment flow; any other tag is ignored.
                    if (from.equals("unlock_candidate_payment_from")) {
                        loadPackInfo();
                    }
                }
                break;
        }
    }

    @Override
    public void onDestroy() {
        // Cancels queued requests tagged with this fragment, so their listeners do not run against
        // a destroyed fragment.
        VolleyManager.getInstance(LannovelApplication.context).getRequestQueue().cancelAll(this);
        // Resetting the static flag means a later instance for a "B" ad starts with it false until
        // it is set again.
        premiumCheckDone = false;
        super.onDestroy();

    }
}
