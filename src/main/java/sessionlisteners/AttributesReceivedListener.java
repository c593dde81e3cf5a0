package sessionlisteners;

import com.lannovel.escrow.selltoquikr.InspectSection;
import com.lannovel.models.postad.FormAttributes;

/**
 * Told by the sell-to-Lannovel AttributeSession when the post-ad form attributes arrive; the int
 * says who listens: 2 the inspect step.
 */
public class AttributesReceivedListener
{
    public final Object target;
    public final int type;

    public AttributesReceivedListener(Object target, int type)
    {
        this.target = target;
        this.type = type;
    }

    public void onAttributesReceived(FormAttributes attributes)
    {
        switch (type)
        {
            case 2:
                ((InspectSection) target).onAttributesReceived(attributes);
                break;
        }
    }
}
