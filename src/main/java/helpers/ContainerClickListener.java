package helpers;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.text.Editable;
import android.text.TextWatcher;
import android.widget.ArrayAdapter;

/** 1 - the search box of a filter's choice dialog: the list shows the values matching the typed text. */
public class ContainerClickListener extends BroadcastReceiver implements TextWatcher, com.lannovel.android.network.Callback {

    public final ArrayAdapter adapter;
    public final int type;
    public final com.lannovel.quikrx.snbv2.LannovelXSnBHelper helper;

    /**
     * The service attributes of a city (the ServicesManager's request): kept as the cached
     * attributes of that city, dated today; a failure is broadcast to the waiting screen.
     */
    public com.lannovel.selravo.utils.ServicesManager manager;
    public long cityId;

    public ContainerClickListener(com.lannovel.selravo.utils.ServicesManager manager, long cityId) {
        this.adapter = null;
        this.type = -1;
        this.helper = null;
        this.manager = manager;
        this.cityId = cityId;
    }

    @Override
    public void onSuccess(com.lannovel.android.network.Response response) {
        if (manager == null) {
            return;
        }
        manager.categoryRequest = null;
        com.lannovel.selravo.model.CategoryAttributeModel model = (com.lannovel.selravo.model.CategoryAttributeModel) response.getBody();
        if (model == null || model.getData() == null || model.getData().getSubCategoryList() == null) {
            manager.sendAttributeFailure();
            return;
        }
        com.lannovel.selravo.persistence.ServicePreference preference = com.lannovel.selravo.persistence.ServicePreference.getInstance(manager.appContext);
        preference.setAttributeJson(new com.google.gson.Gson().toJson(model));
        preference.setCityAttrInfo(cityId);
        preference.setDataAttrInfo1(com.lannovel.selravo.utils.Utils.getCurrentDateString());
        com.lannovel.selravo.utils.Utils.setSubCategories(com.lannovel.selravo.utils.Utils.loadSubCategoryMap());
    }

    @Override
    public void onError(com.lannovel.android.network.NetworkException exception) {
        if (manager == null) {
            return;
        }
        manager.categoryRequest = null;
        manager.sendAttributeFailure();
    }

    public ContainerClickListener(ArrayAdapter adapter, int type) {
        this.adapter = adapter;
        this.type = type;
        this.helper = null;
    }

    /** 2 - the store listing's cart: on QUIKRX_UPDATE_CART_COUNT its badge shows the stored cart count. */
    public ContainerClickListener(com.lannovel.quikrx.snbv2.LannovelXSnBHelper helper) {
        this.adapter = null;
        this.type = 2;
        this.helper = helper;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (type == 2) {
            helper.updateCartCount(context);
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        adapter.getFilter().filter(s);
    }
}
