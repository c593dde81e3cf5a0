/*
 * A safety tips box with a click listener on its title. It is hidden on inflation and shown by
 * setData only for non-empty text.
 */
package com.lannovel.android.selravo.ul.ui.components.widget;

import listeners.AttributeReviewClickListener;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.lannovel.R;

public class SafetyTipsComponent extends LinearLayout {

	public TextView tipsTextView;

	public SafetyTipsComponent(final Context context, @Nullable final AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	public final void onFinishInflate() {
		super.onFinishInflate();

		tipsTextView = this.findViewById(R.id.safety_tips_text);
		View safetyTipsTitle = this.findViewById(R.id.safety_tips_title);
		safetyTipsTitle.setOnClickListener(new AttributeReviewClickListener(this, 11));

		this.setVisibility(GONE);
	}

	public void setData(final String data) {
		// Null or empty text hides the box again, so a later empty call undoes an earlier call
		// that showed it.
		if (TextUtils.isEmpty(data)) {
			setVisibility(GONE);
			return;
		}

		this.setVisibility(VISIBLE);
		this.tipsTextView.setText(data);
	}
}
