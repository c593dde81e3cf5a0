package com.lannovel.selravo.instaconnect.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.lannovel.selravo.instaconnect.controller.EventUpdate;
import com.lannovel.selravo.instaconnect.controller.InstaConnectController;
import com.lannovel.selravo.instaconnect.customview.TimerWidget;
import com.lannovel.selravo.instaconnect.models.ScheduleModel;

/**
 * Asks when a scheduled InstaConnect search may call, within the search's window (the timer).
 * Submit keeps the picked hour and minute on the schedule and hands the search on to the home
 * dashboard as finished; close and cancel hand it on unfinished.
 */
public class SheduleDialog extends Dialog implements View.OnClickListener {

    public EventUpdate eventUpdate;
    public ScheduleModel scheduleModel;
    public ImageView closeButton;
    public TimerWidget timerWidget;

    public SheduleDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    @Override
    public void onClick(View v) {
        boolean submitted = v.getId() != closeButton.getId() && v.getId() != com.lannovel.R.id.svc_cancel_button;
        Bundle data = new Bundle();
        data.putBoolean("isFinish", submitted);
        if (submitted && timerWidget != null && scheduleModel != null) {
            scheduleModel.startTime = timerWidget.getCurrentHour();
            data.putInt("scheduleHour", timerWidget.getCurrentHour());
            data.putInt("scheduleMinute", timerWidget.getCurrentMinute());
        }
        dismiss();
        if (eventUpdate != null) {
            eventUpdate.handleEvent(InstaConnectController.EVENT_TYPE.EVENT_LAUNCH_HOME_DASHBOARD, data);
        }
    }
}
