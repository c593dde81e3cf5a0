/*
 * Runs a multi-step booking flow in one container, showing one fragment at a time. It builds a
 * shared session either from a deep-link Uri or from launch extras. flowList keeps the flow's
 * fragment class names in order. setSessionStatus is called with the name of the fragment that
 * just finished; it picks the next name and swaps that fragment in. When the session is marked
 * finished, it clears the stack and shows a success or failure screen instead. The session and
 * flowList are saved to the instance-state bundle and restored from it. Back handling pops a
 * visible fragment's child stack first, then this activity's stack, and only then leaves.
 */
package com.lannovel.selravo.booknow.ui;

import clicklisteners.RetryClickListener;

import backstacklisteners.ErrorRetryListener;

import keylisteners.DialogKeyListener;

import builders.BundleBuilder;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.FragmentTransaction;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.lannovel.LannovelApplication;
import com.lannovel.R;
import com.lannovel.homepage.helper.HomeHelper;
import com.lannovel.homepage.helper.HomePageTabs;
import com.lannovel.old.BaseJsonActivity;
import com.lannovel.old.utils.UserUtils;
import com.lannovel.selravo.booknow.controller.BookNowSession;
import com.lannovel.selravo.booknow.controller.IBookNowSessionController;
import com.lannovel.selravo.booknow.model.BooknowData;
import com.lannovel.android.selravo.ul.models.local.ConsumerDetails;
import com.lannovel.selravo.booknow.model.Coupon;
import com.lannovel.selravo.instaconnect.helpers.GsonHelper;
import com.lannovel.selravo.instaconnect.helpers.MyData;
import com.lannovel.selravo.instaconnect.models.LocalityItem;
import com.lannovel.selravo.model.servicesmetacategory.BookNowModel;
import com.lannovel.selravo.ui.widgets.ServicesInfoDialogFragment;
import com.lannovel.selravo.utils.Utils;

import java.util.ArrayList;
import java.util.HashMap;

public class BookNowLauncherActivity extends BaseJsonActivity implements IBookNowSessionController
{
    public ProgressBar progressBar;
    /**
     * Set by setSessionId and dismissed by clearSession; each setSessionId call builds a new
     * dialog and replaces this reference.
     */
    public Dialog dialog;
    public Toolbar toolbar;
    public final String tag = "BookNowLauncherActivity";

    /**
     * Shared flow state that fragments reach through getSession; created in a fresh onCreate or
     * read back from the saved bundle.
     */
    public BookNowSession session;
    /**
     * Holds simple class names as Strings in flow order, so it can be saved with
     * putStringArrayList and matched against getSimpleName values.
     */
    public ArrayList flowList = new ArrayList();

    public final ErrorRetryListener backStackListener = new ErrorRetryListener(this);

