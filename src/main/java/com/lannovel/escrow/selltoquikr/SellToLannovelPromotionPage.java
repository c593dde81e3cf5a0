/*
 * Hosts a multi-step flow: each numbered state gets its own inflated view inside one container,
 * and a StateMachine shows only the current one. Four sections (inspect, detail, slot, post-ad)
 * are each wired to one state view and share a single AttributeSession and ProgressDialog-style
 * loading pattern. Each section that registers a listener with the state machine is told of every
 * state change. On a fresh start the page shows state 1 and requests brand models; on recreation
 * it rebuilds the form attributes and current state from the saved bundle, then every section
 * restores its own part. Save, permission results and restore are fanned out to the sections in
 * the order they were added.
 */
package com.lannovel.escrow.selltoquikr;

import clickhandlers.RetryClickListener;

import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import callbacks.FeedbackCallback;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.lannovel.R;
import com.lannovel.android.api.LannovelNetwork;
import com.lannovel.android.api.LannovelRequest;
import com.lannovel.android.network.Method;
import com.lannovel.android.network.Request;
import com.lannovel.android.network.converter.ToStringResponseBodyConverter;
import com.lannovel.escrow.EscrowHelper;
import com.lannovel.models.postad.FormAttributes;
import com.lannovel.old.SpinnerCustom;
import com.lannovel.old.utils.GATracker;
import com.lannovel.old.utils.UserUtils;
import com.lannovel.ui.postadv2.BaseTranslator;

import sessionlisteners.AttributesReceivedListener;

import stqlisteners.DetailActionListener;
import stqlisteners.DetailAddressWatcher;
import stqlisteners.DetailEmailWatcher;
import stqlisteners.DetailNameWatcher;
import stqlisteners.DetailPhoneWatcher;
import stqlisteners.DetailPincodeWatcher;
import stqlisteners.InspectClickListener;
import stqlisteners.InspectSecondSpinnerListener;
import stqlisteners.InspectSpinnerListener;
import stqlisteners.PostAdClickListener;
import stqlisteners.PromotionPageBinder;
import stqlisteners.SlotClickListener;
import stqlisteners.SlotFirstSpinnerListener;
import stqlisteners.SlotLabelClickListener;
import stqlisteners.SlotSecondSpinnerListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;

public class SellToLannovelPromotionPage extends AppCompatActivity
{
    /**
     * Used as a tag object: onDestroy cancels network requests registered under it as well as
     * those registered under the activity.
     */
    public final Object lock = new Object();
    public StateMachine stateMachine;
    public AttributeSession attributeSession;
    /**
     * Holds the four sections in creation order (inspect, detail, slot, post-ad); that order is
     * the order in which restore, save and permission results reach them.
     */
    public ArrayList sections;

