package adapterhelpers;

import android.content.Intent;
import android.view.View;

import com.lannovel.quikrx.FullScreenViewActivity;
import com.lannovel.quikrx.ImageAdapter;

/** A tap on an image of a product's image pager: all its images open full screen at that one. */
public class ImageClickListener implements View.OnClickListener {

    public final ImageAdapter adapter;
    public final int position;

    public ImageClickListener(ImageAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(adapter.activity, FullScreenViewActivity.class);
        intent.putStringArrayListExtra("imageList", adapter.images);
        intent.putExtra("position", position);
        adapter.activity.startActivity(intent);
    }
}
