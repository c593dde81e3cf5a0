package shortlist;

import com.lannovel.android.network.Callback;
import com.lannovel.android.network.NetworkException;
import com.lannovel.android.network.Response;
import com.lannovel.jobs.ManageShortlistedHelper;
import com.lannovel.jobs.rest.models.ShortlistedCandidateResponse;
import com.lannovel.jobs.rest.models.searchcandidate.CandidateProfileResponse;

/**
 * Answers of the shortlisted-candidates screen's requests, by kind:
 * 0 - the ids of the profiles shortlisted under the pack: the first page of them is requested;
 * 1 - a page of those profiles: they are listed.
 * A failure, or no shortlisted profile, shows the screen's empty state.
 */
public class ShortlistedCallback implements Callback {

    public final ManageShortlistedHelper helper;
    public final int kind;

    public ShortlistedCallback(ManageShortlistedHelper helper, int kind) {
        this.helper = helper;
        this.kind = kind;
    }

    @Override
    public void onSuccess(Response response) {
        if (kind == 0) {
            ShortlistedCandidateResponse ids = (ShortlistedCandidateResponse) response.body;
            if (ids == null || ids.profileIds == null || ids.profileIds.isEmpty()) {
                if (helper.profileView != null) {
                    helper.profileView.showProfiles(null);
                }
                return;
            }
            ManageShortlistedHelper.profileIds.addAll(ids.profileIds);
            helper.fetchCandidateProfiles();
        } else if (kind == 1) {
            CandidateProfileResponse page = (CandidateProfileResponse) response.body;
            if (page != null && page.profiles != null) {
                ManageShortlistedHelper.offset += page.profiles.size();
            }
            if (helper.candidateView != null) {
                helper.candidateView.showProfiles(page);
            }
        }
    }

    @Override
    public void onError(NetworkException exception) {
        if (helper.profileView != null) {
            helper.profileView.showProfiles(null);
        }
    }
}
