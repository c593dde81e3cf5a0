package com.lannovel.jobs.ui.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.lannovel.R;
import com.lannovel.jobs.rest.models.applications.ApplicationList;
import com.lannovel.jobs.rest.models.searchcandidate.Rsa;
import com.lannovel.jobs.ui.Utills;
import com.lannovel.jobs.ui.fragments.ApplicantsFragment;

import java.util.ArrayList;

/**
 * The applications to one job ad: each applicant's name and details (their profile answers, then
 * their answers to the screening questions), when they applied, and how many SMS and e-mails they
 * were sent. SMS and e-mail open the communication screen for that application.
 */
public class ApplicantsAdapter extends RecyclerView.Adapter<ApplicantsAdapter.ViewHolder> {

    public final FragmentActivity activity;
    public final ArrayList<ApplicationList> applications;
    public final ApplicantsFragment fragment;
    public final String title;

    public ApplicantsAdapter(FragmentActivity activity, ArrayList<ApplicationList> applications, ApplicantsFragment fragment, String title) {
        this.activity = activity;
        this.applications = applications;
        this.fragment = fragment;
        this.title = title;
    }

    @Override
    public int getItemCount() {
        return applications.size();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(activity).inflate(R.layout.item_job_applicant, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        ApplicationList application = applications.get(position);
        String name = "";
        holder.details.removeAllViews();
        ArrayList<Rsa> answers = new ArrayList<>();
        if (application.profileSnippets != null) {
            answers.addAll(application.profileSnippets);
        }
        if (application.questionSnippets != null) {
            answers.addAll(application.questionSnippets);
        }
        for (Rsa rsa : answers) {
            if (rsa.getLabel() == null) {
                continue;
            }
            if (rsa.getLabel().equalsIgnoreCase("name")) {
                name = rsa.getAnswer();
                continue;
            }
            View row = LayoutInflater.from(activity).inflate(R.layout.profile_extra_detail, holder.details, false);
            ((TextView) row.findViewById(R.id.question)).setText(rsa.getLabel());
            ((TextView) row.findViewById(R.id.answer)).setText(" " + rsa.getAnswer());
            holder.details.addView(row);
        }
        holder.nameText.setText(name);
        holder.adTitleText.setText(application.adTitle != null ? application.adTitle : title);
        holder.updatedText.setText(Utills.formatLastUpdated(application.updated_at));
        holder.countsText.setText(activity.getString(R.string.jobs_applicant_counts, application.smsCount, application.emailCount));
        final String applicantName = name;
        holder.smsButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                fragment.selectedIndex = position;
                fragment.startCommunication(position, applicantName, "sms");
            }
        });
        holder.emailButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                fragment.selectedIndex = position;
                fragment.startCommunication(position, applicantName, "email");
            }
        });
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        public final TextView nameText;
        public final TextView adTitleText;
        public final TextView updatedText;
        public final TextView countsText;
        public final LinearLayout details;
        public final View smsButton;
        public final View emailButton;

        public ViewHolder(View itemView) {
            super(itemView);
            nameText = itemView.findViewById(R.id.applicant_name);
            adTitleText = itemView.findViewById(R.id.applicant_ad_title);
            updatedText = itemView.findViewById(R.id.applicant_updated);
            countsText = itemView.findViewById(R.id.applicant_counts);
            details = itemView.findViewById(R.id.applicant_details);
            smsButton = itemView.findViewById(R.id.applicant_sms);
            emailButton = itemView.findViewById(R.id.applicant_email);
        }
    }
}
