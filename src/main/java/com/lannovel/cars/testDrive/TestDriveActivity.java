package com.lannovel.cars.testDrive;

import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lannovel.R;
import com.lannovel.android.network.Callback;
import com.lannovel.android.network.NetworkException;
import com.lannovel.android.network.Response;
import com.lannovel.cars.rest.CNBRestHelper;
import com.lannovel.cars.testDrive.adapter.TimeSlotAdapter;
import com.lannovel.cars.testDrive.model.TestDriveAPIResponse;
import com.lannovel.cars.testDrive.model.TestDrivePoint;
import com.lannovel.cars.testDrive.model.TimeSlot;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Locale;

/**
 * Booking a test drive of an ad's vehicle ("ad_id", "sub_cat_id", "city_name", and its bike point
 * "bike_point_id" when it has one): the place of the drive, a time slot of the next three days,
 * and the booking, sent as a test drive lead. "earn_via_schedule_coupon_text" is the coupon line.
 */
public class TestDriveActivity extends AppCompatActivity implements TimeSlotAdapter.OnItemClickListener {

    public static final int REQUEST_CODE = 1101;
    /** The hours a test drive can start at, each day. */
    public static final int[] SLOT_HOURS = {10, 12, 14, 16, 18};

    public final Object requestTag = new Object();
    public final ArrayList<TimeSlot> timeSlots = new ArrayList<>();
    public TimeSlot selectedSlot;
    public TextView pointView;
    public TextView couponView;
    public Button bookButton;
    public RecyclerView slotsView;
    public String adId;
    public String subCategoryId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_test_drive);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setTitle(R.string.book_test_drive);
        }
        adId = getIntent().getStringExtra("ad_id");
        subCategoryId = getIntent().getStringExtra("sub_cat_id");
        pointView = (TextView) findViewById(R.id.test_drive_point);
        couponView = (TextView) findViewById(R.id.test_drive_coupon);
        bookButton = (Button) findViewById(R.id.test_drive_book);
        slotsView = (RecyclerView) findViewById(R.id.test_drive_slots);
        String coupon = getIntent().getStringExtra("earn_via_schedule_coupon_text");
        couponView.setVisibility(coupon == null ? View.GONE : View.VISIBLE);
        couponView.setText(coupon);

        buildSlots(Calendar.getInstance());
        slotsView.setLayoutManager(new GridLayoutManager(this, 3));
        slotsView.setAdapter(new TimeSlotAdapter(this, timeSlots, this));
        bookButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                book();
            }
        });
        requestPoints();
    }

    /** The slots still ahead of now: today's later hours, then every hour of the next two days. */
    public final void buildSlots(Calendar now) {
        timeSlots.clear();
        SimpleDateFormat format = new SimpleDateFormat("EEE d MMM, h a", Locale.ENGLISH);
        for (int day = 0; day < 3; day++) {
            for (int hour : SLOT_HOURS) {
                Calendar slot = (Calendar) now.clone();
                slot.add(Calendar.DAY_OF_YEAR, day);
                slot.set(Calendar.HOUR_OF_DAY, hour);
                slot.set(Calendar.MINUTE, 0);
                slot.set(Calendar.SECOND, 0);
                slot.set(Calendar.MILLISECOND, 0);
                if (!slot.after(now)) {
                    continue;
                }
                TimeSlot timeSlot = new TimeSlot();
                timeSlot.setDisplayText(format.format(slot.getTime()));
                timeSlot.setDiff(slot.getTimeInMillis() - now.getTimeInMillis());
                timeSlots.add(timeSlot);
            }
        }
    }

    public final void requestPoints() {
        HashMap<String, Object> params = new HashMap<>();
        params.put("adId", adId);
        params.put("subCategoryId", subCategoryId);
        params.put("cityName", getIntent().getStringExtra("city_name"));
        if (getIntent().hasExtra("bike_point_id")) {
            params.put("bikePointId", getIntent().getIntExtra("bike_point_id", 0));
        }
        CNBRestHelper.postTestDriveFormData(params, new Callback<TestDriveAPIResponse>() {
            @Override
            public void onSuccess(Response<TestDriveAPIResponse> response) {
                TestDriveAPIResponse body = response.getBody();
                if (isFinishing() || body == null || body.getResponse() == null || body.getResponse().getTestDrivePointResponseList() == null
                        || body.getResponse().getTestDrivePointResponseList().isEmpty()) {
                    return;
                }
                TestDrivePoint point = body.getResponse().getTestDrivePointResponseList().get(0);
                pointView.setText(point.name + (point.address == null ? "" : "\n" + point.address));
            }

            @Override
            public void onError(NetworkException exception) {
            }
        }, requestTag);
    }

    @Override
    public void onItemClick(int index, TimeSlot timeSlot) {
        selectedSlot = timeSlot;
    }

    /** Sends the booking as a test drive lead; a booking needs a picked slot. */
    public final void book() {
        if (selectedSlot == null) {
            Toast.makeText(this, R.string.select_test_drive_slot, Toast.LENGTH_SHORT).show();
            return;
        }
        HashMap<String, Object> lead = new HashMap<>();
        CNBRestHelper.putUserDetails(lead);
        lead.put("adId", adId);
        lead.put("leadType", "TEST_DRIVE");
        lead.put("campaignName", "TEST_DRIVE");
        lead.put("captureSource", "VAP");
        lead.put("slot", selectedSlot.getDisplayText());
        CNBRestHelper.addMasterLead(lead, new Callback<Object>() {
            @Override
            public void onSuccess(Response<Object> response) {
                if (!isFinishing()) {
                    Toast.makeText(TestDriveActivity.this, R.string.test_drive_booked, Toast.LENGTH_SHORT).show();
                    setResult(RESULT_OK);
                    finish();
                }
            }

            @Override
            public void onError(NetworkException exception) {
                if (!isFinishing()) {
                    Toast.makeText(TestDriveActivity.this, R.string.no_network_connection, Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
