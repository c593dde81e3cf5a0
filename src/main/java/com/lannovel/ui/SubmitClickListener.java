package com.lannovel.ui;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.CheckBox;

import com.lannovel.R;

/**
 * "Next" on the delete-reason screen: the picked reason ("reason", with its index) and whether the
 * user keeps the offered alert ("subscribe") are the screen's result.
 */
public class SubmitClickListener implements View.OnClickListener
{
    public final DeleteReasonPage page;

    public SubmitClickListener(DeleteReasonPage page)
    {
        this.page = page;
    }

    @Override
    public void onClick(View v)
    {
        Intent result = new Intent();
        if (page.reasons != null && page.selectedIndex >= 0 && page.selectedIndex < page.reasons.size())
        {
            result.putExtra("reason", page.reasons.get(page.selectedIndex));
            result.putExtra("reason_index", page.selectedIndex);
        }
        CheckBox subscribe = page.findViewById(R.id.checkBoxSubscribe);
        result.putExtra("subscribe", subscribe != null && subscribe.isChecked());
        page.setResult(Activity.RESULT_OK, result);
        page.finish();
    }
}
