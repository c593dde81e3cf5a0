package callbacks;

import com.lannovel.android.network.Callback;
import com.lannovel.android.network.NetworkException;
import com.lannovel.android.network.Response;
import com.lannovel.jobs.SearchCandidateHelper;
import com.lannovel.jobs.rest.models.searchcandidate.CandidateProfileResponse;

/**
 * Answers of the recruiter's candidate requests, by kind. 1 - a page of candidate profiles for
 * the list the helper serves (SearchCandidateHelper.candidatesFragment).
 */
public class CandidateCallback implements Callback<CandidateProfileResponse> {

    public final SearchCandidateHelper helper;
    public final int kind;

    public CandidateCallback(SearchCandidateHelper helper, int kind) {
        this.helper = helper;
        this.kind = kind;
    }

    @Override
    public void onSuccess(Response<CandidateProfileResponse> response) {
        if (kind == 1 && helper.candidatesFragment != null) {
            helper.candidatesFragment.onProfilesLoaded(response.body);
        }
    }

    @Override
    public void onError(NetworkException exception) {
        if (kind == 1 && helper.candidatesFragment != null) {
            helper.candidatesFragment.onProfilesError();
        }
    }
}
