/*
 * Runs a chat screen where the user sends a requirement to a remote genie service, and the reply
 * threads are shown in a RecyclerView. onCreate wires the views and the adapter, then schedules
 * timed greeting messages. The adapter calls back into onGenieAction, which posts a JSON request.
 * The reply is merged in by handleResponse, or reported by handleError. threadList is the single
 * list the adapter shows, so every change to it needs notifyLastThread or notifyRecentThreads to
 * redraw. The id and status fields carry conversation state from one reply into the next request.
 */
package com.lannovel.chat.activities;

import callbacks.CallbackRunnable;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.VolleyError;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.google.gson.Gson;
import com.lannovel.R;
import com.lannovel.chat.adapter.ChatBotAdapter;
import com.lannovel.old.BaseActivity;
import com.lannovel.old.models.City;
import com.lannovel.old.models.Data;
import com.lannovel.old.utils.GATracker;
import com.lannovel.old.utils.SharedPreferenceManager;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.stream.Collectors;

import listeners.AttributeFilter;
import listeners.ChatBotRunnable;
import listeners.PlanButtonClickListener;

import org.json.JSONObject;

public class ChatBotActivity extends BaseActivity implements ChatBotAdapter.GenieActionHandler {

    public ChatBotAdapter adapter;
    public RecyclerView recyclerView;
    /**
     * The adapter receives this same list at construction and again through setData, and
     * handleResponse and addThread append to it in place.
     */
    public final ArrayList<ChatGenieModal.Thread> threadList = new ArrayList<>();
    public List<Data> cityList = new ArrayList<>();
    public final ArrayList<Integer> selectedCities = new ArrayList<>();
    public ImageView submitBtn;
    public ImageView cancelBtn;
    public ProgressBar progressBar;
    public EditText editText;
    /**
     * Conversation id from the latest reply that carried a non-empty one. onGenieAction adds it to
     * each later request, and it stays null until such a reply arrives.
     */
    public String id;
    /**
     * Starts as "active" and is overwritten only by a reply with a non-empty status, so a reply
     * without one keeps the previous mode.
     */
    public String status = "active";
    public String query = "";
    public String fromPage = null;
    public boolean shouldPreserveThreads = false;
    public boolean isBrokerChat = false;
    public String brokerGroupId = null;

