/*
 * Shows a sample inspection report built from a JSON resource bundled with the app. onCreate sets
 * up a custom action bar, finds the slot container and the car details card, reads the raw
 * resource whole into a string, parses it with Gson and passes the result to renderReport.
 * renderReport parses the nested report JSON and adds an overall-rating card, one card per slot
 * and an optional dent card. It stores each card's sub-slot list and slot name as view tags, and
 * openSlotDetails reads those same tags back to start CarsInspectionActivity.
 */
package com.lannovel.cars.paymentcars;

import callbacks.AnimationEndListener;
import callbacks.AuthCallbackHandler;
import callbacks.CardFormWatcher;
import callbacks.ContainerClickListener;
import callbacks.IdentifierClickListener;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;

import com.google.gson.Gson;
import com.lannovel.LannovelApplication;
import com.lannovel.R;
import com.lannovel.cars.vapV2.vapsections.CarsInspectionActivity;
import com.lannovel.cars.vapV2.vapmodels.carnationNew.CarnationModelNew;
import com.lannovel.cars.vapV2.vapmodels.carnationNew.NewVapDataModel;
import com.lannovel.cars.vapV2.vapmodels.carnationNew.SlotList;
import com.lannovel.old.utils.UserUtils;
import com.lannovel.sync_n_scan.CircularProgressBar;

import java.io.InputStream;
import java.util.List;
import java.util.Scanner;

public class SampleInspectionReport extends AppCompatActivity {
    public View actionBarView;
    /**
     * These views are assigned in onCreate and used by renderReport, so renderReport can only run
     * after onCreate has found them.
     */
    public View carDetailsView;
    public LinearLayout slotContainer;

