/*
 * Hosts the first job-application step. onCreate reads the JobsApplyData and "From" extras, adds
 * ApplyProfileFragmentB1, and requests the ad attributes for the job's subcategory, with
 * CardFormWatcher handling the response. getOptions turns the stored attribute list into dropdown
 * options for the step fragments. The static from and params fields are shared with those
 * fragments: they read from and fill params with analytics fields. onCreate clears params and
 * onDestroy resets from.
 */
package com.lannovel.old;

import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.lannovel.R;
import com.lannovel.android.api.LannovelRequest;
import com.lannovel.android.network.converter.ToStringResponseBodyConverter;
import com.lannovel.jobs.rest.models.JobsApplyData;
import com.lannovel.old.utils.Utils;

import helpers.ViewInflater;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class ApplyCandidateProfile extends BaseActivity {
    public JobsApplyData mjIntent;
    public FragmentTransaction mFragmentTransaction;
    /**
     * Static so that the step fragments can read it without a reference to this activity; set from
     * the "From" extra and reset to null in onDestroy.
     */
    public static String from = null;
    public static final HashMap<String, String> params = new HashMap<String, String>();

    /**
     * Read by getOptions as a list of maps with "name" and "opts" keys; while it is null,
     * getOptions returns null.
     */
    public ArrayList attributeList;

    public interface IAttributesLoad {
        void onAttributesLoaded();
    }

    @Override
    public void goBack(View v) {
        super.onBackPressed();
    }

    /**
     * Takes the first attribute whose name matches attrName ignoring case, splits its "opts" on
     * '|', trims each piece and drops blanks; for example " Sales | |IT" gives [Sales, IT].
     * Returns null when the list is null, no name matches, or the match has no opts.
     */
    public final ArrayList getOptions(String attrName) {
        ArrayList arrOptions = null;
        String opts = null;
        if (attributeList != null) {
            for (HashMap attrib : (List<HashMap>) attributeList) {
                String name = (String) attrib.get("name");
                if (name.equalsIgnoreCase(attrName)) {
                    opts = (String) attrib.get("opts");
                    break;
                }
            }
        }

        if (opts != null) {
            String[] srOptions = opts.split("\\|");
            if (srOptions != null) {
                arrOptions = new ArrayList(4);
                for (int iIndex = 0; iIndex < srOptions.length; iIndex++) {
                    String strItem = srOptions[iIndex].trim();
                    if (strItem.length() > 0) {
                        arrOptions.add(strItem);
                    }
                }
            }
        }
        return arrOptions;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.applycustom);

        // Cleared on each create so analytics fields from an earlier application do not carry
        // over.
        params.clear();
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            mjIntent = (JobsApplyData) extras.get("JobsApplyData");
            if (extras.containsKey("From")) {
                from = extras.getString("From");
            }
        }

        // add the first apply step fragment
        FragmentManager fragmentManager = getSupportFragmentManager();
        mFragmentTransaction = fragmentManager.beginTransaction();
        ApplyProfileFragmentB1 fragmentB1 = new ApplyProfileFragmentB1();
        mFragmentTransaction.add(R.id.generic_apply_container, fragmentB1, null);

        // The whole launch extras bundle becomes the fragment's arguments; the fragment reads its
        // title, button text and JobsApplyData from it.
        fragmentB1.setArguments(extras);

        // Unlike commit, this does not throw if the activity state was already saved.
        mFragmentTransaction.commitAllowingStateLoss();

        refreshUiNow();

        // request to get the attributes for the subcategoryid for applying a specific job
        HashMap<String, String> jobAppParam = new HashMap<String, String>();
        jobAppParam.put("method", "viewAdAttributes");
        // Reads the subcategory from the JobsApplyData extra, so the launch Intent must carry it.
        jobAppParam.put("subcatid", mjIntent.getSubCatId());
        jobAppParam.put("adtype", "offer");
        LannovelRequest.Builder builder = ViewInflater.createRequest("opf", "xml", jobAppParam);
        String url = Utils.buildUrl("https://api.jobs-portal.example/api", jobAppParam);
        builder.requestBuilder.url = url;
        builder.appendBasicHeaders = true;
        builder.appendBasicParams = true;
        builder.appendQdpParams = true;
        // CardFormWatcher receives the response body as a string, together with this activity and
        // the step 1 fragment it can update.
        new LannovelRequest(builder).execute(new CardFormWatcher(this, fragmentB1), new ToStringResponseBodyConverter());
    }

    @Override
    public final void onDestroy() {
        from = null;
        super.onDestroy();
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            super.onBackPressed();
            return true;
        } else {
            return super.onOptionsItemSelected(item);
        }
    }
}
