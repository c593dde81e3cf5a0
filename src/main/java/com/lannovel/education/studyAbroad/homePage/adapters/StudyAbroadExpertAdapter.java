/*
 * Binds Doc items to see-all cards and opens the detail screen for a chosen expert.
 * onCreateViewHolder inflates the layout whose id getItemViewType returns and caches the row,
 * image, title, content and action-button views. onBindViewHolder fills those views and attaches
 * two listeners, one on the action button and one on the whole row, each given this adapter and
 * the bound position. openVapActivity collects the id of every Doc in list order and starts
 * VAPActivity with that list and the chosen position.
 */
package com.lannovel.education.studyAbroad.homePage.adapters;

import adaptersupport.StudyAbroadExpertActionListener;
import adaptersupport.StudyAbroadExpertItemClickListener;
import adaptersupport.StudyAbroadExpertViewHolder;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.lannovel.R;
import com.lannovel.education.studyAbroad.models.studyAbroadExperts.Doc;
import com.lannovel.old.BaseActivity;
import com.lannovel.ui.snbv2.AdListFetcher;
import com.lannovel.ui.vapv2.VAPActivity;

import java.util.ArrayList;
import java.util.List;

public class StudyAbroadExpertAdapter extends RecyclerView.Adapter
{
    /**
     * A raw list whose elements must be Doc; a null list gives zero items in getItemCount.
     */
    public final List experts;
    public final Context context;
    public StudyAbroadExpertAdapter(final Context mContext, final List expertsList)
    {
        experts = expertsList;
        context = mContext;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(final ViewGroup parent, final int viewType)
    {
        LayoutInflater inflater = (LayoutInflater) parent.getContext().getSystemService( Context.LAYOUT_INFLATER_SERVICE );
        View inflatedView = inflater.inflate( viewType, parent, false );
        StudyAbroadExpertViewHolder itemViewHolder = new StudyAbroadExpertViewHolder(inflatedView);
        itemViewHolder.rowView = inflatedView;
        itemViewHolder.imageView = inflatedView.findViewById(R.id.image_view_expert);
        itemViewHolder.titleView = inflatedView.findViewById(R.id.title_view);
        itemViewHolder.contentView = inflatedView.findViewById(R.id.content_view);
        itemViewHolder.actionButton = inflatedView.findViewById(R.id.action_butt);
        return itemViewHolder;
    }

    @Override
    public int getItemViewType(final int position)
    {
        return R.layout.pop_see_all_card;
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position)
    {
        Doc expert = (Doc) experts.get(position);
        StudyAbroadExpertViewHolder itemViewHolder = (StudyAbroadExpertViewHolder) holder;
        // The default drawable is set on every bind, before the image is chosen below.
        Drawable defaultImage = context.getResources().getDrawable(R.drawable.so_you_dont_need_to_go_home_again);
        itemViewHolder.imageView.defaultDrawable = defaultImage;
        // Only the first URL is used. With a null or empty list the default drawable is shown, in
        // place of what the row showed before.
        if(expert.getImageUrl() != null && expert.getImageUrl().size() > 0)
        {
            itemViewHolder.imageView.loadImage(expert.getImageUrl().get(0));
        }
        else
        {
            itemViewHolder.imageView.resetImage(null);
        }
        String title = expert.getTitle();
        itemViewHolder.titleView.setText(title);
        String content = expert.getContent();
        itemViewHolder.contentView.setText(content);
        // Both listeners are given the position at bind time rather than the Doc.
        final StudyAbroadExpertActionListener actionListener = new StudyAbroadExpertActionListener(this, position);
        itemViewHolder.actionButton.setOnClickListener(actionListener);
        final StudyAbroadExpertItemClickListener itemClickListener = new StudyAbroadExpertItemClickListener(this, position);
        itemViewHolder.rowView.setOnClickListener(itemClickListener);
    }

    @Override
    public int getItemCount()
    {
        return experts == null ? 0 : experts.size();
    }
    /**
     * Builds the full id list so the detail screen receives every expert, with position marking
     * the chosen one. For example, three Docs with ids a, b and c and position 1 send [a, b, c]
     * and 1. A position outside 0 to size minus 1 is ignored, and nothing starts.
     */
    public void openVapActivity(final int position)
    {
        if (position < experts.size() && position >= 0)
        {
            List<String> adIdList = new ArrayList<>();
            for (int i = 0; i < experts.size(); i++)
            {
                adIdList.add(((Doc)(experts.get(i))).getId());
            }
            Intent intent = new Intent(context, VAPActivity.class);
            // The enum value travels as a Serializable extra.
            intent.putExtra("fetchState", AdListFetcher.FetchStatus.STATUS_COMPLETED);
            intent.putExtra("position", position);
            intent.putExtra("from", "Education");
            // adIdList is already an ArrayList. The cast gives it a Serializable static type so
            // putExtra accepts it; with a List type the call would not compile.
            intent.putExtra("ad_id_list", (ArrayList<String>) adIdList);
            intent.putExtra("adid", 0);
            intent.putExtra("catId", 311002);
            // SINGLE_TOP reuses a VAPActivity already at the top of the task instead of stacking a
            // second one.
            intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
            int visibleState = BaseActivity.visibleState;
            // The context given to the constructor must be an Activity, or this cast throws
            // ClassCastException.
            Activity activity = (Activity) context;
            // When the list sits inside a VAPActivity, that screen finishes before the new one
            // starts, so the new detail screen takes its place rather than piling on top of it.
            if (activity instanceof VAPActivity)
            {
                activity.finish();
            }
            context.startActivity(intent);
        }
    }
}
