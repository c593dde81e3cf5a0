package clickhandlers;

import android.view.View;

import com.lannovel.cars.newcars.comparenewcars.NewCarsCompareAttributeAdapter;
import com.lannovel.cars.newcars.models.carscomparison.Overviews;

/**
 * 1: a tap on a category header of the car comparison opens that category's attribute rows (and
 * closes the others), or closes it when it is open.
 */
public class ItemClickListener implements View.OnClickListener {

    public final int type;
    public final NewCarsCompareAttributeAdapter adapter;
    public final Overviews overview;
    public final boolean flag;

    public ItemClickListener(int type, NewCarsCompareAttributeAdapter adapter, Overviews overview, boolean flag) {
        this.type = type;
        this.adapter = adapter;
        this.overview = overview;
        this.flag = flag;
    }

    @Override
    public void onClick(View v) {
        if (type == 1) {
            NewCarsCompareAttributeAdapter.toggleSelection(adapter, overview);
        }
    }
}
