package com.lannovel.ui.assured.Fragments;

import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.lannovel.R;
import com.lannovel.android.network.Callback;
import com.lannovel.android.network.NetworkException;
import com.lannovel.android.network.Response;
import com.lannovel.homepage.personalizedhp.PersonalizedHomePageHelper;
import com.lannovel.old.utils.UserUtils;
import com.lannovel.ui.assured.BannerComponent;
import com.lannovel.ui.assured.CaraouselComponent;
import com.lannovel.ui.assured.Component;
import com.lannovel.ui.assured.GridComponent;
import com.lannovel.ui.assured.TabComponent;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The assured page: its widgets are the layout components of the page the "deep_link" argument
 * names (its "pageId" query parameter, "assured" when it names none) for the user's city, each
 * built by the ui.assured component its "componentName" names (banner, caraousel, grid, tab) and
 * shown one under the other, by "position"; a component of another name is left out.
 */
public class AssuredFragment extends Fragment implements Callback<String> {

    public static final String COMPONENTS_URL = "https://api.classifieds.example/mqdp/v1/getLayoutComponents";

    public LinearLayout componentContainer;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_assured, container, false);
        componentContainer = view.findViewById(R.id.assured_components_container);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        refresh(false);
    }

    /** The page's components URL for the user's city. */
    public final String buildUrl() {
        String pageId = null;
        String deepLink = getArguments() != null ? getArguments().getString("deep_link") : null;
        if (!TextUtils.isEmpty(deepLink)) {
            pageId = Uri.parse(deepLink).getQueryParameter("pageId");
        }
        return Uri.parse(COMPONENTS_URL).buildUpon()
                .appendQueryParameter("pageId", TextUtils.isEmpty(pageId) ? "assured" : pageId)
                .appendQueryParameter("cityId", String.valueOf(UserUtils.getUserCityId()))
                .appendQueryParameter("cityName", UserUtils.getCityName(""))
                .build().toString();
    }

    /** Loads the page's components again (the city changed); force is kept for the callers, every refresh reloads. */
    public final void refresh(boolean force) {
        PersonalizedHomePageHelper.fetchHomePageData(buildUrl(), this, this);
    }

    /** The component the part's name says, or null for a part the page does not know. */
    private static Component<?> createComponent(JSONObject part, FragmentActivity activity) {
        switch (part.optString("componentName").toLowerCase(Locale.ROOT)) {
            case "banner":
                return new BannerComponent(part, activity);
            case "caraousel":
                return new CaraouselComponent(part, activity);
            case "grid":
                return new GridComponent(part, activity);
            case "tab":
                return new TabComponent(part, activity);
            default:
                return null;
        }
    }

    /** The answer's componetList (as the home reads it), shown in place of what the page showed. */
    @Override
    public final void onSuccess(Response<String> response) {
        FragmentActivity activity = getActivity();
        if (activity == null || activity.isFinishing() || getView() == null || response == null || response.body == null) return;
        try {
            JSONArray list = new JSONObject(response.body).getJSONObject("getLayoutComponentsResponse")
                    .getJSONObject("getLayoutComponents").getJSONArray("componetList");
            List<JSONObject> parts = new ArrayList<>();
            for (int i = 0; i < list.length(); i++) parts.add(list.getJSONObject(i));
            // a stable sort: parts of the same position keep the answer's order
            Collections.sort(parts, (a, b) -> Integer.compare(a.optInt("position"), b.optInt("position")));
            componentContainer.removeAllViews();
            for (JSONObject part : parts) {
                Component<?> component = createComponent(part, activity);
                // an inactive part, or one with nothing to show, gives no view
                View view = component == null ? null : component.createView(activity, componentContainer, part);
                if (view != null) componentContainer.addView(view);
            }
            // the new page shows from its top
            getView().scrollTo(0, 0);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public final void onError(NetworkException exception) {
    }
}
