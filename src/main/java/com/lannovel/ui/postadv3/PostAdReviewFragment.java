package com.lannovel.ui.postadv3;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.lannovel.R;

import java.util.HashMap;

/**
 * The last screen of the step-by-step post-ad form: every field with its value, a link to edit
 * each one, and the button that posts the ad. Its title comes from the "page_title" argument.
 */
public class PostAdReviewFragment extends Fragment {

    public BasePostAdReviewFragmentViewFactory viewFactory;
    public LinearLayout attributeContainer;
    public final HashMap<String, View> widgetMap = new HashMap<>();

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_post_ad_review, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        TextView title = view.findViewById(R.id.page_title);
        Bundle arguments = getArguments();
        title.setText(arguments != null ? arguments.getString("page_title", "") : "");
        attributeContainer = view.findViewById(R.id.review_attribute_container);
        if (viewFactory != null) {
            viewFactory.updateWidgets(attributeContainer, widgetMap);
        }
    }

    @Override
    public void onDestroyView() {
        if (viewFactory != null) {
            viewFactory.clearRules();
        }
        super.onDestroyView();
    }
}
