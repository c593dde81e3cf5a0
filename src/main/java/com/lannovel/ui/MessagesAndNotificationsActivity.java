/*
 * Shows three sections (message progress, request updates and notifications), each run by its own
 * helper object. The message-progress and notifications helpers register loaders with this
 * activity's LoaderManager in onCreate. onDestroy destroys those loaders, cancels the request
 * helper's network work and unregisters from EventBus. Incoming ItemManager$DataChangeEvent posts
 * keep the newest event by timestamp. Once all three helpers are ready and that event has a
 * positive timestamp, a badge is shown on the section its type selects, at most once for the life
 * of the activity. Tapping the "show" view opens one of two offer screens, depending on a stored
 * flag.
 */
package com.lannovel.ui;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.FragmentActivity;
import androidx.loader.app.LoaderManager;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.lannovel.LannovelApplication;
import com.lannovel.R;
import com.lannovel.android.api.LannovelNetwork;
import com.lannovel.android.api.LannovelRequest;
import com.lannovel.chat.ChatManager;
import com.lannovel.escrow.MyOffersMSiteActivity;
import com.lannovel.escrow.OrderHistoryTabs;
import com.lannovel.old.models.KeyValue;
import com.lannovel.old.utils.GATracker;

import java.lang.ref.Reference;
import java.lang.ref.WeakReference;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class MessagesAndNotificationsActivity extends AppCompatActivity implements View.OnClickListener
{
    /**
     * Helper for the request_update section. It has no loader; onDestroy cancels its pending
     * request and any network requests filed under it.
     */
    public AuthCallbackHandler requestHelper;
    /**
     * Helper for the message_progress section. It is the callback for loaders 3 and 4.
     */
    public DetailsClickListener progressLoaderHelper;
    /**
     * Helper for the notifications section. It is the callback for loader 1.
     */
    public StatusHistoryCallback notificationLoaderHelper;
    /**
     * Newest event seen so far, by timestamp. It is kept across events so a badge can still be
     * shown later, once every helper becomes ready.
     */
    public ItemManager$DataChangeEvent latestDataChangeEvent;
    /**
     * Becomes true once a badge decision is made and is never reset here. After that, onEvent only
     * updates latestDataChangeEvent.
     */
    public boolean eventHandled = false;

    public MessagesAndNotificationsActivity() {}

    @Override
    public void onClick(View view)
    {
        // The resolved string is used only inside the analytics label.
        String title = view.getContext().getString(2131756083);
        switch (view.getId())
        {
        case R.id.show:
            GATracker.trackEvent("market", "market_menu", "_messages&notif_" + title + "_expand");
            // The flag defaults to "1", so a missing value opens MyOffersMSiteActivity; any other
            // stored value opens OrderHistoryTabs.
            Intent intent = KeyValue.getString(LannovelApplication.context, "my_offer_m_site", "1").equals("1") ? new Intent(this, MyOffersMSiteActivity.class) : new Intent(this, OrderHistoryTabs.class);
            startActivity(intent);
            break;
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState)
    {
        getWindow().setStatusBarColor(Color.TRANSPARENT);
        super.onCreate(savedInstanceState);
        setContentView(2131493822);

        Toolbar mToolbar = findViewById(R.id.toolbar);
        setSupportActionBar(mToolbar);

        ActionBar ab = getSupportActionBar();
        if (ab != null) {
            ab.setDisplayHomeAsUpEnabled(true);
        }

        CollapsingToolbarLayout collapsingToolbar = findViewById(R.id.collapsing_toolbar_layout);

        AppBarLayout appBarLayout = findViewById(R.id.appbar);
        appBarLayout.addOnOffsetChangedListener(new ToolbarOffsetChangeListener(this, collapsingToolbar));

        DetailsClickListener messageProgressHelper = new DetailsClickListener(this, findViewById(R.id.message_progress), 2131493827);
        LoaderManager loaderManager = getSupportLoaderManager();

        // One helper serves as the callback for both ids. onDestroy destroys exactly ids 3 and 4,
        // so the two places must stay in step.
        loaderManager.initLoader(3, null, messageProgressHelper);
        loaderManager.initLoader(4, null, messageProgressHelper);

        // The weak reference lets onDestroy reach the LoaderManager without the helper keeping the
        // activity alive.
        messageProgressHelper.activityRef = new WeakReference<>(this);
        WeakReference<DetailsClickListener> ref = new WeakReference<>(messageProgressHelper);

        // The listener holds only a weak reference back to the helper, while the helper holds the
        // listener strongly.
        RoleCheckChangeListener roleCheckChangeListener = new RoleCheckChangeListener(getContentResolver());
        roleCheckChangeListener.detailsRef = ref;
        messageProgressHelper.roleCheckListener = roleCheckChangeListener;

        ChatManager.getInstance(this).requestChatApi(ChatManager.getInstance(this).getOwnerJid(), null, false);

        progressLoaderHelper = messageProgressHelper;

        requestHelper = new AuthCallbackHandler(this, findViewById(R.id.request_update), 2131493826);

        StatusHistoryCallback notificationsHelper = new StatusHistoryCallback(this, findViewById(R.id.notifications), 2131493828);
        notificationsHelper.activityRef = new WeakReference<>(this);
        // Id 1 is the one destroyed for the notifications helper in onDestroy.
        loaderManager.initLoader(1, null, notificationsHelper);
        notificationLoaderHelper = notificationsHelper;

        View showView = findViewById(R.id.show);
        showView.setOnClickListener(this);
        GATracker.trackScreen("menu_messages&notification");
        // Paired with EventBus.getDefault().unregister(this) in onDestroy.
        EventBus.getDefault().register(this);
    }

    @Override
    public final void onDestroy()
    {
        DetailsClickListener messageProgressHelper = progressLoaderHelper;
        // If the activity reference is already cleared, loaders 3 and 4 are not destroyed here.
        // The reference is cleared either way.
        Reference<FragmentActivity> reference = messageProgressHelper.activityRef;
        FragmentActivity fa = reference.get();
        if (fa != null)
        {
            LoaderManager loaderManager = fa.getSupportLoaderManager();
            loaderManager.destroyLoader(4);
            loaderManager.destroyLoader(3);
        }
        reference.clear();

        AuthCallbackHandler requestUpdateHelper = requestHelper;
        // The single in-flight request is cancelled first, then anything else the network layer
        // has queued for this helper.
        LannovelRequest request = requestUpdateHelper.request;
        if (request != null) {
            request.cancel();
        }
        LannovelNetwork.getInstance().cancelRequestsFor(requestUpdateHelper);

        StatusHistoryCallback notificationsHelper = notificationLoaderHelper;
        Reference<FragmentActivity> reference2 = notificationsHelper.activityRef;
        FragmentActivity fa2 = reference2.get();
        if (fa2 != null) {
            fa2.getSupportLoaderManager().destroyLoader(1);
        }
        reference2.clear();
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Subscribe
    public void onEvent(ItemManager$DataChangeEvent event)
    {
        // Null events are ignored entirely.
        if (event != null)
        {
            ItemManager$DataChangeEvent latest = latestDataChangeEvent;
            if (latest != null) {
                // Only a strictly newer event replaces the stored one. For example, with a stored
                // timestamp of 100, an event at 90 or 100 is dropped and one at 150 replaces it.
                if (event.timestamp > latest.timestamp) {
                    latestDataChangeEvent = event;
                }
            }
            else {
                latestDataChangeEvent = event;
            }

            // Later events after handling still update latestDataChangeEvent above but trigger no
            // badge.
            if (!eventHandled)
            {
                NotificationSectionHelper helper = progressLoaderHelper;
                // All three helpers must report ready. Otherwise eventHandled stays false and the
                // next event retries the check.
                if (helper.ready)
                {
                    helper = requestHelper;
                    if (helper.ready)
                    {
                        helper = notificationLoaderHelper;
                        if (helper.ready)
                        {
                            latest = latestDataChangeEvent;
                            // A timestamp of 0 or less shows nothing and leaves eventHandled
                            // false.
                            if (latest.timestamp > 0L)
                            {
                                // This is set before the switch, so a type other than 0, 1 or 2
                                // ends handling without any badge.
                                eventHandled = true;
                                // Type 0 selects message progress, 1 selects request updates and 2
                                // selects notifications. The shown flag keeps the badge from being
                                // applied twice.
                                switch (latest.type)
                                {
                                case 0:
                                    helper = progressLoaderHelper;
                                    if (!helper.shown)
                                    {
                                        helper.shown = true;
                                        helper.badgeView.setVisibility(View.VISIBLE);
                                        helper.badgeIcon.setImageResource(2131231541);
                                        View container = helper.container;
                                        // Only the bottom padding is zeroed; the other three sides
                                        // keep their current values.
                                        container.setPadding(container.getPaddingLeft(), container.getPaddingTop(), container.getPaddingRight(), 0);
                                    }
                                    break;
                                case 1:
                                    helper = requestHelper;
                                    if (!helper.shown)
                                    {
                                        helper.shown = true;
                                        helper.badgeView.setVisibility(View.VISIBLE);
                                        helper.badgeIcon.setImageResource(2131231541);
                                        View container = helper.container;
                                        container.setPadding(container.getPaddingLeft(), container.getPaddingTop(), container.getPaddingRight(), 0);
                                    }
                                    break;
                                case 2:
                                    helper = notificationLoaderHelper;
                                    if (!helper.shown)
                                    {
                                        helper.shown = true;
                                        helper.badgeView.setVisibility(View.VISIBLE);
                                        helper.badgeIcon.setImageResource(2131231541);
                                        View container = helper.container;
                                        container.setPadding(container.getPaddingLeft(), container.getPaddingTop(), container.getPaddingRight(), 0);
                                    }
                                    break;
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item)
    {
        // The toolbar's up arrow behaves exactly like the back button.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }

        return super.onOptionsItemSelected(item);
    }
}
