package widgetlisteners;

import android.view.View;

import com.lannovel.android.selravo.ul.ui.components.widget.PromoActionComponent;
import com.lannovel.android.selravo.ul.ui.utils.DeepLinkHandler;
import com.lannovel.selravo.di.AppContextImpl;

/**
 * The landing page's list-your-business button opens the services home of the app.
 */
public class PromoCtaClickListener implements View.OnClickListener {

    public final PromoActionComponent component;

    public PromoCtaClickListener(PromoActionComponent component) {
        this.component = component;
    }

    @Override
    public void onClick(View v) {
        DeepLinkHandler.openInternalLink(component.getContext(), AppContextImpl.INSTANCE.getHomeDeepLink());
    }
}
