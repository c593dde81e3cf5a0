/*
 * A netbanking card that offers payment choices in two places, a grid of icon cells and an
 * optional dropdown spinner. Both are fed with GridItem lists and report the chosen
 * AbstractPayment through a PaymentSelectionCallback, using the source "nb_grid" or "nb_spinner".
 * One shared mCurrentPayment keeps at most one choice active: a grid tap resets the spinner to its
 * first row, and a spinner pick clears the grid highlight. The inner GridAdapter reads and writes
 * this outer state directly and keeps the highlight correct while GridView recycles cells.
 * setGridItems must run before any deselect call, since mGridAdapter is only created there.
 */
package in.dortarix.ec.sdk.ui.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.SpinnerAdapter;
import android.widget.TextView;

import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatSpinner;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;
import androidx.legacy.widget.Space;

import com.lannovel.R;
import in.dortarix.ec.sdk.core.api.AbstractPayment;
import in.dortarix.ec.sdk.core.util.ExpressCheckoutUtil;
import in.dortarix.ec.sdk.ui.base.PaymentSelectionCallback;
import in.dortarix.godel.ui.uber.FloatingActionButton;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class DortarixNetbankingCardView extends LinearLayout {
    private static final String TAG = "DortarixNetbankingCard";
    private GridAdapter mGridAdapter;
    private AppCompatSpinner mSpinner;
    private GridSpinnerAdapter mGridSpinnerAdapter;
    private GridView mGridView;
    private String mCardTag;
    private String mCardTitleString;
    private ViewGroup mCardRoot;
    private int mCardSelectionColor;
    private PaymentSelectionCallback mPaymentSelectionCallback;
    private AppCompatTextView mCardTitleView;
    /**
     * The payment currently selected in either the grid or the spinner. Clicks compare against it
     * with equals to skip re-selecting the same payment.
     */
    private AbstractPayment mCurrentPayment;
    public static final String PAYMENT_SELECTION_NB_SOURCE_GRID = "nb_grid";
    public static final String PAYMENT_SELECTION_NB_SOURCE_SPINNER = "nb_spinner";

    public DortarixNetbankingCardView(Context context) {
        super(context);
        init(null, 0);
    }

    public DortarixNetbankingCardView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(attrs, 0);
    }

    public DortarixNetbankingCardView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(attrs, defStyle);
    }

    private void init(AttributeSet attrs, int defStyle) {
        // Load attributes
        final TypedArray a = getContext().obtainStyledAttributes(attrs, R.styleable.DortarixNetbankingCardView, defStyle, 0);
        mCardTitleString = a.getString(R.styleable.DortarixNetbankingCardView_jp_grid_cardTitle);
        mCardTag = a.getString(R.styleable.DortarixNetbankingCardView_jp_grid_cardTag);
        // The selection color comes from the XML attribute, or from the background_selected
        // resource when the attribute is absent, and is then passed through modifyColor(…, 2f) and
        // addAlphatoColor(…, 25).
        mCardSelectionColor = a.getColor(R.styleable.DortarixNetbankingCardView_jp_grid_cardSelectionColor, ContextCompat.b(getContext(), R.color.background_selected));
        String hexColor = String.format("#%06X", (0xFFFFFF & mCardSelectionColor));
        mCardSelectionColor = ExpressCheckoutUtil.addAlphatoColor(ExpressCheckoutUtil.modifyColor(mCardSelectionColor, 2f), 25);
        hexColor = String.format("#%06X", (0xFFFFFF & mCardSelectionColor));
        a.recycle();

        // inflate this layout and refer
        inflate(getContext(), R.layout.layout_payment_grid_card, this);
        // The card tag from XML is set on the card view itself, so outside code can find the card
        // with findViewWithTag.
        setTag(mCardTag);

        // setting the views
        mCardRoot = (ViewGroup) findViewById(R.id.grid_card_root);
        mGridView = (GridView) findViewById(R.id.grid_card_gridview);
        mGridView.setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Asking the parent not to intercept keeps an enclosing scrolling container from
                // taking the grid's touch gestures. Returning false lets GridView still handle the
                // event normally.
                v.getParent().requestDisallowInterceptTouchEvent(true);
                return false;
            }
        });

        mCardTitleView = (AppCompatTextView) findViewById(R.id.grid_card_title);
        mCardTitleView.setText(mCardTitleString);
    }

    /**
     * The spinner is reset before the grid is cleared, and both paths end with mCurrentPayment set
     * to null.
     */
    public void deselectAll() {
        deselectSpinnerItems();
        deselectGridItems();
    }

    public void deselectGridItems() {
        // deselectCurrentGrid only paints the old cell white, so mLastCheckedView is cleared here
        // to stop a later getView from treating that view as checked.
        mGridAdapter.deselectCurrentGrid();
        mGridAdapter.mLastCheckedView = null;
        mCurrentPayment = null;
    }

    public void deselectSpinnerItems() {
        // Row 0 is the placeholder hint row, so the spinner is reset only when another row is
        // showing. This does nothing if setSpinnerItems was never called.
        if (mSpinner != null && mSpinner.getSelectedItemPosition() != 0) {
            // Selecting row 0 fires onItemSelected with position 0, which the listener ignores, so
            // resetting does not report a new payment.
            mSpinner.setSelection(0);
            mCurrentPayment = null;
        }
    }

    @Override
    public void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        ViewGroup.MarginLayoutParams params = (MarginLayoutParams) getLayoutParams();
        int m = ExpressCheckoutUtil.dpToPx(getContext(), 4) * -1;
        params.leftMargin = m;
        params.rightMargin = m;
        params.topMargin = -m;
        setLayoutParams(params);
    }

    public void setGridItems(List<GridItem> gridItemsList) {
        // A new adapter replaces any earlier one, which drops the record of the highlighted cell;
        // mCurrentPayment is kept, so getView re-highlights the item whose tag still equals it.
        mGridAdapter = new GridAdapter(gridItemsList);
        mGridView.setAdapter(mGridAdapter);
    }

    public void setPaymentSelectionCallback(PaymentSelectionCallback paymentSelectionCallback) {
        this.mPaymentSelectionCallback = paymentSelectionCallback;
    }

    public void setSpinnerItems(List<GridItem> gridItemsList) {
        // The spinner is looked up and made visible only here, so a card that never gets spinner
        // items shows no spinner.
        mSpinner = (AppCompatSpinner) findViewById(R.id.grid_card_spinner);
        // The first element of gridItemsList is treated as the hint: GridSpinnerAdapter shows it
        // as hint text and renders it as an empty Space in the dropdown.
        mGridSpinnerAdapter = new GridSpinnerAdapter(getContext(), android.R.layout.simple_spinner_item, gridItemsList);
        mGridSpinnerAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        mSpinner.setAdapter(mGridSpinnerAdapter);
        mSpinner.setVisibility(VISIBLE);
        mSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Position 0 is the hint row, and selecting it, including the selection made when
                // the adapter is first set, reports nothing.
                if (position != 0) {
                    // This clears the grid highlight and nulls mCurrentPayment, which requires
                    // setGridItems to have run, so the comparison below is against null for any
                    // pick.
                    deselectGridItems();
                    GridItem gridItem = (GridItem) (parent.getItemAtPosition(position));
                    Objects.toString(gridItem);
                    // mCurrentPayment is recorded only when a callback is set and the item has a
                    // non-null entry.
                    if (mPaymentSelectionCallback != null && gridItem != null && mCurrentPayment != gridItem.tag) {
                        mPaymentSelectionCallback.onPaymentMethodSelected(gridItem.tag, PAYMENT_SELECTION_NB_SOURCE_SPINNER);
                        mCurrentPayment = gridItem.tag;
                    }
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
                Objects.toString(parent);
            }
        });
    }

    /**
     * One choice shown in the grid or the spinner. tag is the payment that is reported and is
     * compared with equals to decide which cell is highlighted.
     */
    public static class GridItem {
        String itemText;
        @DrawableRes
        int image;
        AbstractPayment tag;

        public GridItem(int image, String itemText, AbstractPayment tag) {
            this.image = image;
            this.itemText = itemText;
            this.tag = tag;
        }

    }

    /**
     * The adapter treats element 0 of the list as a placeholder. getItem reads the list passed in
     * directly.
     */
    public class GridSpinnerAdapter extends ArrayAdapter<GridItem> implements SpinnerAdapter {
        private final List<GridItem> mGridItems;

        public GridSpinnerAdapter(Context context, int ignoredResource, List<GridItem> gridItems) {
            super(context, ignoredResource, gridItems);
            mGridItems = gridItems;
        }

        @Override
        public View getDropDownView(final int position, View convertView, @NonNull ViewGroup parent) {
            View itemRoot;
            final GridItem item = getItem(position);

            // The placeholder gets an empty Space, so it takes no visible room in the open
            // dropdown. convertView is not reused, so every call inflates or creates a new view.
            if (position == 0) {
                itemRoot = new Space(parent.getContext());
            } else {
                itemRoot = LayoutInflater.from(parent.getContext()).inflate(android.R.layout.simple_dropdown_item_1line, parent, false);
                TextView textView = (TextView) itemRoot.findViewById(android.R.id.text1);
                textView.setText(item.itemText);
            }
            itemRoot.setTag(item.tag);

            return itemRoot;
        }

        @NonNull
        @Override
        public View getView(int position, View convertView, @NonNull ViewGroup parent) {
            View itemRoot = convertView;
            if (itemRoot == null) {
                itemRoot = LayoutInflater.from(parent.getContext()).inflate(android.R.layout.simple_spinner_item, parent, false);
            }
            TextView textView = (TextView) itemRoot.findViewById(android.R.id.text1);
            // setText("") with the item text as hint shows the placeholder in grey until a real
            // row is picked.
            if (position == 0) {
                textView.setText("");
                textView.setHint(getItem(position).itemText);
            } else {
                textView.setText(getItem(position).itemText);
            }
            return itemRoot;
        }

        @Nullable
        @Override
        public GridItem getItem(int position) {
            return mGridItems.get(position);
        }
    }

    /**
     * The adapter for the grid cells. mLastCheckedView is the cell view currently painted with the
     * selection color. Because it is a non-static inner class, it shares mCurrentPayment,
     * mCardSelectionColor and the callback with the card.
     */
    public class GridAdapter extends BaseAdapter {

        List<GridItem> mGridItemList = new ArrayList<>();
        private View mLastCheckedView;

        public GridAdapter(List<GridItem> gridItemList) {
            mGridItemList = gridItemList;
        }

        /**
         * The old cell is only painted white and mCurrentPayment is nulled. mLastCheckedView is
         * left for the caller to reassign or clear.
         */
        public void deselectCurrentGrid() {
            if (mLastCheckedView != null) {
                mLastCheckedView.setBackgroundColor(Color.WHITE);
                mCurrentPayment = null;
            }
        }

        @Override
        public int getCount() {
            return mGridItemList.size();
        }

        @Override
        public GridItem getItem(int position) {
            return mGridItemList.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            LayoutInflater inflater = null;
            // GridView passes a recycled cell in convertView when one is available, so inflation
            // happens only for new cells.
            if (convertView == null) {
                inflater = LayoutInflater.from(parent.getContext());
                convertView = inflater.inflate(R.layout.layout_payment_grid_item, parent, false);
            }
            FloatingActionButton fab = (FloatingActionButton) convertView.findViewById(R.id.grid_card_item_image);
            fab.setShadow(false);
            AppCompatTextView itemTextView = (AppCompatTextView) convertView.findViewById(R.id.grid_card_item_text);

            GridItem gridItem = getItem(position);
            // A recycled view may still carry the highlight from an earlier position. For example,
            // after scrolling, the checked cell's view can come back for an unselected item, so it
            // is whitened first.
            if (convertView == mLastCheckedView) {
                convertView.setBackgroundColor(Color.WHITE);
                mLastCheckedView = null;
            }
            // The highlight then follows the data instead of the view: whichever cell now shows
            // the payment equal to mCurrentPayment is painted and recorded.
            if (gridItem.tag != null && gridItem.tag.equals(mCurrentPayment)) {
                convertView.setBackgroundColor(mCardSelectionColor);
                mLastCheckedView = convertView;
            }
            // The icon is set to null when there is no image, so a recycled cell does not keep the
            // previous item's icon.
            if (gridItem.image > 0) {
                fab.setImageResource(gridItem.image);
            } else {
                fab.setImageDrawable(null);
            }
            itemTextView.setText(gridItem.itemText);
            convertView.setTag(gridItem.tag);
            convertView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(final View v) {
                    if (v.getTag() instanceof AbstractPayment) {
                        final AbstractPayment t = (AbstractPayment) (v.getTag());
                        // Tapping the already-selected payment does nothing. Otherwise the old
                        // cell and the spinner are cleared before the new cell is painted.
                        if ( !t.equals(mCurrentPayment)) {
                            deselectCurrentGrid();
                            deselectSpinnerItems();
                            String hexColor = String.format("#%06X", (0xFFFFFF & mCardSelectionColor));
                            v.setBackgroundColor(mCardSelectionColor);
                            if (mPaymentSelectionCallback != null) {
                                mPaymentSelectionCallback.onPaymentMethodSelected(t, PAYMENT_SELECTION_NB_SOURCE_GRID);
                            }
                            // These are stored last because deselectCurrentGrid above nulls
                            // mCurrentPayment.
                            mLastCheckedView = v;
                            mCurrentPayment = t;
                        }
                    }
                }
            });
            return convertView;
        }

    }

}
