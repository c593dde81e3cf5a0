package listeners;

import android.content.Intent;
import android.view.View;

import com.lannovel.cars.homepage.homepagev2.search.CarsSearchActivity;
import com.lannovel.cars.newcars.snb_contenthelper.CarsNewToUsedExternalAdapter;
import com.lannovel.old.utils.UserUtils;

/**
 * "Search used cars" on the new cars listing's used cars prompt: the used cars search opens for
 * the user's city.
 */
public class SearchClickListener implements View.OnClickListener {

    public final CarsNewToUsedExternalAdapter adapter;

    public SearchClickListener(CarsNewToUsedExternalAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(v.getContext(), CarsSearchActivity.class);
        intent.putExtra("cityid", UserUtils.getCityId());
        intent.putExtra("subcat", 71L);
        v.getContext().startActivity(intent);
    }
}
