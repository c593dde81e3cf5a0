/*
 * Holds the shared state of candidate search in static fields: filters, role, pack, paging and
 * counts. It also handles contact actions from the candidate list adapters. resetFilters clears
 * every filter and the result count, and keeps roleId only while a pack is held whose role list is
 * set. contactCandidate logs a GA event and sends a logged-out user to login. A logged-in user
 * then goes to CommunicationActivity when a pack is held, or to InstantHire otherwise. Because
 * these fields are static, every instance and screen sees the same search state.
 */
package com.lannovel.jobs;

import android.content.Intent;
import android.os.Bundle;
import android.widget.Toast;

import androidx.fragment.app.FragmentActivity;

import com.lannovel.authentication.AuthGACodeBuilder;
import com.lannovel.authentication.AuthenticationManager;
import com.lannovel.homes.Utils;
import com.lannovel.jobs.rest.models.searchcandidate.DBPackResponse;
import com.lannovel.jobs.rest.models.searchcandidate.UserPackResponse;
import com.lannovel.jobs.ui.activities.CommunicationActivity;
import com.lannovel.jobs.ui.activities.InstantHire;
import com.lannovel.jobs.ui.adapters.RecruiterCandidateProfileAdapter;
import com.lannovel.jobs.ui.adapters.SearchCandidateAdapter;
import com.lannovel.jobs.ui.fragments.SearchCandidatesFragment;
import com.lannovel.old.utils.GATracker;
import com.lannovel.userv2.AccountHelper;

public class SearchCandidateHelper implements SearchCandidateAdapter.OnAdapterItemClickInterface,
        RecruiterCandidateProfileAdapter.OnItemClickInterface {

    public static volatile boolean isFiltered = false;
    public long lastUpdateTime;
    public static volatile int packCount;
    public static Boolean defaultFlag = false;
    /**
     * When true, resetFilters reads dbPack, so dbPack must be set whenever this flag is true.
     */
    public static volatile boolean hasPack = false;
    public static volatile int resultCount = 0;
    public static volatile int pageIndex = 0;
    public static volatile DBPackResponse dbPack = null;
    public static volatile UserPackResponse userPack = null;
    public static volatile Long filterAge;
    public static volatile String filterState;
    public static volatile String filterCity;
    public static volatile String filterCompensation;
    public static volatile String filterGender;
    public static volatile String filterExperience;
    public static volatile String filterJobType;
    public static volatile String filterLanguage;
    public static volatile String filterQualification;
    public static volatile String filterEducation;
    public static volatile String filterSort;
    public static volatile String contactType;
    public static volatile int usedCount;
    public static volatile String lastQuery = null;
    public static volatile String filterLocation;
    public static volatile String filterSkill;
    /**
     * Paging of the candidate list: where the next page starts, and how many candidates are left
     * after the pages loaded.
     */
    public static volatile int offset;
    public int remainingCount;


    public static void resetFilters() {
        resultCount = 0;
        if (!hasPack) {
            // Without a pack the role filter is always cleared; with one it is kept unless the
            // pack's role list is null.
            roleId = null;
        } else {
            if (dbPack.getRoleIdList() == null) {
                roleId = null;
            }
        }
        filterExperience = null;
        filterJobType = null;
        // Age resets to 0 rather than null, unlike the string filters.
        filterAge = Long.valueOf(0);
        filterGender = null;
        filterLanguage = null;
        filterCompensation = null;
        defaultFlag = false;
        isFiltered = false;
        filterEducation = null;
        filterCity = null;
        filterState = null;
        filterSort = null;
        filterLocation = null;
        filterSkill = null;
    }

    /**
     * Must be assigned before contactCandidate runs, which uses it for every toast, login screen
     * and intent.
     */
    public FragmentActivity activity;
    public SearchCandidatesFragment candidatesFragmentAlt;
    public SearchCandidatesFragment candidatesFragment;

    public static volatile String roleId;
    public static volatile boolean isSearchActive = false;

    public int lastVisible;
    public int firstVisible;

    /**
     * contactData picks the channel: "sms", "email" or "contact_info". info holds name, mobile and
     * email at indexes 0, 1 and 2, and needs at least three elements when a pack is held.
     */
    public final void contactCandidate(String contactData, final String[] info) {

        GATracker.setCustomDimension(2, "jobs");

        // Only sms and email are logged, and "email" sends the _sms_email_click action; any other
        // value logs nothing.
        switch (contactData) {
            case "sms":
                GATracker.sendEvent("lannovelJobs","lannovelJobs_searchcandidates", "_sms_click");
                break;
            case "email":
                GATracker.sendEvent("lannovelJobs","lannovelJobs_searchcandidates", "_sms_email_click");
                break;
        }

        // A logged-out user sees a toast and the login screen. The second isLoggedIn check then
        // goes further only if the login state has changed by that time.
        if (!AuthenticationManager.INSTANCE.isLoggedIn()) {
            Toast.makeText(activity, "Please login to use this feature.", Toast.LENGTH_LONG).show();
            AccountHelper.showLoginScreenDefault(activity, null, AuthGACodeBuilder.getScreen(getClass()), null);
        }

        if (AuthenticationManager.INSTANCE.isLoggedIn()) {
            if (hasPack) {
                final Intent intent = new Intent(activity, CommunicationActivity.class);
                switch (contactData) {
                    case "sms":
                        // SMS needs a name and a mobile number, email needs a name and an email
                        // address, and contact_info needs neither. Any other type stops with a
                        // toast.
                        if (Utils.isEmptyOrNull(info[0]) || Utils
                                .isEmptyOrNull(info[1])) {
                            Toast.makeText(activity, "Information Not Available", Toast.LENGTH_SHORT).show();
                            return;
                        }
                        break;
                    case "email":
                        if (Utils.isEmptyOrNull(info[0]) || Utils
                                .isEmptyOrNull(info[2])) {
                            Toast.makeText(activity, "Information Not Available", Toast.LENGTH_SHORT).show();
                            return;
                        }
                        break;
                    case "contact_info":
                        break;
                    default:
                        Toast.makeText(activity, "Information Not Available", Toast.LENGTH_SHORT).show();
                        return;
                }
                Bundle bundle = new Bundle();
                // All three fields are passed whatever the type, together with the type itself and
                // form set to 1.
                bundle.putString("name", info[0]);
                bundle.putString("mobile", info[1]);
                bundle.putString("email", info[2]);
                bundle.putString("type", contactData);
                bundle.putInt("form", 1);
                intent.putExtras(bundle);
                activity.startActivity(intent);
            } else {
                final Intent intent = new Intent(activity, InstantHire.class);
                // Request code 931 lets the hosting activity recognise the result when InstantHire
                // returns.
                activity.startActivityForResult(intent, 931);
            }
        }
    }

    /**
     * The activity and both fragments start as null and are assigned by the caller.
     */
    public SearchCandidateHelper() {

    }

}
