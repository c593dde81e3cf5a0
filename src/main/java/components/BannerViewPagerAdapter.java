package components;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.viewpager.widget.PagerAdapter;

import com.lannovel.R;
import com.lannovel.old.utils.GATracker;
import com.lannovel.ui.assured.AssuredHelper;
import com.lannovel.ui.assured.listeners.ClickListener;
import com.lannovel.ui.assured.models.BannerContent;
import com.lannovel.ui.widget.LannovelImageView;

import java.util.List;

/**
 * The pages of the assured page's banner (BannerComponent): one image each; a click tracks the
 * banner's GA event, when it has one, and opens its deep link.
 */
public class BannerViewPagerAdapter extends PagerAdapter {

    public final List<BannerContent> items;
    public final ClickListener<BannerContent> listener;

    public BannerViewPagerAdapter(List<BannerContent> items, ClickListener<BannerContent> listener) {
        this.items = items;
        this.listener = listener;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        final BannerContent content = items.get(position);
        LannovelImageView image = new LannovelImageView(container.getContext());
        image.setScaleType(ImageView.ScaleType.CENTER_CROP);
        image.defaultResId = R.drawable.placeholder_new;
        image.loadImage(content.getImageUrl());
        image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (content.getGaInfo() != null) {
                    GATracker.trackEventGA(content.getGaInfo().category, content.getGaInfo().action, content.getGaInfo().label);
                }
                AssuredHelper.openDeeplink(view.getContext(), content.getCtaUrl());
            }
        });
        container.addView(image, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        return image;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }
}
