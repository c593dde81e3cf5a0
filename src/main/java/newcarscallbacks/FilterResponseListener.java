package newcarscallbacks;

import com.lannovel.api.GenericCallback;
import com.lannovel.ui.filterv2.base.BaseFilterFetcher;
import com.lannovel.ui.filterv2.base.FilterAttributesCallback;

/** The new cars filter form arrived: it is built, its localities loaded and handed to the caller. */
public class FilterResponseListener extends FilterAttributesCallback {

    public FilterResponseListener(BaseFilterFetcher fetcher, GenericCallback callback) {
        super(fetcher, callback);
    }
}
