package com.PELTALIA.SelfieCameraPhotoInPhoto;

import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Environment;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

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
		return ((android.graphics.drawable.BitmapDrawable) v.getDrawable()).getBitmap();
	}

	/** One finger put down on v (near its top left, on whatever child lies there), moved by dx, dy and lifted. */
	static void drag(View v, float dx, float dy) {
		settle();
		v.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 5, 5, 0));
		v.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_MOVE, 5 + dx, 5 + dy, 0));
		v.dispatchTouchEvent(MotionEvent.obtain(0, 20, MotionEvent.ACTION_UP, 5 + dx, 5 + dy, 0));
	}

	static Bitmap read(File f) {
		return android.graphics.BitmapFactory.decodeFile(f.getAbsolutePath());
	}
}
