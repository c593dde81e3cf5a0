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
     * The service attributes of a city (the ServicesManager's request): the manager handles the
     * answer as message ATTRIBUTES_LOADED (obj the response body, data "CityId") or
     * ATTRIBUTES_FAILED, synchronously on the callback's thread.
     */
    public static final int ATTRIBUTES_LOADED = 16;
    public static final int ATTRIBUTES_FAILED = 17;

    public android.os.Handler manager;
    public long cityId;

    public ContainerClickListener(android.os.Handler manager, long cityId) {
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
        android.os.Message msg = android.os.Message.obtain(manager, ATTRIBUTES_LOADED, response.getBody());
        android.os.Bundle data = new android.os.Bundle();
        data.putLong("CityId", cityId);
        msg.setData(data);
        manager.handleMessage(msg);
    }

    @Override
    public void onError(com.lannovel.android.network.NetworkException exception) {
        if (manager == null) {
            return;
        }
        manager.handleMessage(android.os.Message.obtain(manager, ATTRIBUTES_FAILED));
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
