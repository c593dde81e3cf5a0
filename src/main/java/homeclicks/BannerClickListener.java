package homeclicks;

import android.content.Intent;
import android.view.View;

import com.lannovel.cars.homepage.homepagev2.BikesHomescreenNew;
import com.lannovel.cars.homepage.homepagev2.search.CarsSearchActivity;

/**
 * A tap on the search box of the bikes home page opens the bikes search of the city; the picked
 * brand and model (or keyword) come back as request 101.
 */
public class BannerClickListener implements View.OnClickListener {

    public final BikesHomescreenNew fragment;
    public final long cityId;
    public final int type;

    public BannerClickListener(BikesHomescreenNew fragment, long cityId, int type) {
        this.fragment = fragment;
        this.cityId = cityId;
        this.type = type;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(v.getContext(), CarsSearchActivity.class);
        intent.putExtra("cityid", cityId);
        intent.putExtra("subcat", 72L);
        fragment.startActivityForResult(intent, 101);
    }
}
