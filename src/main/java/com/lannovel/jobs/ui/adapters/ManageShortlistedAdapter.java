/*
 * Shows shortlisted candidates as expandable cards in a RecyclerView, one card per
 * CandidateProfile in profiles. onCreateViewHolder inflates each card and stores its child views
 * in ViewHolder. onBindViewHolder walks the profile's Rsa label/answer list: known labels fill
 * fixed fields, some are dropped, and the rest become question/answer rows split between a primary
 * container and an extra container. The name, mobile, email and resume values found on the way are
 * written back onto the profile and passed as one array to the mobile, email and resume click
 * listeners. activity and profiles must be assigned before the list asks for items, and
 * expandedProfiles decides which cards show their extra rows.
 */
package com.lannovel.jobs.ui.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lannovel.R;
import com.lannovel.jobs.rest.models.searchcandidate.CandidateProfile;
import com.lannovel.jobs.rest.models.searchcandidate.Rsa;
import com.lannovel.jobs.ui.Utills;
import com.lannovel.jobs.ui.activities.ManageShortlistProfile;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.jivesoftware.smack.util.StringUtils;

public class ManageShortlistedAdapter extends RecyclerView.Adapter<ManageShortlistedAdapter.ViewHolder>
{
    /**
     * Context used to inflate layouts and read dimensions, so it must be set before the first view
     * is created.
     */
    public ManageShortlistProfile activity;
    /**
     * Holds CandidateProfile items. getItemCount reads its size with no null check, so it must be
     * assigned before the adapter is attached.
     */
    public ArrayList profiles;
    /**
     * Profiles whose extra rows are expanded, found with contains (equals). When it is null,
     * binding leaves the extra rows' visibility and the toggle text as the recycled view last had
     * them.
     */
    public ArrayList expandedProfiles;
    public ManageShortlistProfile profileScreen;

    @Override
    public long getItemId(int position)
    {
        return 0;
    }

