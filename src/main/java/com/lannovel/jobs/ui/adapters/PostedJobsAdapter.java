/*
 * Lists a recruiter's posted job ads, one Doc per card, using the Doc id as the item id. Each bind
 * sets the title and the applicant count with a singular or plural noun. It shows either the
 * primary or the secondary action, depending on the ad style that extractText turns into a String,
 * and attaches four click listeners that each hold this adapter and the Doc. ViewHolder finds its
 * own views and makes the whole card clickable.
 */
package com.lannovel.jobs.ui.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.lannovel.R;
import com.lannovel.jobs.rest.models.searchads.Doc;
import com.lannovel.jobs.ui.Utills;
import com.lannovel.jobs.ui.fragments.PostedJobsFragment;

import java.util.ArrayList;

public class PostedJobsAdapter extends RecyclerView.Adapter<PostedJobsAdapter.ViewHolder>
{

    /**
     * Must be assigned before the adapter is attached, because the count and the ids read it
     * without a null check.
     */
    public ArrayList ads;
    public FragmentActivity activity;
    public PostedJobsFragment fragment;

    @Override
    public long getItemId(int position)
    {
        // RecyclerView uses this id only when stable ids are turned on.
        return ((Doc) ads.get(position)).getId();
    }

    @Override
    public int getItemCount() {
        return (ads.size() >0) ? ads.size() : 0;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int position)
    {
        // Inflated with no parent, so the root's XML layout params are dropped and the
        // RecyclerView supplies layout params when it adds the view.
        final View view = LayoutInflater.from(activity).inflate(R.layout.item_recruiter_ad, null, false);
        ViewHolder viewHolder = new ViewHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position)
    {
        ViewHolder viewHolder = holder;
        Doc doc = (Doc) ads.get(position);
        viewHolder.titleText.setText(doc.getTitle());
        // The badge is always hidden but keeps its space.
        viewHolder.badgeText.setVisibility(View.INVISIBLE);

        Integer applications = doc.getApplicationCount();

        // A null or non-positive count hides both the count and its icon. A count of 1 uses the
        // applicant string, and 4 gives "4 " followed by the applicants string.
        if(applications == null || doc.getApplicationCount() <= 0)
        {
            viewHolder.applicationCountText.setVisibility(View.GONE);
            viewHolder.applicantsIcon.setVisibility(View.GONE);
        }
        else
        {
            String applicants = activity.getString(R.string.applicants);
            viewHolder.applicationCountText.setVisibility(View.VISIBLE);
            viewHolder.applicantsIcon.setVisibility(View.VISIBLE);

            if(doc.getApplicationCount() == 1)
                applicants = activity.getString(R.string.applicant);

            String applicantsCountNoun = doc.getApplicationCount() + " " + applicants;
            viewHolder.applicationCountText.setText(applicantsCountNoun);
        }

        // Any non-empty style other than "B" shows the primary action and the ad icon. A null or
        // empty style, or "B", shows the secondary action instead.
        String adStyle = doc.getAdStyle() == null ? null : extractText(doc.getAdStyle());
        if (!Utills.isNullOrEmpty(adStyle) && !adStyle.equals("B")) {
            viewHolder.secondaryAction.setVisibility(View.GONE);
            viewHolder.primaryAction.setVisibility(View.VISIBLE);
            viewHolder.adIcon.setVisibility(View.VISIBLE);
        } else {
            viewHolder.secondaryAction.setVisibility(View.VISIBLE);
            viewHolder.primaryAction.setVisibility(View.GONE);
            viewHolder.adIcon.setVisibility(View.GONE);
        }

        // Each listener is created with the Doc bound at this moment, so a recycled card never
        // acts on an earlier ad.
        ApplicantsIconClickListener applicantsIconClickListener = new ApplicantsIconClickListener(this, doc);
        viewHolder.applicantsIcon.setOnClickListener(applicantsIconClickListener);

        ApplicationCountClickListener applicationCountClickListener = new ApplicationCountClickListener(this, doc);
        viewHolder.applicationCountText.setOnClickListener(applicationCountClickListener);

        PrimaryActionClickListener primaryActionClickListener = new PrimaryActionClickListener(this, doc);
        viewHolder.primaryAction.setOnClickListener(primaryActionClickListener);

        SecondaryActionClickListener secondaryActionClickListener = new SecondaryActionClickListener(this, doc);
        viewHolder.secondaryAction.setOnClickListener(secondaryActionClickListener);
    }

    /**
     * A non-static inner class, so it can reach the adapter's fragment field. It registers itself
     * as the click listener for the whole card.
     */
    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener
    {
        public final ImageView adIcon;
        public final TextView titleText;
        public final TextView applicationCountText;
        public final TextView badgeText;
        public final TextView primaryAction;
        public final TextView secondaryAction;
        public final TextView applicantsIcon;

        public ViewHolder(View itemView) {
            super(itemView);
            itemView.setOnClickListener(this);
            adIcon=itemView.findViewById(R.id.icon);
            titleText=itemView.findViewById(R.id.ad_title);
            badgeText=itemView.findViewById(R.id.tv_badge);
            applicantsIcon=itemView.findViewById(R.id.details_icon);
            applicationCountText=itemView.findViewById(R.id.tv_description);
            primaryAction=itemView.findViewById(R.id.btn_edit_ad);
            secondaryAction=itemView.findViewById(R.id.btn_contact_candidates);
        }

        @Override
        public void onClick(View v) {
            PostedJobsFragment fragment=PostedJobsAdapter.this.fragment;
        }
    }

    /**
     * A String is returned unchanged. Anything else is cast to ArrayList and its first two
     * elements are joined, so ["A","B"] gives "AB". Other types throw ClassCastException, and
     * lists with fewer than two elements throw IndexOutOfBoundsException.
     */
    public static String extractText(Object obj) {
        if (obj instanceof String) {
            return (String) obj;
        }
        ArrayList list = (ArrayList) obj;
        return (String) list.get(0) + (String) list.get(1);
    }

}
