package support;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.lannovel.education.snb.EducationSnbAdsAdapter;

/**
 * A tap on a college card of the education college list: the list's click listener opens the
 * college at the card's position.
 */
public class EmptyButtonListener implements View.OnClickListener {

    public final AdViewHolder holder;
    public final EducationSnbAdsAdapter adapter;

    public EmptyButtonListener(AdViewHolder holder, EducationSnbAdsAdapter adapter) {
        this.holder = holder;
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v) {
        int position = holder.getAdapterPosition();
        if (position != RecyclerView.NO_POSITION && adapter.clickListener != null) {
            adapter.clickListener.onItemClick(position);
        }
    }
}
