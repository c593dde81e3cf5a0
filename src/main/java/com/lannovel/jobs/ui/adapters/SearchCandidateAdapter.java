/*
 * Binds CandidateProfile objects to candidate cards in a RecyclerView. For each profile it walks
 * the Rsa label and answer pairs: a few labels go to fixed views or to local contact fields, some
 * are dropped, and the rest become question and answer rows split across two columns. The
 * collected name, mobile, email and resume values are written back onto the profile and passed as
 * one array to the click listeners. Whether the second column shows depends on the shared
 * expandedProfiles list, and the checkbox depends on the static RecruiterHomePage.selectionMode
 * flag.
 */
package com.lannovel.jobs.ui.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.lannovel.R;
import com.lannovel.jobs.SearchCandidateHelper;
import com.lannovel.jobs.rest.models.searchcandidate.CandidateProfile;
import com.lannovel.jobs.rest.models.searchcandidate.Rsa;
import com.lannovel.jobs.ui.Utills;
import com.lannovel.jobs.ui.activities.RecruiterHomePage;
import com.lannovel.jobs.ui.fragments.SearchCandidatesFragment;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.jivesoftware.smack.util.StringUtils;

public class SearchCandidateAdapter extends RecyclerView.Adapter<SearchCandidateAdapter.ViewHolder> {

    public final FragmentActivity activity;
    /**
     * Profiles currently expanded; a bound profile found here shows extraColumn2 and "View Less",
     * matched through contains and so through CandidateProfile.equals.
     */
    public final ArrayList expandedProfiles = new ArrayList();
    public final SearchCandidatesFragment fragment;
    public final SearchCandidateHelper helper;
    public final ArrayList profiles;

    public SearchCandidateAdapter(FragmentActivity activity, SearchCandidateHelper helper, ArrayList profiles, SearchCandidatesFragment fragment) {

        this.activity = activity;
        this.helper = helper;
        this.profiles = profiles;
        this.fragment = fragment;

    }

    @Override
    public int getItemCount() {

        return profiles.size();

    }

