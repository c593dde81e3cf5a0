/*
 * Shows one alert's details. onCreate requires a non-zero alert id extra and then starts
 * loadAlert, which switches the screen to its progress state and fetches the alert. The reply goes
 * to AlertInfoCallback. The options menu opens the alert's edit form, and when that form returns,
 * the activity sets result 2 and reloads. The static and instance helpers build the grid layout
 * params and text views used for detail rows, and onStart records where the screen was opened from
 * before tracking it.
 */
package com.lannovel.ui.myalerts;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridLayout;
import android.widget.TextView;

import com.lannovel.LannovelApplication;
import com.lannovel.R;
import com.lannovel.android.api.LannovelNetwork;
import com.lannovel.android.api.LannovelRequest;
import com.lannovel.android.network.Method;
import com.lannovel.android.network.converter.AttributeResponseConverter;
import com.lannovel.education.util.AlertInfoCallback;
import com.lannovel.models.GetMobileAlertResponse;
import com.lannovel.old.BaseActivity;
import com.lannovel.old.utils.GATracker;
import com.lannovel.old.utils.UserUtils;
import com.lannovel.selravo.instaconnect.customview.TextViewRobotoMedium;
import com.lannovel.ui.postadv2.GenericFormActivity;
import com.lannovel.ui.snbv3.catchooser.BackClickListener;
import com.lannovel.ui.widget.ExpandableTextView;
import com.lannovel.ui.widget.LannovelEmptyLayout;

import alerts.ViewAlertRetryListener;

/**
 * View an Alert.
 */
public class ViewAlertActivity extends BaseActivity
{
    public static final int DEFAULT_RESULT = 0;

    public GridLayout detailsGrid;

    /**
     * Kept as the decimal string of the long extra, so Long.valueOf in onOptionsItemSelected
     * always parses it back.
     */
    public String alertId;

    /**
     * Overwritten in onCreate, where a missing extra gives false, so this initial true only holds
     * before onCreate runs.
     */
    public boolean isNewAlert = true;
    /**
     * Margins for the grid's first row: horizontal vap_15 on both sides and vap_12 on top, with no
     * bottom margin.
     */
    public static GridLayout.LayoutParams createFirstRowParams()
    {
        GridLayout.LayoutParams params = new GridLayout.LayoutParams();
        params.setMargins(LannovelApplication.context.getResources().getDimensionPixelSize(R.dimen.vap_15), LannovelApplication.context.getResources().getDimensionPixelSize(R.dimen.vap_12), LannovelApplication.context.getResources().getDimensionPixelSize(R.dimen.vap_15), 0);
        return params;
    }

    /**
     * Rows after the first get only the vap_12 top margin, with no side inset.
     */
    public static GridLayout.LayoutParams createRowParams()
    {
        GridLayout.LayoutParams params = new GridLayout.LayoutParams();
        params.setMargins(0, LannovelApplication.context.getResources().getDimensionPixelSize(R.dimen.vap_12), 0, 0);
        return params;
    }


