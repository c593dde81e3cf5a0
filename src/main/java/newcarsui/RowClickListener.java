package newcarsui;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.lannovel.cars.snbv2.NewCarsAdListAdapter;

/**
 * A tap on a new car's cell: the listing's click listener opens the car at the cell's position.
 */
public class RowClickListener implements View.OnClickListener {

    public final NewCarsAdHolder holder;
    public final NewCarsAdListAdapter adapter;

    public RowClickListener(NewCarsAdHolder holder, NewCarsAdListAdapter adapter) {
        this.holder = holder;
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v) {
        int position = holder.getBindingAdapterPosition();
        if (adapter.viewManager != null && position != RecyclerView.NO_POSITION) {
            adapter.viewManager.onItemClick(position);
        }
    }
}
