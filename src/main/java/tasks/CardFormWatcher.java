package tasks;

import android.os.Bundle;

import com.lannovel.cars.helper.CarsAnalyticsHelper;
import com.lannovel.cars.helper.CarsHelper;

/**
 * Records a contact made on a car or bike ad (call, chat ...) after the current work: the event
 * "lead_" + the lead type carries the sub-category, the contact (offering type or mobile), brand,
 * model, city and the screen it was made from.
 */
public class CardFormWatcher implements Runnable {

    public final CarsHelper helper;
    public final String subCategory, contact, brand, model, city, from, leadType;

    public CardFormWatcher(CarsHelper helper, String subCategory, String contact, String brand, String model,
                           String city, String from, String leadType) {
        this.helper = helper;
        this.subCategory = subCategory;
        this.contact = contact;
        this.brand = brand;
        this.model = model;
        this.city = city;
        this.from = from;
        this.leadType = leadType;
    }

    /** Records it on the main thread once the current work is done (analytics keeps its params there). */
    public void execute() {
        new android.os.Handler(android.os.Looper.getMainLooper()).post(this);
    }

    @Override
    public void run() {
        Bundle bundle = new Bundle();
        bundle.putString("subcategory", subCategory);
        bundle.putString("contact", contact);
        bundle.putString("brand", brand);
        bundle.putString("model", model);
        bundle.putString("city", city);
        bundle.putString("from", from);
        CarsAnalyticsHelper.trackEvent(bundle, "lead_" + (leadType == null ? "" : leadType.toLowerCase()));
    }
}
