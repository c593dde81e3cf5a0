package handlers;

import android.view.View;

import com.lannovel.cars.vapV2.vapmodels.bikePoint.BikePoint;
import com.lannovel.cars.vapV2.vapmodels.bikePoint.Response;
import com.lannovel.cars.vapV2.vapsections.VehicleStoreSection;

import io.reactivex.functions.Consumer;

/**
 * The bike points found for the ad's city: the first becomes the store the section shows; with
 * none (or a failure) the store details stay hidden.
 */
public class BikePointConsumer implements Consumer<Response> {

    public final VehicleStoreSection section;
    public final int type;
    public final Consumer<Throwable> errorConsumer = new Consumer<Throwable>() {
        @Override
        public void accept(Throwable throwable) {
            if (section.detailsLayout != null) {
                section.detailsLayout.setVisibility(View.GONE);
            }
        }
    };

    public BikePointConsumer(VehicleStoreSection section, int type) {
        this.section = section;
        this.type = type;
    }

    @Override
    public void accept(Response response) {
        if (section.getView() == null) {
            return;
        }
        if (response == null || response.getResponse() == null || response.getResponse().getBikePoints() == null
                || response.getResponse().getBikePoints().isEmpty()) {
            section.detailsLayout.setVisibility(View.GONE);
            return;
        }
        section.bikePoint = (BikePoint) response.getResponse().getBikePoints().get(0);
        section.showBikePoint(section.bikePoint);
    }
}
