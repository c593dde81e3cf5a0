package com.lannovel.ui.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lannovel.R;

/**
 * The empty or error state of a screen: an image, a title, a subtitle and one button. The mode
 * tells what the state is (nothing to show, no network, an error); the button's listener gets the
 * mode the layout is in. A layout gives its words with app:emptyTitle and app:emptyButtonText (the
 * button shows when it has words).
 */
public class LannovelEmptyLayout extends LinearLayout
{
	public enum MODE
	{
		EMPTY_MODE, NO_INTERNET_MODE, ERROR_MODE
	}

	/** Told when the layout's button is pressed. */
	public interface ButtonClickListener
	{
		void onBtnClicked(MODE mode, View view);
	}

	public MODE mode = MODE.EMPTY_MODE;
	public final ImageView imageView;
	public final TextView titleView;
	public final TextView subTitleView;
	public final Button button;
	private ButtonClickListener buttonClickListener;

	public LannovelEmptyLayout(Context context)
	{
		this(context, null);
	}

	public LannovelEmptyLayout(Context context, AttributeSet attrs)
	{
		super(context, attrs);
		setOrientation(VERTICAL);
		setGravity(Gravity.CENTER);
		LayoutInflater.from(context).inflate(R.layout.lannovel_empty_layout, this, true);
		imageView = findViewById(R.id.empty_image);
		titleView = findViewById(R.id.empty_title);
		subTitleView = findViewById(R.id.empty_subtitle);
		button = findViewById(R.id.empty_button);
		TypedArray words = context.obtainStyledAttributes(attrs, R.styleable.LannovelEmptyLayout);
		if (words.hasValue(R.styleable.LannovelEmptyLayout_emptyTitle))
		{
			setTitle(words.getString(R.styleable.LannovelEmptyLayout_emptyTitle));
		}
		if (words.hasValue(R.styleable.LannovelEmptyLayout_emptyButtonText))
		{
			setBtnText(words.getString(R.styleable.LannovelEmptyLayout_emptyButtonText));
		}
		words.recycle();
		button.setOnClickListener(new OnClickListener()
		{
			@Override
			public void onClick(View view)
			{
				if (buttonClickListener != null)
				{
					buttonClickListener.onBtnClicked(mode, view);
				}
			}
		});
	}

	public void setMode(MODE mode)
	{
		this.mode = mode;
		if (mode == MODE.NO_INTERNET_MODE)
		{
			setTitle(getContext().getString(R.string.network_unavailable));
			setBtnText(getContext().getString(R.string.retry));
		}
	}

	/** Shows the state of the given index of MODE (0 empty, 1 no network, 2 error). */
	public void showState(int state)
	{
		MODE[] modes = MODE.values();
		setMode(modes[Math.max(0, Math.min(state, modes.length - 1))]);
		setVisibility(VISIBLE);
	}

	/** Shows the error state of a load that failed with errorCode (a status, not a message). */
	public void setError(int errorCode)
	{
		mode = MODE.ERROR_MODE;
		setTitle(getContext().getString(R.string.something_went_wrong));
		setVisibility(VISIBLE);
	}

	public void setButtonClickListener(ButtonClickListener listener)
	{
		this.buttonClickListener = listener;
	}

	public void setButtonClickListener(final OnClickListener listener)
	{
		this.buttonClickListener = listener == null ? null : new ButtonClickListener()
		{
			@Override
			public void onBtnClicked(MODE mode, View view)
			{
				listener.onClick(view);
			}
		};
	}

	public void setTitle(String title)
	{
		titleView.setText(title);
		titleView.setVisibility(VISIBLE);
	}

	public void setSubTitle(String subTitle)
	{
		subTitleView.setText(subTitle);
		subTitleView.setVisibility(VISIBLE);
	}

	public void setSubTitleVisibility(int visibility)
	{
		subTitleView.setVisibility(visibility);
	}

	public void setImageSrc(int drawableRes)
	{
		imageView.setImageResource(drawableRes);
		imageView.setVisibility(VISIBLE);
	}

	public void setImageVisibility(int visibility)
	{
		imageView.setVisibility(visibility);
	}

	public void setBtnText(String text)
	{
		button.setText(text);
		button.setVisibility(VISIBLE);
	}

	public void setBtnTextColor(int color)
	{
		button.setTextColor(color);
	}

	public void setBtnBackground(int drawableRes)
	{
		button.setBackgroundResource(drawableRes);
	}

	public void setBtnVisibility(int visibility)
	{
		button.setVisibility(visibility);
	}
}
