/*
 * Callback contract reporting which card was swiped, in which direction, and whether by gesture or
 * button.
 */
package com.lannovel.ui.snbv2.cardswipe;

import com.lannovel.old.models.SNBAdModel;

public interface CardSwipeListener {
	public enum AnimateDirection{
		SWIPELEFT,
		SWIPERIGHT
	}

	public enum AnimateMethod{
		BUTTON_EVENT, SWIPE_EVENT
	}

	public void onSwipe(int objectIndex, AnimateDirection swipeDirection, SNBAdModel SNBAdModel, AnimateMethod method);
}
