package com.lannovel.ui.vapv2;

import android.graphics.Rect;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.lannovel.models.GetAdModel;

import java.util.List;

/**
 * One part of an ad page (images, title, attributes, seller, call buttons ...). The page's layout
 * adds its sections with the pager "position" argument once the ad at that position is loaded;
 * each section then gets the ad in adHolder and binds its views through its bind method.
 */
public abstract class VapSection extends Fragment {

    /**
     * Where the page places a section (the "key_type" argument).
     */
    public enum Type {
        NORMAL,
        COLLAPSIBLE,
        STICKY,
        SECOND_STICKY,
        DUPLICATE,
        OVERLAY
    }

    /**
     * The ad of this page; null until the section is bound.
     */
    public GetAdModel adHolder;
    /** The same ad as adHolder, under the name some sections use. */
    public GetAdModel adModel;
    /** The same ad as adHolder, under the name the escrow sections use. */
    public GetAdModel adResponse;
    public VAPSession session;
    /** The same session as session, under the name some sections use. */
    public VAPSession vapSession;

    public VapSection() {
        setArguments(new Bundle());
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        session = VapChatManager.getInstance().session;
        vapSession = session;
        if (adHolder == null) {
            adHolder = adModel;
        }
        if (adHolder == null && session != null) {
            int position = getArguments() == null ? 0 : getArguments().getInt("position");
            List adIds = session.getAdIdListCopy();
            if (position < adIds.size()) {
                adHolder = session.getAdModel((String) adIds.get(position));
            }
        }
        if (adModel == null) {
            adModel = adHolder;
        }
        adResponse = adHolder;
        if (adHolder != null) {
            bindAdToViews();
        }
    }

    /**
     * The session of the ad page the section is on.
     */
    public VAPSession getSession() {
        return session != null ? session : VapChatManager.getInstance().session;
    }

    public VAPSession getVapSession() {
        return getSession();
    }

    /**
     * Runs the section's bind method (sections name it after what they bind).
     */
    public final void bindAdToViews() {
        preloadAd();
        bindData();
        populateViews();
        populate();
        populateSection();
        onSectionVisible();
        bindSection();
        bindSectionData();
        updateSection();
        bindAd();
        bindViews();
        bindModelPage();
        onDataLoaded();
        fillDetails();
        setupSection();
        initSection();
        renderSectionUi();
        setupAndLoadAd();
        loadStoreData();
        populateOffers();
        updateOfferViews();
        addExpertsFragment();
        populateBenefits();
    }

    /**
     * Told on every visibility pass of the page, with whether the page's footer anchor is on
     * screen.
     */
    public void onVisibilityChanged(boolean isVisibleFloor) {
        View view = getView();
        setVisibleToUser(isResumed() && view != null && view.isShown() && view.getLocalVisibleRect(new Rect()));
        showAdIfVisible(isVisibleFloor);
    }

    public void setVisibleToUser(boolean isVisibleToUser) {
    }

    public void showAdIfVisible(boolean isVisibleFloor) {
    }

    /**
     * How often, in ms, the section wants to be told of its visibility.
     */
    public long getCheckDelay() {
        return 0;
    }

    public boolean hasData(GetAdModel response, VAPSession session) {
        return response != null;
    }

    /**
     * True when the section has nothing to show for the ad.
     */
    public boolean isHidden(GetAdModel response, VAPSession session) {
        return !hasData(response, session);
    }

    public void preloadAd() {
    }

    public void bindData() {
    }

    public void populateViews() {
    }

    public void populate() {
    }

    public void populateSection() {
    }

    public void onSectionVisible() {
    }

    public void bindSection() {
    }

    public void bindSectionData() {
    }

    public void updateSection() {
    }

    public void bindAd() {
    }

    public void bindViews() {
    }

    public void bindModelPage() {
    }

    public void onDataLoaded() {
    }

    public void fillDetails() {
    }

    public void setupSection() {
    }

    public void initSection() {
    }

    public void renderSectionUi() {
    }

    public void setupAndLoadAd() {
    }

    public void loadStoreData() {
    }

    public void populateOffers() {
    }

    public void updateOfferViews() {
    }

    public void addExpertsFragment() {
    }

    public void populateBenefits() {
    }
}
