package homecomponents;

import androidx.recyclerview.widget.RecyclerView;

import com.lannovel.homepage.personalizedhp.components.CrossCategoryRecommendationComponent;

/**
 * Records once that the user scrolled the cross-category recommendations.
 */
public class RecommendationScrollListener extends RecyclerView.OnScrollListener {
    public final CrossCategoryRecommendationComponent component;
    public boolean tracked;

    public RecommendationScrollListener(CrossCategoryRecommendationComponent component) {
        this.component = component;
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        if (!tracked && dx != 0 && component.getCcrRequest() != null) {
            tracked = true;
            component.trackScrolled(recyclerView.getContext(), component.getCcrRequest());
        }
    }
}
