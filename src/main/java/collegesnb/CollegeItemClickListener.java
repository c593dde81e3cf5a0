package collegesnb;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.lannovel.education.studyAbroad.search_and_browse.StudyAbroadSnbCollegesAdapter;

/**
 * A tap on a college row of the study abroad list: the list's view manager opens the college at
 * the row's position.
 */
public class CollegeItemClickListener implements View.OnClickListener {

    public final CollegeViewHolder holder;
    public final StudyAbroadSnbCollegesAdapter adapter;

    public CollegeItemClickListener(CollegeViewHolder holder, StudyAbroadSnbCollegesAdapter adapter) {
        this.holder = holder;
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v) {
        int position = holder.getAdapterPosition();
        if (position != RecyclerView.NO_POSITION && adapter.viewManager != null) {
            adapter.viewManager.onItemClick(position);
        }
    }
}
