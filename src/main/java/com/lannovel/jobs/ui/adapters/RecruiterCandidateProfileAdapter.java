/*
 * Shows candidate search results to a recruiter as expandable cards, each with a shortlist button.
 * onBindViewHolder builds a relative "last updated" text from the profile's timestamp. It then
 * walks the Rsa label/answer list, putting name and locality in the header, dropping some labels,
 * and turning the rest into question/answer rows split between a primary container and an extra
 * container. The button's look and listener depend on whether the profile is already shortlisted.
 * candidates and activity must be set before the list asks for items, and expandedCandidates
 * decides which cards show their extra rows.
 */
package com.lannovel.jobs.ui.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.lannovel.R;
import com.lannovel.jobs.SearchCandidateHelper;
import com.lannovel.jobs.rest.models.searchcandidate.CandidateProfile;
import com.lannovel.jobs.rest.models.searchcandidate.Rsa;
import com.lannovel.jobs.ui.Utills;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.TimeZone;
import java.util.concurrent.TimeUnit;

public class RecruiterCandidateProfileAdapter extends RecyclerView.Adapter<RecruiterCandidateProfileAdapter.ViewHolder>
{
    public FragmentActivity activity;
    /**
     * Holds CandidateProfile items. getItemCount reads its size with no null check, so it must be
     * assigned first.
     */
    public ArrayList candidates;
    /**
     * Profiles whose extra rows are expanded, found with contains (equals). When it is null, the
     * recycled view keeps its previous expanded state and toggle text.
     */
    public ArrayList expandedCandidates;
    public SearchCandidateHelper searchHelper;
    @Override
    public long getItemId(int position)
    {
        return 0;
    }

