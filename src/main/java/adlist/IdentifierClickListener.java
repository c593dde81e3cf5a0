package adlist;

import android.os.Bundle;
import android.view.View;

import com.lannovel.homes.adapters.REAdListAdapter;
import com.lannovel.homes.requirement.PostRequirementDialogBuilder;

/**
 * The requirement card among the real-estate ads: the requirement form opens, prefilled from the
 * ad the card was last shown with.
 */
public class IdentifierClickListener implements View.OnClickListener {

    public final REAdListAdapter adapter;

    public IdentifierClickListener(REAdListAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v) {
        Bundle arguments = new Bundle();
        arguments.putString("campaignType", "ListingSNB");
        arguments.putParcelable("campaignModel_LISTING_SNB", adapter.selectedModel);
        arguments.putString("sourceType", "REQUIREMENT_POPUP_FLP");
        new PostRequirementDialogBuilder(adapter.activity, arguments).show();
    }
}
