package slots;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

/**
 * A time slot cell of the test drive booking.
 */
public class TimeSlotViewHolder extends RecyclerView.ViewHolder {

    public TextView timeText;
    public RelativeLayout container;

    public TimeSlotViewHolder(View itemView) {
        super(itemView);
    }
}
