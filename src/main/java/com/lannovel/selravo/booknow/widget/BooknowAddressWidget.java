package com.lannovel.selravo.booknow.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lannovel.R;
import com.lannovel.selravo.dashboard.models.DashboardBooknowModel;

/**
 * Where a booking is served: the address and locality, and the note the consumer left for the
 * work; a booking without a note shows no note line.
 */
public class BooknowAddressWidget extends LinearLayout {

    public final TextView addressText;
    public final TextView noteText;

    public BooknowAddressWidget(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        LayoutInflater.from(context).inflate(R.layout.booknow_address_widget, this, true);
        addressText = findViewById(R.id.address_text);
        noteText = findViewById(R.id.note_text);
    }

    public void bindModel(DashboardBooknowModel model) {
        String address = model.getAddress();
        if (!TextUtils.isEmpty(model.getLocalityName())) {
            address = TextUtils.isEmpty(address) ? model.getLocalityName() : address + ", " + model.getLocalityName();
        }
        addressText.setText(address);
        if (TextUtils.isEmpty(model.getConsumerTaskDescription())) {
            noteText.setVisibility(GONE);
        } else {
            noteText.setText(model.getConsumerTaskDescription());
            noteText.setVisibility(VISIBLE);
        }
    }
}