    public SellToLannovelPromotionPage() {
        new PromotionPageBinder(this);
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        final SellToLannovelPromotionPage activity = this;
        activity.setContentView(R.layout.activity_sell_to_lannovel_promotion_page);

        if (savedInstanceState != null) {
            long cityId = savedInstanceState.getLong("cityId");
        }
        GATracker.trackScreen(GATracker.CODE.SELL_TO_LANNOVEL_PROMOTION_PAGE.toString());
        GATracker.trackEvent("lannovel", "lannovel_pap_progress", "_STQ_checkprice_init");

        Toolbar toolbar = (Toolbar) activity.findViewById(R.id.toolbar2);
        toolbar.setNavigationIcon(R.drawable.ic_qui_nav_back_arrow);
        toolbar.setTitle(activity.getString(R.string.lbl_sell_to_lannovel));
        activity.setSupportActionBar(toolbar);
        if (activity.getSupportActionBar() != null)
        {
            activity.getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }

        LinearLayout container = (LinearLayout) activity.findViewById(R.id.layout_container);


        // The map and set must exist before addStateView stores views and before sections add
        // listeners, or those calls would fail on null.
        activity.stateMachine = new StateMachine();
        activity.stateMachine.viewsByState = new HashMap<>();
        activity.stateMachine.listeners = new HashSet<>();
        // Every state view is appended to the same container, so their vertical order follows
        // these calls, not the state numbers; setState later hides all but one.
        activity.stateMachine.addStateView(container, R.layout.layout_estimating, 1);
        activity.stateMachine.addStateView(container, R.layout.layout_pick_slot, 2);
        activity.stateMachine.addStateView(container, R.layout.layout_pick_details, 3);
        activity.stateMachine.addStateView(container, R.layout.layout_slot_booked, 6);
        activity.stateMachine.addStateView(container, R.layout.layout_slot_booked_without_estimate, 5);
        activity.stateMachine.addStateView(container, R.layout.layout_failed, 4);

        // The retry button lives on the failed-state view (state 4), so it is looked up there
        // after inflation.
        activity.stateMachine.getStateView(4).findViewById(R.id.stq_button_retry).setOnClickListener(new RetryClickListener(activity, 23));

        activity.sections = new ArrayList();
        activity.attributeSession = new AttributeSession(activity);
        // City and condition start at -1 and are overwritten only when a saved bundle carries form
        // attributes.
        activity.attributeSession.cityId = -1L;
        activity.attributeSession.condition = -1;

        InspectSection inspectSection = new InspectSection();
        inspectSection.activity = activity;
        inspectSection.machine = activity.stateMachine;
        // The inspect section drives the state 2 view, the first step tracked as screen1 in
        // onBackPressed.
        inspectSection.view = activity.stateMachine.getStateView(2);
        inspectSection.session = activity.attributeSession;
        inspectSection.actionLabel = ((TextView)inspectSection.view.findViewById(R.id.action_label));
        inspectSection.inspectionDayView = ((TextView)inspectSection.view.findViewById(R.id.stq_inspection_day));
        inspectSection.firstSpinner = ((SpinnerCustom)inspectSection.view.findViewById(R.id.spinner_first));
        inspectSection.secondSpinner = ((SpinnerCustom)inspectSection.view.findViewById(R.id.spinner_second));
        inspectSection.nextLabel = ((TextView)inspectSection.view.findViewById(R.id.stq_next_label));
        inspectSection.index = 0;
        inspectSection.selectedDate = 0;
        inspectSection.selectedTimeSlot = 0;
        activity.attributeSession.addListener(new AttributesReceivedListener(inspectSection, 2));
        // One listener class serves three views, told apart by the index passed in (0, 1, 2).
        inspectSection.actionLabel.setOnClickListener(new InspectClickListener(inspectSection, 0));
        inspectSection.secondSpinner.setOnClickListener(new InspectClickListener(inspectSection, 1));
        inspectSection.firstSpinner.setOnClickListener(new InspectClickListener(inspectSection, 2));
        inspectSection.inspectionDayView.setOnClickListener(new InternalStorageTask(inspectSection));
        inspectSection.nextLabel.setOnClickListener(new ItemScrollListener(inspectSection));
        inspectSection.secondSpinner.setOnItemSelected(new InspectSpinnerListener(inspectSection));
        inspectSection.firstSpinner.setOnItemSelected(new InspectSecondSpinnerListener(inspectSection));
        inspectSection.progressDialog = new ProgressDialog(inspectSection.activity);
        inspectSection.progressDialog.setMessage(inspectSection.activity.getString(R.string.loading));
        inspectSection.progressDialog.setCancelable(false);
        EmptyButtonListener emptyButtonListener = new EmptyButtonListener(inspectSection);
        // Added to the machine's listener set, so it is called on every setState, including the
        // initial one below.
        inspectSection.machine.listeners.add(emptyButtonListener);
        String.valueOf(activity.attributeSession.brand);
        String.valueOf(activity.attributeSession.model);
        activity.attributeSession.fetchAttributes();
        activity.sections.add(inspectSection);

        DetailSection detailSection = new DetailSection();
        detailSection.activity = activity;
        detailSection.machine = activity.stateMachine;
        // The detail section drives the state 3 view, tracked as screen2 in onBackPressed.
        detailSection.view = activity.stateMachine.getStateView(3);
        detailSection.session = activity.attributeSession;
        String variant = detailSection.session.variant;
        String.valueOf(detailSection.session.brand);
        String.valueOf(detailSection.session.model);
        detailSection.session.fetchAttributes();
        detailSection.actionLabel = ((TextView)detailSection.view.findViewById(R.id.detail_action_label));
        detailSection.nextView = detailSection.view.findViewById(R.id.next_view);
        detailSection.nextLabel = ((TextView) detailSection.view.findViewById(R.id.next_label));
        detailSection.firstInput = ((EditText)detailSection.view.findViewById(R.id.editText_first));
        detailSection.secondInput = ((EditText)detailSection.view.findViewById(R.id.editText_second));
        detailSection.thirdInput = ((EditText)detailSection.view.findViewById(R.id.editText_third));
        detailSection.fifthInput = ((EditText)detailSection.view.findViewById(R.id.editText_fifth));
        detailSection.fourthInput = ((EditText)detailSection.view.findViewById(R.id.editText_fourth));
        // Prefills the name field, or leaves it empty when no user name is stored; this runs
        // before the name watcher is attached, so it does not trigger it.
        if (!TextUtils.isEmpty(UserUtils.getUserName())) {
            detailSection.firstInput.setText(UserUtils.getUserName());
        } else {
            detailSection.firstInput.setText("");
        }
        detailSection.firstInput.addTextChangedListener(new DetailNameWatcher(detailSection));
        detailSection.secondInput.setText(EscrowHelper.getEscrowMobile(detailSection.activity));
        detailSection.secondInput.addTextChangedListener(new DetailEmailWatcher(detailSection));
        detailSection.thirdInput.addTextChangedListener(new DetailAddressWatcher(detailSection));
        detailSection.fourthInput.setText(EscrowHelper.getPostedByEmail(detailSection.activity));
        detailSection.fourthInput.addTextChangedListener(new DetailPhoneWatcher(detailSection));
        detailSection.fifthInput.addTextChangedListener(new DetailPincodeWatcher(detailSection));
        detailSection.nextView.setOnClickListener(new RetryClickListener(detailSection, 22));
        // These calls run after the watchers are attached, so each new text passes through the
        // matching watcher, and they replace the values set just above.
        detailSection.firstInput.setText(UserUtils.getUserName());
        detailSection.secondInput.setText(UserUtils.getUserMobile());
        detailSection.fourthInput.setText(UserUtils.getUserEmail());
        detailSection.nextLabel.setOnClickListener(new DetailActionListener(detailSection));

        // Marks the earlier step as done on this view: background color, a visible tick and an
        // underlined, recolored step label.
        detailSection.view.findViewById(R.id.date_background).setBackgroundColor(Color.parseColor("#0FAA13"));
        detailSection.view.findViewById(R.id.image_green_tick).setVisibility(View.VISIBLE);
        detailSection.view.findViewById(R.id.text_step).setBackgroundResource(R.drawable.underline);
        ((TextView)detailSection.view.findViewById(R.id.text_step)).setTextColor(Color.parseColor("#0FAA13"));
        detailSection.progressDialog = new ProgressDialog(detailSection.activity);
        detailSection.progressDialog.setMessage(detailSection.activity.getString(R.string.loading));
        detailSection.progressDialog.setCancelable(false);
        ContainerClickListener containerClickListener = new ContainerClickListener(detailSection);
        // Registered with the state machine so the detail section hears each state change.
        detailSection.machine.listeners.add(containerClickListener);
        activity.sections.add(detailSection);

        SlotSection slotSection = new SlotSection();
        slotSection.activity = activity;
        slotSection.machine = activity.stateMachine;
        // The slot section drives the state 6 view (booked slot), tracked as screen3 in
        // onBackPressed.
        slotSection.view = activity.stateMachine.getStateView(6);
        slotSection.session = activity.attributeSession;
        slotSection.firstSpinner = ((SpinnerCustom)slotSection.view.findViewById(R.id.slot_spinner_first));
        slotSection.secondSpinner = ((SpinnerCustom)slotSection.view.findViewById(R.id.slot_spinner_second));
        slotSection.titleView = ((TextView)slotSection.view.findViewById(R.id.tv_heading));
        slotSection.actionView = slotSection.view.findViewById(R.id.next_view);
        slotSection.actionLabel = ((TextView)slotSection.view.findViewById(R.id.next_label));
        slotSection.firstSpinner.setOnClickListener(new SlotClickListener(slotSection, 0));
        slotSection.secondSpinner.setOnClickListener(new SlotClickListener(slotSection, 1));
        slotSection.firstSpinner.setOnItemSelected(new SlotFirstSpinnerListener(slotSection));
        slotSection.secondSpinner.setOnItemSelected(new SlotSecondSpinnerListener(slotSection));
        slotSection.actionView.setOnClickListener(new SlotClickListener(slotSection, 2));
        slotSection.actionLabel.setOnClickListener(new SlotLabelClickListener(slotSection));

        slotSection.view.findViewById(R.id.date_background).setBackgroundColor(Color.parseColor("#0FAA13"));
        slotSection.view.findViewById(R.id.image_green_tick).setVisibility(View.VISIBLE);
        slotSection.view.findViewById(R.id.text_step).setBackgroundResource(R.drawable.underline);
        ((TextView)slotSection.view.findViewById(R.id.text_step)).setTextColor(Color.parseColor("#0FAA13"));

        // The slot view is a later step, so it marks both the earlier step and step 3 as done with
        // the same color and tick.
        slotSection.view.findViewById(R.id.view_step3_tick).setBackgroundColor(Color.parseColor("#0FAA13"));
        slotSection.view.findViewById(R.id.image_green_tick_step3).setVisibility(View.VISIBLE);
        slotSection.view.findViewById(R.id.text_step3).setBackgroundResource(R.drawable.underline);
        ((TextView)slotSection.view.findViewById(R.id.text_step3)).setTextColor(Color.parseColor("#0FAA13"));

        slotSection.progressDialog = new ProgressDialog(slotSection.activity);
        slotSection.progressDialog.setMessage(slotSection.activity.getString(R.string.loading));
        slotSection.progressDialog.setCancelable(false);
        ContactClickListener contactClickListener = new ContactClickListener(slotSection);
        // Registered with the state machine so the slot section hears each state change.
        slotSection.machine.listeners.add(contactClickListener);
        activity.sections.add(slotSection);

        PostAdSection postAdSection = new PostAdSection();
        postAdSection.activity = activity;
        // The post-ad section drives state 5 and is given no machine reference; only its listener
        // is registered with the machine.
        postAdSection.view = activity.stateMachine.getStateView(5);
        postAdSection.session = activity.attributeSession;
        postAdSection.postAdButton = postAdSection.view.findViewById(R.id.go_postad_btn);
        postAdSection.titleView = ((TextView)postAdSection.view.findViewById(R.id.title_sell_to_lannovel));
        postAdSection.postAdButton.setOnClickListener(new PostAdClickListener(postAdSection));
        SelectionChangeListener selectionChangeListener = new SelectionChangeListener(postAdSection);
        activity.stateMachine.listeners.add(selectionChangeListener);
        activity.sections.add(postAdSection);

        // A fresh start, or a recreation before the form attributes arrived (none saved), shows
        // the estimating state and fetches brand models. Otherwise the recreated activity rebuilds
        // its form attributes from the saved JSON.
        if (savedInstanceState == null || !savedInstanceState.containsKey("postAdAttribute"))
        {
            // setState runs only after all section listeners are registered, so each one is told
            // of the starting state.
            activity.stateMachine.setState(1);
            activity.loadBrandModels();
        }
        else
        {
            // Rebuilds the form attributes from the JSON string onSaveInstanceState wrote under
            // "postAdAttribute", then restores city, price and condition from the same bundle.
            JsonObject json = JsonParser.parseString(savedInstanceState.getString("postAdAttribute")).getAsJsonObject();
            FormAttributes attributes = new BaseTranslator().findFormAttributes(json);
            activity.attributeSession.setFormAttributes(attributes);
            activity.attributeSession.cityId = savedInstanceState.getLong("cityId");
            activity.attributeSession.price = savedInstanceState.getFloat("price");
            activity.attributeSession.condition = savedInstanceState.getInt("condition");
            // Returns to the saved step; state 2 is the fallback when no section was stored.
            activity.stateMachine.setState(savedInstanceState.getInt("section", 2));
            // When the saved JSON yields no form attributes, brand models are requested again just
            // as on a fresh start.
            if (activity.attributeSession.formAttributes == null) {
                activity.loadBrandModels();
            }
        }
        // The session receives the page's root view only after the state is set, so anything it
        // does with rootView during setState above sees the earlier value.
        activity.attributeSession.rootView = activity.findViewById(R.id.rootlayout);

        for (BaseSection section : (ArrayList<BaseSection>) activity.sections)
        {
            // Each section gets the same bundle, which is null on a fresh start.
            section.restoreState(savedInstanceState);
        }

        TextView b2ct = (TextView)activity.findViewById(R.id.textView_b2ct_small);
    }

