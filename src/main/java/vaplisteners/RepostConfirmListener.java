package vaplisteners;

import android.view.View;

import com.lannovel.android.api.LannovelRequest;
import com.lannovel.android.network.Method;
import com.lannovel.android.network.converter.ToStringResponseBodyConverter;
import com.lannovel.old.utils.Utils;
import com.lannovel.ui.vapv2.sections.ManageAdSection;

import java.util.HashMap;

/** "Yes" in the repost dialog of the poster's ad page: the ad is reposted. */
public class RepostConfirmListener implements View.OnClickListener {

    public final ManageAdSection section;

    public RepostConfirmListener(ManageAdSection section) {
        this.section = section;
    }

    @Override
    public void onClick(View view) {
        if (section.adHolder == null || section.adHolder.getAd() == null) {
            return;
        }
        HashMap<String, String> params = new HashMap<>();
        params.put("method", "repostAd");
        params.put("adId", section.adHolder.getAd().getId());
        params.put("opf", "json");
        LannovelRequest.Builder builder = new LannovelRequest.Builder();
        builder.requestBuilder.method = Method.GET;
        builder.requestBuilder.url = Utils.buildUrl("https://api.classifieds.example/api?", params);
        builder.appendBasicHeaders = true;
        builder.addAuthHeaders = true;
        builder.appendBasicParams = true;
        new LannovelRequest(builder).execute(new ExtendExpiryResponseCallback(section), new ToStringResponseBodyConverter());
    }
}
