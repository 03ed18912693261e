/*
 * Drives the home screen without a real gallery: pick checks the action a button sends, and answer
 * feeds back a chosen result to see what home starts next. The three editors, opened on one
 * generated photo, are then checked on a small screen. Each tool label must fit on one line at its
 * natural width. Saving and sharing must show a toast naming the target path when the image can't
 * be written.
 */
package com.PELTALIA.SelfieCameraPhotoInPhoto;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Environment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.io.File;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

/**
 * The start: the home screen asks the gallery for photos and opens the editor that takes them,
 * whose tools fit a phone and which say so when they cannot write their image.
 */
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
		// A single path goes as a String extra and several as String[], matching the two getters
		// home uses.
		if (paths instanceof String) {
			data.putExtra(key, (String) paths);
		} else {
			data.putExtra(key, (String[]) paths);
		}
		// Returned under the intent home sent, so the request code matches.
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
		// The collage editors get their paths only through this static field, not through the
		// intent.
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
		// Cancelled with no data, so onActivityResult returns before starting anything.
		shadowOf(home).receiveResult(asked, Activity.RESULT_CANCELED, null);
		assertNull(shadowOf(home).getNextStartedActivity());
	}

	/** The three editors opened on one test photo: two-photo collage, photo in photo, free collage. */
	private Activity[] editors() throws Exception {
		String photo = Photos.make("photo.png", 0);
		// Two copies of one photo meet the two-photo editor's need for at least two paths.
		MainActivity.all_path = new String[] { photo, photo };
		// Order matches the rows below: two-photo collage, photo in photo, free collage.
		return new Activity[] { Robolectric.buildActivity(MainActivityTwo.class).setup().get(),
				Robolectric.buildActivity(NextActivity.class, new Intent().putExtra("path", photo)).setup().get(),
				Robolectric.buildActivity(MainActivity1.class).setup().get() };
	}

	@Test
	@Config(qualifiers = "w320dp-h470dp")
	public void eachEditorsToolRowFitsAPhoneScreen() throws Exception {
		// The Config qualifier gives a 320 by 470 dp phone-sized screen.
		Activity[] screens = editors();
		Activity free = screens[2];
		// The free collage shows its style row only after a caption is entered and style is
		// tapped.
		free.findViewById(R.id.text).performClick();
		free.findViewById(R.id.textenter).performClick();
		Photos.answer("Hi", DialogInterface.BUTTON_POSITIVE);
		free.findViewById(R.id.textstyle).performClick();
		Photos.settle();

		int[][] rows = {
				{ R.id.layout, R.id.random, R.id.filter, R.id.background, R.id.stickers, R.id.textimage },
				{ R.id.commonlayout, R.id.backgroundlayout, R.id.stickerlayout, R.id.filterlayout, R.id.textlayout },
				{ R.id.style1, R.id.style2, R.id.style3, R.id.style4, R.id.style5 } };
		for (int i = 0; i < 3; i++) {
			for (int id : rows[i]) {
				View control = screens[i].findViewById(id);
				// Container controls are checked through their first child, taken as the label.
				TextView label = (TextView) (control instanceof TextView ? control : ((ViewGroup) control).getChildAt(0));
				// The label text is the failure message, naming the control that failed.
				assertEquals(label.getText().toString(), 1, label.getLineCount());
				int width = control.getWidth();
				// Measuring unconstrained gives the natural width; equality with the laid-out
				// width means the row did not squeeze the control.
				control.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
				assertEquals(label.getText().toString(), control.getMeasuredWidth(), width);
			}
		}
	}

	@Test
	public void eachEditorSaysSoWhenItCannotWriteItsImage() throws Exception {
		Activity[] screens = editors();
		// A plain file where the PIP_Collage folder goes, so nothing can be written into it.
		assertTrue(new File(Environment.getExternalStorageDirectory(), "PIP_Collage").createNewFile());
		// Both buttons are checked on each editor, and toasts are reset between them so a stale
		// message cannot pass.
		for (Activity screen : screens) {
			screen.findViewById(R.id.save).performClick();
			// Only the folder and the Image prefix are matched, since saved names carry a varying
			// number.
			assertTrue(String.valueOf(ShadowToast.getTextOfLatestToast()).contains("PIP_Collage/Image"));
			// A failed save registers nothing with the content resolver.
			assertTrue(shadowOf(screen.getContentResolver()).getInsertStatements().isEmpty());
			ShadowToast.reset();
			screen.findViewById(R.id.share).performClick();
			// Share's toast names Image.jpg in the same folder.
			assertTrue(String.valueOf(ShadowToast.getTextOfLatestToast()).contains("PIP_Collage/Image.jpg"));
			ShadowToast.reset();
		}
	}
}
