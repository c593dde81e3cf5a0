package stqlisteners;

import com.lannovel.escrow.selltoquikr.SellToLannovelPromotionPage;

/** Made with the sell-to-Lannovel page, for the page it belongs to; it holds the page and does nothing else. */
public class PromotionPageBinder
{
    public final SellToLannovelPromotionPage page;

    public PromotionPageBinder(SellToLannovelPromotionPage page)
    {
        this.page = page;
    }
}
