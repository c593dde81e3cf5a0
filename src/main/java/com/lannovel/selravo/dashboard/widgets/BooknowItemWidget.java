/*
 * Displays one book-now booking as a row: category, locality, a status label tinted with the
 * status color, and a time line. The styled-attribute constructor reads the layout and the compact
 * flag, then inflates and binds the views itself. The one-argument constructor does none of this.
 * Callers of that constructor must set layoutResId and compact, then call inflateLayout and then
 * bindViews, before bindModel.
 */
package com.lannovel.selravo.dashboard.widgets;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lannovel.R;
import com.lannovel.selravo.booknow.APIConstants;
import com.lannovel.selravo.dashboard.models.DashboardBooknowModel;
import com.lannovel.selravo.utils.Utils;
import com.lannovel.utils.LogUtils;

public class BooknowItemWidget extends RelativeLayout implements View.OnClickListener
{
    public static final String TAG = LogUtils.makeLogTag("BooknowRatingWidget");

    public DashboardBooknowModel model;
    public TextView categoryText;
    public TextView localityText;
    public TextView statusText;
    public TextView timeText;
    public TextView bookingNumberText;
    /**
     * Must be one of the three layout IDs that inflateLayout accepts; any other value makes it
     * throw.
     */
    public int      layoutResId;
    /**
     * Selects the time format in bindModel; only compact mode also fills the booking number.
     */
    public boolean  compact;

    @Override
    public final void onClick(View view) {
        switch (view.getId()) {
            default:
                break;
        }
    }

    public BooknowItemWidget(Context context) {
        super(context);
    }

    public BooknowItemWidget(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray attributes = context.obtainStyledAttributes(attrs, R.styleable.BooknowItemWidget);
        // Attribute index 0 gives the layout, defaulting to the first accepted ID; index 1 gives
        // compact, defaulting to false.
        layoutResId = attributes.getResourceId(0, 2131494264);
        compact = attributes.getBoolean(1, false);
        attributes.recycle();
        inflateLayout(context);
        bindViews();
    }

    public final void inflateLayout(Context context)
    {
        if(layoutResId == 2131494264 || layoutResId == 2131494269 ||
                layoutResId == 2131494270)
            LayoutInflater.from(context).inflate(layoutResId, this);
        else
            throw  new RuntimeException(TAG + " layout resource is not valid");
    }

    /**
     * Looks up views in the inflated layout, so it must follow inflateLayout.
     */
    public final void bindViews()
    {
        categoryText = (TextView) findViewById(2131301048);
        localityText = (TextView) findViewById(2131300999);
        statusText = (TextView) findViewById(2131296847);
        timeText = (TextView) findViewById(2131296586);
        bookingNumberText = (TextView) findViewById(2131296844);

    }

    /**
     * A null model is stored, but every view keeps showing its previous text.
     */
    public final void bindModel(DashboardBooknowModel model) {
        this.model = model;
        if (model != null) {
            categoryText.setText(model.getCatName());
            localityText.setText(model.getLocalityName());
            statusText.setText(getContext().getResources().getString(model.getStatus().getStringRes()));
            // status background tinted with the status color
            APIConstants.BOOKNOW_DETAIL_STATUS status = model.getStatus();
            // A null status leaves the background null, which clears any tinted background from an
            // earlier binding.
            Drawable statusBackground = null;
            if (status != null) {
                statusBackground = getResources().getDrawable(2131232321);
                statusBackground.setColorFilter(getResources().getColor(status.getColor()), PorterDuff.Mode.SRC_ATOP);
            }
            statusText.setBackgroundDrawable(statusBackground);

            if(!compact)
            {
                // servicingDate is in seconds. It is scaled to milliseconds here and back to
                // seconds for formatting, for example 1,700,000,000 becomes 1,700,000,000,000 and
                // then 1,700,000,000 again.
                long servicingMillis = model.getServicingDate() * 1000L;
                boolean isToday = false;
                try {
                    isToday = Utils.formatDate(servicingMillis / 1000L).equals(Utils.formatDate(System.currentTimeMillis() / 1000L));
                } catch (Throwable e) {
                    // treated as not today
                }
                // A booking on today's formatted date shows only its slot start time, or empty
                // text when there is none.
                if (isToday) {
                    if(!TextUtils.isEmpty(model.getTimeSlotStartTime()))
                        timeText.setText(model.getTimeSlotStartTime());
                    else
                        timeText.setText("");
                }
                else {
                    // On any other day the formatted servicing date is shown; an exception while
                    // formatting leaves the text empty.
                    String dateText;
                    boolean sameDay = false;
                    try {
                        dateText = Utils.formatDate(servicingMillis / 1000L);
                        if (dateText.equals(Utils.formatDate(System.currentTimeMillis() / 1000L))) {
                            dateText = "Today";
                            sameDay = true;
                        }
                        if (sameDay) {
                            dateText = Utils.formatTimeOfDay(servicingMillis / 1000L);
                        }
                    } catch (Exception e) {
                        dateText = "";
                    }
                    timeText.setText(dateText);
                }
            }
            else{
                // Compact rows pass servicingDate in seconds straight to formatDate, append the
                // slot start time after a space when present, and also show the booking number.
                if(!TextUtils.isEmpty(model.getTimeSlotStartTime()))
                    timeText.setText(Utils.formatDate(model.getServicingDate()) + " " +model.getTimeSlotStartTime());
                else
                    timeText.setText(Utils.formatDate(model.getServicingDate()));
                bookingNumberText.setText(model.getBookingNumber());
            }

        }
    }
}
