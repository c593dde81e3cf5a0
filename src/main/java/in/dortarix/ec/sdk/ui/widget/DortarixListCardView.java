/*
 * A card with a title and a vertical list of payment rows, where tapping a row highlights it and
 * reports its AbstractPayment tag to a PaymentSelectionCallback under the source "wallet_list".
 * init reads the title and selection color from XML attributes and inflates the card layout. Rows
 * are added with addListItem into mCardRoot. mCurrentPayment and mSelectedView hold the single
 * current selection: the click handler clears the old row through deselectItem before highlighting
 * the new one. deselectItem and deselectAllItems let outside code clear the highlight.
 */
package in.dortarix.ec.sdk.ui.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.DrawableRes;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;

import com.lannovel.R;
import in.dortarix.ec.sdk.core.api.AbstractPayment;
import in.dortarix.ec.sdk.core.util.ExpressCheckoutUtil;
import in.dortarix.ec.sdk.ui.base.PaymentSelectionCallback;

import java.util.Objects;

public class DortarixListCardView extends LinearLayout {
    private static final String TAG = "DortarixListCardView";
    private int mCardSelectionColor;
    private String mCardTitleString;
    private AppCompatTextView mCardTitleView;
    private String mCardTag;
    private ViewGroup mCardRoot;
    private AbstractPayment mCurrentPayment;
    /**
     * The row currently shown as selected; null when nothing is selected. It is set only by the
     * click handler and cleared by deselectItem or deselectAllItems.
     */
    public View mSelectedView;
    private PaymentSelectionCallback mPaymentSelectionCallback;
    public static final String PAYMENT_SELECTION_WALLET_SOURCE_LIST = "wallet_list";

    public DortarixListCardView(Context context) {
        super(context);
        init(null, 0);
    }

    public DortarixListCardView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(attrs, 0);
    }

    public DortarixListCardView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(attrs, defStyle);
    }

    private void init(AttributeSet attrs, int defStyle) {
        // Load attributes
        final TypedArray a = getContext().obtainStyledAttributes(attrs, R.styleable.DortarixListCardView, defStyle, 0);
        mCardTitleString = a.getString(R.styleable.DortarixListCardView_jp_list_cardTitle);
        mCardTag = a.getString(R.styleable.DortarixListCardView_jp_list_cardTag);
        // The selection color comes from the XML attribute, or from the background_selected color
        // resource when the attribute is absent.
        mCardSelectionColor = a.getColor(R.styleable.DortarixListCardView_jp_list_cardSelectionColor, ContextCompat.b(getContext(), R.color.background_selected));
        String hexColor = String.format("#%06X", (0xFFFFFF & mCardSelectionColor));
        // The color is passed through modifyColor with factor 2 and then addAlphatoColor with 25,
        // and that result is what selected rows are painted with.
        mCardSelectionColor = ExpressCheckoutUtil.addAlphatoColor(ExpressCheckoutUtil.modifyColor(mCardSelectionColor, 2f), 25);
        hexColor = String.format("#%06X", (0xFFFFFF & mCardSelectionColor));
        a.recycle();

        // inflate this layout and refer
        inflate(getContext(), R.layout.layout_payment_list_card, this);

        // setting the views
        mCardRoot = (ViewGroup) findViewById(R.id.list_card_root);
        mCardTitleView = (AppCompatTextView) findViewById(R.id.list_card_title);
        mCardTitleView.setText(mCardTitleString);
    }

    public void addListItem(@DrawableRes int image, String text, AbstractPayment tag) {
        // findViewWithTag compares tags with equals, so a second item whose payment equals an
        // existing row's tag is rejected with IllegalArgumentException.
        if (findViewWithTag(tag) != null) {
            throw new IllegalArgumentException("Same tag \"" + tag + "\" found in the card list.");
        }
        ViewGroup itemView = (ViewGroup) LayoutInflater.from(getContext()).inflate(R.layout.layout_payment_list_item, this, false);

        AppCompatImageView imageView = (AppCompatImageView) itemView.findViewById(R.id.list_card_item_image);
        TextView textView = (AppCompatTextView) itemView.findViewById(R.id.list_card_item_text);
        // A resource id of 0 or less leaves whatever image the item layout already declares.
        if (image > 0) {
            imageView.setImageResource(image);
        }
        textView.setText(text);
        // The tag serves both as the duplicate-check key and as the payment handed to the callback
        // on click.
        itemView.setTag(tag);
        itemView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (v.getTag() instanceof AbstractPayment) {
                    AbstractPayment t = (AbstractPayment) (v.getTag());
                    // A tap on the row that is already selected does nothing, so the callback
                    // fires only when the selection actually changes.
                    if ( !t.equals(mCurrentPayment)) {
                        // Deselecting first is required because deselectItem nulls mSelectedView
                        // and mCurrentPayment. The new values are stored only after that, at the
                        // end of this block.
                        deselectItem(mSelectedView);
                        selectItem(v);
                        if (mPaymentSelectionCallback != null) {
                            mPaymentSelectionCallback.onPaymentMethodSelected((AbstractPayment) v.getTag(), PAYMENT_SELECTION_WALLET_SOURCE_LIST);
                        }
                        mCurrentPayment = t;
                        mSelectedView = v;
                    }
                }
            }
        });
        mCardRoot.addView(itemView);
    }

    /**
     * The view is added as it is: no tag is set on it and no click listener is attached, so the
     * duplicate check only guards against tags already present on rows.
     */
    public void addListItem(View view, AbstractPayment tag) {
        if (findViewWithTag(tag) != null) {
            throw new IllegalArgumentException("Same tag \"" + tag + "\" found in the card list.");
        }
        Objects.toString(view);
        Objects.toString(tag);
        mCardRoot.addView(view);
    }

    /**
     * Every child of mCardRoot is painted white. If mCardRoot has no children, the loop does not
     * run and mCurrentPayment keeps its value.
     */
    public void deselectAllItems() {
        for (int i = 0; i < mCardRoot.getChildCount(); i++) {
            deselectItem(mCardRoot.getChildAt(i));
        }
        mSelectedView = null;
    }

    /**
     * Any non-null view passed here clears both mSelectedView and mCurrentPayment, even if it is
     * not the selected row. A null view is ignored.
     */
    public void deselectItem(View view) {
        if (view == null) {
            return;
        }
        view.setBackgroundColor(Color.WHITE);
        mSelectedView = null;
        mCurrentPayment = null;
    }

    @Override
    public void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        // The cast requires the parent to supply MarginLayoutParams. If dpToPx returns 8, then m
        // is -8, the left and right margins become -8, and the top margin becomes 8.
        ViewGroup.MarginLayoutParams params = (MarginLayoutParams) getLayoutParams();
        int m = ExpressCheckoutUtil.dpToPx(getContext(), 4) * -1;
        params.leftMargin = m;
        params.rightMargin = m;
        params.topMargin = -m;
        setLayoutParams(params);
    }

    /**
     * This only paints the background. The caller must update mSelectedView and mCurrentPayment
     * itself, as the click handler does.
     */
    public void selectItem(View view) {
        if (view == null) {
            return;
        }
        String hexColor = String.format("#%06X", (0xFFFFFF & mCardSelectionColor));
        view.setBackgroundColor(mCardSelectionColor);
    }

    public void setPaymentSelectionCallback(PaymentSelectionCallback paymentSelectionCallback) {
        this.mPaymentSelectionCallback = paymentSelectionCallback;
    }

}
