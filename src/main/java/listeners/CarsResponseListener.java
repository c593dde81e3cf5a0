package listeners;

import com.lannovel.android.network.Callback;
import com.lannovel.cars.newcars.models.carscomparison.CarsComparisonResponse;

/**
 * Receives the answer of the new-cars comparison request (NewCarsRestHelper.getComparison).
 */
public interface CarsResponseListener extends Callback<CarsComparisonResponse> {
}
