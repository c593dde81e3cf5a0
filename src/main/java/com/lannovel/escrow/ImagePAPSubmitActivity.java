/*
 * Confirmation screen that shows the verified mobile number under a "get verified faster" toolbar.
 * Both the back key and the backToHome handler send the user to the home screen with the same
 * "pap_thankyou" marker.
 */
package com.lannovel.escrow;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;

import com.lannovel.R;
import com.lannovel.homepage.helper.HomeHelper;
import com.lannovel.old.BaseActivity;
import com.lannovel.old.ui.TextViewCustom;

public class ImagePAPSubmitActivity extends BaseActivity
{
    public String mobile;

    @Override
    public final void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_image_pap_submit);

        Toolbar toolbar = findViewById(R.id.toolbar);
        toolbar.setNavigationIcon(R.drawable.close_menu);
        toolbar.setTitle(getResources().getString(R.string.get_verified_faster));
        setSupportActionBar(toolbar);

        mobile = getIntent().getStringExtra("Mobile");
        TextViewCustom mobileTv = findViewById(R.id.mobile);
        // With no "Mobile" extra, or an empty one, the label reads "Mobile Verified" instead of a
        // number.
        mobileTv.setText(TextUtils.isEmpty(mobile) ? "Mobile Verified" : mobile);
    }

    /**
     * super is never called, so back never just pops this screen; it always opens home, and this
     * activity is not finished here.
     */
    @Override
    public final void onBackPressed()
    {
        Intent intent = HomeHelper.getHomeIntent(this);
        // CLEAR_TOP removes any activities above an existing home instance in the task, so the
        // user lands on that instance.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.putExtra("from", "pap_thankyou");
        startActivity(intent);
    }

    /**
     * Same navigation as onBackPressed, but the intent is built from the clicked view's context.
     */
    public void backToHome(@NonNull View view)
    {
        Intent intent = HomeHelper.getHomeIntent(view.getContext());
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.putExtra("from", "pap_thankyou");
        startActivity(intent);
    }
}
