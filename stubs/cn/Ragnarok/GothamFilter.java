package cn.Ragnarok;

import android.graphics.Bitmap;

/**
 * Stand-in for the cn.Ragnarok image filter library, which no registry here serves: Gotham, a cold, washed-out, high-contrast look.
 */
public class GothamFilter {

	public static Bitmap changeToGotham(Bitmap bitmap) {
		return new Pixels(bitmap).map((x, y, c) -> {
			int g = Pixels.gray(c);
			return Pixels.argb(c, contrast((((c >> 16) & 0xff) + 3 * g) / 4) - 20,
					contrast((((c >> 8) & 0xff) + 3 * g) / 4), contrast(((c & 0xff) + 3 * g) / 4) + 30);
		});
	}

	private static int contrast(int v) {
		return (v - 128) * 3 / 2 + 128;
	}
}
