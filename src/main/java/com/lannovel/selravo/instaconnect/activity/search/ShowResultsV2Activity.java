/*
 * Runs the results screen of a service search. onCreate builds an InstaConnectSession from the
 * launch intent and an InstaConnectController around it, then takes one of three paths. In
 * scheduled mode it reads a stored time window and either shows a schedule dialog or leaves for
 * the home dashboard. With providers it registers receivers, enables two manifest components and
 * shows the first provider. With no providers it shows an empty state with a try button. The
 * controller and the dialog report back through handleEvent, which switches screens or moves the
 * call-state widget, and onDestroy undoes the registrations that isRegistered records.
 */
package com.lannovel.selravo.instaconnect.activity.search;

import handlers.ActivityMessageHandler;

import android.app.Dialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.graphics.PorterDuff;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.google.android.gms.measurement.internal.CommonHelpers;
import com.google.gson.JsonObject;
import com.lannovel.LannovelApplication;
import com.lannovel.R;
import com.lannovel.android.api.LannovelRequest;
import com.lannovel.android.network.Method;
import com.lannovel.android.network.converter.GsonRequestBodyConverter;
import com.lannovel.android.network.converter.GsonResponseBodyConverter;
import com.lannovel.old.DialogKeyListener;
import com.lannovel.selravo.dashboard.activity.HomeDashboardActivity;
import com.lannovel.selravo.dashboard.activity.pausedashboard.PauseDashboardActivity;
import com.lannovel.selravo.instaconnect.callerid.HUD;
import com.lannovel.selravo.instaconnect.callerid.PhoneStateBroadcast;
import com.lannovel.selravo.instaconnect.controller.EventUpdate;
import com.lannovel.selravo.instaconnect.controller.InstaConnectController;
import com.lannovel.selravo.instaconnect.controller.InstaConnectController.EVENT_TYPE;
import com.lannovel.selravo.instaconnect.controller.InstaConnectSession;
import com.lannovel.selravo.instaconnect.customview.InstaCallSeqWidget;
import com.lannovel.selravo.instaconnect.customview.RatingBgDrawable;
import com.lannovel.selravo.instaconnect.customview.SmeViewWidget;
import com.lannovel.selravo.instaconnect.customview.TimerWidget;
import com.lannovel.selravo.instaconnect.dialog.SheduleDialog;
import com.lannovel.selravo.instaconnect.helpers.APIHelper;
import com.lannovel.selravo.instaconnect.helpers.AttributesHelper;
import com.lannovel.selravo.instaconnect.helpers.GsonHelper;
import com.lannovel.selravo.instaconnect.helpers.MyData;
import com.lannovel.selravo.instaconnect.models.GeneralInstaResponse;
import com.lannovel.selravo.instaconnect.models.InstaconnectConstant;
import com.lannovel.selravo.instaconnect.models.ScheduleModel;
import com.lannovel.selravo.instaconnect.models.SmeProvider;
import com.lannovel.selravo.instaconnect.receiver.NotificationReceiver;
import com.lannovel.ui.postadv2.base.DismissListener;
import com.lannovel.utils.LogUtils;

import callbacks.ResultsClickListener;
import callbacks.PauseCallback;
import callbacks.NextCallCallback;

import java.util.ArrayList;

/**
 * The activity passes itself to the controller's constructor and to the schedule dialog's
 * eventUpdate field, so events from both come back through handleEvent.
 */
public class ShowResultsV2Activity extends AppCompatActivity implements EventUpdate {

    public final String tag = "ShowResultsV2Activity";
    public static final int defaultIndex = 0;
    public LinearLayout loadingLayout;
    public ProgressBar progressBar;
    public Button tryNextButton;
    public ListView resultsList;
    public TextView emptyText;
    public ProgressBar smeProgressBar;
    public Toolbar toolbar;
    /**
     * Assigned in onCreate and read by almost every method without a null check; only onDestroy
     * checks it, because onCreate can throw before assigning it.
     */
    public InstaConnectController controller;
    public Dialog retryDialog;
    /**
     * Set true once the retry dialog is shown. While it stays true, each onResume calls
     * showRetryDialog, which builds a new dialog only if none is showing.
     */
    public boolean retryPending = false;
    public SmeViewWidget smeView;
    public RelativeLayout resultsLayout;
    public InstaCallSeqWidget callSeqWidget;
    public final ActivityMessageHandler messageHandler = new ActivityMessageHandler(this, 11);

