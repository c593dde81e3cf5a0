package clicklisteners;

import android.content.Intent;
import android.view.View;

import com.lannovel.shortlist.cars.AdCompareActivity;
import com.lannovel.ui.vapv2.VAPActivity;

/**
 * A tap on the image of the comparison's ad 2 opens that ad.
 */
public class Image2ClickListener implements View.OnClickListener {
    public final AdCompareActivity activity;

    public Image2ClickListener(AdCompareActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(activity, VAPActivity.class);
        intent.putExtra("adId", String.valueOf(activity.adId2));
        intent.putExtra("from", "compare");
        activity.startActivity(intent);
    }
}
