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
 * One step (section) of the step-by-step post-ad form. Its title comes from the "page_title"
 * argument; its view factory builds the step's fields and the button under them. isEditMode is set
 * when the step was opened out of order, from the review screen or an "other" choice.
 */
public class PostAdChildFragment extends Fragment {

    public BasePostAdChildFragmentViewFactory viewFactory;
    public boolean isEditMode;
    public LinearLayout attributeContainer;
    public final HashMap<String, View> widgetMap = new HashMap<>();

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_post_ad_child, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        TextView title = view.findViewById(R.id.page_title);
        Bundle arguments = getArguments();
        title.setText(arguments != null ? arguments.getString("page_title", "") : "");
        attributeContainer = view.findViewById(R.id.child_attribute_container);
        // A step restored by the fragment manager has no factory; the form replaces it.
        if (viewFactory != null) {
            viewFactory.updateWidgets(attributeContainer, widgetMap);
        }
    }

    @Override
    public void onDestroyView() {
        // The step's rules leave the validator with its fields.
        if (viewFactory != null) {
            viewFactory.clearRules();
        }
        super.onDestroyView();
    }
}
