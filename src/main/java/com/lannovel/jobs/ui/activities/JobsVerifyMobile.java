package com.lannovel.jobs.ui.activities;

import android.content.Intent;
import android.os.Bundle;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.lannovel.LannovelApplication;
import com.lannovel.R;
import com.lannovel.jobs.extras.JobsHelper;
import com.lannovel.jobs.rest.models.JobsApplyData;
import com.lannovel.userv2.account.AccountUtils;
import com.lannovel.verification.VerificationActivity;
import com.lannovel.verification.VerificationManager;

/**
 * After an apply, the candidate verifies the mobile number applied with ("verificationType":
 * adding it to the account, or logging in with it). Verified or not, the jobs of the role applied
 * for are listed next.
 */
public class JobsVerifyMobile extends AppCompatActivity {

    public static final int REQUEST_VERIFY = 1;

    public JobsApplyData applyData;
    public String displayTitle;
    public String mobile;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_jobs_verify_mobile);
        Intent intent = getIntent();
        applyData = intent.getParcelableExtra("JobsApplyData");
        displayTitle = intent.getStringExtra("displayTitle");
        mobile = intent.getStringExtra("mobile");
        if (savedInstanceState != null) {
            return;
        }
        VerificationManager.VerificationType type = (VerificationManager.VerificationType) intent.getSerializableExtra("verificationType");
        Bundle bundle = new Bundle();
        bundle.putSerializable("type", type != null ? type : VerificationManager.VerificationType.AddMobile);
        bundle.putString("mobile", mobile);
        bundle.putBoolean("isAdd", intent.getBooleanExtra("isAdd", false));
        bundle.putString("from", "jobs_apply");
        Intent verify = new Intent(this, VerificationActivity.class);
        verify.putExtra("title", LannovelApplication.instance.getString(R.string.addMobile));
        verify.putExtras(bundle);
        startActivityForResult(verify, REQUEST_VERIFY);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode != REQUEST_VERIFY) {
            return;
        }
        if (data != null && "success".equals(data.getStringExtra("verification_result"))) {
            AccountUtils.updateVerifiedContacts(null, mobile, true);
            Toast.makeText(this, R.string.jobs_mobile_verified, Toast.LENGTH_SHORT).show();
        }
        if (applyData != null) {
            JobsHelper.openJobsSearch(this, applyData.getmRole(), displayTitle);
        }
        finish();
    }
}
