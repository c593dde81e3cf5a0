package carousel;

import android.content.Intent;
import android.view.View;

import com.lannovel.cars.homepage.homepagev2.CnbPersonalisedAdsCarouselAdapter;
import com.lannovel.old.models.SNBAdModel;
import com.lannovel.ui.vapv2.VAPActivity;

/**
 * A tap on a car of an ads carousel (recent, recommended or assured cars): its ad page opens.
 */
public class CarouselItemClickListener implements View.OnClickListener {

    public final CnbPersonalisedAdsCarouselAdapter adapter;
    public final int position;

    public CarouselItemClickListener(CnbPersonalisedAdsCarouselAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        SNBAdModel ad = (SNBAdModel) adapter.items.get(position);
        Intent intent = new Intent(v.getContext(), VAPActivity.class);
        intent.putExtra("adId", ad.id);
        intent.putExtra("from", "cnb_carousel");
        v.getContext().startActivity(intent);
    }
}
