/*
 * Adapter for services search-and-browse ad cards that reuses SnBAdapter's binding. Before each
 * bind it cuts a comma-separated ad id down to its first entry.
 */
package com.lannovel.selravo.snbv2;

import com.lannovel.old.adapters.SnBAdapter;
import com.lannovel.old.models.SNBAdModel;
import com.lannovel.ui.snbv2.SearchAndBrowseActivity;

import java.util.ArrayList;

public class ServicesAdsAdapter extends SnBAdapter
{
    public ServicesAdsAdapter(SearchAndBrowseActivity activity, ArrayList<SNBAdModel> ads)
    {
        super(activity, ads);
    }

    /**
     * Ids are list positions (not stable ids).
     */
    @Override
    public final long getItemId(int position)
    {
        return position;
    }

    @Override
    public final void bindAd(SearchAndBrowseActivity activity, SnBAdapter.ViewHolder holder, SNBAdModel model)
    {
        // Any exception here, for example from a null id, is swallowed so the card is still bound
        // with the id unchanged.
        try
        {
            // Only the first of several comma separated ids is used
            if (model.id.contains(","))
            {
                // Example: an id of "12, 34" becomes "12". The trimmed value is written back into
                // the model, so every later reader of model.id sees only the first id.
                model.id = model.id.split(",")[0].trim();
            }
        }
        catch (Exception ignore)
        {
        }
        super.bindAd(activity, holder, model);
    }
}
