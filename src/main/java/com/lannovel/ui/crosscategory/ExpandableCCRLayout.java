/*
 * Frame layout that requests cross-category recommendations for the search-and-browse page when
 * attached, and cancels them under the same request tag when detached. From a valid response it
 * keeps only payloads with both a deeplink and a product name. It shows itself when at least one
 * payload survives; any failed or empty result goes through onError, which clears payloads and
 * hides the view. Taps on chips and expanded items both open the tapped payload through
 * CrossCatHelper.
 */
package com.lannovel.ui.crosscategory;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.lannovel.android.network.Callback;
import com.lannovel.android.network.NetworkException;
import com.lannovel.android.network.Response;
import com.lannovel.homepage.personalizedhp.components.helper.CrossCatHelper;
import com.lannovel.homepage.personalizedhp.components.helper.CrossCatPageType;
import com.lannovel.homepage.personalizedhp.components.models.response.CrossCategoryApiResponse;
import com.lannovel.homepage.personalizedhp.components.models.response.Payload;
import com.lannovel.network.VolleyManager;

import java.util.ArrayList;
import java.util.List;

public class ExpandableCCRLayout extends FrameLayout implements Callback<CrossCategoryApiResponse>, MiniCCRActionListener, ExpandedCCRActionListener
{

    public RecyclerView recyclerView;
    /**
     * Null until a usable response arrives and reset to null by onError. A stored list is never
     * empty.
     */
    public ArrayList<Payload> payloads;

    @Override
    public final void onExpandedItemClick(View view, Payload payload)
    {
        CrossCatHelper.openPayload(view.getContext(), payload);

    }

    @Override
    public final void onExpandedVisibilityChanged()
    {

        // Because an empty list is never stored, a non-null payloads means there is at least one
        // item to show.
        if(payloads!=null){setVisibility(VISIBLE);}else{
            setVisibility(GONE);
        }

    }

    @Override
    public final void onChipClick(View view, Payload payload)
    {
        CrossCatHelper.openPayload(view.getContext(), payload);

    }

    @Override
    public final void onAttachedToWindow()
    {
        super.onAttachedToWindow();
        Context ctx=getContext();
        // Every attach sends a new request. Its tag must match the one cancelled in
        // onDetachedFromWindow.
        CrossCatHelper.loadCrossCategories(this, "ExpandableCrossCategory", CrossCatHelper.buildRequestBody(ctx, CrossCatHelper.getUserInfo(ctx), CrossCatPageType.SEARCH_BROWSE, null).toString());
    }

    @Override
    public final void onDetachedFromWindow()
    {

        super.onDetachedFromWindow();

        VolleyManager.getInstance(getContext()).cancelRequests("ExpandableCrossCategory");
    }

    @Override
    public final void onError(NetworkException networkexception)
    {
        // Clearing the list stops onExpandedVisibilityChanged from showing the view again with
        // stale items after a failure.
        this.payloads=null;
        setVisibility(GONE);

    }

    @Override
    public final void onLayout(boolean flag, int x, int y, int width, int height)
    {
        super.onLayout(flag, x, y, width, height);

    }

    /** The list the layout sits under (the search-and-browse listing). */
    public void init(RecyclerView recyclerView)
    {
        this.recyclerView = recyclerView;
    }

    public void setAnimateMiniView(boolean flag)
    {

    }

    @Override
    public final void onSuccess(Response response)
    {


    // Example: of three payloads, one has no deeplink and one has an empty product name, so one
    // item is kept and the view is shown. If none passes, the response is treated as an error.
    if(CrossCatHelper.isValidResponse(response)){
        CrossCategoryApiResponse crossCategoryApiResponse = (CrossCategoryApiResponse) response.body;
        List<Payload> list =crossCategoryApiResponse.getCrossCategoryProductsResponse().getCrossCategoryProducts().getPayload();
        ArrayList<Payload> arrayList = new ArrayList<Payload>();

        for(Payload payload:list){
            if(!TextUtils.isEmpty(payload.getDeeplink()) && !TextUtils.isEmpty(payload.getProductName())){
                arrayList.add(payload);
            }
        }
        // payloads is set only when at least one item survives. Otherwise onError clears an
        // earlier list while the view hides.
        if(!arrayList.isEmpty()){
            setVisibility(VISIBLE);
            this.payloads=arrayList;
        }else{
            onError(new NetworkException("Invalid response"));
        }
    }else{
        onError(new NetworkException("Invalid response"));
    }




    }

    public ExpandableCCRLayout(Context context)
    {
        super(context);
    }
}
