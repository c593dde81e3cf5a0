package com.lannovel.selravo.dashboard.activity.pausedashboard;

import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.lannovel.R;
import com.lannovel.android.api.LannovelRequest;
import com.lannovel.android.network.Callback;
import com.lannovel.android.network.Method;
import com.lannovel.android.network.NetworkException;
import com.lannovel.android.network.Response;
import com.lannovel.android.network.converter.GsonResponseBodyConverter;
import com.lannovel.android.selravo.base.network.NetworkUtils;
import com.lannovel.selravo.dashboard.fragments.pauseDashboard.ConnectedTab;
import com.lannovel.selravo.dashboard.models.PauseDashboard;
import com.lannovel.selravo.instaconnect.helpers.APIHelper;

import java.util.HashMap;

/**
 * A paused InstaConnect search ("searchId"): the search is loaded and its providers are listed,
 * under the service and locality searched for.
 */
public class PauseDashboardActivity extends AppCompatActivity implements Callback<PauseDashboard> {

    public long searchId;
    public LannovelRequest request;
    public View progressView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.svc_pause_dashboard);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle(getString(R.string.getting_quotes_title,
                getIntent().getStringExtra("serviceName"), getIntent().getStringExtra("searchLocality")));
        toolbar.setNavigationOnClickListener(v -> finish());
        progressView = findViewById(R.id.svc_dashboard_progress);
        searchId = getIntent().getLongExtra("searchId", 0L);

        HashMap<String, String> params = new HashMap<>();
        params.put("searchId", String.valueOf(searchId));
        LannovelRequest.Builder builder = new LannovelRequest.Builder();
        builder.requestBuilder.method = Method.GET;
        builder.requestBuilder.url = NetworkUtils.appendParams(params, "https://api.marketplace.example/services/v1/instaConnect/search");
        builder.addHeaders(APIHelper.getHeaders());
        builder.authorized = true;
        request = new LannovelRequest(builder).execute(this, new GsonResponseBodyConverter<>(PauseDashboard.class));
    }

    @Override
    protected void onDestroy() {
        if (request != null) {
            request.cancel();
        }
        super.onDestroy();
    }

    @Override
    public void onSuccess(Response<PauseDashboard> response) {
        if (isFinishing()) {
            return;
        }
        progressView.setVisibility(View.GONE);
        ConnectedTab tab = new ConnectedTab();
        Bundle args = new Bundle();
        args.putParcelable("pausedModel", response.body);
        args.putLong("searchId", searchId);
        args.putBoolean("isFinish", true);
        tab.setArguments(args);
        getSupportFragmentManager().beginTransaction().replace(R.id.svc_dashboard_container, tab).commitAllowingStateLoss();
    }

    @Override
    public void onError(NetworkException exception) {
        if (isFinishing()) {
            return;
        }
        progressView.setVisibility(View.GONE);
        Toast.makeText(this, R.string.net_connection_error, Toast.LENGTH_SHORT).show();
    }
}
