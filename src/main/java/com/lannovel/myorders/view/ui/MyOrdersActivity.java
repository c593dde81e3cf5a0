/*
 * Shows the signed-in user's orders as tabbed pages, and sends a signed-out user to the login
 * screen first. onCreate sets the layout, then either calls initOrders or starts LoginActivity for
 * a result. onActivityResult calls initOrders after a successful login and finishes the screen
 * otherwise. initOrders hides the pager and tabs behind a progress dialog, asks the ViewModel's
 * repository for order data and observes it. The observer closes the dialog and shows either the
 * empty layout or a pager adapter with tabs linked to it.
 */
package com.lannovel.myorders.view.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;

import androidx.appcompat.widget.Toolbar;
import androidx.lifecycle.ViewModelProvider;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.lannovel.R;
import com.lannovel.myorders.model.MyOrdersObserverModel;
import com.lannovel.myorders.viewmodel.MyOrdersViewModel;
import com.lannovel.old.BaseJsonActivity;
import com.lannovel.old.HomeActivity;
import com.lannovel.old.utils.UserUtils;
import com.lannovel.ui.widget.LannovelEmptyLayout;
import com.lannovel.userv2.login.LoginActivity;

public class MyOrdersActivity extends BaseJsonActivity {

    public static final Object lock = new Object();
    public ViewPager viewPager;
    public TabLayout tabLayout;

    public LannovelEmptyLayout emptyLayout;
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_my_orders);
        // Order loading starts here only for a logged-in user; otherwise it waits for the login
        // result.
        if (UserUtils.isUserLoggedIn()) {
            initOrders();
        }
        else {
            Intent intent = new Intent(this, LoginActivity.class);
            intent.putExtra("from", "nav_login_request");
            // Request code 1799 is the value onActivityResult checks to resume after login.
            startActivityForResult(intent,1799);
        }
    }

    public final void initOrders()
    {
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setElevation(0);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        viewPager = (ViewPager) findViewById(R.id.viewPager);
        tabLayout = (TabLayout) findViewById(R.id.tabLayout);

        // This runs after the two lookups above because it dereferences both views; it also opens
        // the progress dialog that the observer closes.
        setContentVisible(false);

        ViewGroup contentView = (ViewGroup) findViewById(R.id.contentView);
        emptyLayout = (LannovelEmptyLayout) findViewById(R.id.ll_emptyLayout);
        emptyLayout.setImageSrc(R.drawable.ic_my_lannovel_empty);
        emptyLayout.setTitle(getString(R.string.myquikr_empty_title));
        emptyLayout.setSubTitle(getString(R.string.myquikr_empty_subTitle));
        emptyLayout.setBtnText(getString(R.string.myquikr_empty_btnTxt));

        emptyLayout.setVisibility(View.GONE);
        // The empty state's button opens HomeActivity without finishing this screen.
        OnClickListener onClickListener = new OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(MyOrdersActivity.this, HomeActivity.class));
            }
        };
        emptyLayout.setButtonClickListener(onClickListener);

        // ViewModelProvider(this) returns the ViewModel scoped to this activity, created on first
        // use.
        MyOrdersViewModel myOrdersViewModel = new ViewModelProvider(this).get(MyOrdersViewModel.class);
        myOrdersViewModel.ordersData = myOrdersViewModel.repository.getMyOrder(1, 0, null, false);
        // The observer is bound to this activity's lifecycle; each result is cast to
        // MyOrdersObserverModel, so any other emitted type throws ClassCastException.
        myOrdersViewModel.ordersData.observe(this, result -> {
            dismissProgressDialog();
            MyOrdersObserverModel myOrdersResponseResult = (MyOrdersObserverModel) result;
            // An empty order map leaves the pager and tabs hidden and shows only the empty layout.
            if(myOrdersResponseResult.getMyOrdersMap().isEmpty()) {
                emptyLayout.setVisibility(View.VISIBLE);
            }
            else {
                setContentVisible(true);
                MyOrdersPagerAdapter myOrdersPagerAdapter = new MyOrdersPagerAdapter(getSupportFragmentManager(),myOrdersResponseResult, MyOrdersActivity.this);
                viewPager.setAdapter(myOrdersPagerAdapter);
                // The tabs are rebuilt from the adapter's pages each time a non-empty result
                // arrives.
                tabLayout.setupWithViewPager(viewPager);
            }
        });
    }

    /**
     * Showing the content does not close the progress dialog; the observer dismisses it before
     * calling this.
     */
    public final void setContentVisible(boolean visible) {
        if(visible) {
            viewPager.setVisibility(View.VISIBLE);
            tabLayout.setVisibility(View.VISIBLE);

        } else {
            viewPager.setVisibility(View.GONE);
            tabLayout.setVisibility(View.GONE);
            showProgress(getString(R.string.waitMsg));
        }
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if(requestCode == 1799){
            // Both RESULT_OK and a logged-in user are required; a cancelled or failed login closes
            // this screen.
            if(resultCode == Activity.RESULT_OK && UserUtils.isUserLoggedIn()){
                initOrders();
            }
            else {
                finish();
            }
        }
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar's up arrow just finishes this activity.
        if(item.getItemId() == android.R.id.home)
        {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
