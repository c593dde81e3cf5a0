/*
 * Opens an SMS, email or contact-info screen for one recipient or many, chosen by the "type"
 * extra. onCreate first copies names, mobiles, emails, form and an optional extra_info bundle from
 * the intent. It then pushes the ad id, ad style and application ids from extra_info into static
 * fields of CommunicationHelper. Finally it builds the arguments for the matching fragment and
 * places it in the demo_fragment container. Single-recipient types pass plain strings with
 * "individual" set to true, while the "All" types pass lists with "individual" set to false.
 */
package com.lannovel.jobs.ui.activities;

import android.os.Bundle;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import helpers.BundleBuilder;

import com.lannovel.R;
import com.lannovel.homes.Utils;
import com.lannovel.jobs.CommunicationHelper;
import com.lannovel.jobs.ui.fragments.ContactInfoFragment;
import com.lannovel.jobs.ui.fragments.EmailSenderFragment;
import com.lannovel.jobs.ui.fragments.SmsSenderFragment;
import com.lannovel.old.BaseActivity;

import java.util.ArrayList;

public class CommunicationActivity extends BaseActivity
{
    /**
     * Static, so it is shared by all instances. It is reset from the dimension resource on each
     * onCreate, before any fragment is added.
     */
    public static float contentSpacing;
    public String name;
    /**
     * A raw list filled by getStringArrayList, so it holds strings. The same goes for mobileArray
     * and emailArray.
     */
    public ArrayList nameArray;
    public String email;
    public ArrayList emailArray;
    public String mobile;
    public ArrayList mobileArray;
    /**
     * Read from the "form" extra but handed to every fragment under the key "From".
     */
    public int form;
    public String type;
    public Bundle extraInfo;

    /**
     * An empty or null title falls back to the jobs action string resource. Nothing happens when
     * there is no action bar.
     */
    public final void setActionBarTitle(String title)
    {
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null)
        {
            if (!Utils.isEmptyOrNull(title))
            {
                actionBar.setTitle(title);
            }
            else
                actionBar.setTitle(getString(R.string.jobs_actionbar_action_job));
        }
    }

    @Override
    public final void onBackPressed()
    {
        // NOTE: custom back behaviour. do not call super
        finish();
    }

    @Override
    public final void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        contentSpacing = getResources().getDimension(R.dimen.single_ad_post_content_spacing);
        setContentView(R.layout.activity_simple_content);

        // Without extras, every field keeps its default of null or 0.
        Bundle bundle = getIntent().getExtras();

        if (bundle != null)
        {
            name = bundle.getString("name");
            nameArray = bundle.getStringArrayList("nameArray");
            mobile = bundle.getString("mobile");
            mobileArray = bundle.getStringArrayList("mobileArray");
            email = bundle.getString("email");
            emailArray = bundle.getStringArrayList("emailArray");
            type = bundle.getString("type");
            form = bundle.getInt("form");
            extraInfo = bundle.getBundle("extra_info");
        }

        // The CommunicationHelper statics are only overwritten when extra_info is present.
        // Otherwise they keep whatever an earlier launch stored.
        if(extraInfo != null)
        {
            CommunicationHelper.adId = extraInfo.getString("ad_id");
            CommunicationHelper.adStyle = extraInfo.getString("ad_style");
            CommunicationHelper.applicationIds = extraInfo.getStringArray("application_ids");
        }

        // A type that matches no case adds no fragment, so the container stays empty.
        switch(type)
        {
            case "smsAll":
                setActionBarTitle("SMS All");
                SmsSenderFragment smsSenderFragment_All = new SmsSenderFragment();
                Bundle args_All = new Bundle();
                // The bulk variant passes whole lists under the same keys that the single variant
                // uses for plain strings.
                args_All.putStringArrayList("name", nameArray);
                args_All.putStringArrayList("mobile", mobileArray);
                args_All.putBoolean("individual", false);
                args_All.putInt("From", form);
                smsSenderFragment_All.setArguments(args_All);
                // put the fragment into the container
                FragmentManager fm_All = getSupportFragmentManager();
                FragmentTransaction ftrans_All = fm_All.beginTransaction();
                ftrans_All.replace(R.id.demo_fragment, smsSenderFragment_All, null);
                ftrans_All.commit();
                break;
            case "sms":
                setActionBarTitle("SMS");
                SmsSenderFragment smsSenderFragment = new SmsSenderFragment();
                // The name and mobile are passed as key/value pairs. "From" and "individual" are
                // added afterwards to the same bundle.
                Bundle args = BundleBuilder.of("name", name, "mobile", mobile);
                args.putInt("From", form);
                args.putBoolean("individual", true);
                smsSenderFragment.setArguments(args);
                // put the fragment into the container
                FragmentManager fm = getSupportFragmentManager();
                FragmentTransaction ftrans = fm.beginTransaction();
                ftrans.replace(R.id.demo_fragment, smsSenderFragment, null);
                ftrans.commit();
                break;
            case "emailAll":
                setActionBarTitle("Email All");
                EmailSenderFragment emailSenderFragment_All = new EmailSenderFragment();
                Bundle argse_All = new Bundle();
                argse_All.putStringArrayList("name", nameArray);
                argse_All.putStringArrayList("email", emailArray);
                argse_All.putBoolean("individual", false);
                argse_All.putInt("From", form);
                emailSenderFragment_All.setArguments(argse_All);
                // put the fragment into the container
                FragmentManager fme_All = getSupportFragmentManager();
                FragmentTransaction ftranse_All = fme_All.beginTransaction();
                ftranse_All.replace(R.id.demo_fragment, emailSenderFragment_All, null);
                ftranse_All.commit();
                break;
            case "email":
                setActionBarTitle("Email");
                EmailSenderFragment emailSenderFragment = new EmailSenderFragment();
                // Same as the SMS case, but with the email address in place of the mobile number.
                Bundle argse = BundleBuilder.of("name", name, "email", email);
                argse.putInt("From", form);
                argse.putBoolean("individual", true);
                emailSenderFragment.setArguments(argse);
                // put the fragment into the container
                FragmentManager fme = getSupportFragmentManager();
                FragmentTransaction ftranse = fme.beginTransaction();
                ftranse.replace(R.id.demo_fragment, emailSenderFragment, null);
                ftranse.commit();
                break;
            case "contact_info":
                setActionBarTitle("Contact");
                ContactInfoFragment contactInfoFragment = new ContactInfoFragment();
                // Contact info gets name, mobile and email all together. No "individual" flag is
                // set.
                Bundle argsc = BundleBuilder.of("name", name, "mobile", mobile);
                argsc.putString("email", email);
                argsc.putInt("From", form);
                contactInfoFragment.setArguments(argsc);
                // put the fragment into the container
                FragmentManager fmc = getSupportFragmentManager();
                FragmentTransaction ftransc = fmc.beginTransaction();
                ftransc.replace(R.id.demo_fragment, contactInfoFragment, null);
                ftransc.commit();
                break;
        }
    }

    public final void showProductExpiredDialog()
    {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("DB product expired");
        builder.setMessage(getString(R.string.db_product_expired));
        // Not cancelable, so back presses and outside taps do not dismiss the dialog. Only the Ok
        // button closes it.
        builder.setCancelable(false);
        builder.setPositiveButton("Ok", new DialogOkClickListener(this, 1));
        AlertDialog dialog = builder.create();
        dialog.show();
    }
}