    @Override
    public void setSessionStatus(String fromFragment)
    {
        // fragmentName stays null when fromFragment is not in the list or is its last entry.
        int index = -1;
        String fragmentName = null;
        if(flowList.contains(fromFragment))
        {
            // Worked example: for [Launcher, UserDetails, ServicesListing, Checkout] and
            // fromFragment "BookNowUserDetailsFragment", index is 2, so the next name is the
            // services listing fragment.
            index = flowList.indexOf(fromFragment) + 1;
            if(index < flowList.size())
                fragmentName = (String) flowList.get(index);
        }

        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        // Every step goes on the back stack, so back returns to the previous step.
        transaction.addToBackStack("book_now_back_stack");

        // A finished session replaces flowList with a single result-screen name, so no later call
        // can find a step after it.
        if(session.flowState == BookNowSession.Session_Flow_State.FINISH_WITH_SUCCESS || session.flowState == BookNowSession.Session_Flow_State.FINISH_WITH_FAILURE){
            if(session.flowState == BookNowSession.Session_Flow_State.FINISH_WITH_SUCCESS){
                flowList.clear();
                flowList.add(BookNowSuccessFragment.class.getSimpleName());
                fragmentName = flowList.get(0).toString();
            }else{
                flowList.clear();
                flowList.add(BookNowFailureFragment.class.getSimpleName());
                fragmentName = flowList.get(0).toString();
            }
            // Pops every entry synchronously before the result transaction commits, so the result
            // screen is the only entry and back from it leaves the activity instead of returning
            // to a booking step.
            while (getSupportFragmentManager().getBackStackEntryCount()!=0){
                getSupportFragmentManager().popBackStackImmediate();
            }
            if(getSupportFragmentManager().getBackStackEntryCount()!=1){
                getSupportFragmentManager().getBackStackEntryCount();
            }
        }

        Fragment fragment = null;
        // Names are compared with the same getSimpleName values that onCreate and the finish
        // branch put in flowList.
        if(fragmentName.equals(BookNowLauncherFragment.class.getSimpleName()))
        {
            fragment = new BookNowLauncherFragment();
        }
        else if(fragmentName.equals(BookNowUserDetailsFragment.class.getSimpleName()))
        {
            fragment = new BookNowUserDetailsFragment();
        }
        else if(fragmentName.equals(BookNowServicesListingParentFragment.class.getSimpleName()))
        {
            fragment = new BookNowServicesListingParentFragment();
            Bundle bundle = new Bundle();
            // The services listing step always starts with param_selected_task set to false.
            bundle.putBoolean("param_selected_task", false);
            fragment.setArguments(bundle);
        }
        else if(fragmentName.equals(BookNowCheckoutFragment.class.getSimpleName()))
        {
            fragment = new BookNowCheckoutFragment();
        }
        else if(fragmentName.equals(BookNowSuccessFragment.class.getSimpleName()))
        {
            // The success screen gets a BooknowData filled only from the session parts that are
            // non-null; each missing part leaves its field unset.
            Bundle bundle = new Bundle();
            BooknowData booknowData = null;
            if(session != null){
                booknowData = new BooknowData();
                if(session.bookingDetails!=null){
                    booknowData.setBookingId(session.bookingDetails.getBookingId());
                    booknowData.setBookingNumber(session.bookingDetails.getBookingNumber());
                }
                if(session.bookNowModel!=null){
                    booknowData.setServiceName(session.bookNowModel.getLinkName());
                }
                if(session.consumerDetails!=null){
                    booknowData.setConsumerName(session.consumerDetails.getConsumerName());
                }
                if(session.selectedDate!=null){
                    booknowData.setDateTimestamp(session.selectedDate.getDate());
                }
                if(session.selectedTime!=null){
                    booknowData.setSlotStartTime(session.selectedTime.getSlotStartTime());
                }
            }
            fragment = new BookNowSuccessFragment();
            bundle.putParcelable("booknow_data",booknowData);
            fragment.setArguments(bundle);
        }
        else if(fragmentName.equals(BookNowFailureFragment.class.getSimpleName()))
        {
            fragment = new BookNowFailureFragment();
        }
        transaction.replace(R.id.book_now_container_layout, fragment, null);
        // commitAllowingStateLoss lets the step change even after the state has been saved; the
        // step can then be lost if the activity is recreated.
        transaction.commitAllowingStateLoss();
    }

    @Override
    public BookNowSession getSession()
    {
        return this.session;
    }

    @Override
    public void clearSession()
    {
        // Only dismisses the dialog; the session fields are left as they are.
        if(dialog!=null && dialog.isShowing()){
            dialog.dismiss();
        }
    }

    @Override
    public void setSessionId(String id)
    {
        // Shows a centred, transparent-backed modal with the id as its text; a null or empty id
        // hides that text view. A touch outside does not close it.
        dialog = new Dialog(this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.book_now_dialog_layout);
        TextView sessionTxtView = (TextView) dialog.findViewById(R.id.textView_book_now_dialog_removed_items);
        if (TextUtils.isEmpty(id))
        {
            sessionTxtView.setVisibility(View.GONE);
        }
        else
        {
            sessionTxtView.setText(id);
        }
        dialog.setCanceledOnTouchOutside(false);
        dialog.getWindow().setGravity(Gravity.CENTER);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.getWindow().setLayout(WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT);
        dialog.setOnKeyListener(new DialogKeyListener(2));
        dialog.show();
    }

    /**
     * An empty or null title hides the label; any other title sets it and shows it.
     */
    public void setToolbarTitle(String title){
        if(toolbar!=null){
            TextView label = (TextView) toolbar.findViewById(R.id.toolbar_title);
            if(label!=null){
                if(!TextUtils.isEmpty(title)){
                    label.setText(title);
                    label.setVisibility(View.VISIBLE);
                }else{
                    label.setVisibility(View.GONE);
                }
            }
        }
    }

