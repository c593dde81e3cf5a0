/*
 * Supplies the card-swipe views for search and browse: a swipe deck with dislike and shortlist
 * buttons, and a default card shown once all data is fetched. The constructor inflates both
 * layouts and wires the buttons to swipe the CardContainer. It also wires the create-alert and
 * refresh actions. refreshViews switches between the deck, its empty view and the default card,
 * depending on the adapter count. cleanup detaches listeners and drops references, so no other
 * method should be called after it.
 */
package com.lannovel.ui.snbv2.view;

import android.content.Context;
import android.text.Spannable;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lannovel.R;
import com.lannovel.ui.searchandbrowse.menu.CreateAlertMenuItem;
import com.lannovel.ui.snbv2.SearchAndBrowseActivity;
import com.lannovel.ui.snbv2.cardswipe.CardContainer;
import com.lannovel.ui.snbv2.cardswipe.CardSwipeListener;
import com.lannovel.ui.snbv2.cardswipe.Orientations;
import com.lannovel.ui.widget.LannovelEmptyLayout;
import com.lannovel.utils.LogUtils;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class CardSwipeViewProvider implements IViewProvider {
    public static final String TAG = CardSwipeViewProvider.class.getSimpleName();
    /**
     * Main layout holding the card container, the bottom bar of swipe buttons and the empty view.
     */
    private LinearLayout cardSwipeLayout;
    /**
     * Layout shown once all data is fetched, offering create-alert and refresh actions.
     */
    private LinearLayout cardSwipeDefaultLayout;

    private RelativeLayout mEmptyView;
    private CardContainer cardContainer;
    private BaseAdapter mAdapter;

    public CardSwipeViewProvider(Context context, CardSwipeListener cardSwipeListener,
                                 AdapterView.OnItemClickListener onItemClickListener, IViewCallbacks viewCallbacks) {
        cardSwipeLayout = (LinearLayout) LayoutInflater.from(context).inflate(R.layout.layout_card_swipe, null);
        cardSwipeDefaultLayout = (LinearLayout) LayoutInflater.from(context).inflate(R.layout.layout_card_swipe_default, null);
        // Starts hidden, so the swipe deck with its empty view is shown first.
        cardSwipeDefaultLayout.setVisibility(View.GONE);

        // The buttons swipe the deck programmatically, left for dislike and right for shortlist,
        // through the same container the listener watches.
        cardSwipeLayout.findViewById(R.id.dislike).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                LogUtils.LOGD(TAG, "dislike cliked");
                cardContainer.swipeLeft();
            }
        });
        cardSwipeLayout.findViewById(R.id.shortlist).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                LogUtils.LOGD(TAG, "shortlist cliked");
                cardContainer.swipeRight();
            }
        });

        // Casts the constructor context, so this provider needs a SearchAndBrowseActivity as its
        // context.
        cardSwipeDefaultLayout.findViewById(R.id.create_alert).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((SearchAndBrowseActivity) context).onMenuClick(new CreateAlertMenuItem(context));
            }
        });

        setSpannable((TextView) cardSwipeDefaultLayout.findViewById(R.id.refresh_link), viewCallbacks);

        cardContainer = (CardContainer) cardSwipeLayout.findViewById(R.id.cards_container);
        cardContainer.setOnItemClickListener(onItemClickListener);
        cardContainer.setCardSwipeListener(cardSwipeListener);
        // Ordered orientation is set after the listeners, before any adapter arrives through
        // setAdapter.
        cardContainer.setOrientation(Orientations.Orientation.Ordered);

        addEmptyViews(context, viewCallbacks);
    }

    @Override
    public void showNextView() {

    }

    @Override
    public View getCurrentView() {
        return null;
    }

    @Override
    public View[] getSupportedViews() {
        // Both layouts are returned, the default card first, so the caller can attach both and let
        // visibility choose which one shows.
        return new View[]{cardSwipeDefaultLayout, cardSwipeLayout};
    }

    private void addEmptyViews(Context context, IViewCallbacks viewCallbacks) {
        mEmptyView = (RelativeLayout) cardSwipeLayout.findViewById(R.id.empty_view);
        setUpEmptyViewLayout(context, viewCallbacks);
        // The empty view stays visible until refreshViews sees a non-empty adapter.
        mEmptyView.setVisibility(View.VISIBLE);
    }

    private void setUpEmptyViewLayout(Context context, final IViewCallbacks iViewCallbacks) {
        LannovelEmptyLayout emptyLayout = (LannovelEmptyLayout) mEmptyView.findViewById(R.id.quikremptylayout);
        emptyLayout.setImageSrc(R.drawable.img_reset_filters);
        emptyLayout.setTitle(context.getString(R.string.snb_empty_view_title));
        emptyLayout.setSubTitle(context.getString(R.string.snb_empty_view_subtitle));
        emptyLayout.setBtnText(context.getString(R.string.snb_empty_view_btntext));
        emptyLayout.setButtonClickListener(new LannovelEmptyLayout.ButtonClickListener() {
            @Override
            public void onBtnClicked(LannovelEmptyLayout.MODE mode, View view) {
                iViewCallbacks.onEmptyViewFilterClick();

            }
        });
    }

    @Override
    public void setAdapter(final BaseAdapter adapter) {
        this.mAdapter = adapter;
        cardContainer.setAdapter(adapter);
    }

    @Override
    public void addFooterIfNecessary() {

    }

    /**
     * With a count of 0, or no adapter, the deck is forced visible with its empty view, and the
     * bottom bar is hidden. With 5 cards, the default card is hidden and the bottom bar shown.
     */
    @Override
    public void refreshViews(int adCountFetched) {
        if (mAdapter != null) {
            mAdapter.notifyDataSetChanged();
        }
        if (mAdapter != null && mAdapter.getCount() != 0) {
            hideDefaultCard();
            cardSwipeLayout.findViewById(R.id.bottom_bar).setVisibility(View.VISIBLE);
            mEmptyView.setVisibility(View.GONE);
        } else {
            cardSwipeDefaultLayout.setVisibility(View.GONE);
            cardSwipeLayout.setVisibility(View.VISIBLE);
            cardSwipeLayout.findViewById(R.id.bottom_bar).setVisibility(View.GONE);
            mEmptyView.setVisibility(View.VISIBLE);
        }
    }

    public void showDefaultCard() {
        cardSwipeLayout.setVisibility(View.GONE);
        cardSwipeDefaultLayout.setVisibility(View.VISIBLE);
    }

    public void hideDefaultCard() {
        cardSwipeLayout.setVisibility(View.VISIBLE);
        cardSwipeDefaultLayout.setVisibility(View.GONE);
    }

    /**
     * Once no more ads remain, the default card replaces the deck.
     */
    @Override
    public void allDataFetched() {
        showDefaultCard();
    }

    /**
     * The container is detached before its reference is dropped, so it no longer calls back into
     * listeners or the adapter.
     */
    @Override
    public void cleanup() {
        cardContainer.setOnItemClickListener(null);
        cardContainer.setCardSwipeListener(null);
        cardContainer.setAdapter(null);
        cardContainer = null;
        cardSwipeLayout = null;
        mAdapter = null;
        mEmptyView = null;
    }

    @Override
    public ViewManager.ViewType getCurrentViewType() {
        return ViewManager.ViewType.CARD;
    }

    @Override
    public void showErrorMessage() {
        mEmptyView.findViewById(R.id.quikremptylayout).setVisibility(View.VISIBLE);
    }

    // Refresh link in the default view of card-swipe.
    private void setSpannable(TextView refreshTextView, IViewCallbacks iViewCallbacks) {
        String resetText = "Create an alert to get notified of new ads or Refresh to review again existing ads";
        String searchWord = "Refresh";
        int startLocation = 0;
        int endLocation = resetText.length();
        // The pattern needs whitespace on both sides, so the span includes those spaces. In this
        // text the match is [45, 54). If nothing matched, the whole text would become clickable.
        Pattern word = Pattern.compile("\\s" + searchWord + "\\s");
        Matcher match = word.matcher(resetText);
        while (match.find()) {
            startLocation = match.start();
            endLocation = match.end();
        }
        // Without LinkMovementMethod, taps on the ClickableSpan would not reach onClick.
        refreshTextView.setMovementMethod(LinkMovementMethod.getInstance());
        // SPANNABLE makes getText return a Spannable, which the cast on the next line relies on.
        refreshTextView.setText(resetText, TextView.BufferType.SPANNABLE);
        Spannable mySpannable = (Spannable) refreshTextView.getText();
        ClickableSpan myClickableSpan = new ClickableSpan() {

            @Override
            public void onClick(View widget) {
                iViewCallbacks.reloadData();
            }
        };
        mySpannable.setSpan(myClickableSpan, startLocation, endLocation, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
    }
}
