package com.lannovel.android.imageditor;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;

import com.newrelic.agent.android.api.v2.TraceFieldInterface;
import com.newrelic.agent.android.background.ApplicationStateMonitor;
import com.newrelic.agent.android.instrumentation.Instrumented;

@Instrumented
class BaseActivity extends AppCompatActivity implements TraceFieldInterface {

    /**
     * Runs after the subclass's onCreate has set its layout, so the toolbar view can be found
     * here.
     */
    @Override
    protected void onPostCreate(@Nullable Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        setUpToolbar();
    }

    /**
     * Layouts without an R.id.toolbar view leave the action bar untouched.
     */
    protected void setUpToolbar() {
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        if (toolbar != null) {
            setSupportActionBar(toolbar);
            setActionBar();
        }
    }

    private void setActionBar() {

        ActionBar actionBar = getSupportActionBar();

        if (actionBar != null) {
            // Shows the up arrow, whose clicks arrive in onOptionsItemSelected as
            // android.R.id.home.
            actionBar.setDisplayOptions(ActionBar.DISPLAY_SHOW_HOME
                    | ActionBar.DISPLAY_HOME_AS_UP
                    | ActionBar.DISPLAY_SHOW_TITLE);
        }
    }


    //Handle back arrow click for this activity.

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean isHandled = false;
        int id = item.getItemId();
        switch (id) {
            case android.R.id.home:
                //Close this activity since the back arrow is pressed.
                finish();
                isHandled = true;
                break;
            default:
                // Any other item gets whatever result the superclass returns.
                isHandled = super.onOptionsItemSelected(item);
        }
        return isHandled;
    }


    @Override
    protected void onStart() {
        super.onStart();
        // Reports each start and stop to the monitor after the superclass call, so the two calls
        // stay paired per activity.
        ApplicationStateMonitor.getInstance().activityStarted();
    }

    @Override
    protected void onStop() {
        super.onStop();
        ApplicationStateMonitor.getInstance().activityStopped();
    }
}
