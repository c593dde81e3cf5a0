package reviewlisteners;

import android.view.View;

import com.google.gson.JsonObject;
import com.lannovel.ui.postadv3.BasePostAdReviewFragmentViewFactory;

/**
 * "Edit" on the review screen's email row: the row's section opens again.
 */
public class EmailEditClickListener implements View.OnClickListener {

    public final JsonObject attribute;

    public EmailEditClickListener(JsonObject attribute) {
        this.attribute = attribute;
    }

    @Override
    public void onClick(View v) {
        BasePostAdReviewFragmentViewFactory.openSection(attribute);
    }
}