    /**
     * Builds the report cards from the model's nested JSON string. When that string is null, no
     * card is added and the slot container's visibility is left unchanged.
     */
    public final void renderReport(CarnationModelNew carnationModelNew) {
        LayoutInflater layoutInflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        String newVapData = carnationModelNew.getNewVapData();
        if (newVapData != null) {
            this.slotContainer.setVisibility(View.VISIBLE);
            // The report is a JSON string inside the model, so it needs a second Gson parse.
            // Malformed text throws here, and the exception reaches the catch in onCreate.
            NewVapDataModel newVapDataModel = new Gson().fromJson(newVapData, NewVapDataModel.class);
            // The overall card reuses the slot card layout, so its logo and top line are hidden.
            // Its padding comes from dimension resources, with the top value also used for the
            // bottom.
            View overallView = layoutInflater.inflate(R.layout.status_card_layout, null);
            ((RelativeLayout) overallView.findViewById(R.id.status_card)).setPadding(getResources().getDimensionPixelSize(R.dimen.status_card_left_padding), getResources().getDimensionPixelSize(R.dimen.status_card_top_padding), getResources().getDimensionPixelSize(R.dimen.status_card_right_padding), getResources().getDimensionPixelSize(R.dimen.status_card_top_padding));
            ((TextView) overallView.findViewById(R.id.title)).setText("CARNATION OVERALL RATING");
            ((TextView) overallView.findViewById(R.id.title)).setTypeface(Typeface.DEFAULT_BOLD, Typeface.NORMAL);
            ((TextView) overallView.findViewById(R.id.title)).setTextColor(Color.parseColor("#333333"));
            ((ImageView) overallView.findViewById(R.id.slot_logo)).setVisibility(View.GONE);
            ((TextView) overallView.findViewById(R.id.status)).setVisibility(View.VISIBLE);
            ((TextView) overallView.findViewById(R.id.status)).setText("Select any category for detailed report");
            ((TextView) overallView.findViewById(R.id.status)).setTextColor(Color.parseColor("#666666"));
            overallView.findViewById(R.id.top_line).setVisibility(View.GONE);
            // The rating is read back through its text, rounded and multiplied by 10 for the
            // progress value: 7.6 rounds to 8 and animates to 80. A null rating throws here,
            // before any card is added.
            int roundedOverall = Math.round(Float.parseFloat(newVapDataModel.getOverallRating().toString()));
            ((CircularProgressBar) overallView.findViewById(R.id.overall_progressBar)).setStrokeAndColors(UserUtils.dpToPx(3), getResources().getColor(R.color.progress_bg_color), getResources().getColor(R.color.progress_color), getResources().getColor(R.color.white));
            ((CircularProgressBar) overallView.findViewById(R.id.overall_progressBar)).animateProgress(roundedOverall * 10, new AuthCallbackHandler(overallView));
            this.slotContainer.addView(overallView);
            List<SlotList> slotList = newVapDataModel.getSlotList();
            // Each slot adds one card in list order, except a slot named Vehicle Information in
            // any letter case, which fills the existing car details card instead. A second slot
            // with that name would overwrite the first one's tags.
            for (int i = 0; i < slotList.size(); i++) {
                if (slotList.get(i).getSlotName().equalsIgnoreCase("Vehicle Information")) {
                    this.carDetailsView.setVisibility(View.VISIBLE);
                    this.carDetailsView.findViewById(2131300811).setVisibility(View.GONE);
                    List subSlotList = slotList.get(i).getSubSlotList();
                    // The card's tag holds the sub-slot list and the title's tag holds the raw
                    // slot name, the same layout slot cards use, so openSlotDetails can read
                    // either kind of card. The displayed title text differs from the tag.
                    this.carDetailsView.setTag(subSlotList);
                    ((CircularProgressBar) this.carDetailsView.findViewById(R.id.overall_progressBar)).setVisibility(View.GONE);
                    ((TextView) this.carDetailsView.findViewById(R.id.title)).setText("Car Details");
                    ((TextView) this.carDetailsView.findViewById(R.id.title)).setTag(slotList.get(i).getSlotName());
                    ((ImageView) this.carDetailsView.findViewById(R.id.slot_logo)).setImageResource(R.drawable.ic_car_details);
                    this.carDetailsView.findViewById(R.id.slot_progressBar).setVisibility(View.INVISIBLE);
                    this.carDetailsView.setOnClickListener(new AnimationEndListener(this));
                } else {
                    // Cards are inflated with a null parent, so the XML root's layout params are
                    // not applied; addView gives them the container's default params instead.
                    View slotView = layoutInflater.inflate(R.layout.status_card_layout, null);
                    slotView.setTag(slotList.get(i).getSubSlotList());
                    ((TextView) slotView.findViewById(R.id.title)).setText(slotList.get(i).getSlotName());
                    ((TextView) slotView.findViewById(R.id.title)).setTag(slotList.get(i).getSlotName());
                    // Icons are chosen by case-sensitive substring in this order, and the first
                    // match wins. A slot named Engine Cooling gets the cooling icon, and a name
                    // matching none keeps whatever image the layout sets.
                    if (slotList.get(i).getSlotName().contains("Exterior")) {
                        ((ImageView) slotView.findViewById(R.id.slot_logo)).setImageResource(R.drawable.slot_exterior);
                    } else if (slotList.get(i).getSlotName().contains("Tyres")) {
                        ((ImageView) slotView.findViewById(R.id.slot_logo)).setImageResource(R.drawable.slot_tyres);
                    } else if (slotList.get(i).getSlotName().contains("Steering")) {
                        ((ImageView) slotView.findViewById(R.id.slot_logo)).setImageResource(R.drawable.slot_steering);
                    } else if (slotList.get(i).getSlotName().contains("Cooling")) {
                        ((ImageView) slotView.findViewById(R.id.slot_logo)).setImageResource(R.drawable.slot_cooling);
                    } else if (slotList.get(i).getSlotName().contains("Engine")) {
                        ((ImageView) slotView.findViewById(R.id.slot_logo)).setImageResource(R.drawable.ic_slot_engine);
                    } else if (slotList.get(i).getSlotName().contains("Accessories")) {
                        ((ImageView) slotView.findViewById(R.id.slot_logo)).setImageResource(R.drawable.slot_accessories);
                    }
                    // A null slot rating throws at toString. The unrounded text, say 6.4, is kept
                    // as the progress bar's tag, while the bar animates to the rounded value times
                    // 10, here 60.
                    Double slotRating = slotList.get(i).getSlotRating();
                    int roundedSlot = Math.round(Float.parseFloat(slotRating.toString()));
                    ((CircularProgressBar) slotView.findViewById(R.id.overall_progressBar)).setVisibility(View.GONE);
                    ((CircularProgressBar) slotView.findViewById(R.id.slot_progressBar)).setStrokeAndColors(UserUtils.dpToPx(3), getResources().getColor(R.color.progress_bg_color), getResources().getColor(R.color.progress_color), getResources().getColor(R.color.white));
                    ((CircularProgressBar) slotView.findViewById(R.id.slot_progressBar)).setTag(slotRating.toString());
                    ((CircularProgressBar) slotView.findViewById(R.id.slot_progressBar)).animateProgress(roundedSlot * 10, new ContainerClickListener(slotView));
                    slotView.setOnClickListener(new IdentifierClickListener(this));
                    this.slotContainer.addView(slotView);
                }
            }
            // The dent card is added only when a butterfly status is present. Its tag is that
            // status object rather than a sub-slot list, and its title carries no tag.
            if (newVapDataModel.getButterflyStatus() != null) {
                View dentView = layoutInflater.inflate(R.layout.status_card_layout, null);
                ((CircularProgressBar) dentView.findViewById(R.id.overall_progressBar)).setVisibility(View.GONE);
                ((ImageView) dentView.findViewById(R.id.slot_logo)).setImageResource(2131231101);
                ((TextView) dentView.findViewById(R.id.title)).setText("Dent Report");
                dentView.findViewById(R.id.slot_progressBar).setVisibility(View.INVISIBLE);
                this.slotContainer.addView(dentView);
                dentView.setTag(newVapDataModel.getButterflyStatus());
                dentView.setOnClickListener(new CardFormWatcher(this, 1));
            }
        }
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.report_layout_sample);
        // The content view is set first so the findViewById calls below can resolve. The custom
        // action bar view replaces the default title and shows its own title text.
        this.actionBarView = LayoutInflater.from(this).inflate(R.layout.actionbar_custom, null);
        ActionBar supportActionBar = getSupportActionBar();
        // getSupportActionBar is used without a null check, so this activity needs a theme that
        // provides an action bar.
        supportActionBar.setDisplayShowTitleEnabled(false);
        supportActionBar.setDisplayHomeAsUpEnabled(false);
        supportActionBar.setCustomView(this.actionBarView);
        supportActionBar.setDisplayShowCustomEnabled(true);
        ((TextView) this.actionBarView.findViewById(R.id.action_bar_title)).setText("Inspection Report");
        ((ImageView) this.actionBarView.findViewById(R.id.back_button)).setOnClickListener(new CardFormWatcher(this, 0));
        this.slotContainer = (LinearLayout) findViewById(R.id.slot_container);
        this.carDetailsView = findViewById(R.id.car_details);
        LinearLayout linearLayout = (LinearLayout) findViewById(R.id.parentBottomLayout);
        // json stays empty if the resource cannot be read or is empty. In that case parsing or
        // rendering fails inside the next try before any card is added.
        String json = "";
        try {
            InputStream inputStream = LannovelApplication.context.getResources().openRawResource(R.raw.report_data_carnation_sample);
            // The \A delimiter matches only at the start of input, so the first token is the whole
            // stream as one string.
            Scanner scanner = new Scanner(inputStream).useDelimiter("\\A");
            if (scanner.hasNext()) {
                json = scanner.next();
            }
            scanner.close();
        } catch (Exception e) {
        }
        // Any exception while parsing or rendering is caught here. Cards added before the failure
        // stay on screen, and the rest are skipped.
        try {
            renderReport(new Gson().fromJson(json, CarnationModelNew.class));
        } catch (Exception e) {
        }
    }

    /**
     * A slot card (or the car details card) was tapped: its checks (the card's tag) open in the
     * inspection screen under the slot's name (the title's tag).
     */
    public final void openSlotDetails(View slotView) {
        Intent intent = new Intent(this, CarsInspectionActivity.class);
        intent.putExtra("title", String.valueOf(slotView.findViewById(R.id.title).getTag()));
        // The sub-slot list from the tag is serialised back to JSON so it travels as a string
        // extra. String.valueOf turns an absent title tag into the text null.
        intent.putExtra("subSlots", new Gson().toJson(slotView.getTag()));
        startActivity(intent);
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem menuItem) {
        // Only the home item finishes the activity, and other items go to the default handling.
        // Home-as-up is disabled above, and the back button has its own listener.
        if (menuItem.getItemId() != android.R.id.home) {
            return super.onOptionsItemSelected(menuItem);
        }
        finish();
        return true;
    }
}
