package carshome;

import android.content.Intent;
import android.view.View;

import com.lannovel.cars.homepage.CarsHomescreenNew;
import com.lannovel.cars.homepage.homepagev2.search.CarsSearchActivity;

/**
 * A tap on the search box of the cars home page opens the cars search of the city; the picked
 * brand and model (or keyword) come back as request 101.
 */
public class SearchClickListener implements View.OnClickListener {

    public final CarsHomescreenNew fragment;
    public final long cityId;
    public final int type;

    public SearchClickListener(CarsHomescreenNew fragment, long cityId, int type) {
        this.fragment = fragment;
        this.cityId = cityId;
        this.type = type;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(v.getContext(), CarsSearchActivity.class);
        intent.putExtra("cityid", cityId);
        intent.putExtra("subcat", 71L);
        fragment.startActivityForResult(intent, 101);
    }
}
