package sections;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.lannovel.cars.newcars.fragments.upcomingcars.CarsEntityFlowCtaSection;
import com.lannovel.old.utils.UserUtils;
import com.lannovel.ui.snbv2.SearchAndBrowseActivity;

/**
 * The count lines of a new-car model page's used-car section: 0 - the used cars of this make and
 * model, 1 - the assured ones, each opened in the used cars search.
 */
public class CardFormWatcher implements View.OnClickListener {

    public final CarsEntityFlowCtaSection section;
    public final int type;

    public CardFormWatcher(CarsEntityFlowCtaSection section, int type) {
        this.section = section;
        this.type = type;
    }

    @Override
    public void onClick(View v) {
        if (section.getActivity() == null) {
            return;
        }
        Bundle params = new Bundle();
        params.putLong("catid_gId", 71L);
        params.putLong("cityid", UserUtils.getCityId());
        params.putString("q", section.carMake + " " + section.carModel);
        Intent intent = new Intent(section.getActivity(), SearchAndBrowseActivity.class);
        intent.putExtra("params", params);
        intent.putExtra("from", type == 1 ? "assured" : "used");
        section.startActivity(intent);
    }
}
