package clickhandlers;

import android.view.View;

import com.lannovel.escrow.selltoquikr.DetailSection;
import com.lannovel.escrow.selltoquikr.SellToLannovelPromotionPage;

/**
 * Taps on the sell-to-Lannovel page; the int says which: 22 the next row of the details step
 * (same as its next label), 23 the retry button of the failed state (estimates again).
 */
public class RetryClickListener implements View.OnClickListener
{
    public final Object target;
    public final int type;

    public RetryClickListener(Object target, int type)
    {
        this.target = target;
        this.type = type;
    }

    @Override
    public void onClick(View view)
    {
        switch (type)
        {
            case 22:
                ((DetailSection) target).nextLabel.performClick();
                break;
            case 23: {
                SellToLannovelPromotionPage page = (SellToLannovelPromotionPage) target;
                page.stateMachine.setState(1);
                if (page.attributeSession.brand != null)
                {
                    page.attributeSession.estimatePrice();
                }
                else
                {
                    page.loadBrandModels();
                }
                break;
            }
        }
    }
}
