package postadservices;

import android.view.View;
import android.widget.AdapterView;

import androidx.appcompat.app.AppCompatActivity;

import com.lannovel.selravo.model.listing.OtherCategories;
import com.lannovel.ui.postadv2.services.ServicesSubCategorySelector;

/** One of the other service categories picked on the services post-ad form: it is selected. */
public class DialogHost implements AdapterView.OnItemClickListener {

    public final ServicesSubCategorySelector selector;
    public final AppCompatActivity activity;

    public DialogHost(ServicesSubCategorySelector selector, AppCompatActivity activity) {
        this.selector = selector;
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Object item = parent.getItemAtPosition(position);
        if (item instanceof OtherCategories) {
            selector.selectCategory(((OtherCategories) item).getGlobalCatId(), activity);
        }
    }
}
