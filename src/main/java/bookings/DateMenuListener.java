package bookings;

import android.view.MenuItem;

import androidx.appcompat.widget.PopupMenu;

import com.lannovel.selravo.booknow.model.DateModel;
import com.lannovel.selravo.booknow.model.TimeModel;
import com.lannovel.selravo.booknow.widget.BookNowRescheduleWidget;

import java.util.ArrayList;

/**
 * A date picked in the reschedule widget's menu (the item id is the date's index): the date
 * field shows it, and the time menu offers that date's valid slots, the time field emptied until
 * one is picked.
 */
public class DateMenuListener implements PopupMenu.OnMenuItemClickListener {

    public final BookNowRescheduleWidget widget;
    public final ArrayList dateModels;

    public DateMenuListener(BookNowRescheduleWidget widget, ArrayList dateModels) {
        this.widget = widget;
        this.dateModels = dateModels;
    }

    @Override
    public boolean onMenuItemClick(MenuItem item) {
        final DateModel date = (DateModel) dateModels.get(item.getItemId());
        widget.dateInput.setText(date.toString());
        widget.dateInput.setTag(date);
        widget.dateInput.setErrorEnabled(false);

        widget.timeInput.setText("");
        widget.timeInput.setTag(null);
        widget.timePopup.getMenu().clear();
        final ArrayList<TimeModel> slots = date.getValidTimeSlots();
        if (slots != null) {
            for (int i = 0; i < slots.size(); i++) {
                widget.timePopup.getMenu().add(BookNowRescheduleWidget.DEFAULT_FLAG, i, BookNowRescheduleWidget.DEFAULT_FLAG, slots.get(i).toString());
            }
            widget.timePopup.setOnMenuItemClickListener(timeItem -> {
                TimeModel time = slots.get(timeItem.getItemId());
                widget.timeInput.setText(time.toString());
                widget.timeInput.setTag(time);
                widget.timeInput.setErrorEnabled(false);
                return true;
            });
        }
        return true;
    }
}
