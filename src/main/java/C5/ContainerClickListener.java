package C5;

import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;

import com.lannovel.jobs.vapv2.section.JobsVAPsection;

/**
 * The offer row of a job ad's page: opens the offer's link.
 */
public class ContainerClickListener implements View.OnClickListener {

    public final JobsVAPsection section;

    public ContainerClickListener(JobsVAPsection section) {
        this.section = section;
    }

    @Override
    public void onClick(View v) {
        Object link = v.getTag();
        if (link instanceof String && !TextUtils.isEmpty((String) link) && section.getActivity() != null) {
            section.getActivity().startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse((String) link)));
        }
    }
}
