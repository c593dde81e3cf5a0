/*
 * Shows up to four course images as a gallery and adds a "+N" counter when more images exist.
 * onCreateView finds the four image views, the counter and the label. populateViews reads the
 * course response from the ad holder, loads the images in order and sets click listeners. A tap on
 * an image passes its index to openImage, which opens the image viewer activity with that one URL.
 * openImage uses the response stored by populateViews, so it depends on that method having run
 * first.
 */
package com.lannovel.education.vap.section;

import sectionlisteners.RetryClickListener;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lannovel.R;
import com.lannovel.education.models.coursePage.CoursePageResponse;
import com.lannovel.ui.ImageViewerActivity;
import com.lannovel.ui.vapv2.VapSection;
import com.lannovel.ui.widget.LannovelImageView;

import java.util.ArrayList;

public class CourseGallarySection extends VapSection implements View.OnClickListener {

    /**
     * Set in populateViews and read later by openImage to look up image URLs.
     */
    public CoursePageResponse coursePage;
    /**
     * Click listener for the "+N" counter, built with this section and the value 5.
     */
    public final RetryClickListener moreClickListener;
    public LannovelImageView firstImage;
    public LannovelImageView secondImage;
    public LannovelImageView thirdImage;
    public LannovelImageView fourthImage;
    public TextView moreCountView;
    public TextView galleryLabel;

    public CourseGallarySection() {
        moreClickListener = new RetryClickListener(this, 5);
    }

    @Override
    public final void onClick(View view) {
        // Maps each image view id to that image's index in the list. Clicks from any other view
        // are ignored.
        switch (view.getId()) {
            case R.id.image_one:
                openImage(0);
                break;
            case R.id.image_two:
                openImage(1);
                break;
            case R.id.image_three:
                openImage(2);
                break;
            case R.id.image_four:
                openImage(3);
                break;
        }
    }

    @Override
    public final void populateViews() {
        coursePage = (CoursePageResponse) adHolder.getResponse().GetAd;

        // Stops at the smaller of the list size and four. With two images, only the first two
        // views get an image and a listener; the other two keep the placeholder and do nothing
        // when tapped.
        for (int i = 0; i < coursePage.getImages().size() && i < 4; i++) {
            switch (i) {
                case 0:
                    firstImage.loadImage(coursePage.getImages().get(0));
                    firstImage.setOnClickListener(this);
                    break;
                case 1:
                    secondImage.loadImage(coursePage.getImages().get(1));
                    secondImage.setOnClickListener(this);
                    break;
                case 2:
                    thirdImage.loadImage(coursePage.getImages().get(2));
                    thirdImage.setOnClickListener(this);
                    break;
                case 3:
                    fourthImage.loadImage(coursePage.getImages().get(3));
                    fourthImage.setOnClickListener(this);
                    break;
            }

        }


        // The label text is fixed rather than taken from the response.
        galleryLabel.setText("Gallery");

        // The counter shows how many images do not fit, so seven images give "+3". With four or
        // fewer images the counter keeps its inflated text and gets no listener.
        if (coursePage.getImages().size() > 4) {
            moreCountView.setText("+" + (coursePage.getImages().size() - 4));
            moreCountView.setOnClickListener(moreClickListener);
        }
    }

    /**
     * pos must be below the image count. That holds because only views whose index exists in the
     * list were given this section as their listener.
     */
    public final void openImage(int pos) {
        Intent intent = new Intent(getActivity(), ImageViewerActivity.class);
        ArrayList<String> imageUrListArrs = new ArrayList<>();
        // Only the tapped image's URL is passed, so the viewer receives a one-item list.
        imageUrListArrs.add(coursePage.getImages().get(pos));
        intent.putStringArrayListExtra("args_url_list", imageUrListArrs);
        getActivity().startActivity(intent);
    }

    @Override
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        View inflate = layoutInflater.inflate(R.layout.course_gallary, viewGroup, false);
        firstImage = inflate.findViewById(R.id.image_one);
        // Each of the four slots gets the same placeholder before any image is loaded.
        firstImage.placeholderResId = R.drawable.ee_addetail_image_placeholder;

        secondImage = inflate.findViewById(R.id.image_two);
        secondImage.placeholderResId = R.drawable.ee_addetail_image_placeholder;

        thirdImage = inflate.findViewById(R.id.image_three);
        thirdImage.placeholderResId = R.drawable.ee_addetail_image_placeholder;

        fourthImage = inflate.findViewById(R.id.image_four);
        fourthImage.placeholderResId = R.drawable.ee_addetail_image_placeholder;

        moreCountView = inflate.findViewById(R.id.gallary_count_view);

        galleryLabel = inflate.findViewById(R.id.course_gallery_text);

        return inflate;
    }

}
