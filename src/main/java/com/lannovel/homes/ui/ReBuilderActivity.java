/*
 * Hosts the builder screen. openBuilder starts this activity with a builder id and the current
 * city, and onCreate places a REBuilderFragment built from those extras in the container. The
 * fragment is added only when the container is empty, so a recreated activity keeps the one
 * restored there.
 */
package com.lannovel.homes.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentTransaction;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.lannovel.R;
import com.lannovel.old.utils.GATracker;
import com.lannovel.old.utils.UserUtils;

import java.util.HashMap;

public class ReBuilderActivity extends AppCompatActivity
{
    public static void openBuilder(long id, Context context)
    {
        HashMap<String, String> trackingData = new HashMap<String, String>();
        trackingData.put(GATracker.CODE.GA_CATEGORY_PARAM.toString(), "Real Estate");

        HashMap trackingMap = GATracker.eventMap;
        Bundle bundle = new Bundle();
        bundle.putLong("id", id);
        // The city is read when the screen is opened, not when it is created.
        bundle.putLong("cityId", UserUtils.getCityId());

        Intent intent = new Intent(context, ReBuilderActivity.class);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    @Override
    public final void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_re_builder);

        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        Fragment fragment;
        if(fragmentManager.findFragmentById(R.id.container) == null)
        {
            Intent intent = getIntent();
            // Missing extras default to 0.
            long builderId = intent.getLongExtra("id", 0);
            long cityId = intent.getLongExtra("cityId", 0);
            fragment = new REBuilderFragment();

            Bundle bundle = new Bundle();
            // The id extra is passed on under the key builderId.
            bundle.putLong("builderId", builderId);
            bundle.putLong("cityId", cityId);

            fragment.setArguments(bundle);
            transaction.add(R.id.container, fragment, null);

            transaction.commit();
        }
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item)
    {
        int itemId = item.getItemId();
        switch (itemId)
        {
            case android.R.id.home:
                onBackPressed();
                // The up arrow runs back handling, and super is still called afterwards.
                break;
        }
        return super.onOptionsItemSelected(item);
    }
}
