package C5;

import android.text.TextUtils;
import android.view.View;

import com.lannovel.jobs.extras.JobsHelper;
import com.lannovel.jobs.vapv2.section.JobsContactSection;

/**
 * The phone button of a job ad's page: opens the dialer with the recruiter's number.
 */
public class AuthCallbackHandler implements View.OnClickListener {

    public final JobsContactSection section;

    public AuthCallbackHandler(JobsContactSection section) {
        this.section = section;
    }

    @Override
    public void onClick(View v) {
        if (section.getActivity() != null && !TextUtils.isEmpty(section.mobile)) {
            JobsHelper.dialPhone(section.getActivity(), section.mobile);
        }
    }
}
