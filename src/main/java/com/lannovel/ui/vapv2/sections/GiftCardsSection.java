/*
 * Shows a single gift card component inside an otherwise empty frame. When the view is created it
 * renders a component JSON cached in session preferences; with no cache it requests a list of
 * layout components, picks the first whose componentId is 69, caches it and renders it.
 * renderComponent builds the view through GiftCardComponent. A non-200 status or a parse error in
 * the response hides the frame through onError.
 */
package com.lannovel.ui.vapv2.sections;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.lannovel.LannovelApplication;
import com.lannovel.android.network.Callback;
import com.lannovel.android.network.NetworkException;
import com.lannovel.android.network.Response;
import com.lannovel.homepage.personalizedhp.PersonalizedHomePageHelper;
import com.lannovel.homepage.personalizedhp.components.GiftCardComponent;
import com.lannovel.old.utils.SharedPreferenceManager;
import com.lannovel.ui.vapv2.VapSection;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class GiftCardsSection extends VapSection implements Callback<String>
{
    /**
     * Requested only when no cached component exists for the session.
     */
    public final String componentsUrl = "https://api.marketplace.example/mqdp/v1/getLayoutComponents?pageId=122";
    /**
     * Built in onCreateView; the rendered component is added to it, and hiding it removes the
     * section's content from view.
     */
    public FrameLayout container;
    public GiftCardComponent componentRenderer;

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        this.container = new FrameLayout(inflater.getContext());
        // Full width, height of the rendered component.
        this.container.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return this.container;
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState)
    {
        super.onViewCreated(view, savedInstanceState);
        // Use the component cached for this session if there is one
        String sessionPreferences = SharedPreferenceManager.getString(LannovelApplication.context, "session_prefs", "vap_gift_card_data", null);
        // An empty or missing cache entry triggers the network request instead.
        if (!TextUtils.isEmpty(sessionPreferences))
        {
            try
            {
                renderComponent(new JSONObject(sessionPreferences));
            }
            catch (JSONException e)
            {
                // A cached entry that is not valid JSON is only logged; no request follows, so the
                // frame stays empty.
                e.printStackTrace();
            }
        }
        else
        {
            // This section is passed in; as a Callback<String> it takes the result in onSuccess
            // and onError.
            PersonalizedHomePageHelper.fetchHomePageData(componentsUrl, this, this);
        }
    }

    @Override
    public final void onSuccess(Response<String> response)
    {
        if (response == null)
        {
            // A null response is ignored, leaving the frame visible and empty.
            return;
        }
        if (response.status.code != 200)
        {
            onError(new NetworkException("Invalid response code : " + response.status.code));
            return;
        }
        try
        {
            JSONObject responseBody = new JSONObject(response.body);
            // Key names must match the response exactly; any missing key throws JSONException and
            // ends in onError.
            JSONArray componentList = responseBody.getJSONObject("getLayoutComponentsResponse").getJSONObject("getLayoutComponents").getJSONArray("componetList");
            for (int i = 0; i < componentList.length(); i++)
            {
                JSONObject component = componentList.getJSONObject(i);
                // The first match is cached and rendered, then the method returns; with no match
                // nothing is rendered and the frame stays as it is.
                if (component.getInt("componentId") == 69)
                {
                    Context context = LannovelApplication.context;
                    // Caching under session_prefs lets a later instance skip the request, since
                    // onViewCreated reads this key first.
                    SharedPreferenceManager.putString(context, "session_prefs", "vap_gift_card_data", component.toString());
                    renderComponent(component);
                    return;
                }
            }
        }
        catch (JSONException e)
        {
            e.printStackTrace();
            onError(new NetworkException(e.getMessage()));
        }
    }

    @Override
    public final void onError(NetworkException e)
    {
        container.setVisibility(View.GONE);
    }

    public final void renderComponent(JSONObject component)
    {
        // A response can arrive after the fragment is detached; with no context nothing is
        // rendered.
        if (getContext() != null)
        {
            // A new renderer is made on each call and kept in componentRenderer.
            componentRenderer = new GiftCardComponent(getContext(), component, null);
            View view;
            if ((view = componentRenderer.createView(getContext(), container, component)) != null)
            {
                // As on the home page: prepareView, attach, then the component binds its grid.
                componentRenderer.prepareView(view);
                container.addView(view);
                componentRenderer.setUpView(view);
                return;
            }
            // If no view was produced, both the container and the root view are hidden.
            container.setVisibility(View.GONE);
            if (getView() != null)
            {
                getView().setVisibility(View.GONE);
            }
        }
    }
}
