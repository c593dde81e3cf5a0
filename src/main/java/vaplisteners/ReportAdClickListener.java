package vaplisteners;

import android.content.Intent;
import android.view.View;

import com.lannovel.homepage.helper.ReportAd;
import com.lannovel.ui.vapv2.base.BaseVapSession;
import com.lannovel.ui.vapv2.sections.ReportAdSection;

/** The report link of the ad page: the report form opens for the shown ad. */
public class ReportAdClickListener implements View.OnClickListener {

    public final ReportAdSection section;
    public final BaseVapSession session;

    public ReportAdClickListener(ReportAdSection section, BaseVapSession session) {
        this.section = section;
        this.session = session;
    }

    @Override
    public void onClick(View view) {
        if (section.adHolder == null || section.adHolder.getAd() == null) {
            return;
        }
        Intent intent = new Intent(view.getContext(), ReportAd.class);
        intent.putExtra("adId", section.adHolder.getAd().getId());
        intent.putExtra("from", session.getSource());
        view.getContext().startActivity(intent);
    }
}
