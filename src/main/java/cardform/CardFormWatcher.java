package cardform;

import android.os.Handler;
import android.os.Looper;

import com.lannovel.api.GenericCallback;
import com.lannovel.models.postad.FormAttributes;
import com.lannovel.ui.filterv2.base.LocalityHandler;
import com.lannovel.ui.snbv2.v3.filterview.BaseSnbSmartFilterView;

/**
 * The filter form of the smart filter bar is ready (its localities loaded): the bar shows it, on
 * the main thread.
 */
public class CardFormWatcher implements LocalityHandler.LocalityCallback {

    public final BaseSnbSmartFilterView view;
    public final long parentCatId;
    public final long catId;

    public CardFormWatcher(BaseSnbSmartFilterView view, long parentCatId, long catId) {
        this.view = view;
        this.parentCatId = parentCatId;
        this.catId = catId;
    }

    @Override
    public void onLocalityResult(boolean success, final FormAttributes attributes, GenericCallback callback) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                view.attributesLoaded = true;
                view.applyFilters(parentCatId, catId, attributes.getAttributesList());
            }
        });
    }
}
