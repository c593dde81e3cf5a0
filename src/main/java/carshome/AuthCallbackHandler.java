package carshome;

import android.text.Html;

import com.lannovel.cars.homepage.CarsHomescreenNew;
import com.lannovel.jobs.ui.rangebar.RangeBar;

/**
 * The price range of the cars home page: the picked tick values become the search's minimum and
 * maximum price, shown in lakhs (the top tick reads "30L+").
 */
public class AuthCallbackHandler implements RangeBar.OnRangeBarChangeListener {

    public final CarsHomescreenNew fragment;

    public AuthCallbackHandler(CarsHomescreenNew fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onRangeChanged(String leftPinLabel, int leftPinIndex, int rightPinIndex, String rightPinLabel) {
        fragment.setMinPrice(leftPinLabel);
        fragment.setMaxPrice(rightPinLabel);
        long low = Long.parseLong(leftPinLabel) / 100000;
        long high = Long.parseLong(rightPinLabel) / 100000;
        String highText = high >= 30 ? "30L+" : high + "L";
        if (fragment.getPriceRangeText() != null) {
            fragment.getPriceRangeText().setText(Html.fromHtml("<font color=#007FBF><b>\u20B9 " + low + "L</b></font> to <font color=#007FBF><b>\u20B9 " + highText + "</b></font>"));
        }
    }
}
