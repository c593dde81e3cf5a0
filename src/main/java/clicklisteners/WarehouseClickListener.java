package clicklisteners;

import android.view.View;

import com.lannovel.R;
import com.lannovel.escrow.EscrowHelper;
import com.lannovel.ui.postadv2.escrow.WarehouseExtra;

/** The warehouse line of the post-ad form: explains keeping the item at the partner warehouse. */
public class WarehouseClickListener implements View.OnClickListener {

    public final WarehouseExtra extra;

    public WarehouseClickListener(WarehouseExtra extra) {
        this.extra = extra;
    }

    @Override
    public void onClick(View v) {
        if (extra.activity != null) {
            EscrowHelper.showInfoDialog(extra.activity, extra.activity.getString(R.string.warehouse_info));
        }
    }
}
