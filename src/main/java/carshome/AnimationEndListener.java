package carshome;

import android.view.View;

import com.lannovel.R;
import com.lannovel.cars.homepage.CarsHomescreenNew;

/**
 * The browse links of the cars home page: "cars" browses used cars (category 71), "bikes" browses
 * bikes (72), and the keyword and search links browse the category last picked (cars at first).
 */
public class AnimationEndListener implements View.OnClickListener {

    public final CarsHomescreenNew fragment;

    public AnimationEndListener(CarsHomescreenNew fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.car) {
            CarsHomescreenNew.categoryId = "71";
        } else if (id == R.id.bike) {
            CarsHomescreenNew.categoryId = "72";
        } else if (CarsHomescreenNew.categoryId == null || CarsHomescreenNew.categoryId.isEmpty()) {
            CarsHomescreenNew.categoryId = "71";
        }
        CarsHomescreenNew.openBrowseResults(fragment);
    }
}
