package com.PELTALIA.SelfieCameraPhotoInPhoto;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The start: the home screen asks the gallery for photos and opens the editor that takes them. */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

	private Intent pick(MainActivity home, int button, String action) {
		home.findViewById(button).performClick();
		Intent sent = shadowOf(home).getNextStartedActivity();
		assertEquals(action, sent.getAction());
		return sent;
	}

	private Intent answer(MainActivity home, int button, String action, String key, Object paths) {
		Intent asked = pick(home, button, action);
		Intent data = new Intent();
		if (paths instanceof String) {
			data.putExtra(key, (String) paths);
		} else {
			data.putExtra(key, (String[]) paths);
		}
		shadowOf(home).receiveResult(asked, Activity.RESULT_OK, data);
		return shadowOf(home).getNextStartedActivity();
	}

	@Test
	public void eachButtonPicksAndOpensItsEditorWithThePaths() {
		MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();

		Intent next = answer(home, R.id.photoinphoto, Action.ACTION_PICK, "single_path", "/a.jpg");
		assertEquals(NextActivity.class.getName(), next.getComponent().getClassName());
		assertEquals("/a.jpg", next.getStringExtra("path"));

		String[] two = { "/a.jpg", "/b.jpg" };
		next = answer(home, R.id.twocollage, Action.ACTION_MULTIPLE_PICK, "all_path", two);
		assertEquals(MainActivityTwo.class.getName(), next.getComponent().getClassName());
		assertArrayEquals(two, MainActivity.all_path);

		String[] three = { "/a.jpg", "/b.jpg", "/c.jpg" };
		next = answer(home, R.id.freecollage, Action.ACTION_MULTIPLE_PICK, "all_path", three);
		assertEquals(MainActivity1.class.getName(), next.getComponent().getClassName());
		assertArrayEquals(three, MainActivity.all_path);
	}

	@Test
	public void aCancelledPickStartsNothing() {
		MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
		Intent asked = pick(home, R.id.photoinphoto, Action.ACTION_PICK);
		shadowOf(home).receiveResult(asked, Activity.RESULT_CANCELED, null);
		assertNull(shadowOf(home).getNextStartedActivity());
	}
}