    /**
     * Shows the loading overlay, then POSTs the session's searchId as a JSON body to the next-call
     * endpoint. The response is parsed as GeneralInstaResponse and handed to a NextCallCallback
     * built around the same activity. Nothing here hides the overlay again; hideLoading does that.
     */
    public static void sendNextCall(final ShowResultsV2Activity instaConnectResultsActivity)
    {
        instaConnectResultsActivity.loadingLayout.setVisibility(View.VISIBLE);
        instaConnectResultsActivity.progressBar.setVisibility(View.VISIBLE);
        JsonObject loginJsonObject = new JsonObject();
        loginJsonObject.addProperty("searchId", instaConnectResultsActivity.controller.session.searchId);

        LannovelRequest.Builder builder = new LannovelRequest.Builder();
        builder.requestBuilder.method = Method.POST;
        builder.requestBuilder.url = "https://api.services.example/services/v1/instaConnect/search/nextCall";
        builder.setHeaders(APIHelper.getHeaders());
        // Common headers and params are added on top of the headers from APIHelper.
        builder.addCommonParams = true;
        builder.addCommonHeaders = true;
        builder.requestBuilder.contentType = "application/json";
        builder.requestBuilder.setBody(loginJsonObject, new GsonRequestBodyConverter<>());
        new LannovelRequest(builder).execute(new NextCallCallback(instaConnectResultsActivity), new GsonResponseBodyConverter<>(GeneralInstaResponse.class));
    }

    /**
     * Counterpart of the overlay shown by sendNextCall and pauseSearch: hides both the layout and
     * its spinner.
     */
    public static void hideLoading(ShowResultsV2Activity instaConnectResultsActivity) {
        instaConnectResultsActivity.loadingLayout.setVisibility(View.GONE);
        instaConnectResultsActivity.progressBar.setVisibility(View.GONE);
    }

    /**
     * The hour on a 12-hour clock with its suffix: 13 gives "1 PM", 9 gives "9 AM", 12 gives
     * "12 PM" and 0 gives "12 AM".
     */
    private static String hourLabel(int hour)
    {
        int clockHour = hour % 12 == 0 ? 12 : hour % 12;
        return CommonHelpers.concat(clockHour, hour >= 12 ? " PM" : " AM");
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_instaconnect_results_container);

        // Keeps the display on while this window is visible.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        progressBar = (ProgressBar) findViewById(R.id.progress_bar);
        Drawable drawable = progressBar.getIndeterminateDrawable();
        // Tints the spinner's indeterminate drawable; smeProgressBar below gets the same colour.
        drawable.setColorFilter(getResources().getColor(R.color.blue173_us), PorterDuff.Mode.SRC_IN);

        loadingLayout = (LinearLayout) findViewById(R.id.loading_layout);

        smeProgressBar = (ProgressBar) findViewById(R.id.sme_progress_bar);
        drawable = smeProgressBar.getIndeterminateDrawable();
        drawable.setColorFilter(getResources().getColor(R.color.blue173_us), PorterDuff.Mode.SRC_IN);

        emptyText = (TextView) findViewById(R.id.empty_text);
        tryNextButton = (Button) findViewById(R.id.try_button);
        resultsList = (ListView) (findViewById(R.id.results_view));

        tryNextButton.setOnClickListener(new ResultsClickListener(this, 0));

        // The session is read from the intent extras, so missing extras fail here with an
        // IllegalStateException before any controller exists.
        if (getIntent().getExtras() == null)
        {
            throw new IllegalStateException("Extras should not be null");
        }
        final InstaConnectSession session = new InstaConnectSession(getIntent());

