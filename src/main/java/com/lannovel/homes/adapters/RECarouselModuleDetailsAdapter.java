/*
 * Feeds a pager with card pages that show up to three text lines from each carousel entry's badge
 * lines. The third line is rebuilt as HTML with a bold price part. Each card is tagged with its
 * entry and position, and a click passes that tag to clickHelper. images, inflater and clickHelper
 * are public fields that the caller fills in before use.
 */
package com.lannovel.homes.adapters;

import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.lannovel.R;
import com.lannovel.homes.models.RECarouselImagesModel;
import com.lannovel.utils.LogUtils;

import java.util.ArrayList;

public class RECarouselModuleDetailsAdapter extends PagerAdapter implements View.OnClickListener{

    private static final String TAG = LogUtils.makeLogTag("RECarouselModuleDetailsAdapter");
    public ArrayList<RECarouselImagesModel.CarouselImages> images;
    public LayoutInflater inflater;
   public RECarouselClickHelper clickHelper;
    @Override
    public int getCount() {
        if (images != null) {
            return images.size();
        }
        return 0;
    }

    @Override
    public boolean isViewFromObject(View arg0, Object arg1) {
        return arg0 == ((CardView) arg1);
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View itemView = inflater.inflate(R.layout.re_layout_by_lannovel_home_carousel_item, container, false);

        CardView carouselItemLayout = (CardView) itemView.findViewById(R.id.carouselItemLayout);
        TextView carouselItemContentFirstLine = (TextView) itemView.findViewById(R.id.carouselItemContentFirstLine);
        TextView carouselItemContentSecondLine = (TextView) itemView.findViewById(R.id.carouselItemContentSecondLine);
        TextView carouselItemContentThirdLine = (TextView) itemView.findViewById(R.id.carouselItemContentThirdLine);

        if (images.get(position).getBadgeLines() != null) {
            for (int i = 0; i < images.get(position).getBadgeLines().size() - 1; i++) {
                String item = images.get(position).getBadgeLines().get(i);
                if(i==0){
                    carouselItemContentFirstLine.setText(item);
                }else if(i==1){
                    carouselItemContentSecondLine.setText(item);
                }
                else if (i==2){
                    String price = item;
                    // The third line is split at "@". The part before it stays plain, and the part
                    // after it becomes bold, with " Onwards" placed outside the bold. For "2 BHK @
                    // 45 L Onwards", splitPrice is ["2 BHK ", " 45 L Onwards"] and only the text
                    // before "Onwards" is kept, giving "2 BHK  <b> @ 45 L </b> Onwards". Text
                    // without "@" is shown unchanged, and only the piece between the first and
                    // second "@" is kept.
                    String[] splitPrice = price.split("@");
                    if(splitPrice.length>1) {
                        StringBuffer priceStringBuffer = null;
                        if (price.contains("Onwards")) {
                            String[] splitOnward = splitPrice[1].split("Onwards");
                            priceStringBuffer = new StringBuffer(" <b> @").append(splitOnward[0]).append("</b> Onwards");
                            splitPrice[1] = priceStringBuffer.toString();

                        } else {

                            priceStringBuffer = new StringBuffer(" <b> @").append(splitPrice[1]).append("</b> Onwards");
                            splitPrice[1] = priceStringBuffer.toString();
                        }
                        price = splitPrice[0] + splitPrice[1];
                    }else{
                        price = splitPrice[0];
                    }

                    carouselItemContentThirdLine.setText(Html.fromHtml(price));
                }
            }

        }
        // The tag goes on the CardView, which is also the view that receives clicks, so onClick
        // reads it straight back with getTag.
        carouselItemLayout.setTag(new ClickValues(images.get(position), position));
        carouselItemLayout.setOnClickListener(this);
        container.addView(itemView);

        return itemView;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        ((ViewPager) container).removeView((View) object);
    }

    @Override
    public void onClick(View v) {
        ClickValues clickValues = (ClickValues) v.getTag();
        clickHelper.onCarouselClick(clickValues);
    }

}
