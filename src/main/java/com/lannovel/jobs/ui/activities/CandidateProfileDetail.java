/*
 * Shows one candidate profile that arrives as the serializable intent extra "candidateprofile".
 * onCreate looks up the views, reads the extras and calls bindview. bindview fills the name, the
 * location line and the stored mobile and email, and adds one label/value row per remaining Rsa
 * entry. The click handlers later use the contact values captured during binding, so bindview has
 * to run first. The optional "from" extra hides the call-to-action views.
 */
package com.lannovel.jobs.ui.activities;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lannovel.R;
import com.lannovel.jobs.SmsEmailHelper;
import com.lannovel.jobs.extras.JobsHelper;
import com.lannovel.jobs.rest.models.searchcandidate.CandidateProfile;
import com.lannovel.jobs.rest.models.searchcandidate.Rsa;
import com.lannovel.jobs.ui.adapters.RecruiterCandidateProfileAdapter;
import com.lannovel.old.BaseActivity;

import java.util.HashMap;

public class CandidateProfileDetail extends BaseActivity implements View.OnClickListener
{
    private LinearLayout jobsDetailCta;
    private LinearLayout llattributes;
    private TextView tvShortlist;
    private TextView candidateName;
    private TextView location;
    private TextView contactInfo;
    private CandidateProfile profile;
    private TextView email;
    /**
     * Both values stay empty unless bindview finds "mobile" or "email Id" entries, and the dialog
     * and share actions then receive empty strings.
     */
    private String candidateMobile = "";
    private String candidateEmail = "";
    /**
     * It defaults to empty so the equalsIgnoreCase check in bindview never runs on null when the
     * extra is missing.
     */
    private String from = "";
    