    @Override
    public void onBindViewHolder(ViewHolder viewHolder, int position) {

        if (profiles != null && profiles.size() > 0) {

            CandidateProfile profile = (CandidateProfile) profiles.get(position);

            viewHolder.roleView.setText(profile.getRoleName());
            String formattedDateTime = Utills.formatLastUpdated(profile.getUpdatedAt());
            viewHolder.dateView.setText(formattedDateTime);

            final List<Rsa> rsa = profile.getRsa();

            // Keyed by the raw label, so two entries with the same label merge into one row:
            // "Skills" answered "Java" and then "Kotlin" shows " Java, Kotlin".
            HashMap<String, TextView> answersMap = new HashMap<String, TextView>();

            // The holder is recycled, so the previous profile's question rows are cleared first;
            // otherwise they would pile up under the new ones.
            if (viewHolder.extraColumn1.getChildCount() > 0) {
                viewHolder.extraColumn1.removeAllViews();
            }

            if (viewHolder.extraColumn2.getChildCount() > 0) {
                viewHolder.extraColumn2.removeAllViews();
            }

            // Stay empty when the profile has no matching label, so each slot of the details array
            // still holds a string.
            String name = "";
            String mobile = "";
            String email = "";
            String resumeLink = "";
            String resumeName = "";

            // Reset because a recycled card would otherwise keep the previous candidate's name or
            // locality when this profile lacks those labels.
            viewHolder.nameView.setText("");
            viewHolder.localityView.setText("");

            LinearLayout customQANLayout;

            // Labels are matched ignoring case. "source", "userdesiredcity", "Additional
            // Information", "Alternate Mobile" and "current role" are never shown, nor is a "Role
            // Experience (in years)" answer of exactly "0". "current salary per month" is shown
            // only when its answer is all digits and above zero, so "0" or "15k" is hidden. Any
            // other label becomes a question row.
            for (Rsa rsa1 : rsa) {

                String question = rsa1.getLabel();
                String answer = rsa1.getAnswer();

                if (question.equalsIgnoreCase("name")) {

                    // capitalize the first letter of every word of the name: "ravi  kumar" becomes
                    // "Ravi Kumar ", keeping a trailing space.
                    name = Utills.capitalizeWords(rsa1.getAnswer());
                    viewHolder.nameView.setText(name);

                } else if (question.equalsIgnoreCase("locality")) {

                    viewHolder.localityView.setText(" " + answer);

                } else if (question.equalsIgnoreCase("source") || question.equalsIgnoreCase("userdesiredcity") ||
                        question.equalsIgnoreCase("Additional Information") || question.equalsIgnoreCase("Alternate Mobile")) {


                } else if (question.equalsIgnoreCase("Role Experience (in years)") && answer.matches("0")) {


                } else if (question.equalsIgnoreCase("mobile")) {

                    mobile = rsa1.getAnswer();

                } else if (question.equalsIgnoreCase("email Id")) {

                    email = rsa1.getAnswer();

                } else if (question.equalsIgnoreCase("Resume")) {

                    Pattern patternWeb = Pattern.compile("^((https?|ftp)://|(www|ftp)\\.)?[a-z0-9-]+(\\.[a-z0-9-]+)+([/?].*)?$");
                    Matcher matcherWeb = patternWeb.matcher(answer);

                    if (matcherWeb.find()) {
                        resumeLink = rsa1.getAnswer();
                    } else {
                        resumeName = rsa1.getAnswer();
                    }

                } else if ((!question.equalsIgnoreCase("current role")) && (!question.equalsIgnoreCase("current salary per month") || (question.equalsIgnoreCase("current salary per month") && answer.matches("\\d+") && Integer.parseInt(answer) > 0))) {

                    if (answersMap.containsKey(question)) {

                        TextView text = answersMap.get(question);
                        text.setText(text.getText() + ", " + answer);

                    } else {

                        // Inflated without a parent, so full width, wrapped height and a 20 pixel
                        // bottom margin are set here instead.
                        customQANLayout = (LinearLayout) LayoutInflater.from(activity).inflate(R.layout.item_question_answer, null, false);
                        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                        lp.setMargins(0, 0, 0, 20);
                        customQANLayout.setLayoutParams(lp);

                        TextView questionView = (TextView) customQANLayout.findViewById(R.id.questionView);
                        TextView answerView = (TextView) customQANLayout.findViewById(R.id.answerView);

                        // Only the displayed text gets a capital first letter; the map key stays
                        // the original label.
                        question = question.substring(0, 1).toUpperCase() + question.substring(1);
                        questionView.setText(question);
                        answerView.setText(" " + answer);
                        answersMap.put(rsa1.getLabel(), answerView);

                        // The first five question rows fill column one and any more go to column
                        // two: seven extra questions give five and two, which turns on View More.
                        if (viewHolder.extraColumn1.getChildCount() < 5) {
                            viewHolder.extraColumn1.addView(customQANLayout);
                        } else {
                            viewHolder.extraColumn2.addView(customQANLayout);
                        }

                    }

                }

            }

            // Keeps the full Rsa list on column one's tag, tied to the profile now bound.
            viewHolder.extraColumn1.setTag(rsa);

            // The order is name, mobile, email, resume link, resume name; the writes below and the
            // listeners given this array depend on those indices.
            String[] details = {name, mobile, email, resumeLink, resumeName};

            profile.resumeName = details[4];
            profile.resumeLink = details[3];
            profile.email = details[2];
            profile.mobile = details[1];
            profile.name = details[0];

            int selectVisibility = RecruiterHomePage.selectionMode ? View.VISIBLE : View.GONE;
            viewHolder.checkBox.setVisibility(selectVisibility);

            int mobileVisibility = profile.getMobileVerified() ? View.VISIBLE : View.GONE;
            viewHolder.mobileVerifiedIcon.setVisibility(mobileVisibility);

            int emailVisibility = profile.getEmailVerified() ? View.VISIBLE : View.GONE;
            viewHolder.emailVerifiedIcon.setVisibility(emailVisibility);

            // Both counts read as a number of recruiters, so 3 shows "3 Recruiters".
            String text = profile.getContactCount() + " Recruiters";
            viewHolder.contactCountView.setText(text);

            text = profile.getShortlistCount() + " Recruiters";
            viewHolder.shortlistCountView.setText(text);

            if (expandedProfiles != null && expandedProfiles.contains(profile)) {

                viewHolder.extraColumn2.setVisibility(View.VISIBLE);
                viewHolder.viewMoreText.setText("View Less");

            } else if (expandedProfiles != null && !expandedProfiles.contains(profile)) {

                viewHolder.extraColumn2.setVisibility(View.GONE);
                viewHolder.viewMoreText.setText("View More");

            }

            // The listener captures the bind-time position together with the details array of this
            // profile.
            viewHolder.detailsLayout.setOnClickListener(new DetailsClickListener(this, position, details));

            // View More shows only when column two holds rows; INVISIBLE keeps the text's space
            // while its container is removed from the layout.
            if (viewHolder.extraColumn2.getChildCount() > 0) {

                viewHolder.viewMoreText.setVisibility(View.VISIBLE);
                viewHolder.moreLayout.setVisibility(View.VISIBLE);

            } else {

                viewHolder.viewMoreText.setVisibility(View.INVISIBLE);
                viewHolder.moreLayout.setVisibility(View.GONE);

            }

            if (RecruiterHomePage.selectionMode) {

                // The listener is attached before setChecked, so the restored isChecked state also
                // passes through SelectionChangeListener.
                viewHolder.checkBox.setOnCheckedChangeListener(new SelectionChangeListener(this, profile));

                if (profile.isChecked) {
                    viewHolder.checkBox.setChecked(true);
                } else {
                    viewHolder.checkBox.setChecked(false);
                }
            }

            viewHolder.contactLayout.setOnClickListener(new ContactClickListener(this, position, details));

            // Hidden by default on each bind so a recycled card does not keep the previous
            // candidate's resume row. It appears only when the link is non-empty and not
            // "undefined" and the name is non-empty as well.
            viewHolder.resumeLayout.setVisibility(View.GONE);

            if (!StringUtils.isNullOrEmpty(profile.resumeLink) && !profile.resumeLink.equals("undefined")) {
                if (!StringUtils.isNullOrEmpty(profile.resumeName)) {
                    viewHolder.resumeLayout.setVisibility(View.VISIBLE);
                    viewHolder.resumeLayout.setOnClickListener(new ResumeClickListener(this, profile));
                }
            }

            viewHolder.viewMoreText.setOnClickListener(new ViewMoreClickListener(this, viewHolder, profile));

            viewHolder.actionLayout.setOnClickListener(new ActionClickListener(this, position, details));

        }

    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {

        // Inflated against the parent without attaching, so the root's XML layout parameters
        // apply.
        View itemView = LayoutInflater.from(activity).inflate(R.layout.item_recruiter_candidate_details, viewGroup, false);
        ViewHolder viewHolder = new ViewHolder(itemView);
        viewHolder.nameView = (TextView) itemView.findViewById(R.id.header);
        viewHolder.checkBox = (CheckBox) itemView.findViewById(R.id.checkbox);
        viewHolder.roleView = (TextView) itemView.findViewById(R.id.title);
        viewHolder.localityView = (TextView) itemView.findViewById(R.id.locality);
        viewHolder.dateView = (TextView) itemView.findViewById(R.id.date);
        viewHolder.detailsLayout = (LinearLayout) itemView.findViewById(R.id.details_layout);
        viewHolder.contactLayout = (LinearLayout) itemView.findViewById(R.id.contact_layout);
        viewHolder.resumeLayout = (LinearLayout) itemView.findViewById(R.id.resume_layout);
        viewHolder.shortlistCountView = (TextView) itemView.findViewById(R.id.shortlist_count);
        viewHolder.contactCountView = (TextView) itemView.findViewById(R.id.contact_count);
        viewHolder.actionLayout = (LinearLayout) itemView.findViewById(R.id.action_layout);
        viewHolder.viewMoreText = (TextView) itemView.findViewById(R.id.view_more_text);
        viewHolder.extraColumn1 = (LinearLayout) itemView.findViewById(R.id.extra_column_1);
        viewHolder.extraColumn2 = (LinearLayout) itemView.findViewById(R.id.extra_column_2);
        viewHolder.mobileVerifiedIcon = (ImageView) itemView.findViewById(R.id.mobile_verified_icon);
        RelativeLayout layout = (RelativeLayout) itemView.findViewById(R.id.verification_layout);
        viewHolder.moreLayout = (LinearLayout) itemView.findViewById(R.id.view_more_container);
        viewHolder.emailVerifiedIcon = (ImageView) itemView.findViewById(R.id.email_verified_icon);
        return viewHolder;

    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    public interface OnAdapterItemClickInterface {
    }

    public interface OnCheckboxSelection {
    }

    public interface SendDataToActivity {
    }

    /**
     * Caches every view of a card; all fields are filled in onCreateViewHolder.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        public CheckBox checkBox;
        public TextView contactCountView;
        public LinearLayout contactLayout;
        public TextView dateView;
        public LinearLayout detailsLayout;
        public ImageView emailVerifiedIcon;
        public LinearLayout extraColumn1;
        public LinearLayout extraColumn2;
        public LinearLayout actionLayout;
        public TextView localityView;
        public TextView nameView;
        public ImageView mobileVerifiedIcon;
        public LinearLayout moreLayout;
        public LinearLayout resumeLayout;
        public TextView roleView;
        public TextView shortlistCountView;
        public TextView viewMoreText;

        public ViewHolder(View v) {
            super(v);
        }
    }
}