    /**
     * Sends a GET for brand model details with the standard headers and params added, and hands
     * the body, converted to a string, to a FeedbackCallback created with this page and code 16.
     */
    public final void loadBrandModels()
    {
        FeedbackCallback callback = new FeedbackCallback(this, 16);

        LannovelRequest.Builder builder = new LannovelRequest.Builder();
        Request.Builder builder1 = builder.requestBuilder;
        builder1.method = Method.GET;
        builder1.url = "https://api.classifieds.example/sellX/getBrandModelDetails?categoryId=59&accepted=1";

        builder.addBasicHeaders = true;
        builder.addBasicParams = true;

        LannovelRequest request = new LannovelRequest(builder);
        request.execute(callback, new ToStringResponseBodyConverter());
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        super.onActivityResult(requestCode, resultCode, data);

        // Results can arrive before onCreate has built the sections list; in that case there is
        // nothing to notify.
        if (sections == null)
        {
            return;
        }
        Iterator loop = sections.iterator();
        for (;;)
        {
            if (!loop.hasNext())
            {
                return;
            }

            ((BaseSection) loop.next()).getClass();
        }
    }

    @Override
    public final void onBackPressed()
    {
        // Logs which step the user closed from; states 1, 4 and 5 log nothing, and back navigation
        // proceeds in every case.
        switch (stateMachine.currentState)
        {
            case 2:
                GATracker.trackEvent("lannovel", "lannovel_pap_progress", "_STQ_close_screen1");
                break;
            case 3:
                GATracker.trackEvent("lannovel", "lannovel_pap_progress", "_STQ_close_screen2");
                break;
            case 6:
                GATracker.trackEvent("lannovel", "lannovel_pap_progress", "_STQ_close_screen3");
                break;
        }
        super.onBackPressed();
    }

