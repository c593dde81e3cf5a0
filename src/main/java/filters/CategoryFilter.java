package filters;

import android.widget.Filter;

import com.lannovel.selravo.model.components.SubCatModel;
import com.lannovel.selravo.model.components.SubCatServiceModel;
import com.lannovel.selravo.ui.adapters.SearchCategoryAdapter;

import java.util.ArrayList;

/**
 * The search in a services category (case 5): a category stays when its name contains the text
 * (any case), with all its services; otherwise it stays with just the services whose name
 * contains it. An empty text shows every category again.
 */
public class CategoryFilter extends Filter {

    public final SearchCategoryAdapter adapter;
    public final int type;

    public CategoryFilter(SearchCategoryAdapter adapter, int type) {
        this.adapter = adapter;
        this.type = type;
    }

    @Override
    protected FilterResults performFiltering(CharSequence constraint) {
        ArrayList all = adapter.originalCategories != null ? adapter.originalCategories : new ArrayList();
        String query = constraint == null ? "" : constraint.toString().trim().toLowerCase();
        ArrayList matches = new ArrayList();
        for (Object item : all) {
            SubCatModel category = (SubCatModel) item;
            if (query.isEmpty() || (category.getTitle() != null && category.getTitle().toLowerCase().contains(query))) {
                matches.add(category);
                continue;
            }
            ArrayList<SubCatServiceModel> services = new ArrayList<>();
            if (category.getServices() != null) {
                for (SubCatServiceModel service : category.getServices()) {
                    if (service.getTitle() != null && service.getTitle().toLowerCase().contains(query)) {
                        services.add(service);
                    }
                }
            }
            if (!services.isEmpty()) {
                SubCatModel narrowed = new SubCatModel();
                narrowed.setCatId(category.getCatId());
                narrowed.setTitle(category.getTitle());
                narrowed.setServices(services);
                matches.add(narrowed);
            }
        }
        FilterResults results = new FilterResults();
        results.values = matches;
        results.count = matches.size();
        return results;
    }

    @Override
    protected void publishResults(CharSequence constraint, FilterResults results) {
        adapter.categories = (ArrayList) results.values;
        adapter.notifyDataSetChanged();
    }
}
