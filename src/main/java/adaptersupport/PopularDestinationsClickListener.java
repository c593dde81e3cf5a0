package adaptersupport;

import android.view.View;

import com.lannovel.education.studyAbroad.homePage.adapters.PopularDestinationsAdapter;
import com.lannovel.education.studyAbroad.models.popularDestinations.PopularDestinationsResponse;

/**
 * A tap on a popular destination of the study abroad home: the country page (category 311001)
 * opens.
 */
public class PopularDestinationsClickListener implements View.OnClickListener {

    public final PopularDestinationsAdapter adapter;
    public final int position;

    public PopularDestinationsClickListener(PopularDestinationsAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        PopularDestinationsResponse destination = (PopularDestinationsResponse) adapter.destinations.get(position);
        adapter.context.startActivity(TrendingCoursesClickListener.createPageIntent(adapter.context, String.valueOf(destination.getCountryId()), "311001"));
    }
}
