package callbacks;

import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;

import com.lannovel.LannovelApplication;
import com.lannovel.monetize.externalads.JobsExternalAdAdapter;
import com.lannovel.old.utils.GATracker;
import com.lannovel.old.utils.SharedPreferenceManager;

/**
 * A tap on the jobs promotion banner of the listing opens the promotion's link.
 */
public class ScrollListener implements View.OnClickListener {
    public final JobsExternalAdAdapter adapter;

    public ScrollListener(JobsExternalAdAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v) {
        String link = SharedPreferenceManager.getString(LannovelApplication.context, "ad_promotion_deeplink", "");
        GATracker.trackEvent("lannovel", "lannovel_jobs_snb", "_promotion_click");
        if (TextUtils.isEmpty(link)) {
            return;
        }
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(link));
        intent.setPackage(v.getContext().getPackageName());
        v.getContext().startActivity(intent);
    }
}
