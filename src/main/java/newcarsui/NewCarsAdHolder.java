package newcarsui;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lannovel.ui.widget.LannovelImageView;

/**
 * A new car's cell in the new cars listing: picture, name and price.
 */
public class NewCarsAdHolder extends RecyclerView.ViewHolder {

    public LannovelImageView imageView;
    public TextView titleView;
    public TextView priceView;

    public NewCarsAdHolder(View itemView) {
        super(itemView);
    }
}