    @Override
    public final void onDestroy()
    {
        super.onDestroy();
        // Both tags are cancelled so that no request started by this page delivers a result after
        // it is destroyed.
        LannovelNetwork.getInstance().cancelRequests(lock);
        LannovelNetwork.getInstance().cancelRequests(this);
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item)
    {
        switch (item.getItemId())
        {
            // The toolbar's up arrow closes the page rather than navigating up.
            case android.R.id.home:
                finish();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    @Override
    public final void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResult)
    {
        // Every section receives the permission result in list order; each decides whether the
        // request code is its own.
        Iterator loop = sections.iterator();
        for (;;)
        {
            if (!loop.hasNext())
            {
                return;
            }

            ((BaseSection) loop.next()).onRequestPermissionsResult(requestCode, permissions, grantResult);
        }
    }

    @Override
    public final void onSaveInstanceState(Bundle outState)
    {
        super.onSaveInstanceState(outState);

        // Without form attributes nothing is saved, so a recreation takes the fresh-start path in
        // onCreate and fetches brand models again.
        if (attributeSession.formAttributes == null)
        {
            return;
        }
        // Stores the raw form data as a JSON string; onCreate parses it back through
        // BaseTranslator.
        outState.putString("postAdAttribute", attributeSession.formAttributes.getData().toString());
        outState.putLong("cityId", attributeSession.cityId);
        outState.putInt("condition", attributeSession.condition);
        outState.putFloat("price", (int) attributeSession.price);
        // Saving the current state lets a recreated page reopen at the same step instead of
        // falling back to state 2.
        outState.putInt("section", stateMachine.currentState);

        for (BaseSection section : (ArrayList<BaseSection>) sections)
        {
            // Sections add their own keys to the same bundle after the page's keys.
            section.onSaveInstanceState(outState);
        }
    }
}
