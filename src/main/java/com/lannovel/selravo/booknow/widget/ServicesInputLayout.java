/*
 * Wraps a TextInputLayout and its EditText, inflated from a configurable layout, with stroke
 * backgrounds for the normal, focused and error looks. The constructor reads styled attributes
 * with defaults and builds the drawables from the colors and widths. It then configures the
 * EditText and applies the values through the public setters before adding the inflated view. When
 * not editable, the view takes all touch events itself, so a click listener set on it receives
 * taps instead of the EditText.
 */
package com.lannovel.selravo.booknow.widget;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.InputFilter;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.google.android.material.textfield.TextInputLayout;
import com.lannovel.R;
import com.lannovel.selravo.ui.StrokeDrawable;

/**
 * Edittext Core  - {@link TextInputLayout }
 */
public class ServicesInputLayout extends LinearLayout{
    /**
     * Inflated from layoutId and cast directly, so that layout's root must be a TextInputLayout.
     */
    public final TextInputLayout textInputLayout;
    public final EditText editText;
    public String hint = null;
    public String text = null;
    public String errorText = null;
    public boolean editable = true;
    public boolean errorEnabled;
    public Drawable drawableRight;
    public final int inputType;
    public int maxLength = 0;
    public final boolean singleLine;
    public final int layoutId;
    public final int errorColor;
    public final int normalColor;
    /**
     * Not final because setHintHighlightColor replaces it and rebuilds the stroke drawables.
     */
    public int highlightColor;
    public final int gravity;
    public int strokeWidth;
    public StrokeDrawable errorStroke;
    public StrokeDrawable focusedStroke;
    public StrokeDrawable normalStroke;
    public int normalStrokeWidth;
    /**
     * Stored by setTextWatcher; the InputTextWatcher created in the constructor receives this
     * instance.
     */
    public InputLayoutTextWatcher textWatcher;

    public ServicesInputLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        final InputTextWatcher inputTextWatcher = new InputTextWatcher(this);

        // Each read has a fallback, so a view declared without these attributes still gets usable
        // values.
        final TypedArray params = getContext().obtainStyledAttributes(attrs, R.styleable.ServicesInputLayout);
        hint = params.getString(9);
        text = params.getString(7);
        errorText = params.getString(12);
        editable = params.getBoolean(16, true);
        drawableRight = params.getDrawable(3);
        inputType = params.getInt(4,0);
        maxLength = params.getInt(2,0);
        singleLine = params.getBoolean(1,true);
        layoutId = params.getResourceId(0, 2131494302);
        errorColor = params.getColor(11, Color.parseColor("#FFD0021B"));
        normalColor = params.getColor(13,Color.parseColor("#FFDDDDDD"));
        highlightColor = params.getColor(14,getResources().getColor(2131100597));
        gravity = params.getInt(6, 0);
        normalStrokeWidth = params.getDimensionPixelSize(18, -1);
        strokeWidth = params.getDimensionPixelSize(17, -1);
        // A value of -1 means the attribute was absent. When the normal width is missing, both
        // widths take the dimension value, replacing any stroke width read just above.
        if (normalStrokeWidth == -1) {
            normalStrokeWidth = strokeWidth = getResources().getDimensionPixelSize(2131165761);
        }

        /**
         * Recycle the typed array
         */
        params.recycle();

        /**
         * Get all the drawables 
         */
        getDrawables();

        /**
         * Add the internal layout to the current view
         */
        final View inflatedView = LayoutInflater.from(getContext()).inflate(layoutId, this, false);
        // The view is inflated without attaching so the EditText can be set up first; addView at
        // the end attaches it with these full-width parameters.
        final LayoutParams layoutParams = new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        textInputLayout = (TextInputLayout) inflatedView;

        // Assign the edit text to initiate functions
        editText = textInputLayout.getEditText();

        // Set the hint text color
        editText.setHintTextColor(getHintColors());

        // Set the on focus listener
        if (editText != null) {
            // Losing focus hides the soft keyboard for this field's window.
            editText.setOnFocusChangeListener(new OnFocusChangeListener() {
                public void onFocusChange(View v, boolean hasFocus) {
                    if (!hasFocus) {
                        InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                        imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
                    }
                }
            });
        }

        // Set the id
        editText.setId(getId() + 2131296827);

        // Set the required properties
        editText.setClickable(editable);
        // Editable also controls clickability, which is set only here; setEditable later changes
        // focusability and cursor only.
        editText.setFocusable(editable);
        editText.setSingleLine(singleLine);
        editText.setCursorVisible(true);
        
        // Add the text change listener
        editText.addTextChangedListener(inputTextWatcher);

        // Zero means the attribute was not set, so the layout's own gravity and input type are
        // kept.
        if (gravity != 0) {
            editText.setGravity(gravity);
        }

        if (inputType != 0) {
            editText.setInputType(inputType);
        }

