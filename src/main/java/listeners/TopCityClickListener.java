package listeners;

import android.view.View;

import com.lannovel.android.selravo.ul.ui.activity.LandingPageActivity;
import com.lannovel.android.selravo.ul.ui.components.contract.WidgetTitleItemModel;

/**
 * A tapped top city (the view's tag) opens the landing page of the same service in that city.
 */
public class TopCityClickListener implements View.OnClickListener {

    public final LandingPageActivity activity;

    public TopCityClickListener(LandingPageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (v.getTag() instanceof WidgetTitleItemModel && activity.landingPresenter != null) {
            WidgetTitleItemModel model = (WidgetTitleItemModel) v.getTag();
            activity.landingPresenter.openEvaluatePage(model.urlKeyword, model.city);
        }
    }
}