    /**
     * An empty subtitle falls back to the model's link name; if that is empty too, the label keeps
     * whatever text it had.
     */
    public void setToolbarSubtitle(String subTitle){
        if(toolbar!=null){
            TextView label = (TextView) toolbar.findViewById(R.id.toolbar_subtitle);
            if(label!=null){
                if(!TextUtils.isEmpty(subTitle)){
                    label.setText(subTitle);
                }else if(session != null && session.bookNowModel!=null && !TextUtils.isEmpty(session.bookNowModel.getLinkName())){
                    label.setText(session.bookNowModel.getLinkName());
                }
            }
        }
    }

    @Override
    public void onBackPressed()
    {
        // A visible fragment with nested pages loses one nested page per back press before the
        // activity stack is touched.
        for (Fragment fragment : getSupportFragmentManager().getFragments()) {
            if (fragment != null && fragment.isVisible()) {
                FragmentManager childFragmentManager = fragment.getChildFragmentManager();
                if (childFragmentManager.getBackStackEntryCount() > 0) {
                    childFragmentManager.popBackStack();
                    return;
                }
            }
        }
        // More than one entry is required because the bottom entry is the launcher fragment added
        // in onCreate; popping it would leave the container empty.
        if (getSupportFragmentManager().getBackStackEntryCount() > 1)
        {
            getSupportFragmentManager().popBackStack();
        }
        else if(getIntent().getAction()!=null && getIntent().getAction() == Intent.ACTION_VIEW)
        {
            // A deep-link launch returns to the home screen on its HOME tab, tagged with
            // from=book_now, rather than just closing.
            Intent intentToHomePage = HomeHelper.getHomeIntent(this);
            intentToHomePage.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP |Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
            intentToHomePage.putExtra("com.lannovel.intent.extra.PAGER_INDEX", HomePageTabs.HOME.ordinal());
            intentToHomePage.putExtra("from","book_now");
            startActivity(intentToHomePage);
            finish();
        }
        else
        {
            finish();
        }
    }

