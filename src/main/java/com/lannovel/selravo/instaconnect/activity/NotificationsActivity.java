/*
 * Shows a notifications list filled with two sample strings from resources, under a header giving
 * their count. The items list is created once and shared with NotificationsAdapter, which also
 * gets this activity and a LayoutInflater.
 */
package com.lannovel.selravo.instaconnect.activity;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.lannovel.R;
import com.lannovel.selravo.instaconnect.adapter.NotificationsAdapter;
import com.lannovel.ui.snbv3.catchooser.BackClickListener;

import java.util.ArrayList;

public class NotificationsActivity extends AppCompatActivity {
    public TextView countView;
    public ListView listView;
    public ArrayList items;
    public Toolbar toolbar;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.notifications_layout);
        this.toolbar = (Toolbar) this.findViewById(R.id.actionbar);
        this.setSupportActionBar(this.toolbar);
        this.getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        this.getSupportActionBar().setHomeButtonEnabled(true);
        this.getSupportActionBar().setTitle(this.getString(R.string.notifications));
        this.countView = (TextView) findViewById(R.id.header_text);
        this.toolbar.setNavigationOnClickListener(new BackClickListener(this,11));
        this.listView = (ListView) this.findViewById(R.id.listview);
        this.items = new ArrayList();
        ArrayList arrayList = this.items;
        NotificationsAdapter notificationsAdapter = new NotificationsAdapter();
        notificationsAdapter.context = this;
        notificationsAdapter.inflater = LayoutInflater.from(this);
        // The adapter holds the same list object as items, so the strings added below are the ones
        // it renders.
        notificationsAdapter.items = arrayList;
        this.listView.setAdapter(notificationsAdapter);
        // Clearing first leaves exactly the two entries added next, so the count reads 2.
        this.items.clear();
        this.items.add(this.getString(R.string.demo_noti_new_sme_match));
        this.items.add(this.getString(R.string.demo_noti_profile, new Object[]{"John Doe"}));
        // Concatenating with an empty string passes text; setText with a bare int would be read as
        // a string resource id.
        this.countView.setText("" + this.items.size());
    }
}
