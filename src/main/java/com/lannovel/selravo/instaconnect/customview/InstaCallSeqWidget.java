package com.lannovel.selravo.instaconnect.customview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lannovel.R;

/**
 * The steps of an InstaConnect call, one line each: calling the provider, the provider picked up,
 * the provider did not pick up. The step the call is in is highlighted.
 */
public class InstaCallSeqWidget extends LinearLayout {

    public enum INSTA_CALL_STATE {
        LANNOVEL_CALLING_SME,
        SME_PICKED_CALL,
        SME_DID_NOT_PICK
    }

    public INSTA_CALL_STATE callState;
    public final TextView callingText;
    public final TextView pickedText;
    public final TextView notPickedText;

    public InstaCallSeqWidget(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        LayoutInflater.from(context).inflate(R.layout.insta_call_seq_widget, this, true);
        callingText = findViewById(R.id.call_state_calling);
        pickedText = findViewById(R.id.call_state_picked);
        notPickedText = findViewById(R.id.call_state_not_picked);
    }

    public void setCallState(INSTA_CALL_STATE state) {
        callState = state;
        callingText.setSelected(state == INSTA_CALL_STATE.LANNOVEL_CALLING_SME);
        pickedText.setSelected(state == INSTA_CALL_STATE.SME_PICKED_CALL);
        notPickedText.setSelected(state == INSTA_CALL_STATE.SME_DID_NOT_PICK);
        // the outcome lines show once the call has one
        pickedText.setVisibility(state == INSTA_CALL_STATE.SME_PICKED_CALL ? VISIBLE : GONE);
        notPickedText.setVisibility(state == INSTA_CALL_STATE.SME_DID_NOT_PICK ? VISIBLE : GONE);
    }
}