    @Override
    public int getItemCount()
    {
        return candidates.size();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int position)
    {
        // The parent is passed with attachToRoot false, so RecyclerView attaches the view and the
        // XML layout params apply.
        final View view = LayoutInflater.from(activity).inflate(R.layout.item_candidate_profile_recruiter, viewGroup, false);
        ViewHolder viewHolder = new ViewHolder(view);
        viewHolder.nameText = (TextView) view.findViewById(R.id.candidateName);
        viewHolder.roleText = (TextView) view.findViewById(R.id.role_textview);
        viewHolder.localityText = (TextView) view.findViewById(R.id.candidateLocation);
        viewHolder.updatedText = (TextView) view.findViewById(R.id.candidateLastUpdate);
        viewHolder.contactCountText = (TextView) view.findViewById(R.id.contactCount);
        viewHolder.shortlistCountText = (TextView) view.findViewById(R.id.shortlistCount);
        TextView courtesyText = view.findViewById(R.id.tv_courtesy);
        viewHolder.viewToggleText = (TextView) view.findViewById(R.id.viewMore);
        viewHolder.primaryDetails = (LinearLayout) view.findViewById(R.id.primary_details);
        viewHolder.extraDetails = (LinearLayout) view.findViewById(R.id.extra_details);
        LinearLayout shotlistHolder = view.findViewById(R.id.ll_shortlist_holder);
        viewHolder.expandContainer = view.findViewById(R.id.expand_container);
        viewHolder.shortlistButton = view.findViewById(R.id.btn_shortlist);
        viewHolder.mobileVerifiedIcon = view.findViewById(R.id.mobileVerifiedIcon);
        viewHolder.promoIcon=view.findViewById(R.id.ivpromoicon);
        viewHolder.emailVerifiedIcon = view.findViewById(R.id.emailVerifiedIcon);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position)
    {
        final RecruiterCandidateProfileAdapter.ViewHolder viewHolder = holder;
        if(candidates!=null && candidates.size()>0) {
            final CandidateProfile candidateProfile = (CandidateProfile) candidates.get(position);
            viewHolder.roleText.setText(candidateProfile.getRoleName());

            // getUpdatedAt is read as epoch milliseconds.
            Date date = new Date(candidateProfile.getUpdatedAt());
            // The absolute date is formatted in UTC and shown only when the update is 48 or more
            // hours old.
            String formattedText = "dd/MM/yyyy";
            SimpleDateFormat sdf = new SimpleDateFormat(formattedText);
            sdf.setTimeZone(TimeZone.getTimeZone("Etc/UTC"));
            String formatted = sdf.format(date);

            Date today=new Date();
            long difference = today.getTime() - date.getTime();
            // days holds the elapsed whole seconds, which are used only when less than a minute
            // has passed.
            long days = TimeUnit.MILLISECONDS.toSeconds(difference) ;
            long mins = TimeUnit.MILLISECONDS.toMinutes(difference);
            long hours = TimeUnit.MILLISECONDS.toHours(difference);
            String strTimeMins = "";
            // For example, 90 minutes gives "1 hr ago", 5 hours gives "5 hrs ago", 30 hours gives
            // "yesterday" and 50 hours gives the date. 45 minutes gives "45 mins ago " with a
            // trailing space, and 30 seconds gives "30 secs ago". Under one second, or a timestamp
            // in the future, gives "Just now", because negative counts fail every test.
            if(hours>0)
            {
                if(hours==1)
                    strTimeMins = hours+" hr ago";
                else if(hours<24)
                    strTimeMins = hours+" hrs ago";
                else if(hours>=24 && hours <48)
                    strTimeMins="yesterday";
                else
                    strTimeMins=formatted;
            }
            else
            {
                if(mins== 1)
                    strTimeMins = mins+" min ago";
                else if(mins > 1)
                    strTimeMins = mins+" mins ago ";
                else
                {
                    if(days == 1)
                        strTimeMins = days+" sec ago";
                    else if(days > 1)
                        strTimeMins = days+" secs ago";
                    else
                        strTimeMins ="Just now";
                }
            }

            String formattedText2="Last updated: "+strTimeMins;
            viewHolder.updatedText.setText(formattedText2);

            // An unverified icon gets the transparent colour resource instead, so it keeps its
            // size but draws nothing.
            int mobileV=candidateProfile.getMobileVerified() ? 2131231601 : android.R.color.transparent;
            viewHolder.mobileVerifiedIcon.setImageResource(mobileV);
            int emailV=candidateProfile.getEmailVerified() ? 2131231599 : android.R.color.transparent;
            viewHolder.emailVerifiedIcon.setImageResource(emailV);

            final List<Rsa> rsaList = candidateProfile.getRsa();
            // Maps each label that already has a row to its answer TextView, so repeated labels
            // are joined in one row with ", ".
            HashMap<String,TextView> answersMap=new HashMap<>();
            // A recycled holder still has the previous profile's rows and texts, so both
            // containers and the header texts are cleared before refilling.
            if(viewHolder.primaryDetails.getChildCount() > 0)
                viewHolder.primaryDetails.removeAllViews();
            if(viewHolder.extraDetails.getChildCount() > 0)
                viewHolder.extraDetails.removeAllViews();
            viewHolder.nameText.setText("");
            viewHolder.localityText.setText("");

            // Labels are tested case-insensitively in this order and the first match wins. Resume,
            // source, userdesiredcity, Additional Information, Alternate Mobile and a Role
            // Experience (in years) answer of "0" are dropped. mobile, email Id and current role
            // are never shown. current salary per month is shown only when its answer is all
            // digits and above zero.
            for (final Rsa rsa : rsaList)
            {
                LinearLayout answerLayout=null;
                if(rsa.getLabel().equalsIgnoreCase("name"))
                {
                    viewHolder.nameText.setText(Utills.capitalizeWords(rsa.getAnswer()));
                }
                else if(rsa.getLabel().equalsIgnoreCase("locality")) {
                    String  locationVal = rsa.getAnswer();
                    String location = " " + locationVal;
                    viewHolder.localityText.setText(location);
                }
                else if(rsa.getLabel().equalsIgnoreCase("source") ||rsa.getLabel().equalsIgnoreCase("userdesiredcity") ||
                        rsa.getLabel().equalsIgnoreCase("Additional Information")||rsa.getLabel().equalsIgnoreCase("Alternate Mobile")
                        ||rsa.getLabel().equalsIgnoreCase("Resume") || (rsa.getLabel().equalsIgnoreCase("Role Experience (in years)") && rsa.getAnswer().matches("0")))
                    ;
                else if((rsa.getLabel().equalsIgnoreCase("mobile") || rsa.getLabel().equalsIgnoreCase("email Id") || rsa.getLabel().equalsIgnoreCase("current role") ||  rsa.getLabel().equalsIgnoreCase("current salary per month")) && !(rsa.getLabel().equalsIgnoreCase("current salary per month")&&(rsa.getAnswer().matches("\\d+") && Integer.parseInt(rsa.getAnswer()) > 0)));
                else if(answersMap.containsKey(rsa.getLabel()))
                    answersMap.get(rsa.getLabel()).setText(answersMap.get(rsa.getLabel()).getText()+", "+rsa.getAnswer());
                else
                {
                    // The row is inflated without a parent, so the LinearLayout params and the
                    // bottom margin are set by hand.
                    answerLayout = (LinearLayout) LayoutInflater.from(activity).inflate(R.layout.profile_extra_detail, null, false);
                    LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                    params.setMargins(0,0,0, activity.getResources().getDimensionPixelSize(R.dimen.spacing_small));
                    answerLayout.setLayoutParams(params);
                    TextView question = (TextView) answerLayout.findViewById(R.id.question);
                    TextView ans = (TextView)answerLayout.findViewById(R.id.answer);
                    String label=rsa.getLabel();
                    // Only the first character is upper-cased, e.g. "skills" is shown as "Skills".
                    String cap=label.substring(0,1).toUpperCase();
                    label=cap+label.substring(1);
                    question.setText(label);
                    ans.setText(" "+rsa.getAnswer());
                    // The key is the exact label text, so labels that differ only in case still
                    // get separate rows.
                    answersMap.put(rsa.getLabel(),ans);
                    // The first five rows go to primaryDetails and the rest go into the
                    // collapsible extraDetails.
                    if(viewHolder.primaryDetails.getChildCount() < 5)
                        viewHolder.primaryDetails.addView(answerLayout);
                    else
                        viewHolder.extraDetails.addView(answerLayout);
                }

            }
            viewHolder.primaryDetails.setTag(rsaList);

            // For example, a shortlist count of 2 is shown as "2 Recruiters".
            String strContactCount=candidateProfile.getContactCount()+" Recruiters";
            viewHolder.contactCountText.setText(strContactCount);
            String strShortlistCount=candidateProfile.getShortlistCount()+" Recruiters";;
            viewHolder.shortlistCountText.setText(strShortlistCount);

            // The toggle appears only when there are extra rows. INVISIBLE keeps its space, while
            // the container is removed with GONE.
            if(viewHolder.extraDetails.getChildCount() >0) {
                viewHolder.viewToggleText.setVisibility(View.VISIBLE);
                viewHolder.expandContainer.setVisibility(View.VISIBLE);
            }
            else {
                viewHolder.viewToggleText.setVisibility(View.INVISIBLE);
                viewHolder.expandContainer.setVisibility(View.GONE);
            }

            if (expandedCandidates!=null && expandedCandidates.contains(candidateProfile)) {
                viewHolder.extraDetails.setVisibility(View.VISIBLE);
                viewHolder.viewToggleText.setText("View Less");
            }
            else if (expandedCandidates!=null && !expandedCandidates.contains(candidateProfile)) {
                viewHolder.extraDetails.setVisibility(View.GONE);
                viewHolder.viewToggleText.setText("View More");
            }

            // The shortlisted state clears the listener with null, so a recycled button cannot
            // still shortlist a profile it showed before. Otherwise the button gets the blue
            // outline and a listener bound to this profile.
            if(candidateProfile.isShortListed()) {
                viewHolder.shortlistButton.setText("Shortlisted");
                viewHolder.shortlistButton.setBackgroundResource(R.drawable.solid_round_green);
                viewHolder.shortlistButton.setTextColor(ContextCompat.getColor(activity, R.color.white100));
                viewHolder.shortlistButton.setOnClickListener(null);
            }else {
                viewHolder.shortlistButton.setText("Shortlist");
                viewHolder.shortlistButton.setBackgroundResource(R.drawable.border_blue_1dp_round);
                viewHolder.shortlistButton.setTextColor(ContextCompat.getColor(activity, R.color.blue));
                ShortlistCandidateClickListener shortlistClickListener = new ShortlistCandidateClickListener(this, candidateProfile);
                viewHolder.shortlistButton.setOnClickListener(shortlistClickListener);
            }

            // The promo icon is always hidden in this list.
            viewHolder.promoIcon.setVisibility(View.GONE);

            // Made again on every bind, together with the holder, so the toggle expands the
            // profile now shown.
            CandidateViewMoreClickListener viewMoreClickListener = new CandidateViewMoreClickListener(this, viewHolder, candidateProfile);
            viewHolder.viewToggleText.setOnClickListener(viewMoreClickListener);
        }
    }

    /**
     * A plain holder. Its fields are filled by onCreateViewHolder, not by its constructor.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder
    {
        public TextView nameText;
        public TextView roleText;
        public TextView localityText;
        public TextView updatedText;
        public TextView contactCountText;
        public TextView shortlistCountText;
        public TextView viewToggleText;
        public LinearLayout primaryDetails;
        public LinearLayout extraDetails;
        public TextView shortlistButton;
        public LinearLayout expandContainer;
        public ImageView mobileVerifiedIcon;
        public ImageView emailVerifiedIcon;
        public ImageView promoIcon;

        public ViewHolder(View itemView) {
            super(itemView);
        }
    }
    public static interface OnItemClickInterface{
    }

}
