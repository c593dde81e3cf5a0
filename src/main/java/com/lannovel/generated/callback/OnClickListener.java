/*
 * Handles clicks in a my-orders list item. When the clicked view has the expected id and the bound
 * order has a call to action with a non-empty value, it opens WebViewActivity on that value with
 * query parameters appended. Client extras add values worked out on the device, and server extras
 * add fixed pairs; both go into one map before the URL is built.
 */
package com.lannovel.generated.callback;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.lannovel.authentication.AuthenticationManager;
import com.lannovel.databinding.MyOrdersListItemBinding;
import com.lannovel.databinding.MyOrdersListItemBindingImpl;
import com.lannovel.myorders.Utils.MyOrdersUtils;
import com.lannovel.myorders.model.MyOrdersModel;
import com.lannovel.old.utils.UserUtils;
import com.lannovel.old.utils.Utils;
import com.lannovel.selravo.ui.WebViewActivity;

import java.util.HashMap;

public final class OnClickListener implements View.OnClickListener {
    public final MyOrdersListItemBindingImpl binding;

    public OnClickListener(MyOrdersListItemBindingImpl binding) {
        this.binding = binding;
    }

    @Override
    public final void onClick(View view) {
        MyOrdersListItemBinding itemBinding = this.binding;
        MyOrdersModel.OrderDetails details = itemBinding.details;
        Fragment fragment = itemBinding.fragment;
        // The click is ignored unless the fragment and details are bound, the view id matches and
        // the call to action has a value to open.
        if (fragment != null && view.getId() == 2131297682 && details != null && details.getCta() != null
                && !TextUtils.isEmpty(details.getCta().getValue())) {
            Intent intent = new Intent(fragment.getActivity(), WebViewActivity.class);
            String value = details.getCta().getValue();
            HashMap<String, String> map = new HashMap<>();
            if (details.getCta().extras != null && details.getCta().extras.getUrlAppend() != null
                    && details.getCta().extras.getUrlAppend().getClientExtra() != null
                    && details.getCta().extras.getUrlAppend().getClientExtra().size() > 0) {
                for (MyOrdersModel.KeyValue extra : details.getCta().extras.getUrlAppend().getClientExtra()) {
                    String label = extra.getLabel();
                    // Labels are matched without regard to case; any label other than session or
                    // source is ignored.
                    MyOrdersUtils.MyOrdersWebAppendData data = "session".equalsIgnoreCase(label)
                            ? MyOrdersUtils.MyOrdersWebAppendData.SESSION
                            : "source".equalsIgnoreCase(label) ? MyOrdersUtils.MyOrdersWebAppendData.SOURCE
                            : MyOrdersUtils.MyOrdersWebAppendData.UNIDENTIFIED;
                    switch (data) {
                        case SOURCE:
                            // The extra's value is the parameter name, so a value of src maps src
                            // to android.
                            map.put(extra.getValue(), "android");
                            break;
                        case SESSION:
                            // the session is only appended for a logged-in user
                            if (AuthenticationManager.INSTANCE.isLoggedIn()) {
                                String session = UserUtils.getSessionId();
                                // An empty session id adds no parameter.
                                if (!TextUtils.isEmpty(session)) {
                                    map.put(extra.getValue(), session);
                                }
                            }
                            break;
                        default:
                            break;
                    }
                }
            }
            if (details.getCta().extras != null && details.getCta().extras.getUrlAppend() != null
                    && details.getCta().extras.getUrlAppend().getServerExtra() != null
                    && details.getCta().extras.getUrlAppend().getServerExtra().size() > 0) {
                for (MyOrdersModel.KeyValue extra : details.getCta().extras.getUrlAppend().getServerExtra()) {
                    // Server extras are used as given, with the value as the parameter name and
                    // the label as the parameter value; an entry missing either one is skipped,
                    // and a name already set by a client extra is overwritten.
                    if (!TextUtils.isEmpty(extra.getValue()) && !TextUtils.isEmpty(extra.getLabel())) {
                        map.put(extra.getValue(), extra.getLabel());
                    }
                }
            }
            // The map is appended to the call-to-action value to form the page URL, and the
            // call-to-action label is passed as from.
            intent.putExtra("URL", Utils.appendQueryParams(value, map));
            intent.putExtra("from", details.getCta().getLabel());
            fragment.startActivity(intent);
        }
    }

    public interface Listener {}
}
