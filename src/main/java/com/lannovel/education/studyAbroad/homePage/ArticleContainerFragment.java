/*
 * Builds a home-page card with a titled header and an empty content container, then fills that
 * container with a child ArticleFragment asked for three articles. The header action gets a click
 * listener built from this fragment and the value 28.
 */
package com.lannovel.education.studyAbroad.homePage;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.TextView;

import androidx.fragment.app.FragmentTransaction;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.lannovel.R;
import com.lannovel.education.ui.ArticleFragment;

public class ArticleContainerFragment extends Fragment {

    public View articleContainer;

    @Override
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {

        View rootView = layoutInflater.inflate(R.layout.qstudy_abroad_index_card_container, viewGroup, false);
        String headerTitle = getString(R.string.heutagogy_articles_header);
        listeners.AttributeReviewClickListener headerClickListener = new listeners.AttributeReviewClickListener(this, 28);
        View headerView = rootView.findViewById(R.id.header_layout);
        ((TextView) headerView.findViewById(R.id.header_title)).setText(headerTitle);
        headerView.findViewById(R.id.header_action).setOnClickListener(headerClickListener);
        ViewStub viewStub = rootView.findViewById(R.id.stub_content_container);
        viewStub.setLayoutResource(R.layout.qstudy_abroad_article_container);
        // The inflated layout takes the stub's place in the hierarchy; its id is later the target
        // of the child fragment transaction, so that layout must carry an id.
        articleContainer = viewStub.inflate();
        return rootView;
    }

    @Override
    public final void onActivityCreated(Bundle savedInstanceState) {
        ArticleFragment articleFragment = new ArticleFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("numberOfArticles", 3);
        articleFragment.setArguments(bundle);
        FragmentManager fragmentManager = getChildFragmentManager();
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        // On restore the child fragment manager brings back the earlier ArticleFragment by itself,
        // so adding one only on first creation avoids two stacked copies.
        if (savedInstanceState == null) {
            fragmentTransaction.replace(articleContainer.getId(), articleFragment, null);
            fragmentTransaction.commit();
        }
        super.onActivityCreated(savedInstanceState);
    }

}
