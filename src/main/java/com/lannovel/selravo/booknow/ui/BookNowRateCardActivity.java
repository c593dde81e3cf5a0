/*
 * Lists the rate cards passed in the intent under a toolbar whose title comes from an extra and
 * whose subtitle is fixed. A menu action opens an info dialog with the cost breakup. A missing or
 * empty card list closes the activity, and a single card is marked selected before the list widget
 * is given the cards.
 */
package com.lannovel.selravo.booknow.ui;

import dialogs.DismissDialogListener;

import clicklisteners.RetryClickListener;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.core.graphics.drawable.DrawableCompat;

import com.lannovel.R;
import com.lannovel.old.BaseJsonActivity;
import com.lannovel.selravo.booknow.model.ViewRateCard;
import com.lannovel.selravo.booknow.widget.BookNowRateCardListingWidget;
import com.lannovel.selravo.ui.widgets.ServicesInfoDialogFragment;
import com.lannovel.utils.LogUtils;

import java.util.List;
import java.util.Objects;

import drawables.DrawableTintUtils;

public class BookNowRateCardActivity extends BaseJsonActivity
{

    private Toolbar toolBar;
    private BookNowRateCardListingWidget rateCardList;
    List<ViewRateCard> rateCardIdList ;
    /**
     * Replaced by a new dialog on each tap of the filter action.
     */
    private ServicesInfoDialogFragment serviceInfoDialog;
    public static final int NO_FLAG = 0;

    private static final String tag = LogUtils.buildTag(BookNowRateCardActivity.class.getSimpleName());



    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.book_now_rate_card);


        // Extras are required; both the title and the rate card list are read from them.
        String title = this.getIntent().getExtras().getString("extra_title");
        rateCardIdList = null ;
        rateCardIdList = getIntent().getExtras().getParcelableArrayList("extra_view_rate_card");

        // With no cards the activity is closed; with exactly one card, that card is preselected so
        // the list shows it as chosen.
        if (rateCardIdList == null || rateCardIdList.size() == 0){
            finish();
        }else if(rateCardIdList.size() == 1){
            rateCardIdList.get(0).setSelected(true);
        }

        toolBar = (Toolbar) findViewById(R.id.toolbar_default);
        toolBar.setNavigationIcon(R.drawable.back);

        TextView subtitle = (TextView)toolBar.findViewById(R.id.toolbar_subtitle);
        subtitle.setText(R.string.book_now_rate_card);

        TextView textTitle = (TextView)toolBar.findViewById(R.id.toolbar_title);
        textTitle.setVisibility(View.VISIBLE);
        textTitle.setText(title);
        // After setSupportActionBar the action bar title is blanked, so only the toolbar's own
        // title and subtitle views show text.
        setSupportActionBar(toolBar);
        getSupportActionBar().setTitle("");

        toolBar.setNavigationOnClickListener(new RetryClickListener(this, 26));

        final Window window = getWindow();
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.setStatusBarColor(getResources().getColor(R.color.status_bar_color));

        rateCardList = (BookNowRateCardListingWidget)findViewById(R.id.rate_card_list);
        rateCardList.init(rateCardIdList);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu)
    {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_book_now_rate_card, menu);
        // The menu icon is wrapped so it can take the services primary colour as a tint, then set
        // back on the item.
        Drawable raw =  menu.findItem(R.id.action_filter).getIcon();
        Drawable tinted = DrawableCompat.wrap(raw);
        DrawableTintUtils.setTint(tinted, getResources().getColor(R.color.services_color_primary));
        menu.findItem(R.id.action_filter).setIcon(tinted);
        return super.onCreateOptionsMenu(menu);
    }
    @Override
    public boolean onOptionsItemSelected(MenuItem item)
    {
        int id = item.getItemId();

        //noinspection SimplifiableIfStatement
        if (id == R.id.action_filter)
        {
            // Each tap builds a new info dialog with the cost-breakup title and text, using a
            // DismissDialogListener as its listener.
            serviceInfoDialog = new ServicesInfoDialogFragment();
            DismissDialogListener dismissDialogListener= new DismissDialogListener(12);
            Objects.toString(dismissDialogListener);
            serviceInfoDialog.listener = dismissDialogListener;
            Bundle args = new Bundle();
            args.putString("title", this.getString(R.string.book_now_cost_breakup_title));
            args.putString("description", this.getString(R.string.book_now_cost_breakup));
            serviceInfoDialog.setArguments(args);
            serviceInfoDialog.show(this.getSupportFragmentManager(), ServicesInfoDialogFragment.TAG);
            return true;
        }
        return super.onOptionsItemSelected(item);
    }




}