        // The LengthFilter is what caps the number of characters; maxEms only limits the width.
        if (maxLength > 0) {
            editText.setMaxEms(maxLength);
            editText.setFilters(new InputFilter[] {new InputFilter.LengthFilter(maxLength)});
        }

        // The setters run after the text listener is added, so setText fires it. setDrawableRight
        // comes after setErrorEnabled, so the normal stroke is the background left at the end.
        setText(text);
        setHint(hint);
        setErrorText(errorText);
        setErrorEnabled(false);
        setDrawableRight(drawableRight);
        setEditable(editable);
        addView(inflatedView, layoutParams);
    }

    private ColorStateList getHintColors() {
        // Focused is listed first, so a focused field uses highlightColor and the second entry
        // supplies normalColor.
        final int[][] states = new int[][] {new int[] {android.R.attr.state_focused}, new int[] {-android.R.attr.state_empty}};

        final int[] colors = new int[] {highlightColor, normalColor};

        ColorStateList stateList = new ColorStateList(states, colors);
        return stateList;
    }


    private void getDrawables() {
        // Must run after the colors and widths are known; setHintHighlightColor calls it again to
        // rebuild the focused stroke.
        errorStroke = new StrokeDrawable(errorColor, strokeWidth);
        focusedStroke = new StrokeDrawable(highlightColor, strokeWidth);
        normalStroke = new StrokeDrawable(normalColor, normalStrokeWidth);
    }


   // ---------------------------------------------------------------------------------------------------------------
   //  EditText functions
   // ---------------------------------------------------------------------------------------------------------------
   @Override
   public final boolean onInterceptTouchEvent(MotionEvent ev) {
       // Returning true when not editable sends every touch to this layout's own handlers, so the
       // EditText never receives taps.
       if (editable) {
           return super.onInterceptTouchEvent(ev);
       }

       return true;
   }


    // ---------------------------------------------------------------------------------------------------------------
    //  Getters / Setters
    // ---------------------------------------------------------------------------------------------------------------


    public CharSequence getText() {
        // Returns the EditText's live Editable, not the text field, so typed input is included.
        return editText.getText();
    }


    public void setDrawableRight(Drawable drawableRight) {
        this.drawableRight = drawableRight;
        // Also resets the background to the normal stroke, replacing any error background.
        editText.setBackgroundDrawable(normalStroke);
        editText.setCompoundDrawablesWithIntrinsicBounds(null, null, this.drawableRight, null);
    }

    public void setEditable(boolean editable) {
        this.editable = editable;
        if (!this.editable) {
            // Clearing the animation and disabling focus and cursor keeps a read-only field from
            // showing editing cues.
            editText.setAnimation(null);
        }
        editText.setFocusable(this.editable);
        editText.setCursorVisible(this.editable);
    }

    public void setErrorEnabled(boolean errorEnabled) {
        this.errorEnabled =  errorEnabled;
        // Enabling shows errorText with the error stroke. Disabling clears the error and ends with
        // the background resource set after the focused stroke, which replaces it. The right
        // drawable is re-applied in both cases.
        textInputLayout.setErrorEnabled(this.errorEnabled);
        if(this.errorEnabled) {
            textInputLayout.setError(errorText);
            editText.setBackgroundDrawable(errorStroke);
            editText.setCompoundDrawablesWithIntrinsicBounds(null, null, drawableRight, null);
        } else {
            textInputLayout.setError(null);
            editText.setBackgroundDrawable(focusedStroke);
            editText.setBackgroundResource(2131232344);
            editText.setCompoundDrawablesWithIntrinsicBounds(null, null, drawableRight, null);
        }
    }

    public void setErrorText(String errorText) {
        this.errorText = errorText;
        // The text is shown at once; the constructor's later setErrorEnabled(false) clears it
        // until an error is enabled.
        textInputLayout.setError(this.errorText);
    }

    public void setHint(String hint) {
        this.hint = hint;
        textInputLayout.setHint(this.hint);
        // The layout request lets the TextInputLayout resize for the new hint.
        requestLayout();
    }

    public void setHintHighlightColor(int errorEnabled) {
        // Only the stroke drawables pick up the new color; the hint ColorStateList keeps the color
        // it had at construction.
        this.highlightColor = errorEnabled;
        getDrawables();
        requestLayout();
    }


    public void setSelection(int length) {
        // The position must lie within the current text length, or the EditText throws
        // IndexOutOfBoundsException.
        editText.setSelection(length);
    }


    public void setText(String text) {
        this.text = text;
        // Setting the text fires the text listener added in the constructor.
        editText.setText(text);
    }

    public void setTextWatcher(InputLayoutTextWatcher textWatcher) {
        this.textWatcher = textWatcher;
    }


    /**
     * Receives the view id of the field together with the edited content.
     */
    public interface InputLayoutTextWatcher {
       /**
        * Receives the field's view id with its edited content, so one watcher can tell several
        * fields apart.
        */
       void onTextChanged(int viewId, Editable input);
    }

}