        // The controller gets the application context rather than the activity, together with the
        // session and this activity.
        controller = new InstaConnectController(getApplicationContext(), session, this);

        toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setHomeButtonEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle(getString(R.string.getting_quotes_title, controller.session.serviceName, controller.session.searchLocality));
        toolbar.setNavigationOnClickListener(new ResultsClickListener(this, 1));


        smeView = (SmeViewWidget) findViewById(R.id.sme_view);
        resultsLayout = (RelativeLayout) findViewById(R.id.result_layout);
        callSeqWidget = (InstaCallSeqWidget)findViewById(R.id.call_seq_widget);

        //if search in schedule mode
        if(controller.session.isScheduled)
        {
            if(controller.session.isScheduled)
            {
            	// Scheduled mode: copies the session's search details into the model that the
            	// schedule dialog works on.
            	ScheduleModel scheduleModel = new ScheduleModel();
            	scheduleModel.locality = controller.session.searchLocality;
            	scheduleModel.serviceName = controller.session.serviceName;
            	scheduleModel.serviceId = controller.session.serviceId;
            	scheduleModel.searchId = controller.session.searchId;
            	// stored schedule window, as JSON with start and end hour
            	String windowTime = MyData.getInstance(LannovelApplication.appContext).context
            	        .getSharedPreferences("CreDentials", Context.MODE_PRIVATE)
            	        .getString("windowTime", null);
            	// Stays null when no window is stored or the JSON parses to null. In that case
            	// onCreate ends with neither the dialog nor the dashboard redirect.
            	ArrayList<Integer> scheduleList = null;
            	if (!TextUtils.isEmpty(windowTime))
            	{
            		InstaconnectConstant.WindowMapTime mapTime = GsonHelper.gson
            		        .fromJson(windowTime, InstaconnectConstant.WindowMapTime.class);
            		if (mapTime != null)
            		{
            			scheduleList = new ArrayList<>();
            			// Start goes in index 0 and end in index 1, the order in which they are
            			// read below. A non-null list therefore always holds two entries.
            			scheduleList.add(Integer.valueOf(mapTime.startTime));
            			scheduleList.add(Integer.valueOf(mapTime.endTime));
            		}
            	}
            	if (scheduleList != null && scheduleList.size() > 0)
            	{
    				scheduleModel.startTime = scheduleList.get(0);
    				scheduleModel.endTitme = scheduleList.get(1);
    				// the window has to lie within one day
    				boolean canShow = scheduleModel.startTime > 0 && scheduleModel.endTitme < 24
    				        && scheduleModel.startTime < scheduleModel.endTitme;
    				if (!canShow)
    				{
    					// An invalid window is handled like the controller's home-dashboard event:
    					// data is null, so isFinish is false. The return skips building the
    					// dialog.
    					handleEvent(InstaConnectController.EVENT_TYPE.EVENT_LAUNCH_HOME_DASHBOARD, null);
    					return;
    				}
    				SheduleDialog dialog = new SheduleDialog(this, 2131820899);
    				dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
    				// The content view must be set before the findViewById calls below, otherwise
    				// those lookups find nothing.
    				dialog.setContentView(2131494353);
    				dialog.getWindow().setBackgroundDrawable(new ColorDrawable(dialog.getContext().getResources()
    				        .getColor(2131099857)));
    				// The dialog gets this activity as its event target and the model that holds
    				// the search details and the window.
    				dialog.eventUpdate = this;
    				dialog.scheduleModel = scheduleModel;
    				TextView titleView = (TextView) dialog.findViewById(2131301790);
    				TextView startTimeView = (TextView) dialog.findViewById(2131301047);
    				TextView windowView = (TextView) dialog.findViewById(2131301046);
    				CheckBox reminderCheckBox = (CheckBox) dialog.findViewById(2131299445);
    				// The close image is kept both locally and in the dialog's closeButton field.
    				ImageView closeView = dialog.closeButton = (ImageView) dialog.findViewById(2131297311);
    				Button submitButton = (Button) dialog.findViewById(2131300818);
    				Button cancelButton = (Button) dialog.findViewById(2131297034);
    				titleView.setText(scheduleModel.serviceName + " in " + scheduleModel.locality);
    				// With a window of 9 to 18, hourLabel gives "9 AM" and "6 PM", which fill the
    				// formatted strings below.
    				String startLabel = hourLabel(scheduleModel.startTime);
    				String endLabel = hourLabel(scheduleModel.endTitme);
    				// Html.fromHtml lets markup in the formatted resource string render in the
    				// TextView.
    				startTimeView.setText(Html.fromHtml(dialog.getContext().getResources().getString(2131758159, startLabel)));
    				windowView.setText(Html.fromHtml(dialog.getContext().getResources().getString(2131758156, startLabel, endLabel)));
    				reminderCheckBox.setText(dialog.getContext().getResources()
    				        .getString(2131758157, Integer.valueOf(scheduleModel.beforeTime)));
    				TimerWidget timerWidget = (TimerWidget) dialog.findViewById(2131301531);
    				dialog.timerWidget = timerWidget;
    				timerWidget.setTimeInterval(30);
    				if (scheduleModel.startTime > 0 && scheduleModel.endTitme < 24)
    				{
    					timerWidget.setStartTime(scheduleModel.startTime);
    					timerWidget.setEndTime(scheduleModel.endTitme);
    				}
    				// The dialog itself is the click listener for close, submit and cancel, so it
    				// decides what each button does.
    				closeView.setOnClickListener(dialog);
    				submitButton.setOnClickListener(dialog);
    				cancelButton.setOnClickListener(dialog);
    				dialog.setOnKeyListener(new DialogKeyListener(dialog, 1));
    				// Touches outside the dialog do not cancel it.
    				dialog.setCanceledOnTouchOutside(false);
    				dialog.show();
            	}
            }
        }
        else
        {
            //follow the regular flow
            if (!(controller.session.smeProviders == null) && controller.session.smeProviders.size() != 0) {
                // Queues message 1 on the controller's handler for 30 seconds later (30000 ms).
                // onDestroy removes every pending message.
                controller.handler.sendEmptyMessageDelayed(1, 30000L);
                // Marks that the receivers and components below are registered, so onDestroy knows
                // to undo them. The empty-provider branch never sets it.
                controller.isRegistered = true;
                // SME action broadcasts come in through the in-process LocalBroadcastManager.
                // Silent messages use a context receiver that needs the custom permission and is
                // registered as not exported.
                LocalBroadcastManager.getInstance(controller.context).registerReceiver(controller.smeActionReceiver,
                        new IntentFilter("com.lannovel.instaconnect.consumer.activity.search.SME_ACTION"));
                IntentFilter filter = new IntentFilter();
                filter.addAction("com.lannovel.chat.server.silent.msg");
                ContextCompat.registerReceiver(controller.context, controller.silentMessageReceiver, filter,
                        "com.lannovel.permission.CUSTOM_BROADCAST", null, ContextCompat.RECEIVER_NOT_EXPORTED);
                controller.phoneStateComponent = new ComponentName(LannovelApplication.appContext, PhoneStateBroadcast.class);
                controller.notificationComponent = new ComponentName(LannovelApplication.appContext, NotificationReceiver.class);
                // Enables the phone-state and notification receivers only for this search;
                // onDestroy sets both back to disabled. DONT_KILL_APP keeps the process alive
                // through the change.
                LannovelApplication.appContext.getPackageManager().setComponentEnabledSetting(controller.phoneStateComponent,
                        PackageManager.COMPONENT_ENABLED_STATE_ENABLED, PackageManager.DONT_KILL_APP);
                LannovelApplication.appContext.getPackageManager().setComponentEnabledSetting(controller.notificationComponent,
                        PackageManager.COMPONENT_ENABLED_STATE_ENABLED, PackageManager.DONT_KILL_APP);
                // Shows the results views and hides the empty state, the reverse of the else
                // branch.
                resultsLayout.setVisibility(View.VISIBLE);
                smeProgressBar.setVisibility(View.VISIBLE);
                resultsList.setVisibility(View.VISIBLE);
                emptyText.setVisibility(View.GONE);
                tryNextButton.setVisibility(View.GONE);
                controller.session.getCurrentSme();
                // The call sequence starts in the state where the service is calling the provider.
                callSeqWidget.setCallState(InstaCallSeqWidget.INSTA_CALL_STATE.LANNOVEL_CALLING_SME);
                showSmeDetails();
            } else {
                // With no providers, only the empty text and the try button are visible.
                resultsLayout.setVisibility(View.GONE);
                smeProgressBar.setVisibility(View.GONE);
                resultsList.setVisibility(View.GONE);
                emptyText.setVisibility(View.VISIBLE);
                tryNextButton.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Same request shape as sendNextCall, but sent to the pause endpoint. The body adds
     * consumerVersion and a fixed source of "dashboard". The result goes to a PauseCallback for
     * this activity, and the loading overlay stays up until something hides it.
     */
    public void pauseSearch() {
        loadingLayout.setVisibility(View.VISIBLE);
        progressBar.setVisibility(View.VISIBLE);
        JsonObject loginJsonObject = new JsonObject();
        loginJsonObject.addProperty("searchId", controller.session.searchId);
        loginJsonObject.addProperty("consumerVersion", LannovelApplication.versionCode);

        loginJsonObject.addProperty("source", "dashboard");

        LannovelRequest.Builder builder = new LannovelRequest.Builder();
        builder.requestBuilder.method = Method.POST;
        builder.requestBuilder.url = "https://api.services.example/services/v1/instaConnect/search/pause";
        builder.setHeaders(APIHelper.getHeaders());
        builder.addCommonHeaders = true;
        builder.addCommonParams = true;
        builder.requestBuilder.contentType = "application/json";
        builder.requestBuilder.setBody(loginJsonObject, new GsonRequestBodyConverter<>());
        new LannovelRequest(builder).execute(new PauseCallback(this), new GsonResponseBodyConverter<>(GeneralInstaResponse.class));
    }

    public void showRetryDialog()
    {
        // The guard stops a second dialog from stacking on one that is already showing. A dialog
        // that was dismissed is replaced by a fresh one.
        if (retryDialog == null || !retryDialog.isShowing())
        {
            retryDialog = new Dialog(this,R.style.Theme_BottomDialogTheme);
            retryDialog.setContentView(R.layout.retry_popup);

            // Anchors the dialog at the bottom and stretches it to full width with wrap-content
            // height.
            retryDialog.getWindow().setGravity(Gravity.BOTTOM | Gravity.LEFT | Gravity.RIGHT | Gravity.CENTER_HORIZONTAL);
            retryDialog.getWindow().setBackgroundDrawable(null);
            retryDialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT,
                    WindowManager.LayoutParams.WRAP_CONTENT);

            // Neither back nor an outside touch closes it, so it goes away only through its
            // buttons or an explicit dismiss.
            retryDialog.setCancelable(false);
            retryDialog.setCanceledOnTouchOutside(false);
            retryDialog.setOnDismissListener(new DismissListener(this, 1));

            retryDialog.show();
            // Set after show, so if the activity is paused and resumed while the dialog is
            // pending, onResume shows it again.
            retryPending = true;

            TextView titleText = (TextView) retryDialog.findViewById(R.id.title_text);
            titleText.setText(getString(R.string.retry_pending_title, "Retry"));

            TextView statusText = (TextView) retryDialog.findViewById(R.id.dialog_status_text);
            // The status line is hidden; only the title and the subtext are used in this dialog.
            statusText.setVisibility(View.GONE);

            TextView subtext = (TextView) retryDialog.findViewById(R.id.subtext);
            subtext.setText(getString(R.string.connecting_with_sme));

            Button tryNext = (Button) retryDialog.findViewById(R.id.try_next);
            tryNext.setOnClickListener(new ResultsClickListener(this, 2));

            Button retryButton = (Button) retryDialog.findViewById(R.id.reCallButton);
            retryButton.setOnClickListener(new ResultsClickListener(this, 3));

        }
    }

    /**
     * Fills the provider card from index 0 of smeProviders and does nothing when the session or
     * the list is missing or empty. It is called from onCreate and on the try-next event, so the
     * provider to show must sit first in the list.
     */
    public void showSmeDetails()
    {
        InstaConnectSession session = controller.session;
        if (session != null && session.smeProviders != null && session.smeProviders.size() > 0)
        {
            SmeProvider provider = session.smeProviders.get(0);
            smeView.titleText.setText(AttributesHelper.getProviderTitle(smeView.getContext(), provider));
            // The phone line is shown only when the provider has a number; otherwise it is hidden.
            if (!TextUtils.isEmpty(provider.phoneNumber))
            {
                smeView.subtitleText.setText(provider.phoneNumber);
                smeView.subtitleText.setVisibility(View.VISIBLE);
            }
            else
            {
                smeView.subtitleText.setVisibility(View.GONE);
            }
            smeView.detailText.setText(AttributesHelper.getOwnerName(provider));
            float rating = provider.rating;
            // Only a positive rating shows the badge. For example, 4.5 shows "4.5" on a
            // RatingBgDrawable built from the same value, while 0 hides it.
            if (rating > 0.0F)
            {
                smeView.valueText.setText(String.valueOf(rating));
                smeView.valueText.setVisibility(View.VISIBLE);
                smeView.valueText.setBackgroundDrawable(new RatingBgDrawable(smeView.getContext(), provider.rating));
            }
            else
            {
                smeView.valueText.setVisibility(View.GONE);
            }
            ArrayList<String> selectedValues = session.selectedValues;
            // When selectedValues is null, the hint and other-services views keep whatever they
            // held before.
            if (selectedValues != null)
            {
                // selected services as a comma separated list
                String selected = new String();
                if (selectedValues.size() > 0)
                {
                    // The list text loses its brackets: ["Plumbing", "Repair"] becomes "Plumbing,
                    // Repair". A bracket inside a value is stripped too, and an empty list leaves
                    // an empty string.
                    selected = selectedValues.toString().replace("[", "").replace("]", "");
                }
                if (selected != null)
                {
                    LogUtils.log(smeView.tag);
                    smeView.hintText.setText(selected.toString());
                }
                ArrayList<String> otherServices = provider.otherServices;
                StringBuilder otherServicesBuilder = new StringBuilder();
                if (otherServices != null && otherServices.size() > 0)
                {
                    // Joins the services one per line: ["A", "B"] gives "A\nB" with no trailing
                    // newline.
                    for (String service : otherServices)
                    {
                        if (otherServicesBuilder.length() > 0)
                        {
                            otherServicesBuilder.append("\n");
                        }
                        otherServicesBuilder.append(service);
                    }
                }
                LogUtils.log(smeView.tag);
                smeView.unitText.setText(otherServicesBuilder.toString());
                // The action label and the list are shown only when at least one other service was
                // joined.
                smeView.actionText.setVisibility(otherServicesBuilder.length() > 0 ? View.VISIBLE : View.GONE);
                smeView.unitText.setVisibility(otherServicesBuilder.length() <= 0 ? View.GONE : View.VISIBLE);
            }
        }
    }


    @Override
    public void onBackPressed()
    {
        // While providers exist, back starts the pause request instead of closing the screen; with
        // none, it behaves normally.
        if (controller.session.smeProviders != null && controller.session.smeProviders.size() > 0)
        {
            pauseSearch();
        }
        else
        {
            super.onBackPressed();
        }
    }

    @Override
    public void onDestroy()
    {
        // Undoes exactly what the provider branch of onCreate set up, and only when it ran.
        // Clearing isRegistered makes a second call do nothing.
        if (controller != null && controller.isRegistered)
        {
            LannovelApplication.appContext.getPackageManager().setComponentEnabledSetting(controller.phoneStateComponent,
                    PackageManager.COMPONENT_ENABLED_STATE_DISABLED, PackageManager.DONT_KILL_APP);
            LannovelApplication.appContext.getPackageManager().setComponentEnabledSetting(controller.notificationComponent,
                    PackageManager.COMPONENT_ENABLED_STATE_DISABLED, PackageManager.DONT_KILL_APP);
            LocalBroadcastManager.getInstance(controller.context).unregisterReceiver(controller.smeActionReceiver);
            controller.context.unregisterReceiver(controller.silentMessageReceiver);
            // A null token removes every queued callback and message, including the delayed
            // message 1.
            controller.handler.removeCallbacksAndMessages(null);
            controller.isRegistered = false;
        }
        super.onDestroy();
    }

    @Override
    public void onResume()
    {
        super.onResume();
        // Marks the controller as in the foreground before the pending retry dialog is shown
        // again.
        controller.isInBackground = false;
        if (retryPending)
        {
            showRetryDialog();
        }
    }

    @Override
    public void handleEvent(EVENT_TYPE eventType, Bundle data)
    {
        eventType.getEvent();
        // Events are told apart by comparing their getEvent() values with equals.
        if (eventType.getEvent().equals(EVENT_TYPE.EVENT_PAUSE_INSTACONNECT.getEvent())) {
            // Hands the search details to the pause dashboard and then finishes this screen.
            Intent pauseIntent = new Intent(this, PauseDashboardActivity.class);
            pauseIntent.putStringArrayListExtra("selectedValues", controller.session.selectedValues);
            pauseIntent.putExtra("searchId", controller.session.searchId);
            pauseIntent.putExtra("serviceName", controller.session.serviceName);
            pauseIntent.putExtra("searchLocality", controller.session.searchLocality);
            startActivity(pauseIntent);
            finish();
        } else if (eventType.getEvent().equals(EVENT_TYPE.EVENT_LAUNCH_HOME_DASHBOARD.getEvent())) {
            // isFinish stays false when no bundle is given and when the bundle lacks the key.
            boolean isFinish = false;
            if (data != null) {
                isFinish = data.getBoolean("isFinish");
            }
            Intent launchHomeDashboard = new Intent(this, HomeDashboardActivity.class);
            launchHomeDashboard.putExtra("isFinish", isFinish);
            // CLEAR_TOP brings an existing dashboard forward and removes the activities above it.
            launchHomeDashboard.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(launchHomeDashboard);
            finish();
        } else if (eventType.getEvent().equals(EVENT_TYPE.EVENT_SHOW_TRY_NEXT.getEvent())) {
            // The try-next event refreshes the provider card from the session.
            showSmeDetails();
        } else if (eventType.getEvent().equals(EVENT_TYPE.EVENT_REJECTED_CALL.getEvent())) {
            // A rejected call opens the retry dialog, which also sets retryPending.
            showRetryDialog();
        }
        else if(eventType.getEvent().equals(EVENT_TYPE.EVENT_SME_PICKED.getEvent()))
        {
            controller.session.getCurrentSme();
            // The picked and not-picked events only move the call-sequence widget to the matching
            // state.
            callSeqWidget.setCallState(InstaCallSeqWidget.INSTA_CALL_STATE.SME_PICKED_CALL);
        }
        else if(eventType.getEvent().equals(EVENT_TYPE.EVENT_SME_REJECTED.getEvent())) {
            controller.session.getCurrentSme();
            callSeqWidget.setCallState(InstaCallSeqWidget.INSTA_CALL_STATE.SME_DID_NOT_PICK);
        }
        else if(eventType.getEvent().equals(EVENT_TYPE.EVENT_CONTINUE_INSTACONNECT.getEvent())) {
            // Continuing stops the HUD service and returns the widget to the calling state set in
            // onCreate.
            controller.context.stopService(new Intent(controller.context, HUD.class)); //stop the hud service
            controller.session.getCurrentSme();
            callSeqWidget.setCallState(InstaCallSeqWidget.INSTA_CALL_STATE.LANNOVEL_CALLING_SME);
        }
    }
}
