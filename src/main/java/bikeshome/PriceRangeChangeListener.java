package bikeshome;

import android.text.Html;

import com.lannovel.cars.homepage.homepagev2.BikesHomescreenNew;
import com.lannovel.jobs.ui.rangebar.RangeBar;

/**
 * The price range of the bikes home page: the picked tick values become the minimum and maximum
 * price, shown in lakhs (the top tick reads "3L+").
 */
public class PriceRangeChangeListener implements RangeBar.OnRangeBarChangeListener {

    public final BikesHomescreenNew fragment;

    public PriceRangeChangeListener(BikesHomescreenNew fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onRangeChanged(String leftPinLabel, int leftPinIndex, int rightPinIndex, String rightPinLabel) {
        fragment.setMinPrice(leftPinLabel);
        fragment.setMaxPrice(rightPinLabel);
        double low = Long.parseLong(leftPinLabel) / 100000.0;
        double high = Long.parseLong(rightPinLabel) / 100000.0;
        String highText = high >= 3 ? "3L+" : trim(high) + "L";
        if (fragment.getPriceRangeText() != null) {
            fragment.getPriceRangeText().setText(Html.fromHtml("<font color=#007FBF><b>\u20B9 " + trim(low) + "L</b></font> to <font color=#007FBF><b>\u20B9 " + highText + "</b></font>"));
        }
    }

    private static String trim(double lakhs) {
        return lakhs == Math.floor(lakhs) ? String.valueOf((long) lakhs) : String.valueOf(lakhs);
    }
}
