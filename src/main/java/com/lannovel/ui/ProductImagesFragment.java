/*
 * Lists product images in a vertical RecyclerView built from fragment arguments: a URL list, a
 * description list, a start index and an image count. onViewCreated finds the views and sets the
 * layout manager. loadImages runs after that from both onActivityCreated and onResume, so a new
 * adapter is built each time the fragment resumes. The start position is clamped and scrolled to
 * after a delay, and the empty view shows only when the list view is absent.
 */
package com.lannovel.ui;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lannovel.R;
import com.lannovel.escrow.EscrowHelper;
import com.lannovel.ui.vapv2.EscrowViewImagesAdapter;
import com.lannovel.ui.vapv2.sections.EscrowViewAssessmentImagesSection;

import java.util.ArrayList;

public class ProductImagesFragment extends Fragment {
    public RecyclerView recyclerView;
    /**
     * Taken from the arguments, or empty when the argument is missing.
     */
    public ArrayList imageUrls;
    public ArrayList imageDescriptions;
    public int currentIndex = 0;
    public int imageCount = 0;
    public TextView emptyView;

    /**
     * Passed unchanged to the adapter.
     */
    public EscrowViewAssessmentImagesSection.AssessmentImageListener imageListener;

    /**
     * Captured in onAttach and given to the adapter.
     */
    public Context context;

    public ProductImagesFragment() {

    }


    public final void loadImages() {

        // The arguments bundle must be non-null here, or the call throws.
        imageUrls = getArguments().getStringArrayList("args_image_url_list") != null ?
                getArguments().getStringArrayList("args_image_url_list") : new ArrayList();

        imageDescriptions = getArguments().getStringArrayList("args_description_list") != null ?
                getArguments().getStringArrayList("args_description_list") : new ArrayList();

        // Missing int arguments read as 0.
        currentIndex = getArguments().getInt("args_cur_index");
        imageCount = getArguments().getInt("args_product_image_count");
        getArguments().getString("args_from", "");

        // A start index at or past the count falls back to 0. For example, index 5 with count 3
        // gives 0, and a count of 0 always gives 0.
        int index = currentIndex >= imageCount ? 0 : currentIndex;

        if (recyclerView != null) {
            EscrowViewImagesAdapter imagePagerAdapter =
                    new EscrowViewImagesAdapter(context, imageUrls,imageDescriptions, imageListener);
            recyclerView.setAdapter(imagePagerAdapter);
            EscrowHelper.showView(recyclerView);

            // Index 0 needs no scroll because the list already starts there.
            if (index > 0) {
                // Scroll to the selected image after a short delay
                recyclerView.postDelayed(() -> recyclerView.scrollToPosition(index), 500L);
            }
            EscrowHelper.hideView(emptyView);
        } else {
            EscrowHelper.hideView(recyclerView);
            EscrowHelper.showView(emptyView);
            if (emptyView != null)
                emptyView.setText(getResources().getString(2131756275));
        }


    }

    @Override
    public final void onAttach(Context ctx) {
        super.onAttach(ctx);
        context = ctx;
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(2131493594, container, false);
    }

    @Override
    public final void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        loadImages();
    }

    @Override
    public final void onResume() {
        super.onResume();
        loadImages();
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        recyclerView = (RecyclerView) view.findViewById(R.id.rc_gallery_product_images);
        emptyView = (TextView) view.findViewById(R.id.tv_empty_view);
        recyclerView.setHasFixedSize(true);

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        recyclerView.setLayoutManager(linearLayoutManager);
    }
}
