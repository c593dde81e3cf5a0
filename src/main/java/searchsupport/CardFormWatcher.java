package searchsupport;

import com.lannovel.cars.homepage.homepagev2.search.ICarsSearchListItem;

/**
 * A autosuggest entry of the cars search list: the brand and model it stands for, its label and icon.
 */
public class CardFormWatcher implements ICarsSearchListItem {

    public String brand;
    public String model;
    public String name;
    public String imageUrl;
    public int iconResId;
    public int count;

    @Override
    public int getViewType() {
        return 0;
    }

    @Override
    public String getName() {
        return name;
    }

    @Override
    public String getImageUrl() {
        return imageUrl;
    }
}
