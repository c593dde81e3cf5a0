package sections;

import android.view.View;

import com.lannovel.chat.view.ChatActionableSection;

/**
 * 10: a tap on a section of the chat screen's bottom bar runs that section.
 */
public class CityClickListener implements View.OnClickListener
{
    public final ChatActionableSection section;
    public final int type;

    public CityClickListener(ChatActionableSection section, int type)
    {
        this.section = section;
        this.type = type;
    }

    @Override
    public void onClick(View view)
    {
        if (type == 10)
        {
            section.onSectionClicked();
        }
    }
}
