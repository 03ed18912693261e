/*
 * Sends hand-built touch events through a 400x400 FrameLayout to a 100x100 view with a
 * MultiTouchListener. It then reads back the view's scale, rotation and translation after a pinch,
 * a turn, a finger lift and a drag.
 */
package com.PELTALIA.SelfieCameraPhotoInPhoto;

import static org.junit.Assert.*;

import android.view.MotionEvent;
import android.view.MotionEvent.PointerCoords;
import android.view.MotionEvent.PointerProperties;
import android.view.View;
import android.widget.FrameLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Moving a sticker, caption or piece by touch, as the screen hands the events on. */
@RunWith(RobolectricTestRunner.class)
public class MultiTouchListenerTest {

	/** An event with fingers at the given screen points, x1, y1, x2, y2, ... */
	static MotionEvent event(int action, float... xy) {
		int n = xy.length / 2;
		PointerProperties[] ids = new PointerProperties[n];
		PointerCoords[] at = new PointerCoords[n];
		for (int i = 0; i < n; i++) {
			ids[i] = new PointerProperties();
			ids[i].id = i;
			at[i] = new PointerCoords();
			at[i].x = xy[2 * i];
			at[i].y = xy[2 * i + 1];
		}
		return MotionEvent.obtain(0, 0, action, n, ids, at, 0, 0, 1, 1, 0, 0, 0, 0);
	}

	@Test
	public void twoFingersScaleAndTurnThenOneDragsOnWithoutAJump() {
		FrameLayout screen = new FrameLayout(RuntimeEnvironment.getApplication());
		View sticker = new View(screen.getContext());
		screen.addView(sticker, 100, 100);
		// Without measure and layout the sticker keeps zero size, so the parent finds no child
		// under the touch.
		screen.measure(View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY),
				View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY));
		screen.layout(0, 0, 400, 400);
		sticker.setOnTouchListener(new MultiTouchListener());

		// Shifts pointer index 1 into the action, so the pointer-down and pointer-up events name
		// the second finger.
		int second = 1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT;
		screen.dispatchTouchEvent(event(MotionEvent.ACTION_DOWN, 30, 50));
		screen.dispatchTouchEvent(event(MotionEvent.ACTION_POINTER_DOWN | second, 30, 50, 70, 50));
		// Fingers 40 px apart move to 80 px apart, so the span doubles and the scale becomes 2.
		screen.dispatchTouchEvent(event(MotionEvent.ACTION_MOVE, 10, 50, 90, 50));
		assertEquals(2f, sticker.getScaleX(), 0.01);
		assertEquals(2f, sticker.getScaleY(), 0.01);
		// The span is still 80 px, so the scale stays 2, but the line between the fingers turns
		// from horizontal to vertical: 90 degrees.
		screen.dispatchTouchEvent(event(MotionEvent.ACTION_MOVE, 50, 10, 50, 90));
		assertEquals(2f, sticker.getScaleX(), 0.01);
		assertEquals(90f, sticker.getRotation(), 0.01);

		screen.dispatchTouchEvent(event(MotionEvent.ACTION_POINTER_UP | second, 50, 10, 50, 90));
		// This first move after the lift starts the drag where the remaining finger already is, so
		// translation stays 0 instead of jumping.
		screen.dispatchTouchEvent(event(MotionEvent.ACTION_MOVE, 50, 10));
		assertEquals(0f, sticker.getTranslationX(), 0.01);
		// From (50,10) to (60,30) is 10 across and 20 down; the earlier scale is kept.
		screen.dispatchTouchEvent(event(MotionEvent.ACTION_MOVE, 60, 30));
		assertEquals(10f, sticker.getTranslationX(), 0.01);
		assertEquals(20f, sticker.getTranslationY(), 0.01);
		assertEquals(2f, sticker.getScaleX(), 0.01);
	}
}
