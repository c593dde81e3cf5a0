package com.lannovel.ui.postadv2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.lannovel.R;
import com.lannovel.utils.LocalBitmapManager;

/**
 * The grid of picked images of an {@link ImageCarouselFragment}; checked cells are dimmed while
 * the action mode runs.
 */
public class RoleListener extends BaseAdapter {

    public final ImageCarouselFragment fragment;

    public RoleListener(ImageCarouselFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public int getCount() {
        return fragment.images == null ? 0 : fragment.images.size();
    }

    @Override
    public Object getItem(int position) {
        return fragment.images.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = convertView != null ? convertView
                : LayoutInflater.from(parent.getContext()).inflate(R.layout.view_new_post_image, parent, false);
        ImageView imageView = (ImageView) view.findViewById(R.id.post_image_holder);
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        PostAdImageModel model = (PostAdImageModel) getItem(position);
        LocalBitmapManager.getInstance(fragment.getActivity()).loadImage(model.imageUri, imageView, false, 256);
        Boolean checked = (Boolean) fragment.checkedStates.get(position);
        view.setAlpha(checked != null && checked ? 0.5f : 1f);
        return view;
    }
}
