package handlers;

import android.content.Intent;

import com.lannovel.ui.filterv2.base.BaseFilterApplyHandler;
import com.lannovel.ui.postadv2.FormSession;
import com.lannovel.ui.postadv2.GenericFormActivity;
import com.lannovel.ui.postadv2.SubmitHandler;

/**
 * Applies a filter form (the study-abroad colleges filter): the chosen values go back to the
 * listing as the filter result.
 * With a sort type it orders the dealer's inventory (MyAd): 1 price low to high, 2 price high to
 * low, 3 newest first (the higher ad id); an ad without a price sorts as 0.
 */
public class AuthCallbackHandler implements SubmitHandler, java.util.Comparator<com.lannovel.bgs.cars.myinventory.model.MyAd> {

    public final FormSession session;
    public final GenericFormActivity activity;
    public final int sortType;

    public AuthCallbackHandler(FormSession session, GenericFormActivity activity) {
        this.session = session;
        this.activity = activity;
        this.sortType = 0;
    }

    public AuthCallbackHandler(int sortType) {
        this.session = null;
        this.activity = null;
        this.sortType = sortType;
    }

    @Override
    public int compare(com.lannovel.bgs.cars.myinventory.model.MyAd first, com.lannovel.bgs.cars.myinventory.model.MyAd second) {
        switch (sortType) {
            case 1:
                return Long.compare(number(first.getAttribute("Price")), number(second.getAttribute("Price")));
            case 2:
                return Long.compare(number(second.getAttribute("Price")), number(first.getAttribute("Price")));
            case 3:
                return Long.compare(number(second.id), number(first.id));
            default:
                return 0;
        }
    }

    public static long number(String value) {
        try {
            return Long.parseLong(value.replace(",", "").trim());
        } catch (RuntimeException e) {
            return 0;
        }
    }

    @Override
    public void onSubmit() {
        new BaseFilterApplyHandler(session, activity).onSubmit();
    }

    @Override
    public void onActivityResult(int requestCode, int resultcode, Intent data) {
    }
}
