package com.lannovel.escrow;

import android.app.Activity;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MenuItem;
import android.widget.EditText;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.lannovel.R;
import com.lannovel.android.api.LannovelRequest;
import com.lannovel.android.network.Callback;
import com.lannovel.android.network.Method;
import com.lannovel.android.network.NetworkException;
import com.lannovel.android.network.Response;
import com.lannovel.android.network.converter.GsonRequestBodyConverter;
import com.lannovel.android.network.converter.ToStringResponseBodyConverter;
import com.lannovel.old.utils.GATracker;
import com.lannovel.old.utils.UserUtils;

import java.util.HashMap;

/**
 * "Sell it for me": the user asks to be called back by someone who sells the item for them. The
 * mobile number (the user's, to start with) is sent; once the request is taken the screen closes
 * with RESULT_OK, which closes the post-ad screen that opened it.
 */
public class SellForMeActivity extends AppCompatActivity
{
    public static final String SELL_FOR_ME_URL = "https://api.marketplace.example/escrow/v1/sellForMe";

    public EditText mobileInput;
    public ProgressDialog progressDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sell_for_me);
        if (getSupportActionBar() != null)
        {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setTitle(R.string.sell_for_me_title);
        }
        mobileInput = findViewById(R.id.sell_for_me_mobile);
        mobileInput.setText(UserUtils.getUserMobile());
        findViewById(R.id.sell_for_me_submit).setOnClickListener(v -> submit());
    }

    /** Sends the request for a valid 10-digit mobile number. */
    public final void submit()
    {
        String mobile = mobileInput.getText().toString().trim();
        if (!mobile.matches("[6-9][0-9]{9}"))
        {
            mobileInput.setError(getString(R.string.stq_error_mobile));
            return;
        }
        GATracker.trackEvent("lannovel", "lannovel_pap_progress", "_sfm_submit");
        HashMap<String, Object> body = new HashMap<>();
        body.put("mobile", mobile);
        body.put("email", UserUtils.getUserEmail());
        body.put("cityId", UserUtils.getUserCityId());
        LannovelRequest.Builder builder = new LannovelRequest.Builder();
        builder.requestBuilder.method = Method.POST;
        builder.requestBuilder.url = SELL_FOR_ME_URL;
        builder.requestBuilder.setBody(body, new GsonRequestBodyConverter<>());
        builder.setContentTypeJson();
        builder.addBasicHeaders = true;
        builder.tag = this;
        progressDialog = new ProgressDialog(this);
        progressDialog.setMessage(getString(R.string.loading));
        progressDialog.setCancelable(false);
        progressDialog.show();
        new LannovelRequest(builder).execute(new Callback<String>()
        {
            @Override
            public void onSuccess(Response<String> response)
            {
                progressDialog.dismiss();
                Toast.makeText(SellForMeActivity.this, R.string.sell_for_me_done, Toast.LENGTH_LONG).show();
                setResult(Activity.RESULT_OK);
                finish();
            }

            @Override
            public void onError(NetworkException e)
            {
                progressDialog.dismiss();
                Toast.makeText(SellForMeActivity.this, R.string.someting_wrong, Toast.LENGTH_SHORT).show();
            }
        }, new ToStringResponseBodyConverter());
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item)
    {
        if (item.getItemId() == android.R.id.home)
        {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
