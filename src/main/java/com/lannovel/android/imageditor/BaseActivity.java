/*
 * Base for the editor's screens. After a subclass builds its layout, onPostCreate looks for a view
 * with id toolbar and installs it as the action bar with home, up arrow and title shown. Pressing
 * that arrow finishes the activity. onStart and onStop report each visible period to the
 * monitoring agent's ApplicationStateMonitor.
 */
package com.lannovel.android.imageditor;

import android.os.Bundle;
import android.view.MenuItem;

import androidx.annotation.Nullable;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.lannovel.R;

import com.newrelic.agent.android.api.v2.TraceFieldInterface;
import com.newrelic.agent.android.background.ApplicationStateMonitor;
import com.newrelic.agent.android.instrumentation.Instrumented;
import com.newrelic.agent.android.tracing.Trace;

@Instrumented
class BaseActivity extends AppCompatActivity implements TraceFieldInterface {

    /** The trace the monitoring agent hands in; this class keeps none. */
    @Override
    public void _nr_setTrace(Trace trace) {
    }

    @Override
    protected void onPostCreate(@Nullable Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        setUpToolbar();
    }

    protected void setUpToolbar() {
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        // A layout without a toolbar view is allowed; in that case nothing is installed.
        if (toolbar != null) {
            setSupportActionBar(toolbar);
            setActionBar();
        }
    }

    private void setActionBar() {

        ActionBar actionBar = getSupportActionBar();

        if (actionBar != null) {
            // setDisplayOptions replaces every option at once, so these three ORed flags are the
            // only ones left set.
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
                // Any other item falls back to the superclass, whose return value decides whether
                // the selection counts as handled.
                isHandled = super.onOptionsItemSelected(item);
        }
        return isHandled;
    }


    @Override
    protected void onStart() {
        super.onStart();
        // Called once the activity has started; activityStopped in onStop closes the same period.
        ApplicationStateMonitor.getInstance().activityStarted();
    }

    @Override
    protected void onStop() {
        super.onStop();
        ApplicationStateMonitor.getInstance().activityStopped();
    }
}
