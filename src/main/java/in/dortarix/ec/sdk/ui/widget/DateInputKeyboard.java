/*
 * Panel for picking a card expiry month and year. It has a 4×3 grid of month numbers built when
 * the layout is inflated and a list of 50 years starting at the current year. Picks are kept in
 * currentMonth and currentYear, and each pick notifies the OnDateSelectedListener. Once both
 * values are non-zero, onDateSelected fires with them. openKeyboard, closeKeyboard and toggle
 * slide and fade the panel while a TransitionDrawable fades the background between transparent and
 * the shadow colour. setDateSelectionListener must be called before any tap, because the handlers
 * call the listener without a null check.
 */
package in.dortarix.ec.sdk.ui.widget;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.TransitionDrawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import androidx.annotation.ColorInt;
import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import com.lannovel.R;
import in.dortarix.ec.sdk.core.util.ExpressCheckoutUtil;

import java.util.ArrayList;
import java.util.Calendar;

@SuppressWarnings("unused")
public class DateInputKeyboard extends LinearLayout {


    /**
     * onDateSelected is the only required callback. The month and year hooks are optional and
     * empty by default.
     */
    @SuppressWarnings("unused")
    public static abstract class OnDateSelectedListener {

        public void onMonthSelected(int month) {
        }

        public abstract void onDateSelected(int month, int year);

        public void onYearSelected(int year) {
        }

    }

    /**
     * Only INVISIBLE counts as hidden, which is the state closeKeyboard leaves once its animation
     * ends.
     */
    public boolean isVisible() {

        return getVisibility() != View.INVISIBLE;
    }

    /**
     * Used as the background fade length in openKeyboard. The slide itself runs for 150 ms in
     * animateShowOrHide.
     */
    public static final int ANIMATION_DURATION = 300;// 300ms to open, 150ms to close

    private static final String TAG = "DateInputKeyboard";

    private TransitionDrawable mTransitionDrawable;

    @ColorInt
    private int mCardSelectionColorOriginal;

    @ColorInt
    private int mCardSelectionColorLight;

    private OnDateSelectedListener dateSelectedListener;// callback

    private int placeholderMonth = 1;// last selected month, used to clear its highlight

    /**
     * Zero means no month picked yet. checkMonthAndDate waits until both this and currentYear are
     * positive.
     */
    private int currentMonth = 0;

    private int currentYear = 0;

    public DateInputKeyboard(Context context) {
        super(context);

        initializeViews(context, null,0);
    }

    public DateInputKeyboard(Context context, AttributeSet attrs) {
        super(context, attrs);

        initializeViews(context, attrs,0);
    }

    public DateInputKeyboard(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        initializeViews(context, attrs, defStyle);
    }


