package crosscategory;

import android.content.Context;

import com.lannovel.homepage.personalizedhp.components.CrossCategoryRecommendationComponent;
import com.lannovel.homepage.personalizedhp.components.comm.BaseCommunicatorProvider;

import org.json.JSONObject;

/**
 * The cross-category recommendations shown expanded: it does without the recently viewed loader
 * of its base (supportsLoader is false for it).
 */
public class ExtendedCrossCategoryComponent extends CrossCategoryRecommendationComponent {
    public ExtendedCrossCategoryComponent(Context context, JSONObject jsonObject, BaseCommunicatorProvider communicator) {
        super(context, jsonObject, communicator);
    }
}
