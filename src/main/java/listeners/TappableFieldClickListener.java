package listeners;

import android.content.Intent;
import android.view.View;

import com.lannovel.android.selravo.ul.session.FilterSession;
import com.lannovel.android.selravo.ul.ui.activity.TspAttributeSelectionActivity;
import com.lannovel.android.selravo.ul.ui.activity.TspDetailsCollectionActivity;

/**
 * A tap on a form question answered from a list (the view's tag) opens its answers; the answer
 * comes back under request 1005 with the question's index.
 */
public class TappableFieldClickListener implements View.OnClickListener {

    public final TspDetailsCollectionActivity activity;

    public TappableFieldClickListener(TspDetailsCollectionActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (FilterSession.getInstance().tspFormData == null) {
            return;
        }
        int index = FilterSession.getInstance().tspFormData.getQuestionAnswerDetails().indexOf(v.getTag());
        if (index < 0) {
            return;
        }
        Intent intent = new Intent(activity, TspAttributeSelectionActivity.class);
        intent.putExtra("questionIndex", index);
        activity.startActivityForResult(intent, 1005);
    }
}