    /**
     * A zero width with FILL_HORIZONTAL lets GridLayout size the cell from the column and stretch
     * it across, instead of sizing it from its text.
     */
    public static GridLayout.LayoutParams createCellParams()
    {
        GridLayout.LayoutParams params = new GridLayout.LayoutParams(new ViewGroup.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT));
        params.setGravity(Gravity.FILL_HORIZONTAL);
        params.setMargins(0, LannovelApplication.context.getResources().getDimensionPixelSize(R.dimen.vap_12), 0, 0);
        return params;
    }

    /**
     * Hides the error and details views and shows the progress view before the request starts, so
     * a retry from the error layout starts from the loading state.
     */
    public final void loadAlert()
    {
        String url = "https://api.lannovel.com/mqdp/v1/alert?alertId=" + alertId;

        findViewById(R.id.error_layout).setVisibility(View.GONE);
        findViewById(R.id.progress).setVisibility(View.VISIBLE);
        findViewById(R.id.alert_details).setVisibility(View.GONE);

        LannovelRequest.Builder requestBuilder = new LannovelRequest.Builder();
        requestBuilder.request.method = Method.GET;
        requestBuilder.request.url = url;
        requestBuilder.addDefaultParams = true;
        // Tagging with this activity lets onDestroy cancel the request if the screen closes first.
        requestBuilder.tag = ViewAlertActivity.this;
        requestBuilder.addDefaultHeaders = true;
        requestBuilder.expectsAttributeResponse = true;

        LannovelRequest request = new LannovelRequest(requestBuilder);
        // The converter unwraps the reply under the "GetAlertApplication" key into
        // GetMobileAlertResponse before AlertInfoCallback receives it.
        request.execute(new AlertInfoCallback(ViewAlertActivity.this, 13),
                new AttributeResponseConverter<>(GetMobileAlertResponse.class, "GetAlertApplication"));
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        switch (requestCode)
        {
            // Code 2 is the edit form started from the menu. The result is set to 2 and the alert
            // reloaded whatever resultCode the form returned.
            case 2:
                setResult(2);
                loadAlert();
                break;
            default:
                super.onActivityResult(requestCode, resultCode, data);
                break;
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_view_alert);

        detailsGrid = (GridLayout) findViewById(R.id.details_grid);

        // A missing extra also reads as 0 here, so the activity cannot start without a real alert
        // id.
        if (getIntent().getLongExtra("mAlertId", 0) == 0)
        {
            throw new RuntimeException("Non zero alert id is required to view its details");
        }

        alertId = String.valueOf(getIntent().getLongExtra("mAlertId", 0));

        isNewAlert = getIntent().getBooleanExtra("isNewAlert", false);

        loadAlert();

        View mCancelBtn = findViewById(R.id.back_arrow);
        // The back arrow goes through BackClickListener instead of finishing the activity
        // directly.
        mCancelBtn.setOnClickListener(new BackClickListener(ViewAlertActivity.this,8));

        ((LannovelEmptyLayout) findViewById(R.id.error_layout)).setButtonClickListener(new ViewAlertRetryListener(ViewAlertActivity.this));

    }

    @Override
    public final boolean onCreateOptionsMenu(Menu menu)
    {
        getMenuInflater().inflate(R.menu.menu_view_alert, menu);
        return true;
    }

    @Override
    public final void onDestroy()
    {
        LannovelNetwork.getInstance().cancelRequests(this);
        super.onDestroy();
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item)
    {
        // Starts the form for this alert with provider 3 and a "viewalert" source. Its result
        // comes back to onActivityResult as code 2. The item still falls through to super, and
        // super's value is returned.
        if (item.getItemId() == R.id.edit_alert)
        {
            Intent intent = new Intent(ViewAlertActivity.this, GenericFormActivity.class);

            intent.putExtra("com.lannovel.intent.extra.FORM_PROVIDER", 3);

            intent.putExtra("id", Long.valueOf(alertId));

            intent.putExtra("from", "viewalert");
            startActivityForResult(intent, 2);
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public final boolean onPrepareOptionsMenu(Menu menu)
    {
        // Alerts opened as new have no edit entry in the menu.
        if (isNewAlert)
        {
            menu.findItem(R.id.edit_alert).setVisible(false);
        }
        return super.onPrepareOptionsMenu(menu);
    }

    @Override
    public final void onStart()
    {
        // Runs on every start, so the source dimension is set and the screen tracked again each
        // time the activity comes back to the front.
        super.onStart();


        Intent intent = getIntent();
        // A deep link takes priority over the notification flag, which takes priority over a
        // non-empty "from" extra. If none applies, dimension 5 is left unset here.
        if (Intent.ACTION_VIEW.equals(intent.getAction()) &&
                intent.getData() != null) {
            GATracker.setCustomDimension(5, "deeplink");
        } else if (intent.getBooleanExtra("fromNotification", false)) {
            GATracker.setCustomDimension(5, "notification");
        } else if (!TextUtils.isEmpty(intent.getStringExtra("from"))) {
            GATracker.setCustomDimension(5, intent.getStringExtra("from"));
        }

        GATracker.trackScreen("alert_info");
    }

    /**
     * The colon separator uses the same size and colour as createLabel, so label and colon line up
     * visually in a row.
     */
    public final TextView createColonView()
    {
        TextView textView = new TextView(this);
        textView.setText(":");
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
        textView.setTextColor(Color.parseColor("#333333"));
        return textView;
    }

    public final TextViewRobotoMedium createLabel(String text)
    {
        TextViewRobotoMedium textView = new TextViewRobotoMedium(this);
        textView.setText(text);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
        textView.setTextColor(Color.parseColor("#333333"));

        return textView;
    }

    /**
     * The text starts truncated to three lines with "View More" and expands to its full length
     * with a "View Less" toggle. Value text is a lighter grey than labels, and the toggle uses the
     * app's primary end colour.
     */
    public final ExpandableTextView createExpandableText(String text)
    {
        ExpandableTextView valueTextView = new ExpandableTextView(this);
        valueTextView.maxLines = 3;
        valueTextView.expandMoreText = "View More";
        valueTextView.expandLessText = "View Less";
        valueTextView.expandTextColor = R.color.text_dark;

        // The truncation is set up with the same three-line limit and "View More" text that were
        // just assigned to the fields.
        valueTextView.setupTruncation(valueTextView, valueTextView.maxLines, "View More", true);

        valueTextView.setTypeface(UserUtils.getTypeface(LannovelApplication.context));

        valueTextView.setExpandedText(text);
        valueTextView.setExpandTextColor(getResources().getColor(R.color.ab_primary_end_color));
        valueTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
        valueTextView.setTextColor(Color.parseColor("#666666"));

        return valueTextView;
    }
}