    /**
     * Showing starts one panel height below and fully transparent. Hiding starts in place and
     * fully opaque. The view is made visible first so either animation can be seen, and a hide
     * ends by setting INVISIBLE.
     */
    private void animateShowOrHide(final boolean show) {

        setTranslationY(show ? getHeight() : 0);
        setAlpha(show ? 0 : 1);

        setVisibility(View.VISIBLE);

        animate()
                .translationY(show ? 0 : getHeight())
                .alpha(show ? 1 : 0)
                .setDuration(150)
                .setInterpolator(new AccelerateInterpolator())
                .setListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        super.onAnimationEnd(animation);

                        if (!show)
                            setVisibility(View.INVISIBLE);
                    }
                })
                .start();

    }

    /**
     * Reads the selection colour attribute (with a resource fallback) and derives a lighter,
     * translucent highlight using ExpressCheckoutUtil.modifyColor and addAlphatoColor. It then
     * builds a cross-fading background from transparent to the shadow colour and inflates the
     * panel layout into this view.
     */
    private void initializeViews(Context context, AttributeSet attrs, int defStyle) {

        TypedArray a = getContext().obtainStyledAttributes(attrs, R.styleable.DateInputKeyboard, defStyle, 0);

        mCardSelectionColorOriginal = a.getColor(R.styleable.DateInputKeyboard_jp_date_cardSelectionColor, ContextCompat.b(getContext(), R.color.background_selected));

        mCardSelectionColorLight = ExpressCheckoutUtil.modifyColor(mCardSelectionColorOriginal, 2);

        mCardSelectionColorLight = ExpressCheckoutUtil.addAlphatoColor(mCardSelectionColorLight, 25);

        // TypedArray must be recycled once its values have been read.
        a.recycle();

        Drawable[] layers = new Drawable[2];

        layers[0] = new ColorDrawable(ContextCompat.b(context, android.R.color.transparent));
        layers[1] = new ColorDrawable(ContextCompat.b(context, R.color.shadow_color));

        mTransitionDrawable = new TransitionDrawable(layers);
        mTransitionDrawable.setCrossFadeEnabled(true);

        LayoutInflater
                .from(context)
                .inflate(R.layout.layout_date_input_card, this);

    }


    private void setBackgroundCompat(View view, TransitionDrawable transitionDrawable) {

        view.setBackground(transitionDrawable);

    }

    /**
     * Fires the combined callback only when both a month and a year have been picked.
     */
    public void checkMonthAndDate() {

        if (currentMonth > 0 && currentYear > 0)
            dateSelectedListener.onDateSelected(currentMonth, currentYear);

    }


    /**
     * Returns false to mean the panel is now closing. The background fades back in 150 ms.
     */
    public boolean closeKeyboard() {

        animateShowOrHide(false);

        mTransitionDrawable.reverseTransition(150);

        return false;

    }

    @Override
    public void onFinishInflate() {

        super.onFinishInflate();

        // The background is set here instead of in initializeViews, after the inflated content
        // exists.
        setBackgroundCompat(this, mTransitionDrawable);

        TableLayout monthsKeypad = (TableLayout) findViewById(R.id_2.date_input_months_table);


        View.OnClickListener clickListener = new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                // The month-to-cell mapping mirrors the labels. For month 7, row (7−1)/3 = 2 and
                // column (7−1)%3 = 0, and that cell's label is 2*3+0+1 = 7.
                TableRow row = (TableRow) monthsKeypad.getChildAt((placeholderMonth - 1) / 3);

                TextView oldMonthView = (TextView) row.getChildAt((placeholderMonth - 1) % 3);

                TextView monthView = (TextView) v;

                monthView.setBackgroundColor(mCardSelectionColorLight);
                oldMonthView.setBackgroundColor(Color.TRANSPARENT);

                // The month comes from the cell's label, so labels must stay plain numbers.
                int month = Integer.parseInt(monthView.getText().toString());

                placeholderMonth = month;

                currentMonth = placeholderMonth;

                dateSelectedListener.onMonthSelected(currentMonth);

                checkMonthAndDate();
            }
        };

        // dynamically generating the rows and columns

        for (int i = 0; i < 4; i++) {

            TableRow tableRow = new TableRow(getContext());

            // Zero height with weight 1 makes the four rows share the table height equally.
            TableLayout.LayoutParams tableLParam = new TableLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1);

            tableRow.setLayoutParams(tableLParam);

            tableRow.setOrientation(VERTICAL);

            for (int j = 0; j < 3; j++) {

                TextView textView = new TextView(getContext());

                textView.setGravity(Gravity.CENTER);

                // Zero width with weight 1 makes the three cells share the row width equally.
                LayoutParams lParams = new TableRow.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1);

                textView.setLayoutParams(lParams);

                textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);

                textView.setText(Integer.toString(i * 3 + j + 1));

                textView.setOnClickListener(clickListener);

                tableRow.addView(textView);

            }

            monthsKeypad.addView(tableRow);

        }

        final ListView yearsList = (ListView) findViewById(R.id_2.date_input_years_list);

        // The current year is read once, when the layout is inflated.
        final int thisYear = Calendar.getInstance().get(Calendar.YEAR);

        ArrayList<String> years = new ArrayList<>();

        // Covers this year up to 49 years ahead.
        for (int i = 0; i < 50; i++) {
            years.add(String.valueOf(thisYear + i));
        }


        YearAdapter yearAdapter = new YearAdapter(getContext(), years, mCardSelectionColorLight);
        yearsList.setAdapter(yearAdapter);
        yearAdapter.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {

                // List positions map straight to years, so position 3 becomes thisYear + 3.
                currentYear = position + thisYear;

                dateSelectedListener.onYearSelected(currentYear);

                checkMonthAndDate();

            }
        });

        // A clickable panel consumes touches, so taps on empty areas do not reach views behind it.
        setClickable(true);

    }

    /**
     * Hides any open soft keyboard first so it does not overlap the panel. Returns true to mean
     * the panel is now opening.
     */
    public boolean openKeyboard() {

        InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);

        imm.hideSoftInputFromWindow(getWindowToken(), 0);

        animateShowOrHide(true);

        mTransitionDrawable.startTransition(ANIMATION_DURATION);

        return true;

    }






    public void setDateSelectionListener(@NonNull OnDateSelectedListener dateSelectedListener) {

        this.dateSelectedListener = dateSelectedListener;

    }


    /**
     * The decision uses the visibility before animating. Opening and closing are the two outcomes.
     */
    public boolean toggle() {

        if (getVisibility() == View.INVISIBLE)
            return openKeyboard();
        else
            return closeKeyboard();


    }


    public static class ViewHolder {

        public TextView mYearTextView;

        private ViewHolder() {

        }
    }

    /**
     * Year list adapter that handles clicks through each row's own listener instead of the
     * ListView item click. It tracks a single highlighted position, where −1 means none.
     */
    public class YearAdapter extends ArrayAdapter<String> {

        private AdapterView.OnItemClickListener mOnItemClickListener;

        @ColorInt
        private final int selectionBackground;

        private int mSelectedPosition = -1;

        // View lookup cache
        ViewHolder holder = null;

        public YearAdapter(Context context, ArrayList<String> years, @ColorInt int selectionBackground) {

            super(context, 0, years);
            this.selectionBackground = selectionBackground;

        }


        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {

            String year = getItem(position);


            if (convertView == null) {

                holder = new ViewHolder();

                LayoutInflater inflater = LayoutInflater.from(getContext());

                convertView = inflater.inflate(android.R.layout.simple_list_item_activated_1, parent, false);

                holder.mYearTextView = (TextView) convertView.findViewById(android.R.id.text1);

                convertView.setTag(holder);

            } else
                holder = (ViewHolder) convertView.getTag();


            holder.mYearTextView.setText(year);

            // The background is reset on every bind because recycled rows may carry an old
            // highlight.
            int bg = position == mSelectedPosition ? selectionBackground : Color.TRANSPARENT;

            convertView.setBackgroundColor(bg);


            convertView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {

                    // Redrawing the list moves the highlight to this row. The outer listener then
                    // receives a null AdapterView and the position as the id.
                    mSelectedPosition = position;
                    notifyDataSetChanged();

                    if (mOnItemClickListener != null)
                        mOnItemClickListener.onItemClick(null, view, position, position);
                }
            });
            convertView.setEnabled(true);

            return convertView;

        }

        public void setOnItemClickListener(AdapterView.OnItemClickListener onItemClickListener) {
            mOnItemClickListener = onItemClickListener;
        }


    }

}
