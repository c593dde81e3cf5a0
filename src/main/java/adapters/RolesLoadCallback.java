package adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lannovel.R;
import com.lannovel.cars.homepage.homepagewidgets.widgetmodels.rtonservicing.RtoAndServicing;

import java.util.ArrayList;

/**
 * The service items of the cars home page (RTO, finance, insurance): icon, title and description.
 * A tap goes to clickListener with the item as the view's tag.
 */
public class RolesLoadCallback extends RecyclerView.Adapter<RolesLoadCallback.ServiceHolder> {

    public ArrayList<RtoAndServicing> items;
    public View.OnClickListener clickListener;

    public static class ServiceHolder extends RecyclerView.ViewHolder {
        public final TextView titleView;
        public final TextView descriptionView;
        public final ImageView iconView;

        public ServiceHolder(View itemView) {
            super(itemView);
            titleView = (TextView) itemView.findViewById(R.id.title);
            descriptionView = (TextView) itemView.findViewById(R.id.details);
            iconView = (ImageView) itemView.findViewById(R.id.iconView);
        }
    }

    @Override
    public ServiceHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ServiceHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.cnb_service_item, parent, false));
    }

    @Override
    public void onBindViewHolder(ServiceHolder holder, int position) {
        RtoAndServicing item = items.get(position);
        holder.titleView.setText(item.rtoTitle);
        holder.descriptionView.setText(item.rtoDescription);
        // servicingCount holds the item's icon (a drawable id)
        holder.iconView.setImageResource(item.servicingCount);
        holder.itemView.setTag(item);
        holder.itemView.setOnClickListener(clickListener);
    }

    @Override
    public int getItemCount() {
        return items == null ? 0 : items.size();
    }
}
