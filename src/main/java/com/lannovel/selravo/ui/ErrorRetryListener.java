package com.lannovel.selravo.ui;

import android.content.Intent;
import android.widget.TextView;

import com.lannovel.R;
import com.lannovel.android.network.Callback;
import com.lannovel.android.network.NetworkException;
import com.lannovel.android.network.Response;
import com.lannovel.selravo.model.components.APIGetLayoutComponents;
import com.lannovel.ui.NoNetworkActivity;

/**
 * The components of the services home (ServicesHomeV3Fragment) for the user's city: the loading
 * spinner goes; with none, a note says there is nothing to show. (The code holds no table of
 * component ids to views, so the components themselves are not drawn.) A failed request opens the
 * no-network screen (request code 102, which loads them again).
 */
public class ErrorRetryListener implements Callback<APIGetLayoutComponents> {

    public final ServicesHomeV3Fragment fragment;

    public ErrorRetryListener(ServicesHomeV3Fragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(Response<APIGetLayoutComponents> response) {
        if (!fragment.isAdded()) {
            return;
        }
        fragment.contentContainer.removeAllViews();
        APIGetLayoutComponents body = response.body;
        if (body == null || body.getData() == null || body.getData().getComponentDetailList() == null
                || body.getData().getComponentDetailList().isEmpty()) {
            TextView empty = new TextView(fragment.getContext());
            empty.setText(R.string.services_home_empty);
            empty.setPadding(32, 32, 32, 32);
            fragment.contentContainer.addView(empty);
        }
    }

    @Override
    public void onError(NetworkException exception) {
        if (fragment.isAdded()) {
            fragment.startActivityForResult(new Intent(fragment.getContext(), NoNetworkActivity.class), 102);
        }
    }
}
