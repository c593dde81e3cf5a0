package quikrxcart;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lannovel.old.ui.TextViewCustom;
import com.lannovel.ui.widget.LannovelImageView;

/** The views of one cart row, kept in the row's tag. */
public class CartItemViewHolder {
    public LinearLayout parentContainer;
    public ImageView removeIcon;
    public LannovelImageView deviceIcon;
    public TextView deviceName;
    public LinearLayout devicePriceLayout;
    public TextView devicePrice;
    public TextView devicePriceOff;
    public TextView devicePriceNew;
    public TextView devicePercent;
    public TextView deviceType;
    public TextView usedDevice;
    public TextView unboxedDevice;
    public TextView productSeller;
    public LinearLayout priceDropLayout;
    public TextView priceDrop;
    public TextView oldPrice;
    public TextView newPrice;
    public LinearLayout tipsLayout;
    public TextView tipsText;
    public View separatedPrice;
    public TextView additionalDiscountValue;
    public TextViewCustom pincodeError;
    public String cartType;
}
