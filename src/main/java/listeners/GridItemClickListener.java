package listeners;

import android.widget.AdapterView;
import android.view.View;

import com.lannovel.cars.servicing.ServiceBookingDateAdapter;
import com.lannovel.cars.servicing.ServicingDateModel;
import com.lannovel.cars.servicing.car.ServicesReviewPage;

/**
 * Taps on a grid of choices, by the host that made the listener.
 * 5: a day of the servicing booking page (ServicesReviewPage) becomes the booking date
 * ("dd MMMM yyyy") and shows selected.
 */
public class GridItemClickListener implements AdapterView.OnItemClickListener {

    public final Object host;
    public final int type;

    public GridItemClickListener(Object host, int type) {
        this.host = host;
        this.type = type;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        if (type == 5 && host instanceof ServicesReviewPage) {
            ServicesReviewPage page = (ServicesReviewPage) host;
            ServiceBookingDateAdapter adapter = (ServiceBookingDateAdapter) parent.getAdapter();
            ServicingDateModel date = adapter.getItem(position);
            page.selectedDate = date.dayOfMonth + " " + date.month + " " + date.year;
            if (page.dateInput != null) {
                page.dateInput.setText(page.selectedDate);
            }
            adapter.selectedPosition = position;
            adapter.notifyDataSetChanged();
        }
    }
}
