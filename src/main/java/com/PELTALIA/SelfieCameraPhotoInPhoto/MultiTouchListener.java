package com.PELTALIA.SelfieCameraPhotoInPhoto;

import android.view.MotionEvent;
import android.view.View;

/**
 * Lets the user move a view: one finger drags it, two fingers pinch to scale it and turn to rotate
 * it. Only the view's translation, scale and rotation change, never its layout params.
 */
public class MultiTouchListener implements View.OnTouchListener {

	private boolean anchored, pinching;
	private float lastX, lastY, lastSpan, lastAngle;

	@Override
	public boolean onTouch(View view, MotionEvent event) {
		int action = event.getActionMasked();
		boolean pinch = event.getPointerCount() > 1;
		float span = 0, angle = 0;
		if (pinch) {
			float dx = event.getX(1) - event.getX(0);
			float dy = event.getY(1) - event.getY(0);
			// The event comes in the view's own, scaled and turned, coordinates; undo that so
			// that span and angle are measured on the screen.
			span = (float) Math.hypot(dx, dy) * view.getScaleX();
			angle = (float) Math.toDegrees(Math.atan2(dy, dx)) + view.getRotation();
		}
		if (action == MotionEvent.ACTION_MOVE && anchored && pinch == pinching) {
			if (!pinch) {
				view.setTranslationX(view.getTranslationX() + event.getRawX() - lastX);
				view.setTranslationY(view.getTranslationY() + event.getRawY() - lastY);
			} else {
				if (lastSpan > 0) {
					float scale = view.getScaleX() * span / lastSpan;
					view.setScaleX(scale);
					view.setScaleY(scale);
				}
				view.setRotation(view.getRotation() + angle - lastAngle);
			}
		}
		// A lifted finger leaves other fingers on, whose positions the next move anchors.
		anchored = action == MotionEvent.ACTION_DOWN || action == MotionEvent.ACTION_POINTER_DOWN
				|| action == MotionEvent.ACTION_MOVE;
		pinching = pinch;
		lastX = event.getRawX();
		lastY = event.getRawY();
		lastSpan = span;
		lastAngle = angle;
		return true;
	}
}