    public static final int NO_FLAG = 0;

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.book_now_launcher_layout);

        final Window window = getWindow();
        // setStatusBarColor only takes effect when the window draws system bar backgrounds and is
        // not translucent.
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.setStatusBarColor(getResources().getColor(R.color.status_bar_color));

        toolbar = (Toolbar) findViewById(R.id.toolbar_default);
        toolbar.setNavigationIcon(R.drawable.abc_ic_ab_back_material);
        toolbar.setNavigationOnClickListener(new RetryClickListener(this, 25));

        // Removed again in onDestroy, so the listener does not outlive this activity.
        getSupportFragmentManager().addOnBackStackChangedListener(backStackListener);

        if (savedInstanceState == null)
        {
            Intent intent = getIntent();
            session = new BookNowSession();
            // Defaults set before the launch type is read; consumerDetails is replaced later by
            // Utils.getConsumerDetails.
            session.sessionStep = -1;
            session.consumerDetails = new ConsumerDetails();
            session.coupon = new Coupon();
            session.hasPendingChanges = true;
            session.stepAnswers = new HashMap<>();
            // For a deep-link launch, a catid that does not parse as a long closes the activity.
            // isValid is set even when the intent has no data Uri.
            if(intent.getAction()!=null && intent.getAction() == Intent.ACTION_VIEW){
                Uri data =intent.getData();
                BookNowModel bookNowModel = new BookNowModel();
                if(data!=null){
                    long helperCatId;
                    try {
                        helperCatId = Long.parseLong(data.getQueryParameter("catid"));
                    } catch (NumberFormatException e) {
                        finish();
                        return;
                    }
                    bookNowModel.setHelperCatId(helperCatId);
                    bookNowModel.setBookNowEnable(true);
                    bookNowModel.setLinkName(data.getQueryParameter("catname"));
                    session.bookNowModel = bookNowModel;
                }
                session.isValid = true;
            }else{
                // A non-deep-link launch requires extras; the step defaults to -1 when
                // extra_from_screen is absent.
                session.bookNowModel = (BookNowModel) intent.getExtras().getParcelable("extra_model");
                session.sessionStep = intent.getExtras().getInt("extra_from_screen", -1);
                session.extras = intent.getBundleExtra("params");
            }
            session.consumerDetails = Utils.getConsumerDetails(this);
            session.flowState = BookNowSession.Session_Flow_State.IN_PROGRESS;
            session.launcherActivity = this;

            MyData myData = MyData.getInstance(this);
            String locality;
            String location = myData.getLocation();
            SharedPreferences mPrefs = myData.context.getSharedPreferences("CreDentials", Context.MODE_PRIVATE);
            long saveCityId = mPrefs.getLong("city_services", 0);
            long currentCityId = UserUtils.getCityId();
            // A saved locality is reused only when the city id stored at the last launch equals
            // the current one. For example, stored 3 and current 7 clear the saved location and
            // leave session.locality unset.
            if (location != null && !location.isEmpty())
            {
                locality = myData.getLocation();
                LocalityItem item = GsonHelper.gson.fromJson(locality, LocalityItem.class);

                if (saveCityId == currentCityId)
                    session.locality = item;
                else
                    myData.setLocation(null);
            }
            // Stores the current city id and persists it under city_services with a synchronous
            // commit, so the next launch compares against this city.
            session.startTimestamp = UserUtils.getCityId();

            SharedPreferences.Editor editor = MyData.getInstance(LannovelApplication.context).context.getSharedPreferences("CreDentials", Context.MODE_PRIVATE).edit();
            editor.putLong("city_services",session.startTimestamp);
            editor.commit();

            String consumerName = UserUtils.getUserName();
            String mobileNumber = UserUtils.getUserMobile();
            String email  = UserUtils.getUserEmail();
            // Profile values override those from getConsumerDetails only when they are non-empty.
            if(!TextUtils.isEmpty(consumerName))
                session.consumerDetails.setConsumerName(consumerName);
            if(!TextUtils.isEmpty(mobileNumber))
                session.consumerDetails.setMobileNumber(Long.parseLong(mobileNumber));
            if(!TextUtils.isEmpty(email))
                session.consumerDetails.setConsumerEmail(email);

            flowList.add(BookNowLauncherFragment.class.getSimpleName());
            // With booking enabled the flow has four names; otherwise it holds only the launcher,
            // and there is no entry after it.
            if(session.bookNowModel.isBookNowEnable()){
                flowList.add(BookNowUserDetailsFragment.class.getSimpleName());
                flowList.add(BookNowServicesListingParentFragment.class.getSimpleName());
                flowList.add(BookNowCheckoutFragment.class.getSimpleName());
            }


            // The launcher fragment is always the bottom back-stack entry, which the count check
            // in onBackPressed relies on.
            FragmentManager fragmentManager = getSupportFragmentManager();
            FragmentTransaction transaction = fragmentManager.beginTransaction();
            transaction.replace(R.id.book_now_container_layout, new BookNowLauncherFragment(), null);
            transaction.addToBackStack("book_now_back_stack");
            transaction.commit();

            // A deep-link launch pushes user details on top straight away, skipping the launcher
            // screen but leaving it beneath for back.
            if(session.isValid){

                fragmentManager = getSupportFragmentManager();
                transaction = fragmentManager.beginTransaction();
                transaction.replace(R.id.book_now_container_layout, new BookNowUserDetailsFragment(), null);
                transaction.addToBackStack("book_now_back_stack");
                transaction.commit();
            }
        }
        else
        {
            // Restores the pair saved in onSaveInstanceState; both keys must match those used
            // there.
            session = (BookNowSession) savedInstanceState.get("bundle_book_now_key");
            flowList = savedInstanceState.getStringArrayList("bundle_book_now_flow_list_key");
        }
        progressBar = (ProgressBar) findViewById(R.id.servicesProgressBar);

        setToolbarSubtitle(session.bookNowModel.getLinkName());
    }

    @Override
    public void onDestroy()
    {
        getSupportFragmentManager().removeOnBackStackChangedListener(backStackListener);
        super.onDestroy();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item)
    {
        switch(item.getItemId())
        {
            case android.R.id.home:
            {
                // The up button takes the same path as the system back button.
                onBackPressed();
                return true;
            }
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onSaveInstanceState(Bundle outState)
    {
        // The session is stored as a Parcelable next to flowList, before super saves the fragment
        // state.
        outState.putParcelable("bundle_book_now_key", session);
        outState.putStringArrayList("bundle_book_now_flow_list_key", flowList);
        super.onSaveInstanceState(outState);
    }

    @Override
    public void saveDetails(String title, String des) {
        // Shows an info dialog with the given title and description, with no listener and a null
        // action.
        ServicesInfoDialogFragment dialogFragment = new ServicesInfoDialogFragment();

        dialogFragment.listener = null;
        Bundle args = BundleBuilder.bundleOf("title", title, "description", des);
        args.putString("action", null);
        dialogFragment.setArguments(args);
        dialogFragment.show(getSupportFragmentManager(), ServicesInfoDialogFragment.TAG);
    }
}
