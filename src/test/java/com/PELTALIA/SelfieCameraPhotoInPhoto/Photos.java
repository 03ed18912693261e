package com.PELTALIA.SelfieCameraPhotoInPhoto;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/** Test photos and gestures: what a user has on the device and does with a finger. */
final class Photos {

	/**
	 * A 200x160 PNG photo under external storage: red in 10 px stripes, green rising down the
	 * rows, blue as given (it tells two photos apart).
	 */
	static String make(String name, int blue) throws Exception {
		Bitmap b = Bitmap.createBitmap(200, 160, Bitmap.Config.ARGB_8888);
		for (int y = 0; y < 160; y++) {
			for (int x = 0; x < 200; x++) {
				b.setPixel(x, y, Color.rgb(x / 10 % 2 * 255, y, blue));
			}
		}
		File f = new File(Environment.getExternalStorageDirectory(), name);
		try (FileOutputStream out = new FileOutputStream(f)) {
			b.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		return f.getAbsolutePath();
	}

	/** Runs what is posted, animations included (ImageViewAnimatedChange swaps at fade-out end). */
	static void settle() {
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
	}

	static Bitmap shown(ImageView v) {
		settle();
		return ((BitmapDrawable) v.getDrawable()).getBitmap();
	}

	/**
	 * One finger put down on v (near its top left, on whatever child lies there), moved by dx, dy
	 * and lifted; checks that v moved with it.
	 */
	static void dragMoves(View v, float dx, float dy) {
		settle();
		v.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 5, 5, 0));
		v.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_MOVE, 5 + dx, 5 + dy, 0));
		v.dispatchTouchEvent(MotionEvent.obtain(0, 20, MotionEvent.ACTION_UP, 5 + dx, 5 + dy, 0));
		assertEquals(dx, v.getTranslationX(), 0.01);
		assertEquals(dy, v.getTranslationY(), 0.01);
	}

	/** Types text into the latest dialog's text field and presses the button. */
	static void answer(String text, int button) {
		((EditText) shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getView()).setText(text);
		press(button);
	}

	/** Presses a button of the latest dialog; the dialog runs its listener when the looper does. */
	static void press(int button) {
		ShadowAlertDialog.getLatestAlertDialog().getButton(button).performClick();
		settle();
	}

	/** Taps each control and checks that it only asks for text first (the notext toast). */
	static void asksForTextFirst(Activity a, int... controls) {
		for (int id : controls) {
			ShadowToast.reset();
			a.findViewById(id).performClick();
			assertEquals(a.getString(R.string.notext), ShadowToast.getTextOfLatestToast());
		}
	}

	/** Whether v shows a picture (removesquare leaves an empty BitmapDrawable). */
	static boolean shows(ImageView v) {
		android.graphics.drawable.Drawable d = v.getDrawable();
		return d != null && (!(d instanceof BitmapDrawable) || ((BitmapDrawable) d).getBitmap() != null);
	}

	/** The one file saved under PIP_Collage, whose name must match pattern. */
	static File saved(String pattern) {
		File[] files = new File(Environment.getExternalStorageDirectory(), "PIP_Collage").listFiles();
		assertEquals(1, files.length);
		assertTrue(files[0].getName(), files[0].getName().matches(pattern));
		return files[0];
	}

	/** Checks that a chooser was started to send PIP_Collage/Image.jpg as an image, and returns it. */
	static Bitmap shared(Activity a) {
		File file = new File(Environment.getExternalStorageDirectory(), "PIP_Collage/Image.jpg");
		Intent chooser = shadowOf(a).getNextStartedActivity();
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SEND, send.getAction());
		assertEquals("image/*", send.getType());
		assertEquals(Uri.fromFile(file), send.getParcelableExtra(Intent.EXTRA_STREAM));
		return read(file);
	}

	static Bitmap read(File f) {
		return android.graphics.BitmapFactory.decodeFile(f.getAbsolutePath());
	}
}
