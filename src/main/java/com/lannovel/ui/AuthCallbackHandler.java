package com.lannovel.ui;

import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.lannovel.R;
import com.lannovel.android.api.LannovelRequest;
import com.lannovel.android.network.Callback;
import com.lannovel.android.network.Method;
import com.lannovel.android.network.NetworkException;
import com.lannovel.android.network.Response;
import com.lannovel.android.network.converter.ToStringResponseBodyConverter;
import com.lannovel.authentication.AuthenticationManager;
import com.lannovel.escrow.BuyingDetail;
import com.lannovel.escrow.OrderTabsModel;
import com.lannovel.escrow.SellingDetail;
import com.lannovel.old.utils.UserUtils;
import com.lannovel.old.utils.Utils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * The request-updates section of MessagesAndNotificationsActivity: the user's offers
 * (offersByEmail, as the offers screen reads them), counted by buying and selling, their ads'
 * titles listed. Ready once they arrived or failed, or at once when nobody is logged in.
 */
public class AuthCallbackHandler extends NotificationSectionHelper implements Callback<String>
{
    public LannovelRequest request;

    public AuthCallbackHandler(FragmentActivity activity, View container, int layoutRes)
    {
        super(activity, container, layoutRes);
        if (!AuthenticationManager.INSTANCE.isLoggedIn())
        {
            emptyView.setText(R.string.section_request_updates_login);
            emptyView.setVisibility(View.VISIBLE);
            ready = true;
            return;
        }
        HashMap<String, String> params = new HashMap<>();
        params.put("email", UserUtils.getUserEmail());
        LannovelRequest.Builder builder = new LannovelRequest.Builder();
        builder.request.method = Method.GET;
        builder.request.url = Utils.buildUrlWithParams("https://api.shop.example/api/v1/offersByEmail?", params);
        builder.addDefaultParams = true;
        builder.tag = this;
        request = new LannovelRequest(builder);
        request.execute(this, new ToStringResponseBodyConverter());
    }

    @Override
    public void onSuccess(Response<String> response)
    {
        OrderTabsModel model = null;
        try
        {
            model = new Gson().fromJson(response.body, OrderTabsModel.class);
        }
        catch (JsonParseException e)
        {
            // an unreadable answer lists no offers
        }
        List<String> titles = new ArrayList<>();
        int buying = 0;
        int selling = 0;
        if (model != null)
        {
            for (Object item : model.getBuyingDetails())
            {
                titles.add(((BuyingDetail) item).getAdTitle());
                buying++;
            }
            for (Object item : model.getSellingDetails())
            {
                titles.add(((SellingDetail) item).getAdTitle());
                selling++;
            }
        }
        subtitle.setText(buying + selling > 0 ? activity.getString(R.string.section_request_updates_count, buying, selling) : "");
        showRows(titles);
        ready = true;
    }

    @Override
    public void onError(NetworkException exception)
    {
        showRows(new ArrayList<String>());
        ready = true;
    }
}