    public static final int REQUEST_CODE = 0;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_genie);
        recyclerView = findViewById(R.id.recycler_view);
        submitBtn = findViewById(R.id.iv_send);
        cancelBtn = findViewById(R.id.iv_cancel);
        progressBar = findViewById(R.id.progress);
        editText = findViewById(R.id.edittext_chatbox);
        submitBtn.setOnClickListener(new PlanButtonClickListener(this,1));
        cancelBtn.setOnClickListener(new PlanButtonClickListener(this,0));

        // The city list is loaded and sorted before the adapter is built, because the adapter is
        // handed this list.
        cityList = City.getCitiesWithFilter(this);
        Collections.sort(cityList, Data.getSortedName());

        GATracker.trackScreen("chat_genie");
        GATracker.trackEvent("tradely", "screen_view", "chat_genie");

        final LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getApplicationContext(), LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(linearLayoutManager);
        adapter = new ChatBotAdapter(23,"", threadList, this, status, cityList);
        // Registering the activity lets the adapter call onGenieAction to send user input.
        adapter.actionHandler = this;
        recyclerView.setAdapter(adapter);

        Intent intent = getIntent();
        isBrokerChat = intent.getBooleanExtra("IS_BROKER_VIEW",false);
        brokerGroupId = intent.getStringExtra("BROKER_GROUP_ID");

        // Broker mode needs both the flag and a group id; with the flag set but no id, the normal
        // greeting is shown instead.
        if(isBrokerChat && brokerGroupId !=null)
        {
            //enter custom broker message (about how it works)
            String str = "Hi! Please type and send a detailed message to other real estate brokers describing your real estate requirement below.";
            String entity = "lannovel";
            long delay = 350;
            postMessage(delay,entity,str);
        }
        else {
            // Each greeting is scheduled relative to now, so the rising delays of 350, 700 and
            // 1100 ms keep the three messages in this order.
            String str = "Hi";
            String entity = "lannovel";
            long delay = 350;
            postMessage(delay,entity,str);
            str = "Welcome to Tradely Market Talk!";
            delay = 700;
            postMessage(delay,entity,str);
            str = "<b>What are you looking to do? Submit your requirement below. Add as much detail as you can, including your category, city, preferences etc.</b>  \nExamples below - \n\n\u201cLooking for a 3bhk on rent in Safdarjang Enclave in Delhi.\u201d\n\n\u201cI want to hire a good Accountant for my company. I'm based in Bangalore.\u201d\n\n\u201cI need an interior designer for my 3BHK flat in Bangalore.\u201c\n\n\u201cI want to sell my car. Its a Maruti Dzire diesel model and its in great condition. Its a single owner driven car and has done 40,000 kms.\u201c\n";
            delay = 1100;
            postMessage(delay,entity,str);
        }

        if (intent.hasExtra("from")) {
            fromPage = intent.getStringExtra("from");
        }
    }

    @Override
    public final void onDestroy() {
        // Only a screen opened from the market dialog, with shouldPreserveThreads still false,
        // records this timestamp; a missing from extra writes nothing.
        if (isFromMarketDialog() && !shouldPreserveThreads)
            SharedPreferenceManager.putLong(System.currentTimeMillis(),"chat_gpt_query_not_submitted_from_popup",this);
        super.onDestroy();
    }

    public final void postMessage(final long delay, final String entity, final String message){
        // A fresh Handler on the main looper runs the CallbackRunnable on the UI thread after
        // delay milliseconds, whichever thread calls this.
        new Handler(Looper.getMainLooper()).postDelayed(new CallbackRunnable(this,entity,message,15),delay);
    }

    /**
     * Appends without notifying the adapter, so a notify call is needed before the new thread is
     * drawn.
     */
    public static void addThread(ChatBotActivity activity, String entity,String message){
        ChatGenieModal.Thread thread = new ChatGenieModal.Thread();
        thread.entity = entity;
        thread.message = message;
        activity.threadList.add(thread);
    }

    public final boolean isFromMarketDialog() {
        // The comparison ignores case, so "MKT_DIALOG" also matches; when there is no from extra,
        // fromPage stays null and the result is false.
        return fromPage!=null && fromPage.equalsIgnoreCase("mkt_dialog");
    }

    public static void handleResponse(ChatBotActivity activity, final JSONObject response){
        try {
            // A reply with no thread array leaves threads null. The size check further down then
            // throws into the outer catch, so no threads are added.
            ChatGenieModal genieModal = new Gson().fromJson(response.toString(), ChatGenieModal.class);
            if (!TextUtils.isEmpty(genieModal.status)) {
                activity.status = genieModal.status;
            }
            // An active reply locks the text box and the send button and greys the button, so the
            // user answers through the options shown in the threads.
            if (activity.status.equalsIgnoreCase("active")) {
                activity.submitBtn.setVisibility(View.VISIBLE);
                activity.progressBar.setVisibility(View.GONE);
                activity.editText.setText("");
                activity.editText.setHint("Please choose one of the options above.");
                activity.editText.clearFocus();
                activity.editText.setEnabled(false);
                activity.submitBtn.setEnabled(false);
                activity.submitBtn.setClickable(false);
                activity.submitBtn.setColorFilter(ContextCompat.getColor(activity, R.color.text_gray), android.graphics.PorterDuff.Mode.SRC_IN);

                try {
                    // Streams need API 24, so on older devices the generic hint above stays. On
                    // newer ones the Edit hint replaces it when the last thread has any attribute
                    // passing AttributeFilter(0). A last thread without attributes throws here,
                    // the inner catch swallows it, and the generic hint remains.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                        List<ChatGenieModal.Attributes> filteredAttributes = genieModal.threads.get(genieModal.threads.size() - 1).attributes.stream().filter(new AttributeFilter(0)).collect(Collectors.toList());
                        if (filteredAttributes != null && filteredAttributes.size() > 0)
                            activity.editText.setHint("Please choose Edit above to give me more details."); //Please choose edit above to give me more details.
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

            } else if (activity.status.equalsIgnoreCase("invalid")) {
                // An invalid reply clears the box and returns focus so a new query can be typed. A
                // status other than active or invalid changes no input state.
                activity.editText.setText("");
                activity.editText.setHint("Please try again with a better query.");
                activity.editText.requestFocus();
                activity.submitBtn.setVisibility(View.VISIBLE);
                activity.progressBar.setVisibility(View.GONE);
            }

            if (!TextUtils.isEmpty(genieModal.id)) {
                activity.id = genieModal.id;
            }

            // Only replies with two or more threads are changed. The second thread's text is
            // replaced when it carries attributes; otherwise a category note is appended as an
            // extra "lannovel" thread.
            if (genieModal.threads.size() > 1) {
                if( genieModal.threads.get(1).attributes != null && genieModal.threads.get(1).attributes.size() >0)
                genieModal.threads.get(1).message = "Is this what you are looking to do?";
                else {
                    final ChatGenieModal.Thread threadItem = new ChatGenieModal.Thread();
                    String str = "Please note that this feature is currently implemented for Real Estate, Jobs, Cars, Bikes, Goods & Services only. If you\u2019re looking for something in another category, we\u2019ll let you know as soon as your category is launched. Thanks!";
                    threadItem.entity = "lannovel";
                    threadItem.message = str;
                    genieModal.threads.add(threadItem);
                }
            }

            // The reply's threads, including any added category note, go after the existing
            // conversation, so the list grows with every reply.
            activity.threadList.addAll(genieModal.threads);

            activity.notifyLastThread();
        }catch (Exception e){
            FirebaseCrashlytics.getInstance().recordException(e);
            e.printStackTrace();
        }
    }

    public static void handleError(ChatBotActivity activity, final VolleyError error) {
        try {
            // networkResponse is null when no HTTP response arrived, such as on a timeout, and a
            // body that is not JSON fails to parse; both cases go to the catch. optString gives an
            // empty string when the body has no error key, and the toast is then blank.
            final JSONObject errorResponse = new JSONObject(new String(error.networkResponse.data));
            final String errorString = errorResponse.optString("error");
            Toast.makeText(activity, errorString, Toast.LENGTH_SHORT).show();
        } catch (final Exception e) {
            e.printStackTrace();
            FirebaseCrashlytics.getInstance().recordException(error);
            // Falls back to the error's own message, or to the fixed text when that message is
            // empty.
            Toast.makeText(activity, (TextUtils.isEmpty(error.getMessage()) ? "Something went wrong..Please try again later." : error.getMessage()), Toast.LENGTH_SHORT).show();
        }
    }

    public final void markRecentThreads() {
        int num = 6;
        // Marks the last six threads, or every thread when there are fewer. With 10 threads
        // beginIndex is 4, and indices 9 down to 4 are set. With 4 threads beginIndex is -2, which
        // is clamped to 0, so all four are set.
        int beginIndex = threadList.size() - num;
        int startIndex = Math.max(beginIndex, 0);

        for(int i=(threadList.size()-1); i>=startIndex; i--)
            threadList.get(i).h =true;
    }

    /**
     * Sends a query or an answer to the genie (its conversation id added once there is one): the
     * send button turns into the progress bar until the reply, which PlanButtonClickListener (2)
     * hands to handleResponse or handleError.
     */
    @Override
    public final void onGenieAction(JSONObject request) {
        try {
            // The first query goes out without an id, because id is only filled in from a reply.
            if (!TextUtils.isEmpty(id)) {
                request.put("id", id);
            }
            if (isBrokerChat && brokerGroupId != null) {
                request.put("brokerGroupId", brokerGroupId);
            }
        } catch (org.json.JSONException e) {
            // A failed put is only logged, and the request is still sent without that field.
            e.printStackTrace();
        }
        // The send button is hidden while the progress bar shows. handleResponse shows it again
        // for active and invalid replies.
        submitBtn.setVisibility(View.GONE);
        progressBar.setVisibility(View.VISIBLE);
        ChatGenieAPIManager.sendRequest(ChatGenieAPIManager.getUrl("/chat/v1/query"), com.android.volley.Request.Method.POST,
                request, new PlanButtonClickListener(this, 2), this);
    }

    public final void notifyLastThread(){
        adapter.setData(threadList);
        // setData hands the adapter the list first; then only the last position is reported as
        // changed.
        adapter.notifyItemChanged(threadList.size() - 1);

        // The view's handler runs ChatBotRunnable with code 0 on the UI thread 300 ms after the
        // change is posted.
        recyclerView.postDelayed(new ChatBotRunnable(this,0),300);
    }

    public final void notifyRecentThreads(){
        adapter.setData(threadList);
        // Start and count cover at most the last six items: 10 threads give start 4 and count 6,
        // while 4 threads give start 0 and count 4.
        adapter.notifyItemRangeChanged(Math.max(threadList.size() - 6, 0), Math.min(threadList.size(), 6));

        recyclerView.postDelayed(new ChatBotRunnable(this,1),300);
    }
}
