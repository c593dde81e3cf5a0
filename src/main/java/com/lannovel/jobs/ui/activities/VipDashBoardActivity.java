package com.lannovel.jobs.ui.activities;

import android.os.Bundle;
import android.view.MenuItem;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.lannovel.R;
import com.lannovel.jobs.ui.fragments.VipAssistBenefitsFragmentV2;
import com.lannovel.jobs.ui.fragments.VipDashBoardFragmentV2;

/**
 * The jobs VIP screen. A candidate with VIP applies left ("vipCredits" above 0) sees the
 * dashboard of the jobs applied to, with the pack's end date ("vipCreditsEnddate"); anyone else
 * sees the VIP pack to buy, with the header the extras ask for ("Vip-Apply" after an apply,
 * "freelimitReached" when the free applies are used up).
 */
public class VipDashBoardActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_vip_dashboard_v2);
        if (savedInstanceState != null) {
            return;
        }
        Bundle extras = getIntent().getExtras() != null ? new Bundle(getIntent().getExtras()) : new Bundle();
        Fragment fragment;
        if (extras.getInt("vipCredits", 0) > 0) {
            fragment = new VipDashBoardFragmentV2();
        } else {
            fragment = new VipAssistBenefitsFragmentV2();
        }
        fragment.setArguments(extras);
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.replace(R.id.vip_container, fragment, null);
        transaction.commit();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