    @Override
    public int getItemCount()
    {
        // The count comes straight from profiles, so a null list throws here.
        return profiles.size();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int position)
    {
        // The parent is passed with attachToRoot false, so the XML layout params are resolved
        // against the RecyclerView, which attaches the view itself.
        final View view = LayoutInflater.from(activity).inflate(R.layout.item_shortlisted_profile, viewGroup, false);
        ViewHolder viewHolder = new ViewHolder(view);
        // Each child is looked up once per created holder, so later binds do not repeat
        // findViewById.
        viewHolder.nameText = view.findViewById(R.id.candidateName);
        viewHolder.roleText = view.findViewById(R.id.role_textview);
        viewHolder.localityText = view.findViewById(R.id.candidateLocation);
        viewHolder.updatedText = view.findViewById(R.id.candidateLastUpdate);
        viewHolder.shortlistCountText = view.findViewById(R.id.shortlistCount);
        viewHolder.contactCountText = view.findViewById(R.id.contactCount);
        viewHolder.viewToggleText = view.findViewById(R.id.viewMore);
        viewHolder.primaryDetails = view.findViewById(R.id.primary_details);
        viewHolder.extraDetails = view.findViewById(R.id.extra_details);
        viewHolder.promoBanner = view.findViewById(R.id.rl_promo_banner);
        viewHolder.promoFooter = view.findViewById(R.id.rl_promo_text);
        viewHolder.expandContainer = view.findViewById(R.id.expand_container);
        viewHolder.mobileVerifiedIcon = view.findViewById(R.id.mobileVerifiedIcon);
        viewHolder.emailVerifiedIcon = view.findViewById(R.id.emailVerifiedIcon);
        viewHolder.emailButton=view.findViewById(R.id.emailLayout);
        viewHolder.mobileButton=view.findViewById(R.id.mobileLayout);
        viewHolder.resumeLinkContainer = view.findViewById(R.id.resume_link_container);
        viewHolder.resumeButton=view.findViewById(R.id.resumeLayout);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position)
    {
        final ViewHolder viewHolder = holder;
        // When the list is empty the count is 0, so bind is not normally reached with this guard
        // false.
        if(profiles!=null && profiles.size()>0) {
            final CandidateProfile candidateProfile = (CandidateProfile) profiles.get(position);
            viewHolder.roleText.setText(candidateProfile.getRoleName());
            String formattedText=Utills.formatLastUpdated(candidateProfile.getUpdatedAt());
            viewHolder.updatedText.setText(formattedText);

            // Unverified icons are GONE rather than hidden, so they take no space in the card.
            int mobileV=candidateProfile.getMobileVerified() ? View.VISIBLE : View.GONE;
            viewHolder.mobileVerifiedIcon.setVisibility(mobileV);
            int emailV=candidateProfile.getEmailVerified() ? View.VISIBLE : View.GONE;
            viewHolder.emailVerifiedIcon.setVisibility(emailV);

            final List<Rsa> rsaList = candidateProfile.getRsa();
            // These stay empty strings when the profile has no matching label, and that empty
            // value is what the listeners receive.
            String mobileNo="";
            String empemail="";
            String resumeName="";
            String resumeLink="";
            // Maps each label that already has a row to that row's answer TextView, so a repeated
            // label is appended to one row instead of adding a second row. It is rebuilt on each
            // bind.
            HashMap<String,TextView> answersMap=new HashMap<>();
            // A recycled holder still has the rows and texts of the profile it showed before.
            // Without clearing, rows would pile up across binds, and a profile with no name or
            // locality would show the old ones.
            if(viewHolder.primaryDetails.getChildCount() > 0)
                viewHolder.primaryDetails.removeAllViews();
            if(viewHolder.extraDetails.getChildCount() > 0)
                viewHolder.extraDetails.removeAllViews();
            viewHolder.nameText.setText("");
            viewHolder.localityText.setText("");
            // Labels are tested case-insensitively in this order and the first match wins. Name
            // and locality fill header texts, mobile and email are only captured, and Resume is
            // sorted into a link or a file name. source, userdesiredcity, Additional Information,
            // Alternate Mobile and a Role Experience (in years) answer of exactly "0" are dropped.
            for (Rsa rsa : rsaList)
            {
                LinearLayout answerLayout=null;
                if(rsa.getLabel().equalsIgnoreCase("name"))
                {
                    // Upper-cases the first character of each word, e.g. "ravi  kumar" becomes
                    // "Ravi Kumar ".
                    viewHolder.nameText.setText(Utills.capitalizeWords(rsa.getAnswer()));
                }
                else if(rsa.getLabel().equalsIgnoreCase("locality")) {
                    String  locationVal = rsa.getAnswer();
                    // The locality is shown with one leading space, e.g. "Pune" becomes " Pune".
                    String location = " " + locationVal;
                    viewHolder.localityText.setText(location);
                }
                else if(rsa.getLabel().equalsIgnoreCase("mobile"))
                {
                    mobileNo=rsa.getAnswer();
                }
                else if(rsa.getLabel().equalsIgnoreCase("email Id")) {
                    empemail = rsa.getAnswer();
                }

                else if(rsa.getLabel().equalsIgnoreCase("Resume")) {
                    String value=rsa.getAnswer();
                    Pattern regex = Pattern.compile("^((https?|ftp)://|(www|ftp)\\.)?[a-z0-9-]+(\\.[a-z0-9-]+)+([/?].*)?$");
                    Matcher match = regex.matcher(value);
                    // Because the pattern is anchored at both ends, find succeeds only when the
                    // whole answer matches.
                    if (match.find()) {
                        resumeLink=rsa.getAnswer();
                    }else
                            resumeName = rsa.getAnswer();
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
                    // Labels not handled above get their own row. current role is dropped. current
                    // salary per month gets a row only when its answer is all digits and above
                    // zero, so "25000" is shown and "0" or "negotiable" is not. The row is
                    // inflated without a parent, so its layout params are set by hand next.
                    answerLayout = (LinearLayout) LayoutInflater.from(activity).inflate(R.layout.profile_extra_detail, null, false);
                    LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                    // The spacing_small bottom margin separates stacked rows.
                    params.setMargins(0,0,0, activity.getResources().getDimensionPixelSize(R.dimen.spacing_small));
                    answerLayout.setLayoutParams(params);
                    TextView question = answerLayout.findViewById(R.id.question);
                    TextView ans = answerLayout.findViewById(R.id.answer);
                    String label=rsa.getLabel();
                    // Only the first character is upper-cased, e.g. "current city" is shown as
                    // "Current city".
                    String cap=label.substring(0,1).toUpperCase();
                    label=cap+label.substring(1);
                    question.setText(label);
                    ans.setText(" "+rsa.getAnswer());
                    // The key is the exact label text, so "Skills" and "skills" make two rows even
                    // though the branch tests ignore case. A second "Languages" answer turns "
                    // Hindi" into " Hindi, English".
                    answersMap.put(rsa.getLabel(),ans);
                    // The first five generic rows go to primaryDetails and the rest to
                    // extraDetails, so eight rows give five shown and three collapsible.
                    if(viewHolder.primaryDetails.getChildCount() < 5)
                    viewHolder.primaryDetails.addView(answerLayout);
                    else
                        viewHolder.extraDetails.addView(answerLayout);
                }

            }
            // The order is name, mobile, email, resumeLink, resumeName. The name is read back from
            // nameText, so it already carries the capitalised form. The mobile, email and resume
            // listeners all receive this same array.
            final String[] profileInfo={viewHolder.nameText.getText().toString(),mobileNo,empemail,resumeLink,resumeName};
            viewHolder.primaryDetails.setTag(rsaList);
            // The profile's public fields are overwritten on every bind with what this walk found.
            // The resume check below reads them from here.
            candidateProfile.resumeName = profileInfo[4];
            candidateProfile.resumeLink = profileInfo[3];
            candidateProfile.email = profileInfo[2];
            candidateProfile.mobile = profileInfo[1];
            candidateProfile.name = profileInfo[0];
            // For example, a contact count of 3 is shown as "3 Recruiters".
            String strContactCount=candidateProfile.getContactCount()+" Recruiters";
            viewHolder.contactCountText.setText(strContactCount);
            String strShortlistCount=candidateProfile.getShortlistCount()+" Recruiters";;
            viewHolder.shortlistCountText.setText(strShortlistCount);

            if (expandedProfiles!=null && expandedProfiles.contains(candidateProfile)) {
                viewHolder.extraDetails.setVisibility(View.VISIBLE);
                viewHolder.viewToggleText.setText("View Less");
            }
            else if (expandedProfiles!=null && !expandedProfiles.contains(candidateProfile)) {
                viewHolder.extraDetails.setVisibility(View.GONE);
                viewHolder.viewToggleText.setText("View More");
            }

            // The toggle is shown only when there are extra rows. INVISIBLE keeps its space in the
            // layout, while the container is removed with GONE.
            if(viewHolder.extraDetails.getChildCount() >0) {
                viewHolder.viewToggleText.setVisibility(View.VISIBLE);
                viewHolder.expandContainer.setVisibility(View.VISIBLE);
            }
            else {
                viewHolder.viewToggleText.setVisibility(View.INVISIBLE);
                viewHolder.expandContainer.setVisibility(View.GONE);
            }

            viewHolder.promoBanner.setVisibility(View.GONE);
            viewHolder.promoFooter.setVisibility(View.GONE);

            // Listeners are made again on every bind so that a recycled holder acts on the profile
            // it now shows.
            viewHolder.viewToggleText.setOnClickListener(new ShortlistedViewMoreClickListener(this, viewHolder, candidateProfile));

            ShortlistedMobileClickListener mobileClickListener = new ShortlistedMobileClickListener(this, profileInfo);
            viewHolder.mobileButton.setOnClickListener(mobileClickListener);

            ShortlistedEmailClickListener emailClickListener = new ShortlistedEmailClickListener(this, profileInfo);
            viewHolder.emailButton.setOnClickListener(emailClickListener);

            ShortlistedResumeClickListener resumeClickListener = new ShortlistedResumeClickListener(this, profileInfo);
            viewHolder.resumeButton.setOnClickListener(resumeClickListener);
            // The container is hidden first because recycled views may have shown it. It appears
            // only when the link is non-empty and not the text "undefined" and a resume name was
            // also found, so a profile needs two Resume entries, one of each kind.
            viewHolder.resumeLinkContainer.setVisibility(View.GONE);
            if (!StringUtils.isNullOrEmpty(candidateProfile.resumeLink) && !candidateProfile.resumeLink.equals("undefined") && !StringUtils.isNullOrEmpty(candidateProfile.resumeName)) {
                viewHolder.resumeLinkContainer.setVisibility(View.VISIBLE);
                ShortlistedResumeLinkClickListener downloadResume = new ShortlistedResumeLinkClickListener(this, candidateProfile);
                viewHolder.resumeLinkContainer.setOnClickListener(downloadResume);
            }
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
        public TextView shortlistCountText;
        public TextView contactCountText;
        public TextView viewToggleText;
        public LinearLayout primaryDetails;
        public LinearLayout extraDetails;
        public RelativeLayout promoBanner;
        public RelativeLayout promoFooter;
        public LinearLayout expandContainer;
        public ImageView mobileVerifiedIcon;
        public ImageView emailVerifiedIcon;
        public LinearLayout emailButton;
        public LinearLayout mobileButton;
        public LinearLayout resumeLinkContainer;
        public LinearLayout resumeButton;

        public ViewHolder(View itemView) {
            super(itemView);
        }
    }

}