    @Override
    public void onClick(final View view) {
        switch (view.getId()) {
            case R.id.contactInfo: {
                final Dialog jobDetailResponseDialog = JobsHelper.showcandidateContactInfoDialog(this, candidateName.getText().toString(), candidateEmail, candidateMobile);
                // JobsHelper can return null; the key listener is attached only when a dialog was
                // actually shown.
                if (jobDetailResponseDialog != null) {
                    jobDetailResponseDialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
                        @Override
                        public boolean onKey(final DialogInterface dialogInterface, final int i, final KeyEvent keyEvent) {
                            // 4 is the back key
                            if (i == 4) {
                                // Back resets the helper's stored dialog state, and returning true
                                // consumes the key so the dialog's default back handling does not
                                // run.
                                JobsHelper.resetCandidateContactInfoDialogDialog();
                                return true;
                            }
                            return false;
                        }
                    });
                }
                break;
            }
            case R.id.email: {
                // The single address is wrapped in a one-element array as shareContacts expects.
                final String[] strings = { candidateEmail };
                SmsEmailHelper.shareContacts(this, strings, 2);
                break;
            }
        }
    }
    
    @Override
    protected void onCreate(final Bundle bundle) {
        super.onCreate(bundle);
        this.setContentView(R.layout.candidate_profile_detail);
        this.tvShortlist = (TextView)this.findViewById(R.id.tvShortlist);
        this.jobsDetailCta = (LinearLayout)this.findViewById(R.id.jobs_detail_cta);
        this.candidateName = (TextView)this.findViewById(R.id.tvNameCandidate);
        this.location = (TextView)this.findViewById(R.id.tvLocation);
        (this.contactInfo = (TextView)this.findViewById(R.id.contactInfo)).setOnClickListener(this);
        (this.email = (TextView)this.findViewById(R.id.email)).setOnClickListener(this);
        this.llattributes = (LinearLayout)this.findViewById(R.id.llAttributeContainer);
        // The activity must be started with this extra, because bindview reads the profile
        // unconditionally.
        if (this.getIntent().getSerializableExtra("candidateprofile") != null) {
            this.profile = (CandidateProfile)this.getIntent().getSerializableExtra("candidateprofile");
        }
        if (this.getIntent().getStringExtra("from") != null) {
            this.from = this.getIntent().getStringExtra("from");
        }
        this.bindview(this.profile);
    }
    
    private void bindview(final CandidateProfile candidateProfile) {
        final HashMap<String, TextView> hashMap = new HashMap<>();
        // Matches the extra value "shorlist" as spelled. It hides the call-to-action bar and the
        // shortlist label.
        if (this.from.equalsIgnoreCase("shorlist")) {
            this.jobsDetailCta.setVisibility(View.GONE);
            this.tvShortlist.setVisibility(View.GONE);
        }
        // Every row inflates rsa_attributes_layout and fills its tvLabel and tvValue; the two
        // fixed rows, Last Modified and Current Role, always come first.
        final LinearLayout linearLayout = (LinearLayout)LayoutInflater.from(this).inflate(R.layout.rsa_attributes_layout, null, false);
        ((TextView)linearLayout.findViewById(R.id.tvLabel)).setText("Last Modified");
        ((TextView)linearLayout.findViewById(R.id.tvValue)).setText(":" + com.lannovel.jobs.ui.Utills.formatLastUpdated(candidateProfile.getUpdatedAt()));
        this.llattributes.addView(linearLayout);
        final LinearLayout linearLayout2 = (LinearLayout)LayoutInflater.from(this).inflate(R.layout.rsa_attributes_layout, null, false);
        ((TextView)linearLayout2.findViewById(R.id.tvLabel)).setText("Current Role");
        ((TextView)linearLayout2.findViewById(R.id.tvValue)).setText(": " + candidateProfile.getRoleName());
        this.llattributes.addView(linearLayout2);
        // These are collected during the loop and joined only after it, so the last locality and
        // city entries win.
        String city = "";
        String locality = "";
        // Name, mobile, email, locality and city fill dedicated fields; every other label becomes
        // a display row unless one of the filters below skips it.
        for (final Rsa rsa : candidateProfile.getRsa()) {
            if (rsa.getLabel().equalsIgnoreCase("name")) {
                // Capitalize the first letter of every word of the name
                this.candidateName.setText(com.lannovel.jobs.ui.Utills.capitalizeWords(rsa.getAnswer()));
            }
            else if (rsa.getLabel().equalsIgnoreCase("mobile")) {
                this.candidateMobile = rsa.getAnswer();
            }
            else if (rsa.getLabel().equalsIgnoreCase("email Id")) {
                this.candidateEmail = rsa.getAnswer();
            }
            else if (rsa.getLabel().equalsIgnoreCase("locality")) {
                locality = rsa.getAnswer();
            }
            else if (rsa.getLabel().equalsIgnoreCase("city")) {
                // The leading space makes the final text read "locality, city"; for example,
                // "Andheri" and "Mumbai" give "Andheri, Mumbai", and with neither present the line
                // shows just ",".
                city = " " + rsa.getAnswer();
            }
            else {
                // These labels are never shown in any form.
                if (rsa.getLabel().equalsIgnoreCase("source") || rsa.getLabel().equalsIgnoreCase("userdesiredcity") || rsa.getLabel().equalsIgnoreCase("Additional Information")) {
                    continue;
                }
                if (rsa.getLabel().equalsIgnoreCase("Alternate Mobile")) {
                    continue;
                }
                // matches() tests the whole string, so only an answer of exactly "0" is hidden;
                // "00" or "0.5" still appears.
                if (rsa.getLabel().equalsIgnoreCase("Role Experience (in years)") && rsa.getAnswer().matches("0")) {
                    continue;
                }
                if (rsa.getLabel().equalsIgnoreCase("mobile")) {
                    continue;
                }
                if (rsa.getLabel().equalsIgnoreCase("email Id")) {
                    continue;
                }
                if (rsa.getLabel().equalsIgnoreCase("current role")) {
                    continue;
                }
                // The salary row appears only for an all-digit answer: "15000" is shown, while
                // "15,000" or an empty answer is skipped.
                if (rsa.getLabel().equalsIgnoreCase("current salary per month") && !rsa.getAnswer().matches("\\d+")) {
                    continue;
                }
                // Rows are keyed by the exact label, so a repeated label is appended to the
                // existing row; "Skills" with "Java" and then "SQL" gives ": Java, SQL". Labels
                // that differ only in case get separate rows.
                if (hashMap.containsKey(rsa.getLabel())) {
                    hashMap.get(rsa.getLabel()).setText(hashMap.get(rsa.getLabel()).getText() + ", " + rsa.getAnswer());
                }
                else {
                    final LinearLayout linearLayout3 = (LinearLayout)LayoutInflater.from(this).inflate(R.layout.rsa_attributes_layout, null, false);
                    final TextView textView = (TextView)linearLayout3.findViewById(R.id.tvLabel);
                    final TextView textView2 = (TextView)linearLayout3.findViewById(R.id.tvValue);
                    final String label = rsa.getLabel();
                    final StringBuilder sb3 = new StringBuilder();
                    // The label's first character is upper-cased, and an empty label would make
                    // substring throw StringIndexOutOfBoundsException.
                    sb3.append(label.substring(0, 1).toUpperCase());
                    sb3.append(label.substring(1));
                    textView.setText(sb3.toString());
                    textView2.setText(": " + rsa.getAnswer());
                    hashMap.put(rsa.getLabel(), textView2);
                    this.llattributes.addView(linearLayout3);
                }
            }
        }
        // The location line is set once after the loop, after both parts are known.
        final TextView location = this.location;
        final StringBuilder sb4 = new StringBuilder();
        sb4.append(locality);
        sb4.append(",");
        sb4.append(city);
        location.setText(sb4.toString());
    }
}
