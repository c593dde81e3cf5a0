package clicklisteners;

import android.content.Intent;
import android.view.View;

import com.lannovel.shortlist.cars.AdCompareActivity;
import com.lannovel.ui.vapv2.VAPActivity;

/**
 * A tap on the image of the comparison's ad 1 opens that ad.
 */
public class Image1ClickListener implements View.OnClickListener {
    public final AdCompareActivity activity;

    public Image1ClickListener(AdCompareActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(activity, VAPActivity.class);
        intent.putExtra("adId", String.valueOf(activity.adId1));
        intent.putExtra("from", "compare");
        activity.startActivity(intent);
    }
}
