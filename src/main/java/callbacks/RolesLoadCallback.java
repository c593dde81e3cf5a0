package callbacks;

import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.lannovel.cars.newcars.view.CustomViewPager;
import com.lannovel.ui.vapv2.ShortListAdapter;
import vapcallbacks.ShortListCallback;
import com.lannovel.ui.widget.SlidingTabLayout;

/**
 * Two uses: the views of the new-car model page (NewCarsModelFragment fills the fields), and the
 * shortlist adapter of the store's product page, whose products cannot be shortlisted (it binds
 * no shortlist state).
 */
public class RolesLoadCallback implements ShortListAdapter {

    public CustomViewPager modelPager;
    public SlidingTabLayout modelTabLayout;
    public LinearLayout exteriorColorsLayout;
    public LinearLayout colorsLayout;
    public TextView modelHeading;
    public TextView modelPrice;

    public AppCompatActivity activity;

    @Override
    public void attachActivity(AppCompatActivity activity) {
        this.activity = activity;
    }

    @Override
    public void bindShortList(ShortListCallback callback) {
    }
}
