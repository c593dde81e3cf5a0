package tasks;

import android.content.Context;

import com.lannovel.LannovelApplication;
import com.lannovel.api.GenericCallback;
import com.lannovel.models.postad.FormAttributes;
import com.lannovel.old.models.Location;
import com.lannovel.old.utils.UserUtils;
import com.lannovel.ui.filterv2.base.LocalityHandler;

import java.util.List;

/**
 * Fills the "Locality" attribute of a filter form with the localities of the user's city (1), off
 * the main thread, then hands the form to the locality callback.
 */
public class LocalityLoadTask implements Runnable {

    public final FormAttributes attributes;
    public final LocalityHandler.LocalityCallback localityCallback;
    public final GenericCallback callback;
    public final Object tag;
    public final int type;

    public LocalityLoadTask(FormAttributes attributes, LocalityHandler.LocalityCallback localityCallback,
                            GenericCallback callback, Object tag, int type) {
        this.attributes = attributes;
        this.localityCallback = localityCallback;
        this.callback = callback;
        this.tag = tag;
        this.type = type;
    }

    @Override
    public void run() {
        Context context = tag instanceof Context ? (Context) tag : LannovelApplication.context;
        boolean success = true;
        try {
            List<String> localities = Location.getLocations(context, UserUtils.getCityId());
            LocalityHandler.populateValues(attributes, localities);
        } catch (RuntimeException e) {
            success = false;
        }
        localityCallback.onLocalityResult(success, attributes, callback);
    }
}
