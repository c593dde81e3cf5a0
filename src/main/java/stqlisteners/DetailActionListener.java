package stqlisteners;

import android.view.View;

import com.lannovel.escrow.selltoquikr.DetailSection;

/** The next label of the details step: books the inspection. */
public class DetailActionListener implements View.OnClickListener
{
    public final DetailSection section;

    public DetailActionListener(DetailSection section)
    {
        this.section = section;
    }

    @Override
    public void onClick(View view)
    {
        section.submit();
    }
}
