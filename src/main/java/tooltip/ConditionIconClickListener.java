package tooltip;

import android.app.AlertDialog;
import android.view.View;
import android.widget.LinearLayout;

import com.lannovel.R;

/** The info icon beside an escrow ad's condition: explains what that condition means for the product type. */
public class ConditionIconClickListener implements View.OnClickListener {

    public final LinearLayout layout;
    public final String condition;
    public final String productType;

    public ConditionIconClickListener(LinearLayout layout, String condition, String productType) {
        this.layout = layout;
        this.condition = condition;
        this.productType = productType;
    }

    @Override
    public void onClick(View view) {
        new AlertDialog.Builder(layout.getContext())
                .setTitle(condition)
                .setMessage(layout.getContext().getString(R.string.escrow_condition_info, productType, condition))
                .setPositiveButton(android.R.string.ok, null)
                .show();
    }
}
