package callbacks;

import android.graphics.Bitmap;

import com.lannovel.android.selravo.ul.models.remote.smelisting.Data;
import com.lannovel.android.selravo.ul.ui.components.widget.CompanyDetailsWidget;
import com.lannovel.ui.widget.LannovelImageView;

/**
 * When the company logo cannot be loaded, the widget shows the company's first-letter badge
 * instead.
 */
public class LogoLoadCallback implements LannovelImageView.ImageCallback {

    public final CompanyDetailsWidget widget;
    public final Data data;

    public LogoLoadCallback(CompanyDetailsWidget widget, Data data) {
        this.widget = widget;
        this.data = data;
    }

    @Override
    public void onImageFailed() {
        CompanyDetailsWidget.refreshProfileLetter(widget, data);
    }

    @Override
    public void onImageLoaded(Bitmap bitmap, LannovelImageView imageView) {
    }
}
