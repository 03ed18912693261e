package com.PELTALIA.SelfieCameraPhotoInPhoto;

import android.app.Activity;
import android.view.View;

/** What the editor tests share: the screen under test, its views, and a tap on one. */
abstract class ScreenTest<A extends Activity> {

	A a;

	@SuppressWarnings("unchecked")
	<T extends View> T v(int id) {
		return (T) a.findViewById(id);
	}

	void tap(int id) {
		a.findViewById(id).performClick();
	}
}
