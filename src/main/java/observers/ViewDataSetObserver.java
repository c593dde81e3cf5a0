package observers;

import android.database.DataSetObserver;

import com.lannovel.ui.widget.MeterView;

/**
 * The adapter of a MeterView (case 4) changed or was invalidated: the bars are made again from the
 * adapter and the meter is laid out and drawn anew.
 */
public class ViewDataSetObserver extends DataSetObserver {

    public final MeterView meterView;
    public final int type;

    public ViewDataSetObserver(MeterView meterView, int type) {
        this.meterView = meterView;
        this.type = type;
    }

    @Override
    public void onChanged() {
        meterView.refreshChildren();
        meterView.requestLayout();
        meterView.invalidate();
    }

    @Override
    public void onInvalidated() {
        onChanged();
    }
}
