package adapters;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.lannovel.jobs.ui.activities.ApplicantsActivity;
import com.lannovel.jobs.ui.activities.RecruiterHomePage;
import com.lannovel.jobs.ui.fragments.ApplicantsFragment;
import com.lannovel.jobs.ui.fragments.MatchingProfilesFragment;
import com.lannovel.jobs.ui.fragments.PostedJobsFragment;
import com.lannovel.jobs.ui.fragments.SearchCandidatesFragment;

/**
 * The tabs of the jobs recruiter screens, by kind:
 * 1 - an ad's applicants (ApplicantsActivity): "Applications" and "Matching Profiles";
 * 2 - the recruiter's home (RecruiterHomePage): the posted jobs and the candidate search.
 */
public class TabPagerAdapter extends FragmentStatePagerAdapter {

    public final Object host;
    public final int kind;

    public TabPagerAdapter(Object host, FragmentManager fragmentManager, int kind) {
        super(fragmentManager, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        this.host = host;
        this.kind = kind;
    }

    @Override
    public Fragment getItem(int position) {
        Bundle args = new Bundle();
        Fragment fragment;
        if (kind == 1) {
            ApplicantsActivity activity = (ApplicantsActivity) host;
            args.putLong("adId", activity.adId);
            args.putString("title", activity.title);
            args.putString("adStyle", activity.adStyle);
            args.putLong("cityId", activity.cityId);
            fragment = position == 0 ? new ApplicantsFragment() : new MatchingProfilesFragment();
        } else {
            if (position == 0) {
                args.putInt("Size", 10);
                args.putBoolean("isScrollable", true);
                fragment = new PostedJobsFragment();
            } else {
                fragment = new SearchCandidatesFragment();
            }
        }
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getCount() {
        return 2;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        if (kind == 1) {
            return ((ApplicantsActivity) host).tabTitles[position];
        }
        return ((RecruiterHomePage) host).getString(position == 0
                ? com.lannovel.R.string.jobs_posted_jobs : com.lannovel.R.string.jobs_search_candidates);
    }
}
